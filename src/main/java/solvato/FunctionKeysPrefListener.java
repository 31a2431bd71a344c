/*
 * Forwards preference changes for each deck's function key mode and jog mode to the controller,
 * which then re-sends the matching console LEDs for that deck.
 */
package solvato;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

/** Handles preferences changes concerning an external console's function keys
* and jog mode.
* @see RadiusMidiController
*/
class FunctionKeysPrefListener implements PreferenceChangeListener {
	
	final RadiusMidiController controller;

	FunctionKeysPrefListener(RadiusMidiController controller){
		this.controller = controller;
	}

	public void preferenceChange(PreferenceChangeEvent e) {
		String key = e.getKey();
		// Keys are matched exactly and end in deck number 1 or 2. Any other key is ignored.
		if (key.equals("function_keys_mode.1"))
			controller.refreshFunctionKeys(1);
		else if (key.equals("function_keys_mode.2"))
			controller.refreshFunctionKeys(2);
		else if (key.equals("jogmode.1"))
			controller.refreshJogMode(1);
		else if (key.equals("jogmode.2"))
			controller.refreshJogMode(2);
	}

}
