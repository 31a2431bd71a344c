/*
 * Creates the application's widget panels once, keeps them in a list sorted by name and hands them
 * out to choosers and bulk operations. getInstance builds the single registry on its first call.
 * The constructor runs createPanels, which decides from preferences, edition flags, a feature flag
 * and the app version which panels exist and which enter the list. getPanelsFor gives each chooser
 * key its own filtered copy of that list, while applyChanges, reloadPanels, refreshOtherPanels and
 * updateTreeUi walk the shared list directly. addPanel and removePanel change the same list later,
 * and the typed getters return single panels whether or not those panels are listed.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * The PanelRegistry contains all WidgetPanel objects.
 */
public class PanelRegistry {
	public static PanelRegistry instance;
	private Vector components;
	private SystemPreferences preferences = SystemPreferences.getInstance();
	private ClockWidget libraryPanel;
	private ArtistCoverPanel playlistPanel;
	private VideoPreviewPanel veMixerPanel;
	private UserPicPanel effectsPanel;
	private SamplePlayerPanel masterPanel;

	private MidiPrefsPanel optionalPanel;
	private FadingWidget mainPanel;

	private VideoMixWidget veSidePanel;
	private InfoWidget sidePanel;
	private WidgetPanel selectedPanel;
	/**
	 * sourcePanel is created but never placed in components, so only getSourcePanel reaches it;
	 * the list-wide loops and getPanelsFor skip it.
	 */
	private EmptyWidget sourcePanel;
	private CoverWidget recordPanel;
	private FileArchivePanel2 waitlistPanel;
	private PlaylistsPanel monitorPanel;
	private WaitListPanel fileArchivePanel;
	private WishListPanel faRightPanel;
	private NotesWidget stagePanel;
	private UserPanel transitionPanel;
	private EffectsPanel legacyPanel;
	private HotCueWidget extraPanel;
	private SpecialEffectsPanel settingsPanel;
	private TurntablePanel auxPanel;

	/**
	 * Get the singleton instance of this class
	 * @return the static instance
	 */
	public synchronized static PanelRegistry getInstance() {
		// The method is synchronized, so two first calls cannot each build a registry and its
		// panels.
		if (PanelRegistry.instance == null) {
			PanelRegistry.instance = new PanelRegistry();
		}

		return PanelRegistry.instance;
	}

	private PanelRegistry() {
		createPanels();
	}

	private void createPanels() {
		// The VE panels exist only when preferences report VE; otherwise their fields and getters
		// stay null.
		if (preferences.isVE()) {
			veMixerPanel = new VideoPreviewPanel();
			veSidePanel = new VideoMixWidget();
		}
		libraryPanel = new ClockWidget();
		playlistPanel = new ArtistCoverPanel();
		effectsPanel = new UserPicPanel();
		transitionPanel = new UserPanel();

		masterPanel = new SamplePlayerPanel(1);
		optionalPanel = new MidiPrefsPanel();

		mainPanel = new FadingWidget();
		sidePanel = new InfoWidget();
		sourcePanel = new EmptyWidget();
		recordPanel = new CoverWidget();
		waitlistPanel = new FileArchivePanel2();
		monitorPanel = new PlaylistsPanel();
		fileArchivePanel = new WaitListPanel();
		faRightPanel = new WishListPanel();
		stagePanel = new NotesWidget();
		extraPanel = new HotCueWidget();

		settingsPanel = new SpecialEffectsPanel();

		// legacyPanel is created only when LicenceStore.compareVersions returns zero or more for
		// the app version against 4.0.0, and the same test guards adding it below, so it joins the
		// list only when it was created.
		if (LicenceStore.compareVersions(SystemPreferences.getInstance().getAppVersion(), "4.0.0") >= 0) {
			legacyPanel = new EffectsPanel();
		}

		// lists all available components
		components = new Vector();
		components.add(this.mainPanel);
		// The condition is the negation of professional-and-VE, so masterPanel is listed in every
		// other edition; it is still created and returned by getMasterPanel either way.
		if (!FeatureFlags.isProfessionalEdition() || !FeatureFlags.isVeEdition()) {
			components.add(this.masterPanel);
		}
		components.add(this.libraryPanel);
		components.add(this.playlistPanel);
		components.add(this.effectsPanel);
		components.add(this.sidePanel);
		components.add(this.recordPanel);
		components.add(this.waitlistPanel);
		components.add(this.monitorPanel);
		components.add(this.fileArchivePanel);
		components.add(this.faRightPanel);
		components.add(this.stagePanel);
		components.add(this.extraPanel);
		components.add(this.transitionPanel);
		// The optional panel is always created but is listed only while feature 4 is enabled.
		if (FeatureFlags.isFeatureEnabled(4)) {
			components.add(this.optionalPanel);
		}
		components.add(this.settingsPanel);

		if (LicenceStore.compareVersions(SystemPreferences.getInstance().getAppVersion(), "4.0.0") >= 0) {
			components.add(legacyPanel);
		}
		if (preferences.isVE()) {
			components.add(this.veMixerPanel);
			components.add(this.veSidePanel);
		}
		// sorts by name
		Collections.sort(components, new ComponentNameComparator(this));
	}

