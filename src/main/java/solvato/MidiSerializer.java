/*
 * Lazily creates one shared serializer and registers the XML aliases, so that element names such
 * as "midimessage" and "action" map to their classes.
 */
package solvato;

import java.util.logging.Logger;

public class MidiSerializer extends PatternStore {

	private Logger logger = Logger.getLogger(getClass().getName());

	public static MidiSerializer instance;

	/**
	 * Synchronized, so threads that call it at the same moment still get the same instance.
	 */
	public static synchronized MidiSerializer getInstance() {
		if (instance == null) {
			instance = new MidiSerializer();
		}
		return instance;
	}


	@Override
	protected void registerAliases() {
		alias("midimessage", MidiEvent.class);
		alias("action", ActionType.class);
		alias("AmericanAudioVMS4_MidiActions", Vms4MidiMapping.class);
		alias("Vestax_MidiActions", VestaxAction.class);
		alias("Synq_MidiActions", ActionType2.class);
		alias("Numark_MidiActions", NumarkActions.class);
		
	}


}
