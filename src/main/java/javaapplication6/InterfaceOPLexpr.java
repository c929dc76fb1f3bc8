/*
 * Adds the children of an "all" node under the tree node enCours by calling
 * principalFrame.makeJTree1 with a tag: ranges first unless its own label is "leaf", then
 * expressions and expr.
 */
package javaapplication6;

import java.io.IOException;

import javaapplication6.ast.ASTall;

import javax.swing.tree.DefaultMutableTreeNode;

public class InterfaceOPLexpr {

    public InterfaceOPLexpr(ASTall node, DefaultMutableTreeNode enCours, String endDir) throws IOException{

        if (!node.ranges.nodelabel.equals("leaf")) {
            principalFrame.makeJTree1(node.ranges, enCours, "leaf");
        }

        principalFrame.makeJTree1(node.expressions,enCours,"expressions");
        principalFrame.makeJTree1(node.expr,enCours,"expr");

    }

}
