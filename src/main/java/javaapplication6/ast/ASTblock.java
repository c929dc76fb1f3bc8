package javaapplication6.ast;

/**
 * Represents the "block" node. 
 * This node is created after a constraint block.  
 */
public class ASTblock extends ASTnode implements Cloneable 
{
	/**
	 * The constraint contained in the block.
	 */
	public ASTconstr constr; 
	
	/**
	 * Creates a new block node.
	 *
	 * @param given_constr The <tt>constraint</tt> statement that
	 * was read within the block
	 */
	public ASTblock(ASTconstr given_constr)
	{
		// A null constraint is allowed. clone and elemCT both check for it.
		this.constr = given_constr;
		this.nodelabel = "block";
	}
		
	/**
	 * String returned when a <tt>ASTblock</tt>
	 * statement is printed
	 */
	public String toString() {
		return this.nodelabel;
	}

	/**
	 * Clones a <tt>ASTblock</tt>  object
	 *
	 * @return A hard copy of the present node, with children
	 * @see ASTblock
	 */
	public Object clone() {
		
		ASTblock node = null;
		
		node = (ASTblock)super.clone();
		node.constr = (constr ==null?null:(ASTconstr)constr.clone());
		
		return node;
	}
}
