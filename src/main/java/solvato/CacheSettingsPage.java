/*
 * Settings page with two views, each built on first use: a support view holding a log-file list,
 * and a misc view with cache, tools and preference buttons. The tab buttons from createHeader
 * switch between them. Each button listener is a small ActionListener class that calls back into a
 * package-private method here. scanCache runs on a CacheScanThread and hands its results to
 * FileCountUpdater and FileCountSizeUpdater on the event dispatch thread, and both of these write
 * to sizeLabel. Clearing the cache deletes the waveform caches and then rescans, so the label
 * follows the change.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;
import com.solvato.waveformcontrol.WaveformCache;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public class CacheSettingsPage extends AbstractSettingsPage implements ActionListener {

    private SystemPreferences prefs;
    private Translator translator2;
    /**
     * Created together with the support view and null before then, which is why unload checks it.
     */
    private SendLogfilesPanel cacheList;
    /**
     * Built once by showSupportPanel and read by SupportPanelAction to set the header; null until
     * the support tab is first clicked.
     */
    PageHeaderPanel supportPanel;
    /**
     * Built once by showMiscPanel and read by MiscPanelAction to set the header.
     */
    PageHeaderPanel miscPanel;
    private TabButton supportButton;
    private TabButton miscButton;
    /**
     * Written on the event dispatch thread by the two updater runnables; it must be assigned
     * before any scan starts because both dereference it.
     */
    TextLabel sizeLabel;
    /**
     * Used by resetPreferences2 to rebuild its pages after the preferences are reset.
     */
    private PreferencesPanel2 owner;
    // Identifiers of the multiple views of this page
    public static final String SUPPORT_ID = "support";
    public static final String MISC_ID = "misc";

    /**
     * Constructs a new page for the given preferences panel.
     */
    public CacheSettingsPage(PreferencesPanel2 owner) {
        this.owner = owner;
        translator2 = Translator.getInstance();
        prefs = SystemPreferences.getInstance();
    }

    public void actionPerformed(ActionEvent e) {
    }

    /**
     * Reports false on every call, after calling releaseResources.
     */
    @Override
    public boolean isLoaded() {
        releaseResources();
        return false;
    }

    public void releaseResources() {
    }

    /**
     * Loading only clears the log list through unload, and only if that list exists yet.
     */
    @Override
    public void load() {
        unload();
    }

    @Override
    public void unload() {
        // cacheList exists only after the support view has been shown once.
        if (cacheList != null) {
            cacheList.clear();
        }
    }

    @Override
    protected RadioButtonPanel createHeader() {
        // The ids SUPPORT_ID and MISC_ID tie each tab to its view; the label texts come from
        // translation keys.
        supportButton = new TabButton(SUPPORT_ID, translator2.translate("setup/extras/jbutton[@id='support']/text"));
        if (!FeatureFlags.isEnabled(4)) {
        }
        supportButton.addActionListener(new SupportPanelAction(this));

        miscButton = new TabButton(MISC_ID, translator2.translate("setup/extras/misc/jbutton[@id='misc']/text"));
        miscButton.addActionListener(new MiscPanelAction(this));

        // The base header panel is created first, then the tabs are appended in the order support,
        // misc.
        RadioButtonPanel buttonPanel = super.createHeader();
        buttonPanel.addItem(supportButton);
        buttonPanel.addItem(miscButton);

        return buttonPanel;
    }

    /**
     * Idempotent: the first call builds the support view and its log list, and later calls return
     * at once, so repeated tab clicks reuse the same panel.
     */
    final void showSupportPanel() {
        if (supportPanel != null) {
            return;
        }

        supportPanel = new PageHeaderPanel(this, this);
        // No insets and a single column that fills and grows, so the log list takes the full
        // width.
        supportPanel.setLayout(new MigLayout("insets 0 0 0 0", "[fill,grow]", "[]"));
        cacheList = new SendLogfilesPanel();
        supportPanel.add(cacheList);

    }

    final void showMiscPanel() {
        if (miscPanel != null) {
            return;
        }

        miscPanel = new PageHeaderPanel(this, this);
        miscPanel.setLayout(new MigLayout("insets 0 0 0 0", "[fill,grow]", "[]"));
        miscPanel.add(buildMiscPanel());
    }

    /**
     * Builds three titled groups (cache, tools, preferences) in one transparent panel. Each button
     * gets fallback text and then has the translation for its key applied.
     */
    private Component buildMiscPanel() {

        // Build the caching panel
        JPanel cachePanel = new JPanel(new MigLayout("insets 0, flowx", "", ""));
        cachePanel.setOpaque(false);
        String title = translator2.translate("setup/extras/misc/border[@id='caching']/text");
        cachePanel.setBorder(TitledBorders.create(title, cachePanel));

        ActionButton clearCacheButton = new ActionButton("Clear Cache");
        translator2.applyTranslation(clearCacheButton, "setup/extras/misc/jbutton[@id='clear_cache']");
        clearCacheButton.addActionListener(new ClearCacheAction(this));
        // sizeLabel is assigned before startCacheScan below, because the runnables that the scan
        // posts write to it.
        sizeLabel = new TextLabel();
        sizeLabel.setForeground(new Color(0x999999));
        sizeLabel.setFont(sizeLabel.getFont().deriveFont(10f));
        cachePanel.add(clearCacheButton);
        cachePanel.add(sizeLabel);
        // The scan runs on its own thread; until its first runnable runs, the label keeps its
        // initial text.
        startCacheScan();

        // Build the tools panel
        JPanel toolsPanel = new JPanel(new MigLayout("ins 0", "", ""));
        toolsPanel.setOpaque(false);
        title = translator2.translate("setup/extras/misc/border[@id='tools']/text");
        toolsPanel.setBorder(TitledBorders.create(title, toolsPanel));

        ActionButton startMusicCheckerButton = new ActionButton("Start MusicChecker");
        translator2.applyTranslation(startMusicCheckerButton, "setup/extras/misc/jbutton[@id='start_musicchecker']");
        startMusicCheckerButton.addActionListener(new StartMusicCheckerAction(this));
        toolsPanel.add(startMusicCheckerButton);

        // Build the preferences panel
        JPanel preferencesPanel = new JPanel(new MigLayout("ins 0", "", ""));
        preferencesPanel.setOpaque(false);
        title = translator2.translate("setup/extras/misc/border[@id='preferences']/text");
        preferencesPanel.setBorder(TitledBorders.create(title, preferencesPanel));

        ActionButton resetPreferencesButton = new ActionButton("Reset Preferences");
        translator2.applyTranslation(resetPreferencesButton, "setup/extras/misc/jbutton[@id='reset_preferences']");
        resetPreferencesButton.addActionListener(new ResetPreferencesAction(this));

        ActionButton showDataDirButton = new ActionButton("Data-Verzeichnis anzeigen");
        translator2.applyTranslation(showDataDirButton, "setup/extras/misc/jbutton[@id='show_data_directory']");
        showDataDirButton.addActionListener(new ShowDataDirectoryAction(this));
        preferencesPanel.add(resetPreferencesButton);
        preferencesPanel.add(showDataDirButton);

        // Build the merged panel
        JXPanel root = new JXPanel();
        root.setOpaque(false);
        // flowy stacks the three groups top to bottom, and each one fills the single growing
        // column.
        root.setLayout(new MigLayout("insets 0, flowy", "[fill,grow]", "[]"));
        root.add(cachePanel, "grow");
        root.add(toolsPanel, "grow");
        root.add(preferencesPanel, "grow");
        return root;
    }

    /**
     * Starts a DataDirectoryTask, which passes the application data directory to
     * FileSystemUtils.revealInFolder on its own thread.
     */
    final void clearAppData() {
        Thread updateThread = new DataDirectoryTask(this);
        updateThread.start();
    }

    /**
     * The preferences are reset first, and only then does the owner rebuild its pages, so the
     * rebuild comes after the reset.
     */
    final void resetPreferences2() {
        SystemPreferences.getInstance().resetPreferences();

        owner.resetPages();
    }

    /**
     * Each call opens a new MusicCheckerFrame parented to the currently active frame.
     */
    final void openMusicChecker() {
        new MusicCheckerFrame(GuiUtils.getActiveFrame()).setVisible(true);
    }

    /**
     * Calls WaveformCache.deleteAllCaches and then starts a fresh scan, so the label reflects what
     * is left.
     */
    final void clearCache() {
        WaveformCache.deleteAllCaches();
        startCacheScan();
    }

    private void startCacheScan() {
        Thread scanThread = new CacheScanThread(this);
        scanThread.start();
    }

    /**
     * Runs on a CacheScanThread and reports twice: first the file count, then the count with the
     * total size, so the count shows before the sizes are summed. For example, three files of 100,
     * 200 and 300 bytes give "(3 Files)" and then "(3 Files, …)" with 600 bytes formatted by
     * FileExtensions.format. If the directory does not exist, nothing is posted and the label
     * keeps its old text.
     */
    final void scanCache() {
        int fileCount = 0;
        long cacheSize = 0;
        ArrayList fileList = null;
        File cacheDir = SystemPreferences.getInstance().sp_getWaveformCacheDirectory();
        if (cacheDir.exists()) {
            // Collect all cache files and their size
            FileOnlyFilter filter = new FileOnlyFilter(this);

            // if there is an error, just don't bother with the report
            try {
                // Only entries that pass FileOnlyFilter, which means regular files, are listed;
                // directory entries themselves are neither counted nor sized.
                fileList = FileCopier.listFiles(cacheDir, filter, false);
            } catch (Exception ex) {
                // A listing failure is only logged; fileList stays null, and the count reported is
                // 0.
                logger.log(Level.WARNING, "", ex);
            }

            final int _fileCount = fileList != null ? fileList.size() : 0;
            // Update the GUI widgets in the EDT
            Runnable runnable = new FileCountUpdater(this, _fileCount);
            // The runnable runs inline when this is already the event dispatch thread and is
            // otherwise queued with invokeLater, because Swing widgets must be changed on that
            // thread.
            if (SwingUtilities.isEventDispatchThread()) {
                runnable.run();
            } else {
                SwingUtilities.invokeLater(runnable);
            }

            // Sum up the file sizes
            for (File file : (ArrayList<File>) fileList) {
                // File.length returns 0 for a file that no longer exists, so a file deleted during
                // the scan adds nothing.
                cacheSize += file.length();
            }

            // Update the GUI widgets in the EDT
            runnable = new FileCountSizeUpdater(this, _fileCount, cacheSize);
            if (SwingUtilities.isEventDispatchThread()) {
                runnable.run();
            } else {
                SwingUtilities.invokeLater(runnable);
            }
        }
    }

    @Override
    protected void buildLayout() {
        // supportButton comes from createHeader; clicking it makes the support view the one shown
        // first.
        super.buildLayout();
        supportButton.doClick();
    }

    @Override
    public void refresh() {
    }
}
