/*
 * Side panel for the wishlist: a WishListTable backed by a PlayerPlaylist row list, wrapped in a
 * scroll pane, plus a skinned header strip. Adding folders goes through a chooser and starts one
 * FileLoadTask thread per chosen folder, each appending to the shared row list; saving runs a
 * WishlistSaveThread that exports that same list. The table, the shuffle, the loaders and the save
 * thread all work on that one row list and show changes after refreshTable. applySkin reads the
 * panel and table geometry from skin XML, picking per-instance x/y attributes by skinIndex.
 */
package solvato;

import info.clearthought.layout.TableLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdom.Element;

public class PlaylistPanel3 extends JPanel
    implements ActionListener
{

    private Dimension preferredSize;
    private WishListTable table;
    /**
     * Package-visible so the helper tasks, FileLoadTask and WishlistSaveThread, log through this
     * panel's logger.
     */
    Logger logger;
    private SkinManager skin;
    /**
     * Suffix for the per-instance location attributes in the skin, e.g. 0 selects the attributes
     * x0 and y0.
     */
    private int skinIndex;
    private ScrollPane tableScrollPane;
    private DualSoundPlayer settingsStore;
    /**
     * The one track list shared by the table, shuffleRows, the loader threads and the save thread.
     */
    private PlayerPlaylist rowList;
    private JXPanel headerPanel;
    public JXLabel wishlistLabel;

    public PlaylistPanel3()
    {
        preferredSize = new Dimension(355, 160);
        // super.getClass() returns the runtime class, the same as getClass(), so the logger is
        // named after the actual panel class.
        logger = Logger.getLogger(super.getClass().getName());
        skin = SkinManager.getInstance();
        settingsStore = DualSoundPlayer.getInstance();
        // A single MigLayout cell that fills in both directions.
        setLayout(new MigLayout("", "[fill]", "[fill]"));
        rowList = new PlayerPlaylist(4);
        // The table is built on the same row list, so edits to rowList appear in the table after a
        // refreshTable call.
        table = new WishListTable(this, settingsStore, rowList);
        buildHeader();
        // Neither the header nor the scroll pane is added to this panel here; the scroll pane is
        // handed out through getTableScrollPane.
        tableScrollPane = new ScrollPane(table);
    }

    public ScrollPane getTableScrollPane()
    {
        return tableScrollPane;
    }

    public PlayerPlaylist getRowList()
    {
        return rowList;
    }

    public ShortcutComponent getTopComponent()
    {
        return null;
    }

    public ShortcutComponent getBottomComponent()
    {
        return null;
    }

    public WishListTable getTable()
    {
        return table;
    }

    /**
     * Builds the header strip: a horizontally tiled background image with the wishlist label
     * placed in the middle column.
     */
    private void buildHeader()
    {
        headerPanel = new JXPanel();
        headerPanel.setOpaque(true);
        headerPanel.setVisible(true);
        // TableLayout columns are 10 px, 57 px and the rest (-1 is TableLayout's FILL), with one
        // 21 px row; the label at "1,0" lands in the 57 px column.
        double ad[][] = {
            {
                10D, 57D, -1D
            }, {
                21D
            }
        };
        TableLayout tablelayout = new TableLayout(ad);
        headerPanel.setLayout(tablelayout);
        ImagePainter imagepainter = new ImagePainter();
        try
        {
            imagepainter.setImage(ImageIO.read(getClass().getResource("/res/pics/widgets/sidelist/sidelist_header.png")));
        }
        catch (IOException ioexception)
        {
            logger.log(Level.WARNING, "", ioexception);
        }
        imagepainter.setHorizontalRepeat(true);
        headerPanel.setBackgroundPainter(imagepainter);
        headerPanel.setOpaque(false);
        ImagePainter imagepainter1 = new ImagePainter();
        try
        {
            imagepainter1.setImage(ImageIO.read(getClass().getResource("/res/pics/widgets/sidelist/b_wishlist_off.png")));
        }
        catch (IOException ioexception1)
        {
            logger.log(Level.WARNING, "", ioexception1);
        }
        imagepainter1.setHorizontalRepeat(false);
        imagepainter1.setVerticalRepeat(false);
        wishlistLabel = new JXLabel();
        wishlistLabel.setBackgroundPainter(imagepainter1);
        wishlistLabel.setVisible(true);
        headerPanel.add(wishlistLabel, "1,0");
    }

    /**
     * Dispatches on the action command string: b_add_dir opens the folder chooser and b_add_cd
     * calls addFromCd; b_add_file and b_save trigger no action in this method.
     */
    public void actionPerformed(ActionEvent actionevent)
    {
        String s = actionevent.getActionCommand();
        if (!s.equals("soundplayer,playlist,b_add_file")) {
			if (s.equals("soundplayer,playlist,b_add_dir")) {
				addDirectory();
			} else if (s.equals("soundplayer,playlist,b_add_cd")) {
				addFromCd();
			} else if (s.equals("soundplayer,playlist,b_save")) {
			}
		}
    }

    /**
     * The CD command only re-sorts the table rows; nothing is read from a disc here.
     */
    public void addFromCd()
    {
        table.sortRows();
    }

    void showPlaylistMenu()
    {
        // The popup menu is a singleton bound to the first table passed to getInstance; it is
        // shown at the table's location value, taken relative to this panel.
        PlaylistPopupMenu playlistpopupmenu = PlaylistPopupMenu.getInstance(getTable());
        playlistpopupmenu.showAt(this, getTable().getLocation());
    }

    public void shuffleRows()
    {
        // Shuffles the shared track list in place, then refreshes the table so it re-reads the new
        // order.
        Collections.shuffle(getRowList().getTracks());
        getTable().refreshTable(false);
    }

    public void addDirectory()
    {
        LoadFileChooser loadfilechooser = LoadFileChooser.loadRecentList();
        File afile[] = loadfilechooser.chooseFolders(MainWindow.getInstance());
        // A null result, such as a cancelled chooser, adds nothing.
        if (afile != null)
        {
            File afile1[] = afile;
            int i = afile1.length;
            for (int j = 0; j < i; j++)
            {
                File file = afile1[j];
                // Each chosen folder gets its own loader thread, and each receives the chooser's
                // include-subfolders choice as the flag passed on to the scanner.
                loadFileAsync(file, loadfilechooser.isIncludeSubDirsSelected());
            }

        }
    }

    /**
     * Scans off the calling thread so the chooser's caller is not blocked; flag becomes
     * FileLoadTask's third argument and from there the scanner's.
     */
    private void loadFileAsync(File file, boolean flag)
    {
        (new Thread(new FileLoadTask(this, file, flag))).start();
    }

    public SwingWorker getSelectedRowTask()
    {
        return taskAt(getTable().getSelectedRow());
    }

    public SwingWorker taskAt(int i)
    {
        Object obj = getTable().getItemAtRow(i);
        if (obj != null);
        SwingWorker swingworker = null;
        return swingworker;
    }

    /**
     * The export dialog and the file write run on a new thread, so this returns at once.
     */
    public void startWishlistSave()
    {
        (new WishlistSaveThread(this)).start();
    }

    /**
     * Pins the panel to one size by setting its current, minimum, maximum and preferred sizes
     * alike, so a layout manager can neither stretch nor shrink it.
     */
    private void setFixedSize(int i, int j)
    {
        Dimension dimension = new Dimension(i, j);
        setSize(dimension);
        setMinimumSize(dimension);
        setMaximumSize(dimension);
        setPreferredSize(dimension);
    }

    /**
     * Gives the table and its scroll pane the same current size only; minimum and preferred sizes
     * are left alone.
     */
    private void setTableSize(int i, int j)
    {
        Dimension dimension = new Dimension(i, j);
        table.setSize(dimension);
        tableScrollPane.setSize(dimension);
    }

    /**
     * Reads the playlist node's settings child: x and y suffixed with skinIndex place the panel,
     * and width and height fix its size; the table's own settings child gives table size and
     * location the same way. With skinIndex 0 the attributes read are x0 and y0.
     */
    protected void applySkin()
    {
        if (skin == null)
        {
            logger.warning("No skin loaded!");
            return;
        }
        logger.info("Skin Playlists...");
        try
        {
            Element element = skin.getElement((new StringBuilder()).append("dualsoundplayer,soundplayer,playlist").toString());
            Element element1 = element.getChild("settings");
            int i = element1.getAttribute((new StringBuilder()).append("x").append(skinIndex).toString()).getIntValue();
            int j = element1.getAttribute((new StringBuilder()).append("y").append(skinIndex).toString()).getIntValue();
            setLocation(i, j);
            int k = element1.getAttribute("width").getIntValue();
            int l = element1.getAttribute("height").getIntValue();
            setFixedSize(k, l);
            Element element2 = element.getChild("table").getChild("settings");
            int i1 = element2.getAttribute("width").getIntValue();
            int j1 = element2.getAttribute("height").getIntValue();
            setTableSize(i1, j1);
            int k1 = element2.getAttribute((new StringBuilder()).append("x").append(skinIndex).toString()).getIntValue();
            int i2 = element2.getAttribute((new StringBuilder()).append("y").append(skinIndex).toString()).getIntValue();
            table.setLocation(k1, i2);
            Element element3 = skin.getElementWithId((new StringBuilder()).append("dualsoundplayer,soundplayer,playlist").append(",button").toString(), "add_file");
            Element element4 = element3.getChild("settings");
            Element element5 = skin.getElementWithId((new StringBuilder()).append("dualsoundplayer,soundplayer,playlist").append(",button").toString(), "add_dir");
            Element element6 = element5.getChild("settings");
            Element element7 = skin.getElementWithId((new StringBuilder()).append("dualsoundplayer,soundplayer,playlist").append(",button").toString(), "add_cd");
            Element element8 = element7.getChild("settings");
        }
        catch (Exception exception)
        {
            logger.log(Level.WARNING, "Skin is corrupt! Couldn't skin playlist. ->", exception);
        }
    }

}
