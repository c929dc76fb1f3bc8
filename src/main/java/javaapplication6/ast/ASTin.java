/*
 * Represents an in clause made of a left expression, an optional right expression and a filter,
 * with each expression's value copied into nodeV1 and nodeV2. The two-operand form is labelled "
 * in " with spaces and the one-operand form "in", so a label comparison through ASTnode.equals
 * tells them apart.
 */
package javaapplication6.ast;

import javaapplication6.mparser.LSym;

public class ASTin  extends ASTnode implements Cloneable{
    public  LSym in;
    public  ASTexpr expr1;
    public  ASTexpr expr2;
    public ASTnode filter;
    public Number nodeV1;
    public Number nodeV2;
    public ASTin(ASTexpr given_expr1, ASTexpr given_expr2,ASTnode given_filter)
    {
       expr1 = given_expr1;
       expr2 = given_expr2;
       // If given_expr1 is null, the NullPointerException skips both assignments, so nodeV2 stays
       // null even when given_expr2 has a value.
       try{
       nodeV1 = given_expr1.nodevalue;
       nodeV2 = given_expr2.nodevalue;}
      catch(NullPointerException e){}
       filter = given_filter;
       nodelabel = " in ";
    }
    public ASTin(ASTexpr given_expr1)
    {
        expr2 = null;
        expr1 = given_expr1;
        try{nodeV1 = given_expr1.nodevalue;}
        catch(NullPointerException e){}
        filter = null;
        nodelabel = "in";
    }
    @Override
    public ASTtype analyze() {
        return null;
   }
    @Override
     public Object clone() {
        ASTin node = null;
        // super.clone carries the in symbol over by reference; both expressions and the filter are
        // cloned.
        node = (ASTin) super.clone();
        node.expr1 = (expr1 != null) ? (ASTexpr)expr1.clone() : null;
        node.expr2 = (expr2 != null) ? (ASTexpr)expr2.clone() : null;
        node.filter = (filter != null) ? (ASTnode)filter.clone() : null;
        return node;
    }
     public String toString() {
         return nodelabel;
   }
   
}
