/*
 * Stand-in for the OPL runner (stubs/): a model read with the project's own parser, its data, and
 * an evaluator of its expressions and constraints. Decision variables without a value make the
 * evaluation stop with Unassigned, which the search reads as "not known yet".
 */
package oplrun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javaapplication6.ast.ASTall;
import javaapplication6.ast.ASTbinary;
import javaapplication6.ast.ASTblock;
import javaapplication6.ast.ASTconstr;
import javaapplication6.ast.ASTdexpr;
import javaapplication6.ast.ASTdim;
import javaapplication6.ast.ASTdvar;
import javaapplication6.ast.ASTexpr;
import javaapplication6.ast.ASTforall;
import javaapplication6.ast.ASTfunction;
import javaapplication6.ast.ASTifthen;
import javaapplication6.ast.ASTifthenelse;
import javaapplication6.ast.ASTin;
import javaapplication6.ast.ASTnode;
import javaapplication6.ast.ASTobjective;
import javaapplication6.ast.ASTpair;
import javaapplication6.ast.ASTunary;
import javaapplication6.ast.ASTvar;

class Model {

    /** A value read before the search gave it. */
    static final class Unassigned extends RuntimeException {
        Unassigned() {
            super("unassigned", null, false, false);
        }
    }

    static final Unassigned UNASSIGNED = new Unassigned();

    /** An error in the model or its data: reported as an OPL exception. */
    static final class OplException extends RuntimeException {
        OplException(String message) {
            super(message);
        }
    }

    /** A decision variable of one cell. */
    static final class Var {
        final String name;
        Integer lo, hi;
        List<Integer> domain;
        Integer value;

        Var(String name) {
            this.name = name;
        }
    }

    /** An integer range lo..hi. */
    static final class Range {
        final int lo, hi;

        Range(int lo, int hi) {
            this.lo = lo;
            this.hi = hi;
        }

        List<Object> values() {
            List<Object> values = new ArrayList<>();
            for (int i = lo; i <= hi; i++) {
                values.add(i);
            }
            return values;
        }

        public String toString() {
            return lo + ".." + hi;
        }
    }

    /** A constraint to check, with the loop values it is checked under. */
    static final class Item {
        final ASTnode node;
        final Map<String, Object> env;

        Item(ASTnode node, Map<String, Object> env) {
            this.node = node;
            this.env = env;
        }
    }

    final Map<String, Object> params = new LinkedHashMap<>();
    final Map<String, Object> dvars = new LinkedHashMap<>();
    final Map<String, ASTdexpr> dexprs = new LinkedHashMap<>();
    final List<Var> vars = new ArrayList<>();
    final List<ASTnode> blocks = new ArrayList<>();
    final List<Item> items = new ArrayList<>();
    ASTobjective objective;
    private final Map<String, ASTexpr> data = new HashMap<>();

    Model(ASTnode model, ASTnode dataTree) {
        collectData(dataTree);
        declare(model);
        for (ASTnode block : blocks) {
            ground(block, new HashMap<>());
        }
        bound();
    }

    private void collectData(ASTnode node) {
        if (node instanceof ASTpair) {
            collectData(((ASTpair) node).left);
            collectData(((ASTpair) node).right);
        } else if (node instanceof ASTvar && ((ASTvar) node).expr != null) {
            data.put(((ASTvar) node).name.nodelabel, ((ASTvar) node).expr);
        }
    }

    private void declare(ASTnode node) {
        if (node instanceof ASTpair) {
            declare(((ASTpair) node).left);
            declare(((ASTpair) node).right);
        } else if (node instanceof ASTvar) {
            ASTvar var = (ASTvar) node;
            String name = var.name.nodelabel;
            ASTexpr value = var.expr;
            if (value == null) {
                value = data.get(name);
                if (value == null) {
                    throw new OplException("Data element \"" + name + "\" has no value");
                }
            }
            params.put(name, shape(dimensions(var.dim), eval(value, new HashMap<>()), name));
        } else if (node instanceof ASTdvar) {
            ASTdvar dvar = (ASTdvar) node;
            String name = dvar.name.nodelabel;
            Object domain = dvar.range == null ? null : eval(((ASTin) dvar.range).expr1, new HashMap<>());
            String type = dvar.type.nodelabel;
            dvars.put(name, decisionArray(name, dimensions(dvar.dim), 0, domain, type));
        } else if (node instanceof ASTdexpr) {
            dexprs.put(((ASTdexpr) node).name.nodelabel, (ASTdexpr) node);
        } else if (node instanceof ASTobjective) {
            objective = (ASTobjective) node;
        } else if (node instanceof ASTblock) {
            blocks.add(node);
        }
    }

