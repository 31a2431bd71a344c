/*
 * A per-deck flanger on/off toggle that switches the deck's effect and swaps its skin layer. All
 * buttons for the same deck id share one model through the static map, so their selection stays in
 * step.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.util.HashMap;

import javax.swing.ButtonModel;

public class FlangerButton extends ParameterControl {

    private MixerPanelBase fxSlot;
    private static HashMap modelsByKey = new HashMap(); //maps key to model

    public FlangerButton(SoundPlayer deck, MixerPanelBase fxSlot) {
        super(deck, "mixer,b_flanger_on_off", "");
        this.fxSlot = fxSlot;
        ButtonModel old = (ButtonModel) modelsByKey.get(owner.getDeckId());
        if (old == null) {
            modelsByKey.put(owner.getDeckId(), getModel());
        } else {
            setModel(old);
        }
        addMouseListener(new FlangerRightClickListener(this));
        // For deck index 1 the preference key is p1_flanger_on.
        prefKey = "p" + deck.getIndex() + "_flanger_on";
        loadSkinByName("mixer/fxpanel/togglebutton[@id='flanger_on_off']");
    }

    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        owner.setFxEnabled(itemEvent.getStateChange() == ItemEvent.SELECTED,
                fxSlot.getFlangerSlider().updateCursor());
        if (isSelected()) {
            setLayer(1);
        } else {
            setLayer(2);
        }
    }

    public void initialize() {
        // The effect is disabled before deselecting. If the button was selected, deselecting also
        // fires itemStateChanged, which disables it again and sets layer 2.
        this.owner.setFxEnabled(false, this.fxSlot.getFlangerSlider().updateCursor());
        this.setSelected(false);
    }
}
