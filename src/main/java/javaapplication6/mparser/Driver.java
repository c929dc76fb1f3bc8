/*
 * Runs a mutant-checking pipeline for OPL models. main asks for a problem name and a mutant
 * number, then parses the model, the mutant and the data file in that order through run. It asks
 * OPLsolve whether the mutant has solutions; if it does, it clones the model and mutant trees and
 * rewrites them until nothing changes. afficher walks a tree recursively and appends OPL text
 * through opl_Print to the file named by dirFileName; val picks plain output (0, 2) or a form that
 * swaps operators and constraint kinds (1, 3). All state is static and shared: compt picks the
 * file run opens, and ArbreSynt holds the trees.
 */
package javaapplication6.mparser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

import javaapplication6.ast.ASTall;
import javaapplication6.ast.ASTbinary;
import javaapplication6.ast.ASTblock;
import javaapplication6.ast.ASTconstr;
import javaapplication6.ast.ASTdexpr;
import javaapplication6.ast.ASTdim;
import javaapplication6.ast.ASTdvar;
import javaapplication6.ast.ASTexe;
import javaapplication6.ast.ASTexpr;
import javaapplication6.ast.ASTfor;
import javaapplication6.ast.ASTforall;
import javaapplication6.ast.ASTfunction;
import javaapplication6.ast.ASTident;
import javaapplication6.ast.ASTifthen;
import javaapplication6.ast.ASTifthenelse;
import javaapplication6.ast.ASTin;
import javaapplication6.ast.ASTnode;
import javaapplication6.ast.ASTnumber;
import javaapplication6.ast.ASTobjective;
import javaapplication6.ast.ASTpair;
import javaapplication6.ast.ASTsetof;
import javaapplication6.ast.ASTtuple;
import javaapplication6.ast.ASTtype;
import javaapplication6.ast.ASTunary;
import javaapplication6.ast.ASTvar;
import javaapplication6.parser.Lexer;
import javaapplication6.parser.parser;

public class Driver {

	/**
	 * main reads slots 0 to 2 after the three parses. It fills slots 3 and 4 with clones of slots
	 * 0 and 1, and display reads whichever slot index it is given.
	 */
	public static ASTnode	[]			ArbreSynt							= new ASTnode[7];
	/**
	 * Built from slot 2 only when the solver reports solutions; it stays null otherwise.
	 */
	public static ParamTable			Ptable								= null;
	/**
	 * When true, run and parsing call debug_parse instead of parse.
	 */
	static boolean						do_debug_parse						= false;
	public static NegatedConstr			NC									= new NegatedConstr();
	/**
	 * Shared by every instance and never reset here. run maps 0, 1 and 2 to the model, mutant and
	 * data paths.
	 */
	public static int					compt								= 0;

	/**
	 * Every afficher write goes to this path, so it must be set before printing; constrLabel
	 * overwrites it.
	 */
	public static String				dirFileName;
	/**
	 * Set by the two-argument constructor and read by run to build all three paths.
	 */
	public static String				my_args								;
	public static int					num									;

	/**
	 * Holds the solver's answer for the current mutant; main prints it again at the end.
	 */
	public static boolean				unsatest							= false;
	/**
	 * Copied from NegatedConstr.up each time an objective is printed in mode 2.
	 */
	public static int					up									;

	/**
	 * Copied from NegatedConstr.lw alongside up.
	 */
	public static int					lw									;
	/*
	 * the rewriting flag
	 */
	public static boolean				REWRITE_M							= true; // rewrite all formulae if
																// M is satisfiable.

	public static boolean				REWRITE_P							= true;

