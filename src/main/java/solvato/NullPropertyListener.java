/*
 * Property change listener whose handler does nothing with any event.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class NullPropertyListener implements PropertyChangeListener {
    public void propertyChange(PropertyChangeEvent evt) {
    }
}
