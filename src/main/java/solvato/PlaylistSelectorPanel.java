/*
 * Panel offering two mutually exclusive playlist knobs, laid out in a single TableLayout column
 * above a second panel. Both knobs sit in one ButtonGroup, so selecting one clears the other. The
 * focus fields point at the same two widgets, which makes selectFocusOne and selectFocusTwo equal
 * to selecting playlist 1 or 2.
 */
package solvato;

import info.clearthought.layout.TableLayout;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class PlaylistSelectorPanel extends PanelBase {
	private AppContext3 config = AppContext3.getInstance();
	private KnobWidget playlistOneButton;
	private KnobWidget playlistTwoButton;
	private KnobWidget focusOneButton;
	private KnobWidget focusTwoButton;

	public PlaylistSelectorPanel() {
		buildLayout();
	}

	private void buildLayout() {
		this.setOpaque(false);
		// In TableLayout -1.0 means fill and -2.0 preferred size: one filling column over rows of
		// preferred height, a 2-pixel gap, and preferred height again.
		double[][] ds = { { -1.0 }, { -2.0, 2.0, -2.0 } };
		this.setLayout(new TableLayout(ds));

		this.add(createPlaylistPanel(), "0,0");
		this.add(createEqPanel(), "0,2");
	}

	public JPanel createPlaylistPanel() {
		JPanel panel = new BlackBackgroundPanel(this);

		// Replaces the black set by BlackBackgroundPanel.updateUI, which the JPanel constructor
		// already ran; a later updateUI call would bring black back.
		panel.setBackground(ThemeManager.colorTableHeaderBg);
		panel.setOpaque(true);

		double[][] ds = { { -1.0, -1.0 }, { -2.0 } };

		panel.setLayout(new TableLayout(ds));

		String title = config
				.getValue(
						"middleconsole/midipanel/device[@id='hercules']/jlabel[@id='playlist_focus']/label")
				.toUpperCase();
		panel.setBorder(new AntialiasedTitledBorder(BorderFactory
				.createEtchedBorder(), title, 2, 2,
				ThemeManager.getInstance().fontTinyBold, ThemeManager.colorHeadlineFg));

		ButtonGroup group = new ButtonGroup();

		playlistOneButton = new KnobWidget("Playlist 1".toUpperCase());
		playlistOneButton.setSelected(true);

		playlistTwoButton = new KnobWidget("Playlist 2".toUpperCase());
		focusOneButton = playlistOneButton;
		focusTwoButton = playlistTwoButton;
		group.add(playlistOneButton);
		group.add(playlistTwoButton);

		panel.add(playlistOneButton, "0,0");
		panel.add(playlistTwoButton, "1,0");

		return panel;
	}

	/**
	 * Any value other than 1 or 2 leaves the selection unchanged.
	 */
	public void selectPlaylist(int playlist) {
		if (playlist == 1)
			playlistOneButton.setSelected(true);
		else if (playlist == 2)
			playlistTwoButton.setSelected(true);

	}

	public void selectFocusOne() {
		focusOneButton.setSelected(true);
	}

	public void selectFocusTwo() {
		focusTwoButton.setSelected(true);
	}
}