	/**
	 * Order matters: the three runs must come first, because the solver call and the rewriting
	 * read the trees they leave in ArbreSynt.
	 */
	public static void main (String[] args) throws IOException {

		// The timing starts before the prompts, so RUNTIME includes the time spent waiting for
		// typed input.
		long startime = System.currentTimeMillis();
		String problem = "";
		int number = -1;
		BufferedReader entree = new BufferedReader(new InputStreamReader(System.in));
		System.err.print("problem: ");
		try {
			problem = entree.readLine();
		} catch (IOException e) {

			e.printStackTrace();
		}
		System.err.print("Mutant number: ");
		try {
			// A reply that is not an integer throws NumberFormatException, which this catch does
			// not handle, so main stops.
			number = new Integer(entree.readLine());
		} catch (IOException e) {

			e.printStackTrace();
		}
		Driver d = new Driver(problem, number);
		// Each run reads compt, so the increments between calls make them parse the model file,
		// then the mutant file, then the data file.
		d.run();
		compt++;
		d.run();
		compt++;
		d.run();

		// The solver tells whether the mutant, with the problem's data, has a solution.
		unsatest = new OPLsolve(problem).unsatest("../tool/" + problem + "/Mutant" + number + ".mod", "../tool/" + problem + "/" + problem + ".dat");
		// Everything from the cloning onward runs only when the solver reports solutions.
		if (unsatest) {
			System.out.println("the CPUT have no solution!!");

		} else {

			System.out.println("the CPUT have solutions!!");

			Tool.existsAggregation(ArbreSynt[1], ArbreSynt[0]);

			// The clones are taken before any rewriting. Slot 3 keeps the unrewritten model while
			// slot 0 is rewritten, and slot 1 keeps the original mutant while its clone in slot 4
			// is rewritten.
			ArbreSynt[3] = (ASTnode) ArbreSynt[0].clone();

			ArbreSynt[4] = (ASTnode) ArbreSynt[1].clone();

			/*
			 * instantiation the param table
			 */
			Ptable = new ParamTable(ArbreSynt[2]);

			/*
			 * rewriting if satisfiable
			 */

			if (REWRITE_M) {
				OPLrewrite flattened = new OPLrewrite();
				flattened.rewrite = true;

				// Each pass clears the flag first, and the loop repeats while a pass sets it back
				// to true. It therefore stops after the first pass that leaves the flag false.
				while (flattened.rewrite == true) {

					flattened.rewrite = false;

					flattened.rewrite(ArbreSynt[0], Ptable);

				}
			}
			if (REWRITE_P) {
				// This is the same fixed-point loop as above, applied to the mutant clone in slot
				// 4 rather than to slot 1.
				OPLrewrite flattened = new OPLrewrite();
				flattened.rewrite = true;

				while (flattened.rewrite == true) {

					flattened.rewrite = false;

					flattened.rewrite(ArbreSynt[4], Ptable);

				}
			}

		}
		// The elapsed wall-clock time in milliseconds, from before the first prompt to the end of
		// rewriting.
		long endtime = System.currentTimeMillis() - startime;
		System.err.println("RUNTIME = " + endtime + " ms" + "\n");
		System.err.println("=======BB======" + unsatest);
	}

	/**
	 * These are static fields, so a second instance replaces the problem name and mutant number
	 * for every instance.
	 */
	public Driver (String arg, int n) {
		my_args = arg;
		num = n;

	}

	/**
	 * Leaves all static state as it is; run then uses whatever my_args and num already hold.
	 */
	public Driver () {

	}

	/**
	 * Constructeur de la classe Driver
	 * 
	 * @param M
	 * @param P
	 * @param Data
	 */
	public Driver (String M, String P, String Data) {

		// The three files are parsed in order and compt rises by two overall. Because compt is
		// never reset, its value after this constructor depends on where it started.
		parsing(M);
		compt++;
		parsing(P);
		compt++;
		parsing(Data);

	}

