/*
 * Widget that shows a CoverPanel above the panel built by createPanel and registers itself with
 * PlayerStateBroadcaster; its player-event, refresh, load and save hooks do nothing.
 */
package solvato;

import java.awt.Point;
import java.awt.image.BufferedImage;

import net.miginfocom.swing.MigLayout;

public class CoverWidget extends WidgetPanel implements PlayerStateListener {

	public final static String ID = "cover";
	private CoverPanel coverPanel;
	private String title = Translator.getInstance().getString(
			"widgetchooser/dialogs/message[@id='cover']");

	public CoverWidget() {
		buildLayout();
	}

	private void buildLayout() {
		setOpaque(false);
		coverPanel = new CoverPanel();
		initPanels();

		// flowy stacks the two children: the cover row grows, and the panel row sits at the bottom
		// with no trailing gap.
		setLayout(new MigLayout("flowy, insets 0 0 0 0",
				"[fill,grow,center]",
				"5:push[fill,grow,center]1:5[fill]0!"));
		add(coverPanel, "grow, gapx 5:push 5:push");
		add(panel, "grow");
		try {
			PlayerStateBroadcaster.getInstance().addListener(this, 500);
		} catch (PriorityException pex) {
			pex.printStackTrace();
		}
	}

	private void initPanels() {
		panel = createPanel();
	}

	@Override
	public void refresh() {
	}

	@Override
	public void load() {
	}

	@Override
	public void save() {
	}

	@Override
	public void playerStateChanged(PlayerEvent pe) {
	}

	public CoverPanel getCoverPanel() {
		return coverPanel;
	}

	@Override
	public boolean isAvailable() {
		return false;
	}

	@Override
	public void setPosition(Point point) {
	}

	@Override
	public String getKey() {
		return ID;
	}

	@Override
	public void setBackgroundImage(BufferedImage backgroundImage) {
	}

	@Override
	public String getLabel() {
		return null;
	}

	@Override
	public String getName() {
		return title;
	}
}
