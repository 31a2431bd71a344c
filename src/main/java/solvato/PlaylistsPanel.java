/*
 * Widget panel for playlists. refresh builds the playlist tree in a scroll pane and a bottom row
 * of add, remove, menu and expand buttons, whose listeners reach the tree through the package
 * field playlistList. The constructor only sets the two-row layout, so the panel stays empty until
 * refresh runs. Positioning, background, loading and saving have no effect, and the widget reports
 * itself as unavailable.
 */
package solvato;

import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public class PlaylistsPanel extends WidgetPanel {

    public static final String ID = "playlists";
    public static final String DISPLAY_NAME = "Playlists";
    private ScrollPane scrollPane;
    /**
     * Package-visible so the button listeners can reach it; null until refresh runs.
     */
    FileArchiveTree2 playlistList;
    private JXPanel buttonPanel;
    private ExpandToggleButton expandButton;
    private PlaylistSummaryPanel toolbar;

    @Override
    public String getKey() {
        return ID;
    }

    @Override
    public void setBackgroundImage(BufferedImage image) {
    }


    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public String getName() {
        return DISPLAY_NAME;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void setPosition(Point point) {
    }

    @Override
    public void refresh() {
        playlistList = new FileArchiveTree2( FilearchivePanel.getInstance() );

        scrollPane = new ScrollPane(playlistList);
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        scrollPane.setBorder(BorderFactory.createLineBorder(ThemeManager.colorToggleBg));
        
        // Fills the first, growing row of the vertical flow; the button panel below is placed
        // explicitly in cell 0 1, the second row, which keeps its preferred height.
        add(scrollPane, "grow");

        createButtons();
        add(buttonPanel, "cell 0 1");
    }

    @Override
    public void load() {
    }

    @Override
    public void save() {
    }

    public PlaylistsPanel() {
        // One column that fills the width; the first row grows and the second keeps its preferred
        // height, with a fixed zero gap between them.
        setLayout(new MigLayout("flowy, insets 0 0 0 0",
                "[fill,grow]",
                "[fill,grow]0![pref!]"));
    }


    private void createButtons() {
        buttonPanel = createBackgroundPanel();
        buttonPanel.setBackground(ThemeManager.colorToggleBg);
        SkinnableButton addButton = new AddButton();
        addButton.addActionListener(new PlaylistsFirstActionListener(this));

        SkinnableButton removeButton = new RemoveButton();
        removeButton.addActionListener(new PlaylistsSecondActionListener(this));

        SkinnableButton menuButton = new MenuButton();
        menuButton.addActionListener(new PlaylistsThirdActionListener(this));

        expandButton = new ExpandToggleButton(this);


        // Fixed -1 pixel gaps make neighbouring buttons overlap by one pixel, and the push gap
        // before the unused fifth column takes up any extra width.
        buttonPanel.setLayout(new MigLayout("insets 0 0 0 0, flowx",
                "0![]-1![]-1![]-1![]-1:push[]",
                "[]"
                ));

        buttonPanel.add(addButton, "");
        buttonPanel.add(removeButton, "");
        buttonPanel.add(menuButton, "");
        buttonPanel.add(expandButton, "");

    }

}
