/*
 * Both constructors finish in initList. The list paints no background of its own, and its font
 * changes only when the theme defines tableFont.
 */
package solvato;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * List of the settings pages: a transparent list whose rows take the table font of the theme.
 */
public class ListBase<E> extends JList<E>
{
	public ListBase()
	{
		super();
		initList();
	}

	public ListBase(ListModel<E> model)
	{
		super(model);
		initList();
	}

	private void initList()
	{
		setOpaque(false);
		if (ThemeManager.getInstance().tableFont != null)
			setFont(ThemeManager.getInstance().tableFont);
	}
}
