/*
 * Produces a numbered series of OPL model files, each holding a shared header plus one constraint
 * written in violated form. oplFiles writes "using CP;" and selected AST parts into root.txt. It
 * then repeatedly copies root.txt to oplfile_<i>.mod and calls extract1st, which walks the
 * constraint tree top-down and handles the first node whose sharp number equals the running
 * counter sharp. extract1st returns false after writing a constraint and true when nothing was
 * written, and true ends the loop. oplFiles then deletes the last file and root.txt. Each written
 * file also gets an execute block printing the decision variables, and optional search settings.
 */
package javaapplication6.mparser;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javaapplication6.ast.ASTall;
import javaapplication6.ast.ASTblock;
import javaapplication6.ast.ASTconstr;
import javaapplication6.ast.ASTdvar;
import javaapplication6.ast.ASTexpr;
import javaapplication6.ast.ASTforall;
import javaapplication6.ast.ASTifthen;
import javaapplication6.ast.ASTifthenelse;
import javaapplication6.ast.ASTnode;
import javaapplication6.ast.ASTpair;
import javaapplication6.ast.ASTvar;

public class NegatedConstr {

    int compt = 1;
    public int nbFound = 0;
    public int nbNegated = 0;
    boolean ifMutex = false;
    boolean found = false;
    boolean extracted = false;
    public int P = 1;
    public int M = 0;
    public int Pp;
    public int Mm;
    public boolean SEARCH_RESTART = false;
    public boolean SEARCH_MULTIPOINT = false;
    public boolean SEARCH_DEPTHFIRST = false;
    public boolean ALL_SOLUTION = false;
    public boolean DEPLIAGE = false;
    public boolean ALL = false;
    /**
     * DVAR is inserted verbatim as the member printed from runConfig.oplModel for each solution in
     * ALL mode, and as the argument of searchPhase when a search flag is set.
     */
    public String DVAR = "";
    public String search = "";
    public int Nfiles = 1;
    public boolean best = false;
    public static int up;
    public static int lw;
    /**
     * Running counter matched against each node's sharp number. extract1st handles a node only
     * when the two are equal, and increments the counter after each written or skipped node, so
     * each pass of oplFiles moves on to the next numbered constraint.
     */
    public int sharp = 1;
    public int[] csharp;
    /**
     * sharp numbers (or sharp2 when set) of the nodes written in violated form, in the order they
     * were handled; oplFiles starts a fresh list on each call.
     */
    public ArrayList<Integer> ref;
    ASTnode[] tab;
    String fileName;
    /**
     * Output directory; oplFiles switches it to ../oplCorrFile/ when P is 6, before any file is
     * created.
     */
    public String dirName = "../oplTestFile/";
    public File rootFile;
    public File oplFile;
    ASTnode[] AST;

    /**
     * Output stream used by copyFile, held in a static field and therefore shared by all instances
     * and calls.
     */
    static FileOutputStream destinationFile = null; // file destination

