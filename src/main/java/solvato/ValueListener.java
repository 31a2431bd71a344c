package solvato;

/**
 * Callback that receives an int id; FIRST, SECOND and THIRD are the constants 1 to 3.
 */
public interface ValueListener {
    static final int FIRST = 1;
    static final int SECOND = 2;
    static final int THIRD = 3;

    public void apply(int id);
}
