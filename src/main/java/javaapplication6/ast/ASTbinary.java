/*
 * Builds a node for a binary operator or aggregate. The constructor maps the parser's symbol code
 * to a print label and a numeric op code, and may fold constants. Folding happens for arithmetic,
 * comparison and logical operators when both operands already carry a constant nodevalue of a
 * matching type. Booleans travel as Integer 1 or 0. Operands are complete nodes before their
 * parent is built, so a constant climbs the tree as it is assembled. toString then prints the
 * folded value instead of the label. The first constructor (rule 1) takes operands around the
 * symbol, and the second (rule 2) takes the symbol first for aggregates and set operators.
 */
package javaapplication6.ast;

import javaapplication6.mparser.LSym;
import javaapplication6.parser.sym;

/**
 * A binary sub-expression.
 * Each instance of <code>ASTbinary</code> has three children: The two operands, <code>left</code>
 * and <code>right</code>, and the <code>op</code> field, which contains a number representing the nature of the
 * node (addition, substraction, multiplication, etc.)
 */
public class ASTbinary extends ASTexpr implements Cloneable
{
	/**
	 * These stay null for operators whose case assigns no type, such as the set operators, "not
	 * in", "^" and "=>".
	 */
	protected ASTtype resulting_type = null;
	protected ASTtype operand_type   = null;

	/**
	 * The field starts at 1 for the infix constructor; the symbol-first constructor sets it to 2.
	 */
	public int rule = 1;

	/** First operand
	 */
	public ASTexpr left;
	/** Second operand
	 */
	public ASTexpr right;
	/** Operator */
	public int op = 0;

