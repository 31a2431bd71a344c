package solvato;

/**
 * One tick of a clock: the time it stands for, in milliseconds.
 */
public class ClockEvent {

	private final Object source;
	private final long time;

	public ClockEvent(Object source, long time) {
		this.source = source;
		this.time = time;
	}

	public Object getSource() {
		return source;
	}

	public long getTime() {
		return time;
	}
}
