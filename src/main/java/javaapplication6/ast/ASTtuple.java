/*
 * Represents a tuple node that pairs an identifier name with a component node under the label
 * "tuple".
 */
package javaapplication6.ast;

public class ASTtuple extends  ASTnode  implements Cloneable {
	public ASTident name;
	public ASTnode component;
	public int rule;
	
	public ASTtuple(ASTident id, ASTnode t) {
		name=id;
                component=t;
                nodelabel="tuple";
	}
	
	/** Creates and returns a copy of this object. */
	public Object clone() {
		ASTtuple r = null;
		r = (ASTtuple) super.clone();
		// Only the name is deep-copied, so the component is shared between the original and the
		// clone; the constructor leaves rule at 0.
		r.name=(name!=null?(ASTident) name.clone():null);
		return r;
	}
	
        public String toString() {
            return nodelabel;
        }
}
