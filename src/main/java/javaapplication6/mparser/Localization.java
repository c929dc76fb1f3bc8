/*
 * Writes one OPL constraint-programming model file per constraint index, each with the constraint
 * of that index left out. It does this by walking a parsed AST and printing OPL text into files
 * under ../oplLocFile. generate clears that directory and loops over the indices from 1 to a count
 * read from the constraint block. For each index it writes a header through Driver, appends the ct
 * files named in cc, and has afficher print the constraint tree with every node whose sharp equals
 * the index skipped. Indices listed in cc get a placeholder file instead of a model.
 * Driver.dirFileName is shared static state that generate reassigns for each index.
 */
package javaapplication6.mparser;

import java.io.File;
import java.io.IOException;

import javaapplication6.ast.ASTall;
import javaapplication6.ast.ASTbinary;
import javaapplication6.ast.ASTblock;
import javaapplication6.ast.ASTconstr;
import javaapplication6.ast.ASTdim;
import javaapplication6.ast.ASTexpr;
import javaapplication6.ast.ASTforall;
import javaapplication6.ast.ASTfunction;
import javaapplication6.ast.ASTident;
import javaapplication6.ast.ASTifthen;
import javaapplication6.ast.ASTifthenelse;
import javaapplication6.ast.ASTin;
import javaapplication6.ast.ASTnode;
import javaapplication6.ast.ASTnumber;
import javaapplication6.ast.ASTpair;
import javaapplication6.ast.ASTunary;

public class Localization {
    
       /**
        * Expects AST[0] and AST[1] to be ASTpair nodes and AST[1].right to be an ASTblock; other
        * shapes throw ClassCastException. cc holds constraint indices: each one gets a placeholder
        * file, and its ct file is appended to every other index's model. Example: with nbConstr=3
        * and cc={2}, oplfile_1.mod and oplfile_3.mod each get ct2.mod appended and drop constraint
        * 1 or 3 respectively, while oplfile_2.mod gets only the placeholder text.
        */
       public static void generate(ASTnode[] AST,int[] cc) throws IOException{
                   
             // Default skip list when cc is empty; -1 never equals a loop index, which starts at
             // 1, so every index then gets a full model.
             int[] tab={-1};
            DeleteFile temp=new DeleteFile();
            // Clears the output directory through DeleteFile before any model is written, so files
            // from an earlier run do not mix with this run's files.
            temp.suppr(new File("../oplLocFile"));
            String file="../oplLocFile/oplfile_";
            ASTpair root=(ASTpair) AST[1];
            ASTblock block=(ASTblock)root.right;
            // The number of model files comes from the sharp field of the second child of the
            // block's constraint pair. The loop below runs i = 1..nbConstr inclusive, so a value
            // of 0 or less produces no files.
            int nbConstr=block.constr.constr2.sharp;
            if (cc.length!=0)
            tab=cc;
            // Each pass builds the whole file for one index i; all later calls for that index
            // print into file+i+".mod".
            for(int i=1;i<=nbConstr;i++) {
                if(!check(tab,i)){
                // Driver.dirFileName is static and shared; it is set before anything is printed
                // for this index, since the Driver.afficher calls below receive no file name
                // argument.
                Driver.dirFileName=file+i+".mod";
               // The order of the header matters: the "using CP;" line comes first, then Driver's
               // printing of the root's left subtree and the head's right subtree, all before the
               // constraints.
               Driver.opl_Print("using CP;\n",Driver.dirFileName);
               Driver.afficher(root.left,0);
               ASTpair head=(ASTpair) AST[0];
               Driver.afficher(head.right,0);
                
                // Every file in cc is appended to each non-skipped model, not only the one
                // matching i.
                if (cc.length!=0){
                for(int j=0;j<cc.length;j++){
                String ctName="../CONSTR/P/ct"+(cc[j])+".mod";
                NegatedConstr.appendFile(ctName, Driver.dirFileName);
                 }}
                
               // Prints only block.constr, not the block node itself, so the ASTblock branch of
               // afficher (and its "subject to{" text) is not used here; passing i makes afficher
               // omit constraint number i.
               afficher(block.constr,Driver.dirFileName,i);
               // Closes the constraint section with a brace, then adds an execute block that
               // writes #END.
               Driver.opl_Print("\n}\n",Driver.dirFileName);
               Driver.opl_Print("execute{ write(\"#END\");}",Driver.dirFileName);
                
            }else { Driver.dirFileName=file+i+".mod";
                    // An index found in the skip list still gets a file, holding only this marker
                    // text, so the file numbering stays continuous.
                    Driver.opl_Print("EMPTY!!(connection constraint)",Driver.dirFileName);}
         }
       } 
    
