/*
 * Popup-origin button whose updateUI applies the add-button skin entry once a skin exists.
 */
package solvato;

public class AddButton extends PopupOrigin
{
	public AddButton(){
		updateUI();
	}
	
	@Override
	public void updateUI()
	{
		if(skin!=null)
		{
			skinItNew("general/jbutton[@id='add']");
		}
	}
}
