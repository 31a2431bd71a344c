/*
 * Button listener that lets the user pick a VST plugin file. The first chosen file is added to the
 * native player as a master effect, using the preferences' main soundcard for index 1 and the
 * canvas's native component ID.
 */
package solvato;

import com.sun.jna.Native;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import model.PlayerNative;

class LoadPluginListener implements ActionListener {

	final PluginPanel panel;
	
	LoadPluginListener(PluginPanel panel) {
		this.panel = panel;
	}
	
	public void actionPerformed(ActionEvent e) {
		VstPluginFileChooser fc = new VstPluginFileChooser(null);

		File[] selection = fc.chooseFiles();

		// If the user picks no file, nothing is added; any files after the first are ignored.
		if (selection.length>0) {
	        long hwnd = Native.getComponentID(panel.canvas);
			PlayerNative.addVSTMasterEffect(selection[0].getAbsolutePath(), panel.preferences.getPlayerMainSoundcard(1), hwnd);
		}
	}

}
