/*
 * Focus listener attached to each registered component. Gaining focus records the component as the
 * policy's lastFocused; losing focus clears and rebuilds the policy's cache of showing components.
 */
package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusTracker implements FocusListener {
	final FocusOrderPolicy policy;

	FocusTracker(FocusOrderPolicy policy) {
		this.policy = policy;
	}

	public void focusGained(FocusEvent e) {
		policy.lastFocused = e.getComponent();
	}

	public void focusLost(FocusEvent e) {
		policy.visibleFocusables.clear();
		policy.refreshVisible();
	}
}
