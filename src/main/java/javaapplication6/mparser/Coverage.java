/*
 * Turns a parsed OPL model into a coverage model. main parses the file named in args[0] through
 * run and counts the constraints in the tree. It then has ASTlabeling and Driver write label.mod,
 * and rewrites the model itself with afficher. Constraints that afficher recognises are followed
 * by a line `_tab [k]==1;`, with k taken from the shared counter tempCT, so the k-th such
 * constraint sets cell k of a 0/1 decision array. Declarations go to coverage.mod, the array
 * declaration to dvar.mod and constraints to constr.mod; the last two are appended to
 * coverage.mod, followed by an execute block listing covered and uncovered cells. All state is
 * static and every write appends, so the file deletions and resetCoverage at the start of main
 * must run before each model.
 */
package javaapplication6.mparser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javaapplication6.ast.ASTall;
import javaapplication6.ast.ASTbinary;
import javaapplication6.ast.ASTblock;
import javaapplication6.ast.ASTconstr;
import javaapplication6.ast.ASTdexpr;
import javaapplication6.ast.ASTdim;
import javaapplication6.ast.ASTdvar;
import javaapplication6.ast.ASTexe;
import javaapplication6.ast.ASTexpr;
import javaapplication6.ast.ASTfor;
import javaapplication6.ast.ASTforall;
import javaapplication6.ast.ASTfunction;
import javaapplication6.ast.ASTident;
import javaapplication6.ast.ASTifthen;
import javaapplication6.ast.ASTifthenelse;
import javaapplication6.ast.ASTin;
import javaapplication6.ast.ASTnode;
import javaapplication6.ast.ASTnumber;
import javaapplication6.ast.ASTobjective;
import javaapplication6.ast.ASTpair;
import javaapplication6.ast.ASTsetof;
import javaapplication6.ast.ASTtuple;
import javaapplication6.ast.ASTtype;
import javaapplication6.ast.ASTunary;
import javaapplication6.ast.ASTvar;
import javaapplication6.parser.Lexer;
import javaapplication6.parser.parser;

public class Coverage {
  public static ASTnode ArbreSynt[] = new ASTnode[1];
  static boolean do_debug_parse = false;
  static boolean dontPrint = false;
  /**
   * Printed by run after the file name being parsed.
   */
  public static int compt = 0;
  /**
   * Path of the model to parse; main sets it from args[0] before calling run.
   */
  public String my_args = "";
  /**
   * Target of every afficher write that names dirFileName. main points it at coverage.mod and then
   * at constr.mod, so the same branch of afficher writes to a different file depending on which
   * half of the model is being printed.
   */
  public static String dirFileName = "../test.txt";
  public static String dirFileName0 = "../coverage.mod";
  public static String dirFileName1 = "../dvar.mod";
  public static String dirFileName2 = "../constr.mod";
  /**
   * Only afficherDebutExecution writes to this file.
   */
  public static String dirFileName3 = "../execution.txt";

  public static String dirFileNameLabel = "../ASTlabeling/label.mod";
  public static String dirFileNameModele = "../modele.mod";
  public static String dirFileNameSolutions = "../solutions.dat";
  public static int num;
  /**
   * Number of _tab cells found by nombreCT, set in main.
   */
  public static int nbContraintes = 0;
  /**
   * Holds the nombreAllDiff count at first, and the alldiff and allmindistance counts together
   * once main has added them.
   */
  public static int nbAllDiff = 0;
  public static int nbAllMinDistance = 0;
  /**
   * Index of the next free _tab cell. Each tabConstr call made from afficher uses it and then
   * increments it, so cells are numbered 0, 1, 2, ... in printing order. Because it is static,
   * resetCoverage must set it back to 0 before a new model.
   */
  public static int tempCT = 0;
  public static int tempAllDiff = 0;
  /**
   * Name of the 0/1 coverage array, used both in its declaration in dvar.mod and in every `_tab
   * [k]==1;` line. The execute block built in main spells `_tab` literally, so the two must stay
   * equal.
   */
  public static String tabConstr = "_tab";
  
  

