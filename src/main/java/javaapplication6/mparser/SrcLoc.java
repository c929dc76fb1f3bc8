package javaapplication6.mparser;

/**
 * Where a symbol stands in its source: the offsets of its first character and of the character
 * after its last.
 */
public class SrcLoc {

    /**
     * last is exclusive: "ab" at offset 4 gives first 4 and last 6.
     */
    public int first;
    public int last;

    public SrcLoc(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
