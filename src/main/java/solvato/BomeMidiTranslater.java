/*
 * Opens the first MIDI input whose lowercased name matches the pattern MidiManager returns for
 * INPUT_NAME_REGEX, and keeps its receiver. getActionMap then builds the Swing ActionMap once,
 * from a DenonMixerController on that receiver. A device-specific mapping is created only when the
 * MIDI preferences name this class. close marks MidiManager closed and then releases the receiver
 * and the device.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.ArrayList;
import java.util.logging.Level;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.swing.ActionMap;

public class BomeMidiTranslater extends MidiReceiverFactoryBase {
	
	public static final String INPUT_NAME_REGEX = "bome_mt_in";
	
	private DenonMixerController actionMapBuilder;
	
	public BomeMidiTranslater() {
		if (MidiPreferences.getInstance().getMidiMapping().equals(BomeMidiTranslater.class.getName()))
			mapping = new DeviceMidiMap(getDeviceKey());
		openInputDevice();
	}


	@Override
	public String getDeviceKey() {
		return "bome_mt_out";
	}

	private void openInputDevice() {
		// The first matching device that MidiSystem resolves ends the search; a lookup failure is
		// logged and the scan moves on.
		for(MidiDevice device: (ArrayList<MidiDevice>) MidiManager.getInputDevices()) {
			MidiDevice.Info info = device.getDeviceInfo();
			if (!info.getName().toLowerCase().matches(MidiManager.getInstance().lookupDeviceId(INPUT_NAME_REGEX))) continue;
			try {
				midiDevice = MidiSystem.getMidiDevice(info);
				if (midiDevice != null) break;
			} catch (MidiUnavailableException e) {
				logger.log(Level.WARNING, "", e);
			}
		}
		// With no match, no receiver is taken and onOpen is not called.
		if (midiDevice == null) return;
		// open and getReceiver sit in separate try blocks, so a failure in one is logged and the
		// other is still attempted; onOpen runs either way.
		try {
			midiDevice.open();
		} catch (MidiUnavailableException e) {
			logger.log(Level.WARNING, "", e);
		}
		try {
			receiver = midiDevice.getReceiver();
		} catch (MidiUnavailableException e) {
			logger.log(Level.WARNING, "", e);
		}
		onOpen();
	}

	@Override
	public ActionMap getActionMap() {
		// Built once on the first call and reused after; receiver is null here if no device was
		// found.
		if(actionMap == null) {
			actionMapBuilder = new DenonMixerController(receiver, 1);
			actionMap = actionMapBuilder.getActionMap();
		}
		return actionMap;
	}
	@Override
	public void close() {
		logger.info("Close Bome Midi Translater");
		MidiManager.closed = true;
		if(receiver != null) {
			receiver.close();
		}
		if(midiDevice != null)
			midiDevice.close();
	}

	@Override
	public String getDeviceName() {
		return "Bome Midi Translater";
	}
	
}
