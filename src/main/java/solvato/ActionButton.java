/*
 * Extends the Swing button with page-tab selection and press-and-hold repeating. For multi-fire,
 * the mouse listener and the timer listener share state: a press records in rightButton which
 * mouse button is down and restarts multifireTimer, whose ticks fire the action, and a release or
 * leaving the button stops it. doClick(boolean) fires the same commands without the mouse, so to
 * the action a controller and the timer look alike.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The program's push button. A button made with a key (ActionButton(key, text)) is a page tab:
 * it stays selected when clicked, so it works in a ButtonGroup. With multi-fire on, holding the
 * mouse on the button repeats its action (MultifireActionListener), the command telling the left
 * or right mouse button apart.
 */
public class ActionButton extends JButton {

	/** Delay before the first repeat and between repeats, in milliseconds. */
	public static final int MULTIFIRE_INITIAL_DELAY = 400;
	/**
	 * With these values, a press held for one second fires at 400, 500, ... 1000 ms, which is
	 * seven repeats; a press shorter than 400 ms gives none.
	 */
	public static final int MULTIFIRE_DELAY = 100;

	/** True while the right mouse button holds a multi-fire button. */
	boolean rightButton;

	private String key;
	private boolean skinnedButton;
	private boolean enableMultiFire;
	private Timer multifireTimer;

	public ActionButton() {
		super();
	}

	public ActionButton(String text) {
		super(text);
	}

	public ActionButton(Action action) {
		super(action);
	}

	public ActionButton(Icon icon) {
		super(icon);
	}

	public ActionButton(String text, Icon icon) {
		super(text, icon);
	}

	/**
	 * A page tab with its key and text.
	 */
	public ActionButton(String key, String text) {
		super(text);
		this.key = key;
		// A toggle model keeps the button selected after the click instead of releasing it, which
		// a ButtonGroup needs to mark the current tab.
		setModel(new JToggleButton.ToggleButtonModel());
	}

	public String getKey() {
		return key;
	}

	public ActionButton getMySelf() {
		return this;
	}

	/**
	 * Marks the button as drawn by the skin only: no border, no content area, no focus paint.
	 */
	public void setIsSkinnedButton() {
		skinnedButton = true;
		setBorderPainted(false);
		setContentAreaFilled(false);
		setFocusPainted(false);
		setOpaque(false);
	}

	/**
	 * Turns repeating actions while the mouse is held on or off.
	 */
	public void setEnableMultiFire(boolean enable) {
		// Returning on an unchanged value keeps a second enable from adding another mouse listener
		// and timer. Turning multi-fire off leaves the listener in place; mousePressed then checks
		// the flag and does nothing.
		if (enable == enableMultiFire) {
			return;
		}
		enableMultiFire = enable;
		if (enable) {
			multifireTimer = new Timer(MULTIFIRE_DELAY, new MultifireActionListener(this));
			multifireTimer.setInitialDelay(MULTIFIRE_INITIAL_DELAY);
			addMouseListener(new MultifireMouseListener());
		}
	}

	/**
	 * One click from a controller or a timer: fires the action once with the command that a left
	 * (false) or right (true) mouse button on a multi-fire button gives.
	 */
	public void doClick(boolean right) {
		fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
				right ? "multifire_right_button" : "multifire_left_button"));
	}

	/**
	 * Open to the package so that MultifireActionListener can fire the repeats.
	 */
	@Override
	protected void fireActionPerformed(ActionEvent event) {
		super.fireActionPerformed(event);
	}

	/**
	 * Starts the repeats on press and stops them on release.
	 */
	private class MultifireMouseListener extends MouseAdapter {
		public void mousePressed(MouseEvent e) {
			if (!enableMultiFire || !isEnabled()) {
				return;
			}
			// Set before the timer restarts, so every tick of this press sees which button holds
			// it.
			rightButton = SwingUtilities.isRightMouseButton(e);
			multifireTimer.restart();
		}

		public void mouseReleased(MouseEvent e) {
			if (multifireTimer != null) {
				multifireTimer.stop();
			}
		}

		public void mouseExited(MouseEvent e) {
			if (multifireTimer != null) {
				multifireTimer.stop();
			}
		}
	}
}
