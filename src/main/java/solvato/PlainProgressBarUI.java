/*
 * A progress bar UI built on BasicProgressBarUI whose overrides only call the superclass, so
 * installation and indeterminate painting are the stock basic behaviour. A logger is created per
 * class name.
 */
package solvato;

import java.awt.Graphics;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicProgressBarUI;

public class PlainProgressBarUI extends BasicProgressBarUI {

    public boolean inverted = true;
    private Logger logger;

    /**
     * Constructs a new plain progress bar ui.
     */
    public PlainProgressBarUI() {
        logger = Logger.getLogger(getClass().getName());
    }

    ///////////////////////////////////////////////////////////////////////////
    // Public Method //////////////////////////////////////////////////////////

    // Superclass.
    @Override
    protected void installDefaults() {
        super.installDefaults();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private Method /////////////////////////////////////////////////////////

    private int getRange() {
        // Span of the model's bounds, e.g. 100 for a bar running from 0 to 100.
        return progressBar.getMaximum() - progressBar.getMinimum();
    }

    // Superclass.
    @Override
    public void paintIndeterminate(Graphics g, JComponent c) {
        super.paintIndeterminate(g, c);
    }
}
