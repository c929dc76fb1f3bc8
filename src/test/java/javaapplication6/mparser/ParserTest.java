/*
 * Parses OPL text with the scanner and parser and prints trees back with Driver.afficher. parse
 * stores its tree in the Driver.ArbreSynt slot chosen through Driver.compt and returns it, failing
 * the test on a syntax error; print writes a tree to a temporary file and reads it back. The tests
 * check that printing and parsing again gives the same print, that negated forms and comments
 * parse, that data files become a parameter table, and that syntax errors are reported with file,
 * line and column. RulesTest reuses parse and print.
 */
package javaapplication6.mparser;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javaapplication6.ast.ASTnode;
import javaapplication6.parser.Lexer;
import javaapplication6.parser.parser;

import org.junit.jupiter.api.Test;

/** The OPL scanner and parser: the trees the rest of the program reads. */
class ParserTest {

    static ASTnode parse(String text, int slot) throws Exception {
        // The parser stores its tree in the Driver.ArbreSynt slot given by compt; the tests use 0
        // for an oracle, 1 for a model under test, 2 for data and 5 for scratch.
        Driver.compt = slot;
        parser p = new parser(new Lexer(new StringReader(text)), "test.mod");
        p.parse();
        assertFalse(p.hasFailed());
        return Driver.ArbreSynt[slot];
    }

    static String print(ASTnode tree) throws Exception {
        // A temporary file only supplies a free name; it is deleted at once so the printer writes
        // the file itself, and deleted again after it is read.
        File out = File.createTempFile("print", ".mod");
        out.delete();
        Driver.dirFileName = out.getPath();
        Driver.afficher(tree, 0);
        String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        out.delete();
        return text;
    }

    @Test
    void theExampleModelsPrintBackToTextThatParsesToTheSamePrint() throws Exception {
        for (String model : new String[] {"Mqueens.mod", "Mutant1.mod", "Mutant2.mod", "MqueensMin.mod"}) {
            String source = new String(Files.readAllBytes(Paths.get(System.getProperty("project.dir"), "tool/queens", model)),
                StandardCharsets.UTF_8);
            String printed = print(parse(source, 5));
            assertTrue(printed.contains("forall(i in 1..n, j in 1..n : i < j){"), printed);
            // The reparse puts "using CP;" before the printed text and a closing brace after it,
            // and the print of that tree must equal the first print exactly.
            assertEquals(printed, print(parse("using CP;\n" + printed + "}", 5)), model);
        }
    }

    @Test
    void negatedFormsAndCommentsParse() throws Exception {
        String printed = print(parse("/* block */ int n = 3; dvar int x[1..n] in 1..n;\n"
            + "subject to { //m_ct1\n x[1] <= 2;\n"
            + "m_ct2: or(i in 1..n, j in 1..n : i < j)\n x[i] == x[j];\n"
            + "or(ordered i1, i in 1..n)\n x[i]==x[i1];\n"
            + "abs(x[1] - x[2]) > -1 => sum(i in 1..n) x[i] * 2 >= n ? 1 : 0; }", 5));
        assertTrue(printed.contains("//m_ct2\n\t\t or (i in 1..n, j in 1..n : i < j)\n"), printed);
        assertTrue(printed.contains(" or (ordered i1, i in 1..n)\n"), printed);
        assertTrue(printed.contains("abs( x[1]  - x[2]  ) > -1 =>  sum(i in 1..n)\n"), printed);
        // the label is printed as a comment, which the parser skips
        String again = print(parse(printed + "}", 5));
        // The label survives only as a comment, so the second print lacks it and otherwise matches
        // the first.
        assertEquals(printed.replace("//m_ct2\n\t\t", ""), again);
    }

    @Test
    void dataFilesGiveTheParameterTable() throws Exception {
        ParamTable table = new ParamTable(parse(
            "n = 4; low = -2; d = [3, -1, 7]; m = [[1, 2], [3, 4]]; t = {<1, 2>, <5, -6>}; one = [7]; row = [[5, 6]];", 2));
        assertEquals(7, table.Table.length);
        assertEquals(4, table.Table[0].value);
        assertEquals(-2, table.Table[1].value);
        assertArrayEquals(new int[] {3, -1, 7}, table.Table[2].tab);
        assertArrayEquals(new int[][] {{1, 2}, {3, 4}}, table.Table[3].mat);
        assertArrayEquals(new int[][] {{1, 2}, {5, -6}}, table.Table[4].tuple);
        assertArrayEquals(new int[] {7}, table.Table[5].tab);
        assertArrayEquals(new int[][] {{5, 6}}, table.Table[6].mat);
    }

    @Test
    void aSyntaxErrorIsReportedWithItsPlace() throws Exception {
        parser p = new parser(new Lexer(new StringReader("int n = ...;\nsubject to { x[1] <= ; }")), "bad.mod");
        String out = javaapplication6.Bench.console(() -> {
            // The parse exception is caught inside the captured action, so the printed message can
            // still be checked.
            try {
                p.parse();
            } catch (Exception e) {
                // unrecovered: the program prints it
            }
        });
        assertTrue(p.hasFailed());
        assertTrue(out.contains("bad.mod:2:22: syntax error"), out);
    }
}