  /**
   * Needs args[0] to name the model file and num to be a valid index into Driver.ArbreSynt. Throws
   * IOException when parsing leaves no tree in that slot or when a write fails.
   */
  public static void main(String[] args, int num) throws IOException {

    File declarationsVar = new File(dirFileName0);
    File declarationsDvar = new File(dirFileName1);
    File contraintes = new File(dirFileName2);

    File label = new File(dirFileNameLabel);

    /* *
     * On fait la supprission des fichiers qui sont crées dans un premier temps.
     */
    declarationsVar.delete();
    declarationsDvar.delete();
    contraintes.delete();
    label.delete();
    // The counters are static and would otherwise carry over from a previous model, shifting every
    // _tab index.
    resetCoverage();

    // lecture du fichier avec la grammaire de OPL


    Coverage prog = new Coverage();
    prog.my_args = args[0];
    // Driver.compt gets the same slot number that the tree is read back from below.
    Driver.compt = num;
    // The slot is emptied first, so a model that cannot be read is not taken for the last one.
    Driver.ArbreSynt[num] = null;
    prog.run();
    if (Driver.ArbreSynt[num] == null)
      throw new IOException("no model read from " + args[0]);

    ASTnode ArbreMod = Driver.ArbreSynt[num];
    // Three separate walks of the same tree. nombreCT counts alldiff only when its expression has
    // rule 4, nombreAllDiff counts the alldiffs whose expression has another rule, and
    // nombreAllMinDistance counts allmindistance constraints whose own rule is not 4.
    nbContraintes = nombreCT(ArbreMod);
    nbAllDiff = nombreAllDiff(ArbreMod);//recursif
    nbAllMinDistance = nombreAllMinDistance(ArbreMod);
    System.out.println("NOMBRE CONTRAINTES -------------------   = "+nbContraintes);
    System.out.println("NOMBRE ALLDIFF     -------------------   = "+nbAllDiff);
    System.out.println("NOMBRE ALLDIFF     -------------------   = "+nbAllMinDistance);
    // From here nbAllDiff holds the alldiff and allmindistance counts together. For example, with
    // 3 plain constraints, 1 alldiff and 2 allmindistance, nbAllDiff becomes 3 and nbConstr below
    // becomes 3 + 3 = 6.
    nbAllDiff = nbAllDiff+nbAllMinDistance;
  
    /**appel du labelling*/
    ASTlabeling labeling = new ASTlabeling();
    // ASTlabeling receives the same tree and slot number, before afficher prints that tree.
    labeling.labeling(ArbreMod, num);// label.mod
    

    /**Ecriture du modele dans le fichier label.mod via Driver*/
      Driver.dirFileName = dirFileNameLabel;
      // label.mod starts with the CP header; Driver.afficher then appends the model, and a closing
      // brace is appended after it.
      opl_Print("using CP;"+'\n'+'\n', Driver.dirFileName);
      
      /**  We start "afficher" in label.mod  */
      Driver.afficher(ArbreMod, 0);
      opl_Print('\n'+"}", Driver.dirFileName);

      // Total number of _tab cells; the array is declared over 0..nbConstr-1.
      int nbConstr = nbAllDiff + nbContraintes;

    afficherUsingCP(dirFileName0);
    // With no constraints the range would be 0..-1, so no declaration is written.
    if(nbConstr>=1)
    afficherDvarCover(dirFileName1, nbConstr-1, tabConstr, true);

    // les fichiers dvar.mod et constr.mod sont ajoutés à coverage.mod
    ASTpair ArbrePair = (ASTpair) ArbreMod;
    // The top node is cast to ASTpair, with the declarations on its left and the constraints on
    // its right; any other top node makes the cast throw ClassCastException.
    dirFileName = dirFileName0;
    afficher(ArbrePair.left,0);       //on affiche les types de données dans dirFileName0: Coverage.mod
    dirFileName = dirFileName2;
    // tempCT counts up from 0 during this walk, so the k-th `_tab [k]==1;` line matches cell k
    // declared in dvar.mod.
    afficher(ArbrePair.right,0);     //on affiche les contraintes dans dirFileName2: Constr.mod

    // on ajoute dvar.mod puis constr.mod à coverage.mod
    appendFile(declarationsDvar, declarationsVar);
    appendFile(contraintes, declarationsVar);

    // Builds an OPL script block that prints the 1-based numbers of cells equal to 1 after
    // `ctCouvertes:` and of all other cells after `ctNonCouvertes:`, then `:fin`. Example: with
    // nbConstr 3 and _tab = [1,0,1], it prints 1 and 3 as covered and 2 as uncovered.
    String display = ""+'\n';
            display += "execute {"+'\n';
            display += "            write(\"result:\"+\"\\n\\n\");"+'\n';
            display += "            write(\"ctCouvertes:\"+\"\\n\");"+'\n';
            display += "          for (var j = 0; j <="+(nbConstr-1)+"; j++) {"+'\n';
            display += "           if(_tab[j]==1) write((j+1)+\"\\n\");"+'\n';
            display += "          }";
            display += "            write(\"ctNonCouvertes:\"+\"\\n\");"+'\n';
            display += "          for (var i = 0; i <="+(nbConstr-1)+"; i++) {"+'\n';
            display += "           if(_tab[i]!=1) write((i+1)+\"\\n\");"+'\n';
            display += "          }";
            display += "            write(\":fin\"+\"\\n\\n\");"+'\n';
            display += "          }";

            // Appended after the copied dvar and constraint text, so this block ends coverage.mod.
            opl_Print(display, dirFileName0);

      }
  
  /**
   * Starts an execute block in execution.txt whose write call is left open with a trailing '+', so
   * later text can be joined to it.
   */
  static void afficherDebutExecution()throws IOException{
      opl_Print("\n", dirFileName3);
      opl_Print("\nexecute{\n",dirFileName3);
      opl_Print("write(\"beginParam>>>\\n\"+",dirFileName3);
    }
  
