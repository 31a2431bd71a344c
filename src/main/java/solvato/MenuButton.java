/*
 * Popup-origin button whose updateUI applies the menu-button skin entry once a skin exists.
 */
package solvato;

public class MenuButton extends PopupOrigin {
    
	public MenuButton(){
		updateUI();
	}
	
        @Override
        public void updateUI() {
            if(skin!=null) {
                skinItNew("general/jbutton[@id='menu']");	
		}
	}
}
