/*
 * Shows one widget as a popup-menu row holding its name and a settings link, acting both as a
 * Swing MenuElement and as a small action source. Menu selection and mouse hover recolor the row;
 * property-change listeners on background and foreground then recolor the link and the name label
 * to match. A click on the row or on the link sends an ActionEvent, with the widget as source, to
 * every registered listener. Clicking the link also opens the widget's settings popup just below
 * the anchor button.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXHyperlink;
import org.jdesktop.swingx.JXPanel;

public class MenuEntryPanel extends JXPanel implements MouseListener, MenuElement, ActionMenuElement
{

	/**
	 * Read by BackgroundChangeListener to tell whether the row is currently highlighted.
	 */
	Color selectedBackground = UIManager.getColor("MenuItem.selectionBackground");
	private Color defaultBackground = UIManager.getColor("PopupMenu.background");
	private WidgetPanel item;
	Color grayColor = Color.gray;
	Color brightGray = grayColor.brighter().brighter();
	private Color highlightColor = grayColor.brighter().brighter();
	private JMenuItem menuItem;
	/**
	 * Created on the first add; while it is null, fireAction returns without notifying anyone.
	 */
	private ArrayList actionListeners;
	private String actionCommand;
	JXHyperlink settingsLink;
	private WidgetSelectorButton anchor;
	TextLabel nameLabel;


	public MenuEntryPanel(WidgetSelectorButton anchor, WidgetPanel item)
	{
		String name = item.getName();
		// A null or empty name falls back to the widget key for both the label and the menu item.
		if (!(name != null && name.length() > 0))
		{
			name = item.getKey();
		}
		this.anchor = anchor;
		menuItem = new JMenuItem(name);
		this.item = item;
		setBackground(defaultBackground);
		setLayout(new MigLayout("hidemode 2, insets 3 10 3 10", "[]5:push[]", "[]"));

		nameLabel = new TextLabel(name);
		nameLabel.setOpaque(false);
		settingsLink = new JXHyperlink();
		settingsLink.setFont(settingsLink.getFont().deriveFont(11f));
		settingsLink.setUnclickedColor(Color.gray);
		settingsLink.setClickedColor(Color.gray);
		settingsLink.addActionListener(new SettingsLinkListener(this));
		settingsLink.setOpaque(false);
		settingsLink.setText("(Settings)");
		// The row also listens on the link, so a link click fires the row's action too, and
		// hovering the link recolors the row.
		settingsLink.addMouseListener(this);

		add(nameLabel, "cell 0 0");
		add(settingsLink, "cell 1 0");

		if (!item.isAvailable())
		{
			settingsLink.setVisible(false);
		}

		addPropertyChangeListener("background", new BackgroundChangeListener(this));
		addPropertyChangeListener("foreground", new ForegroundChangeListener(this));

		addMouseListener(this);
	}

	public void showPopup()
	{
		Point location = anchor.getLocationOnScreen();
		// Places the popup one pixel below the anchor's bottom edge, at the anchor's left edge.
		location.y += anchor.getHeight() + 1;
		item.setPosition(location);
	}

	public void setActionCommand(String text)
	{
		actionCommand = text;
	}


	public void processMouseEvent(MouseEvent arg0, MenuElement[] arg1, MenuSelectionManager arg2)
	{
	}

	public void processKeyEvent(KeyEvent arg0, MenuElement[] arg1, MenuSelectionManager arg2)
	{
	}

	public void menuSelectionChanged(boolean isIncluded)
	{
		if (isIncluded)
		{
			this.setBackground(selectedBackground);

			// A white link on the selection background; hover instead goes through the background
			// listener.
			settingsLink.setUnclickedColor(Color.white);
			settingsLink.setClickedColor(Color.white);
		} else
		{
			this.setBackground(defaultBackground);

			settingsLink.setUnclickedColor(Color.gray);
			settingsLink.setClickedColor(Color.gray);
		}

	}

	public MenuElement[] getSubElements()
	{
		return new MenuElement[] {};
	}

	public Component getComponent()
	{
		return this;
	}

	public void mouseClicked(MouseEvent e)
	{
		// The event id is the current time cut down to an int, and the command is whatever
		// setActionCommand last stored, possibly null.
		fireAction(new ActionEvent(item, (int) System.currentTimeMillis(), actionCommand));
	}

	public void mousePressed(MouseEvent e)
	{
	}

	public void mouseReleased(MouseEvent e)
	{
	}

	public void mouseEntered(MouseEvent e)
	{
		// Changing the background and foreground here triggers the property-change listeners,
		// which recolor the link and label.
		setBackground(UIManager.getColor("MenuItem.selectionBackground"));
		setForeground(UIManager.getColor("MenuItem.selectionForeground"));
	}

	public void mouseExited(MouseEvent e)
	{
		setBackground(UIManager.getColor("MenuItem.background"));
		setForeground(UIManager.getColor("MenuItem.foreground"));
	}

	public void addActionListener(ActionListener listener)
	{
		if (actionListeners == null)
		{
			actionListeners = new ArrayList();
		}
		actionListeners.add(listener);
	}

	private void fireAction(ActionEvent e)
	{
		if (actionListeners == null)
		{
			return;
		}

		for (Iterator iter = actionListeners.iterator(); iter.hasNext();)
		{
			ActionListener element = (ActionListener) iter.next();
			element.actionPerformed(e);
		}
	}

	/**
	 * Returns the live list, or null when no listener has been added.
	 */
	public ArrayList getActionListeners()
	{
		return actionListeners;
	}

	public void removeActionListener(ActionListener listener)
	{
		if (actionListeners != null)
		{
			actionListeners.remove(listener);
		}
	}

}
