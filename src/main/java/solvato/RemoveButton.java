/*
 * Skinnable button whose updateUI applies the remove-button skin entry once a skin exists.
 */
package solvato;

public class RemoveButton extends SkinnableButton
{
	public RemoveButton(){
		updateUI();
	}
	
	@Override
	public void updateUI()
	{
		if(skin!=null)
		{
			skinItNew("general/jbutton[@id='remove']");
		}
	}
}
