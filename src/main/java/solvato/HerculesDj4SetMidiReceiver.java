/*
 * Connects a DJ4Set controller to the player. The constructor installs the DJ4Set mapping only
 * when the MIDI preferences name this class as the selected mapping. getActionMap builds a
 * HerculesConsoleReceiver on its first call and reuses that receiver's action map afterwards.
 * close turns the console's lights off before the base close.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class HerculesDj4SetMidiReceiver extends AbstractMidiReceiver {

    private HerculesConsoleReceiver consoleReceiver;

    public HerculesDj4SetMidiReceiver() {
        String selectedMapping = HerculesDj4SetMidiReceiver.class.getName();
        if (MidiPreferences.getInstance().getMidiMapping().equals(selectedMapping)) {
            mapping = new HerculesDj4SetMidiMapping(getDeviceKey());
        }
    }

    @Override
    public String getDeviceKey() {
        return "hercules_dj4set";
    }

    @Override
    public ActionMap getActionMap() {
        if (actionMap == null) {
            consoleReceiver = new HerculesConsoleReceiver(receiver, 1);
            actionMap = consoleReceiver.getActionMap();
        }
        return actionMap;
    }

    @Override
    public void close() {
        logger.info("Close MidiReceiver for Hercules DJ4Set");
        // consoleReceiver exists only after getActionMap has run, so lights are switched off only
        // in that case.
        if (consoleReceiver != null) {
            consoleReceiver.sendAllLightsOff();
        }
        super.close();
    }

    @Override
    public String getDeviceName() {
        return "Hercules DJ 4Set";
    }

}
