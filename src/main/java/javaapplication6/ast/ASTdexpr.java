/*
 * Declaration node holding a type, a name, dimensions, an optional ref and a defining expression.
 * The constructor copies the expression's constant value into nodeV when that value is an Integer
 * or a Float. clone copies each non-null child, and toString prints the "dexpr" label.
 */
package javaapplication6.ast;

public class ASTdexpr extends ASTnode implements Cloneable {

	public ASTtype type;

	public ASTident name;

	public ASTdim dim;

	public ASTnode ref;

	public ASTexpr expr;

        public Number nodeV;

	public ASTdexpr(ASTtype given_type, ASTident given_var, ASTdim given_dim,
			ASTnode given_ref, ASTexpr given_expr)
	{
		this.type=given_type;
		this.name=given_var;
		this.dim=given_dim;
		this.ref=given_ref;
		this.expr=given_expr;
                
                // If given_expr is null, the NullPointerException is caught and nodeV stays null.
                // A value of any other Number type also leaves nodeV null.
                try{
                if(given_expr.nodevalue instanceof Integer){
                    this.nodeV = ((Integer)given_expr.nodevalue);
                }
                if(given_expr.nodevalue instanceof Float){
                    this.nodeV = ((Float)given_expr.nodevalue);
                }
                
                }catch(NullPointerException nullException){}
                this.nodelabel = "dexpr";
	}

	public Object clone() {

		ASTdexpr node = null;

		node = (ASTdexpr)super.clone();

		// Each child is cloned only when it is not null, so absent parts stay null in the copy.
		node.expr	= (expr	==null?null:(ASTexpr)expr.clone());
		node.type	= (type	==null?null:(ASTtype)type.clone());
		node.name	= (name	==null?null:(ASTident)name.clone());
		node.dim	= (dim	==null?null:(ASTdim)dim.clone());
		node.ref	= (ref	==null?null:(ASTexpr)ref.clone());
		return node;
	}
	public String toString() {
                 return this.nodelabel;

	}


}
