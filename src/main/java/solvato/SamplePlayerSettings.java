package solvato;

import java.awt.Dimension;
import java.awt.Point;

class SamplePlayerSettings extends PanelLayoutSettings {

    /** position of the slot panel */
    public Point slotsPosition;
    /** dimension of the slot panel */
    public Dimension slotsSize;
    /**
     * Filled by SamplePlayerWidget.applySkin from the skin's navi element.
     */
    public Point navPosition;
    public Dimension navSize;
    final SamplePlayerWidget panel;

    public SamplePlayerSettings(SamplePlayerWidget instance, String skinId) {
        super(skinId);
        this.panel = instance;
    }

}
