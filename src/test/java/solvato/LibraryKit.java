/*
 * Drives the running application's library view from tests and reads back what its tree, table and
 * database hold. Every Swing access goes through edt or onEdt so it runs on the event dispatch
 * thread. await polls a condition there every 50 ms until it holds or 20 s pass, which is how the
 * helpers wait out background jobs. Menu clicks are posted with invokeLater, so a caller follows
 * them with waitFor, answer, choose or finished before it checks results. Database checks open
 * their own JDBC connection to the HSQLDB file in the current library folder.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * What the library tests do as a user would: pick tree groups, click menu items, answer dialogs and
 * file choosers, drop on the tree; and what they look at: tree names, table rows, database rows.
 */
final class LibraryKit {

    /**
     * Static helpers only; no instance is ever made.
     */
    private LibraryKit() {
    }

    /**
     * Makes sure the main window exists, then switches to the library only when its group tree is
     * not already showing, so a second call clicks nothing.
     */
    static FilearchivePanel library() throws Exception {
        BehindTheGate.mainWindow();
        edt(() -> {
            if (!FilearchivePanel.getInstance().getGroupTree().isShowing()) {
                MainModeToolbar.getInstance().archiveButton.doClick();
            }
        });
        return FilearchivePanel.getInstance();
    }

    /** Back to the decks and mixer, the view the main window opens with. */
    static void leaveLibrary() throws Exception {
        // The mixer toggle is found by its tooltip, not by its text; the decks may appear after
        // the click returns, hence the await.
        edt(() -> BehindTheGate.find(MainModeToolbar.getInstance(), ColoredCheckBox.class, b -> "Mixer".equals(b.getToolTipText())).doClick());
        await("the decks", () -> DualSoundPlayer.getInstance().getPlayer1().isShowing());
    }

    /** A folder of its own for a test, emptied. */
    static File folder(String name) {
        // Made absolute, so the File handed to the library, and later to getFileByPath, carries
        // the full path rather than one relative to the working directory.
        File dir = new File("target/test-home/library-tests/" + name).getAbsoluteFile();
        // deleteQuietly ignores a missing folder and any failure, so leftovers of an earlier run
        // go and mkdirs recreates the folder empty.
        org.apache.commons.io.FileUtils.deleteQuietly(dir);
        dir.mkdirs();
        return dir;
    }

    /** A WAV file with artist, title, genre and year in its RIFF INFO tags. */
    static File wav(File file, String artist, String title, String genre, String year) throws Exception {
        // The audio is written first; the tags are then set on a Track3 of that file and written
        // into it.
        TestAudio.wav(file, 3, 120);
        Track3 tags = new Track3(file);
        tags.setArtist(artist);
        tags.setTitle(title);
        tags.setGenre(genre);
        tags.setYear(year);
        TagManager.getInstance().writeTags(tags, true);
        return file;
    }

