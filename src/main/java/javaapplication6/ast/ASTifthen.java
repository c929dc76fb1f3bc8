/*
 * Represents an if-then constraint made of a condition expression and a guarded statement, with
 * the condition's value copied into nodeV.
 */
package javaapplication6.ast;

public class ASTifthen extends ASTconstr implements  Cloneable{


  public ASTnode statementif;   //statement
  public ASTexpr  condition;
  public Number   nodeV;
    public ASTifthen(ASTexpr  given_condition, ASTnode given_statementif)
    {
       statementif = given_statementif;
       condition = given_condition;
       // A null condition is tolerated: the caught NullPointerException leaves nodeV null while
       // the statement is still stored.
       try{
       nodeV = given_condition.nodevalue;}
       catch(NullPointerException e){}
       nodelabel = "ifthen";
    }
  public String toString() {
        return nodelabel;
   }
   @Override
   public Object clone() 
   {
        ASTifthen node = null;
        // Both children are deep-copied when non-null.
        node = (ASTifthen) super.clone();
        node.condition = (condition != null) ? (ASTexpr)condition.clone() : null;
        node.statementif = (statementif != null) ? (ASTnode)statementif.clone() : null;
        return node;
   }
   @Override
     public ASTtype analyze() {
         return null;
   }
  
}