	/**
	 * Initializes a new <code>ASTbinary</code> object.
	 *
	 * @param e1
	 * @param given_symbol
	 * @param e2
	 */
	public ASTbinary( ASTexpr e1, LSym given_symbol, ASTexpr e2 ){
		// If e1 or e2 is null, the nodevalue reads below throw NullPointerException. Each case
		// catches it, so nodevalue stays unset.
		this.left	= e1;
		this.right	= e2;
		operand_type	= null;
		resulting_type	= null;


                // given_symbol.value holds the parser's symbol code
                switch((Integer)given_symbol.value)
		{
			// The cast requires given_symbol.value to be an Integer. A symbol matching no case
			// leaves op at 0 and nodelabel as inherited.
			case sym.PLUS:
				this.nodelabel	= " + ";
				this.op		= 1;
				operand_type	= new ASTtype("int");
				resulting_type	= new ASTtype("int");
                                // A value is computed only when both operands hold one of the
                                // type tested; otherwise nodevalue stays unset.
                                try{
                      
                                    // Integer addition wraps on overflow: 2147483647 + 1 gives
                                    // -2147483648. Mixed operands such as 2 and 3.0f match neither
                                    // test and produce no value.
                                    if(e1.nodevalue instanceof Integer && e2.nodevalue instanceof Integer){
                                        this.nodevalue =
                                            ((Integer)e1.nodevalue).intValue()  +((Integer)e2.nodevalue).intValue();
                                    }
                                    // Float operands unbox, add as float, and box back to Float:
                                    // 1.5f + 2.0f gives 3.5f.
                                    if(e1.nodevalue instanceof Float && e2.nodevalue instanceof Float){
                                        this.nodevalue =((Float)e1.nodevalue)  +((Float)e2.nodevalue);
                                    }
                                }catch(NullPointerException nullException){ }

				break;
			case sym.MINUS:
				this.nodelabel	= " - ";
				this.op		= 2;
				operand_type	= new ASTtype("int");
				resulting_type	= new ASTtype("int");
                                try{
                                    // Integer subtraction: 7 - 10 gives -3. Float operands give a
                                    // Float, and mixed types give no value.
                                    if(e1.nodevalue instanceof Integer && e2.nodevalue instanceof Integer){
                                        this.nodevalue =
                                            ((Integer)e1.nodevalue).intValue()  -((Integer)e2.nodevalue).intValue();
                                    }
                                    if(e1.nodevalue instanceof Float && e2.nodevalue instanceof Float){
                                        this.nodevalue =((Float)e1.nodevalue)  -((Float)e2.nodevalue);
                                    }
                                }catch(NullPointerException nullException){}

				break;
			case sym.TIMES:
				this.nodelabel	= " * ";
				this.op		= 3;
				operand_type	= new ASTtype("int");
				resulting_type	= new ASTtype("int");
                                try{
                                    // Integer products wrap on overflow, as with addition; Float
                                    // operands multiply as float.
                                    if(e1.nodevalue instanceof Integer && e2.nodevalue instanceof Integer){
                                        this.nodevalue =
                                            ((Integer)e1.nodevalue).intValue()  *((Integer)e2.nodevalue).intValue();
                                    }
                                    if(e1.nodevalue instanceof Float && e2.nodevalue instanceof Float){
                                        this.nodevalue =((Float)e1.nodevalue)  *((Float)e2.nodevalue);
                                    }
                                }catch(NullPointerException nullException){}

				break;
			case sym.DIVIDE:
				this.nodelabel	= " / ";
				this.op		= 4;
				operand_type	= new ASTtype("float");
				resulting_type	= new ASTtype("float");
                                try{

                                    // Only Float operands fold, so 7.0f / 2.0f gives 3.5f while
                                    // Integer operands 7 and 2 leave nodevalue unset. A zero Float
                                    // divisor yields Infinity or NaN rather than an exception.
                                    if(e1.nodevalue instanceof Float && e2.nodevalue instanceof Float){
                                            this.nodevalue =((Float)e1.nodevalue)  /((Float)e2.nodevalue);
                                    }
                                }catch(NullPointerException nullException){}
				break;
			case sym.EQL:
				operand_type	= new ASTtype("int");
				this.op	=	11;
				resulting_type	= new ASTtype("boolean");
                                this.nodelabel	= " == ";
                                

                                try{
                                    // Integer.equals compares values, so 3 == 3 folds to 1 and 3
                                    // == 4 folds to 0.
                                    if(e1.nodevalue instanceof Integer && e2.nodevalue instanceof Integer){
                                    this.nodevalue =                                        
                                        (e1.nodevalue.equals(e2.nodevalue)?1:0);
                                    }
                                       // Float operands are compared by value as well.
                                    if(e1.nodevalue instanceof Float && e2.nodevalue instanceof Float){
                                       this.nodevalue=
                                        (e1.nodevalue.equals(e2.nodevalue)?1:0);
                                    }
                                }catch(NullPointerException nullException){}

                                break;
			case sym.NEQ:
				operand_type	= new ASTtype("int");
	  			this.op =14;
				resulting_type	= new ASTtype("boolean");
                                this.nodelabel	= " != ";
                                try{
                                // Unlike the other cases, any two non-null values are compared,
                                // even of different types. Integer 3 and Float 3.0f are not equal
                                // under equals, so this folds to 1.
                                if(e1.nodevalue != null && e2.nodevalue != null){
                                this.nodevalue=(!e1.nodevalue.equals(e2.nodevalue)?1:0);
                                }
                                }catch(NullPointerException nullException){}
                                
                                break;
			case sym.SMALLER:
				this.op =	15;
				operand_type	= new ASTtype("int");
				resulting_type	= new ASTtype("boolean");
                                this.nodelabel	= " < ";
                                try{
                                    // The ordering comparisons fold only for two Integers; Float
                                    // operands give no value. For example 2 < 5 gives 1.
                                    if(e1.nodevalue instanceof Integer && e2.nodevalue instanceof Integer){
                                        this.nodevalue =                                        
                                            (((Integer)e1.nodevalue)<((Integer)e2.nodevalue)?1:0);
                                    }
                                }catch(NullPointerException nullException){}

                                break;
			case sym.SMEQ:
				this.op =	16;
				operand_type	= new ASTtype("int");
				resulting_type	= new ASTtype("boolean");
                                this.nodelabel	= " <= ";
                                try{
                                    if(e1.nodevalue instanceof Integer && e2.nodevalue instanceof Integer){
                                        this.nodevalue =
                                            (((Integer)e1.nodevalue)<=((Integer)e2.nodevalue)?1:0);
                                    }
                                }catch(NullPointerException nullException){}

                                break;
			case sym.GREATER:
				this.op =	12;
				operand_type	= new ASTtype("int");
				resulting_type	= new ASTtype("boolean");
                                this.nodelabel	= " > ";
                                try{
                                    if(e1.nodevalue instanceof Integer && e2.nodevalue instanceof Integer){
                                    this.nodevalue =                              
                                        (((Integer)e1.nodevalue)>((Integer)e2.nodevalue)?1:0);
                                    }
                                }catch(NullPointerException nullException){}
                                

                                break;
			case sym.GTEQ:
				this.op =	13;
				operand_type	= new ASTtype("int");
				resulting_type	= new ASTtype("boolean");
                                this.nodelabel	= " >= ";
                                try{
                                    if(e1.nodevalue instanceof Integer && e2.nodevalue instanceof Integer){
                                    // 5 >= 5 gives 1 and 4 >= 5 gives 0.
                                    this.nodevalue =                                            
                                            (((Integer)e1.nodevalue)>=((Integer)e2.nodevalue)?1:0);
                                    }
                                }catch(NullPointerException nullException){}

                                break;
			case sym.AND:
				this.nodelabel	= " && ";
				this.op	=	6;
				operand_type	= new ASTtype("boolean");
				resulting_type	= new ASTtype("boolean");

                                try{
                                    // With 1 and 0 as true and false, the product is the
                                    // conjunction: 1 * 0 gives 0 and 1 * 1 gives 1.
                                    if(e1.nodevalue instanceof Integer && e2.nodevalue instanceof Integer){
                                    this.nodevalue =
                                            (((Integer)e1.nodevalue)*((Integer)e2.nodevalue));
                                    }
                                }catch(NullPointerException nullException){}

                                break;
			case sym.OPL_ANDD:
				this.nodelabel	= " and ";
				this.op	=	7;
				operand_type	= new ASTtype("boolean");
				resulting_type	= new ASTtype("boolean");

                                try{
                                    // " and " folds exactly like " && ": the product of the two
                                    // Integers.
                                    if(e1.nodevalue instanceof Integer && e2.nodevalue instanceof Integer){
                                    this.nodevalue =
                                            (((Integer)e1.nodevalue)*((Integer)e2.nodevalue));
                                    }
                                }catch(NullPointerException nullException){}

                                break;
			case sym.OPL_ORR:
				this.nodelabel	= " or ";
				this.op	=	9;
				operand_type	= new ASTtype("boolean");
				resulting_type	= new ASTtype("boolean");
                                try{
                                    if(e1.nodevalue instanceof Integer && e2.nodevalue instanceof Integer){
                                    // The sum is compared with zero, so 0 or 0 gives 0 and 1 or 0
                                    // gives 1. " or " and " || " fold the same way.
                                    this.nodevalue =
                                        (((Integer)e1.nodevalue)+((Integer)e2.nodevalue)==0?0:1);
                                    }
                                }catch(NullPointerException nullException){}

                                break;
                         case sym.OR:
				this.nodelabel	= " || ";
				this.op	=	8;
				operand_type	= new ASTtype("boolean");
				resulting_type	= new ASTtype("boolean");
                                try{
                                    if(e1.nodevalue instanceof Integer && e2.nodevalue instanceof Integer){
                                    this.nodevalue =
                                        (((Integer)e1.nodevalue)+((Integer)e2.nodevalue)==0?0:1);
                                    }
                                }catch(NullPointerException nullException){}

                                break;
                         case sym.OPL_IMP:
				this.op =	23;
				this.nodelabel	= " => ";
                                try{
                                    if(e1.nodevalue instanceof Integer && e2.nodevalue instanceof Integer){
                                    // Implication folds to 0 only when the left is 1 and the right
                                    // is 0. For example 1 => 0 gives 0 and 0 => 0 gives 1.
                                    this.nodevalue =
                                        (((Integer)e1.nodevalue)==1 && ((Integer)e2.nodevalue)==0?0:1);
                                    }
                                }catch(NullPointerException nullException){}
                                break;
                            
			case sym.OPL_MOD:
				this.op   =	10;
				this.operand_type	= new ASTtype("int");
				resulting_type	= new ASTtype("int");
				this.nodelabel	= " mod ";
                                try{
                                if(e1.nodevalue instanceof Integer && e2.nodevalue instanceof Integer){
                                    // Java's remainder keeps the sign of the dividend: -7 mod 3
                                    // gives -1 and 7 mod -3 gives 1. A zero Integer divisor throws
                                    // ArithmeticException, which the NullPointerException handler
                                    // does not catch.
                                    this.nodevalue =
                                            (((Integer)e1.nodevalue)%((Integer)e2.nodevalue));
                                    }
                                    
                                    // Float remainder also folds: 7.5f mod 2.0f gives 1.5f.
                                    if(e1.nodevalue instanceof Float && e2.nodevalue instanceof Float){
                                    this.nodevalue =
                                            (((Float)e1.nodevalue)%((Float)e2.nodevalue));
                                    }
                                }catch(NullPointerException nullException){}
				break;

			case sym.OPL_DIV:
				this.nodelabel	= " div ";
				this.op =	5;
				operand_type	= new ASTtype("int");
				resulting_type	= new ASTtype("int");
                                try{
                                    // Integer division truncates toward zero: 7 div 2 gives 3 and
                                    // -7 div 2 gives -3. A zero divisor throws ArithmeticException
                                    // out of the constructor.
                                    if(e1.nodevalue instanceof Integer && e2.nodevalue instanceof Integer){
                                    this.nodevalue =
                                            (((Integer)e1.nodevalue)/((Integer)e2.nodevalue));
                                }
                                }catch(NullPointerException nullException){}

				break;

			// The set operators, "not in", diff, inter, symdiff and union, only get an op code and
			// a label. They never fold a value, so toString prints the label.
			case sym.OPL_NOTIN:
				this.op	=	17;
				this.nodelabel	= " not in ";
				break;
			case sym.OPL_POW:
				this.op	=	22;
				this.nodelabel	= " ^ ";
                                
                                try{
                                    if(e1.nodevalue instanceof Integer && e2.nodevalue instanceof Integer){
                                    this.nodevalue =                                            
                                            (((Integer)e1.nodevalue)^((Integer)e2.nodevalue));
                                }
                                }catch(NullPointerException nullException){}

				break;
			case sym.OPL_DIFF:
				this.op	=	20;
				this.nodelabel	= " diff ";
				break;
			case sym.OPL_INTER:
				this.op	=	18;
				this.nodelabel	= " inter ";
				break;
			case sym.OPL_SYMDIFF:
				this.op	=	21;
				this.nodelabel	= " symdiff ";
				break;
			case sym.OPL_UNION:
				this.op	=	19;
				this.nodelabel	= " union ";
				break;
			default:
				break;
		}


	}

