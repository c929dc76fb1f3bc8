package javaapplication6.ast;

/**
 * Represents a "constr" node. 
 * The <tt>constr</tt> node is non terminal, and
 * designates lists of terminal cases.
 */
public class ASTconstr extends ASTnode implements Cloneable 
{
	/**
	 * First expression (left hand side)
	 */
	public ASTexpr expr;
	/**
	 * Second expression (right hand side)
	 */
	public ASTexpr expr2 = null;

/**
 * label of a constraint
 */
        public ASTident label = null;

	/**
	 * Left handside constraint
	 */
	public ASTconstr constr1 = null;

	/**
	 * Right hand side constraint
	 */
	public ASTconstr constr2 = null;

        /**
         * This field is not copied deeply by clone, so copies share the array.
         */
        public String[] dvar = null;


	/**
	 * Copied explicitly in clone and changed only through negate.
	 */
	private boolean negated = false;

	/**
	 * The rule selects how elemCT walks the node. The default -1 means a pair of constraints.
	 * Other values are 0 for elementary, 10 for a named form, and the explicit value given to the
	 * three-argument constructor.
	 */
	public int rule = -1;

	public int sharp = -1;

	public int sharp2 = -1;

	/**
	 * Creates a new instance.
	 * This constructor must only be used in the case
	 * of an empty (null) constraint
     */
	public ASTconstr() {
		this.nodelabel = "constraint";
		this.expr  = null;
	}

	/**
	 * Creates a new instance.
	 * This constructor must be used in the case
	 * of an elementary constraint
	 *
	 * @param given_expr The expression the elementary
	 * constraint is based on.
     */
	public ASTconstr(ASTexpr given_expr) {

		this.expr  = given_expr;
		this.nodelabel = "elementary";
		this.rule = 0;

	}
	
	/**
	 * Rule 10 with a caller-chosen label; elemCT matches labels such as "alldiff" and "allmin".
	 */
	public ASTconstr(ASTexpr given_expr, String given_constr) {

		this.expr  = given_expr;
		this.nodelabel = given_constr;
                this.rule = 10;

	}


        /**
	 * Creates a new instance.
	 * This constructor must be used in the case
	 * of a labelled constraint
	 *
         * @param given_label The label for the constraint
	 * @param given_constr The constraint the label points to
     */
	public ASTconstr(ASTident given_label, ASTconstr given_constr)
	{
		
                // Rule stays -1 here, so elemCT treats a labelled constraint as a pair and visits
                // only constr1, since constr2 is null.
                this.label = given_label;
	        this.constr1 = given_constr;

		this.nodelabel = "elementary";
	}

        /**
	 * Creates a new instance with an expression, a sub-constraint
	 * and an explicit rule.
	 *
	 * @param given_expr2
	 * @param given_constr
         * @param given_rule
     */
        public ASTconstr(ASTexpr given_expr2, ASTconstr given_constr, int given_rule) {

		this.constr1 = given_constr;
		this.expr2 = given_expr2;
                this.rule = given_rule;
		this.nodelabel = "constraint";
	}

	/**
	 * Creates a new instance made of two constraints.
	 *
	 * @param given_constr1 left handside constraint
	 * @param given_constr2 right hand side constraint
     */
	public ASTconstr(ASTconstr given_constr1, ASTconstr given_constr2) {

		this.constr1 = given_constr1;
		this.constr2 = given_constr2;
		this.nodelabel = "constraint";
	}

    /**
     * String representation of a constraint is its node label
     */
	public String toString() {
		return this.nodelabel;
	}


	/**
	 * Negates a constraint
	 */
	public void negate()
	{
		this.negated=true;
	}

	/**
	 * Tells whether the constraint is negated
	 */
	public boolean is_negated()
	{
		return this.negated;
	}

	/**
	 * Clones a <tt>ASTconstr</tt>  object
	 *
	 * @return A hard copy of the present node, with children
	 * @see ASTconstr
	 */
	public Object clone() {

		ASTconstr node = null;

		node = (ASTconstr)super.clone();

		node.expr 		= (expr==null?null:(ASTexpr)expr.clone());
		node.expr2 		= (expr2==null?null:(ASTexpr)expr2.clone());
                node.label 	= (label==null?null:(ASTident)label.clone());
                node.constr1 	= (constr1==null?null:(ASTconstr)constr1.clone());
		node.constr2 	= (constr2==null?null:(ASTconstr)constr2.clone());
		node.negated	= negated;

		return node;
	}

        

}
