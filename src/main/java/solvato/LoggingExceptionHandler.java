package solvato;

import java.util.logging.Level;

/**
* A handler for uncaught exceptions that logs them as warnings
* 
* @see java.lang.ThreadGroup#uncaughtException
*/
class LoggingExceptionHandler implements Thread.UncaughtExceptionHandler {

    final ActivationLogger activationLogger;
    
    LoggingExceptionHandler(ActivationLogger activationLogger) {
        this.activationLogger = activationLogger;
    }
    
    /**
     * Logs through the static ActivationLogger.logger; the thread is not used, and nothing is
     * rethrown.
     */
    public void uncaughtException(Thread t, Throwable e) {
        ActivationLogger.logger.log(Level.WARNING, "Unhandeled Exception", e);
    }
}
