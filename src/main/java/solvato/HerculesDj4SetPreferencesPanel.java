/*
 * Adds a touchable-jogwheel checkbox to the playlist-focus preferences panel, bound to its
 * configuration path and set from the stored DJ4Set preference.
 */
package solvato;

import com.solvato.midi.hercules.dj4set.MidiPreferences_Hercules_DJ4Set;

public class HerculesDj4SetPreferencesPanel extends PlaylistFocusPanel {

    public HerculesDj4SetPreferencesPanel() {
        add(createTouchCheckBox(), "");
    }

    protected ColoredCheckBox createTouchCheckBox() {
        ColoredCheckBox jogwheelTouch = new JogwheelTouchCheckBox(this);
        ConfigReader.getInstance().bind(jogwheelTouch, "middleconsole/midipanel/device[@id='general']/jcheckbox[@id='jogwheel_touchable']");
        jogwheelTouch.setSelectedNotifying(MidiPreferences_Hercules_DJ4Set.getInstance().isTouchableJogwheel(), true);
        // The item listener is attached after the initial selection, so loading the stored value
        // neither writes it back nor changes scratch mode.
        jogwheelTouch.addItemListener(new JogwheelTouchListener(this, jogwheelTouch));
        return jogwheelTouch;
    }

}
