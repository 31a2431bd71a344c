/*
 * Sets the slider to one lowered step value on the event thread, where PitchAnimator queues it.
 */
package solvato;

class PitchDownStep implements Runnable
{
	final double value;
	final PitchAnimator animator;
	
	PitchDownStep(PitchAnimator worker, double value)
	{
		animator = worker;
		this.value = value;
	}
	
	public void run()
	{
		animator.slider.setScaledValueAndFlag(value, animator.immediate);
	}
}