    /** The index sets of a declaration, outermost first. */
    private List<List<Object>> dimensions(ASTdim dim) {
        List<List<Object>> sets = new ArrayList<>();
        if (dim != null && dim.expr != null) {
            sets.add(members(eval(dim.expr, new HashMap<>())));
            if (dim.expr2 != null) {
                sets.add(members(eval(dim.expr2, new HashMap<>())));
            }
        }
        return sets;
    }

    /** Gives a data value the indices of its declaration: [5, 7] over 1..2 is {1:5, 2:7}. */
    private Object shape(List<List<Object>> sets, Object value, String name) {
        if (sets.isEmpty()) {
            return value;
        }
        List<Object> cells = members(value);
        List<Object> indices = sets.get(0);
        if (cells.size() != indices.size()) {
            throw new OplException("Data element \"" + name + "\" has " + cells.size() + " values for "
                    + indices.size() + " indices");
        }
        Map<Object, Object> array = new LinkedHashMap<>();
        for (int i = 0; i < cells.size(); i++) {
            array.put(indices.get(i), shape(sets.subList(1, sets.size()), cells.get(i), name));
        }
        return array;
    }

    private Object decisionArray(String name, List<List<Object>> sets, int depth, Object domain, String type) {
        if (depth == sets.size()) {
            Var var = new Var(name);
            if (domain instanceof Range) {
                var.lo = ((Range) domain).lo;
                var.hi = ((Range) domain).hi;
            } else if (domain != null) {
                var.domain = new ArrayList<>();
                for (Object v : members(domain)) {
                    var.domain.add(toInt(v));
                }
            } else if (type.equals("int+")) {
                var.lo = 0;
            }
            vars.add(var);
            return var;
        }
        Map<Object, Object> array = new LinkedHashMap<>();
        for (Object index : sets.get(depth)) {
            array.put(index, decisionArray(name + "[" + index + "]", sets, depth + 1, domain, type));
        }
        return array;
    }

    /** Turns the constraints into items, unrolling what depends on data alone. */
    void ground(ASTnode node, Map<String, Object> env) {
        if (node == null) {
            return;
        }
        if (node instanceof ASTblock) {
            ground(((ASTblock) node).constr, env);
        } else if (node instanceof ASTforall) {
            ASTforall forall = (ASTforall) node;
            try {
                for (Map<String, Object> binding : bindings(forall.loop_condition, env)) {
                    ground(forall.body, binding);
                }
            } catch (Unassigned u) {
                items.add(new Item(node, env));
            }
        } else if (node instanceof ASTifthen || node instanceof ASTifthenelse) {
            boolean then = node instanceof ASTifthen;
            ASTexpr condition = then ? ((ASTifthen) node).condition : ((ASTifthenelse) node).condition;
            try {
                if (truth(eval(condition, env))) {
                    ground(then ? ((ASTifthen) node).statementif : ((ASTifthenelse) node).statementif, env);
                } else if (!then) {
                    ground(((ASTifthenelse) node).statementelse, env);
                }
            } catch (Unassigned u) {
                items.add(new Item(node, env));
            }
        } else if (node instanceof ASTconstr && ((ASTconstr) node).rule != 0 && ((ASTconstr) node).rule != 10) {
            ASTconstr constr = (ASTconstr) node;
            ground(constr.constr1, env);
            ground(constr.constr2, env);
        } else {
            items.add(new Item(node, env));
        }
    }

    /** Bounds of the variables declared without a domain, from constraints such as x >= 1. */
    private void bound() {
        for (Item item : items) {
            if (!(item.node instanceof ASTconstr) || ((ASTconstr) item.node).rule != 0
                    || !(((ASTconstr) item.node).expr instanceof ASTbinary)) {
                continue;
            }
            ASTbinary b = (ASTbinary) ((ASTconstr) item.node).expr;
            Var left = variable(b.left, item.env);
            Var right = variable(b.right, item.env);
            try {
                if (left != null && right == null) {
                    limit(left, b.op, toInt(eval(b.right, item.env)));
                } else if (right != null && left == null) {
                    limit(right, mirror(b.op), toInt(eval(b.left, item.env)));
                }
            } catch (Unassigned | OplException e) {
                // not a bound
            }
        }
        for (Var var : vars) {
            if (var.domain == null && (var.lo == null || var.hi == null)) {
                throw new OplException("The domain of \"" + var.name + "\" is not bounded");
            }
            if (var.domain == null) {
                var.domain = new ArrayList<>();
                for (int v = var.lo; v <= var.hi; v++) {
                    var.domain.add(v);
                }
            }
        }
    }

