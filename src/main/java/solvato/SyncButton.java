package solvato;

import java.awt.event.ActionEvent;
import java.util.logging.Level;

public class SyncButton extends DeckButton {

    public SyncButton(SoundPlayer container) {
        // reloadOnUiChange is true, so the button is registered through registerSkinnedOnce.
        super(container, "soundplayer/button[@id='sync']", "sync_bpm", true);
        addMouseListener(new SyncMouseListener(this));
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        deck.syncToOther(false);
    }

    protected void updateSyncSkin() {
        // Without a loaded skin, only a warning is logged and the skin is left unchanged.
        if (skin == null) {
            logger.warning("No skin loaded!");
            return;
        }
        try {
            // The skin entry depends on the player state. For example, state 2 reads
            // button[@id='sync2'].
            String literal = "dualsoundplayer/soundplayer/syncpanel/button[@id='sync" + audioPlayer.getDeckId() + "']";
            skinItNew(literal);
        } catch (Exception ex) {
            logger.log(Level.WARNING, "Skin is corrupt! Couldn't read all settings", ex);
        }
    }

    @Override
    public void updateUI() {
        super.updateUI();
        if (skin != null) {
            updateSyncSkin();
        }
    }

    /** Pressed by a controller: the button shows pressed until release(), which syncs like a click. */
    public void press() {
        getModel().setArmed(true);
        getModel().setPressed(true);
    }

    /** Released by a controller: letting go of the pressed button fires it, as a mouse click does. */
    public void release() {
        getModel().setPressed(false);
        getModel().setArmed(false);
    }
}
