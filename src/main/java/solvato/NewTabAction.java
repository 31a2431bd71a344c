/*
 * Action that adds a new tab holding an empty text area and makes that tab the selected one.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

class NewTabAction implements ActionListener {

    final JTabbedPane tabs;    
    final MainFrame frame;
        
    NewTabAction(MainFrame frame, JTabbedPane tabs) {
	this.frame = frame;
	this.tabs = tabs;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
	tabs.addTab("Tab Title", new JTextArea());
	// The tab just added is the last child of the pane, so count − 1 is its index.
	tabs.setSelectedIndex(tabs.getComponentCount()-1);
    }
    

}
