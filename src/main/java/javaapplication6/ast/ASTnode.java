/*
 * Base for the AST nodes, holding a source location, an optional numeric value and a label. It
 * supplies a default analyze that returns null, a label-based comparison and a shallow clone that
 * subclasses build on.
 */
package javaapplication6.ast;

import javaapplication6.mparser.SrcLoc;

public abstract class ASTnode implements Cloneable{
    public SrcLoc source_location;
    public Number nodevalue;
    public String nodelabel = "";
    public abstract String toString();
    public ASTtype analyze() {
    return null;
   }
    /**
     * Compares the label texts; a null argument throws NullPointerException.
     */
    public boolean equals(ASTnode given_node)
   {
      // Only the labels decide, so an ASTident named x and an ASTleaf whose symbol reads x compare
      // equal whatever their type or children.
      if(given_node.nodelabel.equals(this.nodelabel))
             return true;
       else
              return false;

   }
   public Object clone(){
       ASTnode node = null;
         // Because ASTnode implements Cloneable, Object.clone succeeds for subclasses; if it ever
         // failed, the trace would be printed and null returned.
         try{  node = (ASTnode)super.clone();}
         catch(CloneNotSupportedException cnse){
             cnse.printStackTrace(System.err);}
         return node;
     }
}
