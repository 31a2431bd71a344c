/*
 * A singleton popup menu for the file archive, built from translated config. Some items are hidden
 * or disabled depending on the app version and a feature flag, shortcut text is added to labels,
 * and the invoking check box is unchecked when the menu hides. actionPerformed hides the menu and
 * dispatches on the item name to the host archive panel.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.JMenuItem;

public class TrackPopupMenu2 extends ContextPopupMenu implements ActionListener {
	public static TrackPopupMenu2 instance;
	private FileArchiveTree toolbar;
	private FilearchivePanel host;
	private Logger logger = Logger.getLogger(this.getClass().getName());
	public final static String CALC_BPM_NAME = "calc_bpm";
	public final static String EDIT_NAME = "edit";
	public final static String ANALYZE_NAME = "analyze";
	public final static String READ_ID3TAGS_NAME = "read_id3tags";

	public final static String IMPORT_BPM_FA_NAME = "import_bpm_fa";
	public final static String IMPORT_UM_FA_NAME = "import_um_fa";
	public final static String IMPORT_UM_FA_BACKUP_NAME = "import_um_fa_backup";
	public final static String EXPORT_UM_FA_NAME = "export_um_fa";
	public final static String SYNC_FA_NAME = "sync_fa";

	public final static String RESET_HITS_NAME = "reset_hits";
	public final static String EXPORT_UM_FA_CSV_NAME = "export_um_fa_csv";
	public final static String IMPORT_FROM_IPOD_NAME = "import_from_ipod";
	public final static String IMPORT_ITUNES_NAME = "import_itunes";
	public final static String SEARCH_IN_YOUTUBE_NAME = "search_in_youtube";
	public final static String SEARCH_NAME = "search";

	public final static String STATISTICS_NAME = "statistics";

	/**
	 * Not synchronized. The host is used only on the first call, and later callers get the menu
	 * bound to that first host.
	 */
	public static TrackPopupMenu2 getInstance(FilearchivePanel host) {
		if (TrackPopupMenu2.instance == null) {
			TrackPopupMenu2.instance = new TrackPopupMenu2(host);
		}
		return TrackPopupMenu2.instance;
	}

	private TrackPopupMenu2(FilearchivePanel filearchive) {
		host = filearchive;
		this.toolbar = host.getGroupTree();
		buildMenu();
	}

	private void buildMenu() {
		Translator.getInstance().translate("toolswitchpanel/popupmenu", this, this);
		JMenuItem importFromIPod = Translator.getInstance().findItem(this, IMPORT_FROM_IPOD_NAME);
		// The iPod import item is visible only when compareVersions reports the app version as not
		// below 4.0.0.
		if (LicenceStore.compareVersions(SystemPreferences.getInstance().getAppVersion(), "4.0.0") >= 0) {
			importFromIPod.setVisible(true);
		} else {
			importFromIPod.setVisible(false);
		}

		JMenuItem searchInYoutube = Translator.getInstance().findItem(this, SEARCH_IN_YOUTUBE_NAME);
		// The same version rule controls the search item.
		if (LicenceStore.compareVersions(SystemPreferences.getInstance().getAppVersion(), "4.0.0") >= 0) {
			searchInYoutube.setVisible(true);
		} else {
			searchInYoutube.setVisible(false);
		}

		// When feature flag 3 is off, the normalize item is disabled and gets a product suffix.
		// The null check covers a config that has no such item.
		if (!FeatureFlags.isEnabled(3)) {
			setItemEnabled("normalize_fa", false);

			JMenuItem normalizeItem = Translator.getMenuInstance().findItem(this, "normalize_fa");
			if (normalizeItem != null) {
				normalizeItem.setText(normalizeItem.getText() + " ("
						+ "SoundDeck Professional"
						+ ")");
			}
		}

		addPopupMenuListener(new InvokerUncheckListener(this));
		for (Component c : this.getComponents()) {
			if (c instanceof JMenuItem) {
				JMenuItem mi = (JMenuItem) c;
				// Labels that already contain '(' are skipped, so the suffixed normalize item gets
				// no shortcut. A null or empty shortcut leaves the label unchanged.
				if (mi.getText().indexOf('(') < 0) {
					String shortCut = KeyMappingManager.getInstance().getShortcutText(mi.getName());
					if (shortCut != null && shortCut.length() > 0) {
						mi.setText(mi.getText().concat(" (".concat(shortCut).concat(")")));
					}
				}
			}
		}

	}

	public void actionPerformed(ActionEvent event) {
		Component c = (Component) event.getSource();
		String name = c.getName();
		setVisible(false);

		// This is a separate if, not part of the chain below. After it runs, the chain matches
		// nothing else and the method ends.
		if (name.equals(IMPORT_UM_FA_NAME)) {
			host.showSomething();
		}

		// The branches up to the "export_itunes" branch return early. That branch itself does
		// nothing. The later branches fall through to the end of the method.
		if (name.equals(IMPORT_UM_FA_BACKUP_NAME)) {
			host.showSearchDialog();
			return;
		} else if (name.equals(IMPORT_ITUNES_NAME)) {
			host.loadGroupFromFile(true);
			return;
		} else if (name.equals(IMPORT_BPM_FA_NAME)) {
			host.showBpmStudio();
			return;
		} else if (name.equals(EXPORT_UM_FA_NAME)) {
			host.openFileSelection();
			return;
		} else if (name.equals(EXPORT_UM_FA_CSV_NAME)) {
			host.exportFilearchiveToCsv();
			return;
		} else if (name.equals("export_itunes")) {
			return;
		} else if (name.equals("clear")) {
			host.resetFilearchive();
		} else if (name.equals(SEARCH_NAME)) {
			host.showSearchPanel();
		} else if (name.equals("check_consistency")) {
			host.resetGroupStore();
		} else if (RESET_HITS_NAME.equals(name)) {
			host.resetHits();
		} else if (STATISTICS_NAME.equals(name)) {
			host.showArchiveDialog();
		} else if (ANALYZE_NAME.equals(name)) {
			host.analyzeAllFiles();
		} else if (CALC_BPM_NAME.equals(name)) {
			host.precacheAll();
		} else if (READ_ID3TAGS_NAME.equals(name)) {
			host.reloadAllId3Tags();
		} else if ("undock".equals(name)) {
			// Moves the file archive out of the main content panel into its undocked state.
			MainWindow.getInstance().getContentPanel().setFileArchiveUndocked((true));
		} else if (SYNC_FA_NAME.equals(name)) {
			host.addGroupToTree();
		}
	}

	public void setItemEnabled(String command, boolean enabled) {
		// Enables or disables an item by name through the menu translator.
		Translator.getMenuInstance().applyItemState(this, command, enabled);
	}

}
