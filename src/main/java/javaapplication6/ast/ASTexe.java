/*
 * Wraps an execution block that may be named by an identifier. rule is 1 when an identifier is
 * given and 0 otherwise, which is how the two forms are told apart.
 */
package javaapplication6.ast;

public class ASTexe extends ASTnode implements Cloneable{
    public ASTnode exeblock;
    public ASTident ident = null;
    public int rule = 0;
    public ASTexe(ASTident given_ident,ASTnode given_exe)
    {
      exeblock = given_exe;
      ident = given_ident;
      rule = 1;
      nodelabel =  "exeblock";
    }
    public ASTexe(ASTnode given_exe)
    {
      exeblock = given_exe;
      nodelabel =  "exeblock";
    }
    public String toString()
    {
      return nodelabel;
    }
   @Override
    public Object clone() {
        ASTexe node = null;
        // Only exeblock is deep-copied; ident comes across as the same reference through
        // super.clone.
        node = (ASTexe) super.clone();
        node.exeblock = (exeblock != null) ? (ASTnode) exeblock.clone() : null;
        node.rule = rule;
        return node;
}
}
