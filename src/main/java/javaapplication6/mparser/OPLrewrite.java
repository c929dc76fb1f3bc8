/*
 * Unrolls forall constraints in a parsed model syntax tree into plain constraint chains by putting
 * concrete numbers in place of loop variables. rewrite walks pairs, blocks and constraint chains.
 * At each forall it evaluates the interval bounds with EvalExpr against the parameter table, gets
 * the forall's value matrix from filtrage, and hands the forall to depliage. depliage clones the
 * body once per matrix row and calls replace to turn each loop variable into a number. The tree is
 * changed in place, and the public rewrite flag records that a forall was met.
 */
package javaapplication6.mparser;

import java.io.IOException;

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
import javaapplication6.ast.ASTnode;
import javaapplication6.ast.ASTnumber;
import javaapplication6.ast.ASTpair;
import javaapplication6.ast.ASTunary;

public class OPLrewrite {
    /**
     * Set to true when rewrite meets a forall and never reset in this class, so a caller can tell
     * whether any unrolling took place.
     */
    public boolean rewrite=false;
    /**
     * Returns the node to put in place of the given one. Pairs and constraint chains get their
     * children swapped for the rewritten children, a block gets its constraint rewritten, and a
     * forall is replaced by the chain from depliage; any other node comes back unchanged.
     */
    public ASTnode rewrite(ASTnode node,ParamTable Ptable) throws IOException
    {   ASTpair pair;
        ASTblock block;
        ASTforall forall;
        ASTconstr constr;

        if (node instanceof ASTpair)
        {   pair=(ASTpair)node;
            pair.left=rewrite(pair.left,Ptable);
            pair.right=rewrite(pair.right,Ptable);
            return pair;
        }
        if(node instanceof ASTblock)
        {   block=(ASTblock)node;
            block.constr=(ASTconstr)rewrite(block.constr, Ptable);
        }
        else if(node instanceof ASTforall)
        {   this.rewrite=true;
            forall=(ASTforall)node;
            
            // The start bound uses the first non-null of the binary, unary, identifier and general
            // expression forms; if all four are null, dInt keeps its earlier value. Both bounds
            // are evaluated before filtrage reads the interval.
            if(forall.interval.dBinary!=null) forall.interval.dInt=EvalExpr(forall.interval.dBinary, Ptable.Table);
            else if(forall.interval.dUnary!=null) forall.interval.dInt=EvalExpr(forall.interval.dUnary, Ptable.Table);
            else if(forall.interval.dIdent!=null) forall.interval.dInt=EvalExpr(forall.interval.dIdent, Ptable.Table);
            else if(forall.interval.dExpr!=null) forall.interval.dInt=EvalExpr(forall.interval.dExpr, Ptable.Table);
            
            // The end bound is chosen the same way and stored in fInt.
            if(forall.interval.fBinary!=null) forall.interval.fInt=EvalExpr(forall.interval.fBinary,Ptable.Table);
            else if(forall.interval.fUnary!=null) forall.interval.fInt=EvalExpr(forall.interval.fUnary,Ptable.Table);
            else if(forall.interval.fIdent!=null) forall.interval.fInt=EvalExpr(forall.interval.fIdent,Ptable.Table);
            else if(forall.interval.fExpr!=null) forall.interval.fInt=EvalExpr(forall.interval.fExpr,Ptable.Table);
            
            // depliage reads mat as one row per unrolled copy, with one column per entry of
            // varLoc.
            forall.mat=forall.filtrage(forall.varLoc, forall.interval);
            ASTnode body=(ASTnode)forall.body.clone();
                        
            return depliage(forall);
        }
        else if (node instanceof ASTconstr)
        {   constr=(ASTconstr)node;
            // Both branches of a constraint chain are rewritten, so a forall nested anywhere in
            // the chain is also unrolled.
            if(constr.constr1!=null) constr.constr1=(ASTconstr)rewrite(constr.constr1, Ptable);
            if(constr.constr2!=null) constr.constr2=(ASTconstr)rewrite(constr.constr2, Ptable);
        }
        return node;
    }
    /**
     * Builds a chain that leans to the right: each node's constr2 is one body copy and its constr1
     * leads on. For a 3-row matrix the result is root(constr2=copy0, constr1=(constr2=copy1,
     * constr1=copy2)). With one row the tail constr1 stays an empty ASTconstr, and with no rows
     * root is returned empty.
     */
    public ASTconstr depliage(ASTnode node){
        // Unrolls the forall into a chain of constraints, one copy of the body per row of mat
         ASTforall forall=(ASTforall)node;
         ASTconstr temp, temp1;
         // Read once; when it is set, every copy, the last one included, is negated after
         // substitution.
         boolean negated = forall.is_negated();

         ASTconstr root = new ASTconstr();
         ASTconstr last = root;
         
         // The forall and every node created below get sharp2 set to the forall's sharp value.
         forall.sharp2 = forall.sharp;
         for(int i = 0; i < forall.mat.length; i++)
         {
             // The body is cloned before replace because replace changes identifiers in place;
             // substituting into forall.body itself would leave no loop variable for later rows.
             temp = (ASTconstr)forall.body.clone();        
             temp.sharp2 = forall.sharp;
             
             for (int j=0;j<forall.varLoc.length;j++)
                 replace((ASTnode)temp,forall.varLoc[j],forall.mat[i][j]);
             
             if(negated)
                 temp.negate();
             
             last.constr2 = temp;
             last.constr1 = new ASTconstr();
             last.constr1.sharp2 = forall.sharp;
             
             // On the next-to-last row, the copy for the last row is built here and put straight
             // into constr1, in place of the empty node just made, and the loop ends. With two or
             // more rows the chain therefore never ends in an empty node.
             if(i == forall.mat.length - 2)
             {
                 temp1 = (ASTconstr)forall.body.clone();
                 for (int j=0;j<forall.varLoc.length;j++)
                     replace((ASTnode)temp1,forall.varLoc[j],forall.mat[i+1][j]);

                 if(negated)
                     temp1.negate();
                 last.constr1 = temp1;
                 last.constr1.sharp2 = forall.sharp;
                 break;
             }
             
             last = last.constr1;
         }
         return root;
    }
    /**
     * Walks the subtree and puts val in place of each occurrence of the variable named varLoc,
     * changing nodes in place; null and node kinds not listed here are left alone. A plain
     * identifier gets the decimal text of val as its label, so i with val 3 becomes "3".
     */
    void replace(ASTnode node, String varLoc, int val)
    {
        if (node!=null)
        {if (node instanceof ASTpair)
        {
            ASTpair pair=(ASTpair)node;
            replace(pair.left,varLoc,val);
            replace(pair.right,varLoc,val);
        }else if (node instanceof ASTbinary)
        {
            ASTbinary binary=(ASTbinary)node;
            replace(binary.left,varLoc,val);
            replace(binary.right,varLoc,val);
        }
        else if (node instanceof ASTforall)
        {
            ASTforall forall=(ASTforall)node;
            replace(forall.loop_condition,varLoc,val);
            replace(forall.body,varLoc,val);
        }else if (node instanceof ASTfunction)
        {
            ASTfunction function=(ASTfunction)node;
            replace(function.expr,varLoc,val);
        }else if (node instanceof ASTident)
        {
            ASTident ident = (ASTident)node;
            if(ident.nodelabel.equals(varLoc))
                ident.nodelabel = ""+val;
        }else if (node instanceof ASTifthen)
        {
            ASTifthen ifthen=(ASTifthen)node;
            replace(ifthen.condition,varLoc,val);
            replace(ifthen.statementif,varLoc,val);
        }else if (node instanceof ASTifthenelse)
        {
            ASTifthenelse ifthenelse=(ASTifthenelse)node;
            replace(ifthenelse.condition,varLoc,val);
            replace(ifthenelse.statementif,varLoc,val);
            replace(ifthenelse.statementelse,varLoc,val);
        }else if (node instanceof ASTunary)
        {
            ASTunary unary=(ASTunary)node;
            replace(unary.child,varLoc,val);
        }else if (node instanceof ASTdim)
        {
            ASTdim dim=(ASTdim)node;
            replace(dim.expr,varLoc,val);
            replace(dim.expr2,varLoc,val);
        }else if (node instanceof ASTexpr)
        {
            ASTexpr expr=(ASTexpr)node;
            // An identifier expression (rule 4) that names the variable becomes a number
            // expression (rule 7) holding val, the form EvalExpr parses; any other expression is
            // searched through all its children.
            if(expr.rule==4&&expr.ident.nodelabel.equals(varLoc))
            {
                expr.ident=null;
                expr.rule=7;
                expr.number= new ASTnumber(val);
            }else
            {
                replace(expr.expr1,varLoc,val);
                replace(expr.expr2,varLoc,val);
                replace(expr.expr3,varLoc,val);
                replace(expr.ident,varLoc,val);
            }
        }else if (node instanceof ASTconstr)
        {
            ASTconstr constr=(ASTconstr)node;
            replace(constr.expr,varLoc,val);
            replace(constr.expr2,varLoc,val);
            replace(constr.constr1,varLoc,val);
            replace(constr.constr2,varLoc,val);
        }else if (node instanceof ASTblock)
        {
            ASTblock block=(ASTblock)node;
            replace(block.constr,varLoc,val);
        
        }
        }
    }
    /**
     * Evaluates an integer expression against the parameter table. Anything it cannot evaluate
     * yields 0, including null, a unary operator other than minus, and an unrecognised expression
     * rule.
     */
    static int EvalExpr(ASTnode node,ParamTable.Line [] Table){
        ASTbinary nodeBin;
        ASTunary nodeUnary;
        ASTident ident;
        ASTexpr expr;
        
        int resul=0,temp;
        int evalIdent = 0;
        boolean arreter;
        if(node==null){
            return 0;
        }
        else if(node instanceof ASTbinary){
            nodeBin=(ASTbinary)node;
            // op 1, 2 and 3 are addition, subtraction and multiplication; any other op value is
            // treated as division.
            if(nodeBin.op==1) return EvalExpr(nodeBin.left,Table)+EvalExpr(nodeBin.right,Table);
            else if(nodeBin.op==2) return EvalExpr(nodeBin.left,Table)-EvalExpr(nodeBin.right,Table);
            else if(nodeBin.op==3) return EvalExpr(nodeBin.left,Table)*EvalExpr(nodeBin.right,Table);
            //this is the case of division : we must avoid dividing by 0
            else{
                temp=EvalExpr(nodeBin.right,Table);
                // A zero divisor is replaced by 1, so 7/0 evaluates to 7. Java integer division
                // truncates toward zero, so -7/2 gives -3.
                if (temp==0)temp=1;
                return EvalExpr(nodeBin.left,Table)/temp;
            }
        }
        else if(node instanceof ASTunary){
            nodeUnary=(ASTunary)node;
            if(nodeUnary.nodelabel.equals("-")) return -EvalExpr(nodeUnary.child,Table);
        }

        else if(node instanceof ASTident){
                ident=(ASTident)node;
                arreter=false;
                // The search stops at the first entry whose name matches. Its value is taken only
                // when its type is 1; otherwise 0 is returned with no message. The message is
                // printed only when no name matches.
                for(int i=0;i<Table.length&&!arreter;i++){
                    arreter=Table[i].name.equals(ident.nodelabel);
                    if (Table[i].type==1&&arreter){
                        evalIdent=Table[i].value;
                        break;
                }
            }
                if(arreter==false)System.out.println("l'ident d'une expression n'a pas pu Ãªtre Ã©valuÃ©");
                return evalIdent;
            } 
        
        else if(node instanceof ASTexpr){
            expr=(ASTexpr)node;
            if(expr.rule==4)
            {
               // Same lookup as for a bare identifier, using the expression's own identifier.
               arreter=false;
               int indice1=0,indice2=0;
                for(int i=0;i<Table.length&&!arreter;i++){
                arreter=Table[i].name.equals(expr.ident.nodelabel);
                            if (Table[i].type==1&&arreter){
                                evalIdent=Table[i].value;
                                break;
                            }
                        }
            if(arreter==false)System.out.println("l'ident d'une expression n'a pas pu Ãªtre Ã©valuÃ©");
            return evalIdent;
            }
            else if (expr.rule==1)
            {
                return EvalExpr(expr.expr1,Table);
            }
            else if (expr.rule==7)
            {
                // A number expression, such as one made by replace, is parsed from its label.
                return Integer.parseInt(expr.number.nodelabel);
            }
            else if(expr.rule==18)
            {
                // An indexed access. If the base is itself indexed, the entry's mat is read with
                // the outer index expr2 as first subscript and the inner index expr1.expr2 as
                // second. If the base is a plain name, tab is read with expr2. An index outside
                // the array throws ArrayIndexOutOfBoundsException, and no matching name yields 0.
                int indice1=0,indice2=0;
                for(int i=0;i<Table.length;i++)
                {   if(expr.expr1.rule==18&& Table[i].name.equals(expr.expr1.expr1.ident.nodelabel))
                    {  
                     indice1=EvalExpr(expr.expr2,Table);    
                     indice2=EvalExpr(expr.expr1.expr2,Table);
                     return (Table[i].mat[indice1][indice2]);
                    }
                    else if(expr.expr1.rule==4&&Table[i].name.equals(expr.expr1.ident.nodelabel))
                    {   
                     indice1=EvalExpr(expr.expr2,Table);
                     return (Table[i].tab[indice1]);
                    }
                }
            }
        }
    
        return resul;
    }
}
