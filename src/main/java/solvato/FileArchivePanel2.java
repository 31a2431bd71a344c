/*
 * Widget panel that shows the file archive tree in a scroll pane above a toolbar of group buttons,
 * and enables those buttons to suit the selected tree item. The constructor only sets a vertical
 * MigLayout. refresh builds the tree, registers this panel as its selection listener, builds the
 * toolbar and adds both, so getTree is null and no buttons exist until refresh has run.
 * valueChanged reads the tree's selected item and the group store to decide which buttons are
 * active. The listener classes in this package reach back through the package-private fields tree,
 * scrollButton and preferences.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public class FileArchivePanel2 extends WidgetPanel implements TreeSelectionListener {

    public static final String TREE_ID = "fatree";
    /**
     * Display name; the constructor replaces this default with translated text.
     */
    public String name = "FileArchive";

    private JScrollPane scrollPane;
    private JXPanel toolbar;
    /**
     * Package-private so that ScrollUpListener can anchor the tree popup menu on it.
     */
    SkinnableButton scrollButton;
    /**
     * Package-private; GroupToggleListener writes the group-and-subgroups setting through it.
     */
    SystemPreferences preferences;
    /**
     * Null until refresh runs, which is why load and valueChanged check it first.
     */
    FileArchiveTree tree;
    /**
     * Remove button; it starts disabled, and valueChanged enables it only for removable
     * selections.
     */
    private RemoveButton newButton;
    private AddButton2 actionPanel;

    private ShortcutButton lockToggle;

    public String getKey() {
        return TREE_ID;
    }

    public void setBackgroundImage( BufferedImage image ) {

    }

    public String getLabel() {
        return null;
    }

    public String getName() {
        return name;
    }

    public boolean isAvailable() {
        return false;
    }

    public void setPosition( Point point ) {

    }

    public FileArchivePanel2() {
        preferences = SystemPreferences.getInstance();
        name = Translator.getInstance().getText( "widgetchooser/dialogs/message[@id='filearchive_tree']" );
        // One filling, growing column. The first row grows and holds the tree's scroll pane; a
        // zero gap follows, and the second row is held at preferred size for the toolbar. Because
        // of flowy, add order decides the row.
        setLayout( new MigLayout( "insets 0 0 0 0, flowy", "[fill,grow]", "[fill,grow]0![pref!]" ) );
    }

    /**
     * Called from refresh; creates every toolbar button and wires each one to a listener that
     * holds this panel.
     */
    private void createToolbar() {
        toolbar = createBackgroundPanel();
        actionPanel = new AddButton2( toolbar );
        newButton = new RemoveButton();
        newButton.addActionListener( new NewButtonListener( this ) );
        newButton.setEnabled( false );

        scrollButton = new MenuButton();
        scrollButton.addActionListener( new ScrollUpListener( this ) );

        ShortcutButton recursiveToggle = new RecursiveToggle( this );
        recursiveToggle.addItemListener( new GroupToggleListener( this ) );
        recursiveToggle.setSelected( SystemPreferences.getInstance().fa_isShowGroupAndSubgroups() );

        lockToggle = new ShortcutButton();
        SkinApplier.apply( SkinManager.getInstance().findElement( "filearchive/togglebutton[@id='lock_tree']" ), lockToggle );
        lockToggle.setFocusable( false );
        lockToggle.setOpaque( false );
        lockToggle.setBorderPainted( false );
        lockToggle.setFocusPainted( false );
        lockToggle.setRolloverEnabled( false );
        lockToggle.setToolTipText( Translator.getInstance().getText( "filearchive/tree/jcheckbox[@id='lock']/tt" ) );
        // The stored state is restored before DragDropToggleListener is attached, so this restore
        // is never written back to the preferences.
        lockToggle.setSelectedSilently( SystemPreferences.getInstance().fa_isDisableDnDInFATree(), true );
        lockToggle.addItemListener( new DragDropToggleListener( this ) );

        titleBar = new ExpandToggleButton( this );

        // Six cells with -1 gaps, so neighbouring buttons overlap by one pixel; the push gap
        // before the fifth cell moves the recursive and lock toggles to the right edge.
        toolbar.setLayout( new MigLayout( "flowx,insets 0 0 0 0, hidemode 2", "0![]-1![]-1![]-1![]-1:push[]-1![]", "[]" ) );
        toolbar.add( actionPanel, "" );
        toolbar.add( newButton, "" );
        toolbar.add( scrollButton, "" );
        toolbar.add( titleBar, "" );
        toolbar.add( recursiveToggle, "" );
        toolbar.add( lockToggle, "" );
    }

    /**
     * Creates a fresh tree and toolbar and appends them in order, scroll pane first and toolbar
     * second, matching the layout's grow row and preferred-size row.
     */
    public void refresh() {
        tree = new FileArchiveTree( FilearchivePanel.getInstance() );
        tree.addTreeSelectionListener( this );
        scrollPane = new JScrollPane( tree );
        scrollPane.setBorder( BorderFactory.createEmptyBorder() );
        scrollPane.setBorder( BorderFactory.createLineBorder( ThemeManager.colorToggleBg ) );
        createToolbar();
        add( scrollPane, "grow" );
        add( toolbar, "" );

        // This panel is registered as selection listener before this call, so any selection the
        // restore makes also reaches valueChanged.
        tree.restoreSelection();
    }

    /**
     * Only saves the tree state, and only once refresh has created a tree.
     */
    public void load() {
        if ( tree != null ) {
            tree.saveState();
        }
    }

    public void save() {
    }

    public FileArchiveTree getTree() {
        return tree;
    }

    /**
     * Sets the button states from the selection. With no item, the root or the unsorted group,
     * only the add panel is enabled. Groups the store reports as not writable disable both. A
     * DatedNamedItem disables adding and allows removal unless it is the running mixing session.
     * Any other group enables both. Nothing happens before refresh.
     */
    public void valueChanged( TreeSelectionEvent e ) {
        if ( tree != null ) {
            LibraryItem selectedGroup = tree.getSelectedItem();
            if ( selectedGroup != null && !selectedGroup.getId().equals( ArchiveGroup.ROOT.getId() ) &&
                    !selectedGroup.getId().equals( ArchiveGroup.UNSORTED.getId() ) ) {
                if ( !tree.getController().getGroupStore().isWritableGroup( selectedGroup ) ) {
                    actionPanel.setEnabled( false );
                    newButton.setEnabled( false );
                } else if ( selectedGroup instanceof DatedNamedItem ) {
                    actionPanel.setEnabled( false );

                    // History und Mixing Session History trees
                    DatedNamedItem current = MixingSessionHistory.getInstance().getSession();
                    // auf aktuelle mixing session pruefen, diese darf nicht geloescht werden
                    newButton.setEnabled( current == null || !selectedGroup.getId().equals( current.getId() ) );
                } else {
                    actionPanel.setEnabled( true );
                    newButton.setEnabled( true );
                }

            } else {
                actionPanel.setEnabled( true );
                newButton.setEnabled( false );
            }
        }

    }
}