    private Var variable(ASTexpr e, Map<String, Object> env) {
        try {
            if (e.getClass() == ASTexpr.class && (e.rule == 4 || e.rule == 18)) {
                Object cell = e.rule == 4 ? lookup(e.ident.nodelabel, env) : index(e, env, false);
                return cell instanceof Var ? (Var) cell : null;
            }
        } catch (Unassigned | OplException u) {
            // not a plain variable
        }
        return null;
    }

    private static int mirror(int op) {
        switch (op) {
            case 15: return 12;
            case 16: return 13;
            case 12: return 15;
            case 13: return 16;
            default: return op;
        }
    }

    private static void limit(Var var, int op, int k) {
        switch (op) {
            case 13: var.lo = var.lo == null ? k : Math.max(var.lo, k); break;      // >=
            case 12: var.lo = var.lo == null ? k + 1 : Math.max(var.lo, k + 1); break; // >
            case 16: var.hi = var.hi == null ? k : Math.min(var.hi, k); break;      // <=
            case 15: var.hi = var.hi == null ? k - 1 : Math.min(var.hi, k - 1); break; // <
            case 11: limit(var, 13, k); limit(var, 16, k); break;                    // ==
            default: break;
        }
    }

    /** True, false, or Unassigned thrown while some variable it reads has no value. */
    boolean holds(ASTnode node, Map<String, Object> env) {
        if (node == null) {
            return true;
        }
        if (node instanceof ASTforall) {
            ASTforall forall = (ASTforall) node;
            for (Map<String, Object> binding : bindings(forall.loop_condition, env)) {
                if (!holds(forall.body, binding)) {
                    return false;
                }
            }
            return true;
        }
        if (node instanceof ASTifthen) {
            ASTifthen c = (ASTifthen) node;
            return !truth(eval(c.condition, env)) || holds(c.statementif, env);
        }
        if (node instanceof ASTifthenelse) {
            ASTifthenelse c = (ASTifthenelse) node;
            return holds(truth(eval(c.condition, env)) ? c.statementif : c.statementelse, env);
        }
        if (node instanceof ASTblock) {
            return holds(((ASTblock) node).constr, env);
        }
        ASTconstr c = (ASTconstr) node;
        switch (c.rule) {
            case 0:
                return truth(eval(c.expr, env));
            case 10:
                return global(c, env);
            default:
                return holds(c.constr1, env) && holds(c.constr2, env);
        }
    }

    private boolean global(ASTconstr c, Map<String, Object> env) {
        List<ASTexpr> args = arguments(c.expr);
        switch (c.nodelabel) {
            case "alldiff": {
                List<Object> values = members(eval(args.get(0), env));
                return new LinkedHashSet<>(numbers(values)).size() == values.size();
            }
            case "allmindistance": {
                List<Integer> values = numbers(members(eval(args.get(0), env)));
                int distance = toInt(eval(args.get(1), env));
                for (int i = 0; i < values.size(); i++) {
                    for (int j = i + 1; j < values.size(); j++) {
                        if (Math.abs(values.get(i) - values.get(j)) < distance) {
                            return false;
                        }
                    }
                }
                return true;
            }
            case "allowed":
            case "forbidden": {
                List<Integer> tuple = numbers(members(eval(args.get(0), env)));
                boolean listed = false;
                for (Object allowed : members(eval(args.get(1), env))) {
                    listed |= numbers(members(allowed)).equals(tuple);
                }
                return listed == c.nodelabel.equals("allowed");
            }
            case "inverse": {
                Map<Object, Object> f = indexed(args.get(0), env);
                Map<Object, Object> g = indexed(args.get(1), env);
                for (Map.Entry<Object, Object> e : f.entrySet()) {
                    Object back = g.get(value(e.getValue()));
                    if (back == null || toInt(value(back)) != toInt(e.getKey())) {
                        return false;
                    }
                }
                return true;
            }
            case "pack": {
                Map<Object, Object> load = indexed(args.get(0), env);
                Map<Object, Object> where = indexed(args.get(1), env);
                Map<Object, Object> weight = indexed(args.get(2), env);
                for (Map.Entry<Object, Object> bin : load.entrySet()) {
                    int sum = 0;
                    for (Map.Entry<Object, Object> item : where.entrySet()) {
                        if (toInt(value(item.getValue())) == toInt(bin.getKey())) {
                            sum += toInt(value(weight.get(item.getKey())));
                        }
                    }
                    if (sum != toInt(value(bin.getValue()))) {
                        return false;
                    }
                }
                return true;
            }
            default:
                throw new OplException("Unknown constraint " + c.nodelabel);
        }
    }