    /**
     * The array must hold ASTpair nodes at index 1 and index M, and at index 0, 5 or 6 when those
     * branches are taken, since they are cast without checks. data is the data file name passed to
     * IloOplRunConfiguration in ALL mode.
     */
    public void oplFiles(ASTnode ArbreSynt[], String data) throws IOException {

        if (P == 6) {
            dirName = "../oplCorrFile/";
        }
        rootFile = new File(dirName + "root.txt");
        ref = new ArrayList<Integer>();
        AST = ArbreSynt;
        // File numbering starts at Nfiles, and at the end Nfiles is set from the last number used.
        int i = Nfiles;

        boolean end = false;
        // Restarting sharp at 1 makes extract1st begin again from the first numbered node of the
        // tree.
        this.sharp = 1;

        // root.txt receives the header that is later copied into every numbered model file.
        opl_Print("using CP;\n\n", dirName + "root.txt");

        // Driver.dirFileName is pointed at root.txt before the Driver.afficher calls below.
        Driver.dirFileName = dirName + "/root.txt";

        // Three header layouts. With best, mode 2 is passed to afficher and the bounds are handed
        // to Driver. Otherwise either a single AST[P] part or AST[1].left plus a right-hand part
        // is written with mode 0.
        if (this.best) {
            if (P == 0 || P == 3) {
                ASTpair node0 = (ASTpair) AST[0];
                ASTpair node1 = (ASTpair) AST[1];
                Driver.afficher(node1.left, 2);
                Driver.afficher(node0.right, 2);

            } else {
                Driver.afficher(AST[P], 2);
            }

            // up and lw are static, so these assignments copy class-wide values into Driver's
            // static fields.
            Driver.up = this.up;
            Driver.lw = this.lw;

        } else if (P != 0 && P != 3 && P != 5 && P != 6) {
            Driver.afficher(AST[P], 0);

        } else {
            // For P of 5 or 6 the right-hand part comes from that index, otherwise from AST[0]; in
            // this branch AST[1].left is written first.
            ASTpair node0;
            if (P == 5 || P == 6) {
                if (P == 5) {
                    node0 = (ASTpair) AST[5];
                } else {
                    node0 = (ASTpair) AST[6];
                }
            } else {
                node0 = (ASTpair) AST[0];
            }

            ASTpair node1 = (ASTpair) AST[1];
            Driver.afficher(node1.left, 0);
            Driver.afficher(node0.right, 0);

        }

        // Names collected from AST[P] by Tool.dvarSearch; each one is printed in the execute block
        // of every file.
        String tab[] = Tool.dvarSearch(AST[P]);

        // Each pass writes one file. The loop stops after the first pass in which extract1st
        // returns true, meaning no further constraint was written.
        while (end != true) {

            fileName = "oplfile_" + i + ".mod";

            Driver.dirFileName = dirName + "/" + fileName;

            oplFile = new File(dirName + fileName);

            // The FileOutputStream in copyFile truncates an existing target, so a leftover file
            // with the same number is replaced by the header.
            NegatedConstr.copyFile(rootFile, oplFile);

            if (M == 1 || M == 4) {
                compt = Nfiles;
            } else {
                compt = 1;
            }

            // The tree walked is the right child of AST[M]. The walk restarts from the top on each
            // pass, and the sharp counter decides which node gets written.
            ASTpair node0 = (ASTpair) AST[M];
            // ifMutex selects whether the file number or the one before it is passed; extract1st
            // only forwards that argument in its recursive calls.
            if (ifMutex == false) {
                end = extract1st(node0.right, i);
            } else {
                end = extract1st(node0.right, i - 1);
            }

            // The closing brace is written on every pass, including the final one whose file is
            // deleted afterwards.
            opl_Print("\n}", dirName + fileName);

            i++;

            if (tab != null) {
                System.out.println("test=====>>" + tab[0]);
            }

            // In ALL mode a main block runs this same file with the data file, generates the model
            // and prints DVAR for every solution returned by next(). The string ends by opening
            // the execute block that receives the variable prints.
            if (this.ALL) {

                opl_Print("main {\n" + "  var runConfig = new " + "IloOplRunConfiguration(\"" + "oplfile_" + (i - 1) + ".mod\",\"" + data + "\");\n", dirName + fileName);

                opl_Print("runConfig.oplModel.generate();\n" + "  runConfig.cp.startNewSearch();\n", dirName + fileName);

                opl_Print("while (runConfig.cp.next()) {\n" + "     writeln(runConfig.oplModel." + this.DVAR + ");\n" + "  }\n" + "}\nexecute{\n", dirName + fileName);

            } else {
                opl_Print("\nexecute{\n", dirName + fileName);
            }

            // Each name x yields writeln("x="+x+";"), so the run prints lines like x=<value>;
            // followed by #END after the last name.
            for (int j = 0; j < tab.length; j++) {
                opl_Print("writeln(\"" + tab[j] + "=\"+" + tab[j] + "+\";\"); \n", dirName + fileName);
            }
            opl_Print("writeln(\"\\n#END\"); \n}", dirName + fileName);
            

            // When more than one flag is set, the last check wins: DepthFirst over MultiPoint over
            // Restart.
            if (this.SEARCH_RESTART) {
                this.search = "Restart";
            }
            if (this.SEARCH_MULTIPOINT) {
                this.search = "MultiPoint";
            }
            if (this.SEARCH_DEPTHFIRST) {
                this.search = "DepthFirst";
            }

            // Both execute blocks are added only when a search flag is set; the second makes DVAR
            // the search phase of the CP engine.
            if (this.SEARCH_RESTART || this.SEARCH_DEPTHFIRST || this.SEARCH_MULTIPOINT) {
                opl_Print("\nexecute {\n"
                        + "   cp.param.searchType = \"" + this.search + "\";\n"
                        + "   writeln(\"Search type: \" + cp.param.searchType+\"\\n\");\n"
                        + "   cp.param.DefaultInferenceLevel = \"Extended\";\n"
                        + "}\n", dirName + fileName);

                opl_Print("\nexecute {\n" + "   var f = cp.factory;\n"
                        + "   cp.setSearchPhases(f.searchPhase(" + this.DVAR + "));\n"
                        + "}\n", dirName + fileName);
            }

        }

        // fileName still holds the name from the final pass, the one in which extract1st returned
        // true, so only that file is removed, together with root.txt.
        File oplF = new File(dirName + fileName);
        oplF.delete();

        File opl_root = new File(dirName + "root.txt");
        opl_root.delete();

        // i was incremented past the final file, so Nfiles becomes the number of that deleted
        // file. Starting at 1 with two writable constraints, files 1 to 3 are written,
        // oplfile_3.mod is deleted, and Nfiles becomes 3.
        this.Nfiles = i - 1;

    }

