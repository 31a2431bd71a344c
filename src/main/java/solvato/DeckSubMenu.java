/*
 * Builds a submenu for one widget with Choose and Settings items. Choose makes the widget the
 * owner button's selection and selects that button. Settings opens the widget's popup at the
 * widget's own screen position.
 */
package solvato;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class DeckSubMenu extends JMenu implements ActionMenuElement
{

	private WidgetSelectorButton owner;
	private WidgetPanel item;


	public DeckSubMenu(WidgetSelectorButton owner, WidgetPanel item)
	{
		this.owner = owner;
		this.item = item;
		setText(item.getName());

		JMenuItem choose = new JMenuItem("Choose");
		choose.addActionListener(new ChooseItemListener(this));
		add(choose);

		JMenuItem settings = new JMenuItem("Settings");
		settings.addActionListener(new SettingsItemListener(this));
		add(settings);
	}

	public void showPopup()
	{
		// getLocationOnScreen throws if the widget is not showing, so Settings works only while
		// the widget is on screen.
		item.setPosition(item.getLocationOnScreen());
	}

	public void chooseItem()
	{
		owner.setWidget(item);
		owner.setSelected(true);
	}

}
