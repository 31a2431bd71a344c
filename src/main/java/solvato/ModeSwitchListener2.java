package solvato;

/**
 * Every notification recomputes jog acceleration on the owning factory. The listener holds no
 * state apart from that owner.
 */
class ModeSwitchListener2
implements ValueListener
{
	final ActionMapFactory owner;
	
	ModeSwitchListener2(ActionMapFactory owner)
	{
		super();
		this.owner = owner;
	}

	/**
	 * Recomputes the jog acceleration for mode 1; the value itself is not used.
	 * 
	 * @param pitchValue new value
	 */
	public void apply(int pitchValue)
	{
		owner.refreshFunctionLeds(1);
	}

}