  /**
   * Appends the opening of a subject to block to the file in dirFileName2.
   */
  static void afficherSubjectTo(String dirFileName)throws IOException{
      opl_Print("\nsubject to {\n",dirFileName2);
    }
    static void afficherUsingCP(String dir)throws IOException{
      opl_Print("\nusing CP;\n",dir);
    }
  /**
   * Declares the coverage array over 0..indiceSup; with mutex each cell is restricted to 0..1.
   * Example: ("dvar.mod", 5, "_tab", true) writes `dvar int _tab[0..5] in 0..1;`.
   */
  static void afficherDvarCover(String dirDvar, int indiceSup, String nomDVar, boolean mutex) throws IOException {
        if (mutex) {
            opl_Print("dvar int "+nomDVar+"["+"0.."+indiceSup+"] in 0..1;\n", dirDvar);
        } else {
            opl_Print("dvar int "+nomDVar+"["+"0.."+indiceSup+"];\n", dirDvar);
        }
    }

  /**
   * Appends `name [indice]==flag;`, for example `_tab [2]==1;` for indice 2 and flag 1. A negative
   * index writes nothing to the file and only prints a message on the console.
   */
  static void tabConstr(String file,String nomDvar, int indice, int flag) throws IOException{ // version pour allDiff et toute contrainte
      if(indice> -1){
        opl_Print(nomDvar+" ["+indice+"]"+"=="+flag+";\n", file);
      }
      else System.out.println("error : _tab["+indice+"] dosn't exist");

    }

  /**
   * Returns an empty string for any input.
   */
  static String StringAllDiff(ASTconstr node1,String dVar) throws IOException {
    return "";
  }
  
  /**
   * Counts the constraints that take one _tab cell in nombreCT. An alldiff is counted here only
   * when its expression has rule 4, and the remaining alldiffs are counted by nombreAllDiff. Any
   * other constraint with rule 0 counts 1.
   */
  public static int nombreCT(ASTnode node){
    if(node==null) return 0;
    else if(node instanceof ASTforall){
      ASTforall ArbreMod = (ASTforall)node;
        return nombreCT(ArbreMod.body);
    }
    else if(node instanceof ASTifthen){
      // Only the then branch is walked.
      ASTifthen  ArbreMod = (ASTifthen)node;
        return nombreCT(ArbreMod.statementif);
    }
    else if(node instanceof ASTifthenelse){
      ASTifthenelse  ArbreMod = (ASTifthenelse)node;
        return nombreCT(ArbreMod.statementelse)+nombreCT(ArbreMod.statementif);
    }
    else if(node instanceof ASTpair){
      // Both halves of a pair are summed.
      ASTpair  ArbreMod = (ASTpair)node;
        return nombreCT(ArbreMod.left)+nombreCT(ArbreMod.right);
    }
    else if(node instanceof ASTblock){
      ASTblock  ArbreMod = (ASTblock)node;
        return nombreCT(ArbreMod.constr);
    }
    else if(node instanceof ASTconstr){
      ASTconstr  ArbreMod = (ASTconstr)node;
      // A constraint with constr2 is a sequence of two constraints, and one with a label wraps
      // constr1. Otherwise the leaf is classified first by nodelabel and then by rule.
      if(ArbreMod.constr2 != null)
        return nombreCT(ArbreMod.constr1)+nombreCT(ArbreMod.constr2);
      else if(ArbreMod.label != null)
        return nombreCT(ArbreMod.constr1);
      else {
        // An alldiff counts here only when its expression has rule 4, the identifier form in
        // afficher's ASTexpr switch. An allmindistance counts here only when the constraint itself
        // has rule 4. When neither test returns, control goes on to the remaining checks.
        if(ArbreMod.nodelabel.equals("alldiff") && ArbreMod.expr.rule==4)
            return 1;
            if(ArbreMod.nodelabel.equals("allmindistance") && ArbreMod.rule==4)
            return 1;
        else if(ArbreMod.nodelabel.equals("allowed"))
          return 1;
        else if(ArbreMod.nodelabel.equals("forbidden"))
          return 1;
        else if(ArbreMod.nodelabel.equals("inverse"))
          return 1;
        else if(ArbreMod.nodelabel.equals("pack"))
         return 1;
        else
          switch(ArbreMod.rule){
            case 0:
                return 1;
            case 1:
                return nombreCT(ArbreMod.constr1);
          }
      }
    }
    return 0;
  }

