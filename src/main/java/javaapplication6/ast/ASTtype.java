/*
 * Represents a type by its text label, built from a token code, a pair of types, an identifier, a
 * plain string or nothing (which gives "void"). Equality compares labels only. user_defined starts
 * true and is cleared only by the token and composite constructors, so types built from an
 * identifier, a string or nothing count as user-defined.
 */
package javaapplication6.ast;

import javaapplication6.mparser.LSym;
import javaapplication6.parser.sym;

public class ASTtype extends ASTnode implements Cloneable {
    public boolean user_defined = true;
	
    public ASTtype(LSym t1) {
        nodelabel="";
        user_defined = false;
        // This raw token text is only a fallback: a recognised code below replaces it with a type
        // name, while an unknown code keeps the number as the label; non-numeric text makes
        // parseInt throw.
        nodelabel =t1.toString();
        
        int type = Integer.parseInt(t1.toString());
        switch (type)
        {
            case sym.TINT: nodelabel="int";break;
            case sym.OPL_TFLOAT: nodelabel="float";break;
            case sym.OPL_TINTP: nodelabel="int+";break;
            case sym.OPL_TFLOATP: nodelabel="float+";break;
            case sym.OPL_TSTRING: nodelabel="string";break;
            case sym.OPL_CONST: nodelabel="constraint";break;
            case sym.OPL_RANGE: nodelabel="range";
        }                
    }
	
    public ASTtype(ASTtype t1, ASTtype t2) {
        // Builds a composite label; for example, "int" and "range" give "int{range}".
        nodelabel=t1.nodelabel+"{"+t2.nodelabel+"}";
        user_defined = false;
    }

    public ASTtype( ASTident id) {
        nodelabel =id.nodelabel;
        System.out.println("ASTident ici"+nodelabel);
        }

    public ASTtype(String giventype) {
        nodelabel=giventype;
        }
    
        public ASTtype() {
        nodelabel = "void";
      }
        
public boolean isUserDefined(){
    return user_defined;
    }
   
/**
 * This overloads rather than overrides Object.equals, so code calling equals(Object) still
 * compares by identity.
 */
public boolean equals(ASTtype t){
         return nodelabel.equals(t.nodelabel) ;
    }

	/** Creates and returns a copy of this object. */
	public Object clone() {
		ASTtype r = null;
		r = (ASTtype) super.clone();
		return r;
	}
        public String toString() {
            return nodelabel;
        }
}
