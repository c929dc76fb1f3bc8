/*
 * Represents a leaf whose label is a lexer symbol's text, or "leaf" when built without one.
 * Cloning is a plain shallow copy.
 */
package javaapplication6.ast;

import javaapplication6.mparser.LSym;

public class ASTleaf extends ASTnode implements Cloneable {
    public ASTleaf(LSym value) {nodelabel = value.toString();}
    public ASTleaf() {nodelabel = "leaf";}
    public String toString() {
        return nodelabel;
   }
    @Override
   public Object clone() {
        ASTleaf node = null;
        node = (ASTleaf) super.clone();
        return node;
   }
}
