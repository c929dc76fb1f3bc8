/*
 * Stores a for construct with up to four expressions, a loop-body constraint and a rule number
 * chosen by the caller. The node only keeps these values and does not interpret them.
 */
package javaapplication6.ast;

/* For Op,Op , constr [loop body] */
public class ASTfor extends ASTnode implements Cloneable{
    public ASTconstr constr;
    public ASTexpr expr1;
    public ASTexpr expr2;
    public ASTexpr expr3;
    public ASTexpr expr4;
    public int rule;
    public ASTfor(ASTexpr given_expr1,ASTexpr given_expr2, ASTexpr given_expr3, ASTexpr given_expr4, ASTconstr given_constr, int given_rule)
    {
        expr1 = given_expr1;
        expr2 = given_expr2;
        expr3 = given_expr3;
        expr4 = given_expr4;
        constr = given_constr;
        rule = given_rule;
        nodelabel = "for"; 
    }
    public String toString() {
        return nodelabel;
   }
    @Override
   public Object clone() 
   {
        // super.clone copies rule. The constraint and all four expressions are cloned when
        // non-null, so a copied loop can be edited without touching the original.
        ASTfor node = null;
        node = (ASTfor) super.clone();
        node.constr = (constr != null) ? (ASTconstr)constr.clone() : null;
        node.expr1= (expr1 != null) ? (ASTexpr)expr1.clone() : null;
        node.expr2= (expr2 != null) ? (ASTexpr)expr2.clone() : null;
        node.expr3= (expr3 != null) ? (ASTexpr)expr3.clone() : null;
        node.expr4= (expr4 != null) ? (ASTexpr)expr4.clone() : null;
        return node;
   }
}
