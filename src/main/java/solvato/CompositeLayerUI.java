package solvato;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.jxlayer.plaf.AbstractLayerUI;

/**
 * Paints a list of layer UIs on top of each other
 */
public class CompositeLayerUI extends AbstractLayerUI {

    // list of created Layers
    private ArrayList layerUis;

    /**
     *
     * @param ui
     */
    public void addLayer(AbstractLayerUI ui) {

        // The list is created on first add; removeLayer and paintLayer treat null as empty.
        if ( layerUis == null )
            layerUis = new  ArrayList(3);

        // Duplicates are kept, so a UI added twice paints twice, and removeLayer drops only its
        // first entry.
        layerUis.add( ui );

    }

    /**
     *
     * @param ui
     */
    public void removeLayer(AbstractLayerUI ui) {

        if ( layerUis==null )
            return;
        
        layerUis.remove(ui);
    }

    /* (non-Javadoc)
     * @see org.jdesktop.jxlayer.plaf.AbstractLayerUI#paintLayer(java.awt.Graphics2D, org.jdesktop.jxlayer.JXLayer)
     */
    @Override
    protected void paintLayer(Graphics2D g2, JXLayer l) {

        super.paintLayer( g2, l );

        if ( layerUis == null )
            return;

        // Layers paint in insertion order after this UI's own paint, so later layers end up on
        // top.
        for (Iterator iterator = layerUis.iterator(); iterator.hasNext();) {
            AbstractLayerUI ui = (AbstractLayerUI)iterator.next();

            ui.paint(g2, l);
        }
    }

}
