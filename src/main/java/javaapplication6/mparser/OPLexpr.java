/*
 * Writes an OPL all expression for one ASTall node into a file, entirely from the constructor. It
 * writes the all keyword, then the ranges in square brackets unless the ranges node is labelled
 * "leaf", then the expressions in parentheses, then the trailing expr. When rule is 1 the whole is
 * also wrapped in parentheses. Literal fragments are appended through opl_Print, which opens the
 * file once per call, and the node parts go through afficher.
 */
package javaapplication6.mparser;

import java.io.FileWriter;
import java.io.IOException;

import javaapplication6.ast.ASTall;

public class OPLexpr {

    public String dirFileName;

    public OPLexpr(ASTall node1, String given_dirFileName) throws IOException {

        this.dirFileName = given_dirFileName;
        Driver d = new Driver("", -1);

        // Rule 1 gives ( all[ r ]( e ) x ); any other rule gives the same text without the outer
        // parentheses, where r, e and x are the printed parts.
        if (node1.rule == 1) {
            opl_Print("( all", dirFileName);

            if (!node1.ranges.nodelabel.equals("leaf")) {
                opl_Print("[ ", dirFileName);
                d.afficher(node1.ranges, 1);
                opl_Print(" ]", dirFileName);
            }

            opl_Print("( ", dirFileName);

            d.afficher(node1.expressions, 1);
            opl_Print(" )", dirFileName);
            d.afficher(node1.expr, 1);
            opl_Print(" )", dirFileName);
        } else {
            opl_Print("all", dirFileName);

            if (!node1.ranges.nodelabel.equals("leaf")) {
                opl_Print("[ ", dirFileName);
                d.afficher(node1.ranges, 1);
                opl_Print(" ]", dirFileName);
            }

            opl_Print("( ", dirFileName);

            d.afficher(node1.expressions, 1);
            opl_Print(" )", dirFileName);
            d.afficher(node1.expr, 1);
        }

    }

    /**
     * Opens the file in append mode on each call and closes it in finally; IOExceptions are
     * printed and rethrown.
     */
    public void opl_Print(String texte, String dirFileName) throws IOException {
        FileWriter writer = null;

        try {
            writer = new FileWriter(dirFileName, true);
            writer.write(texte, 0, texte.length());

        } catch (IOException ex) {

            ex.printStackTrace();
            throw ex;
        } finally {

            if (writer != null) {
                writer.close();
            }
        }
    }

}
