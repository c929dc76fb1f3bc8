/*
 * Builds a forall constraint node and can list the loop-index combinations it covers by writing
 * and solving a constraint model. At construction, extractLoc walks the loop condition to collect
 * the index names into varLoc, possibly setting ordered, and an Interval is derived from the same
 * condition. filtrage then writes a model that bounds each index by that interval, forbids equal
 * indices when ordered is set, and adds the condition's filter. It runs the solver and collects
 * each solution as one row of integers.
 */
package javaapplication6.ast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javaapplication6.mparser.DeleteFile;
import javaapplication6.mparser.Driver;
import javaapplication6.mparser.Interval;
import javaapplication6.mparser.OPLsolve;
import javaapplication6.mparser.Tool;

/*consecutive : need to have ordered vector ident_dim*/
public class ASTforall extends ASTconstr implements Cloneable{
     public ASTexpr loop_condition;
     public Number nodeV;
     public ASTnode body;
     public String[] varLoc;
     public Interval interval;
     public int[][] mat = null;
     /**
      * Becomes true only when extractLoc meets a rule 21 condition; filtrage then forbids equal
      * index values.
      */
     public boolean ordered = false;
     public ASTforall(ASTexpr given_loop_condition, ASTnode given_body) throws IOException
     {
       loop_condition = given_loop_condition;
       body = given_body;
       try{
       nodeV = given_loop_condition.nodevalue;}
       catch(NullPointerException e){}
       nodelabel = "forall";
       // varLoc must be filled before filtrage is called, because its length sets both the
       // declared variables and the columns of the result matrix.
       varLoc = extractLoc(loop_condition);
       interval = new Interval(loop_condition);
        }
     String[] extractLoc(ASTexpr expr)
      {
          // Rule 15 chains index declarations: the names from expr1 come first and expr2 adds one
          // name. That name is taken from expr2.ident when set, otherwise from expr2.expr1.ident.
          // For example, an expr1 of rule 4 naming l and an expr2 naming c give Tool.fusionTab of
          // {l} and {c}.
          if(expr.rule ==15)
          {
              String[] temp;
              temp = new String[1];
              if(expr.expr2.expr1 != null)
                   temp[0] = expr.expr2.expr1.ident.nodelabel;
              if(expr.expr2.ident !=null)
                   temp[0] = expr.expr2.ident.nodelabel;
                return Tool.fusionTab(extractLoc(expr.expr1),temp);
          }
          else if (expr.rule ==4)
          {
              // A bare identifier (rule 4) contributes its own label.
              String[] temp;
              temp = new String[1];
              temp[0] = expr.ident.nodelabel;
              return temp;
          }
          else if (expr.rule ==18)
          {
              String[] temp;
              temp = new String[1];
              temp[0] = expr.expr1.ident.nodelabel;
              return temp;
          }
          else if (expr.rule ==13)
          {
              String[] temp;
              temp = new String[1];
              temp[0] = expr.expr1.ident.nodelabel;
              
              return temp;
          }
          else if (expr.rule ==21)
          {
              String[] temp;
              temp = new String[1];
              // Rule 21 reads its name the same way as rules 13 and 18, but also marks the loop as
              // ordered.
              temp[0] = expr.expr1.ident.nodelabel;
              ordered = true;
              return temp;
          }
          // Any other rule yields a single empty-string entry, so the result always has at least
          // one element.
          String[] vide = {""};
          return vide;
      }
   
