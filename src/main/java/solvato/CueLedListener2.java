/*
 * Turns the surface's LED_P2_CUE light on for value 1 and off for any other value.
 */
package solvato;

class CueLedListener2 implements ValueListener
{
	final ConsoleSurface ledOwner;

	CueLedListener2(ConsoleSurface surface)
	{
		ledOwner = surface;
	}

	public void apply(int value)
	{
		ledOwner.setLed(LedKey.LED_P2_CUE.message, value == 1);
	}
}
