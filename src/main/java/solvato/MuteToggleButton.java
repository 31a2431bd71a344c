package solvato;

import java.awt.event.ItemEvent;

public class MuteToggleButton extends ParameterControl {

    public MuteToggleButton(SoundPlayer channel) {
        super(channel, "mixer,b_mute", "mute_on");
        addMouseListener(new MuteToggleButtonMouseListener(this));

        setSkinPath("mixer/crossfaderpanel/togglebutton[@id='mute']");
    }



    @Override
    public void itemStateChanged(ItemEvent e) {
        // Muted while selected. Display state 1 means selected, 2 means deselected.
        player.setMuted(e.getStateChange() == ItemEvent.SELECTED);
        if (isSelected())
            setDisplayState(1);
        else
            setDisplayState(2);
    }

    @Override
    public void saveState() {
        // Saved per player index.
        preferences.setMixerMuteOn(player.getPlayerIndex(), isSelected());
    }

    @Override
    public void readState() {
        setSelected(preferences.getMixerMuteOn(player.getPlayerIndex()));
    }

    public void initialize() {
        player.setMuted(false);
        setSelected(false);
    }

}
