/*
 * Sets up the folders and example files the program reads and writes, and drives its Swing window
 * from a test thread as a user would. The tests first call prepare, which creates the work folders
 * under RUN and replaces RUN/tool with a fresh copy of the project's tool tree. They then start
 * the program, find its window with frame, reach its private components through field by their
 * field names, and press them with click, which also answers any file chooser the click opens.
 * console captures what is printed on standard output while an action runs.
 */
package javaapplication6;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/**
 * The world the program expects (the tests run in target/run/app, see pom.xml), and a user at the
 * window: clicks on its components and answers its file dialogs.
 */
public final class Bench {

    /**
     * The project.dir property gives the project root; without it, three levels up from the
     * working directory is used, which from target/run/app is the project root.
     */
    public static final Path PROJECT = Paths.get(System.getProperty("project.dir", "../../..")).toAbsolutePath();
    /**
     * The parent of the working directory, so from target/run/app this is target/run; the
     * program's relative paths such as ../TEMP land in it. normalize removes the "..", so paths
     * built from RUN print and relativize plainly.
     */
    public static final Path RUN = Paths.get("..").toAbsolutePath().normalize();
    /**
     * Points into the copy that prepare makes, not into the project, so tests that save over
     * queens.dat or Mqueens.mod leave the project's examples as they were.
     */
    public static final Path QUEENS = RUN.resolve("tool/queens");

    private Bench() {
    }

    /** The folders the program writes into, and a fresh copy of the example files. */
    public static void prepare() throws IOException {
        // createDirectories keeps folders that already exist, with their content, and also creates
        // missing parents such as CONSTR for CONSTR/M.
        for (String folder : new String[] {"TEMP", "CONSTR/M", "CONSTR/P", "ct", "oplTestFile", "oplLocFile",
            "oplCorrFile", "forallOPL", "LOG"}) {
            Files.createDirectories(RUN.resolve(folder));
        }
        if (Files.exists(RUN.resolve("tool"))) {
            try (Stream<Path> old = Files.walk(RUN.resolve("tool"))) {
                // walk lists a folder before its contents, so reverse order deletes each file and
                // subfolder before the folder holding it; File.delete on a folder that is not yet
                // empty would fail and return false.
                old.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        // walk yields the root first and each folder before its entries, so every folder is
        // created before any file is copied into it. Files.copy of a folder creates only an empty
        // folder, not its entries.
        try (Stream<Path> files = Files.walk(PROJECT.resolve("tool"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                // The root of the walk relativizes to an empty path, which resolves to RUN/tool
                // itself.
                Path to = RUN.resolve("tool").resolve(PROJECT.resolve("tool").relativize(f).toString());
                Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Turns IOException into an unchecked exception so read can be called inside assertions and
     * lambdas.
     */
    public static String read(Path file) {
        try {
            return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The window that Main opened. */
    static principalFrame frame() {
        for (Frame f : Frame.getFrames()) {
            // getFrames also returns frames that were disposed earlier, so only a frame that is
            // showing is taken.
            if (f instanceof principalFrame && f.isShowing()) {
                return (principalFrame) f;
            }
        }
        throw new AssertionError("the window is not open");
    }

    /**
     * getDeclaredField finds only fields declared by the owner's own class, not inherited ones;
     * setAccessible opens private fields. A wrong name or a failed access becomes an
     * AssertionError, which fails the test.
     */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks a component of the window, picks the file in the dialog it opens, and waits. */
    static void click(String component, Path choose) throws Exception {
        Component c = field(frame(), component);
        // The click runs later on the event thread rather than through invokeAndWait, because a
        // modal file dialog opened by the click would block that call; the test thread has to stay
        // free to find and answer the dialog.
        SwingUtilities.invokeLater(() -> {
            if (c instanceof AbstractButton) {
                ((AbstractButton) c).doClick(0);
            }
            // Buttons get doClick, which fires their action listeners. Every component, buttons
            // included, also gets a MOUSE_CLICKED event for listeners that react to mouse clicks,
            // such as the list of test files.
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false));
        });
        if (choose != null) {
            JFileChooser chooser = chooser();
            SwingUtilities.invokeAndWait(() -> {
                chooser.setSelectedFile(choose.toFile());
                // approveSelection closes the dialog, which lets the event thread go on with the
                // action that opened it.
                chooser.approveSelection();
            });
        }
        // An empty task run and awaited on the event thread returns only after every event queued
        // before it, including the click and the action it started, has been handled.
        SwingUtilities.invokeAndWait(() -> { });
    }

    static void click(String component) throws Exception {
        click(component, null);
    }

    /** What the program prints on the console while it runs the action. */
    public static String console(ThrowingRunnable action) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        // The copy stream flushes on every println, so nothing printed is left behind in a buffer
        // when the output is read.
        System.setOut(new PrintStream(copy, true, "UTF-8"));
        try {
            action.run();
        } finally {
            // The real output is restored even when the action throws, so later tests still print
            // to the console.
            System.setOut(out);
        }
        return copy.toString("UTF-8");
    }

    public interface ThrowingRunnable {
        void run() throws Exception;
    }

    private static JFileChooser chooser() throws InterruptedException {
        // Polls for up to 200 rounds of 50 ms, about ten seconds, for a showing dialog that holds
        // a file chooser.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JFileChooser found = find((Container) w);
                    if (found != null) {
                        return found;
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no file dialog opened");
    }

    /**
     * Depth-first search through nested containers; returns the first file chooser found, or null
     * when there is none.
     */
    private static JFileChooser find(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JFileChooser) {
                return (JFileChooser) child;
            }
            if (child instanceof Container) {
                JFileChooser found = find((Container) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
