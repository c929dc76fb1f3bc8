/*
 * Builds a table of declared values from a parsed program. The constructor walks the tree, and
 * each variable node becomes a Line row, appended in the left-to-right order of the pairs. A Line
 * reads its variable's expression and decides whether it holds a single integer, a one-dimensional
 * array, a matrix of bracketed rows or a list of tuples, then fills the matching field. The
 * extract methods recurse down left-nested list nodes (rule 15) and rebuild the elements in source
 * order through the fusion helpers.
 */
package javaapplication6.mparser;

import javaapplication6.ast.ASTexpr;
import javaapplication6.ast.ASTnode;
import javaapplication6.ast.ASTpair;
import javaapplication6.ast.ASTunary;
import javaapplication6.ast.ASTvar;

public class ParamTable {
  /**
   * Stays null until the first variable is met; rows are only ever appended, so their order
   * follows the traversal.
   */
  Line[] Table;
  
    public ParamTable(ASTnode prog) {
        builtTable(prog);
    }
    /**
     * Pairs are visited left then right, so for a pair (x, (y, z)) the rows come out x, y, z;
     * nodes that are neither pairs nor variables add nothing.
     */
    public void builtTable(ASTnode prog)
    {
        if (prog instanceof ASTpair)
        {
        ASTpair mPair=(ASTpair)prog;
        builtTable(mPair.left);
        builtTable(mPair.right);
        }
        else if(prog instanceof ASTvar)
        {
            ASTvar var=(ASTvar)prog;
            Line l=new Line(var);
            Table=l.addLine(Table,l);
        }
    }
      class Line {
        String name;
        // 1 = variable, 2 = tableau, 3 = matrice, 4 = tuple
        int type;
        int value;
        int tab[];
        int mat[][];
        int tuple[][];
        String label;

        public Line(ASTvar var) {
            name=var.name.nodelabel;
            // A declaration without a value gets a row with no type.
            if (var.expr == null) return;
            // The last element of a bracketed list, or its only element, tells a matrix (rows in
            // brackets) or a tuple list from an array.
            ASTexpr last = var.expr.expr1 != null && var.expr.expr1.rule == 15 ? var.expr.expr1.expr2 : var.expr.expr1;
            // A leading minus is read as a negated literal whose child carries the number, so -5
            // stores value -5 with type 1.
            if (var.expr.nodelabel.equals("-")) {
                ASTunary u=(ASTunary)var.expr;
                type=1;
                label="variable";
                value=-Integer.parseInt(u.child.number.nodelabel);
            }
           
            else if (var.expr.rule==7){
            type=1;
            label="variable";
            value=Integer.parseInt(var.expr.number.nodelabel);
            }
            else if (var.expr.rule==11 && last != null && last.rule==11){
                type=3;
                label="matrice";
                mat=extractMat(var.expr.expr1);
            }
            else if (last != null && last.rule==12){
                type=4;
                label="tuple";
                tuple=extractTuple(var.expr.expr1);
            }
            else if (var.expr.rule==11){
                type=2;
                label="tableau";
                tab=extractTab(var.expr.expr1);
            }
        }

