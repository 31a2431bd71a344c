/*
 * Abstract base for collapsible widgets: createPanel builds the content panel only when called,
 * with a skinned background and an expand title bar as its first child, and marks the widget
 * initialized. Subclasses supply naming, availability, persistence and positioning, and the
 * visibility and toggle helpers may be called before the panel exists.
 */
package solvato;

import java.awt.Point;
import java.awt.image.BufferedImage;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public abstract class WidgetPanel extends JXPanel {
	protected boolean initialized = false;
	protected JXPanel panel;
	protected ExpandToggleButton titleBar;
	private ConfigComboBox widgetSettings;
	
	// getter, setter
	public JXPanel getPanel() {
		return panel;
	}

	public ExpandToggleButton getTitleBar() {
		return titleBar;
	}

	public ConfigComboBox getWidgetSettings() {
		return widgetSettings;
	}

	public void setWidgetSettings(ConfigComboBox widgetSettings) {
		this.widgetSettings = widgetSettings;
	}

	@Override
	public String toString(){
		// Returns getName, so wherever the widget is shown as text it appears under its name.
		return this.getName();
	}
	
	@Override
	public abstract String getName();
	
	protected JXPanel createPanel(){ 
		this.initialized = true;
		
		panel = this.createBackgroundPanel();
        panel.setBackground(ThemeManager.colorToggleBg);        
        // One row with columns flowing left to right and no insets; hidemode 2 makes hidden
        // components shrink to zero size.
        panel.setLayout(new MigLayout("flowx,insets 0 0 0 0, hidemode 2"
                , "0![]push"
                , "[]"));

        // add titlebar
        titleBar = new ExpandToggleButton(this);
        panel.add(titleBar, "");

		return panel;
	}
	
	protected JXPanel createBackgroundPanel(){		
		SkinManager tc = SkinManager.getInstance();
		JXPanel panel = new WidgetFooterPanel(this, tc);
		return panel;
	}

	// each subclass decides whether it is available
	public abstract boolean isAvailable();
	
	public abstract String getLabel();
	
	public abstract String getKey();

	public abstract void refresh();

	public abstract void load();
	
	public abstract void save();

	public boolean isInitialized() {
		return initialized;
	}

	public abstract void setBackgroundImage(BufferedImage img);

	/**
	 * 
	 * @param value true: show widget and titlebar, false: hide both
	 */
	public void setContentVisible(boolean value) {
		if(titleBar != null){
			titleBar.setVisible(value);
		}
		// panel is set only once createPanel has run, so initialized guards the call on it.
		if(this.isInitialized()){
			panel.setVisible(value);
		}
	}
	
	public abstract void setPosition(Point pos);

	/**
	 * Lets the expand toggle be used or not.
	 */
	public void setListToggleEnabled(boolean enabled) {
		if (titleBar != null) {
			titleBar.setEnabled(enabled);
		}
	}
}
