/*
 * Attaches the parts of a declaration node as tagged children of enCours through
 * principalFrame.makeJTree1, one call per part. There are three constructors, for ASTvar, ASTdvar
 * and ASTdexpr. Each one always passes type, name (tagged "ident") and dim, and passes ref only
 * when it is not null. The ASTvar and ASTdvar forms also pass expr when present, and the ASTdvar
 * form passes range as well. The ASTdexpr form never passes its expr.
 */
package javaapplication6;

import java.io.IOException;

import javaapplication6.ast.ASTdexpr;
import javaapplication6.ast.ASTdvar;
import javaapplication6.ast.ASTvar;

import javax.swing.tree.DefaultMutableTreeNode;

public class InterfaceOPLvar {

    public InterfaceOPLvar(ASTvar node, DefaultMutableTreeNode enCours, String endDir) throws IOException{
        // type, name and dim are handed over with no null check, unlike the optional parts below.
        principalFrame.makeJTree1(node.type,enCours,"type");
        principalFrame.makeJTree1(node.name,enCours,"ident");
        principalFrame.makeJTree1(node.dim,enCours,"dim");
        if (node.ref!=null) {
            principalFrame.makeJTree1(node.ref,enCours,"ref");
        }
        if (node.expr!=null) {
            principalFrame.makeJTree1(node.expr,enCours,"expr");
        }
    }

    public InterfaceOPLvar(ASTdvar node, DefaultMutableTreeNode enCours, String endDir) throws IOException{
        
        principalFrame.makeJTree1(node.type,enCours,"type");
        principalFrame.makeJTree1(node.name,enCours,"ident");
        principalFrame.makeJTree1(node.dim,enCours,"dim");
        
        
        if (node.ref!=null) {
            principalFrame.makeJTree1(node.ref,enCours,"ref");
        }

        // range is passed after ref and before expr, so the calls run in the order type, ident,
        // dim, ref, range, expr.
        if (node.range!=null) {
            principalFrame.makeJTree1(node.range,enCours,"range");
        }

        
        if (node.expr!=null) {
            principalFrame.makeJTree1(node.expr,enCours,"expr");
            
        }

    }


    /**
     * Only type, ident, dim and the optional ref are passed; the node's expr field is not attached
     * here.
     */
    public InterfaceOPLvar(ASTdexpr node, DefaultMutableTreeNode enCours, String endDir) throws IOException{
        
        principalFrame.makeJTree1(node.type,enCours,"type");
        principalFrame.makeJTree1(node.name,enCours,"ident");
        principalFrame.makeJTree1(node.dim,enCours,"dim");
        
        if (node.ref!=null) {
            principalFrame.makeJTree1(node.ref,enCours,"ref");
        }

    }


}
