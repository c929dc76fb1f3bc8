package javaapplication6.ast;

import javaapplication6.mparser.SrcLoc;

/** An AST node wrapping a single child node. 
 */
public class ASTsingle extends ASTnode implements Cloneable {
	public ASTnode singleNode;

	public ASTsingle(ASTnode n) {
            singleNode=n;
            // Every single node starts at location (0,0), whatever the child is.
            source_location = new SrcLoc(0,0);
            nodelabel="single";
	}
	public String toString() {
            return nodelabel;
        }

	/** Creates and returns a copy of this object. */
	public Object clone() {
		ASTsingle r = null;
                r = (ASTsingle) super.clone();
                // The child is deep-copied, and a null child stays null in the copy.
                r.singleNode=(singleNode!=null? (ASTnode) singleNode.clone() : null);
		return r;
	}

	public ASTtype analyze() {
            return null;
        }
        public boolean equals(ASTnode n) {
            
            // Labels are compared by text; a matching label is assumed to mean the node is an
            // ASTsingle.
            if (this.nodelabel.equals(n.nodelabel))           
                return  this.singleNode.equals(((ASTsingle)n).singleNode);
            else
                return false;
        }
}