	public ClockWidget getLibraryPanel() {
		return this.libraryPanel;
	}

	public ArtistCoverPanel getPlaylistPanel() {
		return this.playlistPanel;
	}

	public UserPicPanel getEffectsPanel() {
		return this.effectsPanel;
	}

	public SamplePlayerPanel getMasterPanel() {
		return this.masterPanel;
	}

	/**
	 * The waitlist widget: its callers reload its view and read its playlist table. The fading
	 * widget stays registered in the list under mainPanel.
	 */
	public WaitListPanel getMainPanel() {
		return this.fileArchivePanel;
	}

	public MidiPrefsPanel getOptionalPanel() {
		return this.optionalPanel;
	}

	public VideoPreviewPanel getVeMixerPanel() {
		return this.veMixerPanel;
	}

	public VideoMixWidget getVeSidePanel() {
		return this.veSidePanel;
	}

	public WidgetPanel getSelectedPanel() {
		return this.selectedPanel;
	}

	public EmptyWidget getSourcePanel() {
		return this.sourcePanel;
	}

	public CoverWidget getRecordPanel() {
		return this.recordPanel;
	}

	public SpecialEffectsPanel getSettingsPanel() {
		return this.settingsPanel;
	}

	public FileArchivePanel2 getWaitlistPanel() {
		return this.waitlistPanel;
	}

	public PlaylistsPanel getMonitorPanel() {
		return this.monitorPanel;
	}

	public WaitListPanel getFileArchivePanel() {
		return this.fileArchivePanel;
	}

	public WishListPanel getFaRightPanel() {
		return this.faRightPanel;
	}

	/**
	 * Add an additional panel
	 * @param x the additional panel
	 */
	public void addPanel(final WidgetPanel x) {
		// The constructor already fills the list; new panels go at the end without re-sorting, so
		// later copies are no longer fully in name order.
		if (this.components == null) {
			this.components = new Vector();
		}
		this.components.add(x);
	}

	/**
	 * Remove a panel
	 * @param x the panel to remove
	 */
	public void removePanel(final WidgetPanel x) {
		// Vector.remove drops only the first equal entry; absent or null panels leave the list
		// unchanged.
		if (this.components != null && x != null && this.components.contains(x)) {
			this.components.remove(x);
		}
	}