  /**
   * Counts the alldiff constraints whose expression rule is not 4, the ones the alldiff test in
   * nombreCT skips. It walks the same node kinds as nombreCT.
   */
  public static int nombreAllDiff(ASTnode node){
    if(node==null) return 0;
    else if(node instanceof ASTforall){
      ASTforall ArbreMod = (ASTforall)node;
        return nombreAllDiff(ArbreMod.body);
    }
    else if(node instanceof ASTifthen){
      ASTifthen  ArbreMod = (ASTifthen)node;
        return nombreAllDiff(ArbreMod.statementif);
    }
    else if(node instanceof ASTifthenelse){
      ASTifthenelse  ArbreMod = (ASTifthenelse)node;
        return nombreAllDiff(ArbreMod.statementelse)+nombreAllDiff(ArbreMod.statementif);
    }
    else if(node instanceof ASTpair){
      ASTpair  ArbreMod = (ASTpair)node;
        return nombreAllDiff(ArbreMod.left)+nombreAllDiff(ArbreMod.right);
    }
    else if(node instanceof ASTblock){
      ASTblock  ArbreMod = (ASTblock)node;
        return nombreAllDiff(ArbreMod.constr);
    }
    else if(node instanceof ASTconstr){
      ASTconstr  ArbreMod = (ASTconstr)node;
      if(ArbreMod.constr2 != null)
        return nombreAllDiff(ArbreMod.constr1)+nombreAllDiff(ArbreMod.constr2);
      else if(ArbreMod.label != null)
        return nombreAllDiff(ArbreMod.constr1);
      else {
        // Every other leaf constraint adds 0, unless its rule 1 wraps another constraint.
        if(ArbreMod.nodelabel.equals("alldiff") && ArbreMod.expr.rule!=4)
            return 1;
        else
          switch(ArbreMod.rule){
            case 1:
                return nombreAllDiff(ArbreMod.constr1);
          }
      }
    }
    return 0;
  }

   /**
    * Counts the allmindistance constraints whose own rule is not 4, the ones the allmindistance
    * test in nombreCT skips; main adds this count into nbAllDiff.
    */
   public static int nombreAllMinDistance(ASTnode node){
    if(node==null) return 0;
    else if(node instanceof ASTforall){
      ASTforall ArbreMod = (ASTforall)node;
        return nombreAllMinDistance(ArbreMod.body);
    }
    else if(node instanceof ASTifthen){
      ASTifthen  ArbreMod = (ASTifthen)node;
        return nombreAllMinDistance(ArbreMod.statementif);
    }
    else if(node instanceof ASTifthenelse){
      ASTifthenelse  ArbreMod = (ASTifthenelse)node;
        return nombreAllMinDistance(ArbreMod.statementelse)+nombreAllMinDistance(ArbreMod.statementif);
    }
    else if(node instanceof ASTpair){
      ASTpair  ArbreMod = (ASTpair)node;
        return nombreAllMinDistance(ArbreMod.left)+nombreAllMinDistance(ArbreMod.right);
    }
    else if(node instanceof ASTblock){
      ASTblock  ArbreMod = (ASTblock)node;
        return nombreAllMinDistance(ArbreMod.constr);
    }
    else if(node instanceof ASTconstr){
      ASTconstr  ArbreMod = (ASTconstr)node;
      if(ArbreMod.constr2 != null)
        return nombreAllMinDistance(ArbreMod.constr1)+nombreAllMinDistance(ArbreMod.constr2);
      else if(ArbreMod.label != null)
        return nombreAllMinDistance(ArbreMod.constr1);
      else {
            if(ArbreMod.nodelabel.equals("allmindistance") && ArbreMod.rule!=4)
            return 1;
            else
          
          switch(ArbreMod.rule){
            case 1:
                return nombreAllMinDistance(ArbreMod.constr1);
          }
      }
    }
    return 0;
  }
  