    /**
     * Returns false once it has written one node in violated form and true when the subtree held
     * nothing to write, so callers stop at the first false. A node is considered only when its
     * sharp equals this.sharp; nodes with another number return true at once. Nodes that ExistsInM
     * finds in AST[P] are skipped by bumping sharp without writing. Every written node is added to
     * ref and bumps sharp, so the next pass picks the following number.
     */
    boolean extract1st(ASTnode node0, int constr) throws IOException {

        boolean end;
        end = true;
        String dirFileName;

        // Driver.dirFileName is set to the current model file on every recursive call, before any
        // afficher call below.
        dirFileName = dirName + fileName;
        Driver.dirFileName = dirFileName;

        // Top-down search for the next constraint to negate
        if (node0 instanceof ASTpair) {
            // Left subtree first; the right subtree is searched only if the left one wrote
            // nothing.
            ASTpair node1 = (ASTpair) node0;
            end = extract1st(node1.left, constr);
            if (end == false) {
                return end;
            } else {
                end = extract1st(node1.right, constr);
                return end;
            }

        } else if (node0 instanceof ASTforall) {

            ASTforall node1 = (ASTforall) node0;

            if (node1.sharp != sharp) {
                return true;
            }

            // A forall whose body is a block, forall or conditional is written as or(<loop
            // condition>) followed by its body, without any ExistsInM check.
            if (node1.body instanceof ASTblock || node1.body instanceof ASTforall || node1.body instanceof ASTifthen || node1.body instanceof ASTifthenelse) {
                opl_Print("or(", dirFileName);

                Driver.afficher(node1.loop_condition, 0);
                opl_Print(")\n", dirFileName);
                Driver.afficher(node1.body, 1);

                ref.add(new Integer(node1.sharp));
                sharp += 1;
                return false;

            } else {

                // Other forall bodies are checked with ExistsInM against AST[P]. Found ones only
                // bump sharp and fall through to return true.
                ExistsInM exists = new ExistsInM(AST[P], node0);

                if (exists.found == false) {
                    //Negate
                    Driver.afficher(node1, 1);
                    node1.negate();

                    ref.add(new Integer(node1.sharp));
                    sharp += 1;

                    return false;
                } else {
                    sharp += 1;
                }
            }

        } else if (node0 instanceof ASTifthen) {

            ASTifthen node1 = (ASTifthen) node0;

            if (node1.sharp != sharp) {
                return true;
            }

            // A found if-then bumps sharp and falls through to return true. Otherwise the whole
            // statement is written and negate() is called on it.
            ExistsInM exists = new ExistsInM(AST[P], node0);

            if (exists.found == true) {
                sharp += 1;
            } else {

                if (node1.sharp == sharp) {

                    // node1 is the one to be negated
                    opl_Print("if(", dirFileName);

                    Driver.afficher(node1.condition, 0);

                    opl_Print("){\n\t", dirFileName);

                    Driver.afficher(node1.statementif, 1);

                    opl_Print("}\n", dirFileName);

                    node1.negate();

                    ref.add(new Integer(node1.sharp));
                    sharp += 1;

                    return false;

                }
            }

        } else if (node0 instanceof ASTifthenelse) {

            ASTifthenelse node1 = (ASTifthenelse) node0;

            if (node1.sharp != sharp) {
                return true;
            }

            // Same scheme as the if-then case, with both branches written.
            ExistsInM exists = new ExistsInM(AST[P], node0);

            if (exists.found == true) {
                sharp += 1;
            } else {

                if (node1.sharp == sharp) {

                    // node1 is the one to be negated
                    opl_Print("if(", dirFileName);

                    Driver.afficher(node1.condition, 0);

                    opl_Print("){\n", dirFileName);

                    Driver.afficher(node1.statementif, 1);

                    opl_Print("}else{\n", dirFileName);

                    Driver.afficher(node1.statementelse, 1);

                    opl_Print("}\n", dirFileName);

                    node1.negate();

                    ref.add(new Integer(node1.sharp));
                    sharp += 1;

                    return false;

                }
            }

        } else if (node0 instanceof ASTconstr) {

            ASTconstr node1 = (ASTconstr) node0;

            // With two children this behaves like a pair: constr1 first, and constr2 only if
            // constr1 wrote nothing.
            if (node1.constr2 != null) {
                end = extract1st(node1.constr1, constr);

                if (end == false) {
                    return end;
                } else {
                    end = extract1st(node1.constr2, constr);

                    return end;
                }
            } else if (node1.constr1 != null) {

                // The label is printed only in the file of its own constraint.
                if (node1.sharp == sharp) {
                    Driver.afficher(node1.expr2, 0);
                    opl_Print(": ", dirFileName);
                }

                // Copying the number down gives the child the same number that the label test just
                // compared against.
                node1.constr1.sharp = node1.sharp;

                end = extract1st(node1.constr1, constr);

                return end;

            } else {

                if (node1.sharp != sharp) {
                    return true;
                }

                ExistsInM exists;
                if (node1.expr2 != null) {

                    exists = new ExistsInM(AST[P], node1.constr1);
                } else {
                    exists = new ExistsInM(AST[P], node1);
                }

                // A constraint already present in AST[P] is skipped: sharp moves on, and true lets
                // the walk continue to later nodes.
                if (exists.found == true) {
                    sharp += 1;
                    return true;
                } else {

                    // With an index named i and an array named x taken from node1.expr, this
                    // writes or(ordered i1,<expr2>) then x[i]==x[i1];, which describes two ordered
                    // positions holding equal values.
                    if (node1.nodelabel.equals("alldiff")) {

                        opl_Print("or(ordered ", dirFileName);
                        opl_Print(node1.expr.expr2.expr1.ident.nodelabel + "1,", dirFileName);

                        Driver.afficher(node1.expr.expr2, 0);

                        opl_Print(")\n", dirFileName);

                        opl_Print(node1.expr.expr3.expr1.expr1.ident.nodelabel + "[", dirFileName);
                        opl_Print(node1.expr.expr2.expr1.ident.nodelabel + "]==", dirFileName);
                        opl_Print(node1.expr.expr3.expr1.expr1.ident.nodelabel + "[", dirFileName);
                        opl_Print(node1.expr.expr2.expr1.ident.nodelabel + "1];", dirFileName);

                        node1.negate();

                        ref.add(new Integer(node1.sharp));
                        sharp += 1;

                        return false;
                    } else if (node1.nodelabel.equals("allmindistance")) {

                        // Uses the index name from expr1.expr2 and the array from the all node in
                        // expr1.expr1. It writes or(ordered i1,<the all node's expressions>) then
                        // abs(x[i]-x[i1])> followed by expr2 and a semicolon.
                        opl_Print("or(ordered ", dirFileName);
                        ASTall node2 = (ASTall) node1.expr.expr1.expr1;
                        opl_Print(node1.expr.expr1.expr2.ident.nodelabel + "1,", dirFileName);
                        Driver.afficher(node2.expressions, 1);

                        opl_Print(")\n", dirFileName);

                        opl_Print("abs(" + node2.expr.ident.nodelabel + "[", dirFileName);
                        opl_Print(node1.expr.expr1.expr2.ident.nodelabel + "]-", dirFileName);
                        opl_Print(node2.expr.ident.nodelabel + "[", dirFileName);
                        opl_Print(node1.expr.expr1.expr2.ident.nodelabel + "1])>", dirFileName);

                        Driver.afficher(node1.expr.expr2, 1);

                        opl_Print(";\n", dirFileName);

                        node1.negate();

                        ref.add(new Integer(node1.sharp));
                        sharp += 1;

                        return false;
                    } else if (node1.nodelabel.equals("allowed")) {
                        // allowed and forbidden go to Driver.afficher with mode 1, as in the
                        // general case, then are negated.
                        Driver.afficher(node1, 1);

                        node1.negate();

                        ref.add(new Integer(node1.sharp));
                        sharp += 1;

                        return false;

                    } else if (node1.nodelabel.equals("forbidden")) {

                        Driver.afficher(node1, 1);

                        node1.negate();

                        ref.add(new Integer(node1.sharp));
                        sharp += 1;
                        return false;
                    } else if (node1.nodelabel.equals("inverse")) {

                        // With arrays f from the first all node and g from the second, and index j
                        // from expr2.expr2, this writes or(<g's expressions>) then f[g[j]]!=j;.
                        opl_Print("or( ", dirFileName);

                        ASTall node2 = (ASTall) node1.expr.expr1.expr1;
                        ASTall node3 = (ASTall) node1.expr.expr2.expr1;
                        Driver.afficher(node3.expressions, 1);

                        opl_Print(")\n", dirFileName);

                        opl_Print(node2.expr.ident.nodelabel + "[", dirFileName);
                        opl_Print(node3.expr.ident.nodelabel + "[", dirFileName);
                        opl_Print(node1.expr.expr2.expr2.ident.nodelabel + "]]!=", dirFileName);
                        opl_Print(node1.expr.expr2.expr2.ident.nodelabel + ";\n", dirFileName);

                        node1.negate();

                        ref.add(new Integer(node1.sharp));
                        sharp += 1;

                        return false;
                    } else if (node1.nodelabel.equals("pack")) {

                        // Some bin whose load differs from the summed sizes of its items
                        opl_Print("or( i in ", dirFileName);
                        // Both ranges are the declared dimensions found by searchRange in AST[M].
                        // With load array L, assignment array W and size array S, the output is
                        // or( i in <dim of L> ) sum(j in <dim of W>) ((W[j]==i)*S[j])!=L[i];.
                        ASTexpr range1 = searchRange(AST[M], node1.expr.expr1.expr1.ident.nodelabel);
                        Driver.afficher(range1, 1);
                        opl_Print(" )\n sum(j in ", dirFileName);
                        ASTexpr range2 = searchRange(AST[M], node1.expr.expr1.expr2.ident.nodelabel);
                        Driver.afficher(range2, 1);
                        opl_Print(")\n((", dirFileName);
                        opl_Print(node1.expr.expr1.expr2.ident.nodelabel + "[j]==i)*", dirFileName);
                        opl_Print(node1.expr.expr2.ident.nodelabel + "[j])!=", dirFileName);
                        opl_Print(node1.expr.expr1.expr1.ident.nodelabel + "[i];\n", dirFileName);

                        node1.negate();

                        ref.add(new Integer(node1.sharp));
                        sharp += 1;

                        return false;
                    }

                }

                // Labels without a special case reach here: the node is passed to Driver.afficher
                // with mode 1, then negated.
                Driver.afficher(node1, 1);

                node1.negate();

                int temp2;
                // When sharp2 is not -1, it is recorded in ref in place of sharp.
                if (node1.sharp2 != -1) {

                    temp2 = node1.sharp2;
                } else {
                    temp2 = node1.sharp;
                }

                ref.add(new Integer(temp2));
                sharp += 1;

                return false;
            }

        } else if (node0 instanceof ASTblock) {

            ASTblock node1 = (ASTblock) node0;

            // A block defers to its constr child; any other node type leaves end at true so the
            // walk continues.
            end = extract1st(node1.constr, constr);

        }
        return end;
    }

