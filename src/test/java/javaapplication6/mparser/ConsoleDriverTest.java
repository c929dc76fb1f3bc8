/*
 * Runs the console driver with prepared answers on standard input and checks what it prints. run
 * swaps System.in, resets the driver's static slot counter Driver.compt to 0 and captures the
 * output of Driver.main. The answers are a problem name and a mutant number: "queens" and "1" lead
 * to ../tool/queens/Mutant1.mod. One test uses the copied example, the other writes a small
 * problem of its own whose mutant has no solution.
 */
package javaapplication6.mparser;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javaapplication6.Bench;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The console driver: problem and mutant asked on the console, the solver's answer printed. */
class ConsoleDriverTest {

    @BeforeAll
    static void world() throws Exception {
        Bench.prepare();
    }

    private static String run(String answers) throws Exception {
        InputStream in = System.in;
        System.setIn(new ByteArrayInputStream(answers.getBytes()));
        // Driver.compt is static, so each run starts from slot 0 whatever an earlier test left in
        // it.
        Driver.compt = 0;
        try {
            return Bench.console(() -> Driver.main(new String[0]));
        } finally {
            System.setIn(in);
        }
    }

    @Test
    void theMutantOfTheExampleHasSolutions() throws Exception {
        String out = run("queens\n1\n");
        assertTrue(out.contains("parsing [../tool/queens/Mutant1.mod]1"), out);
        assertTrue(out.contains("the CPUT have solutions!!"), out);
    }

    @Test
    void aMutantWithoutSolutionIsReported() throws Exception {
        Path tiny = Bench.RUN.resolve("tool/tiny");
        Files.createDirectories(tiny);
        Files.write(tiny.resolve("Mtiny.mod"), "int n = ...; dvar int x in 0..n; subject to { x >= 1; }".getBytes());
        // With x in 0..2 and n = 2, x > n has no value, so the mutant has no solution.
        Files.write(tiny.resolve("Mutant1.mod"), "int n = ...; dvar int x in 0..n; subject to { x > n; }".getBytes());
        Files.write(tiny.resolve("tiny.dat"), "n = 2;".getBytes());
        assertTrue(run("tiny\n1\n").contains("the CPUT have no solution!!"));
    }
}
