package solvato;

/**
 * LED showing the play state of a deck.
 */
public class PlayLedButton extends SkinnableButton {

    /**
     * Starts unlit, as opposed to CueLedButton.
     */
    public PlayLedButton(SoundPlayer deck) {
        super(deck.getModel());
        skinIt("dualsoundplayer,soundplayer,togglebutton", "play_led");
        setOff();
    }

    /**
     * Unlit but still enabled, the counterpart of setOn and setDisabledOn.
     */
    public void setOff() {
        setEnabled(true);
        setSelected(false);
    }

    /**
     * Lit but disabled.
     */
    public void setDisabledOn() {
        setEnabled(false);
        setSelected(true);
    }

    /**
     * Lit and enabled.
     */
    public void setOn() {
        setEnabled(true);
        setSelected(true);
    }
}
