package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Starts the auto DJ selection when a task reports "task_done".
 */
class TaskDoneListener3 implements PropertyChangeListener
{

/** AutoDJ */
final AutoDjController mixer;


TaskDoneListener3(AutoDjController u)
{
	mixer = u;
}

public void propertyChange(PropertyChangeEvent evt)
{
	// Only "task_done" starts choosing a track; every other property change is ignored.
	if (evt.getPropertyName().equals("task_done")) {
		mixer.chooseAndStart();
	}
}

}
