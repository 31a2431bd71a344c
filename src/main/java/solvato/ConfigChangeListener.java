/*
 * Property change listener that ignores every event it receives.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class ConfigChangeListener implements PropertyChangeListener {
    public void propertyChange(PropertyChangeEvent evt) {
    }
}
