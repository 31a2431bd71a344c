/*
 * Action listener that turns on the VST master effect through PlayerNative on every action,
 * whatever the event.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import model.PlayerNative;

class VstEnableListener implements ActionListener
{
	final PluginPanel owner;

	VstEnableListener(PluginPanel owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		PlayerNative.enableVSTMasterEffect(true);
	}
}