    /**
     * Recursive printer that chooses its output by the runtime node type and writes each piece
     * immediately through Driver.opl_Print, so the order of the recursive calls is the order of
     * the text in the file. i is the index being left out: forall, if-then, if-then-else and
     * constraint nodes whose sharp equals i print nothing, including their whole subtrees. A null
     * t falls through every instanceof test to the final branch.
     */
    public static void afficher(ASTnode t,String dirFileName,int i)throws IOException{  
       
        // A pair prints its left subtree and then its right subtree with no separator; lists of
        // nodes are built from nested pairs.
        if(t instanceof ASTpair){
                
                ASTpair tmp=(ASTpair) t;
                afficher(tmp.left,dirFileName,i);
                afficher(tmp.right,dirFileName,i);
               
            }else if(t instanceof ASTall){
                    ASTall tmp=(ASTall) t;
                     // The ASTall node and the file name are handed to the OPLexpr constructor,
                     // and afficher does not recurse into it.
                     new OPLexpr(tmp,dirFileName);
            }else if(t instanceof ASTbinary){
                    ASTbinary tmp=(ASTbinary) t;
                    // The operator text comes from Driver.getOP, called with the node's label and
                    // op and a fixed third argument of 0.
                    String op=Driver.getOP(tmp.nodelabel,tmp.op,0);
                        // Rule 1 prints infix form "left op right". Any other rule prints prefix
                        // form "op(left)", then a newline, then the right operand outside the
                        // parentheses.
                        if(tmp.rule==1){
                            
                            afficher(tmp.left,dirFileName,i);
                            Driver.opl_Print(op,dirFileName);
                            afficher(tmp.right,dirFileName,i);
                      }else{
                            
                           Driver.opl_Print(op,dirFileName);
                           Driver.opl_Print("(",dirFileName); 
                           afficher(tmp.left,dirFileName,i);
                           Driver.opl_Print(")\n",dirFileName);
                           afficher(tmp.right,dirFileName,i);
                            
        }}else if(t instanceof ASTforall){
                     ASTforall tmp=(ASTforall) t;
                     // A quantified block tagged with the excluded index is dropped whole,
                     // together with its loop condition and body.
                     if(tmp.sharp!=i){
                         Driver.opl_Print("forall(",dirFileName);
                         afficher(tmp.loop_condition,dirFileName,i);
                         Driver.opl_Print("){\n\t",dirFileName);
                         afficher(tmp.body,dirFileName,i);
                         Driver.opl_Print("\n\t}\n",dirFileName);
                        }
            }else if(t instanceof ASTfunction){
                     ASTfunction tmp=(ASTfunction) t;
                        // Prints as name( expr ) with a space inside each parenthesis.
                        afficher(tmp.name,dirFileName,i);
                        Driver.opl_Print("( ",dirFileName);    
                        afficher(tmp.expr,dirFileName,i);
                        Driver.opl_Print(" )",dirFileName);            
            }else if(t instanceof ASTident){
                        ASTident tmp=(ASTident) t;
                       // Identifiers and numbers (below) are printed as their nodelabel text
                       // unchanged.
                       Driver.opl_Print(tmp.nodelabel,dirFileName);
            }else if(t instanceof ASTifthen){
                        ASTifthen tmp=(ASTifthen) t;
                        // Same exclusion rule as forall: an if-then whose sharp equals i produces
                        // no text.
                        if(tmp.sharp!=i){
                        Driver.opl_Print("if (",dirFileName);     
                        afficher(tmp.condition,dirFileName,i);
                        Driver.opl_Print(") {\n\t",dirFileName);
                        afficher(tmp.statementif,dirFileName,i);
                        Driver.opl_Print(" \t }\n",dirFileName);
                        
                        }            
            }else if(t instanceof ASTifthenelse){
                        ASTifthenelse tmp=(ASTifthenelse) t;
                       // Both branches are dropped along with the condition when sharp equals i.
                       if(tmp.sharp!=i){
                        Driver.opl_Print("if (",dirFileName);     
                        afficher(tmp.condition,dirFileName,i);
                        Driver.opl_Print(") {\n\t",dirFileName);
                        afficher(tmp.statementif,dirFileName,i);                      
                        Driver.opl_Print(" } else {\n\t",dirFileName);
                        afficher(tmp.statementelse,dirFileName,i);
                        Driver.opl_Print("\t }\n",dirFileName);
                        
                       }                   
            }else if(t instanceof ASTin){
                         ASTin tmp=(ASTin) t;
                         // Without expr2 only " in expr1" is printed, for a left side that an
                         // enclosing node has already written. With expr2 the form is "expr1 in
                         // expr2", followed by ": filter" when a filter is present.
                         if(tmp.expr2==null ){
                              Driver.opl_Print(" in ",dirFileName);
                              afficher(tmp.expr1,dirFileName,i);      
                           }else{
                              afficher(tmp.expr1,dirFileName,i);
                              Driver.opl_Print(" in ",dirFileName);			
                              afficher(tmp.expr2,dirFileName,i);
                             if(tmp.filter!=null){
                             Driver.opl_Print(": ",dirFileName);
                               afficher(tmp.filter,dirFileName,i);
                                 }
                            }                                           
            }else if(t instanceof ASTnumber){
                        ASTnumber tmp=(ASTnumber) t;
                      Driver.opl_Print(tmp.nodelabel,dirFileName);
                        
            }else if(t instanceof ASTunary){
                        ASTunary tmp=(ASTunary) t;
                        // The unary operator comes from nodelabel and is printed right before its
                        // operand with no space.
                        Driver.opl_Print(tmp.nodelabel,dirFileName);
                        afficher(tmp.child,dirFileName,i);
            }else if(t instanceof ASTdim){
                     ASTdim tmp=(ASTdim) t;
                      // Prints up to two bracketed index expressions, e.g. [ a ][ b ]. expr2 is
                      // only looked at when expr is non-null, and a dim with a null expr prints
                      // nothing.
                      if(tmp.expr!=null){
                         Driver.opl_Print("[ ",dirFileName);
                         afficher(tmp.expr,dirFileName,i);
                         Driver.opl_Print(" ]",dirFileName);
                            if(tmp.expr2!=null){
                                Driver.opl_Print("[ ",dirFileName);
                                afficher(tmp.expr2,dirFileName,i);
                                Driver.opl_Print(" ]",dirFileName);
                             }
                        }            
            }else if(t instanceof ASTexpr){
                        ASTexpr tmp=(ASTexpr) t;
                             // The rule number picks the OPL syntax form; a rule outside 1..21
                             // prints nothing for this node.
                             switch(tmp.rule){
                                case 1:Driver.opl_Print("( ",dirFileName);
                                       afficher(tmp.expr1,dirFileName,i); 
                                       Driver.opl_Print(" )",dirFileName);
                                       break;
                                // Rule 2 is the conditional form "e1 ?e2: e3".
                                case 2:afficher(tmp.expr1,dirFileName,i); 
                                       Driver.opl_Print(" ?",dirFileName);
                                       afficher(tmp.expr2,dirFileName,i); 
                                       Driver.opl_Print(": ",dirFileName);
                                       afficher(tmp.expr3,dirFileName,i); 
                                       break;
                                case 3:afficher(tmp.expr1,dirFileName,i); 
                                       Driver.opl_Print("..",dirFileName);
                                       afficher(tmp.expr2,dirFileName,i); 
                                       break;
                                case 4:afficher(tmp.ident,dirFileName,i);
                                       break;
                                case 5:afficher(tmp.expr1,dirFileName,i);    
                                       Driver.opl_Print(".",dirFileName);
                                       afficher(tmp.ident,dirFileName,i); 
                                       break;
                                case 6:afficher(tmp.ident,dirFileName,i);    
                                       Driver.opl_Print("[ ",dirFileName);
                                       afficher(tmp.expr1,dirFileName,i);
                                       Driver.opl_Print(" ]",dirFileName);
                                       break;
                                case 7:afficher(tmp.number,dirFileName,i);
                                       break;
                                
                             // Rules 8, 9 and 10 print set forms in braces: "{ e1 | e2 }", "{ e1 :
                             // e2e3 }" and "{ e1 }". In rule 9, expr2 and expr3 are printed back
                             // to back with no separator between them.
                             case 8:Driver.opl_Print("{ ",dirFileName);
                                    afficher(tmp.expr1,dirFileName,i); 
                                    Driver.opl_Print(" | ",dirFileName);
                                    afficher(tmp.expr2,dirFileName,i); 
                                    Driver.opl_Print(" }",dirFileName);
                                    break;
                             case 9:Driver.opl_Print("{ ",dirFileName);
                                    afficher(tmp.expr1,dirFileName,i); 
                                    Driver.opl_Print(" : ",dirFileName);
                                    afficher(tmp.expr2,dirFileName,i); 
                                    afficher(tmp.expr3,dirFileName,i); 
                                    Driver.opl_Print(" }",dirFileName);
                                    break;
                             case 10:Driver.opl_Print("{ ",dirFileName);
                                     afficher(tmp.expr1,dirFileName,i); 
                                     Driver.opl_Print(" }",dirFileName);
                                     break;
                             // Rules 11 and 12 wrap expr1 in square brackets or in angle brackets,
                             // which form a tuple.
                             case 11:Driver.opl_Print("[ ",dirFileName);
                                     afficher(tmp.expr1,dirFileName,i); 
                                     Driver.opl_Print(" ]",dirFileName);
                                     break;
                             case 12:Driver.opl_Print("< ",dirFileName);
                                     afficher(tmp.expr1,dirFileName,i); 
                                     Driver.opl_Print(" >",dirFileName);
                                     break;
                             // Like rule 9, rule 13 prints expr3 directly after expr2.
                             case 13:afficher(tmp.expr1,dirFileName,i); 
                                     Driver.opl_Print(" in ",dirFileName);
                                     afficher(tmp.expr2,dirFileName,i); 
                                     afficher(tmp.expr3,dirFileName,i); 
                                     break;
                             // Rules 14 and 21 produce identical output.
                             case 14:Driver.opl_Print("ordered ",dirFileName);
                                     afficher(tmp.expr1,dirFileName,i);
                                     break;
                             case 15:afficher(tmp.expr1,dirFileName,i); 
                                     Driver.opl_Print(", ",dirFileName);
                                     afficher(tmp.expr2,dirFileName,i); 
                                     break;
                             // Rules 16 and 17 print only a leading separator and expr1; the text
                             // before them comes from an enclosing node.
                             case 16:Driver.opl_Print(" : ",dirFileName);
                                     afficher(tmp.expr1,dirFileName,i);
                                     break;
                             case 17:Driver.opl_Print(" | ",dirFileName);
                                     afficher(tmp.expr1,dirFileName,i);
                                     break;
                             case 18:afficher(tmp.expr1,dirFileName,i); 
                                     Driver.opl_Print("[",dirFileName);
                                     afficher(tmp.expr2,dirFileName,i); 
                                     Driver.opl_Print("] ",dirFileName);
                                     break;
                             // Rule 19 wraps the identifier in double quotes to form a string
                             // literal.
                             case 19: Driver.opl_Print("\"",dirFileName);    
                                      afficher(tmp.ident,dirFileName,i); 
                                      Driver.opl_Print("\"",dirFileName);  
                                      break;
                             // Rule 20 prints "all", expr1, then expr2 in parentheses, then expr3,
                             // with no spaces added.
                             case 20: Driver.opl_Print("all",dirFileName);   
                                      afficher(tmp.expr1,dirFileName,i); 
                                      Driver.opl_Print("(",dirFileName);
                                      afficher(tmp.expr2,dirFileName,i); 
                                      Driver.opl_Print(")",dirFileName);
                                      afficher(tmp.expr3,dirFileName,i); 
                                      break;
                             case 21: Driver.opl_Print("ordered ",dirFileName); 
                                      afficher(tmp.expr1,dirFileName,i);
                                      break;
                             }    
            }else if(t instanceof ASTconstr){
                        ASTconstr tmp = (ASTconstr) t;
                       // A constraint tagged with the excluded index is skipped entirely,
                       // including its label, its children and any sibling reached through
                       // constr2. Constraints that list several others through constr1/constr2 are
                       // only dropped as a whole when the outer node matches.
                       if(tmp.sharp!=i){
                          
                           // This switch and the label/constr2/nodelabel chain after it both run
                           // for the same node, so one constraint node can emit text from both
                           // parts.
                           switch(tmp.rule){
                              case 0:   afficher(tmp.expr,dirFileName,i);
                                        Driver.opl_Print(";\n",dirFileName);
                                        break;
                              // For rule 1, expr2 is written as an OPL line comment only when i is
                              // 0 or 2; constr1 is printed in every case.
                              case 1:if(i==0 || i==2 ){
                                         Driver.opl_Print("//",dirFileName);
                                         afficher(tmp.expr2,dirFileName,i);
                                         Driver.opl_Print("\n\t\t",dirFileName);}
                                        afficher(tmp.constr1,dirFileName,i);
                                        break;
                              case 2:   afficher(tmp.expr2,dirFileName,i);
                                        // Rule 2 prints "expr2=constr1".
                                        Driver.opl_Print("=",dirFileName);
                                        afficher(tmp.constr1,dirFileName,i);
                                        break;
                           }
                            // A labelled constraint writes the label as a comment line only when i
                            // is 0 or 2, then prints constr1. In this branch constr2 and the
                            // global-constraint names are not checked.
                            if(tmp.label!=null){
                              if(i==0 || i==2 ){
                                         Driver.opl_Print("// ",dirFileName);
                                         afficher(tmp.label,dirFileName,i);
                                         Driver.opl_Print("\n\t\t",dirFileName);}
                              afficher(tmp.constr1,dirFileName,i);
                              
                                                            
                    }else{
                          
                        // A non-null constr2 means the node is a sequence: constr1, a newline,
                        // then constr2, which recurses down the chain.
                        if(tmp.constr2!=null){
                        afficher(tmp.constr1,dirFileName,i);
                        Driver.opl_Print("\n",dirFileName);
                        afficher(tmp.constr2,dirFileName,i);               
                                                    
                    }else{ if(tmp.nodelabel.equals("alldiff")){
                              Driver.opl_Print("allDifferent(",dirFileName);
                              afficher(tmp.expr,dirFileName,i);
                              Driver.opl_Print(");\n",dirFileName);
                              
                          }else{ if(tmp.nodelabel.equals("allmindistance")){
                              Driver.opl_Print("allMinDistance(",dirFileName);
                              afficher(tmp.expr,dirFileName,i);
                              Driver.opl_Print(");\n",dirFileName);
                              
                          }else{ if(tmp.nodelabel.equals("allowed")){
                              Driver.opl_Print("allowedAssignments(",dirFileName);
                              afficher(tmp.expr,dirFileName,i);
                              Driver.opl_Print(");\n",dirFileName);
                              
                          }else{  if(tmp.nodelabel.equals("forbidden")){
                              Driver.opl_Print("forbiddenAssignments(",dirFileName);
                              afficher(tmp.expr,dirFileName,i);
                              Driver.opl_Print(");\n",dirFileName);
                              
                          }else{   if(tmp.nodelabel.equals("inverse")){
                              Driver.opl_Print("inverse(",dirFileName);
                              afficher(tmp.expr,dirFileName,i);
                              Driver.opl_Print(");\n",dirFileName);
                              
                          }else{  if(tmp.nodelabel.equals("pack")){
                              Driver.opl_Print("pack(",dirFileName);
                              afficher(tmp.expr,dirFileName,i);
                              Driver.opl_Print(");\n",dirFileName);
                                
                          }
                              
                          }
                              
                          }
                              
                          }
                       
                          }
                          }}
                      }
                    
                 }
                        
            }else if(t instanceof ASTblock){
                        ASTblock tmp=(ASTblock) t;
                        // For index 2 the "subject to{" opener is left out and only the
                        // constraints and a newline are printed. The opener has no matching
                        // closing brace in this branch.
                        if(i!=2){
                        Driver.opl_Print("subject to{\n\n",dirFileName);
                        }
                        afficher(tmp.constr,dirFileName,i);
                        Driver.opl_Print("\n",dirFileName);         
            }else{      
                       
                        // Node types without a case write nothing to the model; their label and
                        // value go to standard output only.
                        System.out.println("Noeud terminal");
                        System.out.println("Label : "+t.nodelabel);
                        if(t.nodevalue==null){System.out.println("Valeur : null");}
                        else{System.out.println("Valeur : "+t.nodevalue.toString());}
            }
          
        }
                                 
        // true if ind is one of the values in cc
        public static boolean check(int[] cc,int ind){
             // Linear scan that returns on the first match, so duplicate entries make no
             // difference; an empty array always gives false.
             for (int i=0;i<cc.length;i++) if(cc[i]==ind) return true;
             return false;}
    
}
