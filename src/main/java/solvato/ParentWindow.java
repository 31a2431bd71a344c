/*
 * Runnable callback base that carries one untyped value through getValue and setValue; subclasses
 * decide in run what to do with it.
 */
package solvato;

/**
 * A task that a dialog runs when it closes, with the value the user entered (null when the dialog
 * was cancelled).
 */
public abstract class ParentWindow implements Runnable {

	private Object value;

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public abstract void run();
}
