/*
 * On the card loader's "task_done" event, shows the card and resizes DemoDialog to fit the card
 * background.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class TaskDoneListener7 implements PropertyChangeListener {
	final DemoDialog owner;

	TaskDoneListener7(final DemoDialog owner) {
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("task_done")) {
			owner.cardLayout.show(owner.cardPanel, "card1");
			try {
				// The new height is the background icon height plus 47 (for example, 393 gives
				// 440); any exception here leaves the size unchanged.
				int iconHeight = ((SwitchablePanelUI) owner.cardTask.getUI()).getBackground().getIconHeight();
				owner.resize(owner.dialog.getWidth(), iconHeight + 47);
			} catch (Exception e) {
			}
		}
	}
}
