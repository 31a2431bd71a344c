/*
 * Connects the VCI-100 mkII to the program. It installs the mkII default mappings only when the
 * preferences select this class, builds its action map on first request, and turns the lights off
 * on close.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * Midi implementation for the Vestax VCI-100 (MKII) MIDI controller
 */
public class VestaxVci100Receiver extends AbstractMidiReceiver {

	private VestaxTr1MidiMixer mappingBuilder;

	public VestaxVci100Receiver() {
		// Compared against the fully qualified class name; any other stored mapping leaves the
		// mapping field as inherited.
		if( MidiPreferences.getInstance().getMidiMapping().equals(VestaxVci100Receiver.class.getName() ) ) {
			mapping = new VestaxVci100MkIIMappings( getDeviceKey() );
		}
	}

	@Override
	public String getDeviceKey() {
		return "vestax_vci_100_mkII";
	}

	@Override
	public ActionMap getActionMap() {
		if( actionMap == null ) {
			mappingBuilder = new VestaxTr1MidiMixer( receiver, 0x1 );
			actionMap = mappingBuilder.getActionMap();
		}
		return actionMap;
	}

	@Override
	public void close() {
		logger.info("Close Vestax VCI-100 MKII Receiver");

		// Lights are switched off only if getActionMap has already created the builder.
		if( mappingBuilder != null ) {
			mappingBuilder.sendAllLightsOff();
		}
		super.close();
	}

	@Override
	public String getDeviceName() {
		return "Vestax VCI-100MKII";
	}

}
