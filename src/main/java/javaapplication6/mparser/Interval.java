package javaapplication6.mparser;

import javaapplication6.ast.ASTbinary;
import javaapplication6.ast.ASTexpr;
import javaapplication6.ast.ASTident;
import javaapplication6.ast.ASTunary;

/**
 * Bounds of a forall range d..f taken from its loop condition. Each bound is kept in one of Int,
 * Unary, Ident, Binary or Expr form. dInt=0 and fInt=-1 stay as they are unless a literal bound is
 * read, giving an empty range by default.
 */
public class Interval {

    public int dInt = 0;
    public int fInt = -1;
    public ASTunary dUnary, fUnary;
    public ASTident dIdent, fIdent;
    public ASTbinary dBinary, fBinary;
    public ASTident rangeInt;
    public ASTexpr dExpr, fExpr;

    public Interval(ASTexpr loop_condition) {
// FORALL x,y,z
//           expr1                       expr2
//         expr1        expr2            expr3     CAL
//        expr1 expr2  expr1 expr2      expr1 expr2  CAL  BB
// INTERVAL i:=1..n ET/OU i>=1....
// deux possibilités     0..n
//       expr2.expr1
//           expr2.expr2
//  ident        binary
        if (loop_condition.rule == 15 || loop_condition.rule == 18) {
            // Rules 15 and 18 wrap the range, so the code works on their expr2.
            loop_condition = loop_condition.expr2;
        }
        // A bare identifier stands for a named range. Only rangeInt is set then, and all d and f
        // fields stay at their defaults.
        if (loop_condition.expr2 != null && loop_condition.expr2.rule == 4) {
            rangeInt = (ASTident) loop_condition.expr2.ident.clone();
        } else {

//   la partie droite concerne les intervalles    d.. f
            dExpr = (ASTexpr) loop_condition.expr2.expr1.clone();
            fExpr = (ASTexpr) loop_condition.expr2.expr2.clone();

// les expressions peuvent être des binary [i+1 .. n-1] avec d'autres operandes
// les expressions peuvent être des unary  [10..-1]    positive et negative

            if (dExpr instanceof ASTunary) {
                ASTunary ArbreUnary = (ASTunary) dExpr;
                dUnary = ArbreUnary;
                if ((ArbreUnary.nodelabel.equals("-")) && (ArbreUnary.child.rule == 7)) {
                    // Only a minus applied to a number literal is folded, e.g. -3 gives dInt = -3.
                    // Other unary forms keep dInt at 0. parseInt throws on a literal outside int
                    // range.
                    dInt = -Integer.parseInt(ArbreUnary.child.number.nodelabel);
                }
            } else if (dExpr instanceof ASTbinary) // i+1 on ne sait rien sur le premier operande
            { // attention  [1..remove 4]   [choose(dom(array)) .. choose(dom(array)) +1]
                dBinary = (ASTbinary) dExpr;
            } else // les autres pas encore connus    0.. n

                if (dExpr instanceof ASTexpr) {
                    if (dExpr.rule == 4) {
                        dIdent = dExpr.ident;
                    } else if (dExpr.rule == 7) // valeur constante
                    {
                        dInt = Integer.parseInt(dExpr.number.nodelabel);
                    }
                }



            if (fExpr instanceof ASTunary) {
                ASTunary ArbreUnary = (ASTunary) fExpr;
                fUnary = ArbreUnary;
                if ((ArbreUnary.nodelabel.equals("-")) && (ArbreUnary.child.rule == 7)) {
                    // Same folding for the upper bound, e.g. -1 gives fInt = -1.
                    fInt = -Integer.parseInt(ArbreUnary.child.number.nodelabel);
                }
            } else if (fExpr instanceof ASTbinary) // i+1 on ne sait rien sur le premier operande
            { // attention  [1..remove 4]   [choose(dom(array)) .. choose(dom(array)) +1]
                fBinary = (ASTbinary) fExpr;
            } else // les autres pas encore connus    0.. n

                if (fExpr instanceof ASTexpr) {
                    if (fExpr.rule == 4) {
                        fIdent = fExpr.ident;
                    } else if (fExpr.rule == 7) // valeur constante
                    {
                        fInt = Integer.parseInt(fExpr.number.nodelabel);
                    }
                }
        }
    } // FIN INTERVAL
}
