/*
 * Dialog that hosts the AGC settings panel; its open and close hooks do nothing.
 */
package solvato;

import java.awt.Frame;

class AgcDialog extends BaseDialog {

	final AgcSettingsPanel owner;

	AgcDialog(AgcSettingsPanel owner, Frame frame, String title)
	{
		super(frame, title);
		this.owner = owner;
	}

	@Override
	public void onOpen()
	{
	}

	@Override
	public void onClose()
	{
	}

}
