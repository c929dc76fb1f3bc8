package javaapplication6.ast;

/**
 * This class represents the "all" node.
 * The node might or might not have children, in the case of which a "null"
 * value is set. For instance, we might have only the <tt>ranges</tt>
 * field for an <tt>all</tt> statement.
 */
public class ASTall extends ASTexpr implements Cloneable 
{
	/** The <tt>ranges</tt> field of an <tt>all</tt> statement */
	public ASTnode ranges;

	/** The <tt>expressions</tt> field of an <tt>all</tt> statement */
	public ASTexpr expressions;

	/** The <tt>expr</tt> field of an <tt>all</tt> statement */
	public ASTexpr expr;
        
	/**
	 * These copy the values of expressions and expr. A null argument stops the copying at that
	 * point and leaves the rest null.
	 */
	public Number nodeV1;
	public Number nodeV2;
        
	public int rule;
        
	/**
	 * @param given_ranges 	  
	 * @param given_expressions
	 * @param given_expr
	 * @param given_rule
	 */
	public ASTall(
		ASTnode 	        given_ranges, 
                        ASTexpr 	        given_expressions,
                        ASTexpr 	        given_expr,
                        int	given_rule)
	{
		this.ranges = given_ranges;
                this.expressions = given_expressions;
		this.expr      = given_expr;
                
                try{
                nodeV1 = given_expressions.nodevalue;
                nodeV2 = given_expr.nodevalue;
                }catch(NullPointerException e){

                }
                this.rule = given_rule;
		this.nodelabel = "all";
	}

	public ASTtype analyze(){
		return null;
	}

	/**
	 * String returned when a <tt>ASTall</tt>
	 * statement is printed
	 */
	public String toString() {
		return this.nodelabel;
	}
		
	/**
	 * Clones a <tt>ASTall</tt>  object
	 *
	 * @return A hard copy of the present node, with children
	 * @see ASTall
	 */
	public Object clone() {
		
		ASTall node = null;
		
		// super.clone copies the fields shallowly. Each child is then cloned, so the copy shares
		// no subtrees with the original.
		node = (ASTall)super.clone();
		
		node.ranges   = (ranges  ==null?null:(ASTnode)ranges.clone());
                node.expr	= (expr	==null?null:(ASTexpr)expr.clone());
                node.expressions= (expressions==null?null:(ASTexpr)expressions.clone());
		
		return node;
	}

}
