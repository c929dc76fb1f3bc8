package javaapplication6.ast;

import javaapplication6.mparser.LSym;

public class ASTsym extends ASTnode implements Cloneable {
    
    public ASTsym(LSym identifier)
    {
       // The symbol's text must parse as an integer or this throws NumberFormatException; any
       // other code leaves nodelabel unset.
       int temp = Integer.parseInt(identifier.toString());
        switch(temp) {
            case 43: nodelabel="ordered";break;
            case 44: nodelabel="sorted";break;
            case 45: nodelabel="reversed";
        }
    }
    
   
    public String toString() {return nodelabel;}
    
   
  
    public Object clone() {
            ASTsym r = null;
            r = (ASTsym) super.clone();
            return r;
    }
    
}
