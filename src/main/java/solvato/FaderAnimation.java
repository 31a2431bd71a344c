/*
 * Fades one mixer channel's volume from a start value to a target value. start fixes the range and
 * sets where the controller begins; the controller then reports progress, and animate maps that
 * progress linearly onto the left or right fader. setForward, setStartValue and setTargetValue
 * must come before start.
 */
package solvato;

public class FaderAnimation extends TransitionBase {

    private FadeDirection direction;

    // Interval, von einem Wert zum anderen
    private double range;

    // Zielwert
    private double targetValue;

    // Startwert
    private double startValue;

    private boolean forward = true;

    // 1 od. 2
    private int channel;

    public FaderAnimation(int channel){
        this.channel = channel;
    }

    public void setForward(boolean forward) {
        this.forward = forward;

        if(forward){
            // The controller has to exist already; initTransition is what creates it.
            controller.setDirection(FadeDirection.FORWARD);
            direction = FadeDirection.FORWARD;
        }else{
            controller.setDirection(FadeDirection.BACKWARD);
            direction = FadeDirection.BACKWARD;
        }
    }

    public boolean isForward() {
        return forward;
    }

    public void setStartValue(double startValue) {
        this.startValue = startValue;
    }

    public void setTargetValue(double targetValue) {
        this.targetValue = targetValue;
    }

    @Override
    protected void initTransition() {
        controller = new DelayedRunner(75, this);
        controller.setPosition(0);
        controller.setFillMode(FillMode.HOLD);
    }


    public FadeDirection getDirection(){
        return direction;
    }


    @Override
    public void animate(float progress) {
        // Example: start 0.2 and target 0.8 give a range of 0.6, so progress 0.5 yields 0.2 + 0.3
        // = 0.5.
        double value = startValue + (progress * range);

        // A channel other than 1 or 2 changes no fader.
        if(1 == channel){
            MixerPanel2.getInstance().getLeftPanel().getVolumeFader().setScaledValue(value);
        }else if(2 == channel){
            MixerPanel2.getInstance().getRightPanel().getVolumeFader().setScaledValue(value);
        }
    }

    @Override
    public void start(){
        // The range is computed only here, so later changes to the target value don't alter a fade
        // that is already running.
        range  = targetValue-startValue;

        // Forward fades begin at position 0 and backward fades at 1; if setForward was never
        // called, direction is null and the fade also begins at 1.
        int value = FadeDirection.FORWARD == direction? 0 : 1;
        controller.setPosition((float)value);

        super.start();
    }

}
