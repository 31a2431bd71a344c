/*
 * Builds and shows a frame in which the user ticks playlists from the library file named in
 * SystemPreferences. The constructor lays out a label, a loading panel for the list, select-all
 * and select-none links, and import and cancel buttons, then shows the frame. The loading panel
 * first calls checkITunesLibrary, which sets libraryReader, and then createPlaylistList, which
 * wraps each playlist in a checkable PlaylistItem2. Import fires a DIALOG_APPROVED property change
 * before disposing the frame, so listeners can still read getSelectedPlaylists. Cancel and closing
 * the window only dispose the frame.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

import org.jdesktop.swingx.JXHyperlink;

public class ITunesPlaylistChooser extends JPanel {
  private AppFrame dialog;
  private SafeComboBox library;
  private FileChooser libraryReader;
  private Translator resources;
  private CardLayout cardLayout;
  private ShortcutComponent okButton;
  private ShortcutComponent cancelButton;
  private Logger logger = Logger.getLogger(getClass().getName());
  JList playlistList;
  /**
   * Holds the same PlaylistItem2 objects that playlistList shows. It stays null until
   * createPlaylistList runs, so selectAll and selectNone need the list to be loaded first.
   */
  private Vector playlistItems;
  ShortcutComponent importButton;
  /**
   * Property name that listeners compare against to recognise an approved import.
   */
  public static String DIALOG_APPROVED = "dialog_approved";

  public ITunesPlaylistChooser() {
    resources = Translator.getInstance();
    dialog = new AppFrame(resources.translate(
        "filearchive/dialogs/dialog[@id='itunes_importer_playlist_chooser']/title"));

    dialog.addWindowListener(new ChooserWindowListener(this));
    dialog.setSize(380, 330);
    dialog.setResizable(true);
    dialog.add(this);
    buildLayout();
    doLayout();
    // A null argument centres the frame on the screen.
    dialog.setLocationRelativeTo(null);
    dialog.setVisible(true);
  }

  final boolean checkITunesLibrary() {
    libraryReader = FileChooser.getInstance();
    File file = SystemPreferences.getInstance().fa_getITunesLocation();
    // A missing library file and an unrecognised format each show a message and return false, and
    // the caller then disables the import button.
    if (!file.exists()) {
      MainWindowAccess.showMessageDialog(
          (Component)this,
          resources.translate("general/dialogs/jdialog[@id='itunes_chooser']"
              + "/message[@id='no_itunes_found']"), 
          resources.translate("general/message[id='error']"), JOptionPane.ERROR_MESSAGE);

      return false;
    }
    if (!libraryReader.isLibraryFormat(file)) {
      MainWindowAccess.showMessageDialog(
          (Component)this,
          resources.translate("general/dialogs/jdialog[@id='itunes_chooser']"
              + "/message[@id='unknown_library_format']"), 
          resources.translate("general/message[id='error']"), 64);

      return false;
    }
    return true;
  }

  final void closeDialog() {
    dialog.dispose();
  }

  final void cancelDialog() {
    dialog.dispose();
  }

  private void buildLayout() {
    // One column fills the width. Rows 0, 2 and 3 take their preferred height, and row 1, which
    // holds the list, takes the rest.
    double[][] layout1 = {{-1.0}, 
    {-2.0, 
      -1.0, 
      -2.0, 
      -2.0}};
    TableLayout layout = new TableLayout(layout1);
    layout.setHGap(10);
    layout.setVGap(10);
    setLayout(layout);

    int inset = 10;
    setBorder(BorderFactory.createEmptyBorder(inset, inset, inset, inset));

    JLabel label = new JLabel();
    resources.translateLabel(label, 
        "filearchive/dialogs/dialog[@id='itunes_importer_playlist_chooser']"
        + "/jlabel[@id='select_playlist']");
    add(label, "0,0");

    LoadingTask listPanel = new PlaylistListPanel(this);
    listPanel.setLayout(new GridLayout(1, 1));
    add(new JScrollPane(listPanel), "0,1");

    // create link buttons for 'select all', 'select none'
    double[][] layout2 = {{-2.0, 10, 
      -2.0}, {-2.0}};
    JPanel panel = new JPanel(new TableLayout(layout2));

    JXHyperlink hyperlink = new JXHyperlink(new SelectAllAction(this));
    hyperlink.setText(
        resources.translate(
            "filearchive/dialogs/dialog"
            + "[@id='itunes_importer_playlist_chooser']/message[@id='select_all']"));

    JXHyperlink hyperlink1 = new JXHyperlink(new SelectNoneAction(this));
    hyperlink1.setText(
        resources.translate(
            "filearchive/dialogs/dialog[@id='itunes_importer_"
            + "playlist_chooser']/message[@id='select_none']"));

    panel.add(hyperlink, "0,0");
    panel.add(hyperlink1, "2,0");
    add(panel, "0,2");

    // add buttons
    JPanel panel1 = new JPanel();
    add(panel1, "0,3");

    importButton = new ShortcutComponent(resources.translate(
        "filearchive/dialogs/dialog[@id='itunes_importer_playlist_chooser']"
        + "/button[@id='import']/label"));

    importButton.addActionListener(new ImportActionListener2(this));
    panel1.add(importButton);

    ShortcutComponent cancel = new ShortcutComponent();
    resources.translateButton(cancel, "general/jbutton[@id='cancel']");
    cancel.addActionListener(new CancelActionListener2(this));
    panel1.add(cancel);

    // Started last because load enables or disables importButton, which is created above.
    listPanel.startLoading();
  }

  final void importSelected() {
    // The old and new values differ, so the event is always delivered. Listeners run
    // synchronously, so the frame is disposed only after they return.
    firePropertyChange(DIALOG_APPROVED, false, true);
    dialog.dispose();
  }

  public void selectAll() {
    Iterator i = playlistItems.iterator();
    while (i.hasNext()) {
      ((PlaylistItem2)i.next()).setChecked(true);
    }
    playlistList.repaint();
  }

  public void selectNone() {
    Iterator i = playlistItems.iterator();
    while (i.hasNext()) {
      ((PlaylistItem2)i.next()).setChecked(false);
    }
    playlistList.repaint();
  }

  final JList createPlaylistList() {
    ArrayList<Playlist> list = libraryReader.getPlaylists();
    // Keeps the playlists in the order the reader returns them.
    playlistItems = new Vector(list.size());

    Iterator<Playlist> i = list.iterator();
    while (i.hasNext()) {
      PlaylistItem2 item = new PlaylistItem2(i.next());
      playlistItems.add(item);
    }

    JList jList = new JList();
    jList.addMouseListener(new PlaylistMouseToggleListener(this, jList));
    jList.addKeyListener(new PlaylistKeyToggleListener(this, jList));
    // Passing this vector means the list model and playlistItems hold the same items, so a check
    // made through either one shows in both.
    jList.setListData(playlistItems);
    jList.setCellRenderer(new PlaylistCellRenderer3());

    return jList;
  }

  public Vector getSelectedPlaylists() {
    // Returns the checked items in list order, or an empty vector when none are checked.
    ListModel model = playlistList.getModel();
    Vector selected = new Vector(model.getSize());
    for (int i = 0; i < model.getSize(); i++) {
      PlaylistItem2 elementAt = (PlaylistItem2)model.getElementAt(i);
      if (elementAt.getChecked()) {
        selected.add(elementAt);
      }
    }
    return selected;
  }

  public static void main(String[] args) {
    ITunesPlaylistChooser chooser = new ITunesPlaylistChooser();
    chooser.addPropertyChangeListener(new ImportExitListener(chooser));
  }
}
