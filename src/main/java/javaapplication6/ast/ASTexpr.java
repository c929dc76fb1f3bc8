package javaapplication6.ast;

/**
 * rule records which grammar form built the node and decides which of expr1..expr3, ident and
 * number are set.
 */
public class ASTexpr extends ASTnode implements Cloneable{
    public ASTexpr expr1 = null;
    public ASTexpr expr2 = null;
    public ASTexpr expr3 = null;
    public Number nodeV1;
    public Number nodeV2;
    public Number nodeV3;
    public int rule;
    public ASTident ident = null;
    public ASTnumber number = null;
    public ASTexpr() { nodelabel = "expression";}

    /* examine if given_rule is LR*Exp, if so create parenthese, brace, bracket node. If not, just create node*/
    public ASTexpr(ASTexpr given_expr, int given_rule)
    {
      expr1 = given_expr; 
      // nodeV1..nodeV3 copy the children's nodevalue at build time; a null child throws, which is
      // swallowed, leaving it and every later nodeV null.
      try{
      nodeV1 = given_expr.nodevalue;}
      catch(NullPointerException e){}
      rule = given_rule;
      // Only these rule numbers get a distinct label; every other rule is labelled "expression".
      switch(rule)
       {
         case 1: nodelabel = "LRparenExp"; break;
         case 10: nodelabel = "LRbraceExp"; break;
         case 11: nodelabel = "LRbracketExp"; break;
         case 12: nodelabel = "LRsmallerExp"; break;
         case 16: nodelabel = "colonExp"; break;
         case 17: nodelabel = "barExp"; break;
         case 18: nodelabel = "orderedExp"; break;
         default: nodelabel = "expression"; break;
       }
    }
    
    public ASTexpr(ASTexpr given_expr1, ASTexpr given_expr2, ASTexpr given_expr3, int given_rule)
    {  
       expr1 = given_expr1;
       expr2 = given_expr2;
       expr3 = given_expr3;
       // If given_expr1 is null, nodeV2 and nodeV3 stay null too even when their expressions
       // exist, since the try stops at the first failure.
       try{
       nodeV1 = given_expr1.nodevalue;
       nodeV2 = given_expr2.nodevalue;
       nodeV3 = given_expr3.nodevalue;}
        catch(NullPointerException e){}
       rule = given_rule;
       nodelabel = "expression";
    }
     
    /**
     * given_expr1 must be an ASTexpr or null, otherwise the cast throws ClassCastException.
     */
    public ASTexpr(ASTnode given_expr1, ASTexpr given_expr2, ASTexpr given_expr3, int given_rule)
    {  
       expr1 = (ASTexpr)given_expr1;
       expr2 = given_expr2;
       expr3 = given_expr3;
       try{
       nodeV1 = given_expr1.nodevalue;
       nodeV2 = given_expr2.nodevalue;
       nodeV3 = given_expr3.nodevalue;}
        catch(NullPointerException e){}
       rule = given_rule;
       nodelabel = "expression";
    }
    /**
     * this constructor gets one param : an identifier, the rule is set to 4
     */
    public ASTexpr(ASTident given_ident)
    {
       ident = given_ident;
       rule = 4;
       nodelabel = "expression";
    }
     /**
     * this constructor gets two expressions, the rule is given last
     * example: 2==5, 6+5...
     */
    public ASTexpr(ASTexpr given_expr1,ASTexpr given_expr2,int given_rule)
    {
       expr1 = given_expr1;
       expr2 = given_expr2;
       try{
       nodeV1 = given_expr1.nodevalue;
       nodeV2 = given_expr2.nodevalue;}
       catch(NullPointerException e){}
       rule = given_rule;
       nodelabel = "expression";
    }
    /**
     * this constructor gets two param : first is an identifier, second an expression
     * the rule is set to 6
     */

    public ASTexpr(ASTident given_ident,ASTexpr given_expr1)
    {
      expr1 = given_expr1;
      try{nodeV1 = given_expr1.nodevalue;}
      catch(NullPointerException e){}
      ident = given_ident;
      rule = 6;
      nodelabel = "expression";
    }

     /**
     * this constructor gets an identifier and the rule
     * does not need any expression
     */
    public ASTexpr(ASTident given_ident,int given_rule)
    {
      ident = given_ident;
      rule = given_rule;
      nodelabel = "expression";
    }

     /**
     * this constructor gets two param : second is an identifier
     * the rule is set to 5
     * example:duplist expression is an expr followed by identifier
     */
    public ASTexpr(ASTexpr given_expr1,ASTident given_ident)
    {
      expr1 = given_expr1;
      try{nodeV1 = given_expr1.nodevalue;}
      catch(NullPointerException e){}
      ident = given_ident;
      rule = 5;
      nodelabel = "expression";
    }
   /**
     * this constructor gets a number and the rule
     */
    public ASTexpr(ASTnumber given_number,int given_rule)
    {
      number = given_number;
      rule = given_rule;
      nodelabel = "expression";
    }
    public String toString() {
        return nodelabel;
    }
    @Override
    public Object clone() {
        ASTexpr node = null;
        node = (ASTexpr) super.clone();
        node.expr1 = (expr1 != null) ? (ASTexpr) expr1.clone() : null;
        node.expr2 = (expr2 != null) ? (ASTexpr) expr2.clone() : null;
        node.expr3 = (expr3 != null) ? (ASTexpr) expr3.clone() : null;
        node.ident = (ident != null) ? (ASTident) ident.clone() : null;
        node.number = (number != null) ? (ASTnumber) number.clone() : null;
        return node;
}
}
