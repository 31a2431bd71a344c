/*
 * Animates the LCD glow: each step hands its progress value to the panel's painter as the glow
 * level and repaints, and the controller repeats indefinitely, reversing each time.
 */
package solvato;

public class GlowAnimation extends TransitionBase {

    private LcdScreenPanel owner;

    public GlowAnimation(LcdScreenPanel lcdScreenPanel) {
        this.owner = lcdScreenPanel;
    }

    @Override
    protected void initTransition() {
        this.controller = new DelayedRunner(1000, this);
        this.controller.setStartDelay(500);
        this.controller.setFillMode(FillMode.HOLD);
        this.controller.setRepeatMode(RepeatMode.REVERSE);
        this.controller.setRepeatCount(-1.0); // infinetly repeat
        this.controller.addTarget(this);
    }

    @Override
    public void onStep(float progress) {
        owner.getLcdPainter().setGlowLevel(progress);
        owner.repaint();
    }
}