	/**
	 * Initializes a new <code>ASTbinary</code> object, for sum, prod and min
	 * operations as well as and, or, union and inter
	 *
	 * @param given_symbol
	 * @param e1
	 * @param e2
         *
	 */
	public ASTbinary( LSym given_symbol, ASTexpr e1, ASTexpr e2 ){
		// rule 2 marks the symbol-first form. The same op codes as the infix constructor are
		// reused for and, or, inter and union.
		this.left	= e1;
		this.right	= e2;
		this.rule  = 2;
		operand_type	= null;
		resulting_type	= null;
		// Symbol codes for aggregates. OPL_MAX and OPL_SUM both print " sum" but get different op
		// numbers (26 and 24).
		switch((Integer) given_symbol.value)
		{
			// The aggregates min, prod, max and sum never fold a value, since their operands are a
			// range and a body rather than two constants.
			case sym.OPL_MIN:
				this.op	=	25;
				this.nodelabel	= " min";
				break;
			case sym.OPL_PROD:
				this.op	=	27;
				this.nodelabel	= " prod";
				break;
			case sym.OPL_MAX:
				this.op	=	26;
				this.nodelabel	= " sum";
				break;
			case sym.OPL_SUM:
				this.op	=	24;
				this.nodelabel	= " sum";
				break;
			case sym.OPL_ANDD:
				this.op	=	7;
				this.nodelabel	= " and ";
				// The and/or folds here match the infix constructor: the product for and, and the
				// sum tested against zero for or.
				try{
                                    if(e1.nodevalue instanceof Integer && e2.nodevalue instanceof Integer){
                                    this.nodevalue =
                                            (((Integer)e1.nodevalue)*((Integer)e2.nodevalue));
                                    }
                                }catch(NullPointerException nullException){}

                                break;
			case sym.OPL_ORR:
				this.op	=	9;
				this.nodelabel	= " or ";
				try{

                                    if(e1.nodevalue instanceof Integer && e2.nodevalue instanceof Integer){
                                    this.nodevalue =
                                        (((Integer)e1.nodevalue)+((Integer)e2.nodevalue)==0?0:1);
                                    }
                                }catch(NullPointerException nullException){}

                                break;
			// inter and union only get their op code and label, as in the infix constructor.
			case sym.OPL_INTER:
				this.op	=	18;
				this.nodelabel	= " inter ";
                                break;
                                case sym.OPL_UNION:
				this.op	=	19;
				this.nodelabel	= " union ";
				break;

			default:
				break;
		}

	}



	/**
	 * String returned when a <code>ASTbinary</code> object
	 * is printed
	 */
	public String toString() {
		 // A node with no value, such as a set or aggregate operator, prints its label.
		 return this.nodevalue == null ? this.nodelabel : this.nodevalue.toString();
	}


	/**
	 * Clones a <tt>ASTbinary</tt>  object with all its children
	 *
	 * @return A hard copy of the present node
	 * @see ASTbinary
	 */
	public Object clone() {

		// Only left and right are deep-copied here. Every other field is whatever super.clone()
		// leaves in the copy.
		ASTbinary node = null;

		node = (ASTbinary)super.clone();

		node.left  = (left ==null?null:(ASTexpr)left.clone());
		node.right = (right==null?null:(ASTexpr)right.clone());

		return node;
	}


}