  /**
   * Writes the OPL text of a subtree by appending through opl_Print, and claims a _tab cell with
   * tabConstr after each constraint form it recognises. Most text goes to the file in dirFileName.
   * If-then frames, a block's closing brace and the forall headers of alldiff and allmindistance
   * go to dirFileName2, and ASTvar declarations go to dirFileName0. A null or unlisted node only
   * prints a console message.
   */
  static void afficher(ASTnode arbreSynt, int profondeur) throws IOException {
    ASTnode noeud = arbreSynt;

    if (noeud instanceof ASTpair){
      ASTpair arbreMod = (ASTpair) noeud;
        // Left before right keeps the text in source order, and the _tab numbering in that same
        // order.
        afficher(arbreMod.left, profondeur);      
        afficher(arbreMod.right, profondeur);
        
    } else if (noeud instanceof ASTall){
        ASTall arbreMod = (ASTall) noeud;
        // The OPLexpr constructor does the printing of an ASTall node, writing to the current
        // target file.
        OPLexpr newOplExpr = new OPLexpr(arbreMod, dirFileName);
      }
    else if (noeud instanceof ASTbinary) {
        
      ASTbinary arbreMod = (ASTbinary) noeud;
      // For op 7 or 9 the output is: the left operand, `)`, `{`, then a `_tab [k]==1;` line that
      // claims the next cell, then the operator text produced below, and finally `}` with a
      // newline.
      if(arbreMod.op==9 || arbreMod.op==7){  // le cas && et ||

        afficher(arbreMod.left,profondeur);
        opl_Print(")", dirFileName);
        opl_Print("{", dirFileName);
        tabConstr(dirFileName, tabConstr, tempCT, 1);
        tempCT++;
      }
      
      // Rule 1 is infix: left, operator label, right. Any other rule puts the label before the
      // parenthesised left operand and then prints the right operand. Example: label "abs" with
      // left x and no right gives `abs(x)`, and the null right only prints "Noeud terminal" on the
      // console.
      if (arbreMod.rule==1 ) {
        afficher(arbreMod.left, profondeur);
        opl_Print(arbreMod.nodelabel, dirFileName);
        afficher(arbreMod.right, profondeur);
      }
      else {
        opl_Print(arbreMod.nodelabel, dirFileName);
        opl_Print("(", dirFileName);
        afficher(arbreMod.left, profondeur);
        opl_Print(")", dirFileName);
        afficher(arbreMod.right, profondeur);
      }

      if(arbreMod.op==9 || arbreMod.op==7){
        opl_Print("}\n", dirFileName); // le cas  && et ||
      }

    } else if (noeud instanceof ASTdexpr) {
      ASTdexpr arbreMod = (ASTdexpr) noeud;

      System.out.println("decision expression");
      new OPLvar(arbreMod, dirFileName);

    }
    else if(noeud instanceof ASTdvar){
      ASTdvar arbreMod = (ASTdvar) noeud;

      System.out.println("decision variable");
      new OPLvar(arbreMod, dirFileName);

    }
    else if (noeud instanceof ASTforall) {
      ASTforall arbreMod = (ASTforall) noeud;
      // The loop condition goes between `forall(` and `){`, and the body is printed once inside
      // the braces.
      opl_Print("forall(", dirFileName);

          afficher(arbreMod.loop_condition, profondeur);
      opl_Print("){\n", dirFileName);

      System.out.println("forall expression");

      afficher(arbreMod.body, profondeur);
      opl_Print("}\n", dirFileName);
    }
    else if (noeud instanceof ASTfunction) {     // le cas f.load(s,p1,p2,....)
      ASTfunction arbreMod = (ASTfunction) noeud;
      // Prints `name( expr )`, with spaces inside the parentheses.
      afficher(arbreMod.name, profondeur);
      opl_Print("( ", dirFileName);
      afficher(arbreMod.expr, profondeur);
      opl_Print(" )", dirFileName);
    } 
    else if (noeud instanceof ASTident){
      ASTident arbreMod = (ASTident) noeud;
      opl_Print(arbreMod.nodelabel, dirFileName);
    }  
    else if (noeud instanceof ASTifthen) {
      ASTifthen arbreMod = (ASTifthen) noeud;
      // The if frame goes to dirFileName2 while the condition and branch go to dirFileName. The
      // two are the same file only while dirFileName is constr.mod, as it is for the right half of
      // the model in main.
      opl_Print("if (", dirFileName2);
      afficher(arbreMod.condition, profondeur);
      opl_Print("){\n", dirFileName2);
      afficher(arbreMod.statementif, profondeur);
      opl_Print(" }\n", dirFileName2);
    } 
    else if (noeud instanceof ASTifthenelse) {
      ASTifthenelse arbreMod = (ASTifthenelse) noeud;
      // Unlike if-then, every part of if-then-else goes to dirFileName.
      opl_Print("if (", dirFileName);
      afficher(arbreMod.condition, profondeur);
      opl_Print("){\n", dirFileName);
      afficher(arbreMod.statementif, profondeur);
      opl_Print(" } else {\n", dirFileName);
      afficher(arbreMod.statementelse, profondeur);
      opl_Print("}\n", dirFileName);
    } 
    else if (noeud instanceof ASTin) {          // le cas IN
      ASTin arbreMod = (ASTin) noeud;
      // Without expr2 only ` in expr1` is printed, and the left side is not printed here. With
      // expr2 the form is `expr1 in expr2`, followed by `: filter` when a filter is present.
      if(arbreMod.expr2==null )    //du type IN (i in 1..n) ou IN {ordered b}
      {
        opl_Print(" in ", dirFileName);
        afficher(arbreMod.expr1, profondeur);
      }
      else{
        afficher(arbreMod.expr1, profondeur);
        opl_Print(" in ", dirFileName);
        afficher(arbreMod.expr2, profondeur);

        if (arbreMod.filter != null) {
          opl_Print(": ", dirFileName);
          afficher(arbreMod.filter, profondeur);
        }
      }
    } 
    else if (noeud instanceof ASTobjective) {
      ASTobjective arbreMod = (ASTobjective) noeud;
      // Objective 1 prints minimize; any other value prints maximize.
      if(arbreMod.objective == 1)
        opl_Print("minimize ", dirFileName);
      else
        opl_Print("maximize ", dirFileName);

      afficher(arbreMod.expression, profondeur);
      opl_Print(";\n", dirFileName);   //Important de prendre en compte le ";"
    } 
    else if (noeud instanceof ASTsetof) {
      ASTsetof arbreMod = (ASTsetof) noeud;
      // Rules 1 to 4 choose between `setof (T)`, `{T}` and the same forms with a modifier label in
      // front. Any other rule prints no header, and the type node is then printed in every case.
      switch (arbreMod.rule) {
        case 1:
          opl_Print("setof" + " (" + arbreMod.type.nodelabel + ") ", dirFileName);
          break;
        case 2:
          opl_Print("{", dirFileName);
          opl_Print(arbreMod.type.nodelabel, dirFileName);
          opl_Print("} ", dirFileName);
          break;
        case 3:
          opl_Print(arbreMod.modifier.nodelabel + " setof" + "(" + arbreMod.type.nodelabel + ") ", dirFileName);
          break;
        case 4:
          opl_Print(arbreMod.modifier.nodelabel + " {" + arbreMod.type.nodelabel + "} ", dirFileName);
          break;
      }
      afficher(arbreMod.type, profondeur);
    } 
    else if (noeud instanceof ASTtuple) {
      ASTtuple arbreMod = (ASTtuple) noeud;

      // Prints `tuple Name {`, the components, then a closing brace.
      opl_Print("tuple ", dirFileName);
      opl_Print(arbreMod.name.nodelabel+" {\n",dirFileName);
      afficher(arbreMod.component, profondeur);
      opl_Print("} \n", dirFileName);
    } 
    else if (noeud instanceof ASTnumber) {
      ASTnumber arbreMod = (ASTnumber) noeud;
      opl_Print(arbreMod.nodelabel, dirFileName);
    }   
    else if( noeud instanceof ASTtype){
      // Only a console message; nothing is written to the file.
      System.out.println("type");
    }   
    else if(noeud instanceof ASTunary) {
      // Prefix operator: the label, then the operand, with no space between them.
      ASTunary arbreMod = (ASTunary) noeud;
      opl_Print(arbreMod.nodelabel,dirFileName);
      afficher(arbreMod.child, profondeur);
    } 
    else if(noeud instanceof ASTdim) {
      ASTdim arbreMod = (ASTdim) noeud;
      // Up to two index brackets. Nothing is written when expr is null, even if expr2 is set.
      if(arbreMod.expr!=null){
        opl_Print("[ ", dirFileName);
        afficher(arbreMod.expr, profondeur);
        opl_Print(" ]", dirFileName);
        if(arbreMod.expr2!=null){
          opl_Print("[ ", dirFileName);
          afficher(arbreMod.expr2, profondeur);
          opl_Print(" ]", dirFileName);
        }
      }
    }
    else if(noeud instanceof ASTvar){
      ASTvar arbreMod = (ASTvar) noeud;

      // Always written to dirFileName0, whatever the current target is.
      OPLvar opVar = new OPLvar(arbreMod,dirFileName0);
    }
    else if(noeud instanceof ASTexpr){
      ASTexpr arbreMod = (ASTexpr) noeud;
      // Each rule selects one OPL form, and rules outside 1..21 print nothing. Examples: rule 3
      // prints `a..b`, rule 6 `id[ e ]`, rule 8 `{ a | b }` and rule 12 `< e >`.
      switch(arbreMod.rule)
      {
        case 1: 
              opl_Print("( ", dirFileName);
              afficher(arbreMod.expr1,profondeur);
              opl_Print(" )", dirFileName);
              break;
        case 2:
                afficher(arbreMod.expr1,profondeur);
                // Conditional form `c ?a: b`.
                opl_Print(" ?", dirFileName);
                afficher(arbreMod.expr2, profondeur);
                opl_Print(": ",dirFileName);
                afficher(arbreMod.expr3, profondeur);
                break;
        case 3:
                afficher(arbreMod.expr1,profondeur);
                opl_Print("..",dirFileName);
                afficher(arbreMod.expr2, profondeur);
                break;
        case 4:
                afficher(arbreMod.ident, profondeur);
                break;
        case 5:
                afficher(arbreMod.expr1,profondeur);
                opl_Print(".",dirFileName);
                afficher(arbreMod.ident, profondeur);
                break;
        case 6:
                afficher(arbreMod.ident, profondeur);
                opl_Print("[ ",dirFileName);
                afficher(arbreMod.expr1, profondeur);
                opl_Print(" ]", dirFileName);
                break;
        case 7:
                afficher(arbreMod.number, profondeur);
                break;
        case 8:
                opl_Print("{ ", dirFileName);
                afficher(arbreMod.expr1, profondeur);
                opl_Print(" | ",dirFileName);
                afficher(arbreMod.expr2,profondeur);
                opl_Print(" }",dirFileName);
                break;
        case 9:
                opl_Print("{ ", dirFileName);
                afficher(arbreMod.expr1, profondeur);
                opl_Print(" : ",dirFileName);
                afficher(arbreMod.expr2,profondeur);
                afficher(arbreMod.expr3,profondeur);
                opl_Print(" }",dirFileName);
                break;
        case 10:
                opl_Print("{ ", dirFileName);
                afficher(arbreMod.expr1, profondeur);
                opl_Print(" }",dirFileName);
                break;
        case 11:
                opl_Print("[ ", dirFileName);
                afficher(arbreMod.expr1,profondeur);
                opl_Print(" ]",dirFileName);
                break;
        case 12:
                opl_Print("< ",dirFileName);
                afficher(arbreMod.expr1,profondeur);
                opl_Print(" >",dirFileName);
                break;
        case 13:
                afficher(arbreMod.expr1,profondeur); // pas plus précis parce que rarement utilisé
                opl_Print(" in ",dirFileName);
                afficher(arbreMod.expr2,profondeur);
                afficher(arbreMod.expr3,profondeur);
                break;
        case 14:  // ordered {setOfInt} ici cela concerne setOfint ++
              opl_Print("ordered ", dirFileName);
              afficher(arbreMod.expr1,profondeur);
            break;
        case 15:
               afficher(arbreMod.expr1,profondeur);
               opl_Print(", ", dirFileName);
               afficher(arbreMod.expr2, profondeur);
            break;
        case 16:
              opl_Print(" : ",dirFileName);
              afficher(arbreMod.expr1,profondeur);
              break;
        case 17:
              opl_Print(" | ",dirFileName);
              afficher(arbreMod.expr1,profondeur);
              break;
        case 18:
              afficher(arbreMod.expr1,profondeur);
              opl_Print("[", dirFileName);
              afficher(arbreMod.expr2, profondeur);
              opl_Print("] ", dirFileName);// 1ere approche
              break;
        case 19:
              opl_Print("\"", dirFileName);
              afficher(arbreMod.ident, profondeur);
              opl_Print("\"", dirFileName);// 1ere approche
              break;
        case 20:                      //allBetween 7 1 5 7 1 2 votre cas(nodelabel+expr2=valeur à controler min+expr3 max)
                // Prints `all`, then expr1, then expr2 in parentheses, then expr3.
                opl_Print("all", dirFileName);
                afficher(arbreMod.expr1, profondeur);
                opl_Print("(", dirFileName);
                afficher(arbreMod.expr2, profondeur);
                opl_Print(")", dirFileName);
                afficher(arbreMod.expr3, profondeur);
            break;
        case 21: // ordered {setOfInt}
                opl_Print("ordered ", dirFileName);
                afficher(arbreMod.expr1,profondeur);
           break;

      }
    }
    else if(noeud instanceof ASTconstr){
      ASTconstr arbreMod = (ASTconstr) noeud;
         
          // Rule 0 is a leaf constraint, and its cell line is written first. Rule 2 prints
          // `expr2=constr1`. The label, sequence and nodelabel checks below still run for every
          // rule.
          switch(arbreMod.rule){
            case 0:
                tabConstr(dirFileName, tabConstr, tempCT, 1);
                tempCT++;
                break;
            case 1:
                afficher(arbreMod.constr1, profondeur);
                break;
              case 2:
                afficher(arbreMod.expr2, profondeur);
                opl_Print("=",dirFileName);
                afficher(arbreMod.constr1,profondeur);
                break;
          }
      // A label prints as `label:` followed by constr1.
      if(arbreMod.label != null){
        afficher(arbreMod.label, profondeur);
        opl_Print(":",dirFileName);
        afficher(arbreMod.constr1, profondeur);
      }
      else if (arbreMod.constr2 != null) {
        afficher(arbreMod.constr1, profondeur);
        opl_Print("\n",dirFileName);  // Chaque contrainte en une ligne pour le labelling
        afficher(arbreMod.constr2, profondeur);
      }
      else {
        // For alldiff and allmindistance only a forall(...) header over expr.expr2 is written, to
        // dirFileName2, followed by a cell line. allowed, forbidden, inverse and pack produce only
        // a cell line.
        if(arbreMod.nodelabel.equals("alldiff")){
          opl_Print("forall(", dirFileName2);
          afficher(arbreMod.expr.expr2,profondeur);
          opl_Print(")\n",dirFileName2);
          tabConstr(dirFileName, tabConstr, tempCT, 1);
          tempCT++;
        }
        else if(arbreMod.nodelabel.equals("allmindistance")){
          opl_Print("forall(",dirFileName2);
          afficher(arbreMod.expr.expr2, profondeur);
          opl_Print(")\n",dirFileName2);
           tabConstr(dirFileName, tabConstr, tempCT, 1);
          tempCT++;
        }
        else if(arbreMod.nodelabel.equals("allowed")){
          tabConstr(dirFileName, tabConstr, tempCT, 1);
          tempCT++;
        }
        else if(arbreMod.nodelabel.equals("forbidden")){
          tabConstr(dirFileName, tabConstr, tempCT, 1);
          tempCT++;
        }
        else if(arbreMod.nodelabel.equals("inverse")){
          tabConstr(dirFileName, tabConstr, tempCT, 1);
          tempCT++;
        }
        else if(arbreMod.nodelabel.equals("pack")){
         tabConstr(dirFileName, tabConstr, tempCT, 1);
          tempCT++;
        }
      }
    }
    else if (noeud instanceof ASTblock) {
      ASTblock arbreMod = (ASTblock) noeud;
      // The opening goes to dirFileName and the closing brace to dirFileName2, which is the same
      // file when the block sits in the right half printed by main.
      opl_Print("subject to{\n",dirFileName);
      afficher (arbreMod.constr,profondeur);
      opl_Print("\n", dirFileName);
      opl_Print("}",dirFileName2);
    }
    else if (noeud instanceof ASTexe) {
      ASTexe arbreMod = (ASTexe) noeud;
      opl_Print("execute ", dirFileName);

      // With rule 1 the execute block is followed by its ident.
      if(arbreMod.rule==1)
        afficher(arbreMod.ident, 0);
      opl_Print(" {\n",dirFileName);
      afficher(arbreMod.exeblock, 0);
      opl_Print(" };\n",dirFileName);
    }
    else if (noeud instanceof ASTfor) {    // le cas for (var i = ...; ...; i++/i--)
      ASTfor arbreMod = (ASTfor) noeud;
      // Emits `for( var i= start; cond; i++ ){ body }`. Rule 1 picks ++ and any other rule picks
      // --.
      opl_Print("for( var ", dirFileName);

        afficher(arbreMod.expr1, 0);
        opl_Print("= ",dirFileName);
        afficher(arbreMod.expr2, 0);
        opl_Print("; ", dirFileName);
        afficher(arbreMod.expr3, 0);
        opl_Print("; ", dirFileName);
        afficher(arbreMod.expr4, 0);
        if(arbreMod.rule==1)
          opl_Print("++", dirFileName);
        else
           opl_Print("--", dirFileName);

      opl_Print(" ){\n", dirFileName);
      afficher(arbreMod.constr,0);
      
      opl_Print(" }\n",dirFileName);
    }
    else
        System.out.println("Noeud terminal");
    return;
  }
 
