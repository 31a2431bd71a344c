/*
 * Popup menu for the BPM readout of an LCD screen panel. It builds its items from the translated
 * menu config and routes each click by the firing component's name: range switches, halving or
 * doubling the beat grid, beat-tracking recalculation, saving the shown BPM, or opening a tap
 * dialog. The BPM range lives in SystemPreferences, which both the generated range check items and
 * the fixed limited/full items read and write. Saving, whether from the menu or from the tap
 * dialog's callback, goes through applyBpm.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.plaf.ProgressBarUI;

public class BpmPopupMenu extends JPopupMenu implements ActionListener {

	private LcdScreenPanel owner;
	public static final String LIMITED_RANGE = "limited_range";
	public static final String FULL_RANGE = "full_range";
	public static final String ADJUST_DOUBLE = "adjust_bpm_double";
	public static final String ADJUST_HALF = "adjust_bpm_half";
	public static final String RECALCULATE = "recalculate_bpm";
	public static final String TAPPER = "bpm_tapper";
	public static final String SAVE = "save_bpm";

	public BpmPopupMenu(LcdScreenPanel owner) {
		this.owner = owner;
		buildMenu();
		this.addPopupMenuListener(new BpmPopupMenuListener(this));
	}

	public void actionPerformed(ActionEvent arg0) {
		// Commands are told apart by the source component's name, not the action command, so each
		// item's name must be one of the constants above.
		final String commandName = ((java.awt.Component) arg0.getSource()).getName();
		final SoundPlayer model = owner.getPlayer();
		// Range, adjust and recalculate commands need a player. The save and tapper branches do
		// not check it.
		if (commandName.equals(LIMITED_RANGE) && model != null) {
			SystemPreferences.getInstance().setBPMRange(BpmRange.BPM_STANDARD);
			updateRangeChecks();
		} else if (commandName.equals(FULL_RANGE) && model != null) {
			SystemPreferences.getInstance().setBPMRange(BpmRange.BPM_FULL_RANGE);
			updateRangeChecks();
		} else if (commandName.equals(SAVE)) {
			saveBpm();
		} else if ((commandName.equals(ADJUST_DOUBLE) || commandName.equals(ADJUST_HALF)) && model != null) {
			// The waveform panel comes from the singleton, and the channel is picked by the owning
			// player's index.
			final WaveformPanel2 panel = WaveformPanel.getInstance().getWaveformView().getWaveform();
			// Halves for ADJUST_HALF, otherwise doubles. The panel repaints only when shiftBeats
			// returns true.
			if (panel.getChannel(owner.getPlayer().getIndex()).shiftBeats(commandName.equals(ADJUST_HALF) ? 0.5 : 2.0)) {
				panel.repaint();
			}
		} else if (commandName.equals(RECALCULATE) && model != null) {
			final ProgressBarUI waveformUI = owner.getPlayer().getWaveformView().getUI();
			if (waveformUI instanceof WaveformBarUI) {
				((WaveformBarUI)waveformUI).setBeatTracking(true);
			}
		} else if (commandName.equals(TAPPER)) {
			showTapper();
		}
		// The menu hides after every command, including names that match no branch.
		this.setVisible(false);
	}
	
	private void saveBpm() {
		applyBpm(owner.getBpm());
	}
	
	/**
	 * Package-visible so BpmDialogCallback can reach it. It does nothing when no track is loaded,
	 * and it stores the value through NumberUtil.round with 2 as the place count.
	 */
	final void applyBpm(double newBpm) {
		final Track3 track = owner.getTrack();
		if (track != null) {
			track.setBpm(NumberUtil.round(newBpm,2));
			owner.setHighlighted(false);
			// The display is reset from the track's stored value rather than from newBpm, so it
			// shows exactly what was kept.
			owner.setBpm(track.getBpm());
			// After the archive file is updated, the table model is refreshed so the library view
			// shows the new BPM.
			FileArchive.getInstance().updateFile(track);
			FilearchivePanel.getInstance().getFilearchiveModel().updateTrack(track);
		}
	}
	
	private void showTapper() {
		// A new dialog is made on each call; the callback keeps it so it can read the BPM when the
		// dialog runs it.
		final BpmTapDialog dialog = new BpmTapDialog();
		dialog.setCallback(new BpmDialogCallback(this,dialog));
		dialog.setVisible(true);
	}

	private void buildMenu() {
		final ConfigReader reader = Translator.getReader();
		// The menu is passed twice: once as the menu to fill and once as the listener for its
		// items.
		reader.loadPopupMenu("soundplayer/lcd/popupmenu[@id='bpm']", this, this);
		// The adjust_bpm_range item must exist in the config, because rangeMenu is used without a
		// null check.
		final JMenuItem rangeMenu = reader.findMenuItem(this, "adjust_bpm_range");
		final BpmRange r[] = BpmRange.getRanges();
		final BpmRange currentRange = SystemPreferences.getInstance().getBPMRange();
		for (BpmRange element : r) {
			final JCheckBoxMenuItem item = new JCheckBoxMenuItem(element.toString());
			item.addItemListener(new BpmRangeItemListener(this,element));
			rangeMenu.add(item);
			// The listener is attached before the selection is set, so ticking the current range
			// fires BpmRangeItemListener, which writes that same range back to preferences.
			item.setSelected(element.equals(currentRange));
		}
		updateRangeChecks();
	}

	private void updateRangeChecks() {
        // Any range other than BPM_FULL_RANGE counts as limited.
        final boolean fullRange = SystemPreferences.getInstance().getBPMRange() == BpmRange.BPM_FULL_RANGE;
		final JMenuItem limitedMenu = Translator.getReader().findMenuItem(this, LIMITED_RANGE);
		// Either fixed item may be missing from the config; a missing item is skipped.
		if (limitedMenu != null) {
			limitedMenu.setSelected(!fullRange);
		}
		final JMenuItem fullRangeMenu = Translator.getReader().findMenuItem(this, FULL_RANGE);
		if (fullRangeMenu != null) {
			fullRangeMenu.setSelected(fullRange);
		}
	}

    @Override
    protected void firePopupMenuCanceled() {
        super.firePopupMenuCanceled();
    }

    @Override
    protected void firePopupMenuWillBecomeInvisible() {
        super.firePopupMenuWillBecomeInvisible();
    }

    @Override
    protected void firePopupMenuWillBecomeVisible() {
        super.firePopupMenuWillBecomeVisible();
    }
    

}
