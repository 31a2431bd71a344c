/*
 * Skinned toggle button whose selection shows or hides its WidgetPanel in the FilearchivePanel
 * through ExpandToggleListener.
 */
package solvato;

public class ExpandToggleButton extends ShortcutButton {

    WidgetPanel config;

    @Override
    public void updateUI() {
        // Without a skin manager no skin is loaded and the button keeps its current look.
        if( skinManager != null ) 
            loadSkinByName("general/jtogglebutton[@id='expand_widget']");
    }

    /**
     * Sets the expanded state; with applyNow the item listener acts on a change as for a click,
     * otherwise the state is set silently.
     */
    public void setExpanded( boolean expanded, boolean applyNow ) {
        setSelectedSilently( expanded, !applyNow );
    }

    public ExpandToggleButton( WidgetPanel config ) {
        this.config = config;
        addItemListener( new ExpandToggleListener( this ) );
        updateUI();
    }

}