  /**
   * Parses the file named in my_args. The parser is expected to leave its tree in
   * Driver.ArbreSynt. Parse errors are only printed and never thrown; main then finds no tree.
   */
  public void run() {
    // open the file
    String file = "";
    file = my_args;

    System.out.println("parsing [" + file + "]"+Coverage.compt);

    // run the parser, making sure it doesn't crash!
    try {
      // Failure to open the file is printed and run returns, so main finds no tree and throws.
      FileReader fr = new FileReader(new File(file));
      Lexer mylexer = new Lexer(fr);
      parser my_parser = new parser(mylexer, file);
      try {
        // debug_parse is the tracing variant of parse.
        if (do_debug_parse) {
          my_parser.debug_parse();
        } else {
          my_parser.parse();
        }
            System.out.println("Pass 2");

        System.out.println("ICI\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\r et ici");

        if (my_parser.hasFailed()) {

        } else {
          System.out.println("Parsing Completed Successfully.");
        }

      } catch (Error e) {
            // Error is caught as well as Exception, so a parser failure does not end the program.
            // It is printed, and main then finds the slot empty.
            System.out.println("error(1) was:" + e.toString());
      } catch (Exception ex){
            System.out.println("error(2) was:" + ex.toString());
      }
      fr.close();

    } catch (IOException e) {
      e.printStackTrace();
    }
    }

