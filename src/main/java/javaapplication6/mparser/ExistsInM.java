/*
 * Decides whether a given construct (madore) appears, up to some algebraic rewriting, among the
 * constraints of a tree (Arbre). The constructor runs searchConstr, which walks pairs, blocks and
 * nested constraint nodes of the tree and hands the candidate to equals at each forall, if-then,
 * if-then-else or simple constraint it reaches. equals is a recursive structural comparison that
 * also accepts swapped operands of commutative operators, mirrored comparisons, associativity and
 * distributivity of + and *, the identity elements 0 and 1, 0 * x against 0, and redundant rule-1
 * wrappers. The outcome lands in the public field found.
 */
package javaapplication6.mparser;

import javaapplication6.ast.ASTbinary;
import javaapplication6.ast.ASTblock;
import javaapplication6.ast.ASTconstr;
import javaapplication6.ast.ASTexpr;
import javaapplication6.ast.ASTforall;
import javaapplication6.ast.ASTifthen;
import javaapplication6.ast.ASTifthenelse;
import javaapplication6.ast.ASTnode;
import javaapplication6.ast.ASTnumber;
import javaapplication6.ast.ASTpair;

public class ExistsInM {//pour confirmer si la relation inv pr est implique par III

    /**
     * Result of the search, readable once the constructor returns. equals also writes this field
     * in its constraint branches, but the constructor assigns it after searchConstr finishes, so
     * the value left is the search result.
     */
    public boolean found = false;

    /**
     * Package-private; the whole search runs here, so a caller reads found right after
     * construction and needs no other call.
     */
    ExistsInM(ASTnode Arbre, ASTnode madore) {
        found = searchConstr(Arbre, madore);


    }

    /**
     * Returns true when madore matches some node reached by descending Arbre. Pairs, and
     * constraints with a second part, are searched on both sides and the results ORed. A block is
     * searched through its constr. Forall, if-then and if-then-else nodes are compared directly
     * and not descended further. Any other node, or a null Arbre, yields false.
     */
    boolean searchConstr(ASTnode Arbre, ASTnode madore) {

        // Local result, distinct from the field of the same name; only the pair and block branches
        // reach the final return with it.
        boolean found = false;
        boolean recherche1;
        boolean recherche2;
        if (Arbre instanceof ASTpair) {
            // Both sides are always searched, even when the left one already matched.
            recherche1 = searchConstr(((ASTpair) Arbre).left, madore);
            recherche2 = searchConstr(((ASTpair) Arbre).right, madore);
            found = recherche1 || recherche2;
        } else if (Arbre instanceof ASTforall) { // on decends l'arbre pour trouver tous les foralls
            // The kinds must agree before equals is tried, so a forall in the tree can only match
            // a forall candidate.
            if (madore instanceof ASTforall) {

                return equals((ASTforall) Arbre, (ASTforall) madore);

            } else {
                return false;
            }

        } else if (Arbre instanceof ASTifthen) {
            if (madore instanceof ASTifthen) {
                return equals((ASTifthen) Arbre, (ASTifthen) madore);
            } else {
                return false;
            }
        } else if (Arbre instanceof ASTifthenelse) {
            if (madore instanceof ASTifthenelse) {
                return equals((ASTifthenelse) Arbre, (ASTifthenelse) madore);

            } else {
                return false;

            }

        } else if (Arbre instanceof ASTconstr) { // on descend l'arbre constr pour detecter le if then et le if then else
            ASTconstr constr = (ASTconstr) Arbre;
            // A constraint holding a second constraint is a sequence of two; each half is searched
            // in turn.
            if (constr.constr2 != null) {
                recherche1 = searchConstr(constr.constr1, madore);
                recherche2 = searchConstr(constr.constr2, madore);
                return found = recherche1 || recherche2;
            } // fin  0

            else if (constr.constr1 != null && constr.expr2 != null) {// le constr est un if then else (il doit etre different du madore, car deja teste
                {
                    // With constr1 and expr2 set and no constr2, the node has the if-then-else
                    // shape; its constr1 part is compared with madore directly rather than
                    // searched.
                    return equals(constr.constr1, madore);
                }
            } // fin 1
            else if (madore instanceof ASTconstr && constr.expr != null && ((ASTconstr) madore).expr != null) {
                // A simple constraint matches only a constraint candidate whose expr is also set,
                // compared expression to expression. For example, a constraint on x + y against
                // one on y + x succeeds through the swapped-operand check in equals.
                return equals(constr.expr, ((ASTconstr) madore).expr);

            } else {


                return false;
            }
        } // fin 2

        else if (Arbre instanceof ASTblock) {
            // A block contributes just its constraint list, and found then comes from that search.
            found = searchConstr(((ASTblock) Arbre).constr, madore);

        }
        return found;

    }
    //FIN searchconstr

