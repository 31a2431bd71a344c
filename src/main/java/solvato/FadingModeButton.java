/*
 * A fading-mode toggle that, when selected, sets the mixer's fading mode and stores it as a
 * preference. Buttons built with the same key share one static toggle model, so copies in
 * different panels always show the same state.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ItemEvent;

import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;

public class FadingModeButton extends ParameterControl {

    private int mixerIndex;
    /**
     * There is one model per known key; a key outside the four constants leaves the button on its
     * own default model.
     */
    private static DefaultButtonModel modelX = new JToggleButton.ToggleButtonModel();
    private static DefaultButtonModel modelT = new JToggleButton.ToggleButtonModel();
    private static DefaultButtonModel modelK = new JToggleButton.ToggleButtonModel();
    private static DefaultButtonModel modelC = new JToggleButton.ToggleButtonModel();    
    public static final String FADING_MODE_X_KEY = "fadingModeX";
    public static final String FADING_MODE_T_KEY = "fadingModeT";
    public static final String FADING_MODE_K_KEY = "fadingModeK";
    public static final String FADING_MODE_C_KEY = "fadingModeC";
    private boolean fromMixer;

    public FadingModeButton(boolean fromMixer, int mixerIndex, String group, String name, String key) {
        super(group, name);
        this.fromMixer = fromMixer;
        if (key.equals(FADING_MODE_X_KEY)) {
            setModel(modelX);
        } else if (key.equals(FADING_MODE_K_KEY)) {
            setModel(modelK);
        } else if (key.equals(FADING_MODE_T_KEY)) {
            setModel(modelT);
        } else if (key.equals(FADING_MODE_C_KEY)) {
            setModel(modelC);
        }
        addItemListener(this);
        this.initialized = true;
        // When fromMixer is true the skin comes from the fading widget path; when it is false it
        // comes from the mixer's switchable panel path.
        if (fromMixer) {
            this.loadSkinByName("widgets/widget[@id='fading']/fadingpanel/togglebutton[@id='" + key + "']");
        } else {
            this.loadSkinByName("mixer/switchable_panel/fadingpanel/togglebutton[@id='" + key + "']");
        }
        this.mixerIndex = mixerIndex;
    }

    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        // Every copy sharing the model gets this event, so only the copy that is not fromMixer
        // writes the mode, giving one write per selection. Deselection changes nothing.
        if (!fromMixer && itemEvent.getStateChange() == ItemEvent.SELECTED) {
            FadingLineModel.getInstance().setMode(mixerIndex);
            SystemPreferences.getInstance().setMixerFadingMode(mixerIndex);
        }
    }
}
