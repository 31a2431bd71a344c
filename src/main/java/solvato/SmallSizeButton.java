/*
 * A radio button that asks the look and feel for its small size through the
 * "JComponent.sizeVariant" client property.
 */
package solvato;

class SmallSizeButton extends RadioButton {
		final MidiPanel owner;

		SmallSizeButton(MidiPanel owner, String string) {
			super(string);
			this.owner = owner;
		}

		@Override
		public void updateUI() {
			super.updateUI();
			// Set after super.updateUI so that the property survives any UI reinstall.
			putClientProperty("JComponent.sizeVariant",
		            "small");
		}
	}
