/*
 * Represents a decision variable declaration with a type, a name, an optional dimension and a
 * reference node. It also holds either a range (first constructor) or an initialising expression
 * (second constructor), and that expression's value is copied into nodeV.
 */
package javaapplication6.ast;

/* This class is for decision var*/
public class ASTdvar extends ASTnode implements Cloneable{
     public  ASTtype type;
     public  ASTident name;
     public  ASTdim dim;
     public  ASTnode ref;
     public  ASTnode range = null;
     public  ASTexpr expr = null;
     public Number nodeV;
     /**
      * Range form: expr stays null and nodeV is not set.
      */
     public ASTdvar(ASTtype given_type, ASTident given_var, ASTdim given_dim, ASTnode given_ref, ASTnode given_range)
    {
              type = given_type;
              name  = given_var;
              dim  = given_dim;
              ref  = given_ref;
              range = given_range;
              nodelabel = "dvar";
     }
    public ASTdvar(ASTexpr given_expr,ASTtype given_type, ASTident given_var, ASTdim given_dim, ASTnode given_ref){
              type = given_type;
              name  = given_var;
              dim  = given_dim;
              ref  = given_ref;
              expr = given_expr;
              // A null given_expr is tolerated, because the NullPointerException is caught and
              // nodeV stays null.
              try{
              nodeV = given_expr.nodevalue;}
              catch(NullPointerException e){}
              nodelabel = "dvar";
    }
    @Override
    public Object clone() {
        ASTdvar node = null;
        // Each non-null child is cloned so the copy shares no subtree with the original, while
        // nodeV is a Number reference carried over by super.clone.
        node = (ASTdvar) super.clone();
        node.expr = (expr != null) ? (ASTexpr) expr.clone() : null;
        node.range = (range != null) ? (ASTnode) range.clone() : null;
        node.type = (type != null) ? (ASTtype) type.clone() : null;
        node.name = (name != null) ? (ASTident) name.clone() : null;
        node.dim = (dim != null) ? (ASTdim) dim.clone() : null;
        node.ref = (ref != null) ? (ASTexpr) ref.clone() : null;
        return node;
    }
    public String toString() {
        return nodelabel;}
}