    /**
     * Returns the dim.expr of the first ASTdvar or ASTvar whose name equals tab, preferring the
     * left subtree of each pair. Both subtrees are searched in every case, and null means no match
     * or an unhandled node type.
     */
    ASTexpr searchRange(ASTnode node0, String tab) {
        if (node0 instanceof ASTpair) {
            ASTpair node1 = (ASTpair) node0;
            ASTexpr expr1 = searchRange(node1.left, tab);
            ASTexpr expr2 = searchRange(node1.right, tab);
            if (expr1 == null) {
                return expr2;
            } else {
                return expr1;
            }

        } else if (node0 instanceof ASTdvar) {
            ASTdvar node1 = (ASTdvar) node0;

            if (node1.name.nodelabel.equals(tab)) {
                return node1.dim.expr;
            }

            return null;

        } else if (node0 instanceof ASTvar) {
            ASTvar node1 = (ASTvar) node0;

            if (node1.name.nodelabel.equals(tab)) {
                return node1.dim.expr;
            }

            return null;

        } else {
            return null;
        }
    }

    /**
     * Copies source into destination in 512 KB chunks, creating or truncating the target. Returns
     * true only when every chunk was written; a missing file or a read or write error is printed
     * to stderr and gives false.
     */
    public static boolean copyFile(File source, File destination) {
        boolean resultat = false;
        // Declaration des flux
        java.io.FileInputStream sourceFile = null;
        try {

            destination.createNewFile();
            // Ouverture des flux
            sourceFile = new java.io.FileInputStream(source);
            destinationFile = new java.io.FileOutputStream(destination);
            // Lecture par segment de 0.5Mo 
            byte buffer[] = new byte[512 * 1024];
            int nbLecture;
            while ((nbLecture = sourceFile.read(buffer)) != -1) {
                destinationFile.write(buffer, 0, nbLecture);
            }
            // Copie réussie
            resultat = true;
        } catch (java.io.FileNotFoundException f) {
            System.err.print(f);
        } catch (java.io.IOException e) {
            System.err.print(e);
        } finally {
            // Quoi qu'il arrive, on ferme les flux
            try {
                sourceFile.close();
            } catch (Exception e) {
            }
            try {
                destinationFile.close();
            } catch (Exception e) {
            }
        }
        return resultat;
    }

