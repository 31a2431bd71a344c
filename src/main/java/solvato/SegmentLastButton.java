/*
 * A KnobWidget that marks itself as the last segment through the "JButton.segmentPosition" client
 * property.
 */
package solvato;

class SegmentLastButton extends KnobWidget {
		final MidiPanel owner;

		SegmentLastButton(MidiPanel owner, String string) {
			super(string);
			this.owner = owner;
		}

		@Override
		public void updateUI() {
			// The property is set after super.updateUI, so it is applied again each time the look
			// and feel reinstalls the UI.
			super.updateUI();
			putClientProperty("JButton.segmentPosition",
					"last");
		}
	}