	/**
	 * @param ASTN
	 * @param val
	 * @throws IOException
	 */
	public static void afficher (ASTnode ASTN, int val) throws IOException {

		// Dispatches on the node's runtime class and recurses into children. Modes 1 and 3 turn
		// forall into or(...) and swap allowed and forbidden assignments; modes 0 and 2 print
		// constraint names as // comments. Some parts, such as loop heads, always print in mode 0.
		// An unmatched node class writes nothing to the file.
		if (ASTN instanceof ASTpair) {

			ASTpair Nd = (ASTpair) ASTN;

			afficher(Nd.left, val);
			afficher(Nd.right, val);

		} /**
		 * expression or descision variable 
		 */

		else if (ASTN instanceof ASTall) {
			ASTall Nd = (ASTall) ASTN;
			new OPLexpr(Nd, dirFileName);

		} else if (ASTN instanceof ASTbinary) {

			/* Binary */

			ASTbinary Nd = (ASTbinary) ASTN;

			// conjunction
			if (val == 1 && Nd.op == 23) {

				afficher(Nd.left, 0);
				opl_Print(" && ", dirFileName);
				afficher(Nd.right, 1);

			} else {
				// In modes 0 and 2 the operator prints as its node label; otherwise getOP picks
				// the replacement text from the op code.
				String op = getOP(Nd.nodelabel, Nd.op, val);

				// Rule 1 prints in infix form (left op right); any other rule prints in prefix
				// form, op(left) body.
				if (Nd.rule == 1) {

					afficher(Nd.left, val);
					opl_Print(op, dirFileName);
					afficher(Nd.right, val);

				} else {

					// For example, op 9 in mode 1 prints " and (", then the left side plainly,
					// then ")" and a newline, then the right side still in mode 1.
					opl_Print(op, dirFileName);
					opl_Print("(", dirFileName);

					afficher(Nd.left, 0);
					opl_Print(")\n", dirFileName);

					// Negating and(...) c or or(...) c negates c too; a sum's body stays.
					afficher(Nd.right, Nd.op == 7 || Nd.op == 9 ? val : 0);

				}
			}
		} else if (ASTN instanceof ASTdexpr) {
			ASTdexpr Nd = (ASTdexpr) ASTN;
			new OPLvar(Nd, dirFileName);

		} else if (ASTN instanceof ASTdvar) {

			ASTdvar Nd = (ASTdvar) ASTN;
			new OPLvar(Nd, dirFileName);
		}

		else if (ASTN instanceof ASTforall) {
			ASTforall Nd = (ASTforall) ASTN;
			// In modes 1 and 3 the forall becomes or(condition) applied to its body, which is
			// printed in the same mode.
			if (val == 1 || val == 3) {

				// In these modes the body is cast to ASTconstr, so any other body class throws
				// ClassCastException.
				ASTconstr constr = (ASTconstr) (Nd.body);

				// The "name: " prefix is written only in mode 1; mode 3 omits it even when a name
				// exists.
				if (constr.expr2 != null && val == 1) {
					// print: constraint name!
					afficher(constr.expr2, 0);
					opl_Print(": ", dirFileName);

				}
				// For a condition i in R and body c, the output is "or(i in R)", then a newline
				// and tab, then c.
				opl_Print("or(", dirFileName);
				afficher(Nd.loop_condition, 0);
				opl_Print(")\n \t", dirFileName);
				afficher(constr, val);
				opl_Print("\n", dirFileName);

			} else {

				// In modes 0 and 2 the loop prints as a braced forall block.
				opl_Print("forall(", dirFileName);
				afficher(Nd.loop_condition, 0);
				opl_Print("){\n\t", dirFileName);
				afficher(Nd.body, val);
				opl_Print("\n\t}\n", dirFileName);

			}
		} else if (ASTN instanceof ASTfunction) {

			ASTfunction Nd = (ASTfunction) ASTN;

			// Prints name( args ), with both the name and the arguments in the caller's mode.
			afficher(Nd.name, val);
			opl_Print("( ", dirFileName);
			afficher(Nd.expr, val);
			opl_Print(" )", dirFileName);

		} else if (ASTN instanceof ASTident) {
			ASTident Nd = (ASTident) ASTN;

			opl_Print(Nd.nodelabel, dirFileName);

		} else if (ASTN instanceof ASTifthen) {

			ASTifthen Nd = (ASTifthen) ASTN;

			opl_Print("if (", dirFileName);

			afficher(Nd.condition, val);
			opl_Print(") {\n\t", dirFileName);
			afficher(Nd.statementif, val);
			opl_Print(" \t }\n", dirFileName);

		} else if (ASTN instanceof ASTifthenelse) {
			ASTifthenelse Nd = (ASTifthenelse) ASTN;

			opl_Print("if (", dirFileName);
			afficher(Nd.condition, val);
			opl_Print(") {\n\t", dirFileName);
			afficher(Nd.statementif, val);
			opl_Print(" } else {\n\t", dirFileName);
			afficher(Nd.statementelse, val);
			opl_Print("\t }\n", dirFileName);

		} else if (ASTN instanceof ASTin) {

			ASTin Nd = (ASTin) ASTN;
			// With no second expression, only " in expr1" is written, and the left side is
			// expected to have been printed already.
			if (Nd.expr2 == null) {

				opl_Print(" in ", dirFileName);

				afficher(Nd.expr1, val);

			} else {

				afficher(Nd.expr1, val);
				opl_Print(" in ", dirFileName);

				afficher(Nd.expr2, val);
				// An optional filter is appended after a colon, as in "i in R: cond".
				if (Nd.filter != null) {
					opl_Print(": ", dirFileName);
					
					afficher(Nd.filter, val);
				}

			}

		} /**
		 * objective function: may be minimize or maximize or open
		 */

		else if (ASTN instanceof ASTobjective) {
			ASTobjective Nd = (ASTobjective) ASTN;
			// The bounds (val 2) are the same for either objective.
			if (Nd.objective == 1 || val == 2) {
				// minimize

				if (val != 2) {
					opl_Print("\nminimize ", dirFileName);

					afficher(Nd.expression, val);
					opl_Print("; \n\n ", dirFileName);
				} else {

					// In mode 2 the objective opens the constraint block itself; ASTblock skips
					// its own header in mode 2, so the objective has to be printed before the
					// block.
					opl_Print("\nsubject to{\n ", dirFileName);

					// For lw 3, up 10 and an objective expression cost, this writes "cost >= 3;"
					// and "cost <= 10;".
					lw = NegatedConstr.lw;
					up = NegatedConstr.up;
					ASTnumber AL = new ASTnumber(lw);
					ASTnumber AU = new ASTnumber(up);

					afficher(Nd.expression, val);
					opl_Print(" >= ", dirFileName);

					afficher(AL, val);
					opl_Print("; \n ", dirFileName);
					afficher(Nd.expression, val);
					opl_Print(" <= ", dirFileName);

					afficher(AU, val);
					opl_Print("; \n ", dirFileName);

				}
			} else {
				// maximize
				opl_Print("\nmaximize ", dirFileName);

				// Outside mode 2, any objective value other than 1 reaches this branch and prints
				// as maximize.
				afficher(Nd.expression, val);
				opl_Print(";\n\n", dirFileName);
			}
		} else if (ASTN instanceof ASTsetof) {

			ASTsetof Nd = (ASTsetof) ASTN;

			// Rules 1 to 4 choose between setof(T) and {T}, with or without a modifier in front;
			// any other rule writes no header.
			switch (Nd.rule) {

			case 1:
				opl_Print("setof (" + Nd.type.nodelabel + ") ", dirFileName);
				break;

			case 2:
				opl_Print("{", dirFileName);

				opl_Print(Nd.type.nodelabel, dirFileName);

				opl_Print("} ", dirFileName);

				break;

			case 3:
				opl_Print(Nd.modifier.nodelabel + " setof(" + Nd.type.nodelabel + ") ", dirFileName);

				break;

			case 4:
				opl_Print(Nd.modifier.nodelabel + " {" + Nd.type.nodelabel + "} ", dirFileName);

				break;

			}

			// The type node is visited after its label has already been written inside the header.
			afficher(Nd.type, val);
		}

		else if (ASTN instanceof ASTtuple) {

			// Writes the tuple header from the name's label, then its components, then the closing
			// brace.
			ASTtuple Nd = (ASTtuple) ASTN;

			opl_Print("tuple ", dirFileName);
			opl_Print(Nd.name.nodelabel + " {\n", dirFileName);

			afficher(Nd.component, val);
			opl_Print("} \n", dirFileName);

		} else if (ASTN instanceof ASTnumber) {

			ASTnumber Nd = (ASTnumber) ASTN;

			opl_Print(Nd.nodelabel, dirFileName);

		}

		else if (ASTN instanceof ASTtype) {

		} else if (ASTN instanceof ASTunary) {

			ASTunary Nd = (ASTunary) ASTN;

			opl_Print(Nd.nodelabel, dirFileName);

			afficher(Nd.child, val);
		} else if (ASTN instanceof ASTdim) {

			ASTdim Nd = (ASTdim) ASTN;
			// Writes up to two bracketed index expressions; when the first is null nothing is
			// written, even if the second is set.
			if (Nd.expr != null) {

				opl_Print("[ ", dirFileName);

				afficher(Nd.expr, val);
				opl_Print(" ]", dirFileName);
				if (Nd.expr2 != null) {
					opl_Print("[ ", dirFileName);

					afficher(Nd.expr2, val);
					opl_Print(" ]", dirFileName);

				}
			}

		} else if (ASTN instanceof ASTvar) {
			ASTvar Nd = (ASTvar) ASTN;
			new OPLvar(Nd, dirFileName);

		} else if (ASTN instanceof ASTexpr) {

			ASTexpr Nd = (ASTexpr) ASTN;

			// The rule picks the surface form; a rule outside 1 to 21 writes nothing.
			switch (Nd.rule) {

			case 1:
				opl_Print("( ", dirFileName);
				afficher(Nd.expr1, val);
				opl_Print(" )", dirFileName);
				break;

			case 2:

				// Rule 2 is the conditional a ? b : c.
				afficher(Nd.expr1, val);
				opl_Print(" ?", dirFileName);

				afficher(Nd.expr2, val);
				opl_Print(": ", dirFileName);

				afficher(Nd.expr3, val);
				break;

			case 3:

				// Rule 3 is a range; expr1 1 and expr2 n give "1..n".
				afficher(Nd.expr1, val);
				opl_Print("..", dirFileName);

				afficher(Nd.expr2, val);
				break;
			case 4:
				afficher(Nd.ident, val);
				break;
			case 5:
				afficher(Nd.expr1, val);
				opl_Print(".", dirFileName);

				afficher(Nd.ident, val);
				break;
			case 6:
				afficher(Nd.ident, val);
				opl_Print("[ ", dirFileName);

				afficher(Nd.expr1, val);
				opl_Print(" ]", dirFileName);
				break;

			case 7:
				afficher(Nd.number, val);
				break;
			case 8:

				opl_Print("{ ", dirFileName);

				afficher(Nd.expr1, val);
				opl_Print(" | ", dirFileName);

				afficher(Nd.expr2, val);
				opl_Print(" }", dirFileName);
				break;

			case 9:
				opl_Print("{ ", dirFileName);

				afficher(Nd.expr1, val);
				opl_Print(" : ", dirFileName);

				afficher(Nd.expr2, val);
				// The third part follows the second directly, with no separator.
				afficher(Nd.expr3, val);

				opl_Print(" }", dirFileName);
				break;

			case 10:

				opl_Print("{ ", dirFileName);

				afficher(Nd.expr1, val);
				opl_Print(" }", dirFileName);
				break;

			case 11:
				opl_Print("[ ", dirFileName);

				afficher(Nd.expr1, val);
				opl_Print(" ]", dirFileName);
				break;

			case 12:
				opl_Print("< ", dirFileName);

				afficher(Nd.expr1, val);
				opl_Print(" >", dirFileName);
				break;

			case 13:

				afficher(Nd.expr1, val);
				opl_Print(" in ", dirFileName);

				afficher(Nd.expr2, val);
				// As with rule 9, expr3 is appended straight after expr2.
				afficher(Nd.expr3, val);
				break;

			case 14:
				opl_Print("ordered ", dirFileName);

				afficher(Nd.expr1, val);
				break;

			case 15:

				afficher(Nd.expr1, val);
				opl_Print(", ", dirFileName);

				afficher(Nd.expr2, val);
				break;
			case 16:
				opl_Print(" : ", dirFileName);

				afficher(Nd.expr1, val);

				break;

			case 17:

				opl_Print(" | ", dirFileName);

				afficher(Nd.expr1, val);

				break;

			case 18:

				afficher(Nd.expr1, val);
				opl_Print("[", dirFileName);

				afficher(Nd.expr2, val);
				opl_Print("] ", dirFileName);

				break;

			case 19:
				opl_Print("\"", dirFileName);

				afficher(Nd.ident, val);
				opl_Print("\"", dirFileName);

				break;

			case 20: // all (x in C) expr.range;C---C.range
				// For rule 20, expr1 comes right after "all", before the parenthesised expr2, and
				// expr3 follows.
				opl_Print("all", dirFileName);
				afficher(Nd.expr1, val);
				opl_Print("(", dirFileName);

				afficher(Nd.expr2, val);
				opl_Print(")", dirFileName);

				afficher(Nd.expr3, val);
				break;
			case 21:
				opl_Print("ordered ", dirFileName);
				afficher(Nd.expr1, val);
				break;

			}

		} else if (ASTN instanceof ASTconstr) {

			ASTconstr Nd = (ASTconstr) ASTN;

			// The rule switch runs first; then the label, constr2 and global-constraint checks
			// below run whatever the rule was.
			switch (Nd.rule) {

			case 0:
				afficher(Nd.expr, val);
				opl_Print(";\n", dirFileName);
				break;
			case 1: {
				// The constraint name goes out as a // comment only in modes 0 and 2, and the
				// constraint follows on the next line.
				if (val == 0 || val == 2) {

					opl_Print("//", dirFileName);
					afficher(Nd.expr2, val);
					opl_Print("\n\t\t", dirFileName);

				}
				afficher(Nd.constr1, val);
				break;
			}

			case 2:

				// Rule 2 prints name=constraint.
				afficher(Nd.expr2, val);
				opl_Print("=", dirFileName);

				afficher(Nd.constr1, val);
				break;
			}

			// A labelled node prints its label as a comment in modes 0 and 2, then prints constr1.
			if (Nd.label != null) {
				// print:constraint name
				if (val == 0 || val == 2) {

					opl_Print("// ", dirFileName);

					afficher(Nd.label, val);

					opl_Print("\n\t\t", dirFileName);

				}

				afficher(Nd.constr1, val);
			}

			else if (Nd.constr2 != null) {

				// Two chained constraints are printed one after the other, separated by a newline.
				afficher(Nd.constr1, val);
				opl_Print("\n", dirFileName);

				afficher(Nd.constr2, val);
			}

			else if (Nd.nodelabel.equals("alldiff")) {

				// (OCL)alldiff(x) =(OPL) allDifferent(x);
				opl_Print("allDifferent(", dirFileName);
				// The remaining branches match the node label by exact string and wrap Nd.expr in
				// the OPL global constraint of that name.
				afficher(Nd.expr, val);
				opl_Print(");\n", dirFileName);

			}
			/**
			 * alldistance
			 */

			else if (Nd.nodelabel.equals("allmindistance")) {

				opl_Print("allMinDistance(", dirFileName);
				afficher(Nd.expr, val);
				opl_Print(");\n", dirFileName);

			}

			else if (Nd.nodelabel.equals("allowed")) {

				// (OCL)allowed(x)= (OPL)allowedAssignments(x)
				if (val == 1 || val == 3) {
					// In modes 1 and 3 an allowed constraint is written as forbiddenAssignments,
					// its complement.
					opl_Print("forbiddenAssignments(", dirFileName);

				} else {
					opl_Print("allowedAssignments(", dirFileName);

				}
				afficher(Nd.expr, val);
				opl_Print(");\n", dirFileName);

			}

			else if (Nd.nodelabel.equals("forbidden")) {

				// (OCL) forbidden(x)=(OPL)forbiddenAssignments(x)
				if (val == 1 || val == 3) {
					// The reverse swap: in modes 1 and 3 a forbidden constraint is written as
					// allowedAssignments.
					opl_Print("allowedAssignments(", dirFileName);
				} else {

					opl_Print("forbiddenAssignments(", dirFileName);

				}
				afficher(Nd.expr, val);
				opl_Print(");\n", dirFileName);

			}

			else if (Nd.nodelabel.equals("inverse")) {
				opl_Print("inverse(", dirFileName);

				afficher(Nd.expr, val);
				opl_Print(");\n", dirFileName);

			}

			else if (Nd.nodelabel.equals("pack")) {

				opl_Print("pack(", dirFileName);
				afficher(Nd.expr, val);
				opl_Print(");\n", dirFileName);

			}

		} else if (ASTN instanceof ASTblock) {

			ASTblock Nd = (ASTblock) ASTN;

			// In mode 2 the header was already written by the objective, so it is skipped here.
			if (val != 2) {
				opl_Print("subject to{\n\n", dirFileName);
			}
			afficher(Nd.constr, val);

			opl_Print("\n", dirFileName);
		} else if (ASTN instanceof ASTexe) {
			ASTexe Nd = (ASTexe) ASTN;
			// The name and body of an execute block always print in mode 0, whatever mode the
			// caller used.
			opl_Print("execute ", dirFileName);
			if (Nd.rule == 1) {
				afficher(Nd.ident, 0);

			}
			opl_Print(" {\n", dirFileName);

			afficher(Nd.exeblock, 0);
			opl_Print(" };\n", dirFileName);
		} else if (ASTN instanceof ASTfor) {
			ASTfor Nd = (ASTfor) ASTN;
			// Rule 1 gives "for( var i= a; cond; i++ ){" and other rules end with "--"; every part
			// prints in mode 0.
			opl_Print("for( var ", dirFileName);
			afficher(Nd.expr1, 0);
			opl_Print("= ", dirFileName);
			afficher(Nd.expr2, 0);
			opl_Print("; ", dirFileName);
			afficher(Nd.expr3, 0);
			opl_Print("; ", dirFileName);
			afficher(Nd.expr4, 0);
			if (Nd.rule == 1) {
				opl_Print("++", dirFileName);
			} else {
				opl_Print("--", dirFileName);
			}
			opl_Print(" ){\n", dirFileName);

			afficher(Nd.constr, 0);
			opl_Print(" }\n", dirFileName);

		} else {
			// Unhandled node classes are reported on standard output only; nothing goes to the OPL
			// file.
			System.out.println("Noeud terminal");
			System.out.println("Label : " + ASTN.nodelabel);

			if (ASTN.nodevalue == null) {
				System.out.println("Valeur : null");
			} else {
				System.out.println("Valeur : " + ASTN.nodevalue.toString());
			}

		}

	}

