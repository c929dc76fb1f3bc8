/*
 * Placeholder descriptor with the empty flag set and null name and location.
 */
package javaapplication6.sem;

public class Empty_Descriptor extends Descriptor{
	public Empty_Descriptor(){
		isemptyflag = true;
		name = null;
		location = null;
	}

}
