package solvato;

public class ExpandToggleButton extends ShortcutButton {

    WidgetPanel config;

    @Override
    public void updateUI() {
        if( skinManager != null ) 
            loadSkinByName("general/jtogglebutton[@id='expand_widget']");
    }

    public ExpandToggleButton( WidgetPanel config ) {
        this.config = config;
        addItemListener( new ExpandToggleListener( this ) );
        updateUI();
    }

}
