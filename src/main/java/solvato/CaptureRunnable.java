/*
 * Animation callbacks for the capture overlay with text, driven through begin, update and end;
 * runActions is shared with CaptureWithoutTextRunnable.
 */
package solvato;

/**
 * Run by a DelayedRunner after CaptureOverlayPanel took its screenshot: shows the panel with the
 * screenshot and fades the dark overlay with the label in, then runs the actions in order.
 */
class CaptureRunnable implements ControlSurface {
	/** Opacity the dark overlay reaches at the end of the fade. */
	static final float OVERLAY_ALPHA = 0.6f;

	final CaptureOverlayPanel panel;
	final Runnable[] actionsAfterCapture;

	CaptureRunnable(CaptureOverlayPanel panel, Runnable[] actionsAfterCapture) {
		this.panel = panel;
		this.actionsAfterCapture = actionsAfterCapture;
	}

	public void begin() {
		panel.setAlpha(1f);
		panel.setVisible(true);
	}

	/**
	 * A fraction of 0.5 gives 0.3, and a fraction of 0 gives the 0.000001 floor.
	 */
	public void update(float fraction) {
		// The overlay never goes fully to 0, as in CaptureOverlayPanel's constructor.
		panel.overlay.setAlpha(Math.max(0.000001f, fraction * OVERLAY_ALPHA));
	}

	public void repeat() {
	}

	public void end() {
		// Sets the final opacity exactly, since the last update need not arrive with a fraction of
		// 1.
		panel.overlay.setAlpha(OVERLAY_ALPHA);
		runActions(actionsAfterCapture);
	}

	static void runActions(Runnable[] actions) {
		// A null array, or null entries in it, are skipped; the actions run in array order on the
		// calling thread.
		if (actions == null) {
			return;
		}
		for (Runnable action : actions) {
			if (action != null) {
				action.run();
			}
		}
	}
}
