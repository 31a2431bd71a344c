/*
 * Tree with a keyboard-driven live search and optional striped rows. installSearchable builds the
 * search, and updateSearchable rebuilds or removes it. The tree registers itself as a preference
 * listener when it is built, so a change to the live-search preference goes through
 * updateSearchable again. paintComponent draws the background and the stripes itself, then lets
 * the tree paint transparently over them.
 */
package solvato;

import com.jidesoft.swing.SearchableUtils;
import com.jidesoft.swing.TreeSearchable;
import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.tree.DefaultTreeModel;

/**
 * Tree with a live search that follows the system preferences.
 */
public class LiveSearchTree extends ComponentLocaleSupport implements PreferenceChangeListener
{
    TreeSearchable searchable;

    private boolean alternatingRows;
    private Color alternateRowColor;

    public LiveSearchTree()
    {
        super();
        
        installSearchable();
        // With live search on, the searchable just installed is uninstalled and replaced by a
        // fresh one. With it off, it is uninstalled.
        updateSearchable();
        
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
    }

    
    private void installSearchable()
    {
        searchable = new KeyboardTreeSearchable(this, this);
        searchable.setRecursive(true);
        searchable.setWildcardEnabled(true);
        searchable.setCaseSensitive(false);
        
        searchable.setSearchLabel(UiStrings.getSearchLabel());
        
        searchable.addSearchableListener(new SearchListener());
        
        // A zero delay starts the search on each keystroke.
        searchable.setSearchingDelay(0);
        searchable.setRepeats(true);
    }
    
    protected void updateSearchable()
    {
        if (SystemPreferences.getInstance().isUseLiveSearch()) {
            if (searchable != null) {
                SearchableUtils.uninstallSearchable(searchable);
            }
            installSearchable();
            setFocusable(true);
        }
        else {
            setFocusable(true);
            if (searchable != null) {
                SearchableUtils.uninstallSearchable(searchable);
            }
        }
    }
    
    
    @Override
    public void preferenceChange(PreferenceChangeEvent pce)
    {
        // Only the quick-search key triggers a rebuild; other preference changes are ignored.
        if ( pce.getKey().equals("gui.use_quick_search") ) {
            updateSearchable();
        }
    }

    /**
     * Paints every second row (rows 1, 3, ...) in the alternate row colour.
     */
    public void setAlternatingRows(boolean alternatingRows)
    {
        this.alternatingRows = alternatingRows;
        repaint();
    }

    public void setAlternateRowColor(Color alternateRowColor)
    {
        this.alternateRowColor = alternateRowColor;
        repaint();
    }

    /**
     * Collapses every row, the root included.
     */
    public void refresh()
    {
        // Walking from the last row up means that collapsing a row only removes rows below it, so
        // the indices still to visit stay valid.
        for (int row = getRowCount() - 1; row >= 0; row--) {
            collapseRow(row);
        }
        repaint();
    }

    /**
     * Builds the rows again from the tree model.
     */
    public void reload()
    {
        // Only DefaultTreeModel offers reload; with any other model this does nothing.
        if (getModel() instanceof DefaultTreeModel) {
            ((DefaultTreeModel) getModel()).reload();
        }
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        // Normal painting is used when stripes are off, no stripe colour is set, or the tree is
        // not opaque.
        if (!alternatingRows || alternateRowColor == null || !isOpaque()) {
            super.paintComponent(g);
            return;
        }
        // The background and the stripes are painted here; the tree itself then paints
        // transparent on top of them.
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(alternateRowColor);
        // A row height of zero or less means variable heights, so rows past the last real row fall
        // back to 16 pixels.
        int rowHeight = getRowHeight() > 0 ? getRowHeight() : 16;
        int y = 0;
        int row = 0;
        // Real rows take their y and height from their bounds, and rows past the end use the fixed
        // height. For example, with 3 rows of 20 pixels, row 1 is striped at y=20 and row 3 at
        // y=60. Math.max keeps y moving forward even when a height is 0.
        while (y < getHeight()) {
            Rectangle bounds = row < getRowCount() ? getRowBounds(row) : null;
            int height = bounds != null ? bounds.height : rowHeight;
            if (bounds != null) {
                y = bounds.y;
            }
            if (row % 2 == 1) {
                g.fillRect(0, y, getWidth(), height);
            }
            y += Math.max(height, 1);
            row++;
        }
        // Turning opacity off stops the tree from filling its background over the stripes, and the
        // finally block restores it even if painting throws.
        setOpaque(false);
        try {
            super.paintComponent(g);
        } finally {
            setOpaque(true);
        }
    }
}
