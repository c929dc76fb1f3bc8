/*
 * Defines a distinct int code for each of 93 named symbols, numbered 0 through 92 with no gaps, so
 * other code can tell symbol kinds apart by comparing numbers. Each field is public static final
 * and initialized with a literal, which makes it a compile-time constant: it can serve as a switch
 * case label, and it is copied into every class that uses it, so changing a value means
 * recompiling those classes.
 */
package javaapplication6.parser;

/**
 * Holds only constants and no instance state, so nothing needs to create an instance of it.
 */
public class sym {
	/**
	 * EOF takes 0 and error takes 1, ahead of every other code, which starts at 2.
	 */
	public static final int EOF=0;
	public static final int error=1;
	public static final int SEMI=2;
	public static final int PLUS=3;
	public static final int MINUS=4;
	public static final int TIMES=5;
	public static final int DIVIDE=6;
	public static final int DOT=7;
	public static final int DOTDOT=8;
	public static final int COMMA=9;
	public static final int SMALLER=10;
	public static final int GREATER=11;
	public static final int SMEQ=12;
	public static final int GTEQ=13;
	public static final int EQL=14;
	public static final int NEQ=15;
	public static final int ASSIGN=16;
	public static final int AND=17;
	public static final int OR=18;
	public static final int NOT=19;
	public static final int LPAREN=20;
	public static final int RPAREN=21;
	public static final int LBRACKET=22;
	public static final int RBRACKET=23;
	public static final int LBRACE=24;
	public static final int RBRACE=25;
	/**
	 * TINT and TBOOL at 26 and 27 are separate codes from FLOAT and BOOL at 89 and 90, so the two
	 * pairs never compare equal.
	 */
	public static final int TINT=26;
	public static final int TBOOL=27;
	public static final int IF=28;
	public static final int ELSE=29;
	public static final int NUMBER=30;
	public static final int ID=31;
	/**
	 * Numbering carries on from ID at 31 without a break, and the OPL_ group runs from 32 to 88.
	 */
	public static final int OPL_ALLDIFF = 32;
	public static final int OPL_PACK = 33;
	public static final int OPL_ALLMIND = 34;
	public static final int OPL_ALLOWED = 35;
	public static final int OPL_FORBIDDEN = 36;
	public static final int OPL_INVERSE = 37;
	public static final int OPL_INCLUDE = 38;
	public static final int OPL_EXE_BLOCK = 39;
	public static final int OPL_TEMPLATE = 40;
	public static final int OPL_WITH = 41;
	public static final int OPL_CONST = 42;
	public static final int OPL_ORDERED = 43;
	public static final int OPL_SORTED = 44;
	public static final int OPL_REVERSED = 45;
	public static final int OPL_NOTIN = 46;
	public static final int OPL_POW = 47;
	public static final int OPL_ARROW = 48;
	public static final int OPL_DIV = 49;
	public static final int OPL_DOTDOTDOT = 50;
	public static final int OPL_MOD = 51;
	public static final int OPL_ANDD = 52;
	public static final int OPL_ORR = 53;
	public static final int OPL_IMP = 54;
	public static final int OPL_UNION = 55;
	public static final int OPL_PROD = 56;
	public static final int OPL_INTER = 57;
	public static final int OPL_TFLOAT = 58;
	public static final int OPL_TFLOATP = 59;
	public static final int OPL_TSTRING = 60;
	public static final int OPL_TINTP = 61;
	public static final int OPL_RANGE = 62;
	public static final int OPL_TUPLE = 63;
	public static final int OPL_FORALL = 64;
	public static final int OPL_EXECUTE = 65;
	public static final int OPL_SUBTO = 66;
	public static final int OPL_DIFF = 67;
	public static final int OPL_SYMDIFF = 68;
	public static final int OPL_MAIN = 69;
	public static final int OPL_SUM = 70;
	public static final int OPL_IN = 71;
	public static final int OPL_MAX = 72;
	public static final int OPL_MIN = 73;
	public static final int OPL_MINIMIZE = 74;
	public static final int OPL_MAXIMIZE = 75;
	public static final int OPL_ASSERT = 76;
	public static final int OPL_PIECEWISE = 77;
	public static final int OPL_COLON = 78;
	public static final int OPL_ALL = 79;
	public static final int OPL_MAXINT = 80;
	public static final int OPL_INFINITY = 81;
	public static final int OPL_USING = 82;
	public static final int OPL_DVAR = 83;
	public static final int OPL_DEXPR = 84;
	public static final int OPL_BAR = 85;
	public static final int OPL_KEY = 86;
	public static final int OPL_SETOF = 87;
	public static final int OPL_QUEST = 88;
	/**
	 * FLOAT, BOOL, COT and OPL_IDD come after the OPL_ group and take 89 to 92.
	 */
	public static final int FLOAT = 89;
	public static final int BOOL = 90;
	public static final int COT = 91;
	/**
	 * 92 is the highest code in use, so a new constant at 93 keeps every code distinct and the
	 * range without gaps.
	 */
	public static final int OPL_IDD = 92;
}