 /**
  * Each call reopens the file in append mode and closes it again, so the text goes to the end of
  * whatever the file already holds. An IOException while writing is printed and thrown to the
  * caller.
  */
 public static void opl_Print(String texte,String dirFileName) throws IOException {
      FileWriter fichierSortie = null;

     try {
      // The true argument opens the file in append mode, so nothing is ever truncated here; this
      // is why main deletes the output files first.
      fichierSortie = new FileWriter(dirFileName,true);

      fichierSortie.write(texte, 0, texte.length());
    } catch (IOException e) {
      e.printStackTrace();
      throw e;
    } finally {
      // On ferme le fichier dans tous les cas
      if (fichierSortie != null)
        fichierSortie.close();
    }
  }
 
  /**
   * @param source le fichier source.
   * @param destination le fichier destinataire, en mode append.
   * @return true si l'opération s'est déroulée sans erreur.
   */
  public static boolean appendFile(File source, File destination) {
    // Stays false unless the whole source has been copied.
    boolean resultat = false;
    FileInputStream sourceFile = null;
    FileOutputStream destinationFile = null;

    try {
      // Lecture du fichier source.
      sourceFile = new FileInputStream(source);

      // Ecriture dans le fichier destination.
      // true comme argument supplémentaire pour le mode append.
      destinationFile = new FileOutputStream(destination, true);

      // Lecture par segment de 0.5Mo.
      byte buffer[] = new byte[512 * 1024];
      int nbLecture;

      // read returns -1 at end of file. Only the nbLecture bytes actually read are written, since
      // the last chunk is usually shorter than the 524288-byte buffer.
      while ((nbLecture = sourceFile.read(buffer)) != -1) {
        destinationFile.write(buffer, 0, nbLecture);
      }
      // Copie réussie.
      resultat = true;
    } catch (FileNotFoundException f) {
    } catch (IOException e) {
    } finally {
      // If the source could not be opened, both streams are still null, so each close throws
      // NullPointerException and the catch swallows it. The result then stays false.
      try {
        sourceFile.close();
      } catch (Exception e) {// Le flux n'a pas pu être fermé.
      }

      try {
            destinationFile.close();
      } catch (Exception ex){
      }
    }
    return resultat;
  }
 
  /**
   * Sets the counters back to 0 so the _tab numbering of a new model starts at cell 0; compt and
   * num keep their values.
   */
  public static void resetCoverage(){
    nbAllDiff=0;
    nbAllMinDistance=0;
    tempCT=0;
    tempAllDiff=0;
    nbContraintes=0;
  }
}
