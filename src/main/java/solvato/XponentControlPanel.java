/*
 * Builds a non-opaque MIDI panel on a TableLayout with one fill column and three rows (preferred
 * size, 2 pixels, preferred size), and places the EQ panel in the top cell only.
 */
package solvato;

import info.clearthought.layout.TableLayout;

public class XponentControlPanel extends MidiPanel
{
    private ConfigReader labels = ConfigReader.getInstance();

    public XponentControlPanel()
    {
        this.buildLayout();
    }
    
    private void buildLayout()
    {
        this.setOpaque(false);
        double aSize[][] = {{-1D}, {-2D,2D,-2D}};
        this.setLayout(new TableLayout(aSize));
                
        this.add(this.createEqPanel(), "0,0");
        
    }
    
}
