/*
 * Wraps the program's main block in a node labelled mainblock; cloning deep-copies the wrapped
 * block so the copy is independent.
 */
package javaapplication6.ast;

/* This class wraps the main block */
public class ASTmain extends ASTnode implements Cloneable{
    public ASTnode mainblock;
    public ASTmain(ASTnode given_exe)
    {
      mainblock = given_exe;
      nodelabel =  "mainblock";
    }

    public String toString()
    {
      return nodelabel;
    }
  @Override
    public Object clone() {
        ASTmain node = null;
        node = (ASTmain) super.clone();
        node.mainblock = (mainblock != null) ? (ASTnode) mainblock.clone() : null;
        return node;
}
}
