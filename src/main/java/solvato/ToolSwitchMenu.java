/*
 * A singleton popup menu built from translated config, with itself as the action listener for its
 * items. actionPerformed hides the menu and then dispatches on the source component's name to
 * main-window actions. The menu observes the main window's state so that the fullscreen check item
 * stays in sync. Shortcut text from the key-mapping manager is added to item labels when the menu
 * is built.
 */
package solvato;

import com.l2fprod.util.OS;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Observable;
import java.util.Observer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class ToolSwitchMenu extends ContextPopupMenu implements ActionListener, Observer {
	public static ToolSwitchMenu instance;
	private Translator menuLoader = Translator.getInstance();
	private String enableLabel;
	private String disableLabel;
	private Logger logger = Logger.getLogger(this.getClass().getName());
	public static final String HIDE_MAC_MENUBAR_NAME = "hide_mac_menubar";
	public static final String QUIT_NAME = "quit";
	public static final String PREFERENCES_NAME = "preferences";
	public static final String WAVEFORM_NAME = "waveform";
	public static final String FULLSCREEN_NAME = "fullscreen";
	public static final String ABOUT_NAME = "about";
	public static final String SHOW_SHORTCUTS_NAME = "show_shortcuts";
	public static final String PURCHASE_NAME = "purchase";
	public static final String ACTIVATE_NAME = "activate";

	/**
	 * Returns an instance of the menu once for all method calls in JVM.
	 */
	public static synchronized ToolSwitchMenu getInstance(JCheckBox invoker) {
		// The invoker only matters on the first call. Later calls return the existing menu, which
		// keeps the listener for the first invoker.
		if (instance == null) {
			instance = new ToolSwitchMenu(invoker);
		}
		return instance;
	}

	private ToolSwitchMenu(JCheckBox invoker) {
		super();
		initMenu();
		// Ties the popup's visibility events to the invoking check box.
		addPopupMenuListener(new PopupSyncListener(this, invoker));

	}

	/**
	 * inits the menu and adds all elements
	 */
	private void initMenu() {
		// Creates the items from the config path. This must come first, because the name lookups
		// below depend on those items existing.
		menuLoader.translate("toolswitchpanel/menu", this, this);
		enableLabel = menuLoader.getString("toolswitchpanel/menu/jcheckboxmenuitem[@id='fullscreen']/label[@id='enable']");
		disableLabel = menuLoader.getString("toolswitchpanel/menu/jcheckboxmenuitem[@id='fullscreen']/label[@id='disable']");
		// The hide-menubar item only works on Mac, so it is hidden on other systems when it is
		// present.
		if (!OS.isMacintosh()) {
			Component c = ConfigReader.getInstance().findComponent(this, HIDE_MAC_MENUBAR_NAME);
			if (c != null) {
				c.setVisible(false);
			}
		}

		//Sync menu with shortcuts
		for (Component c : this.getComponents()) {
			if (c instanceof JMenuItem) {
				String name = c.getName();
				String shortcut = KeyMappingManager.getInstance().getShortcutText(name);
				// Adds the shortcut in parentheses, for example "Quit" with "Ctrl+Q" becomes "Quit
				// (Ctrl+Q)". Items with an empty shortcut keep their label.
				if (shortcut.length() > 0) {
					String txt = ((JMenuItem) c).getText();
					((JMenuItem) c).setText(txt.concat(" (".concat(shortcut).concat(")")));
				}
			}
		}
		// Sets the initial check states, then registers for state updates after all items exist.
		refreshFullscreenItem();
		ConfigReader.getInstance().findComponent(this, WAVEFORM_NAME).setSelected(MainWindow.getInstance().hasLockedEditing());
		MainWindow.getInstance().addStateObserver(this);

	}

	public void actionPerformed(ActionEvent e) {
		Component c = (Component) e.getSource();
		String name = c.getName();
		// The menu is hidden before dispatching, so any dialog or frame that opens does not appear
		// under an open popup.
		setVisible(false);

		if (name.equals("create_effects_compressor")) {
			openCompressor();
		} else if (name.equals("check_for_updates")) {
			MainWindow.getInstance().checkForUpdates();
		} else if (name.equals("switch_to_minimode")) {
			MainWindow.getInstance().legacyNoOp();
		} else if (name.equals("minimize_to_tray")) {
			MainWindow.getInstance().showTips();
		} else if (name.equals(PREFERENCES_NAME)) {
			MainWindow.getInstance().showMainMenu();
		} else if (name.equals(SHOW_SHORTCUTS_NAME)) {
			// By default the overlay is shown unless the shortcut overlay is already active. When
			// the source is a button, its selection state decides instead.
			boolean shown = !(MainWindow.getInstance().getOverlay() instanceof ShortcutOverlay);
			if (e.getSource() instanceof AbstractButton) {
				shown = ((AbstractButton) e.getSource()).isSelected();
			}
			MainWindow.getInstance().showWelcomeOrOverlay(shown);
		} else if (name.equals(ABOUT_NAME)) {
			StartupSplashPanel.getInstance().setWindowVisible(true);

		} else if (name.equals(FULLSCREEN_NAME)) {
			// Toggles fullscreen. The check item is synced again through update when the window
			// reports a change.
			MainWindow.getInstance().setFullscreen(!MainWindow.getInstance().isFullscreen());

		} else if (name.equals(WAVEFORM_NAME)) {
			MainWindow.getInstance().setAudioEnabled(!MainWindow.getInstance().hasLockedEditing());

		} else if (name.equals(PURCHASE_NAME)) {
			URL url;
			String label = menuLoader.getButton("activation/jdialog[@id='activation']/jbutton[@id='purchase']").getText();
			String msg = menuLoader.getString("activation/messages/message[@id='open_website']");
			// The website only opens when the user answers YES. A malformed URL is logged at
			// WARNING level.
			if (Dialogs.showOption(MainWindow.getInstance(), msg, label, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				try {

					url = new URL("http://www.sounddeck.example/index.php?uma=5");
					FileSystemUtils.openUrl(url);
				} catch (MalformedURLException ex) {
					logger.log(Level.WARNING, "", ex);
				}
			}
		} else if (name.equals(ACTIVATE_NAME)) {
			ActivationDialog2.getInstance(MainWindow.getInstance()).setVisible(true);

		} else if (name.equals(HIDE_MAC_MENUBAR_NAME)) {
			// Only acts on Mac, to match the item being hidden elsewhere.
			if (OS.isMacintosh()) {
				MainWindow.getInstance().hideDock(!MainWindow.getInstance().isDockVisible());
			}
		} else if (name.equals(QUIT_NAME)) {
			MainWindow.getInstance().quit(false, new Runnable[0]);
		}
	}

	/**
	 * Opens a new, non-resizable 420x200 frame at (50,50) on every call.
	 */
	private void openCompressor() {
		CompressorPanel c = new CompressorPanel();
		JFrame f = new JFrame("SoundDeck-Effect: COMPRESSOR");

		f.add(c);
		f.setResizable(false);
		f.setBounds(50, 50, 420, 200);
		f.setVisible(true);
	}

	@Override
	protected void firePopupMenuCanceled() {
		super.firePopupMenuCanceled();
	}

	@Override
	protected void firePopupMenuWillBecomeInvisible() {
		super.firePopupMenuWillBecomeInvisible();
	}

	@Override
	protected void firePopupMenuWillBecomeVisible() {
		super.firePopupMenuWillBecomeVisible();
	}

	public void setItemEnabled(String name, boolean enabled) {
		// Enables or disables an item by name through the menu translator.
		Translator.getMenuInstance().applyItemState(this, name, enabled);
	}

	public void refreshFullscreenItem() {
		// Makes the fullscreen item's check mark match the window's actual state.
		ConfigReader.getInstance().findComponent(this, FULLSCREEN_NAME).setSelected(MainWindow.getInstance().isFullscreen());
	}

	@Override
	public void update(Observable o, Object arg) {
		// The argument is expected to be an Integer. Only the value 0 leads to a fullscreen
		// refresh.
		if (((Integer) arg).intValue() == 0) {
			refreshFullscreenItem();
		}
	}
}
