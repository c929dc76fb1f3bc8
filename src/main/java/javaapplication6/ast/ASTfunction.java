/*
 * Represents a function call as a name and an argument expression, copying the argument's value
 * into nodeV. It extends ASTexpr but keeps its operand in its own expr field.
 */
package javaapplication6.ast;

public class ASTfunction extends ASTexpr implements Cloneable{
    public ASTident name;
    public ASTexpr expr;
    public Number nodeV;
    public ASTfunction(ASTident given_name,ASTexpr given_expr)
    {
          name = given_name;
          expr = given_expr;
          // A null argument's NullPointerException is caught, leaving nodeV null.
          try{
          nodeV = given_expr.nodevalue;}
          catch(NullPointerException e){}
          nodelabel ="function";
    }   
    @Override  
    public ASTtype analyze() {
    return null;
}
     @Override
    public Object clone() {
        ASTfunction node = null;
        // ASTexpr.clone first copies the inherited expression children; name and expr are then
        // cloned here.
        node = (ASTfunction) super.clone();
        node.expr = (expr != null) ? (ASTexpr)expr.clone() : null;
        node.name = (name != null) ? (ASTident)name.clone() : null; 
        return node;
}
    public String toString() {
        return nodelabel;
    }
}
