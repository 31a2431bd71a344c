/*
 * Widget panel for the MIDI card. It starts with a NoControllerPanel placeholder, and setContent
 * replaces the single card component, adding NoControllerPanel content directly and wrapping any
 * other content in a borderless scroll pane. Its key, label and name are fixed strings, its load,
 * save and refresh hooks do nothing, and isAvailable always returns false.
 */
package solvato;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.logging.Logger;

import javax.swing.JComponent;

import net.miginfocom.swing.MigLayout;

public class MidiPrefsPanel extends WidgetPanel {
	
	public static final String MIDI_TITLE = Translator.getInstance().getMessage(
			"widgetchooser/dialogs/message[@id='midi']");
	
	public static final String PREFS_KEY = "midiprefs";
	
	private ConfigReader prefs;
	
	private Logger logger = Logger.getLogger(getClass().getName());

	/** The associated button */
	private String midiButtonPath = "dualsoundplayer/middleconsole/panel1/navi/togglebutton[@id='panel1_midi']";
	
	private JComponent cardComponent;
	
	/** Constructor */
	public MidiPrefsPanel() {
		
		prefs = ConfigReader.getInstance();
		
		// Settings
		setOpaque(false);
		// This first layout is in place only while initContent builds the panel; afterwards a
		// vertical-flow MigLayout with fixed 5-pixel side gaps replaces it.
		setLayout(new MigLayout("ins 0","push[0:pref:pref]push",
		"push[0:pref:pref]push"));
		
		// Build skeleton
		initContent();
		
		setLayout(new MigLayout(" flowy, insets 0 0 0 0, hidemode 2",
				"5!"+
				"[fill,grow " +
				", center]"+
				"5!", "1:push[grow]"));
	
		addDefaultChild();
		add(panel, "dock south");
	}
	
	
	// ======================================
	// Panel creation/destruction
	private void initContent() {
		panel = createPanel();
	}
	
	/** Empty card for the child */
	public void addDefaultChild() {
		setContent(new NoControllerPanel());
	}
	
	@Override
	public String getKey() {
		return PREFS_KEY;
	}
	
	@Override
	public String getLabel() {
		return midiButtonPath;
	}
	
	@Override
	public String getName() {
		return MIDI_TITLE;
	}
	
	@Override
	public boolean isAvailable() {
		return false;
	}
	
	@Override
	public void refresh() {}
	
	@Override
	public void save() {}
	
	@Override
	public void load() {}
	
	@Override
	public void setBackgroundImage(BufferedImage image) {}
	@Override
	public void setPosition(Point position) {}
	
	// ============================================
	// Card editor
	
	public void setContent(MidiPanel content) {
		// Removing the old component first keeps at most one card in the panel.
		if (cardComponent != null) {
			remove(cardComponent);
		}
		
		ScrollPane scroll = new BorderlessWrapper(this, content);
		scroll.setOpaque(false);
		scroll.getViewport().setOpaque(false);
		
		// Outer margin
		setBorder(null);
	
		// The scroll wrapper is built on every call but used only for real controller content.
		if (content instanceof NoControllerPanel)
			cardComponent = content;
		else
			cardComponent = scroll;
		
		add(cardComponent, "cell 0 0, grow");
		
		revalidate();
		repaint();
		
	}

	/** takes the controller's panel away */
	public void removePanel() {
		// A second call finds null and does nothing.
		if (cardComponent != null) {
			remove(cardComponent);
			cardComponent = null;
			revalidate();
			repaint();
		}
	}
}
