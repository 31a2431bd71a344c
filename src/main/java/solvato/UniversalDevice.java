/*
 * Acts as a receiver factory that keeps a KeyMap named universal, sets the inherited mapping and
 * its own mappingSource to one HerculesMk1ControlMap, and lazily borrows its action map from a
 * HerculesConsoleReceiver2 built with a null receiver and overlay 1.
 */
package solvato;

import java.util.logging.Logger;

import javax.swing.ActionMap;

public class UniversalDevice extends MidiReceiverFactoryBase
{
	private HerculesMk1ControlMap mappingSource;
	private KeyMap keyMap3;

	@Override
	public String getDeviceName()
	{
		return "Universal";
	}

	@Override
	public String getDeviceKey()
	{
		return "um_universal";
	}

	public UniversalDevice()
	{
		this.logger = Logger.getLogger("um");
		keyMap3 = new KeyMap("universal");
		mapping = mappingSource = new HerculesMk1ControlMap(getDeviceKey());
	}

	@Override
	public ActionMap getActionMap()
	{
		if (actionMap == null)
		{
			actionMap = new HerculesConsoleReceiver2(null, 1).getActionMap();
		}
		return actionMap;
	}

	public KeyMap getKeyMap()
	{
		return keyMap3;
	}

	@Override
	public void close()
	{
	}

}
