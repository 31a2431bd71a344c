/*
 * A Swing Timer calls step() every RESOLUTION ms, and step() computes the fraction from the wall
 * clock since the cycle began, so late or coalesced ticks do not slow the run. start() resets the
 * cycle state from the settings. step() then calls begin() once, update() on every tick, repeat()
 * between cycles and, after the last cycle, end() through finishRun(). stop(), cancel(), finish()
 * and reset() all go through finishRun(), which drops the timer. Only the target list is guarded
 * by a lock.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Runs a timed change on the Swing event thread: for the given duration its targets (see
 * ControlSurface) get begin(), a fraction moving from the start fraction to 1 (FORWARD) or to 0
 * (BACKWARD) in steps, and end(). A run can wait a start delay, repeat (LOOP or REVERSE) a number
 * of times (-1 for ever), and hold or reset its value at the end (FillMode).
 */
public class DelayedRunner {

	/** Milliseconds between two steps. */
	public static final int RESOLUTION = 20;

	/**
	 * Guarded by its own lock; each tick works on a copy from targetArray(), so targets added or
	 * removed during a tick take part from the next one.
	 */
	private final ArrayList targets = new ArrayList();
	private int duration;
	private int startDelay;
	private float startFraction;
	private FadeDirection direction = FadeDirection.FORWARD;
	private FillMode fillMode = FillMode.HOLD;
	private RepeatMode repeatMode = RepeatMode.REVERSE;
	/**
	 * Cycles per run, compared as cyclesDone >= repeatCount; 1.5 therefore ends after 2 cycles,
	 * and any negative value repeats for ever.
	 */
	private double repeatCount = 1;

	private Timer timer;
	private boolean running;
	/**
	 * Set on the first tick, after the start delay, so begin() and the cycle clock both wait for
	 * the delay.
	 */
	private boolean begun;
	private long cycleStart;
	/**
	 * Where the current cycle starts and which way it runs; REVERSE flips both at the end of each
	 * cycle.
	 */
	private float cycleFrom;
	private FadeDirection cycleDirection;
	private int cyclesDone;
	private float lastFraction;

	public DelayedRunner(int duration) {
		this.duration = duration;
	}

	public DelayedRunner(int duration, ControlSurface target) {
		this(duration);
		addTarget(target);
	}

	// ---------------------------------------------------------------- settings

	public void addTarget(ControlSurface target) {
		// A null target, or one already in the list, is ignored.
		if (target != null && !targets.contains(target)) {
			synchronized (targets) {
				targets.add(target);
			}
		}
	}

