/*
 * Describes a set-of type node holding its element type, an integer rule and, optionally, a
 * modifier node. Cloning deep-copies the element type and the modifier so that a copy can be
 * edited on its own.
 */
package javaapplication6.ast;

public class ASTsetof extends  ASTtype  implements Cloneable {
	public ASTtype type;
	public int rule;
	public ASTnode modifier;
	
	public ASTsetof(ASTtype t1, int r1) {
            super("setof");
		type =  t1;
		rule = r1;
                nodelabel="setof";
	}
        

        
        public ASTsetof(ASTnode id, ASTtype t1, int r1) {
            super("setof");
                type =  t1;
                rule = r1;
                modifier=id;
                nodelabel="setof";
        }
	
	/** Creates and returns a copy of this object. */
	public Object clone() {
		ASTsetof r = null;
		r = (ASTsetof) super.clone();
		// The type and the modifier are copied only when they are non-null, so a set built with
		// the two-argument constructor clones with a null modifier.
		r.type = (type != null? (ASTtype) type.clone(): null);
                r.modifier= (modifier != null? (ASTnode) modifier.clone(): null);
		return r;
	}
	
        public String toString() {
            return nodelabel;
        }
}
