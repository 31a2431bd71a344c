/*
 * Binds a key on a component to a KeyForwardAction for the same component and key code. The input
 * map and action map are linked through a fresh Object key.
 */
package solvato;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class KeyBindings {

	public KeyBindings() {
	}

	public static void bindKey(JComponent component, int keyCode) {
		InputMap inputMap = component.getInputMap();
		ActionMap actionMap = component.getActionMap();

		Object obj = new Object();
		// getInputMap() is the WHEN_FOCUSED map, so the binding fires only while the component has
		// focus.
		inputMap.put(KeyStroke.getKeyStroke(keyCode, 0), obj);
		actionMap.put(obj, new KeyForwardAction(component, keyCode));
	}

	public static void bindKey(JComponent component, KeyStroke keyStroke) {
		InputMap inputMap = component.getInputMap();
		ActionMap actionMap = component.getActionMap();

		Object obj = new Object();
		inputMap.put(keyStroke, obj);
		// Only the key code reaches the action; the stroke's modifiers decide when the binding
		// fires but are not passed on.
		actionMap.put(obj, new KeyForwardAction(component, keyStroke.getKeyCode()));
	}
}
