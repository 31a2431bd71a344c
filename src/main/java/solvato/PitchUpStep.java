/*
 * Sets the slider to one raised step value on the event thread, where PitchAnimator queues it.
 */
package solvato;

class PitchUpStep implements Runnable
{
	final double value;
	final PitchAnimator animator;
	
	PitchUpStep(PitchAnimator animator, double value)
	{
		this.animator = animator;
		this.value = value;
	}
	
	public void run()
	{
		animator.slider.setScaledValueAndFlag(value, animator.immediate);
	}
}
