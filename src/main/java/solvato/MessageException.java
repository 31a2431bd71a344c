/*
 * Wraps an optional message by passing it to the TrackInfo2 constructor.
 */
package solvato;

public class MessageException extends TrackInfo2 {

	public MessageException(final String message) {
		super(message);
	}

	public MessageException() { }
}