	/**
	 * Get all panels for a key
	 * @param key the key
	 * @return the vector containing all panels
	 */
	public Vector getPanelsFor(final String key) {
		// The three wc_mc keys get every listed panel except waitlistPanel, monitorPanel,
		// fileArchivePanel and faRightPanel; with only the fourteen unconditionally listed panels,
		// such a key yields ten.
		if (key.equals("wc_mc_1") || key.equals("wc_mc_2") || key.equals("wc_mc_3")) {
			// Each call builds a new vector, so a caller may change its copy without touching the
			// registry's list.
			final Vector result = new Vector();
			for (final Iterator iterator = this.components.iterator(); iterator.hasNext();) {
				final WidgetPanel panel = (WidgetPanel)iterator.next();
				result.add(panel);
			}
			result.remove(this.waitlistPanel);
			result.remove(this.monitorPanel);
			result.remove(this.fileArchivePanel);
			result.remove(this.faRightPanel);
			return result;
		} else if (key.equals("wc_fa_left_1")) {
			final Vector result = new Vector();
			for (final Iterator iterator = this.components.iterator(); iterator.hasNext();) {
				final WidgetPanel panel = (WidgetPanel)iterator.next();
				result.add(panel);
			}
			// Both left keys drop only fileArchivePanel and faRightPanel and keep waitlistPanel
			// and monitorPanel.
			result.remove(this.fileArchivePanel);
			result.remove(this.faRightPanel);
			return result;
		} else if (key.equals("wc_fa_left_2")) {
			final Vector result = new Vector();
			for (final Iterator iterator = this.components.iterator(); iterator.hasNext();) {
				final WidgetPanel panel = (WidgetPanel)iterator.next();
				result.add(panel);
			}
			result.remove(this.fileArchivePanel);
			result.remove(this.faRightPanel);
			return result;
		} else if (key.equals("wc_fa_right_1")) {
			final Vector result = new Vector();
			for (final Iterator iterator = this.components.iterator(); iterator.hasNext();) {
				final WidgetPanel panel = (WidgetPanel)iterator.next();
				result.add(panel);
			}
			// The right keys and wc_mixer_right keep every panel, dropping fileArchivePanel only
			// while waitlist mode is off.
			if (!SystemPreferences.getInstance().isWaitlistMode()) {
				result.remove(this.fileArchivePanel);
			}
			return result;
		} else if (key.equals("wc_fa_right_2")) {
			final Vector result = new Vector();
			for (final Iterator iterator = this.components.iterator(); iterator.hasNext();) {
				final WidgetPanel panel = (WidgetPanel)iterator.next();
				result.add(panel);
			}
			if (!SystemPreferences.getInstance().isWaitlistMode()) {
				result.remove(this.fileArchivePanel);
			}
			return result;
		} else if (key.equals("wc_mixer_right")) {
			final Vector result = new Vector();
			for (final Iterator iterator = this.components.iterator(); iterator.hasNext();) {
				final WidgetPanel panel = (WidgetPanel)iterator.next();
				result.add(panel);
			}
			if (!SystemPreferences.getInstance().isWaitlistMode()) {
				result.remove(this.fileArchivePanel);
			}
			return result;
		}

		// Unknown keys return null rather than an empty vector, so callers must check before use.
		return null;
	}

	public void applyChanges() {
		for (final Iterator iterator = this.components.iterator(); iterator.hasNext();) {
			final WidgetPanel x = (WidgetPanel)iterator.next();
			if (x != null) {
				// Every listed panel refreshes before video rendering is switched on, and
				// rendering is switched on only when preferences report VE.
				x.refresh();
			}
		}
		if (preferences.isVE()) {
			VideoOutputController.getInstance().setRenderingActive(true);
		}

	}

	public WidgetPanel findPanelByName(final String key) {
		for (final Iterator iterator = this.components.iterator(); iterator.hasNext();) {
			final WidgetPanel x = (WidgetPanel)iterator.next();
			// Matches on getKey, not on the component name used for sorting; the first match in
			// list order wins, and null means no match.
			if (x != null && x.getKey().equals(key)) {
				return x;
			}
		}
		return null;
	}

	/**
	 * Reload all panels
	 */
	public void reloadPanels() {
		for (final Iterator iterator = this.components.iterator(); iterator.hasNext();) {
			final WidgetPanel x = (WidgetPanel)iterator.next();
			if (x != null) {
				x.load();
			}
		}
	}

	/**
	 * Save all panels except the file archive panel
	 */
	public void refreshOtherPanels() {
		for (final Iterator iterator = this.components.iterator(); iterator.hasNext();) {
			final WidgetPanel x = (WidgetPanel)iterator.next();
			// fileArchivePanel is found by equals and left unsaved, while every other listed panel
			// gets save().
			if (x != null && !x.equals(this.fileArchivePanel)) {
				x.save();
			}
		}
	}

	/**
	 * Update the UI for all panels which are currently not visible
	 */
	public void updateTreeUi() {
		for (final Iterator iterator = this.components.iterator(); iterator.hasNext();) {
			final WidgetPanel x = (WidgetPanel)iterator.next();
			// Panels on screen are skipped by updateComponentTreeUI; fileArchivePanel also gets
			// updateUI whether it is showing or not.
			if (x != null && !x.isShowing()) {
				SwingUtilities.updateComponentTreeUI(x);
			}
			// getInstance returns this same registry, so this compares against
			// this.fileArchivePanel.
			if (x != null && x.equals(PanelRegistry.getInstance().getFileArchivePanel())) {
				x.updateUI();
			}
		}
	}

}
