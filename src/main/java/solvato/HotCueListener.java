/*
 * Action listener for the hot cue menu button; it keeps the widget but ignores every action.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HotCueListener implements ActionListener
{

	final HotCueWidget widget;

	HotCueListener(HotCueWidget widget)
	{
		this.widget = widget;

	}

	@Override
	public void actionPerformed(ActionEvent evt)
	{

	}

}
