/*
 * Signals a failed file analysis; because it is unchecked, callers need not declare it.
 */
package solvato;

/**
 * Thrown by the audio engine's file analysis when a file can't be analysed.
 */
public class AnalysisException extends RuntimeException {

    public AnalysisException(String message) {
        super(message);
    }

}
