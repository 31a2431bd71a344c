/*
 * setBusy disables the wrapped view and repaints; paintChildren draws the layer UI's shade over
 * the children while busy, if one is set.
 */
package org.divxdede.swing.busy;

import java.awt.BorderLayout;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.divxdede.swing.busy.ui.BasicBusyLayerUI;

/*
 * Stand-in for the busy-component library, which no package registry serves. Only what the
 * program calls: a panel around the view that, while busy, shades it and takes no input.
 */
public class JBusyComponent extends JPanel {

    private final JComponent view;
    private final BusyModel model = new BusyModel();
    private BasicBusyLayerUI layerUI;

    public JBusyComponent(JComponent view) {
        super(new BorderLayout());
        setOpaque(false);
        this.view = view;
        if (view != null) {
            add(view, BorderLayout.CENTER);
        }
    }

    public JComponent getView() {
        return view;
    }

    public BusyModel getBusyModel() {
        return model;
    }

    public void setBusyLayerUI(BasicBusyLayerUI layerUI) {
        this.layerUI = layerUI;
        repaint();
    }

    public boolean isBusy() {
        return model.isBusy();
    }

    public void setBusy(boolean busy) {
        model.setBusy(busy);
        if (view != null) {
            view.setEnabled(!busy);
        }
        repaint();
    }

    protected void paintChildren(Graphics g) {
        super.paintChildren(g);
        if (model.isBusy() && layerUI != null) {
            layerUI.paintShade(g, getWidth(), getHeight());
        }
    }
}