	/**
	 * Opens the file selected by compt and parses it with a fresh lexer and parser.
	 */
	public void run () {

		String file = "";

		/**
		 * model file
		 */
		if (compt == 0) {
			// These relative paths resolve against the working directory.
			file = "../tool/" + my_args + "/M" + my_args + ".mod";
		}
		/**
		 * mutant file
		 */
		if (compt == 1) {
			file = "../tool/" + my_args + "/Mutant" + num + ".mod";
		}

		/**
		 * data file
		 */
		if (compt == 2) {

			file = "../tool/" + my_args + "/" + my_args + ".dat";
		}

		// A compt other than 0, 1 or 2 leaves the path empty, so opening it fails and the catch at
		// the end prints the stack trace.
		System.out.println("parsing [" + file + "]" + compt);

		/**
		 * File Reader
		 */
		FileReader fr;

		try {
			// If opening fails, nothing is parsed and control jumps to the outer catch.
			fr = new FileReader(new File(file));

			/**
			 * lexer
			 */
			Lexer mylexer = new Lexer(fr);

			/**
			 * parser
			 */
			parser my_parser = new parser(mylexer, file);

			try {
				if (do_debug_parse) {
					my_parser.debug_parse();
				} else {
					my_parser.parse();
				}

				System.out.println("Pass 2");
				System.out.println("ICI\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\r et ici");
				// A parse that reports failure without throwing prints nothing more.
				if (!my_parser.hasFailed())
					System.out.println("Parsing Completed Successfully.");

			} catch (Error x) {
				// Parse errors of any kind are printed rather than thrown, so main goes on to its
				// next run even after a bad file.
				System.out.println("error(1) was:" + x.toString());

			} catch (Exception x) {
				System.out.println("error(2) was:" + x.toString());
			}
			// Reached after any parse outcome, because every throwable from parsing is caught
			// above.
			fr.close();

		} catch (IOException e1) {

			e1.printStackTrace();
		}

	}

