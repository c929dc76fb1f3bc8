/*
 * Checks the rules the window's jobs rest on, each on small models parsed with ParserTest.parse:
 * numbering and splitting of top-level constraints, unrolling of forall loops against a data
 * table, negation of each kind of oracle constraint into its own test file, matching of oracle
 * constraints in P regardless of operand order, channeling constraints, and the coverage model.
 * The world is prepared once so the folders such as ../TEMP and ../oplTestFile exist. Several
 * tests write into the shared slots of Driver.ArbreSynt and into files under the run folder.
 */
package javaapplication6.mparser;

import static javaapplication6.mparser.ParserTest.parse;
import static javaapplication6.mparser.ParserTest.print;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import javaapplication6.Bench;
import javaapplication6.ast.ASTblock;
import javaapplication6.ast.ASTconstr;
import javaapplication6.ast.ASTnode;
import javaapplication6.ast.ASTpair;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rules the jobs rest on: numbering, unrolling, negation, matching, channeling. */
class RulesTest {

    @BeforeAll
    static void world() throws Exception {
        Bench.prepare();
    }

    private static ASTconstr constraints(ASTnode model) {
        // A parsed model is a pair whose right side is the block of constraints; any other shape
        // fails with ClassCastException.
        return ((ASTblock) ((ASTpair) model).right).constr;
    }

    @Test
    void topLevelConstraintsAreNumberedInOrder() throws Exception {
        ASTnode m = parse(Bench.read(Bench.QUEENS.resolve("Mqueens.mod")), 0);
        // Mqueens has four top-level constraints numbered 1 to 4 from the start value 1, and the
        // returned 5 is the next number. The constraint list nests to the left: the last
        // constraint is the root's constr2, the third is constr1.constr2, the first is
        // constr1.constr1.constr1.
        assertEquals(5, Tool.enumerateConstr(m, 1));
        ASTconstr c = constraints(m);
        assertEquals(4, c.constr2.sharp);
        assertEquals(3, c.constr1.constr2.sharp);
        assertEquals(1, c.constr1.constr1.constr1.sharp);
        // split into files, a labelled constraint takes one number
        ASTnode labelled = parse("dvar int x in 0..3; subject to { c1: x >= 1; x <= 2; }", 5);
        // A ct2.mod left by an earlier run is deleted first, so the check below sees only what
        // this call wrote.
        new java.io.File("../TEMP/ct2.mod").delete();
        // Two constraints numbered from 1, the labelled one taking number 1, so 3 is returned and
        // the second goes to ct2.mod.
        assertEquals(3, Tool.CTfiles(labelled, "../TEMP/", 1));
        assertTrue(Bench.read(java.nio.file.Paths.get("../TEMP/ct2.mod")).contains("<= 2"));
    }

    @Test
    void unrollingMakesOneCopyPerIndexValueTheFilterKeeps() throws Exception {
        ASTnode m = parse("int n = ...; dvar int x[1..n] in 0..9; subject to {\n"
            + " forall(i in 1..n) x[i] >= i;\n forall(i in 1..n : i != 2) x[i] <= 8;\n"
            + " forall(i in 1..n, j in 1..n : i < j) x[i] != x[j]; }", 3);
        ParamTable table = new ParamTable(parse("n = 3;", 2));
        OPLrewrite flattened = new OPLrewrite();
        flattened.rewrite = true;
        // Passes repeat until one leaves the flag false, so nested loops are unrolled in turn.
        // With n = 3 the first loop gives 3 copies, the filter i != 2 leaves 2 of the second, and
        // i < j keeps the pairs (1,2), (1,3) and (2,3).
        while (flattened.rewrite) {
            flattened.rewrite = false;
            flattened.rewrite(m, table);
        }
        String printed = print(m);
        assertFalse(printed.contains("forall"), printed);
        for (String copy : new String[] {"x[1]  >= 1;", "x[3]  >= 3;", "x[1]  <= 8;", "x[3]  <= 8;", "x[1]  != x[2] ;",
            "x[1]  != x[3] ;", "x[2]  != x[3] ;"}) {
            assertTrue(printed.contains(copy), copy + " in " + printed);
        }
        assertFalse(printed.contains("x[2]  <= 8;"), printed);
        assertFalse(printed.contains("x[2]  != x[1]"), printed);
    }

