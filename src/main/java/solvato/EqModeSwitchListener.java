/*
 * Lights the left low pad LED when the value it receives is 1 and darkens it for any other value,
 * but only while the console preferences are in fx mode.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

class EqModeSwitchListener implements ValueListener
{
	final HerculesConsoleMapper owner;
	EqModeSwitchListener(HerculesConsoleMapper owner)
	{
		this.owner = owner;
	}

	@Override
	public void apply(int value)
	{
		 /* update the led only in fx mode */
		 if (!MidiPreferences_HerculesConsole.getInstance().isEqMode() )
			  owner.sendLedState(owner.eqLowLeft, (value == 1));
	}
}
