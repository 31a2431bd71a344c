package solvato;

/**
 * LED showing the cue state of a deck.
 */
public class CueLedButton extends SkinnableButton
{
	
	/**
	 * Starts lit: enabled and selected right after skinning.
	 */
	public CueLedButton(SoundPlayer deck) {
		super(deck.getModel());
		skinIt("dualsoundplayer,soundplayer,togglebutton", "cue_led");
		setOn();
	}
	
	public void setOff() {
		setEnabled(true);
		setSelected(false);
	}
	
	public void setOn() {
		setEnabled(true);
		setSelected(true);
	}
    	
}
