/*
 * Sync toggle whose static toggle model is shared by every instance, so the widget and mixer
 * copies show one state; it starts selected when sync mode is stored as on. Only the mixer copy
 * reacts to changes: it saves the new mode and then lets SyncAutoMixController start or stop its
 * sync timer.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ItemEvent;

import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;

public class SyncToggleButton extends ParameterControl {

	private boolean inWidget;

	private static DefaultButtonModel toggleModel = new JToggleButton.ToggleButtonModel();

	public SyncToggleButton(boolean inWidget) {
		super("mixer,b_sync", "sync");
		this.inWidget = inWidget;

		this.setMultiClickThreshhold(400);
		setModel(toggleModel);

		if (inWidget) {
			loadSkinByName("widgets/widget[@id='fading']/fadingpanel/togglebutton[@id='sync']");
		} else {
			loadSkinByName("mixer/switchable_panel/fadingpanel/togglebutton[@id='sync']");
		}

		SystemPreferences p = SystemPreferences.getInstance();
		setSelected(p.mixer_isSyncMode());
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if (!inWidget) {
			// The preference is stored before updateSync reads it.
			SystemPreferences.getInstance().mixer_setSyncMode(ItemEvent.SELECTED == e.getStateChange());
			SyncAutoMixController.getInstance().updateSync();
		}
	}

	/** selects or deselects the button, telling its listeners when notify is set */
	public void updateSelection(boolean selected, boolean notify) {
		// With notify, setSelected fires item events when the state changes, so itemStateChanged
		// saves the mode; otherwise setSelectedSilently is called with false.
		if (notify) {
			setSelected(selected);
		} else {
			setSelectedSilently(selected, false);
		}
	}
}
