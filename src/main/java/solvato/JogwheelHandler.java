package solvato;

class JogwheelHandler extends ActionHandler {

	final EksOtusRawController owner;
	final HerculesConsoleMapper mapper;

	JogwheelHandler(EksOtusRawController owner) {
		super();
		this.owner = owner;
		this.mapper = null;
	}

	JogwheelHandler(HerculesConsoleMapper mapper) {
		super();
		this.owner = null;
		this.mapper = mapper;
	}

	@Override
	public void handle(MidiEvent event, int deck) {
		if (mapper != null) {
			jogWithMapper(event, deck);
			return;
		}
		int relative = owner.getRelativeValue(event);
		if (relative != 0) {

			// The counter runs 1..31 and then resets, so of every 31 nonzero events only the 30th
			// and 31st reach jogBy.
			if (owner.jogCounter > 30) owner.jogCounter = 0;
			owner.jogCounter += 1;
			if (owner.jogCounter < 30) return;

			owner.jogBy(deck, relative);
		}
	}

	/**
	 * HerculesConsoleMapper's jog: the tick is decoded as the mapper's relative jog value. In console
	 * MIDI mode 0 it moves the deck by the deck's jog mode (search, pitch or vinyl); mode 1 browses
	 * the folders and mode 2 the deck's playlist, as the jog pitch bend does.
	 */
	private void jogWithMapper(MidiEvent event, int deck) {
		int value = HerculesConsoleMapper.jogValueOf(mapper, event);
		if (value == 0) return;
		if (HerculesConsoleMapper.consoleMidiMode == 0) {
			switch (MidiControllerBase.getJogMode(deck)) {
				case MidiControllerBase.JOG_MODE_PITCH:
					mapper.pitchJog(deck, value);
					break;
				case MidiControllerBase.JOG_MODE_VINYL:
					mapper.vinylJog(deck, value);
					break;
				default:
					mapper.searchJog(deck, value);
					break;
			}
		} else if (HerculesConsoleMapper.consoleMidiMode == 1) {
			mapper.browseFolders(deck, value);
		} else if (HerculesConsoleMapper.consoleMidiMode == 2) {
			mapper.browsePlaylist(deck, value);
		}
	}
}
