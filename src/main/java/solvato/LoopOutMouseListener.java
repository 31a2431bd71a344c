/*
 * Jumps playback to the loop start and updates the deck's playback state on a Ctrl+left press
 * while the loop-out button is selected, consuming that press. Other presses, and all releases,
 * are ignored.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class LoopOutMouseListener extends MouseAdapter
{
	final SoundPlayer soundPlayer;
	final LoopOutButton owner;

	LoopOutMouseListener(LoopOutButton loopoutbutton, SoundPlayer sndPlayerIn)
	{
		owner = loopoutbutton;
		soundPlayer = sndPlayerIn;
	}

	public void mousePressed(MouseEvent mouseevent)
	{
		if(SwingUtilities.isLeftMouseButton(mouseevent) && mouseevent.isControlDown())
			if(owner.isSelected())
			{
				owner.audioPlayer.setPosition(owner.audioPlayer.getLoopStart());
				soundPlayer.updatePlaybackState();
				mouseevent.consume();
			}
	}

	public void mouseReleased(MouseEvent mouseevent)
	{
	}

}