        public int[] extractTab(ASTexpr a) {
            
            // A list node keeps the elements before the last in expr1 and the last one in expr2;
            // the prefix is rebuilt first and the last element appended, so 1, 2, -3 yields {1, 2,
            // -3}.
            if(a.rule==15){
                int temp[]=new int[1];
                if (a.expr2.nodelabel.equals("-")) {
                    ASTunary u=(ASTunary)a.expr2;
                    temp[0]=-Integer.parseInt(u.child.number.nodelabel);
                        }
        else temp[0]=Integer.parseInt(a.expr2.number.nodelabel);
        return fusionTab(extractTab(a.expr1),temp);
                
            }
        else if(a.rule==7){
int temp[]=new int[1];
        
        temp[0]=Integer.parseInt(a.number.nodelabel);
        return temp;
            }
         else if (a.nodelabel.equals("-")) {
             ASTunary u=(ASTunary)a;
        int temp[]=new int[1];
        temp[0]=-Integer.parseInt(u.child.number.nodelabel);
        return temp;
        }
     else return null;
            
        }
        /**
         * Each list element is a bracketed row whose inner list becomes a one-row matrix, stacked
         * under the rows before it, so [[1,2],[3,4]] gives {{1,2},{3,4}}.
         */
        public int[][] extractMat(ASTexpr a) {
            
            if(a.rule==15){
            int temptab[] = extractTab(a.expr2.expr1);
            int temp[][]= new int[1][temptab.length];
            for (int i=0;i<temptab.length;i++)
            {
                temp[0][i]=temptab[i];
            }    
        return fusionMat(extractMat(a.expr1),temp);
                
            }
        else if(a.rule==11){
int temptab[] = extractTab(a.expr1);
int temp[][]= new int[1][temptab.length];
            for (int i=0;i<temptab.length;i++)
            {
                temp[0][i]=temptab[i];
            }      
        return temp;
            }
     else return null;
            
        }
        /**
         * Same walk as extractMat, but each row is a tuple node (rule 12) rather than a bracketed
         * list.
         */
        public int[][] extractTuple(ASTexpr a) {
            
            if(a.rule==15){
            int temptab[] = extractTab(a.expr2.expr1);
            int temp[][]= new int[1][temptab.length];
            for (int i=0;i<temptab.length;i++)
            {
                temp[0][i]=temptab[i];
            }    
        return fusionMat(extractTuple(a.expr1),temp);
                
            }
        else if(a.rule==12){
int temptab[] = extractTab(a.expr1);
int temp[][]= new int[1][temptab.length];
            for (int i=0;i<temptab.length;i++)
            {
                temp[0][i]=temptab[i];
            }      
        return temp;
            }
     else return null;
            
        }
        int[] fusionTab(int tab1[],int tab2[])
        {
            // A null side counts as empty, which lets the recursion start from a null prefix; tab1
            // goes first, so {1,2} and {3} give {1,2,3}.
            if(tab1==null) return tab2;
            else if(tab2==null) return tab1;
            else
            {
            int result[]= new int[tab1.length+ tab2.length];
            
            for (int i=0;i<tab1.length;i++)
            {
                result[i]=tab1[i];
            }
            int lg=tab1.length;
            for (int i=0;i<tab2.length;i++)
            {
                result[lg+i]=tab2[i];
            }
            return result;
            }
        }
        int[][] fusionMat(int tab1[][],int tab2[][])
        {   if(tab1==null)return tab2;
            else if (tab2==null) return tab1;
            else{
            // The column count is taken from tab1's first row, and tab2's rows are copied into the
            // rows that follow tab1's.
            int[][] result= new int[tab1.length+tab2.length][tab1[0].length];
            for (int i=0;i<tab1.length;i++)
            {   
                for(int j=0;j<tab1[0].length;j++)
                {
                
                result[i][j]=tab1[i][j];
                }
            }
            int lg1=tab1.length;
            int lg2=tab1[0].length;
            for (int i=0;i<tab2.length;i++)
            {   
                for(int j=0;j<tab2[0].length;j++)
                {System.out.println("i:"+i+"  j:"+j);
                result[lg1+i][j]=tab2[i][j];
                }
            }        
            return result;
            }
        }
        
       /**
        * Returns a new array one longer with ligne in the last slot, or a one-element array for a
        * null table, so the caller must keep the returned array.
        */
       public Line[] addLine(Line[] tab, Line ligne){
           if(tab==null){ 
               Line temp[]=new Line[1];
               temp[0]=ligne;
               return temp;
           }
           else {
             Line temp[]=new Line[tab.length+1];
             for(int i=0;i<tab.length;i++){
                temp[i]=tab[i];
            }
             temp[tab.length]=ligne;
             return temp;
           }
       }
   }
}
