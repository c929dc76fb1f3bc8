/*
 * Builds a unary node for logical not or negation, chosen by the operator token's value. When the
 * operand already holds an Integer or Float, the result is folded into nodevalue at construction;
 * analyze reports no type.
 */
package javaapplication6.ast;

import javaapplication6.mparser.LSym;
import javaapplication6.parser.sym;

public class ASTunary extends ASTexpr implements Cloneable{
    
        public ASTexpr child;

        /*
         supports two different operators ! and -   
         */
	public ASTunary( ASTexpr uop, LSym l) {  
            child=uop;
            nodelabel="unary";
            source_location = l.source_location;
            // l.value must be an Integer token code; any other code keeps the label "unary" and
            // leaves nodevalue unset.
            switch ((Integer)l.value) {
	        case sym.NOT:{nodelabel="!";
                try {
	        // Not is (v+1)%2, so 0 gives 1 and 1 gives 0; Java's % keeps the sign, so 2 gives 1
	        // and -2 gives -1, and Float 0.5 gives 1.5.
	        if(child.nodevalue instanceof Integer ) nodevalue= (((Integer)child.nodevalue).intValue() + 1) % 2;
	        if(child.nodevalue instanceof Float ) nodevalue=((Float)child.nodevalue + (float) 1) % (float)2;
                } catch (NullPointerException e) {};
                break;}
                case sym.MINUS:{nodelabel="-";
                        try {
                        // Negation keeps the operand's type: Integer 5 becomes -5, and Float 2.5
                        // becomes -2.5.
                        if(child.nodevalue instanceof Integer ) nodevalue=0 - ((Integer) child.nodevalue).intValue();
                        if((child.nodevalue instanceof Float)) nodevalue=0.0F - (Float) child.nodevalue;       
                        } catch (NullPointerException e) {};
                        break;}
            }
}
        
	public  ASTtype analyze() {
		return null;
	}
	
	/** Creates and returns a copy of this object. */
	public Object clone() {
		ASTunary r = null;
		r = (ASTunary) super.clone();
		r.child=(child!=null?(ASTexpr)child.clone():null);
		return r;
	}
        
          public String toString() {
            return nodelabel;
        }
}
