/*
 * Stand-in for the OPL command-line runner (stubs/oplrun): oplrun <model.mod> [<data.dat>].
 * It reads the model and the data with the project's own Lexer and parser, solves the model with
 * its own search (Search), runs the execute and main blocks with a JavaScript engine (Scripts), and
 * prints what the program reads: "<<< solve" and "OBJECTIVE: ..." then the script output, or
 * "<<< no solution", or "### OPL exception: ..." when the model cannot be read.
 */
package oplrun;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javaapplication6.ast.ASTnode;
import javaapplication6.mparser.Driver;
import javaapplication6.parser.Lexer;
import javaapplication6.parser.parser;

public class OplRun {

    /** A script block taken out of the model text before it is parsed. */
    static final class Block {
        final boolean main;
        final boolean beforeConstraints;
        final String body;

        Block(boolean main, boolean beforeConstraints, String body) {
            this.main = main;
            this.beforeConstraints = beforeConstraints;
            this.body = body;
        }
    }

    /** A model file with its data: the parsed model and its script blocks. */
    static final class Loaded {
        final File file;
        final Model model;
        final List<Block> blocks;

        Loaded(File file, Model model, List<Block> blocks) {
            this.file = file;
            this.model = model;
            this.blocks = blocks;
        }
    }

    public static void main(String[] args) {
        if (args.length == 0 || args[0].isEmpty()) {
            System.out.println("usage: oplrun <model.mod> [<data.dat>]");
            return;
        }
        Loaded loaded;
        try {
            loaded = load(new File(args[0]), args.length > 1 ? args[1] : "");
        } catch (IOException | RuntimeException e) {
            System.out.println("### OPL exception: " + e.getMessage());
            System.out.flush();
            return;
        }
        Scripts scripts = new Scripts(loaded);
        for (Block block : loaded.blocks) {
            if (block.main) {
                // Only the main block runs here. The model's execute blocks never do, and
                // generate() in the prelude does nothing, whereas OPL runs a generated model's
                // execute blocks when its script calls generate() and postProcess().
                scripts.run(block.body);
                System.out.flush();
                return;
            }
        }
        System.out.println("<<< setup");
        for (Block block : loaded.blocks) {
            if (block.beforeConstraints) {
                scripts.run(block.body);
            }
        }
        System.out.println("<<< generate");
        Search search;
        try {
            search = new Search(loaded.model, 1);
        } catch (Model.OplException e) {
            System.out.println("### OPL exception: " + e.getMessage());
            System.out.flush();
            return;
        }
        if (search.solutions().isEmpty()) {
            System.out.println("<<< no solution");
        } else {
            System.out.println("<<< solve");
            System.out.println("OBJECTIVE: " + (search.objective() == null ? "no objective" : Model.show(search.objective())));
            scripts.exposeSolution();
            for (Block block : loaded.blocks) {
                if (!block.beforeConstraints) {
                    scripts.run(block.body);
                }
            }
        }
        scripts.endLine();
        System.out.println("<<< done");
        System.out.flush();
    }

    static Loaded load(File file, String data) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        List<Block> blocks = new ArrayList<>();
        String model = takeBlocks(text, blocks);
        ASTnode tree = parse(model, file.getPath(), 0);
        ASTnode dataTree = null;
        if (!data.isEmpty()) {
            File dataFile = new File(data);
            dataTree = parse(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8), data, 1);
        }
        return new Loaded(file, new Model(tree, dataTree), blocks);
    }

    private static ASTnode parse(String text, String name, int slot) {
        Driver.compt = slot;
        Driver.ArbreSynt[slot] = null;
        parser p = new parser(new Lexer(new StringReader(text)), name);
        try {
            p.parse();
        } catch (Exception e) {
            throw new Model.OplException("Impossible to load model " + name + ": syntax error");
        }
        if (p.hasFailed()) {
            throw new Model.OplException("Impossible to load model " + name + ": syntax error");
        }
        return Driver.ArbreSynt[slot];
    }

    /**
     * Takes the execute and main blocks out of the text (they are script, not OPL) and returns the
     * rest, with spaces where the blocks were so that positions stay the same.
     */
    static String takeBlocks(String text, List<Block> blocks) {
        StringBuilder rest = new StringBuilder(text);
        int constraints = firstWord(text, "subject", 0);
        int at = 0;
        while (true) {
            int exe = firstWord(text, "execute", at);
            int main = firstWord(text, "main", at);
            int start = exe < 0 ? main : main < 0 ? exe : Math.min(exe, main);
            if (start < 0) {
                return rest.toString();
            }
            int open = text.indexOf('{', start);
            int close = matching(text, open);
            if (open < 0 || close < 0) {
                throw new Model.OplException("Script block without its closing brace");
            }
            int end = close + 1;
            while (end < text.length() && Character.isWhitespace(text.charAt(end))) {
                end++;
            }
            if (end < text.length() && text.charAt(end) == ';') {
                end++;
            }
            blocks.add(new Block(start == main, constraints < 0 || start < constraints, text.substring(open + 1, close)));
            for (int i = start; i < end; i++) {
                rest.setCharAt(i, text.charAt(i) == '\n' ? '\n' : ' ');
            }
            at = end;
        }
    }

    /** The position of a whole word outside comments and strings, or -1. */
    private static int firstWord(String text, String word, int from) {
        for (int i = from; i < text.length(); i++) {
            int end = skip(text, i);
            if (end < 0) {
                return -1;
            }
            if (end == i && text.startsWith(word, i) && (i == 0 || !Character.isJavaIdentifierPart(text.charAt(i - 1)))
                    && (i + word.length() == text.length() || !Character.isJavaIdentifierPart(text.charAt(i + word.length())))) {
                return i;
            }
            i = end;
        }
        return -1;
    }

    private static int matching(String text, int open) {
        int depth = 0;
        for (int i = Math.max(open, 0); open >= 0 && i < text.length(); i++) {
            int end = skip(text, i);
            if (end < 0) {
                return -1;
            }
            if (end == i && text.charAt(i) == '{') {
                depth++;
            } else if (end == i && text.charAt(i) == '}' && --depth == 0) {
                return i;
            }
            i = end;
        }
        return -1;
    }

    /** Where a string or comment that starts at i ends (i when none starts there, -1 when it never ends). */
    private static int skip(String text, int i) {
        if (text.charAt(i) == '"') {
            return text.indexOf('"', i + 1);
        }
        if (text.startsWith("//", i)) {
            return text.indexOf('\n', i);
        }
        if (text.startsWith("/*", i)) {
            return text.indexOf("*/", i + 2);
        }
        return i;
    }
}