    private static List<ASTexpr> arguments(ASTexpr list) {
        List<ASTexpr> args = new ArrayList<>();
        if (list.getClass() == ASTexpr.class && list.rule == 15) {
            args.addAll(arguments(list.expr1));
            args.add(list.expr2);
        } else {
            args.add(list);
        }
        return args;
    }

    /** Every assignment of the loop variables of a head (i in R, ordered i, j in R : filter). */
    List<Map<String, Object>> bindings(ASTexpr head, Map<String, Object> env) {
        List<ASTexpr> elements = arguments(head);
        List<Map<String, Object>> out = new ArrayList<>();
        bind(elements, 0, new ArrayList<>(), env, out);
        return out;
    }

    private void bind(List<ASTexpr> elements, int k, List<String> ordered, Map<String, Object> env,
            List<Map<String, Object>> out) {
        if (k == elements.size()) {
            out.add(env);
            return;
        }
        ASTexpr element = elements.get(k);
        if (element.rule == 21) {
            List<String> names = new ArrayList<>(ordered);
            names.add(element.expr1.ident.nodelabel);
            bind(elements, k + 1, names, env, out);
            return;
        }
        List<String> names = new ArrayList<>(ordered);
        names.add(element.expr1.ident.nodelabel);
        choose(elements, k, names, 0, members(eval(element.expr2, env)), -1, env, out);
    }

    /** Gives the names, in order, increasing positions in the set (a single name takes each). */
    private void choose(List<ASTexpr> elements, int k, List<String> names, int n, List<Object> set, int after,
            Map<String, Object> env, List<Map<String, Object>> out) {
        if (n == names.size()) {
            ASTexpr filter = elements.get(k).expr3;
            if (filter == null || filter.expr1 == null || truth(eval(filter.expr1, env))) {
                bind(elements, k + 1, new ArrayList<>(), env, out);
            }
            return;
        }
        for (int i = after + 1; i < set.size(); i++) {
            Map<String, Object> binding = new HashMap<>(env);
            binding.put(names.get(n), set.get(i));
            choose(elements, k, names, n + 1, set, i, binding, out);
        }
    }

    Object lookup(String name, Map<String, Object> env) {
        if (env.containsKey(name)) {
            return env.get(name);
        }
        if (params.containsKey(name)) {
            return params.get(name);
        }
        if (dvars.containsKey(name)) {
            return dvars.get(name);
        }
        if (dexprs.containsKey(name)) {
            return eval(dexprs.get(name).expr, new HashMap<>());
        }
        if (name.equals("maxint")) {
            return Integer.MAX_VALUE;
        }
        throw new OplException("Unknown name \"" + name + "\"");
    }

    Object eval(ASTexpr e, Map<String, Object> env) {
        if (e instanceof ASTbinary) {
            return binary((ASTbinary) e, env);
        }
        if (e instanceof ASTunary) {
            Object v = value(eval(((ASTunary) e).child, env));
            return e.nodelabel.equals("!") ? !truth(v) : negate(v);
        }
        if (e instanceof ASTfunction) {
            return function((ASTfunction) e, env);
        }
        if (e instanceof ASTall) {
            throw new OplException("all(...) needs an index here");
        }
        switch (e.rule) {
            case 1:
                return eval(e.expr1, env);
            case 2:
                return truth(eval(e.expr1, env)) ? eval(e.expr2, env) : eval(e.expr3, env);
            case 3:
                return new Range(toInt(eval(e.expr1, env)), toInt(eval(e.expr2, env)));
            case 4:
                return value(lookup(e.ident.nodelabel, env));
            case 7:
                return e.number.nodevalue;
            case 10:
                return new LinkedHashSet<>(list(e.expr1, env));
            case 11:
            case 12:
                return list(e.expr1, env);
            case 18:
                return value(index(e, env, true));
            case 19:
                return e.ident.nodelabel;
            case 20: {
                List<Object> values = new ArrayList<>();
                for (Map<String, Object> binding : bindings(e.expr2, env)) {
                    values.add(eval(e.expr3, binding));
                }
                return values;
            }
            default:
                throw new OplException("Expression form " + e.rule + " is not handled");
        }
    }

