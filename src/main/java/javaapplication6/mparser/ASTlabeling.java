/*
 * Walks a constraint tree and gives each constraint a generated name: "m_ct" plus a counter when
 * parent is 0, and "p_ct" plus the counter otherwise. Pairs, blocks, forall bodies and if-branches
 * are only descended. Constraint nodes are turned into named "constraint" wrappers. The counter
 * compt grows once per name handed out, so one instance reused over several calls keeps names
 * distinct.
 */
package javaapplication6.mparser;

import javaapplication6.ast.ASTblock;
import javaapplication6.ast.ASTconstr;
import javaapplication6.ast.ASTexpr;
import javaapplication6.ast.ASTforall;
import javaapplication6.ast.ASTident;
import javaapplication6.ast.ASTifthen;
import javaapplication6.ast.ASTifthenelse;
import javaapplication6.ast.ASTnode;
import javaapplication6.ast.ASTpair;

public class ASTlabeling {
    /**
     * Number appended to the next generated name; it starts at 1, so the first name is m_ct1 or
     * p_ct1.
     */
    public int compt = 1;

    public ASTlabeling() {}

  public void labeling(ASTnode n, int parent)
  {

    if (n instanceof ASTpair)
    {
            ASTpair n1= (ASTpair) n;
            labeling(n1.left, parent);
            labeling(n1.right, parent);
    }
    else if(n instanceof ASTblock)
    {
            ASTblock n1=(ASTblock)n;
            labeling(n1.constr,parent);
    }
    else if ((n instanceof ASTforall))
    {
            ASTforall n1=(ASTforall) n;
            labeling(n1.body,parent);
    }
    else if(n instanceof ASTifthenelse)
    {
            ASTifthenelse n1= (ASTifthenelse) n;
            labeling(n1.statementif,parent);
            labeling(n1.statementelse,parent);
    }
    else if(n instanceof ASTifthen)
    {
            ASTifthen n1=(ASTifthen)n;
            labeling(n1.statementif,parent);
    }
    else if( n instanceof ASTconstr)
    {
            ASTconstr n1=(ASTconstr)n;
            // Rule 0 means the constraint is not yet named: its expression moves into a fresh
            // inner ASTconstr, an identifier expression is attached as expr2, and rule becomes 1.
            // Rule 1 only renumbers the existing name.
            switch(n1.rule)
	    {
	    case 0:
            {
                ASTconstr c = new ASTconstr(n1.expr);
                n1.constr1=c;
	        n1.rule=1;
                ASTident id = null;
                if (parent==0) id=new ASTident("m_ct"+compt); 
                else id=new ASTident("p_ct"+compt);
                compt++;
                ASTexpr e1 = new ASTexpr(id);
                n1.expr2=e1;
                n1.nodelabel="constraint";
            };break;
        case 1 :{
            if (parent==0)  n1.expr2.ident.nodelabel="m_ct"+compt;
            else n1.expr2.ident.nodelabel="p_ct"+compt;
            compt++;};break;
        }

    // A non-null constr2 marks a compound constraint whose two parts are labelled recursively and
    // take later counter values; for example, starting at 1 with rule 0, this node gets m_ct1 and
    // its parts get m_ct2 onward.
    if (n1.constr2!=null)
    {
        labeling(n1.constr1,parent);
        labeling(n1.constr2,parent);
    }
    else 
        if(n1.nodelabel.equals("alldiff") | n1.nodelabel.equals("allmindistance") |n1.nodelabel.equals("allowed")  )
        {
           ASTconstr c = (ASTconstr)n1.clone();
           n1.constr1=c;
           n1.rule=1;  
           n1.nodelabel="constraint";
            ASTident id = null;
            if (parent==0) id=new ASTident("m_ct"+compt); 
            else id=new ASTident("p_ct"+compt);
            compt++;
            ASTexpr e1=new ASTexpr(id);
            n1.expr2=e1; 
    
    
       }        
        
        
        else 
         if(n1.nodelabel.equals("forbidden") | n1.nodelabel.equals("inverse") |n1.nodelabel.equals("pack")  )
        {
           ASTconstr c = (ASTconstr)n1.clone();
           n1.constr1=c;
           n1.rule=1;  
           n1.nodelabel="constraint";
            ASTident id = null;
            if (parent==0) id=new ASTident("m_ct"+compt); 
            else id=new ASTident("p_ct"+compt);
            compt++;
            ASTexpr e1=new ASTexpr(id);
            n1.expr2=e1; 
            
        }
  } 
  }
}
