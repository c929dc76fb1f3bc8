/*
 * Builds a non-empty descriptor from a name, location and type that reports itself as a variable,
 * with the inherited flag left false.
 */
package javaapplication6.sem;

import javaapplication6.ast.ASTtype;
import javaapplication6.mparser.SrcLoc;

public class Variable_Descriptor extends Descriptor{
	
	public Variable_Descriptor(String given_name, SrcLoc given_location, ASTtype given_type){
		isemptyflag = false;
		name = given_name;
		location = given_location;
		type = given_type;
	}

	public boolean isVariable(){
		return(true);
	}

}
