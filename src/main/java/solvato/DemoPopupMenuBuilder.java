/*
 * Fills a popup menu with three fixed demo items each time the caller asks.
 */
package solvato;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class DemoPopupMenuBuilder implements PopupMenuCallback
{
final PopupDemoLauncher owner;

	DemoPopupMenuBuilder(PopupDemoLauncher owner) {
		this.owner = owner;
	}
	
	@Override
	public void populate(JPopupMenu menu)
	{
		// Clearing first keeps repeated calls from piling up items.
		menu.removeAll();
		
		menu.add(new JMenuItem("Item One"));
		menu.add(new JMenuItem("Item Two"));
		menu.add(new JMenuItem("Item Three"));
	}
}