	/**
	 * Works the same way as run, but takes an explicit path instead of deriving one from compt.
	 */
	public void parsing (String s) {

		String file = s;
		System.out.println("parsing [" + file + "]" + compt);

		/**
		 * File Reader
		 */
		FileReader fr;

		try {
			fr = new FileReader(new File(file));

			/**
			 * lexer
			 */
			Lexer mylexer = new Lexer(fr);

			/**
			 * parser
			 */
			parser my_parser = new parser(mylexer, file);

			try {
				if (do_debug_parse) {
					my_parser.debug_parse();
				} else {
					my_parser.parse();
				}

				System.out.println("Pass 2");
				System.out.println("ICI\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\r et ici");
				if (!my_parser.hasFailed())
					System.out.println("Parsing Completed Successfully.");

			} catch (Error x) {
				System.out.println("error(1) was:" + x.toString());

			} catch (Exception x) {
				System.out.println("error(2) was:" + x.toString());
			}
			fr.close();

		} catch (IOException e1) {

			e1.printStackTrace();
		}

	}

	/**
	 * Maps an operator token to its OPL form when negating (val other than 0 or 2);
	 * otherwise the node label is returned unchanged.
	 */
	public static String getOP (String nodelabel, int op, int val) {

		// Modes 0 and 2 keep the label as written; only modes 1 and 3 consult the table.
		if (val == 0 || val == 2) {
			return nodelabel;
		}

		// For example, op 16 in mode 1 becomes " > " whatever the label reads.
		switch (op) {

		case 8:
			return " && ";

		case 6:
			return " || ";

		case 16:
			return " > ";

		case 15:
			return " >= ";

		case 13:
			return " < ";

		case 12:
			return " <= ";

		case 14:
			return " == ";

		case 11:
			return " != ";

		case 18:
			return " union ";

		case 19:
			return " inter ";

		case 7:
			return " or ";

		case 9:
			return " and ";
		}
		// An op code not listed falls back to the label even in modes 1 and 3.
		return nodelabel;

	}

