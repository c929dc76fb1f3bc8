/*
 * Starts one solver run with the command line held in OPLsolve's static cmd, mod and dat and, when
 * console is set, reads the output to detect a solution. A "<<< solve" line sets OPLsolve.result,
 * this run's solve flag and the shared OPLsolve.mutexEnd, which OPLsolve checks after run returns.
 * The lines after the next OBJECTIVE line, up to #END, become the static solution.
 */
package javaapplication6.mparser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class OPLthread extends Thread{


        boolean console;
        /**
         * num only labels the run in result and in error messages.
         */
        int num;
        boolean solve=false;
        /**
         * Static: the solution text of the last run read, "unknown" when it found none.
         */
        public static String solution="   \"unknown\"";

    public OPLthread(int threadNum,boolean given_console){
        console=given_console;
        num=threadNum;
    }


    @Override
    public void run(){

        System.out.println("(------------------------RUUUUUUUUUUNNNNNNNNNN---------------------------)");

        try
        {OPLsolve.r = Runtime.getRuntime();
               OPLsolve.p = OPLsolve.r.exec(OPLsolve.cmd + " " + OPLsolve.mod + " " + OPLsolve.dat);

        }catch(Exception e){System.out.println("erreur d'execution sur "+OPLsolve.cmd+e.toString());
            // Nothing ran: no earlier process is read, and no earlier solution is kept.
            solution="   \"unknown\"";
            return;}


           // When console is false the output is never read, so solution keeps whatever it held
           // before this run.
           if(console){
           solution="   \"unknown\"";
           BufferedReader stdInput = new BufferedReader(new InputStreamReader(OPLsolve.p.getInputStream()));
            String s ;
                try{
                int count=0;
                boolean mutex=false;
                 while ((s = stdInput.readLine()) != null)
                 {   count++;
                   if(s.equals("<<< solve"))     {
                     OPLsolve.result="the mutant is killed"+"\n" + " thread n:"+num+"\n";
                     this.solve=true;mutex=true;OPLsolve.mutexEnd = true;
                     Runtime run = Runtime.getRuntime();
                     Process oplrun = run.exec("oplrun");
                     oplrun.destroy();
                   }
                   // Capture starts only after a solve line. Each captured line is prefixed with a
                   // newline, so lines A and B give a newline, A, a newline, B; the #END line ends
                   // capture and is not kept.
                   if(mutex&&s.contains("OBJECTIVE"))
                   {mutex=false;
                      OPLthread.solution="";
                      s = stdInput.readLine();
                      while(s != null && !s.contains("#END"))
                      {
                          OPLthread.solution+="\n"+s;
                          s = stdInput.readLine();
                       }
                    
                    }
                 // Each line read is echoed to standard error; after a capture this is the #END
                 // line, or null at the end of output.
                 System.err.println(s+"\n");

                 }
                 stdInput.close();
            } catch (IOException e)
                {
                    System.err.println("erreur sur le thread n:" + num + "   exception:" + e);
                }
           }


    }}
