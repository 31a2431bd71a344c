/*
 * Receiver description for the device keyed vms4: it names itself, builds its MIDI mapping only
 * when preferences select this class, and takes its action map from a MixerController.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class Vms4Device extends AbstractMidiReceiver
{
    public Vms4Device()
    {
        // Compares against the fully qualified class name; otherwise mapping keeps its inherited
        // value.
        if (MidiPreferences.getInstance().getMidiMapping().equals(Vms4Device.class.getName()))
        {
            mapping = new Vms4MidiMapping(getDeviceKey());
        }
    }


    @Override
    public String getDeviceKey()
    {
        return "vms4";
    }


    @Override
    public ActionMap getActionMap()
    {
        if (actionMap == null)
        {
            // Built on the first call and cached afterwards.
            actionMap = new MixerController(receiver, 1).getActionMap();
        }
        return actionMap;
    }

    @Override
    public String getDeviceName()
    {
        return "American Audio VMS4";
    }
}
