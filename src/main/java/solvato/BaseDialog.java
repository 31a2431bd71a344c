/*
 * Dialog base that turns window events, visibility changes and the Escape key into hooks that
 * subclasses override. Every constructor calls init, which registers the window listener and the
 * Escape binding. setVisible fires the show hooks around the real show, and fires onHide after
 * hiding, but only when visibility actually changes. confirm and cancel route to onOk and
 * onCancel.
 */
package solvato;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * The program's dialog window, with hooks for subclasses: onOpen/onOpened when the window first
 * opens, onShow/onHide when it is shown or hidden, onClose when the user closes it, and
 * cancel/onCancel (also on the Escape key) and confirm/onOk.
 */
public class BaseDialog extends JDialog {

	public BaseDialog() {
		super();
		init();
	}

	public BaseDialog(Frame owner) {
		super(owner);
		init();
	}

	public BaseDialog(Frame owner, String title) {
		super(owner, title);
		init();
	}

	public BaseDialog(Window owner) {
		super(owner);
		init();
	}

	private void init() {
		addWindowListener(new WindowAdapter() {
			// windowOpened fires once, the first time the window is shown, so onOpen and onOpened
			// run once per window, not on every show.
			public void windowOpened(WindowEvent e) {
				onOpen();
				onOpened();
			}

			public void windowClosing(WindowEvent e) {
				onClose();
			}
		});
		JRootPane root = getRootPane();
		// Bound with WHEN_IN_FOCUSED_WINDOW, so Escape cancels whichever component in the dialog
		// has focus; the action key only has to match the ActionMap entry below.
		root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "baseDialogCancel");
		root.getActionMap().put("baseDialogCancel", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});
	}

	/**
	 * Lays the content out: packs a dialog that has no size yet, else validates it.
	 */
	public void finishLayout() {
		// A dialog that was never sized gets its preferred size from pack; one already sized keeps
		// its size and only re-lays out its children.
		if (getWidth() <= 0 || getHeight() <= 0) {
			pack();
		} else {
			validate();
		}
	}

	@Override
	public void setVisible(boolean visible) {
		// Hooks run only on a real change: calling setVisible(true) on a dialog that is already
		// visible fires none of them.
		boolean change = visible != isVisible();
		if (change && visible) {
			onBeforeShow();
			onShow();
		}
		// For a modal dialog this call blocks until the dialog is hidden, so onAfterShow then runs
		// only after it has closed again.
		super.setVisible(visible);
		if (change && visible) {
			onAfterShow();
		}
		if (change && !visible) {
			onHide();
		}
	}

	/** Shows or hides the dialog. */
	public void showDialog(boolean show) {
		setVisible(show);
	}

	/** Hides the dialog and frees its window. */
	public void closeDialog() {
		// Hiding first runs onHide through the overridden setVisible, before the window is freed.
		setVisible(false);
		dispose();
	}

	/** Frees the dialog's window. */
	public void close() {
		dispose();
	}

	/** Called before the dialog is shown, before onShow. */
	public void onBeforeShow() {
	}

	/** Called after the dialog was shown. */
	public void onAfterShow() {
	}

	/** Called before the dialog is shown. */
	public void onShow() {
	}

	/** Called after the dialog was hidden. */
	public void onHide() {
	}

	/** Called when the window first opens. */
	public void onOpen() {
	}

	/** Called when the window first opens, after onOpen. */
	public void onOpened() {
	}

	/** Called when the user closes the window. */
	public void onClose() {
	}

	/** The answer OK. */
	public void onOk() {
	}

	/** The answer Cancel. */
	public void onCancel() {
	}

	/** Confirms the dialog: onOk. */
	public void confirm() {
		onOk();
	}

	/** Cancels the dialog (also the Escape key): onCancel. Package access, as subclasses narrow it. */
	void cancel() {
		onCancel();
	}
}
