/*
 * Holds a map from MIDI message keys to action name strings for one named keymap, tied to a .km
 * file under res/keymaps/. The constructor calls load when that file exists; otherwise it fills
 * the map with a fixed default set through bind and then calls save. Lookups take either a
 * MidiMessage2, reduced to its getKey() value, or a key given directly, so both paths must use the
 * same key form.
 */
package solvato;

import java.io.File;
import java.util.HashMap;

/**
 * <code>KeyMap</code> is stored in name.km files
 */
public class KeyMap
{

	private String name;
	private File file;
	private String keymapDirectory = "res/keymaps/";
	/**
	 * Raw map from getKey() values to action name strings; buildDefaultBindings is the one place
	 * that creates it.
	 */
	private HashMap bindings;

	public KeyMap(String name)
	{
		this.name = name;
		// The path is relative, so java.io.File resolves it against the process's working
		// directory; for the name "universal" it is res/keymaps/universal.km.
		file = new File(keymapDirectory + name + ".km");

		if (file.exists())
		{
			this.load();
		}
		else
		{
			// no keymap file yet: build the default bindings
			buildDefaultBindings();
			this.save();
		}
	}

	public void load()
	{
	}

	private void buildDefaultBindings()
	{
		// A new map replaces any map held before, so the defaults never merge with older bindings.
		bindings = new HashMap();

		// transport
		bind(new MidiMessage2(-1, 1, 176, 8, 127), "p1_play");
		bind(new MidiMessage2(-1, 1, 176, 2, 127), "p2_play");
		bind(new MidiMessage2(-1, 1, 176, 9, 127), "p1_stop");
		bind(new MidiMessage2(-1, 1, 176, 3, 127), "p2_stop");
		bind(new MidiMessage2(1, 176, 41), "p1_pitch");
		bind(new MidiMessage2(1, 176, 42), "p2_pitch");

		// pitch bend
		bind(new MidiMessage2(-1, 1, 176, 19, 127), "p1_pitchBendUp_pressed");
		bind(new MidiMessage2(-1, 1, 176, 23, 127), "p2_pitchBendUp_pressed");
		bind(new MidiMessage2(-1, 1, 176, 19, 0), "p1_pitchBendUp_released");
		bind(new MidiMessage2(-1, 1, 176, 23, 0), "p2_pitchBendUp_released");
		bind(new MidiMessage2(-1, 1, 176, 20, 127), "p1_pitchBendDown_pressed");
		bind(new MidiMessage2(-1, 1, 176, 24, 127), "p2_pitchBendDown_pressed");
		bind(new MidiMessage2(-1, 1, 176, 20, 0), "p1_pitchBendDown_released");
		bind(new MidiMessage2(-1, 1, 176, 24, 0), "p2_pitchBendDown_released");

		// playlist
		bind(new MidiMessage2(-1, 1, 176, 12, 127), "p1_trackForward");
		bind(new MidiMessage2(-1, 1, 176, 6, 127), "p2_trackForward");
		bind(new MidiMessage2(-1, 1, 176, 11, 0), "p1_trackBackward");
		bind(new MidiMessage2(-1, 1, 176, 5, 0), "p2_trackBackward");
		bind(new MidiMessage2(-1, 1, 176, 27, 0), "p1_loadSelectedFile");
		bind(new MidiMessage2(-1, 1, 176, 28, 0), "p2_loadSelectedFile");

		// mixer
		bind(new MidiMessage2(1, 176, 37), "p1_eq_low");
		bind(new MidiMessage2(1, 176, 34), "p2_eq_low");

		bind(new MidiMessage2(1, 176, 38), "p1_eq_mid");
		bind(new MidiMessage2(1, 176, 35), "p2_eq_mid");

		bind(new MidiMessage2(1, 176, 39), "p1_eq_high");
		bind(new MidiMessage2(1, 176, 36), "p2_eq_high");

		bind(new MidiMessage2(1, 176, 43), "p1_volume");
		bind(new MidiMessage2(1, 176, 44), "p2_volume");

		bind(new MidiMessage2(1, 176, 40), "crossfader");

		bind(new MidiMessage2(1, 176, 21), "p1_monitorSwitch");
		bind(new MidiMessage2(1, 176, 25), "p2_monitorSwitch");

		bind(new MidiMessage2(1, 176, 47), "mouse_x");
		bind(new MidiMessage2(1, 176, 48), "mouse_y");
	}

	public void bind(MidiMessage2 event, String actionName)
	{
		// HashMap.put replaces an earlier action for an equal key, so when two bound messages
		// yield the same key the later bind wins.
		bindings.put(event.getKey(), actionName);
	}

	public void save()
	{

	}

	public String getAction(MidiMessage2 msg)
	{
		// Returns null when the message's key has no binding.
		return (String) bindings.get(msg.getKey());
	}

	public int size()
	{
		return bindings.size();
	}

	public HashMap getBindings()
	{
		return bindings;
	}

	public Object[] getKeys()
	{
		// Copies the current keys into a new array in HashMap iteration order, which is
		// unspecified.
		return bindings.keySet().toArray();
	}

	public String getActionByName(String key)
	{
		return (String) bindings.get(key);
	}

}
