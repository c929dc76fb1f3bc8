/*
 * Writes one declaration of a model file as text: a data variable, a decision variable (dvar) or a
 * decision expression (dexpr), chosen by the constructor called. Each constructor points
 * Driver.dirFileName at the target file before calling Driver.afficher for sub-trees. Keywords and
 * punctuation are written through opl_Print, which appends to the same path, so pieces follow call
 * order. Each declaration ends with a semicolon and a newline.
 */
package javaapplication6.mparser;

import java.io.FileWriter;
import java.io.IOException;

import javaapplication6.ast.ASTdexpr;
import javaapplication6.ast.ASTdvar;
import javaapplication6.ast.ASTsetof;
import javaapplication6.ast.ASTvar;

public class OPLvar {
    public String dirFileName ="../oplTestFile/root.txt";

    public OPLvar(ASTvar variable, String given_dir)throws IOException{

        dirFileName = given_dir;
        Driver.dirFileName = dirFileName;

        // A setof type is printed whole by Driver.afficher, a type labelled data prints no type
        // word, and any other type prints its label and a space.
        if(variable.type.nodelabel.compareTo("setof")==0)
        {
            ASTsetof setof=(ASTsetof)variable.type;
            Driver.afficher(setof,0);}
        else
        if(variable.type.nodelabel.compareTo("data")!=0) opl_Print(variable.type.nodelabel+" ",dirFileName);
        
        Driver.afficher(variable.name, 0);
        Driver.afficher(variable.dim, 0);
        if (variable.ref!=null) Driver.afficher(variable.ref, 0);
        // An initialiser is written as "= " followed by the expression. Without one, rule 3 writes
        // "=..." and other rules write nothing before the semicolon; an int n with rule 3 and no
        // expression gives "int ", the name, "=..." and ";".
        if (variable.expr!=null){
            opl_Print("= ",dirFileName);
            Driver.afficher(variable.expr, 0);
        }
        else{
        if (variable.rule==3) opl_Print("=...",dirFileName);

        }
        
        opl_Print(";\n",dirFileName);

    }

    public OPLvar(ASTdvar dvar, String given_Dir)throws IOException{
        dirFileName = given_Dir;
        Driver.dirFileName = dirFileName;

        opl_Print("dvar ",dirFileName);
        opl_Print(dvar.type.nodelabel+" ",dirFileName);
        Driver.afficher(dvar.name, 0);
        Driver.afficher(dvar.dim, 0);
        if (dvar.ref!=null) Driver.afficher(dvar.ref, 0);
        // The range, when present, comes after the dimensions and any reference, and before any
        // initialiser.
        if (dvar.range!=null){
            Driver.afficher(dvar.range, 0);
        }
        if (dvar.expr!=null)
        {
            opl_Print("= ",dirFileName);
            Driver.afficher(dvar.expr, 0);
        }
        opl_Print(";\n",dirFileName);
    }

    public OPLvar(ASTdexpr dexpr, String given_Dir)throws IOException{
        dirFileName = given_Dir;
        Driver.dirFileName = dirFileName;

        opl_Print("dexpr ",dirFileName);
        // A built-in type is written as its label; a user-defined type is printed through
        // Driver.afficher.
        if(dexpr.type.isUserDefined()==false) opl_Print(dexpr.type.nodelabel+" ",dirFileName);
        else Driver.afficher(dexpr.type, 0);
        Driver.afficher(dexpr.name, 0);
        Driver.afficher(dexpr.dim, 0);
        if (dexpr.ref!=null) Driver.afficher(dexpr.ref, 0);
        opl_Print("= ",dirFileName);
        // A dexpr always writes "= " and its expression.
        Driver.afficher(dexpr.expr, 0);
        opl_Print(";\n",dirFileName);
    }

    /**
     * Appends texte to the file at the given path, creating the file if absent. The writer is
     * closed in finally whether or not the write succeeds.
     */
    public void opl_Print(String texte, String dirFileName) throws IOException{
     FileWriter writer = null;
     try 
     {
	   // The file is opened in append mode for every call, and a write failure is printed and
	   // thrown.
	   writer = new FileWriter(dirFileName, true); 
	   writer.write(texte,0,texte.length());

      } catch(IOException ex) {

         ex.printStackTrace();
         throw ex;
      } finally {

         if(writer != null) {

            writer.close();
         }
      }
}

    class VarElement
    {
        
    }
}