    private List<Object> list(ASTexpr e, Map<String, Object> env) {
        List<Object> values = new ArrayList<>();
        if (e == null || (e.getClass() == ASTexpr.class && e.rule == 0)) {
            return values;
        }
        for (ASTexpr element : arguments(e)) {
            values.add(eval(element, env));
        }
        return values;
    }

    /** An array argument: an array named as it is, or all(i in R) a[i] as the cells a[i] by i. */
    private Map<Object, Object> indexed(ASTexpr e, Map<String, Object> env) {
        if (e.getClass() != ASTexpr.class || e.rule != 18 || !(e.expr1 instanceof ASTall)) {
            return array(eval(e, env));
        }
        ASTall all = (ASTall) e.expr1;
        Map<Object, Object> cells = new LinkedHashMap<>();
        for (Map<String, Object> binding : bindings(all.expressions, env)) {
            Object i = key(eval(e.expr2, binding));
            cells.put(i, array(lookup(all.expr.ident.nodelabel, binding)).get(i));
        }
        return cells;
    }

    /** a[i]; with all(i in R) a on the left, the list of a[i] for each i. */
    private Object index(ASTexpr e, Map<String, Object> env, boolean values) {
        if (e.expr1 instanceof ASTall) {
            List<Object> cells = new ArrayList<>();
            for (Object cell : indexed(e, env).values()) {
                cells.add(values ? value(cell) : cell);
            }
            return cells;
        }
        Object base = e.expr1.getClass() == ASTexpr.class && e.expr1.rule == 4 ? lookup(e.expr1.ident.nodelabel, env)
                : e.expr1.getClass() == ASTexpr.class && e.expr1.rule == 18 ? index(e.expr1, env, false)
                : eval(e.expr1, env);
        Object i = key(eval(e.expr2, env));
        Map<Object, Object> array = array(base);
        if (!array.containsKey(i)) {
            throw new OplException("Index out of bound: " + i);
        }
        return array.get(i);
    }

    private Object binary(ASTbinary b, Map<String, Object> env) {
        if (b.rule == 2) {
            return aggregate(b, env);
        }
        switch (b.op) {
            case 6: return truth(eval(b.left, env)) && truth(eval(b.right, env));
            case 8: return truth(eval(b.left, env)) || truth(eval(b.right, env));
            case 23: return !truth(eval(b.left, env)) || truth(eval(b.right, env));
            default: break;
        }
        Object l = eval(b.left, env);
        Object r = eval(b.right, env);
        switch (b.op) {
            case 1: return arithmetic(l, r, '+');
            case 2: return arithmetic(l, r, '-');
            case 3: return arithmetic(l, r, '*');
            case 4: return toDouble(l) / toDouble(r);
            case 5: return toInt(l) / toInt(r);
            case 10: return toInt(l) % toInt(r);
            case 22: return normal(Math.pow(toDouble(l), toDouble(r)));
            case 11: return compare(l, r) == 0;
            case 14: return compare(l, r) != 0;
            case 15: return compare(l, r) < 0;
            case 16: return compare(l, r) <= 0;
            case 12: return compare(l, r) > 0;
            case 13: return compare(l, r) >= 0;
            default: throw new OplException("Operator" + b.nodelabel + "is not handled");
        }
    }

    /** sum, prod, min, max, and, or over the bindings of a head. */
    private Object aggregate(ASTbinary b, Map<String, Object> env) {
        List<Map<String, Object>> bindings = bindings(b.left, env);
        switch (b.op) {
            case 7:
            case 9: {
                boolean or = b.op == 9;
                Unassigned unknown = null;
                for (Map<String, Object> binding : bindings) {
                    try {
                        if (truth(eval(b.right, binding)) == or) {
                            return or;
                        }
                    } catch (Unassigned u) {
                        unknown = u;
                    }
                }
                if (unknown != null) {
                    throw unknown;
                }
                return !or;
            }
            default: {
                Object result = null;
                for (Map<String, Object> binding : bindings) {
                    Object v = value(eval(b.right, binding));
                    if (result == null) {
                        result = b.op == 24 || b.op == 27 ? arithmetic(b.op == 24 ? 0 : 1, v, b.op == 24 ? '+' : '*') : v;
                    } else if (b.op == 24) {
                        result = arithmetic(result, v, '+');
                    } else if (b.op == 27) {
                        result = arithmetic(result, v, '*');
                    } else if (b.op == 25 ? compare(v, result) < 0 : compare(v, result) > 0) {
                        result = v;
                    }
                }
                return result == null ? (Object) 0 : result;
            }
        }
    }