	public void removeTarget(ControlSurface target) {
		synchronized (targets) {
			targets.remove(target);
		}
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	/**
	 * The wait between start() and the first step, in milliseconds.
	 */
	public void setStartDelay(int delay) {
		this.startDelay = Math.max(0, delay);
	}

	public void setDelay(int delay) {
		setStartDelay(delay);
	}

	public void setInitialDelay(int delay) {
		setStartDelay(delay);
	}

	/**
	 * The fraction the run starts from (0..1); the run then takes the matching part of the duration.
	 */
	public void setStartFraction(float fraction) {
		this.startFraction = Math.max(0f, Math.min(1f, fraction));
	}

	public void setPosition(float fraction) {
		setStartFraction(fraction);
	}

	public void setProgress(float fraction) {
		setStartFraction(fraction);
	}

	public void setDirection(FadeDirection direction) {
		this.direction = direction == null ? FadeDirection.FORWARD : direction;
	}

	public void setFillMode(FillMode fillMode) {
		this.fillMode = fillMode;
	}

	public void setRepeatMode(RepeatMode repeatMode) {
		this.repeatMode = repeatMode;
	}

	/**
	 * How many cycles a run has; -1 repeats for ever.
	 */
	public void setRepeatCount(double repeatCount) {
		this.repeatCount = repeatCount;
	}

	public boolean isRunning() {
		return running;
	}

	// ---------------------------------------------------------------- running

	/**
	 * Starts a run (a run in progress starts over).
	 */
	public void start() {
		if (running) {
			// cancel() rather than stop(), so the targets of the replaced run get no end().
			cancel();
		}
		running = true;
		begun = false;
		cyclesDone = 0;
		cycleDirection = direction;
		cycleFrom = startFraction;
		lastFraction = startFraction;
		// Each run gets a fresh Timer; the end callback compares against this reference to ignore
		// a run that has since been replaced.
		timer = new Timer(RESOLUTION, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				step();
			}
		});
		// The first tick comes after startDelay and later ticks every RESOLUTION ms; coalescing
		// folds backed-up ticks into one.
		timer.setInitialDelay(startDelay);
		timer.setCoalesce(true);
		timer.start();
	}

	private ControlSurface[] targetArray() {
		synchronized (targets) {
			return (ControlSurface[]) targets.toArray(new ControlSurface[targets.size()]);
		}
	}

	private void step() {
		if (!running) {
			return;
		}
		ControlSurface[] t = targetArray();
		if (!begun) {
			begun = true;
			cycleStart = System.currentTimeMillis();
			for (int i = 0; i < t.length; i++) {
				t[i].begin();
			}
		}
		float end = cycleDirection == FadeDirection.FORWARD ? 1f : 0f;
		float span = Math.abs(end - cycleFrom);
		// Cycle time scales with the distance to cover: duration 1000 from start fraction 0.25
		// forward gives span 0.75 and 750 ms.
		long cycleTime = (long) (duration * span);
		long elapsed = System.currentTimeMillis() - cycleStart;
		float fraction;
		// A zero duration or zero span ends the cycle on its first tick, at the end value.
		boolean cycleOver = cycleTime <= 0 || elapsed >= cycleTime;
		if (cycleOver) {
			fraction = end;
		} else {
			// Divides by the full duration, not by cycleTime, so speed is one full sweep per
			// duration: 300 ms into the example above gives 0.25 + 0.3 = 0.55.
			float done = (float) elapsed / (float) duration;
			fraction = cycleDirection == FadeDirection.FORWARD ? cycleFrom + done : cycleFrom - done;
		}
		lastFraction = fraction;
		for (int i = 0; i < t.length; i++) {
			t[i].update(fraction);
		}
		if (!cycleOver) {
			return;
		}
		cyclesDone++;
		if (repeatCount >= 0 && cyclesDone >= repeatCount) {
			// With RESET the targets' last update is the start fraction; any other fill mode
			// leaves them at the end value.
			if (fillMode == FillMode.RESET) {
				lastFraction = startFraction;
				for (int i = 0; i < t.length; i++) {
					t[i].update(startFraction);
				}
			}
			// A target's update may hand its value on with invokeLater (the crossfader does), so
			// end() follows once those have run.
			final Timer last = timer;
			// Stopping the timer now keeps further ticks from arriving while the end is pending.
			last.stop();
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// Skips the end if start() or cancel() has replaced or cleared the timer in
					// the meantime.
					if (timer == last) {
						finishRun(true);
					}
				}
			});
			return;
		}
		// REVERSE turns back from where the cycle ended. Otherwise the next cycle jumps to 0
		// (forward) or 1 (backward), not to the start fraction, so later cycles take the full
		// duration.
		if (repeatMode == RepeatMode.REVERSE) {
			cycleDirection = cycleDirection == FadeDirection.FORWARD ? FadeDirection.BACKWARD : FadeDirection.FORWARD;
			cycleFrom = end;
		} else {
			cycleFrom = cycleDirection == FadeDirection.FORWARD ? 0f : 1f;
		}
		cycleStart = System.currentTimeMillis();
		for (int i = 0; i < t.length; i++) {
			t[i].repeat();
		}
	}

	private void finishRun(boolean notify) {
		if (timer != null) {
			timer.stop();
			timer = null;
		}
		// end() goes only to a run that was still running, so a second stop() or a stop() after
		// the run ended sends nothing.
		boolean wasRunning = running;
		running = false;
		if (notify && wasRunning) {
			ControlSurface[] t = targetArray();
			for (int i = 0; i < t.length; i++) {
				t[i].end();
			}
		}
	}

	/**
	 * Ends the run where it is; the targets get end().
	 */
	public void stop() {
		finishRun(true);
	}

	/**
	 * Ends the run where it is without telling the targets.
	 */
	public void cancel() {
		finishRun(false);
	}

	public void abort() {
		cancel();
	}

	/**
	 * Jumps to the end value of the run and ends it.
	 */
	public void finish() {
		if (!running) {
			return;
		}
		// Uses the current cycle's direction, so during a backward cycle of a REVERSE run it jumps
		// to 0.
		float end = cycleDirection == FadeDirection.FORWARD ? 1f : 0f;
		lastFraction = end;
		ControlSurface[] t = targetArray();
		for (int i = 0; i < t.length; i++) {
			t[i].update(end);
		}
		finishRun(true);
	}

	/**
	 * Starts the run over from its start fraction.
	 */
	public void reset() {
		cancel();
		start();
	}

}
