/*
 * Abstract base holding a name, source location, type and two flags, whose is-queries default to
 * false until a subclass overrides them.
 */
package javaapplication6.sem;

import javaapplication6.ast.ASTtype;
import javaapplication6.mparser.SrcLoc;

public abstract class Descriptor {
	public String name; 
	public SrcLoc location;
	public ASTtype type;
	public boolean isemptyflag;
	public boolean isinheritedflag;
	
	public boolean isEmpty(){
		return(isemptyflag);
	}
	
	public boolean isClass(){
		return(false);
	}
	
	public boolean isMethod(){
		return(false);
	}
	
	public boolean isVariable(){
		return(false);
	}
	
	public boolean isInherited(){
		return(isinheritedflag);
	}
	
	public int sizeOf(){
		return(0);
	}

}
