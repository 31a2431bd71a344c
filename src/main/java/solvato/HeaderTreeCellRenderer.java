/*
 * Renders the library tree's group nodes. The root shows a fixed "Playlists" label; other groups
 * show their own text with a leading space and an optional group colour, uppercased when the
 * preference asks for it. The renderer listens to system preferences and rereads the uppercase
 * flag and locale when the uppercase key changes. Leaf nodes get a fixed playlist icon, while open
 * and closed nodes get none.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Locale;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;

public class HeaderTreeCellRenderer extends TreeCellRendererBase implements PreferenceChangeListener {
    
    private FileArchiveTree2 tree;
    private String headerText = "";
    private boolean uppercaseFont;
    private Locale locale;
    private ImageIcon leafIcon = null;
    
	public HeaderTreeCellRenderer(FileArchiveTree2 tree) {		
		this.tree = tree; 
		SystemPreferences.getInstance().addPreferencesChangeListener(this);
	    // Loads preferences before the first render; the listener registered just before keeps
	    // them current.
	    loadPreferences();
	    leafIcon = new ImageIcon(getClass().getResource("/res/pics/widgets/filearchive/icon_playlistd_16.png"));

		setClosedIcon(null);
		setOpenIcon(null);
		setLeafIcon(leafIcon);

		// header text
		headerText = Translator.getInstance().getText("filearchive,tree,header");	 
	}
	
	public void refreshColors() {
		super.updateUI();
        setTextNonSelectionColor(ThemeManager.colorTableFg);
        setTextSelectionColor(ThemeManager.colorFocusSelectionFg);		
        setBackgroundNonSelectionColor(ThemeManager.colorTableBg);
	}
	
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, 
			boolean selected, boolean expanded, boolean isLeaf,
			int row, boolean hasFocus) {	
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
		// The focus flag passed to the superclass is always false. Selection is shown by the
		// foreground colour instead, which depends on whether the tree holds focus under
		// FocusOrderPolicy.
		JLabel component = (JLabel) super.getTreeCellRendererComponent(tree, value, selected, expanded, isLeaf, row, false);

        if (selected) {
            if (FocusOrderPolicy.isInstantiated() && FocusOrderPolicy.getInstance().isFocused(tree) ) {
            	component.setForeground(ThemeManager.colorFocusSelectionFg);
            } else {
            	component.setForeground(ThemeManager.colorSelectionFg);
            }
        }
 
        // decorate the group labels
		if (node.getUserObject() instanceof LibraryItem) {
			component = decorateLabel(component, node, tree, value, selected, expanded, isLeaf, row, hasFocus);	
		}
		return component;
	}

		public JLabel decorateLabel(JLabel componentTemplate, DefaultMutableTreeNode node, JTree tree, Object value, 
			boolean selected, boolean expanded, boolean isLeaf,
			int row, boolean hasFocus) {
	
	    LibraryItem group = (LibraryItem) node.getUserObject();
		setBorder(null);
        
        if (node.isRoot()) {
            componentTemplate.setOpaque(false);
            componentTemplate.setText("Playlists");            
        } else {        
    	    setTextNonSelectionColor ( ThemeManager.colorTableFg );
    	    setTextSelectionColor ( ThemeManager.colorFocusSelectionFg );
    	    // A group colour, when set, overrides the theme foreground; without one, the theme
    	    // colours just set apply.
    	    Color color = group.getColor();
            if (color!= null)
                setForeground(color);
            if (this.selected) {
            }

        			// The tooltip keeps the plain text while the label gets a leading space, e.g.
        			// "Rock" shows as " Rock".
        			componentTemplate.setToolTipText(getText());
        			componentTemplate.setHorizontalAlignment(SwingConstants.LEFT);
        			componentTemplate.setText(" " + getText());
        }
        
		if (uppercaseFont) {
			// Runs after the text is set for both root and groups, using the configured locale,
			// e.g. " Rock" becomes " ROCK".
			componentTemplate.setText(componentTemplate.getText().toUpperCase(locale));
		}
		
		return componentTemplate;
	}

	public void preferenceChange(PreferenceChangeEvent evt) {
		// Only the uppercase key triggers a reload, although loadPreferences also rereads the
		// locale.
		if (evt.getKey().equals("gui.use_uppercase_font")) {
			loadPreferences();
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
	    Graphics2D g2d = (Graphics2D)g;
	    g2d.addRenderingHints(ThemeManager.getInstance().renderingHints);
		super.paintComponent(g2d);
	}

	public void loadPreferences() {
		uppercaseFont = SystemPreferences.getInstance().gui_useUpperCaseFontInTable();
		locale = SystemPreferences.getInstance().getLocale();
   }
}
