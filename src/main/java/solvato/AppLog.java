/*
 * Sends a message, with its level and an exception that may be null, to the one logger named
 * "solvato", whose settings decide what is kept.
 */
package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The program's shared log, for classes without a logger of their own.
 */
public class AppLog {

    private static final Logger logger = Logger.getLogger("solvato");

    public static void log(Level level, String message, Throwable thrown) {
        logger.log(level, message, thrown);
    }
}
