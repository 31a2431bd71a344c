/*
 * Fade-out counterpart of CaptureRunnable, driven through the same begin, update and end calls.
 */
package solvato;

/**
 * Run by a DelayedRunner after CaptureOverlayPanel took its screenshot: shows the screenshot
 * without the dark overlay and fades it out to reveal the live view, then hides the panel and
 * runs the actions in order.
 */
class CaptureWithoutTextRunnable implements ControlSurface {
	final CaptureOverlayPanel panel;
	final Runnable[] actionsAfterCapture;

	CaptureWithoutTextRunnable(CaptureOverlayPanel panel, Runnable[] actionsAfterCapture) {
		this.panel = panel;
		this.actionsAfterCapture = actionsAfterCapture;
	}

	public void begin() {
		// The overlay is almost invisible, so only the screenshot shows.
		panel.overlay.setAlpha(0.000001f);
		panel.setAlpha(1f);
		panel.setVisible(true);
	}

	public void update(float fraction) {
		// A fraction of 0.25 gives alpha 0.75; a fraction above 1 is held at 0.
		panel.setAlpha(Math.max(0f, 1f - fraction));
	}

	public void repeat() {
	}

	public void end() {
		panel.setVisible(false);
		// Alpha is restored after hiding, so the panel is opaque the next time it is shown.
		panel.setAlpha(1f);
		CaptureRunnable.runActions(actionsAfterCapture);
	}
}
