/*
 * Represents an if-then-else constraint holding a condition, a then-statement and an
 * else-statement. The condition's value is copied into nodeV, and analyze yields no type.
 */
package javaapplication6.ast;

public  class ASTifthenelse  extends  ASTconstr   {

  public ASTnode statementif;   //statement
  public ASTnode statementelse; //statement
  public ASTexpr  condition;
  public Number nodeV;
    public ASTifthenelse(ASTexpr  given_condition, ASTnode given_statementif, ASTnode given_statementelse)
    {
       statementif = given_statementif;
       statementelse = given_statementelse;
       condition = given_condition;
       // If given_condition is null, the caught NullPointerException leaves nodeV null, but both
       // statements have already been stored.
       try{
        nodeV = given_condition.nodevalue;}
       catch(NullPointerException e){}
       nodelabel = "ifthenelse";
    }
    public String toString() {
        return nodelabel;
   }
   @Override
    public Object clone() {
        // All three children are cloned separately, so a copy can be rewritten without affecting
        // the original branches.
        ASTifthenelse node = null;
        node = (ASTifthenelse) super.clone();
        node.condition = (condition != null) ? (ASTexpr)condition.clone() : null;
         node.statementif = (statementif != null) ? (ASTnode)statementif.clone() : null;
         node.statementelse = (statementelse != null) ? (ASTnode)statementelse.clone() : null;
        return node;
   }
   @Override
     public ASTtype analyze() {
         return null;
   }
  
}
