package solvato;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

final class PopupDemoLauncher implements Runnable
{
	@Override
	public void run()
	{		
		// Create our panel.
		ControlPanel3 panel = PanelFactory.create();
		
		// Set the panel's custom button bar.
		ButtonBar bar = new ButtonBar();
		// The bar is attached to the panel before it is built and before buttons are added.
		panel.setButtonBar(bar);
		
		bar.build();
		// Add two simple buttons - perform null actions.
		bar.addButton((Icon)ButtonIcons.FIRST, (ActionListener)null);
		bar.addButton((Icon)ButtonIcons.SECOND, (ActionListener)null);
		
		// Add a popup menu button.  Use a simple callback.
		bar.addButton(ButtonIcons.MENU, new DemoPopupMenuBuilder(this));
		
		// The panel and a text area share a split pane whose divider starts 200 pixels in.
		JSplitPane pane = SplitPaneFactory.create(panel, new JTextArea());
		pane.setDividerLocation(200);
		
		bar.setContent(pane);
		
		// And our frame.
		JFrame frame = new JFrame();
		frame.add(panel.getView(), BorderLayout.CENTER);
		
		frame.setSize(225, 275);
		// Centering comes after setSize so it uses the final 225×275 size.
		frame.setLocationRelativeTo(null);
		
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setVisible(true);
	}
}