	/**
	 * Opens the file in append mode on every call, so output builds up across calls. Callers must
	 * delete the target first to start fresh. Open or write failures are printed and thrown.
	 */
	public static void opl_Print (String toWrite, String nomFichier) throws IOException {

		FileWriter opl_write = null;
		try {
			// Each call opens, writes and closes the file; calls with "a" and then "b" leave "ab"
			// in it.
			opl_write = new FileWriter(nomFichier, true);
			opl_write.write(toWrite, 0, toWrite.length());
		} catch (IOException e) {

			e.printStackTrace();
			// The failure is printed here and also thrown on to the caller.
			throw e;
		} finally {
			if (opl_write != null) {
				opl_write.close();
			}
		}
	}

	public void display (String FileName, int val) throws IOException {

		// Here val is an ArbreSynt slot index, not a print mode.
		String[] alters = Tool.dvarSearch(ArbreSynt[val]);
		opl_Print("\nexecute{\n", FileName);
		for (int i = 0; i < alters.length; i++) {

			// For variables x and y this appends writeln("x = "+x); and writeln("y = "+y); before
			// the #END marker.
			opl_Print("writeln(\"" + alters[i] + " = \"+" + alters[i] + "); \n", FileName);

		}

		opl_Print("writeln(\"#END\"); \n", FileName);

		opl_Print("}", FileName);

	}

