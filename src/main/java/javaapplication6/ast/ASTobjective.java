/*
 * Represents an objective statement made of an int code supplied by the caller and the objective
 * expression, whose value is copied into nodeV.
 */
package javaapplication6.ast;

public class ASTobjective extends ASTnode  implements Cloneable{
     public int objective;
     public ASTexpr expression;
     public Number nodeV;
     public ASTobjective(int given_objective, ASTexpr given_expr)
     {     objective = given_objective;
           expression = given_expr;
          // A null expression's NullPointerException is caught, leaving nodeV null.
          try{
           nodeV = expression.nodevalue;}
          catch(NullPointerException e){}
           nodelabel ="objective";
     }
     @Override
    public Object clone() {
        ASTobjective node = null;
        // Only the expression needs cloning; objective is an int copied by super.clone.
        node = (ASTobjective) super.clone();
        node.expression = (expression != null) ? (ASTexpr)expression.clone() : null;
        return node;
}
   public String toString() {
        return nodelabel;
   }
}
