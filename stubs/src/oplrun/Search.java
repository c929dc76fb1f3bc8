/*
 * Stand-in for the OPL runner (stubs/): a depth-first search over the decision variables, in the
 * order they are declared and each domain from its smallest value, that checks every constraint
 * as soon as the variables it reads have values.
 */
package oplrun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class Search {

    private final Model model;
    private final List<int[]> solutions = new ArrayList<>();
    private final int limit;
    private Object best;

    /** Keeps up to limit solutions, or only the best one when the model has an objective. */
    Search(Model model, int limit) {
        this.model = model;
        this.limit = limit;
        dfs(0);
        if (!solutions.isEmpty()) {
            restore(solutions.get(solutions.size() - 1));
        }
    }

    List<int[]> solutions() {
        return solutions;
    }

    /** The objective's value in the solution found, or null without an objective. */
    Object objective() {
        return best;
    }

    void restore(int[] values) {
        for (int i = 0; i < values.length; i++) {
            model.vars.get(i).value = values[i];
        }
    }

    private boolean dfs(int k) {
        if (!consistent()) {
            return false;
        }
        if (k == model.vars.size()) {
            int[] values = new int[k];
            for (int i = 0; i < k; i++) {
                values[i] = model.vars.get(i).value;
            }
            // With an objective, only the last improving solution is kept, so cp.next() gives one
            // solution here, unlike CP Optimizer, which gives each improving one in turn.
            if (model.objective != null) {
                best = model.eval(model.objective.expression, new HashMap<>());
                solutions.clear();
                solutions.add(values);
                return false;
            }
            solutions.add(values);
            return solutions.size() >= limit;
        }
        Model.Var var = model.vars.get(k);
        for (int value : var.domain) {
            var.value = value;
            if (dfs(k + 1)) {
                return true;
            }
        }
        var.value = null;
        return false;
    }

    private boolean consistent() {
        for (Model.Item item : model.items) {
            try {
                if (!model.holds(item.node, item.env)) {
                    return false;
                }
            } catch (Model.Unassigned u) {
                // known later
            }
        }
        if (best != null) {
            try {
                int order = Model.compare(model.eval(model.objective.expression, new HashMap<>()), best);
                return model.objective.objective == 1 ? order < 0 : order > 0;
            } catch (Model.Unassigned u) {
                return true;
            }
        }
        return true;
    }
}
