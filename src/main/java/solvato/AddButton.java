package solvato;

public class AddButton extends SkinnableButton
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
