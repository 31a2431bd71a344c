package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Controller for Auto-Mix and Sync fading modes, both are mutually exclusive (e.g. for sync you have
 * to stop Auto-Mix)
 *
 */
public class SyncAutoMixController implements ActionListener
{
	/** Time interval to check for unsynced tracks */
	private static final int SYNC_INTERVAL_MS = 2000;

	private static SyncAutoMixController instance = null;

	private final Object lock = new Object();

	private AutoMixToggleButton autoMixButton;

	private SyncToggleButton syncButton;

	private Timer timer;

	/**
	 * The instance is created on first use. The method is synchronized so concurrent first calls
	 * share one instance.
	 */
	public synchronized static SyncAutoMixController getInstance() {
		if (instance == null) {
			instance = new SyncAutoMixController();
		}
		return instance;
	}

	private SyncAutoMixController() {
	}

	private boolean isAutoMixSelected() {
		FadingPanel fp = FadingPanel.singleInstance;
		// The button is looked up lazily because FadingPanel may not exist yet. Until then
		// auto-mix counts as not selected.
		if (autoMixButton == null && fp != null) {
			autoMixButton = fp.getAutomixCheckBox();
		}

		return autoMixButton != null && autoMixButton.isSelected();
	}

	/**
	 * Sync checks run only while sync mode is on and auto-mix is off, because the two modes are
	 * exclusive.
	 */
	public void updateSync() {
		setTimerRunning(
				(SystemPreferences.getInstance().mixer_isSyncMode())
							&& !isAutoMixSelected(), false);
	}

	public void setTimerRunning(boolean running, boolean applyNow) {
		synchronized (lock) {
			if (running) {
				// A running timer is kept, so repeated calls never start a second one. The first
				// check fires at once, then every 2000 ms on the Swing event thread.
				if (timer == null || !timer.isRunning()) {
					timer = new Timer(SYNC_INTERVAL_MS, this);
					timer.setInitialDelay(0);
					timer.setRepeats(true);
					timer.start();
				}
			} else {
				if (timer != null) {
					timer.stop();
				}
			}
		}
		// applySync runs outside the lock.
		if (applyNow) {
			applySync(running);
		}
	}

	private void applySync(boolean v) {
		if (isAutoMixSelected()){
			return;
		} else {
			if (syncButton == null && FadingPanel.singleInstance != null) {
				syncButton = FadingPanel.getInstance().getFadingSettingsPanel();
			}
			// updateSelection is called only when the button's state differs from v.
			if (syncButton != null && !(syncButton.isSelected() == v)) {
				syncButton.updateSelection(v, true);
			}
		}
	}

	/** Action performed for sync check timer event
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent) */
	public void actionPerformed(ActionEvent e) {
		alignDecks();
	}

	/** If sync is available but not active, then we detect and trigger sync */
	private void alignDecks() {
		DualSoundPlayer dualPlayer = DualSoundPlayer.getInstance();
		AudioPlayer m1 = dualPlayer.getPlayer1().getModel();
		AudioPlayer m2 = dualPlayer.getPlayer2().getModel();

		// Nothing to do if Sync is impossible
		if ((!m1.isRunningAndNotPaused() || m1.isRunningAndPaused() || !(m1.getVolumeLevel() > 0))
				|| (!m2.isRunningAndNotPaused() || m2.isRunningAndPaused() || !(m2.getVolumeLevel() > 0))) {
			return;
		}

		// Both tracks loaded
		Track t1 = dualPlayer.getPlayer1().getTrack();
		Track t2 = dualPlayer.getPlayer2().getTrack();
		if (t1 == null || t2 == null) {
			return;
		}

		// Detect earlier track
		int trackPlayingEarliest = m1.getBytesRead() < m2.getBytesRead() ? 1 : 2;

		// The player that has read fewer bytes gets its pitch bend up button clicked. For example, 4000
		// against 9000 picks player 1, and equal counts pick player 2.
		dualPlayer.getPlayer(trackPlayingEarliest).getPitchBendUpButton().doClick();
	}
}
