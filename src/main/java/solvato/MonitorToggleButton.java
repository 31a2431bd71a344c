/*
 * Per-deck monitor switch that starts selected and mirrors its selection into the player's monitor
 * state and display layer. It stores that selection in preferences keyed by the player index. The
 * right mouse button turns monitoring on only while it is held.
 */
package solvato;

import java.awt.event.ItemEvent;

public class MonitorToggleButton extends ParameterControl {

    // the deck's player model
    private AudioPlayer player;

    public MonitorToggleButton(SoundPlayer channel) {
        super(channel, "mixer,b_mon1", "monitor_onoff");
        // The model is read once here, and this player stays bound to the button from then on.
        player = channel.getModel();
        addMouseListener(new MonitorToggleButtonMouseListener(this));
        setSelected(true);

        loadSkinByName("mixer/crossfaderpanel/togglebutton[@id='mon']");
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Monitoring is on when the button is selected. Display state 1 means selected, 2 means
        // deselected.
        player.setMonitorState(e.getStateChange() == ItemEvent.SELECTED);
        if (isSelected())
            setLayer(1);
        else
            setLayer(2);
    }

    @Override
    public void saveState() {
        preferences.setMixerMonitorOn(player.getPlayerIndex(), isSelected());
    }

    @Override
    public void readState() {
        setSelected(preferences.getMixerMonitorOn(player.getPlayerIndex()));
    }

    public void initialize() {
        // Sets the player directly as well as deselecting, so monitoring is off even if no
        // selection change event follows.
        player.setMonitorState(false);
        setSelected(false);
    }

}
