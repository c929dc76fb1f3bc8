/*
 * Turns a parsed symbol's numeric token code into an ordering label (ordered, sorted or reversed),
 * which toString returns.
 */
package javaapplication6.ast;

import javaapplication6.mparser.LSym;
import javaapplication6.parser.sym;

public class ASTsym extends ASTnode implements Cloneable {
    
    public ASTsym(LSym identifier)
    {
       // The symbol's text must be a decimal token number, or parseInt throws
       // NumberFormatException; a code other than the three listed leaves nodelabel unchanged.
       int temp = Integer.parseInt(identifier.toString());
        switch(temp) {
            case sym.OPL_ORDERED: nodelabel="ordered";break;
            case sym.OPL_SORTED: nodelabel="sorted";break;
            case sym.OPL_REVERSED: nodelabel="reversed";
        }
    }
    
   
    public String toString() {return nodelabel;}
    
   
  
    public Object clone() {
            ASTsym r = null;
            r = (ASTsym) super.clone();
            return r;
    }
    
}
