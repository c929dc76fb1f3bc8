/*
 * Holds a numeric literal, keeping its text as the label and its parsed value in nodevalue, where
 * other nodes read it.
 */
package javaapplication6.ast;

import javaapplication6.mparser.LSym;

public class ASTnumber extends ASTnode implements Cloneable{
            public ASTnumber(LSym number) {
                nodelabel = number.toString();
                // The text is parsed as an Integer first, with a fallback to Float: 7 becomes
                // Integer 7 and 2.5 becomes Float 2.5. Text that neither accepts throws
                // NumberFormatException from the Float constructor.
                try {nodevalue = new Integer(number.value.toString());}
                catch(NumberFormatException nfe) {nodevalue= new Float(number.value.toString());}}
            public ASTnumber(int number) {
                    nodelabel = number+"";
                // The int is autoboxed to Integer.
                try {nodevalue = number;}
                catch(NumberFormatException nfe) {}}
            @Override
            public ASTtype analyze() {
            return null;
   }
            public String toString() {
                return nodelabel;
           }
            @Override
    public Object clone() {
        ASTnumber node = null;
        node = (ASTnumber) super.clone();
        return node;
}
 
}
