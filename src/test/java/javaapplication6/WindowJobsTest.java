/*
 * Runs the program's window end to end on the example models, one job per test, each test
 * depending on the state the earlier ones leave behind: the files loaded, the test files
 * generated, the solver path and the chosen radio buttons. The Order values fix the sequence;
 * orders 18 and 19 stand near the end of the class but run between 17 and 20. Private helpers read
 * what the window shows by field name: text contents, list entries joined with '|', highlight
 * colours and highlighted text, and node counts in the trees kept in Driver.ArbreSynt. Tests that
 * change a setting or a file mostly set it back before they end, so the next test starts from the
 * usual state.
 */
package javaapplication6;

import static javaapplication6.Bench.QUEENS;
import static javaapplication6.Bench.RUN;
import static javaapplication6.Bench.click;
import static javaapplication6.Bench.field;
import static javaapplication6.Bench.frame;
import static javaapplication6.Bench.read;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

import javaapplication6.ast.ASTforall;
import javaapplication6.ast.ASTnode;
import javaapplication6.ast.ASTpair;
import javaapplication6.mparser.Driver;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestMethodOrder;

/** The jobs of the window, on the example files, in the order a user runs them. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WindowJobsTest {

    /**
     * PER_CLASS lifecycle lets this set-up and the closing method be instance methods that run
     * once for the whole class.
     */
    @BeforeAll
    void start() throws Exception {
        Bench.prepare();
        // These two files are written before the program starts, so the first test can check that
        // starting the program removes them.
        Files.write(RUN.resolve("TEMP/leftover.mod"), "x".getBytes());
        Files.write(RUN.resolve("forallOPL/forall1.mod"), "x".getBytes());
        Main.main(new String[0]);
        // Waits until the event thread has handled what Main queued, so the window exists before
        // the first click.
        SwingUtilities.invokeAndWait(() -> { });
        // Sets the solver path through the window's own file dialog; every later solve depends on
        // this path.
        click("ilogSolver", Bench.PROJECT.resolve("stubs/oplrun"));
    }

    @AfterAll
    void close() throws Exception {
        // Disposing on the event thread closes the window after all tests, whatever their result.
        SwingUtilities.invokeAndWait(() -> frame().dispose());
    }

    private static String text(String component) {
        Object c = field(frame(), component);
        // Any component that is not a JTextField is cast to JTextArea, so a different kind of
        // component fails with ClassCastException.
        return c instanceof JTextField ? ((JTextField) c).getText() : ((JTextArea) c).getText();
    }

    /**
     * Joins the list entries with a '|' after each one, trailing one included: entries 1 and 2
     * give "1|2|".
     */
    private static String list(String component) {
        ListModel<?> model = ((JList<?>) field(frame(), component)).getModel();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < model.getSize(); i++) {
            s.append(model.getElementAt(i)).append('|');
        }
        return s.toString();
    }

    private static Set<Color> colours(String editor) {
        Set<Color> colours = new HashSet<>();
        for (Highlighter.Highlight h : ((JTextArea) field(frame(), editor)).getHighlighter().getHighlights()) {
            // The cast requires every highlight in the editor to use a DefaultHighlightPainter;
            // any other painter fails the test.
            colours.add(((DefaultHighlighter.DefaultHighlightPainter) h.getPainter()).getColor());
        }
        return colours;
    }

    /**
     * Joins the text under each highlight in the highlighter's order, with no separator between
     * them.
     */
    private static String highlighted(String editor) throws Exception {
        JTextArea area = (JTextArea) field(frame(), editor);
        StringBuilder s = new StringBuilder();
        for (Highlighter.Highlight h : area.getHighlighter().getHighlights()) {
            s.append(area.getText(h.getStartOffset(), h.getEndOffset() - h.getStartOffset()));
        }
        return s.toString();
    }

    /**
     * Walks pairs, blocks and constraints, counting each constraint node that is an instance of
     * kind, including inner ones; children are reached only through constr1 and constr2, and any
     * other node counts 0.
     */
    private static int count(ASTnode node, Class<?> kind) {
        if (node instanceof ASTpair) {
            return count(((ASTpair) node).left, kind) + count(((ASTpair) node).right, kind);
        }
        if (node instanceof javaapplication6.ast.ASTblock) {
            return count(((javaapplication6.ast.ASTblock) node).constr, kind);
        }
        if (node instanceof javaapplication6.ast.ASTconstr) {
            javaapplication6.ast.ASTconstr c = (javaapplication6.ast.ASTconstr) node;
            int here = kind.isInstance(node) ? 1 : 0;
            return here + count(c.constr1, kind) + count(c.constr2, kind);
        }
        return 0;
    }

    @Test
    @Order(1)
    void startOpensTheWindowAndEmptiesTheWorkFolders() {
        assertTrue(frame().isShowing());
        // The window's label must have an image loaded.
        assertNotNull(((JLabel) field(frame(), "jLabel5")).getIcon());
        assertFalse(Files.exists(RUN.resolve("TEMP/leftover.mod")));
        assertFalse(Files.exists(RUN.resolve("forallOPL/forall1.mod")));
        // Shows that the path chosen at start is the one the window displays.
        assertTrue(text("ilog").endsWith("stubs/oplrun"));
    }

    @Test
    @Order(2)
    void browseMShowsLabelsAndSplitsTheOracle() throws Exception {
        // Loading the oracle also writes a labelled copy to TEMP and one file per constraint to
        // CONSTR/M; ct4 present and ct5 absent means exactly four constraints were split out.
        click("browseM", QUEENS.resolve("Mqueens.mod"));
        assertEquals(read(QUEENS.resolve("Mqueens.mod")), text("jTextTestModM"));
        String labelled = read(RUN.resolve("TEMP/_Mqueens.mod"));
        assertTrue(labelled.contains("//m_ct1") && labelled.contains("//m_ct4"), labelled);
        assertTrue(read(RUN.resolve("CONSTR/M/ct1.mod")).startsWith("allDifferent("));
        assertTrue(read(RUN.resolve("CONSTR/M/ct3.mod")).contains("queens[i]  - i != queens[j]  - j"));
        assertTrue(Files.exists(RUN.resolve("CONSTR/M/ct4.mod")));
        assertFalse(Files.exists(RUN.resolve("CONSTR/M/ct5.mod")));
    }

    @Test
    @Order(3)
    void browsePDoesTheSameForTheModelUnderTest() throws Exception {
        click("browseP", QUEENS.resolve("Mutant1.mod"));
        assertTrue(read(RUN.resolve("TEMP/_Mutant1.mod")).contains("//p_ct3"));
        assertTrue(read(RUN.resolve("CONSTR/P/ct3.mod")).contains("queens[i]  - i >= queens[j]  - j"));
        // Slot 1 holds the tree of the model under test once it has been loaded.
        assertTrue(Driver.ArbreSynt[1] instanceof ASTpair);
    }

    @Test
    @Order(4)
    void browseDataUnrollsEveryForallOfBothModels() throws Exception {
        // Loading the data unrolls both models: slots 3 and 4 must hold no forall afterwards.
        click("browseD", QUEENS.resolve("queens.dat"));
        assertEquals("n = 5;\n", text("jTextTestDat"));
        for (int slot : new int[] {3, 4}) {
            assertEquals(0, count(Driver.ArbreSynt[slot], ASTforall.class));
            // alldiff, twice the 10 pairs i < j of 1..5 that the filter keeps, and the if
            assertEquals(22, leaves(Driver.ArbreSynt[slot]));
        }
    }

    /**
     * A constraint counts as one leaf without looking inside it when its rule is 0 or 10 or it is
     * an if-then, so an if counts once whatever it holds; other constraints add up the leaves of
     * their two children.
     */
    private static int leaves(ASTnode node) {
        if (node instanceof ASTpair) {
            return leaves(((ASTpair) node).left) + leaves(((ASTpair) node).right);
        }
        if (node instanceof javaapplication6.ast.ASTblock) {
            return leaves(((javaapplication6.ast.ASTblock) node).constr);
        }
        if (node instanceof javaapplication6.ast.ASTconstr) {
            javaapplication6.ast.ASTconstr c = (javaapplication6.ast.ASTconstr) node;
            if (c.rule == 0 || c.rule == 10 || node instanceof javaapplication6.ast.ASTifthen) {
                return 1;
            }
            return leaves(c.constr1) + leaves(c.constr2);
        }
        return 0;
    }

    @Test
    @Order(5)
    void aSolverThatCannotBeStartedGivesNoSolution() throws Exception {
        // no solver has run yet, as just after the start
        javaapplication6.mparser.OPLsolve.p = null;
        // No file exists at RUN/no-solver, since prepare never creates it, so the solver cannot be
        // started; the last click sets the working solver back.
        click("ilogSolver", RUN.resolve("no-solver"));
        click("solveM");
        assertTrue(text("solM").contains("unknown"), text("solM"));
        click("ilogSolver", Bench.PROJECT.resolve("stubs/oplrun"));
    }

    @Test
    @Order(6)
    void solveShowsTheValuesOfTheVariables() throws Exception {
        // For n = 5, [1 3 5 2 4] is the only answer this check accepts from the oracle.
        click("solveM");
        assertTrue(text("solM").contains("queens = [1 3 5 2 4]"), text("solM"));
        click("solveP");
        assertTrue(text("solP").contains("queens = ["), text("solP"));
    }

    @Test
    @Order(7)
    void coverageColoursCoveredAndUncoveredConstraints() throws Exception {
        // Both colours must be among the highlights of the model under test after coverage.
        click("coverage");
        Set<Color> colours = colours("jTextTestModP");
        assertTrue(colours.contains(new Color(215, 246, 215)), colours.toString());
        assertTrue(colours.contains(new Color(254, 183, 183)), colours.toString());
    }

    @Test
    @Order(8)
    void generateWritesOneTestFilePerNegatedOracleConstraint() throws Exception {
        // The oracle's four constraints give two test files here; file 2 holds a forall turned
        // into an or.
        click("Generate");
        assertEquals("2", text("numFile"));
        assertEquals("1|2|", list("jListTestGenerate"));
        assertTrue(read(RUN.resolve("oplTestFile/oplfile_2.mod")).contains("or(i in 1..n, j in 1..n : i < j)"));
    }

    @Test
    @Order(9)
    void seekFindsTheNonConformity() throws Exception {
        // Each solved test file is marked in the list; the expected marks show the solution found
        // and the negated oracle constraint of the hit.
        click("Solve");
        assertEquals("1    O|2    X|", list("jListTestGenerate"));
        assertTrue(text("jTextTestResultat").contains("queens=["), text("jTextTestResultat"));
        assertTrue(text("jTextArea1").contains("queens[i]  - i == queens[j]  - j"), text("jTextArea1"));
    }

    @Test
    @Order(10)
    void localizationNamesTheFaultyConstraint() throws Exception {
        click("loc");
        // The exact start of the text, labels and line breaks included, is checked; the time that
        // follows varies.
        assertTrue(text("add").startsWith("Suspicious constraint: \np_ct3  \n\ntime: "), text("add"));
        assertTrue(colours("jTextTestModP").contains(new Color(254, 183, 183)));
        // the whole constraint is painted, up to its last character
        String suspect = read(RUN.resolve("CONSTR/P/ct3.mod")).trim();
        // Comparing the last character of the constraint file with the end of the highlighted text
        // checks that the painted span reaches the constraint's end.
        assertTrue(highlighted("jTextTestModP").trim().endsWith(suspect.substring(suspect.length() - 1)), highlighted("jTextTestModP"));
    }

    @Test
    @Order(11)
    void correctionProposesTheOracleConstraint() throws Exception {
        // The first click shows the proposed constraint and its run time; the second click writes
        // the copy of P without constraint 3.
        click("correction");
        assertTrue(text("AddedConstr").contains(" and (i in 1..n, j in 1..n : i < j)\nqueens[i]  - i != queens[j]  - j;"),
            text("AddedConstr"));
        assertTrue(text("AddedConstr").contains("RUNTIME = "));
        click("correction");
        String without = read(RUN.resolve("TEMP/PwithoutC_3.mod"));
        // indexOf equal to lastIndexOf means "using CP;" appears at most once; the check also
        // holds when it is absent, both being -1.
        assertEquals(without.indexOf("using CP;"), without.lastIndexOf("using CP;"), without);
        // Reads whichever file Files.list yields first, so the log entries sought must be in that
        // file.
        String log = read(Files.list(RUN.resolve("LOG")).findFirst().get());
        assertTrue(log.contains("[GEN_OPL_FILE]") && log.contains("[SEEK_NC]") && log.contains("[CORRECTION]"), log);
    }

    @Test
    @Order(12)
    void formatingShowsTheLabelledCopies() throws Exception {
        // The formatting buttons replace the editor text with the labelled copies written in TEMP.
        click("formatingM");
        assertTrue(text("jTextTestModM").contains("//m_ct2"));
        click("formatingP");
        assertTrue(text("jTextTestModP").contains("//p_ct2"));
    }

    /**
     * Data is loaded last because loading it unrolls the models already loaded, both slots at
     * once.
     */
    private static void load(Path folder, String m, String p, String data) throws Exception {
        click("browseM", folder.resolve(m));
        click("browseP", folder.resolve(p));
        click("browseD", folder.resolve(data));
    }

    private static void select(String list, int index) throws Exception {
        // Selection is set on the event thread, as Swing requires.
        SwingUtilities.invokeAndWait(() -> ((JList<?>) field(frame(), list)).setSelectedIndex(index));
    }

    private static void type(String component, String text) throws Exception {
        // Sets the text directly, with no key events, on the event thread.
        SwingUtilities.invokeAndWait(() -> {
            Object c = field(frame(), component);
            if (c instanceof JTextField) {
                ((JTextField) c).setText(text);
            } else {
                ((JTextArea) c).setText(text);
            }
        });
    }

    @Test
    @Order(13)
    void clickingATestFileShowsItsNegatedConstraint() throws Exception {
        // The entry is selected first so the mouse click shows the negated constraint of test file
        // 1, the allDifferent one.
        select("jListTestGenerate", 0);
        click("jListTestGenerate");
        assertTrue(text("jTextArea1").contains("ordered i1"), text("jTextArea1"));
    }

    @Test
    @Order(14)
    void solveSelectedItemMarksThatFileAlone() throws Exception {
        select("jListTestGenerate", 0);
        // Solving only the selected file leaves the marks of the earlier Solve unchanged in the
        // list.
        click("SolveOne");
        assertEquals("1    O|2    X|", list("jListTestGenerate"));
    }

    @Test
    @Order(15)
    void saveDataWritesTheFileAndUnrollsAgain() throws Exception {
        // With n = 4 the unrolled P has alldiff, twice the 6 pairs i < j of 1..4 and the if: 1 +
        // 12 + 1 = 14 leaves. n = 5 is saved back for the tests after this one.
        type("jTextTestDat", "n = 4;\n");
        click("sauverModifTestDat");
        assertEquals("n = 4;\n", read(QUEENS.resolve("queens.dat")));
        assertEquals(14, leaves(Driver.ArbreSynt[3]));
        type("jTextTestDat", "n = 5;\n");
        click("sauverModifTestDat");
    }

    @Test
    @Order(16)
    void saveReportsASyntaxErrorAndTheWindowGoesOn() throws Exception {
        // The error message names the copy in TEMP, while the file in QUEENS is still overwritten
        // with the bad text; saving the project's copy back must give no error and restore
        // CONSTR/M/ct4.mod.
        type("jTextTestModM", "garbage (");
        String out = Bench.console(() -> click("saveM"));
        assertTrue(out.contains("../TEMP/Mqueens.mod:1:9: syntax error"), out);
        assertEquals("garbage (", read(QUEENS.resolve("Mqueens.mod")));
        type("jTextTestModM", read(Bench.PROJECT.resolve("tool/queens/Mqueens.mod")));
        assertFalse(Bench.console(() -> click("saveM")).contains("syntax error"));
        assertTrue(Files.exists(RUN.resolve("CONSTR/M/ct4.mod")));
    }

    @Test
    @Order(17)
    void solveShowsUnknownWhenTheModelHasNoSolution() throws Exception {
        // No three queens fit on a 3 by 3 board, so the oracle has no solution and "unknown" is
        // shown.
        type("jTextTestDat", "n = 3;\n");
        click("sauverModifTestDat");
        click("solveM");
        assertTrue(text("solM").contains("unknown"), text("solM"));
        type("jTextTestDat", "n = 5;\n");
        click("sauverModifTestDat");
    }

    @Test
    @Order(20)
    void unrollNegatesEachCopyAndASecondSeekGoesOn() throws Exception {
        // Runs after order 19, which reloads the queens models; loading the data again gives fresh
        // unrolled trees before the unroll option is turned on.
        click("browseD", QUEENS.resolve("queens.dat"));
        click("depliage");
        // switching between one and all solutions keeps the unroll option
        click("all");
        click("one");
        click("Generate");
        // alldiff and the 20 unrolled copies: the if is the same in P
        assertEquals("21", text("numFile"));
        assertFalse(read(RUN.resolve("oplTestFile/oplfile_2.mod")).contains("or(i in"));
        click("Solve");
        int first = list("jListTestGenerate").indexOf("X");
        click("Solve");
        // A later position of the first "X" in the joined list means the second Solve found its
        // hit after the first one.
        assertTrue(list("jListTestGenerate").indexOf("X") > first, list("jListTestGenerate"));
        // Clicking depliage again turns the unroll option off for the tests that follow.
        click("depliage");
    }

    @Test
    @Order(21)
    void aSearchTypeWritesItsExecuteBlock() throws Exception {
        // Picks the Restart search type; the generated test files then carry it in their execute
        // block.
        click("restart");
        click("Generate");
        assertTrue(read(RUN.resolve("oplTestFile/oplfile_1.mod")).contains("cp.param.searchType = \"Restart\""));
    }

    @Test
    @Order(22)
    void allSolutionsAlsoNegatesTheConstraintsOfP() throws Exception {
        // With all solutions, test files for the constraints of P are added after those of M, four
        // in all; only the first two are solved before a hit stops the run.
        click("all");
        click("Generate");
        assertEquals("1|2|3|4|", list("jListTestGenerate"));
        click("Solve");
        assertEquals("1    O|2    X|3|4|", list("jListTestGenerate"));
        assertTrue(text("jTextArea1").contains("queens[i]  - i < queens[j]  - j"), text("jTextArea1"));
        // a one-solution run after it has no first batch: its hit is localized in P
        click("one");
        click("Generate");
        click("Solve");
        click("loc");
        assertTrue(text("add").startsWith("Suspicious constraint: \np_ct3  \n"), text("add"));
        click("all");
    }

    @Test
    @Order(23)
    void allSolutionsReportsAFalseAlarm() throws Exception {
        // Mutant2 is loaded alone, and the data again, so the models are unrolled afresh.
        click("browseP", QUEENS.resolve("Mutant2.mod"));
        click("browseD", QUEENS.resolve("queens.dat"));
        click("Generate");
        click("Solve");
        assertTrue(text("jTextTestResultat").contains("false alarms!!"), text("jTextTestResultat"));
        assertTrue(text("jTextArea1").contains("extra != 1"), text("jTextArea1"));
        // P's constraint 4 (extra == 1) named as a channeling constraint joins M in _CPUT.mod
        type("connect", "4");
        click("Generate");
        String cput = read(RUN.resolve("TEMP/_CPUT.mod"));
        assertTrue(cput.contains("extra == 1;") && cput.indexOf("using CP;") == cput.lastIndexOf("using CP;"), cput);
        click("Solve");
        assertFalse(text("jTextTestResultat").contains("false alarms!!"), text("jTextTestResultat"));
        type("connect", "");
        click("one");
    }

    @Test
    @Order(24)
    void bestSolutionKeepsTheObjectiveWithinItsBounds() throws Exception {
        // Loads the minimizing oracle and mutant; with bounds 2 and 3 the generated file limits
        // queens[1] to 2..3.
        load(QUEENS, "MqueensMin.mod", "MutantMin1.mod", "queens.dat");
        click("best");
        type("lw", "2");
        type("up", "3");
        click("Generate");
        assertTrue(read(RUN.resolve("oplTestFile/oplfile_2.mod")).contains("queens[1]  >= 2; \n queens[1]  <= 3;"));
        click("Solve");
        // (?s) lets . match line breaks, so the solution may stand anywhere in the result text.
        assertTrue(text("jTextTestResultat").matches("(?s).*queens=\\[[23] .*"), text("jTextTestResultat"));
        type("lw", "");
        type("up", "");
        click("Generate");
        // With empty bounds, a default lower bound is written instead.
        assertTrue(read(RUN.resolve("oplTestFile/oplfile_2.mod")).contains(">= -2147483647"));
        click("best");
    }

    @Test
    @Order(25)
    void aCorrectModelGivesNoNonConformity() throws Exception {
        // The oracle against itself: Solve finds no non-conformity and shows "unknown".
        load(QUEENS, "Mqueens.mod", "Mqueens.mod", "queens.dat");
        click("Generate");
        click("Solve");
        assertTrue(text("jTextTestResultat").contains("unknown"), text("jTextTestResultat"));
    }

    @Test
    @Order(26)
    void correctionOfAModelWithTwelveConstraintsLeavesOutTheSuspect() throws Exception {
        // Mutant4 comes from the test resources, not from the copied examples; its localized
        // suspect, p_ct3, must be left out of the corrected copy while the other constraints, such
        // as queens[3] <= n, stay.
        click("browseP", Bench.PROJECT.resolve("src/test/resources/queens/Mutant4.mod"));
        click("browseD", QUEENS.resolve("queens.dat"));
        click("Generate");
        click("Solve");
        click("loc");
        assertTrue(text("add").startsWith("Suspicious constraint: \np_ct3  \n"), text("add"));
        click("correction");
        String without = read(RUN.resolve("TEMP/PwithoutC_3.mod"));
        assertFalse(without.contains("queens[i]  - i >= queens[j]  - j"), without);
        assertTrue(without.contains("queens[3]  <= n"), without);
    }

    /**
     * Runs between orders 17 and 19, although it stands near the end of the class; order 19 relies
     * on the state this test leaves.
     */
    @Test
    @Order(18)
    void generateNegatesAConstraintThatFollowsOneThatPAlsoHas() throws Exception {
        // P has every constraint of M but x[1] >= 1, which follows one that P also has.
        load(Bench.PROJECT.resolve("src/test/resources/sum"), "Msum2.mod", "Mutant3.mod", "sum.dat");
        // Only one test file is written, for x[1] >= 1, the constraint P lacks; it must not be
        // skipped because it follows a constraint both models share.
        click("Generate");
        assertEquals("1|", list("jListTestGenerate"));
        click("Solve");
        assertTrue(text("jTextTestResultat").contains("x=[0 2 2]"), text("jTextTestResultat"));
        assertTrue(text("jTextArea1").contains("x[1]  < 1;"), text("jTextArea1"));
    }

    @Test
    @Order(19)
    void correctionOfAnUnderConstrainedModelProposesTheConstraintItLacks() throws Exception {
        // Relies on the sum models and the Solve of order 18; the last load puts the queens models
        // back for order 20.
        click("loc");
        assertTrue(text("add").contains("under_constrained CPUT!!"), text("add"));
        click("correction");
        assertTrue(text("AddedConstr").contains("x[1]  >= 1;"), text("AddedConstr"));
        load(QUEENS, "Mqueens.mod", "Mutant1.mod", "queens.dat");
    }
}
