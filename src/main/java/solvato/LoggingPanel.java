/*
 * Abstract base for panels that must provide refresh and close, giving each subclass a logger
 * named after its concrete class.
 */
package solvato;

import java.util.logging.Logger;

import org.jdesktop.swingx.JXPanel;

public abstract class LoggingPanel extends JXPanel {
    protected Logger logger = Logger.getLogger(getClass().getName());

    protected LoggingPanel() {}

    public abstract void refresh();

    public abstract void close();
}
