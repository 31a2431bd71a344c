package solvato;

import java.awt.Container;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.HashMap;

import javax.swing.JComponent;

import net.miginfocom.layout.CC;
import net.miginfocom.layout.ConstraintParser;
import net.miginfocom.layout.IDEUtil;
import net.miginfocom.layout.LayoutUtil;
import net.miginfocom.swing.MigLayout;

/**
 * Hides components of a MigLayout whose constraints contain
 * <b>hidemode 2</b> when their column's preferred width is smaller than the
 * component's preferred width, and shows them again once the container is
 * wider than it was when they were hidden.
 *
 * <pre>
 JPanel container = this;
 MigLayout layoutManager = (MigLayout) this.getLayout();
 new ResponsiveColumnListener().attach(layoutManager, container);
 </pre>
 */
public class ResponsiveColumnListener implements ComponentListener {

    private MigLayout layout;
    private Container container;
    private HashMap hiddenWidths = null;
    private boolean canShow = true;

    @Override
    public void componentResized(ComponentEvent e) {

        // design time mode lets IDEUtil report grid positions and column sizes
        LayoutUtil.setDesignTime(null, true);
        HashMap migGridPositions = IDEUtil.getGridPositions(container);
        int cellSizes[][] = IDEUtil.getColumnSizes(container);
        // Without column sizes or grid positions, nothing is hidden or shown.
        if (cellSizes == null)
            return;

        if (migGridPositions == null) {
            return;
        }

        int containerWidth = container.getWidth();

        int minimalColumnWidths[] = cellSizes[0];
        int columnPreferredWidths[] = cellSizes[1];

        for (Object comp : migGridPositions.keySet()) {
            // Every grid component must be a JComponent. Only String constraints are parsed;
            // others are skipped.
            JComponent c = (JComponent) comp;
            Object clc = layout.getComponentConstraints(c);
            if (clc instanceof String) {

                CC cc = ConstraintParser.parseComponentConstraint(((String) clc));

                if ( cc.getHideMode() == 2){

                // The column's preferred width is read at index 2 * column + 1, so column 1 reads
                // index 3.
                if (columnPreferredWidths[(((int[]) migGridPositions.get(comp))[0] * 2) + 1] < c.getPreferredSize().getWidth()) {
                    c.setVisible(false);

                    // Only one width is stored at a time. After a component is hidden and
                    // recorded, canShow stays false until a recorded component is shown again, so
                    // components hidden in the meantime get no entry.
                    if ( canShow) {
                        // remember the container width at which the component was hidden
                        if ( hiddenWidths == null )
                            hiddenWidths  = new HashMap();
                        hiddenWidths.put(c, container.getWidth());
                        canShow  = false;
                    }
                }

                Integer hiddenWidth = null;
                // Before anything has been hidden the map is null; the NullPointerException is
                // swallowed and hiddenWidth stays null.
                try {
                 hiddenWidth = (Integer) hiddenWidths.get(c);
                } catch ( Exception ignore ) {}

                // Runs after the hide check, and the entry is never removed. Once the container is
                // strictly wider than the stored width, the component is shown even if its column
                // is still too narrow.
                if ( hiddenWidth != null && containerWidth > hiddenWidth) {
                    c.setVisible(true);
                    canShow = true;
                }
                }

            } else {
                continue;
            }
        }

    }

    @Override
    public void componentMoved(ComponentEvent e) {
    }

    @Override
    public void componentShown(ComponentEvent e) {
    }

    @Override
    public void componentHidden(ComponentEvent e) {
    }

    // attach listener to the container laid out by the given layout manager
    public void attach(MigLayout layout, Container container) {
        this.layout = layout;
        this.container = container;
        this.container.addComponentListener(this);
    }

}
