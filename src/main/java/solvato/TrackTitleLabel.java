/*
 * A title label that re-derives a 10-point font on every look-and-feel update, so a theme change
 * does not reset its size.
 */
package solvato;

import org.jdesktop.swingx.JXLabel;

class TrackTitleLabel extends JXLabel {
		final PreviewPlayerPanel owner;
		TrackTitleLabel(PreviewPlayerPanel owner, String string) {
			super(string);
			this.owner = owner;
		}

		public void updateUI() {
			super.updateUI();
			setFont(getFont().deriveFont(10f));
		}
	}
