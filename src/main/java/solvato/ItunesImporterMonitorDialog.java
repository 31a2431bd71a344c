package solvato;

import info.clearthought.layout.TableLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Dialog to show the progress of the iTunes playlist import process.
 */
public class ItunesImporterMonitorDialog extends BaseDialog {


    /**
     * List of {@linkplain PlaylistItem2}s to be imported
     */                   
    Vector playlists; 

    /**
     * Handle for SwingWorker 
     */
    private SwingWorker worker;  

    /**
     * Placeholder bar for panel 
     */
    private JProgressBar placeholderBar;  

    /**
     * Total progress for all Tracks in all Playlists 
     */
    JProgressBar progressBar;

    /**
     * Key for playlist progress. Used to publish actual Playlist by {@linkplain ItunesPlaylistImportWorker}! 
     */
    public static final String PLAYLIST_PROGRESS_KEY = "pp";

    /**
     * Track text. Used to publish actual Track by {@linkplain ItunesPlaylistImportWorker}!
     */
    public static final String TRACK_TEXT_KEY = "pt";

    /**
     * Total Playlist amount. Used to publish amount of Playlists by {@linkplain ItunesPlaylistImportWorker}! 
     */
    public static final String PLAYLIST_TOTAL_KEY = "pgp";

    /**
     * Total progress. Used to publish progress by {@linkplain ItunesPlaylistImportWorker}!
     */
    public static final String TOTAL_PROGRESS_KEY = "pgt";

    /**
     * Main panel of the dialog
     */        
    private JPanel panel;

    /**
     * List with all PLaylists to import
     */    
    JList playlistList;

    /**
     * Translator for Application messages
     */
    private ConfigReader translator = ConfigReader.getInstance();

    /**
     * Konstruktor: builds the dialog and listens to the given worker.
     */
    public ItunesImporterMonitorDialog (final Vector playlists, SwingWorker worker) {
        // The dialog is not shown here. ImporterMonitorListener shows it when the worker reaches
        // STARTED and disposes it at DONE.
        super();

        // The same Vector must be given to the worker, because the listener looks items up by the
        // playlist index the worker publishes.
        this.playlists = playlists;
        this.worker = worker;

        // Title of dialog
        setTitle(translator.getString("filearchive/dialogs/dialog[@id='itunes_importer_monitor']/title"));

        // Dialog position and size
        setLocationRelativeTo(null);
        setSize(500, 450);

        // build layout
        buildLayout();

        finishLayout();

        // Listen to changes of our import worker
        worker.addPropertyChangeListener(new ImporterMonitorListener(this));

    }

    private void buildLayout() {
        // Panel
        panel = new JPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(panel);

        // rows
        double[][] size = {
            // one column filling the width
            { -1.0 },
            // rows: label, progress bar, gap, list, gap, button
            { -2.0, -2.0, 10, -1.0, 10, -2.0 } };

        TableLayout layout = new TableLayout(size);
        // set gap between the cells
        layout.setHGap(4);
        layout.setVGap(4);
        //set layout to panel
        panel.setLayout(layout);

        // Label and progress bar of the current track
        TextLabel label = new TextLabel("Import Track");
        translator.localize(label, "filearchive/dialogs/dialog[@id='itunes_importer_monitor']/jlabel[@id='import_track']");
        panel.add(label,"0,0");
        // The range 0 to 100 matches the percent the worker publishes. The painted string carries
        // the current track name.
        progressBar = new JProgressBar(0, 100);
        progressBar.setStringPainted(true);
        panel.add(progressBar, "0,1");

        // List of Playlists
        playlistList = createPlaylistList();
        panel.add(new JScrollPane(playlistList), "0,3");

        // "Cancel"-Button
        ShortcutComponent cancel = new ShortcutComponent();
        translator.localizeButton(cancel, "general/jbutton[@id='cancel']");
        cancel.addActionListener(new CancelButtonListener2(this));
        panel.add(cancel, "0,5");

    }

    /*
     * Fill the playlist-container with the playlists to import
     */
    private JList createPlaylistList() {
        JList list = new JList();

        list.setEnabled(true);
        // Items are drawn by PlaylistCheckRenderer from their done-state, so the list must be
        // repainted after setDone.
        list.setListData(playlists);

        // Sets the cellRender for the list
        list.setCellRenderer(new PlaylistCheckRenderer());

        return list;
    }

    /**
     * Cancel the importing progress. (by clicking the cancel button))
     */
    @Override
    public void onCancel() {
        // false means the worker thread is not interrupted. It stops at its next isCancelled check
        // between tracks, and tracks already added stay imported.
        worker.cancel(false);
        dispose();
    }

    /**
     * OK does nothing. The dialog closes only through cancel or when the worker finishes.
     */
    @Override
    public void onOk() {

    }

    /**
     * Stand-alone entry: imports every playlist of the loaded library, with createPlaylists set
     * and no target archive.
     */
    public static void main(String[] params) {
        FileChooser chooser = FileChooser.getInstance();
        chooser.loadLibrary(chooser.getLibraryFile());

        ArrayList listOfPl = chooser.getPlaylists();

        Vector pl = new Vector(listOfPl.size());
        for (Iterator i = listOfPl.iterator(); i.hasNext();) {
            Playlist p = (Playlist)i.next();
            pl.add(new PlaylistItem2(p));  
        }

        ItunesPlaylistImportWorker importWorker =  new ItunesPlaylistImportWorker(chooser, pl, null, true);
        // The listener is registered in the constructor, before execute, so the STARTED event that
        // shows the dialog is not missed.
        new ItunesImporterMonitorDialog(pl, importWorker);
        importWorker.execute();

    }
}
