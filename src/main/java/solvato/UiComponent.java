package solvato;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Component whose {@link #setUI} is public.
 */
public class UiComponent extends JComponent
{
	/**
	 * Widens setUI from protected to public; the behaviour is that of JComponent.
	 */
	@Override
	public void setUI(ComponentUI ui)
	{
		super.setUI(ui);
	}
}
