/*
 * Subclass of TrackInfo2 with a constructor that passes a message up and a no-argument one.
 */
package solvato;

public class ChooserException extends TrackInfo2 {

    public ChooserException(String message) {
        super(message);
    }

    public ChooserException() {
    }
}
