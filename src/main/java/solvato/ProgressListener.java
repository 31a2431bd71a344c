/*
 * Drives the fade of GradientHighlightPanel's disk: begin shows it at full alpha, update lowers
 * the alpha, and end hides it, each followed by a repaint.
 */
package solvato;

class ProgressListener implements ControlSurface {
	final BpmTapDialog dialog;

	ProgressListener(BpmTapDialog dialog) {
		this.dialog = dialog;
	}

	public void update(float progress) {
		// Progress 0.25 gives alpha 0.75; progress must stay in 0 to 1 for the composite.
		this.dialog.alpha = (1.0F - progress);
		this.dialog.content.repaint();
	}

	public void begin() {
		this.dialog.alpha = 1.0F;
		this.dialog.repaintPending = true;
		this.dialog.content.repaint();
	}

	public void end() {
		this.dialog.repaintPending = false;
		this.dialog.content.repaint();
	}

	public void repeat() {
	}
}