	/**
	 * Copies originalFile to destinationFile line by line, dropping "//" lines, block comments and
	 * everything from the first line starting with "execute" onward. It deletes the destination
	 * first because opl_Print appends. It returns false when reading or writing fails.
	 */
	public static boolean cleanFile (String originalFile, String destinationFile) {

		File dest;
		dest = new File(destinationFile);
		new DeleteFile(dest);
		File fIn = new File(originalFile);
		FileReader dataIn;
		String line;
		BufferedReader buffer;
		String Imprime = "";
		// filter out comments and execute blocks
		try {

			dataIn = new FileReader(fIn);
			buffer = new BufferedReader(dataIn);

			line = "";
			boolean blockCom = false; // inside a block comment
			boolean executeBlock = false; // an execute block was reached

			// The start checks run before the keep test and the closing check after it. Lines that
			// open or close a block comment are therefore dropped along with it.
			while ((line = buffer.readLine()) != null) {

				if (line.startsWith("/*")) {
					blockCom = true;
				}

				// This flag is never cleared, so the rest of the file after this line is dropped.
				if (line.startsWith("execute")) {
					executeBlock = true;

				}

				if (!line.startsWith("//") && !blockCom && !executeBlock) {

					Imprime = Imprime + line + "\n";
				}

				if (line.contains("*/")) {

					blockCom = false;

				}

			}

			buffer.close();
			dataIn.close();
		} catch (IOException e) {

			// On a read failure the destination has already been removed and nothing is written to
			// it.
			return false;
		}

		try {
			// The cleaned text is written in one append to the freshly deleted destination.
			opl_Print(Imprime, destinationFile);

		} catch (IOException e) {
		 
			e.printStackTrace();
			return false;
		}

		return true;

	}

