/*
 * JXButton that always installs RoundButtonUI, including on every look-and-feel update.
 */
package solvato;

import org.jdesktop.swingx.JXButton;

final class RoundButton extends JXButton {
    
    RoundButton( String name ) {
        super( name );
    }

    @Override
    public void updateUI() {
        setUI( new RoundButtonUI() );
    }

}