    public boolean equals(ASTnode Arbre, ASTnode madore) {


        // Two nulls are equal, which lets absent optional children (an else part, expr2, expr3)
        // compare equal. A null Arbre against a non-null madore matches no branch below and gives
        // false.
        if (Arbre == null && madore == null) return true;
        if (Arbre instanceof ASTforall) {


            if (!(madore instanceof ASTforall)) {
                return false;
            }
            // Loops match when the condition and then the body match; the body is not compared
            // once the conditions differ.
            ASTforall loop1 = (ASTforall) Arbre;
            ASTforall loop2 = (ASTforall) madore;
            {
                boolean a = equals(loop1.loop_condition, loop2.loop_condition);
                if (a) {
                    return equals(loop1.body, loop2.body);
                } else {
                    return false;
                }

            }
        }
        if (Arbre instanceof ASTconstr) {
            // No madore, or one that is no constraint, does not match.
            if (!(madore instanceof ASTconstr)) {
                return false;
            }
            ASTconstr c1 = (ASTconstr) Arbre;
            ASTconstr c2 = (ASTconstr) madore;
            boolean a;
            boolean b;



            // A two-part constraint needs both parts to match in the same order; the sequence is
            // not reordered.
            if (c1.constr2 != null) {
                a = equals(c1.constr1, c2.constr1);
                b = equals(c1.constr2, c2.constr2);
                if (a && b) {
                    return true;
                } else {
                    return false;
                }
            } else if (c2.constr1 != null && c2.expr2 != null && c1.constr1 != null && c1.expr2 != null) {
                // Both sides have the if-then-else shape (constr1 and expr2 set, no constr2), so
                // the expressions of their inner constr1 nodes are compared. This branch and the
                // next three also store the result in the field found.
                return found = equals(c1.constr1.expr, c2.constr1.expr);

            } else if (c2.constr1 != null && c2.expr2 != null) {
                // Only madore has that shape, so Arbre's own expr is compared with the expr inside
                // madore's constr1; the next branch is the mirror case.
                return found = equals(c1.expr, c2.constr1.expr);
            } else if (c1.constr1 != null && c1.expr2 != null) {
                return found = equals(c1.constr1.expr, c2.expr);
            } else {
                // Neither side has that shape: a plain expression comparison.
                return found = equals(c1.expr, c2.expr);
            }
        } else if (Arbre instanceof ASTifthenelse) {
            ASTifthenelse ite1 = (ASTifthenelse) Arbre;
            ASTifthenelse ite2 = (ASTifthenelse) madore;
            // Condition, then-part and else-part are compared in that order, stopping at the first
            // mismatch.
            boolean a = equals(ite1.condition, ite2.condition);
            if (a) {
                boolean b = equals(ite1.statementif, ite2.statementif);
                if (b) {
                    return equals(ite1.statementelse, ite2.statementelse);
                } else {
                    return false;
                }
            } else {
                return false;
            }

        } else if (Arbre instanceof ASTifthen) {

            ASTifthen it1 = (ASTifthen) Arbre;
            ASTifthen it2 = (ASTifthen) madore;
            boolean a = equals(it1.condition, it2.condition);
            if (a) {
                return equals(it1.statementif, it2.statementif);
            } else {
                return false;
            }

        } else if (Arbre instanceof ASTbinary) {
            boolean e;
            ASTbinary bin1 = (ASTbinary) Arbre;
            if (madore != null && madore instanceof ASTbinary) {
                // Labels carry surrounding spaces, so these padded forms are what is compared. For
                // the operators listed here, a crossed-operand match is rejected unless it is a
                // mirrored comparison.
                String[] opNC = {" - ", " / ", " div ", " mod ", " not in ", " inter ", " union ", " diff ", " symdiff ", " ^ ", " => ", " < ", " > ", " <= ", " >= "};
                ASTbinary bin2 = (ASTbinary) madore;
                // First attempt: the same operands in the same order, with the same label.
                boolean a = equals(bin1.left, bin2.left);
                boolean b = bin1.nodelabel.equals(bin2.nodelabel);
                boolean c = equals(bin1.right, bin2.right);
                if (!a || !b || !c) {
                    // essai avec les operandes permutes
                    a = equals(bin1.left, bin2.right);
                    c = equals(bin1.right, bin2.left);

                    for (int i = 0; i < opNC.length; i++) {
                        if (bin1.nodelabel.equals(opNC[i])) {
                            b = false;
                            break;
                        }
                    }

                    // A crossed match with a listed label is accepted only for mirrored
                    // comparisons. x < y against y > x gives a and c true and b false, and returns
                    // true here. x - y against y - x returns nothing here and goes on to the
                    // rewrites below.
                    if (!b && a && c) {
                        if (bin1.nodelabel.equals(" < ") && bin2.nodelabel.equals(" > ")) {
                            return e = true;
                        } else if (bin1.nodelabel.equals(" > ") && bin2.nodelabel.equals(" < ")) {
                            return e = true;
                        } else if (bin1.nodelabel.equals(" <= ") && bin2.nodelabel.equals(" >= ")) {
                            return e = true;
                        } else if (bin1.nodelabel.equals(" >= ") && bin2.nodelabel.equals(" <= ")) {
                            return e = true;
                        }
                    }
                }
                // Neither order matched: (p + q) + r against p + (q + r), and (p + q) * r against
                // p * r + q * r.
                if (!a || !b || !c) {
                    // Associativity: Arbre must be (p op q) op r, with its left side a rule-1
                    // wrapper around a binary, and madore must be p op (q op r). All labels must
                    // be the same and be + or *. For example, (x + y) + z against x + (y + z) sets
                    // a, b and c true.
                    if (bin1.left.rule == 1) {
                        if (bin1.left.expr1 instanceof ASTbinary) {
                            ASTbinary inner1 = (ASTbinary) bin1.left.expr1;
                            ASTbinary inner2 = null;
                            if (bin2.right.rule == 1) {
                                if (bin2.right.expr1 instanceof ASTbinary) {
                                    inner2 = (ASTbinary) bin2.right.expr1;
                                    a = equals(inner1.left, bin2.left);
                                    a = a && equals(inner1.right, inner2.left);
                                    b = inner1.nodelabel.equals(bin2.nodelabel) && bin1.nodelabel.equals(inner2.nodelabel);
                                    b = b && inner1.nodelabel.equals(bin1.nodelabel) && (inner1.nodelabel.equals(" + ") || inner1.nodelabel.equals(" * "));
                                    b = b && (bin1.nodelabel.equals(" + ") || bin1.nodelabel.equals(" * "));
                                    c = equals(bin1.right, inner2.right);
                                }
                            }

                            // Distributivity: each side of madore may be a binary or a rule-1
                            // wrapper around one. When both sides are, the results computed below
                            // replace the associativity ones.
                            boolean oelse = bin2.left instanceof ASTbinary;
                            boolean oelse2 = bin2.right instanceof ASTbinary;
                            boolean oelse3 = bin2.left.rule == 1 && bin2.left.expr1 instanceof ASTbinary;
                            boolean oelse4 = bin2.right.rule == 1 && bin2.right.expr1 instanceof ASTbinary;
                            ASTbinary inner3 = null;
                            if (oelse) {
                                inner2 = (ASTbinary) bin2.left;
                            }
                            if (oelse2) {
                                inner3 = (ASTbinary) bin2.right;
                            }
                            if (oelse3) {
                                inner2 = (ASTbinary) bin2.left.expr1;
                            }
                            if (oelse4) {
                                inner3 = (ASTbinary) bin2.right.expr1;
                            }
                            if ((oelse || oelse3) && (oelse2 || oelse4)) {
                                // r must be an operand of both products, p an operand of the first
                                // product and q of the second, in either position. So (x + y) * z
                                // matches x * z + y * z, and also z * x + y * z.
                                a = equals(bin1.right, inner2.left) || equals(bin1.right, inner2.right);
                                a = a && (equals(bin1.right, inner3.left) || equals(bin1.right, inner3.right));
                                b = bin1.nodelabel.equals(" * ") && inner1.nodelabel.equals(" + ");
                                b = b && bin2.nodelabel.equals(" + ") && inner2.nodelabel.equals(" * ") && inner3.nodelabel.equals(" * ");
                                c = equals(inner1.left, inner2.left) || equals(inner1.left, inner2.right);
                                c = c && (equals(inner1.right, inner3.left) || equals(inner1.right, inner3.right));
                            }
                        }
                    }
                }

                // The values left by the latest attempt that ran decide the result.
                if (a && b && c) {
                    return e = true;
                } else {
                    return e = false;
                }
            } else if (bin1.nodelabel.equals(" * ") && bin1.left.number != null && bin1.left.number.nodelabel.equals("0") // pour 0 = 0*x
                    && madore instanceof ASTnumber && madore.nodelabel.equals("0")) {
                // Arbre 0 * x matches the number 0 whatever x is. Only a literal 0 as the left
                // operand counts, so x * 0 is not accepted here.
                return e = true;
            }
        } else if (Arbre instanceof ASTexpr) {
            // The ASTbinary test comes first in the chain, so a binary Arbre never reaches this
            // rule switch.
            ASTexpr ex1 = (ASTexpr) Arbre;
            if (madore != null && madore instanceof ASTexpr) {
                ASTexpr ex2 = (ASTexpr) madore;
                boolean a;
                boolean b;
                boolean c;
                boolean d;
                boolean e;
                // When the rules are the same, the switch compares the children that rule uses.
                // Every listed case returns, so the code after the switch runs only when the rules
                // differ or the rule is outside 0 to 18.
                if (ex1.rule == ex2.rule) {
                    switch (ex1.rule) {
                        case 0:
                            // Rule 0 nodes always match each other; no child is compared.
                            return e = true;
// Littéral (ASTliteral)
// real, intconst, string
                        case 1:
                            return equals(ex1.expr1, ex2.expr1);
// Parenthesized expression
                        case 2:
                            a = equals(ex1.expr1, ex2.expr1);
                            b = equals(ex1.expr2, ex2.expr2);
                            c = equals(ex1.expr3, ex2.expr3);
                            if (a && b && c) {
                                return e = true;
                            } else {
                                return e = false;
                            }
// expr . ident | expr . number
                        case 3:
                            a = equals(ex1.expr1, ex2.expr1);
                            b = equals(ex1.expr2, ex2.expr2);

                            if (a && b) {
                                return e = true;
                            } else {
                                return e = false;
                            }
// ident
                        case 4:
                            if (ex2.ident != null) {
                                // Names are compared by label text. ex1.ident must be set for rule
                                // 4, while madore's ident is checked for null.
                                return e = ex1.ident.nodelabel.equals(ex2.ident.nodelabel);
                            } else {
                                return e = false;
                            }
// expr "(" exprs ")"
                        case 5:
                            a = equals(ex1.expr1, ex2.expr1);
                            b = ex1.ident.nodelabel.equals(ex2.ident.nodelabel);
                            if (a && b) {
                                return e = true;
                            } else {
                                return e = false;
                            }
// ident "(" exprs ")"
                        case 6:
                            a = ex1.ident.nodelabel.equals(ex2.ident.nodelabel);
                            b = equals(ex1.expr1, ex2.expr1);
                            {
                                if (a && b) {
                                    return e = true;
                                } else {
                                    return e = false;
                                }
                            }
// number
                        case 7:
                            if (ex2.number != null) {
                                // Numbers are compared by nodevalue, not by the label text that
                                // the identity checks below use.
                                return e = ex1.number.nodevalue.equals(ex2.number.nodevalue);
                            } else {
                                return e = false;
                            }
// binary... voir ASTbinary
                        case 8:
                            a = equals(ex1.expr1, ex2.expr1);
                            b = equals(ex1.expr2, ex2.expr2);
                            if (a && b) {
                                return e = true;
                            } else {
                                return e = false;
                            }
// expr "(" expr "=>" expr ")"  ... voir ASTbinary
                        case 9:
                            a = equals(ex1.expr1, ex2.expr1);
                            b = equals(ex1.expr2, ex2.expr2);
                            c = equals(ex1.expr3, ex2.expr3);
                            if (a && b && c) {
                                return e = true;
                            } else {
                                return e = false;
                            }
// - expr   same as binary        
                        case 10:
                            return e = equals(ex1.expr1, ex2.expr1);
// subsequently unary with no real meaning (but introduced by the tool to replace some AST)
                        case 11:
                            return e = equals(ex1.expr1, ex2.expr1);
// expr.initial (des sets)   an ASTbinary
                        case 12:
                            return e = equals(ex1.expr1, ex2.expr1);
// ident "=" "(" exprs ")"
                        case 13:

                            a = equals(ex1.expr1, ex2.expr1);
                            b = equals(ex1.expr2, ex2.expr2);
                            c = equals(ex1.expr3, ex2.expr3);
                            if (a && b && c) {
                                return e = true;
                            } else {
                                return e = false;
                            }

// ident "(" exprs "=>" exprs ")"         entre parentheses comme si c etait une virgule
                        case 14:
                            a = equals(ex1.expr1, ex2.expr1);
                            b = equals(ex1.expr2, ex2.expr2);
                            c = equals(ex1.expr3, ex2.expr3);
                            if (a && b && c) {
                                return e = true;
                            } else {
                                return e = false;
                            }
                        case 15: // cas special sets forall a,b,c | a> b>c est traite ailleurs
                            a = equals(ex1.expr1, ex2.expr1);
                            b = equals(ex1.expr2, ex2.expr2);
                            if (a && b) {
                                return e = true;
                            } else {
                                return e = false;
                            }

// this is a second form of rule 13 when it is for sets...               
// also used for record arithmetic
                        case 16:
                            return e = equals(ex1.expr1, ex2.expr1);
// record update, same as rule 2
                        case 17:
                            return e = equals(ex1.expr1, ex2.expr1);
// another form of rule 3
                        case 18:
                            a = equals(ex1.expr1, ex2.expr1);
                            b = equals(ex1.expr2, ex2.expr2);
                            if (a && b) {
                                return e = true;
                            } else {
                                return e = false;
                            }

                    } // fin switch
                } // fin meme rule
                // When the rules differ, madore may be Arbre with an identity element added: x
                // matches x + 0, 0 + x, x * 1 and 1 * x. The 0 and 1 are recognised by label text.
                if (madore instanceof ASTbinary) {
                    ASTbinary bin3 = (ASTbinary) madore;
                    if (equals(bin3.left, ex1)) {
                        if (bin3.nodelabel.equals(" + ") && bin3.right.number != null && bin3.right.number.nodelabel.equals("0")) {
                            return e = true;
                        } else if (bin3.nodelabel.equals(" * ") && bin3.right.number != null && bin3.right.number.nodelabel.equals("1")) {
                            return e = true;
                        }

                    }
                    if (equals(bin3.right, ex1)) {
                        if (bin3.nodelabel.equals(" + ") && bin3.left.number != null && bin3.left.number.nodelabel.equals("0")) {
                            return e = true;
                        } else if (bin3.nodelabel.equals(" * ") && bin3.left.number != null && bin3.left.number.nodelabel.equals("1")) {
                            return e = true;
                        }

                    }
                }
                // Redundant parentheses are stripped from one side when the inner rule then
                // matches the other side.
                if (ex1.rule == 1 && ex1.expr1.rule == ex2.rule) {
                    // For example, a rule-1 wrapper around x against a bare x: the rules are 1 and
                    // 4, the inner rule 4 matches, so the inner x is compared.
                    return equals(ex1.expr1, ex2);
                }
                if (ex2.rule == 1 && ex2.expr1.rule == ex1.rule) {
                    return equals(ex1, ex2.expr1);
                }

            }
        }

        // Reached by unhandled node kinds, by mismatched binaries against a non-binary madore, and
        // by expressions that neither rule matching nor the rewrites above accept.
        return false;
    } // fin equals

    public class Verif<T, L> {
        // on definit ainsi une generique algorithme: Verif
    }
}