	/***
	 * Searches the AST for the constraint with the given label and prints it
	 * to the temporary model file.
	 * 
	 * @param ASTN
	 *            the AST
	 * @param label
	 *            the constraint label
	 */
	public static boolean constrLabel (ASTnode ASTN, String label) {

		// Walks pairs, blocks, foralls and constraints, looking for a constraint whose name
		// matches label.
		if (ASTN instanceof ASTpair) {

			ASTpair Nd = (ASTpair) ASTN;

			// Both branches are always searched, so a later match deletes and rewrites the file
			// written by an earlier one.
			constrLabel(Nd.left, label);

			constrLabel(Nd.right, label);

		} else if (ASTN instanceof ASTblock) {

			ASTblock Nd = (ASTblock) ASTN;
			constrLabel(Nd.constr, label);

		}

		else if (ASTN instanceof ASTforall) {

			ASTforall Nd = (ASTforall) ASTN;

			ASTconstr constr = (ASTconstr) (Nd.body);
			 
			// The forall's body must be an ASTconstr, since it is cast before the name test.
			if (constr.expr2 != null && constr.expr2.ident != null && constr.expr2.ident.toString().equals(label)) {

				// print the found constraint file!
				dirFileName = "../TEMP/temp.mod";
				// From here on dirFileName points to the temporary file, so later afficher calls
				// anywhere also write there.
				File oFile = new File(dirFileName);
				new DeleteFile(oFile);
				try {
					// On a match the whole forall, loop header included, is printed in mode 0.
					afficher(Nd, 0);
				} catch (IOException e) {

					e.printStackTrace();
				}

			}

			else {
				// Without a match the search continues into the body.
				constrLabel(Nd.body, label);
			}

		} else if (ASTN instanceof ASTconstr) {

			ASTconstr Nd = (ASTconstr) ASTN;

			if (Nd.expr2 != null && Nd.expr2.ident != null && Nd.expr2.ident.toString().equals(label)) {

				dirFileName = "../TEMP/temp.mod";
				File oFile = new File(dirFileName);
				new DeleteFile(oFile);

				try {
					// Mode 0 prints the constraint's name as a // comment before the constraint.
					afficher(Nd, 0);
				} catch (IOException e) {

					e.printStackTrace();
				}

			} else {
				// constr2 is searched only when constr1 is present.
				if (Nd.constr1 != null) {

					constrLabel(Nd.constr1, label);

					if (Nd.constr2 != null) {

						constrLabel(Nd.constr2, label);

					}
				}

			}
		}

		// The result is always false, so a caller cannot tell from it whether a match was found.
		return false;
	}

}