     /** exemple : 1: forall l in voyage, c in ville:
       * dvar int t(v[c].duree+t[l]);
       *
       *   2: forall l in voyage:
       *      forall c in ville:
       * dvar int t(v[c].duree+t[l]);
       * donc ordered controle le cas 1 (quand il y a ::)
       */
     public int[][] filtrage(String[] varLoc,Interval interval) throws IOException
      {
           // A random number from 1 to 100000 names the model file; a file left by an earlier call
           // that drew the same number is deleted first, since every print appends.
           int lower = 1;
           int higher = 100000;
           // This local mat shadows the field mat, so the result is only returned and not stored
           // on the node. It starts with zero rows.
           int[][] mat = new int[0][];;
           // Math.random() lies in [0,1); scaling by 100000, adding 1 and truncating gives 1 to
           // 100000. For example, 0.5 gives 50001 and the file forall50001.mod.
           int rand = (int)((Math.random()*((higher+1)-lower))+lower);
           String dirFileName = "../forallOPL/forall"+rand+".mod";
           new DeleteFile(new java.io.File(dirFileName));
           // The static Driver.dirFileName is set before any output, since Driver.afficher below
           // is given no file name.
           Driver.dirFileName =dirFileName;
           Driver.opl_Print("using CP;\n\n",dirFileName);
           for (int i = 0;i<varLoc.length;i++)
           Driver.opl_Print("dvar int "+varLoc[i]+";\n",dirFileName);

           Driver.opl_Print("subject to{\n",dirFileName);
           for (int i = 0;i<varLoc.length;i++)
             {   
                   // Every index gets the same bounds; for example, dInt 1 and fInt 3 give l>=1;
                   // l<=3;.
                   Driver.opl_Print(varLoc[i]+">="+interval.dInt+"; ",dirFileName);
                   Driver.opl_Print(varLoc[i]+"<="+interval.fInt+";\n",dirFileName);
             }
           if(ordered)
           {     
               // Each pair with i<j gets a != constraint, so n indices give n(n-1)/2 lines; three
               // indices give three.
               for (int i = 0;i<varLoc.length-1;i++)   
                   for(int j =i+1;j<varLoc.length;j++)
                     Driver.opl_Print(varLoc[i]+"!="+varLoc[j]+";\n ",dirFileName);
           }
           // The filter sits at expr2.expr3.expr1 for a rule 15 chain and at expr3.expr1 for rule
           // 13. When it is absent, no extra constraint is written.
           if(loop_condition.rule ==15)
             {
                 if(loop_condition.expr2.expr3.expr1!=null)
                     {
                        Driver.afficher(loop_condition.expr2.expr3.expr1,0);
                        Driver.opl_Print(";\n",dirFileName);
                     }
                  
             }
            else if (loop_condition.rule ==13 && loop_condition.expr3.expr1!=null)
               { 
                 Driver.afficher(loop_condition.expr3.expr1,0);
                 Driver.opl_Print(";\n",dirFileName);
               }
           Driver.opl_Print("}\n",dirFileName);
          // OPL script printing every solution of the generated model
          String main = "main {\n";
          main +="var runConfig = new IloOplRunConfiguration(\"forall"+rand+".mod\");\n";
          main +="runConfig.oplModel.generate();\n";
          main +="runConfig.cp.startNewSearch();\n";
          main +="while (runConfig.cp.next()) {\n";
          main +="     writeln(\"param=\\n\"+";
          // Each solution prints a param= line followed by one value per line in varLoc order, and
          // the reader loop below depends on that layout.
          for (int i=0;i<varLoc.length;i++)
           main += "runConfig.oplModel."+varLoc[i]+"+\"\\n\"+" ;
          main +="\"\");\n }}";
          Driver.opl_Print(main, dirFileName);        
          OPLsolve oplsolve = new OPLsolve();
          oplsolve.solve(dirFileName,"",false);
           BufferedReader stdInput = new BufferedReader(new 
          InputStreamReader(oplsolve.p.getInputStream()));
          String s;
          while ((s = stdInput.readLine()) != null) {
          // On a param= marker, the next varLoc.length lines are parsed as integers into a one-row
          // matrix, which is appended to mat. Other output lines are ignored, and a missing or
          // non-integer line makes parseInt throw NumberFormatException.
          if(s.equals("param=")){
             int[][] tab = new int[1][varLoc.length];
             for(int i =0;i<varLoc.length;i++)
             { s = stdInput.readLine(); tab[0][i] = Integer.parseInt(s);}
             mat = Tool.fusionMat(mat,tab);
          }
         }    
         stdInput.close();
         // Rows are solutions and columns follow varLoc. When the solver finds no solution, the
         // zero-row matrix is returned.
         return mat;
      }  
     @Override
     public ASTtype analyze() {
       return null;
    }
     public String toString() {
        return nodelabel;
   }
   @Override
   public Object clone(){
        ASTforall node = null;
        // The condition and the body are deep-copied; the remaining fields come from super.clone.
        node = (ASTforall) super.clone();
        node.loop_condition = (loop_condition != null) ? (ASTexpr)loop_condition.clone() : null;
        node.body = (body != null) ? (ASTnode)body.clone() : null;
        return node;  
   }
}
