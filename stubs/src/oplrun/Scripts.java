/*
 * Stand-in for the OPL runner (stubs/): runs the execute and main blocks, which are OPL script
 * (JavaScript), with Rhino. The model's names are script variables; arrays print as OPL prints
 * them ([1 2 3]); cp.param, cp.factory.searchPhase and cp.setSearchPhases are accepted; in main,
 * new IloOplRunConfiguration(model[, data]) loads a model whose cp.next() goes through its
 * solutions in turn.
 */
package oplrun;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class Scripts {

    /**
     * In this stub cp.param is a plain object that nothing reads, searchPhase gives null and
     * setSearchPhases ignores its arguments. In OPL these set the parameters and search phases of
     * CP Optimizer.
     */
    private static final String PRELUDE = String.join("\n",
            "function write() { for (var i = 0; i < arguments.length; i++) __opl.print(String(arguments[i])); }",
            "function writeln() { write.apply(null, arguments); __opl.print('\\n'); }",
            "var cp = { param: {}, factory: { searchPhase: function() { return null; } },",
            "           setSearchPhases: function() {} };",
            "function IloOplRunConfiguration(model, data) {",
            "  var run = __opl.open(String(model), data === undefined ? '' : String(data));",
            "  var oplModel = { generate: function() {} };",
            "  this.oplModel = oplModel;",
            "  this.cp = { param: {}, startNewSearch: function() { run.startNewSearch(); },",
            "              next: function() { return run.next(oplModel) == true; } };",
            "}");

    private final OplRun.Loaded loaded;
    private final Context context;
    private final ScriptableObject scope;
    private boolean atLineStart = true;

    Scripts(OplRun.Loaded loaded) {
        this.loaded = loaded;
        context = Context.enter();
        context.setOptimizationLevel(-1);
        scope = context.initStandardObjects();
        ScriptableObject.putProperty(scope, "__opl", Context.javaToJS(this, scope));
        context.evaluateString(scope, PRELUDE, "prelude", 1, null);
        expose(loaded.model.params, scope);
    }

    void run(String script) {
        try {
            context.evaluateString(scope, script, loaded.file.getName(), 1, null);
        } catch (RuntimeException e) {
            System.out.println("### OPL exception: script: " + e.getMessage());
        }
        System.out.flush();
    }

    /** After a solve: the decision variables and expressions get their values. */
    void exposeSolution() {
        expose(loaded.model.dvars, scope);
        for (String name : loaded.model.dexprs.keySet()) {
            ScriptableObject.putProperty(scope, name, js(loaded.model.lookup(name, new java.util.HashMap<>())));
        }
    }

    private static void expose(Map<String, Object> names, Scriptable target) {
        for (Map.Entry<String, Object> e : names.entrySet()) {
            ScriptableObject.putProperty(target, e.getKey(), js(e.getValue()));
        }
    }

    /** A value as the script sees it: numbers and strings as they are, arrays as OplArray. */
    static Object js(Object v) {
        v = Model.value(v);
        if (v instanceof Map || v instanceof List || v instanceof java.util.Set || v instanceof Model.Range) {
            return new OplArray(v);
        }
        return v;
    }

    // ---- called from the scripts ----

    public void print(String text) {
        System.out.print(text);
        if (!text.isEmpty()) {
            atLineStart = text.endsWith("\n");
        }
    }

    /** Ends the line the scripts left open, so that the runner's next message has its own. */
    void endLine() {
        if (!atLineStart) {
            System.out.println();
            atLineStart = true;
        }
    }

    public Run open(String model, String data) throws IOException {
        File file = new File(model);
        if (!file.exists()) {
            file = new File(loaded.file.getAbsoluteFile().getParentFile(), model);
        }
        File dataFile = new File(data);
        if (!data.isEmpty() && !dataFile.exists()) {
            dataFile = new File(loaded.file.getAbsoluteFile().getParentFile(), data);
        }
        return new Run(OplRun.load(file, data.isEmpty() ? "" : dataFile.getPath()).model);
    }

    /** A model loaded by IloOplRunConfiguration: its solutions, one at a time. */
    public static final class Run {
        private final Model model;
        private Search search;
        private int next;

        Run(Model model) {
            this.model = model;
        }

        public void startNewSearch() {
            search = new Search(model, 100000);
            next = 0;
        }

        public boolean next(Scriptable oplModel) {
            if (search == null) {
                startNewSearch();
            }
            if (next >= search.solutions().size()) {
                return false;
            }
            search.restore(search.solutions().get(next++));
            expose(model.params, oplModel);
            expose(model.dvars, oplModel);
            return true;
        }
    }

    /** An OPL array, set or range in a script: indexed like the model, printed like OPL. */
    static final class OplArray extends ScriptableObject {
        private final Object value;

        OplArray(Object value) {
            this.value = value;
        }

        public String getClassName() {
            return "OplArray";
        }

        public Object get(int index, Scriptable start) {
            if (value instanceof Map && ((Map<?, ?>) value).containsKey(index)) {
                return js(((Map<?, ?>) value).get(index));
            }
            return NOT_FOUND;
        }

        public Object getDefaultValue(Class<?> hint) {
            return Model.show(value);
        }
    }
}