    private Object function(ASTfunction f, Map<String, Object> env) {
        // Only abs is evaluated here, and any other function name is reported as unknown, whereas
        // OPL's own evaluator also provides further built-in functions such as floor, ceil, minl
        // and maxl.
        if (!f.name.nodelabel.equals("abs")) {
            throw new OplException("Unknown function " + f.name.nodelabel);
        }
        Object v = value(eval(f.expr, env));
        return v instanceof Number && !(v instanceof Integer) ? (Object) Math.abs(toDouble(v)) : (Object) Math.abs(toInt(v));
    }

    // ---- values ----

    /** The value of a variable cell, or the value itself. */
    static Object value(Object v) {
        if (v instanceof Var) {
            Integer value = ((Var) v).value;
            if (value == null) {
                throw UNASSIGNED;
            }
            return value;
        }
        return v;
    }

    static boolean truth(Object v) {
        v = value(v);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        return toDouble(v) != 0;
    }

    static int toInt(Object v) {
        v = value(v);
        if (v instanceof Boolean) {
            return (Boolean) v ? 1 : 0;
        }
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        throw new OplException("A number was expected, not " + v);
    }

    static double toDouble(Object v) {
        v = value(v);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        return toInt(v);
    }

    private static Object key(Object v) {
        v = value(v);
        return v instanceof Number ? (Object) toInt(v) : v;
    }

    private static Object normal(double d) {
        return d == Math.rint(d) && Math.abs(d) < Integer.MAX_VALUE ? (Object) (int) d : (Object) d;
    }

    private static Object arithmetic(Object l, Object r, char op) {
        l = value(l);
        r = value(r);
        if (l instanceof Double || l instanceof Float || r instanceof Double || r instanceof Float) {
            double a = toDouble(l);
            double b = toDouble(r);
            return op == '+' ? a + b : op == '-' ? a - b : a * b;
        }
        long a = toInt(l);
        long b = toInt(r);
        long result = op == '+' ? a + b : op == '-' ? a - b : a * b;
        return result > Integer.MAX_VALUE || result < -Integer.MAX_VALUE ? (Object) (double) result : (Object) (int) result;
    }

    private static Object negate(Object v) {
        return v instanceof Double || v instanceof Float ? (Object) (-toDouble(v)) : (Object) (-toInt(v));
    }

    static int compare(Object l, Object r) {
        l = value(l);
        r = value(r);
        if (l instanceof String || r instanceof String) {
            return String.valueOf(l).compareTo(String.valueOf(r));
        }
        return Double.compare(toDouble(l), toDouble(r));
    }

    @SuppressWarnings("unchecked")
    static Map<Object, Object> array(Object v) {
        if (v instanceof Map) {
            return (Map<Object, Object>) v;
        }
        throw new OplException("An array was expected, not " + v);
    }

    /** The elements of a range, set, list or array (its cells, in index order). */
    @SuppressWarnings("unchecked")
    static List<Object> members(Object v) {
        v = value(v);
        if (v instanceof Range) {
            return ((Range) v).values();
        }
        if (v instanceof Map) {
            return new ArrayList<>(((Map<Object, Object>) v).values());
        }
        if (v instanceof java.util.Collection) {
            return new ArrayList<>((java.util.Collection<Object>) v);
        }
        throw new OplException("A set was expected, not " + v);
    }

    private static List<Integer> numbers(List<Object> values) {
        List<Integer> numbers = new ArrayList<>();
        for (Object v : values) {
            numbers.add(toInt(v));
        }
        return numbers;
    }

    /** OPL's display of a value: [1 2 3] for an array, {1 2} for a set. */
    static String show(Object v) {
        v = value(v);
        if (v instanceof Map || v instanceof List) {
            StringBuilder s = new StringBuilder("[");
            for (Object cell : members(v)) {
                s.append(s.length() > 1 ? " " : "").append(show(cell));
            }
            return s.append("]").toString();
        }
        if (v instanceof Set) {
            StringBuilder s = new StringBuilder("{");
            for (Object cell : members(v)) {
                s.append(s.length() > 1 ? " " : "").append(show(cell));
            }
            return s.append("}").toString();
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? "1" : "0";
        }
        return String.valueOf(v);
    }
}