    @Test
    void eachKindOfOracleConstraintIsNegated() throws Exception {
        Driver.ArbreSynt[0] = parse("int n = ...; range R = 1..n; int w[R] = ...;\n"
            + "dvar int x[R] in R; dvar int y[R] in R; dvar int load[1..2] in 0..9; dvar int where[R] in 1..2;\n"
            + "subject to {\n c1: x[1] <= 2;\n forall(i in R) x[i] >= 1;\n if (n > 1) { x[2] != 1; }\n"
            + " if (n > 1) { x[2] != 3; } else { x[1] != 3; }\n allDifferent(all(i in R)(x[i]));\n"
            + " allMinDistance(all(i in R) x[i], 1);\n allowedAssignments(x, {<1, 2, 3>});\n"
            + " forbiddenAssignments(x, {<3, 2, 1>});\n inverse(all(i in R) x[i], all(j in R) y[j]);\n"
            + " pack(load, where, w);\n}", 0);
        Driver.ArbreSynt[1] = parse("int n = ...; range R = 1..n; int w[R] = ...;\n"
            + "dvar int x[R] in R; dvar int y[R] in R; dvar int load[1..2] in 0..9; dvar int where[R] in 1..2;\n"
            + "subject to { x[1] <= 3; }", 1);
        // The oracle's constraints are numbered first, and the test-file folder is emptied but
        // kept.
        Tool.enumerateConstr(Driver.ArbreSynt[0], 1);
        new DeleteFile(new java.io.File("../oplTestFile"));
        NegatedConstr negated = new NegatedConstr();
        // Each test file holds P's constraint followed by one negated oracle constraint, in the
        // oracle's order; allowed and forbidden assignments swap, and each forall becomes an or.
        negated.oplFiles(new ASTnode[] {Driver.ArbreSynt[0], Driver.ArbreSynt[1]}, "");
        String[] expected = {"c1: x[1]  > 2;", "or(i in R)\n \tx[i]  < 1;", "if(n > 1){\n\tx[2]  == 1;",
            "if(n > 1){\nx[2]  == 3;\n}else{\nx[1]  == 3;", "or(ordered i1,i in R)\nx[i]==x[i1];",
            "or(ordered i1,i in R)\nabs(x[i]-x[i1])>1;", "forbiddenAssignments(x, { < 1, 2, 3 > });",
            "allowedAssignments(x, { < 3, 2, 1 > });", "or( j in R)\nx[y[j]]!=j;",
            "or( i in 1..2 )\n sum(j in R)\n((where[j]==i)*w[j])!=load[i];"};
        // Nfiles ends one above the ten files checked.
        assertEquals(expected.length + 1, negated.Nfiles);
        for (int i = 0; i < expected.length; i++) {
            String file = "../oplTestFile/oplfile_" + (i + 1) + ".mod";
            String text = Bench.read(java.nio.file.Paths.get(file));
            assertTrue(text.contains("subject to{\n\nx[1]  <= 3;\n\n" + expected[i]), text);
            // Each negated file is cleaned into TEMP and parsed again, which fails the test if the
            // negated text is not valid OPL.
            Driver.cleanFile(file, "../TEMP/negated.mod");
            parse(Bench.read(java.nio.file.Paths.get("../TEMP/negated.mod")), 5);
        }
    }

    @Test
    void oracleConstraintsAreMatchedInPUpToOrder() throws Exception {
        ASTnode p = parse("dvar int x[1..2] in 0..3; subject to {\n x[2] + x[1] >= 3;\n x[2] > x[1];\n"
            + " x[2] - x[1] >= 0; }", 1);
        ASTconstr m = constraints(parse("dvar int x[1..2] in 0..3; subject to {\n x[1] + x[2] >= 3;\n"
            + " x[1] < x[2];\n x[1] - x[2] >= 0; }", 0));
        // x[2] + x[1] >= 3 matches x[1] + x[2] >= 3, and x[2] > x[1] matches x[1] < x[2]; x[2] -
        // x[1] >= 0 does not match x[1] - x[2] >= 0, since swapping a subtraction changes its
        // meaning.
        assertTrue(new ExistsInM(p, m.constr1.constr1).found);
        assertTrue(new ExistsInM(p, m.constr1.constr2).found);
        assertFalse(new ExistsInM(p, m.constr2).found);
        // a loop of two constraints does not match a loop of one
        ASTnode loop = parse("dvar int x[1..2] in 0..3; subject to { forall(i in 1..2) { x[i] >= 1; x[i] <= 3; } }", 1);
        ASTconstr body = constraints(parse("dvar int x[1..2] in 0..3; subject to { forall(i in 1..2) x[i] >= 1; }", 0));
        assertFalse(new ExistsInM(loop, body).found);
    }

    @Test
    void channelingConstraintsTieOracleVariablesToTheOthers() throws Exception {
        ASTnode p = parse("dvar int x in 0..3; dvar int e in 0..3; subject to { x >= 1; x == e; e <= 2; }", 1);
        Tool.enumerateConstr(p, 1);
        Tool.constrVar(p);
        // Constraint 2, x == e, is the one that ties x to e; with no other variables given, no
        // constraint is returned.
        assertArrayEquals(new int[] {2}, Tool.CC(p, new String[] {"x"}, new String[] {"e"}, -1));
        assertArrayEquals(new int[0], Tool.CC(p, new String[] {"x"}, null, -1));
    }

    @Test
    void coverageDeclaresOneCellPerConstraint() throws Exception {
        Files.write(java.nio.file.Paths.get("../TEMP/cover.mod"), ("dvar int x[1..3] in 1..3; subject to {\n"
            + " x[1] <= 2;\n allDifferent(all(i in 1..3) x[i]);\n allMinDistance(all(i in 1..3) x[i], 1);\n"
            + " x[2] >= 1; }").getBytes());
        Coverage.dirFileNameLabel = "../TEMP/_cover.mod";
        // The coverage model is written to Coverage.dirFileName0 and read back from there.
        Coverage.main(new String[] {"../TEMP/cover.mod"}, 5);
        String coverage = Bench.read(java.nio.file.Paths.get(Coverage.dirFileName0));
        // four constraints, allMinDistance counted once: cells 0 to 3
        assertTrue(coverage.contains("dvar int _tab[0..3] in 0..1;") && coverage.contains("_tab [3]==1;"), coverage);
        // Cell 3 is the last one: "j <=3;" is present and no fifth cell is used.
        assertTrue(coverage.contains("j <=3;") && !coverage.contains("_tab [4]"), coverage);
    }
}
