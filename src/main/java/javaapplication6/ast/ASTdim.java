/*
 * Holds an array dimension node in one of three forms, labelled onedim, twodim or nodim: one index
 * built from a single expression, two indices built from two one-index nodes, or no index at all.
 */
package javaapplication6.ast;

public class ASTdim extends ASTnode implements Cloneable{
      public ASTexpr expr;
      public ASTexpr expr2 = null;
      public Number nodeV1;
      public Number nodeV2;
      //this ASTdim is for dim X i.e. X[i] : 0 <= i <= n 
      public ASTdim(ASTexpr given_expr){
           expr = given_expr;
           try{
               // nodeV1 is set only when the expression's value is an Integer or a Float. A null
               // given_expr throws NullPointerException, which is caught here, so expr and nodeV1
               // both stay null.
               if(given_expr.nodevalue instanceof Integer){
               nodeV1 = (Integer)given_expr.nodevalue;}
                if(given_expr.nodevalue instanceof Float){
               nodeV1 = (Float)given_expr.nodevalue;}
           }catch(NullPointerException e){}
           nodelabel = "onedim";
        }
      //this ASTdim is for dim X i.e. X[i][j] : 0 <= i <= n and 0 <= j <= m
      public ASTdim(ASTdim given_dim1, ASTdim given_dim2){
           // Only the first expression and first value of each operand are read. For X[i][j],
           // given_dim1 supplies i and given_dim2 supplies j, and any expr2 held by the operands
           // is not carried over.
           expr = given_dim1.expr;
           expr2= given_dim2.expr;
           nodeV1 = given_dim1.nodeV1;
           nodeV2 = given_dim2.nodeV1;
           nodelabel ="twodim";
      }
      public ASTdim(){
          expr = null;
          nodelabel = "nodim";
      }
      public Object clone() {
        ASTdim node = null;
        node = (ASTdim) super.clone();
        // The expressions are deep-copied, while nodeV1 and nodeV2 are Number references carried
        // over by the shallow ASTnode.clone.
        node.expr = (expr != null) ? (ASTexpr) expr.clone() : null;
        node.expr2 = (expr2 != null) ? (ASTexpr) expr2.clone() : null;
        return node;
        }
    public String toString() {
        return nodelabel;
    }
}
