package solvato;

import javax.swing.JPanel;

import org.jdom.Element;

/**
 * Container for the slot buttons. It reapplies the slotpanel skin element whenever Swing refreshes
 * its UI.
 */
class SlotPanel extends JPanel {
    private final SamplePlayerWidget panel;

    SlotPanel(SamplePlayerWidget instance) {
        this.panel = instance;
        // the call from the JPanel constructor happens before the panel is known
        updateUI();
    }

    @Override
	public void updateUI() {
        if (panel != null && panel.skin != null) {
            Element skinElement = panel.skin.findElement("widgets/widget[@id='sampleplayer']/slotpanel");
            SkinApplier.applySkin(skinElement,this);
        }
	}
}
