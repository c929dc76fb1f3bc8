/*
 * Describes a variable declaration with a type, name, dimension, a range or reference node, and
 * either a rule number or an initial expression. When an expression is given, its already computed
 * value is copied into nodeV, so the declaration carries that value directly.
 */
package javaapplication6.ast;

public class ASTvar extends ASTnode implements Cloneable {
    public ASTtype type;
    public ASTident name;
    public ASTdim dim;
    public ASTnode ref;
    public int rule=0;
    public ASTexpr expr=null;
    public Number nodeV;
    
    
    public ASTvar(ASTtype t, ASTident id, ASTdim dim1, ASTnode range, int i) {
        type = t;
        name = id;
        dim = dim1;
        ref= range;
        rule = i;
        nodelabel="var";
    }
    
    public ASTvar(ASTtype t, ASTident id, ASTdim dim1,ASTnode range, ASTexpr expr1) {
        type=t; name=id; dim=dim1; ref=range;expr=expr1;
        // A null expr throws NullPointerException here; the exception is caught, so nodeV simply
        // stays null.
        try { nodeV = expr.nodevalue;} catch (NullPointerException e) {};
        nodelabel="var";
        }
    
    /**
     * This form takes no type, so type stays null; rule stays 0 in both expression forms.
     */
    public ASTvar( ASTident id, ASTdim dim1,ASTnode range, ASTexpr expr1) {
        name=id; dim=dim1; ref=range;expr=expr1;
        try { nodeV = expr.nodevalue;} catch (NullPointerException e) {};
        nodelabel="var";
        }
    
    /** Creates and returns a copy of this object. */
    public Object clone() {
        ASTvar r = null;
        r = (ASTvar) super.clone();
        // expr is not cloned, so the clone shares its initial expression with the original.
        r.type=(type!=null?(ASTtype) type.clone():null);
        r.dim=(dim!=null?(ASTdim) dim.clone():null);
        r.ref=(ref!=null?(ASTnode) ref.clone():null);
        r.name=(name!=null?(ASTident) name.clone():null);
        return r;
    }

    public String toString() {
        return nodelabel;
    }
}
