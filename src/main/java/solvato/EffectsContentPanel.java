/*
 * Holds an EffectsPanel's controls and, on each look-and-feel update, looks up the effects
 * widget's fxpanel element in the owner's skin. It skips the lookup while the owner's skin is null
 * and logs any exception as a warning.
 */
package solvato;

import java.util.logging.Level;

import javax.swing.JPanel;

class EffectsContentPanel extends JPanel {

    final EffectsPanel owner;

    EffectsContentPanel(EffectsPanel effectsPanel) {
        this.owner = effectsPanel;
        updateUI();
    }

    @Override
    public void updateUI() {
        // the superclass constructor calls updateUI before owner is assigned
        if (owner == null) {
            return;
        }
        try {
            if (owner.skin == null) {
                return;
            }
            // With EFFECTS_ID "effects" the query becomes widgets/widget[@id='effects']/fxpanel.
            owner.skin.findElement("widgets/widget[@id='" + EffectsPanel.EFFECTS_ID + "']/fxpanel");
        } catch (Exception e) {
            owner.logger.log(Level.WARNING, "Skin is corrupt! Couldn't load lcd background image path.", e);
        }
    }
}
