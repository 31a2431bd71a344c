/*
 * Dialog that imports tracks from an audio CD. The user picks a drive, the disc's tracks and
 * details are shown in a table and labels, a background tag lookup can fill in titles, and the
 * chosen tracks go either to a playlist or to an archive group. The package-level fields
 * (preferences, drive list, drive chooser, current disc and selected drive) are shared with the
 * listener and worker classes, which call back into loadCurrentCd, readCddb, addTracks,
 * refreshTracks and updateInfoFields. Each time the dialog is shown, the last used drive is
 * selected again, and that loads its disc.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingworker.SwingWorker;

public class OpenCdDialog extends JDialog {

    private JPanel mainPanel;

    SystemPreferences preferences = SystemPreferences.getInstance();

    /**
     * The drive chooser's model reads this vector directly; refreshDrives replaces it.
     */
    Vector cdDrives;

    ChooserFilter driveCombo;

    /**
     * Stays null until a drive's disc has loaded; the track model shows no rows while it is null.
     */
    CdDiscInfo currentCd;

    CdDrive selectedDrive;

    private CdTrackTable trackTable;

    private InfoLabel artistField;

    private InfoLabel titleField;

    private InfoLabel lengthField;

    private InfoLabel yearField;

    private InfoLabel genreField;

    private PlayListTable playlist;

    private Translator messages = Translator.getInstance();

    /**
     * @param playlist evtl. null: Wenn nicht null, werden die Tracks der Playlist
     *      hinzugefuegt, sonst einer Gruppe im Archiv.
     */
    public OpenCdDialog(PlayListTable playlist) {
        super(MainWindow.getInstance());

        this.playlist = playlist;

        mainPanel = new JPanel();
        setTitle(messages.getMessage("general/dialogs/opencd/txt[@id='frame_title']"));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setBounds(50, 50, 500, 400);

        // Extract the details of each of the CD drives available on the system.
        cdDrives = ModelManager.getInstance().getCdDrives();
        System.out.println("cdDrives = " + cdDrives);
        for (Iterator it = cdDrives.iterator(); it
                .hasNext();) {
            CdDrive drive = (CdDrive) it.next();
            System.out.println("drive = " + drive);
            System.out.println("getDeviceName = " + drive.getDeviceName());
            System.out.println("getDriveName = " + drive.getDriveName());
        }

        // This creates the drive chooser and track table, which the listeners and later calls use.
        layoutComponents();

        setLocationRelativeTo(MainWindow.getInstance());

        getContentPane().add(mainPanel);
        pack();

    }

    public CdDiscInfo getCurrentCd() {
        return currentCd;
    }

    private JPanel createButtonPanel() {
        JPanel panel = new JPanel();
        String text;

        text = messages.getMessage("general/dialogs/opencd/button[@id='refresh']/label");
        Button button = new Button(text);

        ActionListener listener;
        listener = new RefreshCdListener(this);
        button.addActionListener(listener);
        panel.add(button);

        text = messages.getMessage("general/dialogs/opencd/button[@id='cddb']/label");
        button = new Button(text);

        listener = new CddbButtonListener(this);
        button.addActionListener(listener);
        panel.add(button);

        text = messages.getMessage("general/dialogs/opencd/button[@id='add_tracks']/label");
        button = new Button(text);

        listener = new AddTracksListener(this);
        button.addActionListener(listener);

        panel.add(button);

        button = new Button();
        // The cancel button takes its label and look from the shared configuration entry instead
        // of the dialog's messages.
        ConfigReader.getInstance().applyConfig(button, "general/jbutton[@id='cancel']");
        listener = new CancelListener(this);
        button.addActionListener(listener);

        panel.add(button);

        return panel;
    }

    private JPanel createDrivePanel() {

        // -1.0 fills the remaining space
        double spec[][] = {{-1.0}, {-1.0}};
        TableLayout layout = new TableLayout(spec);
        JPanel panel = new JPanel(layout);

        // Set border for panel
        Border border;
        border = TitledBorders.create(messages.getMessage("general/dialogs/opencd/txt[@id='cd_device']"), panel);

        panel.setBorder(border);

        driveCombo = new ChooserFilter();
        driveCombo.setModel(new DriveComboModel(this));

        // The listener is added after the model is set, so installing the model triggers no disc
        // load.
        DriveSelectionListener itemListener = new DriveSelectionListener(this);
        driveCombo.addItemListener(itemListener);
        panel.add(driveCombo, "0,0");
        return panel;
    }

    private JPanel createInfoPanel() {
        // -2.0 is the preferred size, -1.0 fills the remaining space
        double spec[][] = {{-2.0, 10, -1.0}, {-2.0,
                -2.0, -2.0, -2.0, -2.0}};

        TableLayout layout = new TableLayout(spec);

        InfoLabel lbl;
        Border border;
        JPanel panel = new JPanel(layout);

        border = TitledBorders.create(messages.getMessage("general/dialogs/opencd/txt[@id='cd_info']"), panel);
        panel.setBorder(border);

        lbl = new InfoLabel(messages.getMessage("soundplayer/playlist/jlabel[@id='col_artist']"));
        panel.add(lbl, "0,0");

        this.artistField = new InfoLabel();
        panel.add(this.artistField, "2,0");

        lbl = new InfoLabel(messages.getMessage("soundplayer/playlist/jlabel[@id='col_title']"));
        panel.add(lbl, "0,1");

        this.titleField = new InfoLabel();
        panel.add(this.titleField, "2,1");

        lbl = new InfoLabel(messages.getMessage("soundplayer/playlist/jlabel[@id='col_length']"));
        panel.add(lbl, "0,2");

        this.lengthField = new InfoLabel();
        panel.add(this.lengthField, "2,2");

        lbl = new InfoLabel(messages.getLabel("soundplayer,playlist,id3tag,l_year"));
        panel.add(lbl, "0,3");

        yearField = new InfoLabel();
        panel.add(yearField, "2,3");

        lbl = new InfoLabel(messages.getLabel("soundplayer,playlist,id3tag,l_genre"));
        panel.add(lbl, "0,4");

        genreField = new InfoLabel();
        panel.add(genreField, "2,4");

        return panel;
    }

    private JPanel createTablePanel() {
        JPanel panel;
        panel = new JPanel(new MigLayout("ins 10 0 0 0", "[fill,grow]", "[fill,grow]"));

        Border border = TitledBorders.create("", panel);
        panel.setBorder(border);

        trackTable = new CdTrackTable(this);
        panel.add(new ScrollPane(trackTable), "grow");
        return panel;
    }

    /**
     * Needs a loaded disc, because every field reads from currentCd.
     */
    final void updateInfoFields() {

        artistField.setText(currentCd.getArtist());
        titleField.setText(currentCd.getTitle());
        yearField.setText(currentCd.getYear());
        long totalSeconds = currentCd.getTotalLength();
        // Minutes are not capped at 60: 2535 seconds show as " 42:15" and 4000 seconds as "
        // 66:40".
        lengthField.setText(String.format(" %02d:%02d", totalSeconds / 60, totalSeconds % 60));
        genreField.setText(currentCd.getGenre());
    }

    final void refreshTracks() {
       // This reloads the model from the current disc and selects all rows, so every track is
       // preselected for adding.
       trackTable.updateStripeColors();
    }

    private void layoutComponents() {

        // 0 is an empty row, -2.0 the preferred size, -1.0 fills the remaining space
        double spec[][] = {{-1.0}, {0, -2.0, -2.0, -1.0, -2.0}};

        TableLayout layout = new TableLayout(spec);
        layout.setVGap(10);
        mainPanel.setLayout(layout);

        mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        mainPanel.add(createDrivePanel(), "0,1");
        mainPanel.add(createInfoPanel(), "0,2");
        mainPanel.add(createTablePanel(), "0,3");
        mainPanel.add(createButtonPanel(), "0,4");

    }

    public Track2[] getSelectedTracks() {

        return trackTable.getSelectedTracks();
    }

    public void addTracks() {
        LibraryItem group = null;

        // A group is chosen or created even when a playlist receives the tracks; with no archive
        // selection a new group is named "artist - title", for example "A - B".
        if (FilearchivePanel.getInstance().getSelectedGroup() != null) {
            group = FilearchivePanel.getInstance().getSelectedGroup();
        } else {
            String albumName = currentCd.getArtist() + " - " + currentCd.getTitle();

            group = new LibraryItem(albumName);
            FilearchivePanel.getInstance().addGroupNode(null, group, false);
        }

        Track2[] tracks = trackTable.getSelectedTracks();
        for (Track2 track : tracks) {
            // Tracks not yet in the library also go into the library's current group, separately
            // from the playlist or group below.
            if(!FileArchiveManager.getInstance().isFileInLibrary(track)){
                FileArchiveManager.getInstance().addToCurrentGroup(track);
            }
            if (playlist != null) {
                playlist.addTrack(track);
            } else {
                FileArchiveManager.getInstance().addFile(group, track);
            }
        }
        if (playlist != null) {
            playlist.refreshView();
        } else {
            FilearchivePanel.getInstance().selectItem(group);

            // If selecting the item left no group selected, the tree node is searched from the
            // root and then selected and expanded directly.
            if (FilearchivePanel.getInstance().getSelectedGroup() == null) {
                FileArchiveTree tree = FilearchivePanel.getInstance().getGroupTree();
                DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getArchiveModel().getRoot();

                DefaultMutableTreeNode node = FilearchivePanel.getInstance().findNode(root, group);

                if (node != null) {
                    TreePath path = new TreePath(node.getPath());
                    tree.setSelectionPath(path);
                    tree.expandPath(path);
                }
            }
        }
        // The dialog closes even when no rows were selected, in which case only a new empty group
        // may have been created.
        dispose();
    }

    public void readCddb() {
        SwingWorker w = new CdInfoWorker(this);

        w.execute();

        // The blacklist check starts right after the tag worker, with no order between the two.
        new KeyBlacklistChecker().execute();
    }

    public void loadCurrentCd() {
        // Needs a selected drive and at least one player; the first player loads the disc by drive
        // name.
        currentCd = ((FeatureFlags) ModelManager.getInstance().getPlayers().get(0)).loadSource(selectedDrive.getDriveName());
        // When nothing loads, currentCd becomes null but the table is not refreshed, so it keeps
        // the previous rows until the model reloads.
        if (currentCd != null) {
            refreshTracks();
        }
    }

    public void refreshDrives() {
        cdDrives = FileSearchUtils.listDrives();
        // The chooser's model reads the new vector on its next access, because it reads the field
        // on each call.
        driveCombo.revalidate();
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Each call, hiding included, starts a new thread that selects the last used drive again.
        new Thread(new DriveSelector(this)).start();
    }

    public static void main(String[] args) {
        // A player is added first because loading a disc goes through player 0; the null playlist
        // sends the tracks to an archive group.
        ModelManager.getInstance().addPlayer();
        (new OpenCdDialog(null)).setVisible(true);
    }

}
