/*
 * Receives a component and its full state map after each ComponentState update.
 */
package solvato;

import java.util.HashMap;

import javax.swing.JComponent;

public interface StateListener
{

    public abstract void onStateChanged(JComponent jcomponent, HashMap hashmap);
}
