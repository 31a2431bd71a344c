/*
 * While playing is true the action resets the target slider's value, otherwise it activates the
 * slider; the flag comes from the constructor or setPlaying, and the action never flips it itself.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

public class ToggleAction extends AbstractAction {

	private WheelSlider target;

	private boolean playing = true;

	public ToggleAction() {
	}

	public ToggleAction(String arg0) {
		super(arg0);
	}

	public ToggleAction(String arg0, Icon arg1) {
		super(arg0, arg1);
	}

	public ToggleAction(WheelSlider target, boolean playing) {
		this.target = target;
		this.playing = playing;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public void actionPerformed(ActionEvent arg0) {
		if (playing) {
			target.resetValue();
		} else {
			target.activate();
		}
	}

}
