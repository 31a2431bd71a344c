/*
 * Transparent base for skinned placeholder components; setOpaque(false) lets whatever lies behind
 * show through.
 */
package solvato;

import javax.swing.JComponent;

/**
 * Base of the skinned components that only take a place in a skin's layout: a transparent
 * component without children of its own.
 */
public class BaseComponent extends JComponent {

    public BaseComponent() {
        super();
        setOpaque(false);
    }
}
