/*
 * A JSplitPane whose UI is always a DividerSplitPaneUi, with expand and collapse delegated to that
 * UI's divider. Each constructor runs its superclass constructor and then initialize, which turns
 * on continuous layout and installs a fresh UI.
 */
package solvato;

import java.awt.Component;

import javax.swing.JSplitPane;

public class CollapsibleSplitPane extends JSplitPane {

    /**
     * Null until initialize runs; updateUI uses this to detect calls made during superclass
     * construction.
     */
    private DividerSplitPaneUi splitUi;

    public CollapsibleSplitPane(int newOrientation) {
        super(newOrientation);
        initialize();
    }

    public CollapsibleSplitPane() {
        initialize();
    }

    private void initialize() {
        splitUi = new DividerSplitPaneUi();
        setContinuousLayout(true);
        setUI(splitUi);
    }

    public CollapsibleSplitPane(int newOrientation, boolean newContinuousLayout) {
        super(newOrientation, newContinuousLayout);
        initialize();
    }

    public CollapsibleSplitPane(int newOrientation, Component newLeftComponent, Component newRightComponent) {
        super(newOrientation, newLeftComponent, newRightComponent);
        initialize();
    }

    public CollapsibleSplitPane(int newOrientation, boolean newContinuousLayout, Component newLeftComponent, Component newRightComponent) {
        super(newOrientation, newContinuousLayout, newLeftComponent, newRightComponent);
        initialize();
    }

    @Override
    public void updateUI() {
        // JSplitPane's constructors call updateUI before splitUi is assigned, so the default UI is
        // installed then and initialize replaces it afterwards.
        if (splitUi == null) {
            super.updateUI();
            return;
        }
        // Later look-and-feel changes get a new DividerSplitPaneUi instead of the default one.
        splitUi = new DividerSplitPaneUi();
        setUI(splitUi);
    }

    /**
     * The divider must be a WishlistSplitDivider, or the cast throws ClassCastException; collapse
     * below has the same requirement.
     */
    public void expand() {
        ((WishlistSplitDivider) splitUi.getDivider()).expand();
    }

    public void collapse() {
        ((WishlistSplitDivider) splitUi.getDivider()).collapse();
    }
}