    /**
     * Appends source to destination line by line. Each line is rewritten with a \n ending, so CR
     * LF endings become LF and a final line without a newline gains one. Any exception is printed
     * and gives false, possibly after some lines were already appended.
     */
    public static boolean appendFile(String source, String destination) {

        // Ouvrir le fichier en lecture; it is closed on the error path too
        try (FileInputStream fstream = new FileInputStream(source)) {
            // Créer un "Reader" pour lire les données
            DataInputStream in = new DataInputStream(fstream);
            java.io.BufferedReader br = new BufferedReader(new InputStreamReader(in));

            String strLine;

            // Read File Line By Line
            while ((strLine = br.readLine()) != null) {

                // opl_Print reopens the destination once per line.
                opl_Print(strLine + "\n", destination);
            }
            in.close();

            return true;
        } catch (Exception e) {
            System.err.println("Error: " + e.getMessage());
            return false;
        }

    }

    /**
     * The file is opened in append mode on every call, so output accumulates across calls and
     * earlier content is never truncated. IOExceptions from the write are printed and thrown.
     */
    public static void opl_Print(String texte, String dirFileName) throws IOException {
        FileWriter writer = null;

        try {
            writer = new FileWriter(dirFileName, true);
            writer.write(texte, 0, texte.length());

        } catch (IOException ex) {

            ex.printStackTrace();
            throw ex;
        } finally {

            // Closing in finally also runs when the write fails, so the handle is released before
            // the exception propagates.
            if (writer != null) {
                writer.close();
            }
        }
    }

    /**
     * Splits s at each '#', passing each piece to Tool.fusionTab with the array built so far. For
     * "x#y" the pieces are "x" and "y". A trailing '#' adds an empty last piece, as "x#" gives "x"
     * then "". An empty s never enters the loop and returns null.
     */
    public static String[] dvarTab(String s) {

        String[] dvarTab = null;
        String dvar = "";

        for (int i = 0; i < s.length(); i++) {

            if (s.charAt(i) == '#') {
                String temp[] = new String[1];
                temp[0] = dvar;
                dvarTab = Tool.fusionTab(dvarTab, temp);
                dvar = "";

            } else {
                dvar = dvar + s.charAt(i);
            }

            if (i == s.length() - 1) {
                String temp[] = new String[1];
                temp[0] = dvar;
                dvarTab = Tool.fusionTab(dvarTab, temp);
            }

        }

        return dvarTab;
    }

    /**
     * Returns true as soon as some element equals sharp; an empty array gives false. The parameter
     * shadows the sharp field.
     */
    public boolean check(int cc[], int sharp) {
        for (int i = 0; i < cc.length; i++) {
            if (cc[i] == sharp) {
                return true;
            }
        }
        return false;
    }

}
