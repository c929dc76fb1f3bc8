/*
 * Holds an identifier whose text is its label, taken either from a lexer symbol's toString or from
 * a plain string.
 */
package javaapplication6.ast;

import javaapplication6.mparser.LSym;

public class ASTident extends ASTnode implements Cloneable{
    public ASTident(LSym identifier){
                     nodelabel = identifier.toString();
    }
    public ASTident(String given_ident){
             nodelabel = given_ident;
      }
     public String toString() {
         return nodelabel;
    }
     @Override 
    public ASTtype analyze() {
    return null;
}
   @Override
   public Object clone() {
        // The label is an immutable String, so the shallow copy from super.clone is enough.
        ASTident node = null;
        node = (ASTident) super.clone();
        return node;
}
}
