/*
 * Wraps a component in a JXLayer whose BusyLayerUI does the shading and locking; this class only
 * switches the lock and the tooltip, then repaints. init must run first, because every other
 * method uses the layer and UI it creates.
 */
package solvato;

import javax.swing.JComponent;

import org.jdesktop.jxlayer.JXLayer;

/**
 * Lays a busy layer over a component: while busy, the component is shaded and locked and a
 * turning busy icon is shown over it, with a tooltip telling what is going on.
 */
public class BusyOverlay {

    private final JComponent content;
    private JXLayer layer;
    private BusyLayerUI busyUI;

    public BusyOverlay(JComponent content) {
        this.content = content;
    }

    /**
     * Wraps the component in its layer; call once, before getComponent.
     */
    public void init() {
        busyUI = new BusyLayerUI();
        layer = new JXLayer(content, busyUI);
    }

    /**
     * The component to add in place of the wrapped one.
     */
    public JComponent getComponent() {
        return layer;
    }

    public void showBusy(boolean busy, String message) {
        // A null tooltip removes it; setBusy(false) clears it again in any case.
        layer.setToolTipText(busy ? message : null);
        setBusy(busy);
    }

    public void setBusy(boolean busy) {
        busyUI.setLocked(busy);
        if (!busy) {
            layer.setToolTipText(null);
        }
        // Repaints so the shading appears or disappears at once, instead of on the next unrelated
        // paint.
        layer.repaint();
    }
}
