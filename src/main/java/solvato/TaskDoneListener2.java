/*
 * Listener that ends the JVM with status 0 once its checker fires "task_done"; all other property
 * events, such as SwingWorker state changes, are ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class TaskDoneListener2 implements PropertyChangeListener {
    final KeyBlacklistChecker owner;

    TaskDoneListener2(KeyBlacklistChecker sInst) {
        owner = sInst;
    }

    public void propertyChange(PropertyChangeEvent event) {
        if (event.getPropertyName().equals("task_done")) {

            switch (owner.resultCode) {

            }
            System.exit(0);
        }
    }
}
