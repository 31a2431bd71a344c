/*
 * Widget panel for hot cues: a HotCuePanel fills the space above a control strip holding the
 * expand toggle. Its display name is read from the configuration when the class loads. It reports
 * itself unavailable, and its save, load, refresh, background and position hooks do nothing.
 */
package solvato;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.logging.Logger;

import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

public class HotCueWidget extends WidgetPanel
{


	private static String label = "Hot Cue";
	private Logger logger = Logger.getLogger(this.getClass().getName());

	private HotCuePanel cueView;
	public static final String HOT_CUE = "hot_cue";

	/**
	 * Replaces the built-in "Hot Cue" name with the configured text once, at class initialisation.
	 */
	static
	{
		label = ConfigReader.getInstance().getNode("widgets/widget[@id='hotcue']/label").text;
	}

	public
	HotCueWidget()
	{
		this.buildLayout();
	}

	public void buildLayout()
	{
		setOpaque(false);
		cueView = new HotCuePanel();
		// buildControls assigns the inherited panel field, so it must run before panel is added
		// below.
		buildControls();

		// Vertical flow: the cue view row grows and the control strip keeps its height. hidemode 2
		// collapses hidden components to zero size.
		setLayout(new MigLayout("flowy, insets 0 0 0 0, hidemode 2", "[fill,grow , center]", "[grow][]"));
		add(cueView, "grow");
		add(panel, "");

	}

	private void buildControls(){
		panel = createBackgroundPanel();
		panel.setBackground(ThemeManager.colorToggleBg);
		MenuButton btnMenu = new MenuButton();

		btnMenu.addActionListener(new HotCueListener(this));

		titleBar = new ExpandToggleButton(this);
		// The strip's column gaps pin the title toggle to the left edge.
		panel.setLayout(new MigLayout("insets 0 0 0 0, flowx", "0![]-1![]-1:push[]2:push", "[]"));
		panel.add(titleBar, "");

	}

	@Override
	public void save()
	{
	}

	@Override
	public String getName()
	{
		return label;
	}

	@Override
	public String getKey()
	{
		return HOT_CUE;
	}

	/**
	 * Returns no label, and isAvailable below reports the widget as unavailable.
	 */
	@Override
	public String getLabel()
	{
		return null;
	}

	@Override
	public boolean isAvailable()
	{
		return false;
	}

	@Override
	public void refresh()
	{

	}

	@Override
	public void load()
	{

	}

	@Override
	public void setBackgroundImage(BufferedImage image)
	{

	}

	@Override
	public void setPosition(Point pos)
	{

	}

	/**
	 * Test harness showing the widget alone in a frame.
	 */
	public static void main(String[] args)
	{
		AppFrame f = new AppFrame("Test");
		f.setSize(200, 300);
		f.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		HotCueWidget w = new HotCueWidget();
		w.save();
		f.add(w);
		f.setLocationRelativeTo(null);
		f.setVisible(true);
	}

}
