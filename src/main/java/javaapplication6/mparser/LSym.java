/*
 * Pairs a parsed value with a SrcLoc built from its first and last positions; toString shows only
 * the value.
 */
package javaapplication6.mparser;

public class LSym {

    public SrcLoc source_location;
    public Object value;

    public LSym(int first, int last, Object given_value) {
        value = given_value;
        source_location = new SrcLoc(first, last);
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
