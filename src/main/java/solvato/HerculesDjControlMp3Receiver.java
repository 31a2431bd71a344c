/*
 * Receiver for one console model that reports a fixed device key and name and builds
 * HerculesConsoleMapping2 only when this class is the preferred MIDI mapping. It takes its action
 * map from a HerculesConsoleReceiver2.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class HerculesDjControlMp3Receiver extends AbstractMidiReceiver    {

    public HerculesDjControlMp3Receiver()  {
        // The preference holds a class name, so the mapping is made only when it equals this
        // class's fully qualified name; otherwise this constructor does not assign mapping.
        if (MidiPreferences.getInstance().getMidiMapping().equals(HerculesDjControlMp3Receiver.class.getName()))
            mapping = new HerculesConsoleMapping2(getDeviceKey());
    }

    @Override
    public String getDeviceKey() {
        return "hercules_control_dj_mp3";
    }

    @Override
    public ActionMap getActionMap()
    {
        // Built on the first call from a HerculesConsoleReceiver2 given receiver and 1, then
        // cached in actionMap for later calls.
        if(actionMap == null)
            actionMap = new HerculesConsoleReceiver2(receiver, 1).getActionMap();
        return actionMap;
    }

    @Override
    public void close() {
        logger.info("Close HerculesDJControlMP3-Receiver");
        super.close();
    }

    @Override
    public String getDeviceName() {
        return "Hercules DJ Control MP3 ";
    }
}
