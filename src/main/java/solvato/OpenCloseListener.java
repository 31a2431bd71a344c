/*
 * Keeps the recording panel's config button in step with "opened" and "closed" property changes:
 * "opened" selects it and "closed" deselects it, both through setSelectedSilently, and any other
 * property is ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class OpenCloseListener implements PropertyChangeListener
{
	final MixRecordingPanel parent;

	OpenCloseListener(MixRecordingPanel parent)
	{
		this.parent = parent;
	}

    @Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		         if (evt.getPropertyName().equals("opened"))
		             parent.configButton.setSelectedSilently(true, true);
		         else if (evt.getPropertyName().equals("closed"))
		             parent.configButton.setSelectedSilently(false, true);

	}
}
