/*
 * Mixer button that starts the next song; all instances share one static button model. Only the
 * mixer copy acts. With auto DJ active it hands over to the controller; otherwise it picks a
 * track, and playTrack moves the crossfader towards the deck holding that track, passing a
 * NextSongFadeTask that runs once the fade ends.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.DefaultButtonModel;

/**
 * The Button that starts the next Song
 */

public class PlayNextButton extends DeckButton {

	private CrossfaderPanel fadingPanel;

	private boolean inWidget;

	private static DefaultButtonModel buttonModel = new DefaultButtonModel();

	AbstractButton checkBox;

	public PlayNextButton(CrossfaderPanel fadingPanel, boolean inWidget) {
	super("mixer,b_next", "playNextSong");

		this.fadingPanel = fadingPanel;

		this.inWidget = inWidget;

		setModel(buttonModel);

		if (inWidget) {
			skinItNew("widgets/widget[@id='fading']/fadingpanel/button[@id='next']");
		} else {
			skinItNew("mixer/switchable_panel/fadingpanel/button[@id='next']");
		}

	}

	@Override
	public void actionPerformed(ActionEvent e) {

		if (!inWidget) {
			// If autodj is working, let it start the next file
			if (AutoDjController.getInstance().isAutoDjActive()) {
				AutoDjController.getInstance().startNextFile();
			}

			else {
				SoundPlayer spa = DualSoundPlayer.getInstance().getPlayer1();
				SoundPlayer spb = DualSoundPlayer.getInstance().getPlayer2();

				Track trackToLoad = null;
				boolean whichTrackFromQueue = true;

				// Wenn beide Player spielen --> dann neuen Track laden
				if (spa.isActive() && spb.isActive()) {
					// When both decks are busy or both are idle, the queue track at position 1 is
					// taken.
					trackToLoad = QueueManager.getInstance().getTrackAt(1);
				}
				// wenn beide Player nichts spielen --> dann irgendeinen Track laden
				else if (!spa.isActive() && !spb.isActive()) {
					trackToLoad = (QueueManager.getInstance().getTrackAt(1));
				}
				// Only one player active: take the track of the other one
				else if (spa.isActive()) {
					// With exactly one deck active, the track already loaded on the idle deck is
					// the next one.
					trackToLoad = spb.getTrack();
				}
				else if (spb.isActive()) {
					trackToLoad = spa.getTrack();
				}

				// When nothing was found, queue position 0 is used and the flag is cleared; for
				// example, both decks idle with no track at position 1 gives position 0 with
				// false, which NextSongFadeTask receives as useFallback.
				if (trackToLoad == null) {
					trackToLoad = (QueueManager.getInstance().getTrackAt(0));
					whichTrackFromQueue = false;
				}

				playTrack(trackToLoad, whichTrackFromQueue);
			}
		}
	}

	public void playTrack(Track trackToLoad, boolean whichTrackFromQueue) {
		// If nextTrack available load it
		if (trackToLoad != null) {
			SoundPlayer nextPlayer = DualSoundPlayer.getInstance().getPlayerFor(trackToLoad);

			if (nextPlayer == null) {
				System.out.println(" Next Soundplayer ist NUll  (ButtonNext) ");
				// Without a deck for the track, player 2 becomes the target.
				nextPlayer = DualSoundPlayer.getInstance().getPlayer2();
			}

			SoundPlayer currentPlayer = DualSoundPlayer.getInstance().getOtherPlayer(nextPlayer);

			// The task gets the other deck, the one being faded out.
			NextSongFadeTask fadeTask = new NextSongFadeTask(this, currentPlayer, whichTrackFromQueue);

			if(!nextPlayer.isActive()) {
				nextPlayer.applyFlag(true);
			}

			// syncToOther is called only in sync mode. If it fails and fading lasts over 1000 ms,
			// the selected fading button is remembered once in checkBox, and the X fading button
			// is selected.
			if (SystemPreferences.getInstance().mixer_isSyncMode() && !nextPlayer.syncToOther(true)
					&& SystemPreferences.getInstance().getFadingDurationAsMS() > 1000) {
				if (checkBox == null) {
					checkBox = FadingPanel.getInstance().getSelectedFadingButton();
				}
				FadingPanel.getInstance().getFadingXButton().setSelected(true);
			}

			MixerPanel2.getInstance().getCenterPanel().moveCrossfader(true, nextPlayer, fadeTask);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
	}
}
