package solvato;

/**
 * A pair of strings.
 */
public class LabelPair {
    //~--- fields -------------------------------------------------------------

    public String first;

    /**
     * Both fields are public, start as null and are never checked.
     */
    public String second;
}
