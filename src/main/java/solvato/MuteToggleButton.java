/*
 * Per-channel mute switch that passes its selection to the owning channel's mute flag and shows
 * layer 1 when selected, 2 otherwise. It persists the state in preferences under the channel
 * index, and the right button mutes only while held.
 */
package solvato;

import java.awt.event.ItemEvent;

public class MuteToggleButton extends ParameterControl {

    public MuteToggleButton(SoundPlayer channel) {
        super(channel, "mixer,b_mute", "mute_on");
        addMouseListener(new MuteToggleButtonMouseListener(this));

        loadSkinByName("mixer/crossfaderpanel/togglebutton[@id='mute']");
    }



    @Override
    public void itemStateChanged(ItemEvent e) {
        owner7.setMuted(e.getStateChange() == ItemEvent.SELECTED);
        if (isSelected())
            setLayer(1);
        else
            setLayer(2);
    }

    @Override
    public void saveState() {
        preferences.setMixerMuteOn(owner7.getIndex(), isSelected());
    }

    @Override
    public void readState() {
        setSelected(preferences.getMixerMuteOn(owner7.getIndex()));
    }

    public void initialize() {
        owner7.setMuted(false);
        setSelected(false);
    }

}
