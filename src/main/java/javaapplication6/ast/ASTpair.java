package javaapplication6.ast;

/** An AST node representing a pair 
 */
public class ASTpair extends ASTnode implements Cloneable {
	public Number nodeV1; //the value of the first operand, copied from a possible variable, constant or value
        public Number nodeV2; //the value of the second operand, copied from a possible variable, constant or value
	public ASTnode left, right; 
	
	public ASTpair(ASTnode n1, ASTnode n2) {
		left=n1;
		right=n2;
		try {
                nodeV1 = n1.nodevalue;
                nodeV2 = n2.nodevalue; }
		catch (NullPointerException e) {}    
                nodelabel="pair";
        }
        
        public String toString() {return nodelabel;}

	/** Creates and returns a copy of this object. */
	public Object clone() {
		ASTpair r = null;
		r = (ASTpair) super.clone();
		// Both children are deep-copied so that changes to the clone never reach the original
		// subtree.
		r.left = (left != null? (ASTnode) left.clone(): null);
		r.right = (right != null? (ASTnode) right.clone(): null);
		return r;
	}

	public ASTtype analyze() {
            return null;
        }
        
        public boolean equals(ASTnode n) {
            
            // Labels are compared by text.
            if (this.nodelabel.equals(n.nodelabel)) {
                 {
		// The node is cast to ASTpair, so any node that carries the "pair" label must be an
		// ASTpair.
		if(this.left.equals(((ASTpair)n).left) && this.right.equals(((ASTpair)n).right))
                    return true;
                else
                    return false;}}
            else
                return false;
        }

}
