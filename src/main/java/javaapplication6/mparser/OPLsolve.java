/*
 * Runs the external solver command on generated model files and collects its verdicts, sharing
 * state with OPLthread through static fields. cmd, mod and dat form the command line, p holds the
 * running process, and result, solve and mutexEnd carry back the outcome. Each OPLthread is driven
 * by calling run() directly, so the solver runs and its output is read on the caller's thread
 * before the next step. The directory form of solve steps through numbered model files; when one
 * is solved with the lock flag set, it reparses that file and appends its constraint to the main
 * frame's AddedConstr area.
 */
package javaapplication6.mparser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javaapplication6.Utile;
import javaapplication6.ast.ASTblock;
import javaapplication6.ast.ASTconstr;
import javaapplication6.ast.ASTpair;
import javaapplication6.principalFrame;

public class OPLsolve
{
    public static String result, cmd;
    public static Runtime r;
    public static Process p;
    public String problem;
    /**
     * FILE counts the model files already run. It persists across calls, so a later call resumes
     * after the file that stopped the previous one.
     */
    public int FILE;
    public static boolean mutexEnd = false;
    public static boolean theEnd = false;
    public static String mod, dat;
    public static boolean solve;
    /**
     * Both constructors set the shared static cmd, which the static solve and OPLthread read, so
     * an instance must be made before any solving.
     */
    public OPLsolve (String pb)
    { problem = pb;
      cmd = principalFrame.getIlog();
    }
    public OPLsolve ()
    { cmd = principalFrame.getIlog();
    }
    /**
     * Runs one model and data pair as thread number 0. The captured output is left in result, and
     * whether a solution was reported is left in solve.
     */
    public static void solve(String given_mod, String given_dat, boolean console){

            mod=given_mod;
            dat=given_dat;

            OPLthread opl=new OPLthread(0,console);
            opl.run();
            result=opl.solution;
            solve=opl.solve;
    }

    /**
     * Runs oplfile_(FILE+1).mod onward with problem as the data, until all files are done or one
     * is solved. With verrou, a solved file's constraint is appended to AddedConstr and the loop
     * goes on; without it, the loop stops at that file. theEnd is set once FILE reaches the file
     * count, and with verrou FILE returns to 0 so the next call starts over.
     */
    public String solve(String dir, boolean verrou)
    {   theEnd = false;
        try
        {
            File di = new File(dir);
            // Only the numbered model files are counted.
            File[] fl = di.listFiles((folder, name) -> name.startsWith("oplfile_"));
        dat=problem;
            int compteur = 1;
        // Model names assume numbering 1 to n, matching the count of oplfile_ names; with three
        // files and FILE at 0, oplfile_1.mod to oplfile_3.mod are run.
        while (FILE < fl.length)
        {   mod=dir+"/oplfile_"+(FILE+1)+".mod";
            OPLthread opl=new OPLthread(FILE+1,true);
            opl.run();
            result=opl.solution;
            // FILE is advanced before the check below, so inside that check FILE already names the
            // file just run.
            FILE++;
            solve=opl.solve;

            if(mutexEnd && verrou)
            {File fileDat = new File(dir+"/oplfile_"+(FILE)+".mod");
            String Mod = "../TEMP/"+Utile.nomFichierMod(dir+"/oplfile_"+(FILE)+".mod");

        new DeleteFile(new File(Mod));
        Driver d = new Driver();
            // The model is cleaned into the TEMP copy and parsed from there. The tree is then read
            // at index 5 of ArbreSynt, the same value just put into Driver.compt.
            Driver.cleanFile(dir+"/oplfile_"+(FILE)+".mod", Mod);
            Driver.compt = 5;
        d.parsing(Mod);
        ASTpair pair;
        ASTblock block;

        pair = (ASTpair)Driver.ArbreSynt[5];
        block=(ASTblock)pair.right;
        // Only the block's second constraint is printed. It goes into ../TEMP/temp.mod, which is
        // deleted first so the read below sees only this output.
        ASTconstr constr = block.constr.constr2;
         Driver.dirFileName = "../TEMP/temp.mod";
        fileDat = new File("../TEMP/temp.mod");
        new DeleteFile(fileDat);
        try
                    {
                        Driver.afficher(constr, 1);
                    } catch (IOException e1)
                    {
                        e1.printStackTrace();
                    }
           try
                    {
                        FileReader fIn = new FileReader(fileDat);
                        BufferedReader buff = new BufferedReader(fIn);
                        String ligne = "";
                        String affichage = "";
                        compteur++;
                        while ((ligne = buff.readLine()) != null)
                        {
                            affichage += ligne + "\n";
                        }
                        buff.close();
                        fIn.close();
                        principalFrame.AddedConstr.append(affichage);
                    } catch (IOException e)
                    {
                        System.out.println("error : " + e.getMessage());
                    }
            // mutexEnd is cleared so the next file's run starts from false.
            mutexEnd = false;
            continue;
        }
            if(mutexEnd)
            break;
        }
            if(FILE >= fl.length)
                theEnd = true;
        if (verrou)
        {  principalFrame.AddedConstr.append("\n--------NEXT---------\n");
            FILE = 0;
        }
        mutexEnd = false;
        } catch (Exception e)
        {   // No earlier run's result is given back for this one.
            result = "erreur d'execution "+cmd+e.toString();
            System.out.println(result);}

        return result;
    }
    /**
     * exitValue throws IllegalThreadStateException while the process is still running, and that is
     * turned into false.
     */
    private boolean procDone (Process p)
    {
      try
      {
        p.exitValue();
        return true;
      }
      catch (IllegalThreadStateException e)
      {
        return false;
      }
    }

   /**
    * Returns true at the first line equal to "<<< no solution" or containing "### OPL exception:",
    * and false once the output ends without either. The shared r and p are overwritten.
    */
   public boolean unsatest(String problem, String dat) throws IOException
   {
     System.err.println("=======TT======");

     try
     {r = Runtime.getRuntime();
       String file=problem;
       p = r.exec(cmd+" "+file+" "+dat);
      }catch(Exception e){System.out.println("erreur d'execution sur "+cmd+e.toString());
       // Without a solver there is no answer: no earlier process is read in its place.
       throw e;}
      
    	String s = null;
	  BufferedReader stdInput = new BufferedReader(new InputStreamReader(p.getInputStream()));

	  // The reader and the solver are released on every return.
	  try {
	       while ((s = stdInput.readLine()) != null)
	       {
                   if(s.equals("<<< no solution")) {System.out.println("<<<no solution");return true;}
                   else if (s.contains("### OPL exception:")){
                       System.out.println("### OPL exception: Impossible to load model. ###");
                       return true;
                   }
	      }
        System.out.println("<<<FALSE");
        return false;
	  } finally {
	       stdInput.close();
	       p.destroy();
	  }


    }
}
