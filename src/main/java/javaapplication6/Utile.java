/*
 * Static helpers for file names, file contents, list membership and constraint splitting. The
 * three name helpers cut a path on '\' or '/' and keep its last segment. elemCT walks a constraint
 * tree, writes each elementary constraint to its own numbered ".mod" file through the static
 * Driver state, and passes the next free number back up the recursion. readFile returns a file's
 * text with its lines joined, and contientJList tests whether a JList's model holds a given
 * string.
 */
package javaapplication6;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javaapplication6.ast.ASTblock;
import javaapplication6.ast.ASTconstr;
import javaapplication6.ast.ASTforall;
import javaapplication6.ast.ASTifthen;
import javaapplication6.ast.ASTifthenelse;
import javaapplication6.ast.ASTnode;
import javaapplication6.ast.ASTpair;
import javaapplication6.mparser.Driver;

import javax.swing.JList;
import javax.swing.ListModel;

public class Utile {


    public static int comptFichierCT = 0;


    public static String nomFichierAST(String dir) {
        // Splits on either separator. For example "a\\b/x.dat" gives "AST x.dat".
        String str[] = dir.split("[\\\\/]");

        // split drops trailing empty strings, so "dir/sub/" gives "AST sub". A string made only of
        // separators yields an empty array and reaches the fallback.
        if (str.length > 0) {
            return "AST " + str[str.length - 1];
        }
        return "PROBLEME NOM FICHIER";
    }

    public static String nomFichierDat(String dir) {

        // Returns the file name without its ".dat" extension. For "d\\m.dat" this returns "m".
        String str[] = dir.split("[\\\\/]");
        String temp = str[str.length - 1];
        // A name with no ".dat" ending comes back unchanged, for example "x.txt". For "m.dat.dat"
        // only the final suffix is removed, giving "m.dat".
        String str2[] = temp.split("\\.dat$");
        if (str2 != null && str2.length > 0) {
           return str2[str2.length - 1];
        }
        return "PROBLEM NOM FICHIER";
    }

    /**
     * Returns the last path segment with its extension kept, so "d/m.mod" gives "m.mod".
     */
    public static String nomFichierMod(String mod) {
        String str[] = mod.split("[\\\\/]");
        String temp = str[str.length - 1];
        if (temp != null) {
           return temp;
        }
        return "PROBLEM NOM FICHIER";
    }

   /**
    * Ecrit chaque contrainte elementaire dans un fichier ctN.mod
    * et renvoie la valeur suivante du compteur.
    * @param node0
    * @param dirFileName
    * @param compt
    * @return
    */
    static int elemCT(ASTnode node0, String dirFileName, int compt) {
        // The counter is threaded through the recursion, and the left branch is visited before the
        // right. For a pair of two elementary constraints with compt 0 the files are ct0.mod and
        // ct1.mod, and the call returns 2. A null child matches no instanceof test and returns
        // compt unchanged.
        if (node0 instanceof ASTpair) {
            ASTpair node1 = (ASTpair) node0;
            int temp = Utile.elemCT(node1.left, dirFileName, compt);
            return Utile.elemCT(node1.right, dirFileName, temp);
        }
        if (node0 instanceof ASTforall) {
             ASTforall node1 = (ASTforall) node0;
             return Utile.elemCT(node1.body, dirFileName, compt);
        }
         else if (node0 instanceof ASTblock) {
            ASTblock node1 = (ASTblock) node0;
            return Utile.elemCT(node1.constr, dirFileName, compt);
        }
        else if (node0 instanceof ASTifthenelse) {
            ASTifthenelse node1 = (ASTifthenelse) node0;
            int temp = Utile.elemCT(node1.statementif, dirFileName, compt);
            return Utile.elemCT(node1.statementelse, dirFileName, temp);
        } else if (node0 instanceof ASTifthen) {
            ASTifthen node1 = (ASTifthen) node0;
            return Utile.elemCT(node1.statementif, dirFileName, compt);
        } else if (node0 instanceof ASTconstr) {
            ASTconstr node1 = (ASTconstr) node0;

            if (node1.rule == 0) {
                //On cree un fichier par contrainte:
                Driver.dirFileName = dirFileName + "ct" + compt + ".mod";
                try {
                    Driver.afficher(node1, 0);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The counter advances even when writing failed, so later files keep their
                // numbers.
                return compt + 1;

            } else if (node1.rule == -1) {
                int temp = Utile.elemCT(node1.constr1, dirFileName, compt);
                return Utile.elemCT(node1.constr2, dirFileName, temp);
            } else if (node1.rule == 1) {
                return Utile.elemCT(node1.constr1, dirFileName, compt);
            } else if (node1.nodelabel.equals("alldiff")) {
                Driver.dirFileName = dirFileName + "ct" + compt + ".mod";
                try {
                    Driver.afficher(node1.expr.expr3, 0);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return compt + 1;
            }
             else if (node1.nodelabel.equals("allmin")) {
                Driver.dirFileName = dirFileName + "ct" + compt + ".mod";
                try {
                    Driver.afficher(node1.expr.expr3, 0);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return compt + 1;
            }

            
        }

        // Any other node type, or a constraint with none of the handled rules or labels, writes
        // nothing.
        return compt;
    }


    public static String readFile(String dirFileName) {

        String result = "";

        try {

            FileInputStream fstream = new FileInputStream(dirFileName);

            DataInputStream in = new DataInputStream(fstream);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String temp = "";
            // Lines are concatenated without their line terminators, so a file holding "a" and "b"
            // on two lines gives "ab". The default charset is used to decode.
            while ((temp = br.readLine()) != null) {
                result += temp;
            }

            in.close();

            return result;

        } catch (Exception e) {
            // On any exception the message is printed and whatever was read so far is returned.
            System.err.println("Error: " + e.getMessage());
        }
        return result;
    }


    public static boolean contientJList(JList listCouvertes ,String elem){

        // The loop stops at the first element equal to elem.
        ListModel list = listCouvertes.getModel() ;
        boolean contient = false;
        int i=0;
        // An empty model returns false. Each element is compared with its own equals against elem.
        while(i<list.getSize() && contient==false ){

           contient = list.getElementAt(i).equals(elem);
           i++;
        }
        return contient;
    }


}
