package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JToggleButton;

/**
 * A deck control with an on and an off state that tells its value listeners the state it takes:
 * ValueListener.FIRST when switched on, ValueListener.SECOND when switched off.
 */
public class Knob extends JToggleButton implements ItemListener {

	private final ArrayList listeners = new ArrayList(2);

	public Knob() {
		super();
		addItemListener(this);
	}

	public void addListener(ValueListener listener) {
		listeners.add(listener);
	}

	public void itemStateChanged(ItemEvent e) {
		notifyListeners(e.getStateChange() == ItemEvent.SELECTED ? ValueListener.FIRST : ValueListener.SECOND);
	}

	private void notifyListeners(int value) {
		for (Object listener : listeners.toArray()) {
			((ValueListener) listener).apply(value);
		}
	}
}
