/*
 * Builds a panel with a Close button stacked above a ContentPanel that takes the remaining space;
 * pressing Close calls this panel's close().
 */
package solvato;

import net.miginfocom.swing.MigLayout;

class CloseDialog extends ResizingPanel {

    public CloseDialog() {
        super();
        // Zero insets and flowy stack the components vertically in one growing, filling column;
        // the second row grows, so the content panel gets the leftover height.
        setLayout(new MigLayout("ins 0, flowy", "[grow,fill]", "[][grow,fill]"));

        setSize(800, 400);

        ActionButton close = new ActionButton("Close");
        close.addActionListener(new CloseListener2(this));

        add(close);

        add(new ContentPanel(), "grow");
    }
}
