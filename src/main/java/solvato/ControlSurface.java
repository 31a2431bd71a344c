package solvato;

/**
 * A target driven by a DelayedRunner: it is told when a timed run begins, each step's progress
 * (0..1), each repeat of the cycle and the end of the run.
 */
public interface ControlSurface
{
	/** One step of the run; fraction runs from 0 to 1 (or back). */
	void update(float fraction);

	/** The run starts. */
	void begin();

	/** The run has ended. */
	void end();

	/** A new cycle of a repeating run starts. */
	void repeat();
}