    /**
     * invokeAndWait throws an Error when called on the event thread, so on that thread the task
     * runs directly instead.
     */
    static void edt(Runnable r) throws Exception {
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
        } else {
            SwingUtilities.invokeAndWait(r);
        }
    }

    /**
     * The one-element arrays carry the result and any exception out of the lambda, because a
     * Runnable can neither return a value nor throw a checked exception; the exception is rethrown
     * here on the calling thread.
     */
    static <T> T onEdt(Callable<T> c) throws Exception {
        Object[] out = new Object[1];
        Exception[] err = new Exception[1];
        edt(() -> {
            try {
                out[0] = c.call();
            } catch (Exception e) {
                err[0] = e;
            }
        });
        if (err[0] != null) {
            throw err[0];
        }
        // Unchecked cast: a result of the wrong type fails only where the caller assigns it.
        return (T) out[0];
    }

    /** Waits (up to 20 s) until the condition holds on the event thread (an exception counts as not yet). */
    static void await(String what, Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time, 20 000 ms from the first call.
        long end = System.currentTimeMillis() + 20000;
        Throwable last = null;
        while (System.currentTimeMillis() < end) {
            try {
                // Comparing with Boolean.TRUE makes a null answer count as not yet, like false.
                if (Boolean.TRUE.equals(onEdt(condition))) {
                    return;
                }
            } catch (Exception | AssertionError e) {
                last = e;
            }
            Thread.sleep(50);
        }
        // The last failure seen becomes the cause, so a timeout shows why the condition kept
        // failing.
        throw new AssertionError("timed out waiting for " + what, last);
    }

    // ------------------------------------------------------------------ tree

    static FileArchiveTree tree() {
        return FilearchivePanel.getInstance().getGroupTree();
    }

    /** The first node (breadth first) whose group has the id or the name. */
    static DefaultMutableTreeNode node(String idOrName) throws Exception {
        return onEdt(() -> {
            // Breadth first, so a shallow group wins over a deeper one with the same name.
            Enumeration e = ((DefaultMutableTreeNode) tree().getModel().getRoot()).breadthFirstEnumeration();
            while (e.hasMoreElements()) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
                Object o = n.getUserObject();
                // A node matches by the group's id, its name, or its string form, which is the
                // label the tree shows; nodes whose user object is not a LibraryItem are never
                // matched.
                if (o instanceof LibraryItem && (idOrName.equals(((LibraryItem) o).getId())
                        || idOrName.equals(((LibraryItem) o).getName()) || idOrName.equals(String.valueOf(o)))) {
                    return n;
                }
            }
            return null;
        });
    }

    /** The names of the node's children, as the tree shows them. */
    static List<String> children(String idOrName) throws Exception {
        DefaultMutableTreeNode n = node(idOrName);
        // Each label comes from String.valueOf of the child's user object, so children that are
        // not groups are listed too.
        return onEdt(() -> {
            List<String> names = new ArrayList<String>();
            for (int i = 0; i < n.getChildCount(); i++) {
                names.add(String.valueOf(((DefaultMutableTreeNode) n.getChildAt(i)).getUserObject()));
            }
            return names;
        });
    }

    /** Clicks the group in the tree and waits until the table has listed it. */
    static void select(String idOrName) throws Exception {
        DefaultMutableTreeNode n = node(idOrName);
        if (n == null) {
            throw new AssertionError("no group " + idOrName + " in the tree");
        }
        edt(() -> {
            // Clearing first makes the selection change even when the group is already selected,
            // so a selection event fires again.
            tree().clearSelection();
            tree().setSelectionPath(new TreePath(n.getPath()));
        });
        listed();
    }

    static void listed() throws Exception {
        // The short pause lets the listing start and set the wait cursor; without it the await
        // below could see the normal cursor before the job begins and return at once.
        Thread.sleep(100);
        await("the table to list the group", () -> FilearchivePanel.getInstance().getFilearchiveModel().getCursor().getType() != Cursor.WAIT_CURSOR);
    }

    /** Reads the library again from its database and the tree from the library (a restart of it). */
    static void restartLibrary() throws Exception {
        // The store is reloaded before the tree rebuilds its model from it; in the other order the
        // tree would show the old groups.
        FileArchiveManager.getInstance().reload();
        edt(() -> tree().reloadModel());
    }

    // ------------------------------------------------------------------ table

    static TrackTable table() {
        return FilearchivePanel.getInstance().getFilearchiveModel();
    }

    /** The table's rows, one value a row, of the model column. */
    static List<String> column(int modelColumn) throws Exception {
        return onEdt(() -> {
            List<String> values = new ArrayList<String>();
            TrackTable t = table();
            // getValueAt takes view indices, and the user can reorder columns, so the model column
            // is converted first; rows come back in view order, as sorted.
            int col = t.convertColumnIndexToView(modelColumn);
            for (int r = 0; r < t.getRowCount(); r++) {
                values.add(String.valueOf(t.getValueAt(r, col)));
            }
            return values;
        });
    }

    static List<String> artists() throws Exception {
        return column(ColumnHeaders.COL_ARTIST);
    }

    /** Selects the table row that shows the artist. */
    static Track3 selectRow(String artist) throws Exception {
        return onEdt(() -> {
            TrackTable t = table();
            int col = t.convertColumnIndexToView(ColumnHeaders.COL_ARTIST);
            for (int r = 0; r < t.getRowCount(); r++) {
                // The first row in view order that shows the artist wins; its track is taken from
                // the model through convertRowIndexToModel, because sorting makes view and model
                // rows differ.
                if (artist.equals(t.getValueAt(r, col))) {
                    t.setRowSelectionInterval(r, r);
                    return t.getTrackModel().getItemAt(t.convertRowIndexToModel(r));
                }
            }
            throw new AssertionError("no row " + artist);
        });
    }

    /** Selects the table row of the file. */
    static void selectFile(String fileName) throws Exception {
        edt(() -> {
            TrackTable t = table();
            // Unlike selectRow, this walks the model rows, matching the file name, and converts
            // the found row to the view to select it.
            for (int r = 0; r < t.getTrackModel().getRowCount(); r++) {
                if (fileName.equals(t.getTrackModel().getItemAt(r).getFileName())) {
                    int row = t.convertRowIndexToView(r);
                    t.setRowSelectionInterval(row, row);
                    return;
                }
            }
            throw new AssertionError("no row " + fileName);
        });
    }

    /** Adds the files to the group as the add button's chooser does. */
    static void add(LibraryItem group, File... files) throws Exception {
        // get() waits for the task, so the files are in the group when add returns.
        FileAddTask task = new FileAddTask(group, files);
        task.execute();
        task.get();
    }

    static LibraryItem unsorted() {
        return FileArchiveManager.getInstance().getStore().getUnsortedGroup();
    }

    // ------------------------------------------------------------------ menus

    static JMenuItem item(Container menu, String name) {
        // A JMenu keeps its items in its popup, so getMenuComponents is used there. Items match by
        // component name, not by label, searched depth first through submenus; the first match
        // wins, and null means none.
        Component[] items = menu instanceof JMenu ? ((JMenu) menu).getMenuComponents() : menu.getComponents();
        for (Component c : items) {
            if (c instanceof JMenuItem && name.equals(c.getName())) {
                return (JMenuItem) c;
            }
            if (c instanceof JMenu) {
                JMenuItem found = item((JMenu) c, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the item of the group tree's context menu, later on the event thread. */
    static void treeMenu(String name) throws Exception {
        FileArchivePopupMenu menu = FileArchivePopupMenu.getInstance(FilearchivePanel.getInstance());
        // The menu state is refreshed first, so the items' enabled flags follow the current tree
        // selection.
        edt(menu::refreshMenuState);
        click(menu, name);
    }

    /** Clicks the item of the track table's context menu. */
    static void tableMenu(String name) throws Exception {
        click(FileArchivePopupMenu2.getInstance(FilearchivePanel.getInstance()), name);
    }

    /** Clicks the item of the library's tools menu (the arrow next to the library button). */
    static void tools(String name) throws Exception {
        click(TrackPopupMenu2.getInstance(FilearchivePanel.getInstance()), name);
    }

    private static void click(Container menu, String name) throws Exception {
        // Menus that listen to their own popup are told it is about to show, so they update their
        // items as when a user opens them; null is passed because there is no real event.
        if (menu instanceof javax.swing.event.PopupMenuListener) {
            edt(() -> ((javax.swing.event.PopupMenuListener) menu).popupMenuWillBecomeVisible(null));
        }
        JMenuItem item = onEdt(() -> item(menu, name));
        if (item == null) {
            throw new AssertionError("the menu has no item " + name);
        }
        // Walks up from the item to the menu, crossing each popup through its invoker, so a
        // disabled submenu on the way fails the click just as a disabled item does.
        for (Container c = item; c != null && c != menu; c = c instanceof JPopupMenu ? (Container) ((JPopupMenu) c).getInvoker() : c.getParent()) {
            if (!c.isEnabled()) {
                throw new AssertionError("the menu item " + name + " can't be clicked");
            }
        }
        // The menu itself must be the ActionListener; it gets the item as source and the name as
        // command. Posting it later keeps a modal dialog that the action opens from blocking the
        // test thread.
        SwingUtilities.invokeLater(() -> ((java.awt.event.ActionListener) menu).actionPerformed(new ActionEvent(item, 0, name)));
    }

    /** Opens the "+" menu of the tree and clicks its item. */
    static void addMenu(String name) throws Exception {
        // The first showing AddButton2 in the main window is used.
        AddButton2 button = BehindTheGate.find(MainWindow.getInstance(), AddButton2.class, b -> b.isShowing());
        // Posted later, because the click opens a popup that the test thread then waits for.
        SwingUtilities.invokeLater(button::doClick);
        JPopupMenu[] popup = new JPopupMenu[1];
        await("the add menu", () -> {
            // Open menus sit on the MenuSelectionManager's selected path; the AddPopupMenu among
            // them is the one the button opened.
            for (MenuElement m : MenuSelectionManager.defaultManager().getSelectedPath()) {
                if (m instanceof AddPopupMenu) {
                    popup[0] = (JPopupMenu) m;
                }
            }
            return popup[0] != null;
        });
        JMenuItem item = onEdt(() -> item(popup[0], name));
        // After the click the selected path is cleared, so no menu stays open for the next step.
        SwingUtilities.invokeLater(() -> {
            item.doClick();
            MenuSelectionManager.defaultManager().clearSelectedPath();
        });
    }

    // ------------------------------------------------------------------ windows and dialogs

    /** Waits for a showing window that holds a component of the type and returns the component. */
    static <T extends Component> T waitFor(Class<T> type) throws Exception {
        // Every showing component of the type matches.
        return waitFor(type, c -> true);
    }

    static <T extends Component> T waitFor(Class<T> type, Predicate<T> match) throws Exception {
        Object[] found = new Object[1];
        await("a " + type.getSimpleName(), () -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing()) {
                    // A showing window that is itself of the type is checked first; otherwise
                    // BehindTheGate.find searches inside it. The first window, in
                    // Window.getWindows order, with a match wins.
                    if (type.isInstance(w) && match.test(type.cast(w))) {
                        found[0] = w;
                        return true;
                    }
                    T c = BehindTheGate.find(w, type, match);
                    if (c != null) {
                        found[0] = c;
                        return true;
                    }
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    /** Answers the message or input dialog whose text holds the words: types the text, if any, and presses the button. */
    static void answer(String words, String text, String button) throws Exception {
        // The pane is picked by its message text containing the words, so another dialog showing
        // at the same time is not answered.
        JOptionPane pane = waitFor(JOptionPane.class, p -> String.valueOf(p.getMessage()).contains(words));
        edt(() -> {
            // A null text leaves the field untouched, as for a plain message; the button is found
            // by its label.
            JTextField field = BehindTheGate.find(pane, JTextField.class, f -> true);
            if (text != null) {
                field.setText(text);
            }
            BehindTheGate.find(pane, AbstractButton.class, b -> button.equals(b.getText())).doClick();
        });
    }

    /** Chooses the files in the file chooser that opens and approves them. */
    static void choose(File... files) throws Exception {
        JFileChooser chooser = waitFor(JFileChooser.class);
        edt(() -> {
            // With one-file selection only files[0] is used, so at least one file must be given.
            if (chooser.isMultiSelectionEnabled()) {
                chooser.setSelectedFiles(files);
            } else {
                chooser.setSelectedFile(files[0]);
            }
            chooser.approveSelection();
        });
    }

    /** Ticks the option boxes of the file chooser that opens (for folders: subfolders, groups). */
    static void tickChooserOptions() throws Exception {
        JFileChooser chooser = waitFor(JFileChooser.class);
        edt(() -> tick(chooser));
    }

    /**
     * Recurses through every nested container, so each JCheckBox in the chooser, its accessory
     * included, ends up ticked.
     */
    private static void tick(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof javax.swing.JCheckBox) {
                ((javax.swing.JCheckBox) k).setSelected(true);
            } else if (k instanceof Container) {
                tick((Container) k);
            }
        }
    }

    /** Waits until no progress dialog shows (the job behind it has ended). */
    static void finished() throws Exception {
        // The condition holds as soon as no TaskProgressDialog shows, which includes the moment
        // before a job has opened its dialog.
        await("the end of the job", () -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof TaskProgressDialog) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Closes the dialogs that are showing (progress and result messages left by a job). */
    static void closeDialogs() throws Exception {
        // Every showing JDialog is disposed, whichever job or action opened it.
        edt(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog) {
                    w.dispose();
                }
            }
        });
    }

    /** Drops what the transferable carries on the tree row of the group, through the tree's drop target. */
    static boolean drop(String group, Transferable carried) throws Exception {
        // The drop lands at the centre of the group's row, as COPY with COPY_OR_MOVE offered, and
        // goes straight to the tree's DropTarget on the event thread, so no real drag is needed.
        DefaultMutableTreeNode n = node(group);
        boolean[] complete = new boolean[1];
        edt(() -> {
            Rectangle r = tree().getPathBounds(new TreePath(n.getPath()));
            DropTarget target = tree().getDropTarget();
            target.drop(new DropTargetDropEvent(target.getDropTargetContext(),
                    new Point(r.x + r.width / 2, r.y + r.height / 2), DnDConstants.ACTION_COPY,
                    DnDConstants.ACTION_COPY_OR_MOVE) {
                // The event hands out the carried data itself instead of reading it from a drag
                // source.
                public Transferable getTransferable() {
                    return carried;
                }

                public boolean isDataFlavorSupported(DataFlavor f) {
                    return carried.isDataFlavorSupported(f);
                }

                // Accept and reject do nothing, since there is no drag source to tell.
                public void acceptDrop(int action) {
                }

                public void rejectDrop() {
                }

                // The drop handler's report is kept; if it never calls dropComplete, drop returns
                // false.
                public void dropComplete(boolean success) {
                    complete[0] = success;
                }
            });
        });
        return complete[0];
    }

    /** Files from the desktop, as a drag carries them. */
    static Transferable desktopFiles(File... files) {
        // Offers only the Java file list flavor, as a drag of files from the desktop does.
        return new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] { DataFlavor.javaFileListFlavor };
            }

            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return DataFlavor.javaFileListFlavor.equals(flavor);
            }

            public Object getTransferData(DataFlavor flavor) {
                // The list is returned whatever flavor is asked for.
                return Arrays.asList(files);
            }
        };
    }

    // ------------------------------------------------------------------ the database

    /**
     * The rows of the query on the library's database, with the values bound to its parameters in
     * order, each row its columns joined by "|".
     */
    static List<String> rows(String query, String... values) throws Exception {
        List<String> rows = new ArrayList<String>();
        // The database is the HSQLDB file named default in the current library folder, so the
        // check sees what the library wrote there.
        String url = "jdbc:hsqldb:file:" + SystemPreferences.getInstance().fa_getCurrentFileArchiveDirectory() + "/default";
        try (Connection c = DriverManager.getConnection(url, "sa", ""); PreparedStatement s = c.prepareStatement(query)) {
            for (int i = 0; i < values.length; i++) {
                // JDBC parameters count from 1, so values[0] binds to the first "?"; every value
                // is bound as a string.
                s.setString(i + 1, values[i]);
            }
            ResultSet rs = s.executeQuery();
            int n = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                StringBuilder row = new StringBuilder();
                for (int i = 1; i <= n; i++) {
                    // A null column appears as "null", since StringBuilder appends a null String
                    // that way; a row with id x and no parent reads "x|null". The connection and
                    // statement close when the block ends.
                    row.append(i > 1 ? "|" : "").append(rs.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }
}
