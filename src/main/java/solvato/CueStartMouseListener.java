package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CueStartMouseListener extends MouseAdapter {
	final CueStartButton button;

	CueStartMouseListener(final CueStartButton button) {
		this.button = button;
	}

	@Override
	public void mousePressed(MouseEvent e) {

		// if mouse button becomes pressed 'setSelected' must be called, so that
		// the soundplayer jumps to playing position <-> cue point

		e.consume();

		// Only the press selects. The release is consumed and never deselects here.
		button.setSelected(true);
	}

	@Override
	public void mouseReleased(MouseEvent e) {

		// consume the release event

		e.consume();
	}
}
