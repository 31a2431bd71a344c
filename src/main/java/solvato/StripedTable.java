package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.table.TableModel;

/**
 * Table with "striped" (alternating background color) rows
 * and without tooltips for cells.
 */
public class StripedTable extends Highlight implements PreferenceChangeListener
{
    
    protected boolean opaque = true;
    protected Color[] stripeColors = new Color[2];
    /** Whether the rows are painted with alternating stripes (setStriped). */
    protected boolean striped = false;
    
    public StripedTable() {
        super();
        configure();
    }
    
    /**
     * Both constructors call this after super. It removes cell and header tooltips, syncs live
     * search with the preference, drops the "find" action and starts listening for preference
     * changes.
     */
    protected void configure() {
        ToolTipManager.sharedInstance().unregisterComponent(this);
        ToolTipManager.sharedInstance().unregisterComponent(
                getTableHeader());

        if (isLiveSearch() 
            != SystemPreferences.getInstance().isUseLiveSearch())
        {
          setLiveSearch(
                SystemPreferences.getInstance().isUseLiveSearch());
        }

        getActionMap().remove("find");

        SystemPreferences.getInstance().addPreferencesChangeListener(this);
    }
    
    public StripedTable(TableModel model) {
        super(model);
        configure();
    }
    

    @Override
    public void preferenceChange(PreferenceChangeEvent pce)
    {
        // Only the quick-search preference is handled; other keys are ignored.
        if ( pce.getKey().equals("gui.use_quick_search") ) {
            setLiveSearch( 
                SystemPreferences.getInstance().isUseLiveSearch());
        }
    }

    
    @Override
    protected JComponent createDefaultColumnControl()
    {
        return new SortedColumnControlButton(this, this);
    }

    
    /**
     * Turns the alternating row stripes on or off.
     */
    public void setStriped(boolean striped)
    {
        this.striped = striped;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        if ( striped ) {
            paintStripes( g );
        }
        else {
            super.paintComponent( g );
        }
    }

    /**
     * Paint method for the table.
     * 
     * @param g
     */
    public void paintStripes(Graphics g)
    {
        opaque = isOpaque();
        // A non-opaque table gets no stripes, only the normal painting.
        if ( !opaque ) {
            super.paintComponent( g );
            return;
        }
        
        updateStripeColors();
        
        Insets insets = getInsets();
        int w   = getWidth()  - insets.left - insets.right;
        int h   = getHeight() - insets.top  - insets.bottom;
        int x = insets.left;
        int y = insets.top;
        int row = 0;
        
        // get row height
        int rowHeight = getRowHeight();
        int maxRow;
        // For example, h 100 and rowHeight 17 give 5 full stripes and a 15-pixel remainder,
        // painted with stripe color 1.
        if ( rowHeight > 0 ) {
            // paint only the rows that fit into the height
            maxRow = h / rowHeight;
        }
        else {
            // alternative (slow!) variant: loop through ALL rows
            int count = getRowCount();
            // This fallback of 17 is used only when the table has no rows.
            rowHeight = 17;
            for(int i=0;i<count; i++) {
                rowHeight = getRowHeight();
                // paint one row
                g.setColor(stripeColors[i&1]);
                g.fillRect(x, y, w,  rowHeight);
                y += rowHeight;
            }
            maxRow = count + (h+insets.top-y)/rowHeight;
            row = count;
        }
     
        // paint stripes for each line
        for(;row<maxRow;row++, y+=rowHeight) {
            // paint one row
            g.setColor(stripeColors[row&1]);
            g.fillRect(x, y, w,  rowHeight);
        }
        
        // paint last (incomplete) row
        h = (h+insets.top-y);
        if ( h > 0 ) {
            g.setColor(stripeColors[maxRow&1]);
            g.fillRect(x, y, w,  h);
        }    
        
        // The table content is painted over the stripes, so the stripes show only where cells are
        // not opaque.
        super.paintComponent(g);
    }


    private void updateStripeColors()
    {
        stripeColors[ 0 ] = getBackground();

        // Without a background both stripes are white.
        if ( stripeColors[ 0 ] == null ) {
            stripeColors[ 0 ] = stripeColors[ 1 ] = Color.white;
            return;
        }

        // get the selection color
        Color selectionColor = UIManager.getColor( "Table." + "selectionBackground" );

        if ( selectionColor == null ) {
            selectionColor = SystemColor.textHighlight;
        }
        
        // without a selection color both stripes get the background color
        if ( selectionColor == null ) {
            stripeColors[ 1 ] = stripeColors[ 0 ];
            return;
        }
        
        // the second stripe mixes background and selection color
        stripeColors[ 1 ] = ColorUtils2.mix(stripeColors[ 0 ], selectionColor);
    }
}
