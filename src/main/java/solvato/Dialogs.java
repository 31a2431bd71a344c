/*
 * Every variant ends in JOptionPane's showMessageDialog, showOptionDialog, showConfirmDialog or
 * showInputDialog. Defaults are filled in: information type for messages, question type for
 * options and confirms, and null icon, options and initial value where none is given. Results are
 * JOptionPane's own: the chosen option's index, or CLOSED_OPTION (-1) when the dialog is closed.
 * wrap() escapes HTML-special characters and turns line breaks into <br> inside an html body with
 * a CSS width, which the option pane's label renders as wrapped text.
 */
package solvato;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * The program's message, confirm, option and input dialogs (on JOptionPane). Where a width is
 * given, the message is wrapped to that many pixels.
 */
public class Dialogs {

	/**
	 * There is no instance state; the constructor is protected, so subclasses may add dialogs.
	 */
	protected Dialogs() {
	}

	/**
	 * The message as HTML wrapped to the width in pixels.
	 */
	protected static String wrap(String message, int width) {
		// A null message is returned as null rather than wrapped.
		if (message == null) {
			return null;
		}
		// & is replaced first, since otherwise the & in &lt; would be escaped again; with width
		// 300, 'a<b\nc' becomes 'a&lt;b<br>c' in a 300px-wide body.
		String text = message.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
		return "<html><body style='width: " + width + "px'>" + text + "</body></html>";
	}

	// ---------------------------------------------------------------- messages

	public static void showMessageDialog(Component parent, Object message, String title, int messageType) {
		JOptionPane.showMessageDialog(parent, message, title, messageType);
	}

	public static void showMessageDialog(Component parent, Object message, String title) {
		showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	public static void showMessage(Component parent, String message) {
		// Without a title or type, JOptionPane's default title and information icon are used.
		JOptionPane.showMessageDialog(parent, message);
	}

	public static void showMessage(Component parent, String message, String title) {
		showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * A message wrapped to the width in pixels.
	 */
	public static void showMessage(Component parent, int width, String message, String title) {
		showMessageDialog(parent, wrap(message, width), title, JOptionPane.INFORMATION_MESSAGE);
	}

	public static void showTitledMessage(Component parent, String message, String title) {
		showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	public static void showDialog(Component parent, Object message, String title, int messageType) {
		showMessageDialog(parent, message, title, messageType);
	}

	public static void showDialog(Component parent, String message, String title) {
		showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	public static void showError(Component parent, String message, String title) {
		showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
	}

	public static void showErrorDialog(Component parent, String message, String title) {
		showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
	}

	public static int showErrorDialog(Component parent, String message, String title, int optionType, int messageType) {
		// With null options the option type's standard buttons are shown and the result is their
		// constant, e.g. YES_OPTION 0, NO_OPTION 1.
		return showOptionDialog(parent, message, title, optionType, messageType, null, null, null);
	}

	/**
	 * An error message wrapped to the width in pixels.
	 */
	public static int showErrorDialog(Component parent, int width, String message, String title, int optionType) {
		return showOptionDialog(parent, wrap(message, width), title, optionType, JOptionPane.ERROR_MESSAGE, null, null, null);
	}

	// ---------------------------------------------------------------- questions

	public static int showOptionDialog(Component parent, Object message, String title, int optionType, int messageType,
			Icon icon, Object[] options, Object initialValue) {
		// With an options array the result is the chosen element's index in that array, which
		// DeleteFilesWorker2 relies on.
		return JOptionPane.showOptionDialog(parent, message, title, optionType, messageType, icon, options, initialValue);
	}

	public static int showOptionDialog(Component parent, Object message, String title, int optionType, int messageType) {
		return showOptionDialog(parent, message, title, optionType, messageType, null, null, null);
	}

	public static int showOptionDialog(Component parent, Object message, String title, int optionType) {
		return showOptionDialog(parent, message, title, optionType, JOptionPane.QUESTION_MESSAGE, null, null, null);
	}

	public static int showOptions(Component parent, Object message, String title, int optionType, int messageType,
			Icon icon, Object[] options, Object initialValue) {
		return showOptionDialog(parent, message, title, optionType, messageType, icon, options, initialValue);
	}

	public static int showOption(Component parent, Object message, String title, int optionType) {
		return showOptionDialog(parent, message, title, optionType);
	}

	public static int showConfirmDialog(Component parent, Object message, String title, int optionType, int messageType) {
		return JOptionPane.showConfirmDialog(parent, message, title, optionType, messageType);
	}

	public static int showConfirmDialog(Component parent, Object message, String title, int optionType) {
		return showConfirmDialog(parent, message, title, optionType, JOptionPane.QUESTION_MESSAGE);
	}

	/**
	 * Asks, and runs the task when the answer is yes (or OK).
	 */
	public static int showConfirmDialog(Runnable task, Component parent, Object message, String title, int optionType) {
		int answer = showConfirmDialog(parent, message, title, optionType);
		// YES_OPTION and OK_OPTION share the value 0, so an OK answer also runs the task; no,
		// cancel and closing do not.
		if (answer == JOptionPane.YES_OPTION && task != null) {
			task.run();
		}
		return answer;
	}

	public static int showConfirm(Component parent, Object message, String title, int optionType) {
		return showConfirmDialog(parent, message, title, optionType);
	}

	public static int showConfirm(Component parent, Object message, String title, int optionType, int messageType) {
		return showConfirmDialog(parent, message, title, optionType, messageType);
	}

	public static Object showInputDialog(Component parent, Object message, String title, int messageType, Icon icon,
			Object[] selectionValues, Object initialValue) {
		// Returns the chosen or typed value, or null when the user cancels.
		return JOptionPane.showInputDialog(parent, message, title, messageType, icon, selectionValues, initialValue);
	}

}
