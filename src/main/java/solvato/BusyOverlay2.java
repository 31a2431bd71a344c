package solvato;

import java.awt.Component;

import org.jdesktop.jxlayer.JXLayer;

/**
 * An overlay which locks a component behind a shaded layer with a glass pane.
 */
public class BusyOverlay2 {
    private JXLayer layer;
    private BusyGlassPane glassPane;

    public JXLayer getLayer() {
		return layer;
	}

    /**
     * Puts the component under a locked layer shaded at alpha 0.8 in the component's own
     * background colour; show getLayer() in place of the component.
     */
    public BusyOverlay2(Component component, String toolTip) {
        this.glassPane = new BusyGlassPane(toolTip);
        ShadedLayerUI shadedLayerUI = new ShadedLayerUI();
        shadedLayerUI.setAlpha(0.8f);
        shadedLayerUI.setFillColor(component.getBackground());
        shadedLayerUI.setLocked(true);
        this.layer = new JXLayer(component, shadedLayerUI);
        this.layer.setGlassPane(this.glassPane);
    }
}
