/*
 * Base class for settings pages that shows a radio-button page bar docked at the top and can swap
 * in a header panel. After the header changes, the window is moved back inside the usable area of
 * its screen. Subclasses supply loading, unloading and refreshing, and run background work through
 * runTasks, which marks the page as working. pagePanel is created only by createHeader during
 * buildLayout, so getPagePanel and clickButton need the layout to be built first.
 */
package solvato;

import java.awt.Color;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingworker.SwingWorker;

import sun.java2d.SunGraphicsEnvironment;

public abstract class AbstractSettingsPage extends TaskPanel {
	protected ConfigReader		translator		= ConfigReader.getInstance();

	/*
	 * Working soll darauf hinweisen, dass grade etwas geladen wird.
	 */
	protected boolean			working;

	protected Logger			logger			= Logger.getAnonymousLogger();

	private PageHeaderPanel		headerPanel;

	protected RadioButtonPanel	pagePanel;

	public boolean isWorking() {
		return working;
	}

	public void setWorking(boolean working) {
		this.working = working;
	}

	/*
	 * Abfragen, ob das Panel bereits geladen wurde
	 */
	public abstract boolean isLoaded();

	/*
	 * Damit man von aussen sagen kann, das Panel soll nun geladen werden
	 */
	public abstract void load();

	/*
	 * Führt die Befehle über den SwingWorker der Oberklasse aus und setzt
	 * danach die working-Variable.
	 */
	@Override
	public SwingWorker runTasks(final Runnable... r) {
		// The tasks are started by the superclass first, so working is set to true only after the
		// worker exists.
		final SwingWorker w = super.runTasks(r);
		working = true;

		return w;
	}

	/*
	 * Das Panel entladen
	 */
	public abstract void unload();

	public void setHeader(PageHeaderPanel headerPanel0) {

		Window win = SwingUtilities.getWindowAncestor(this);

		// A null header or the header already shown changes nothing in the layout. A new header
		// replaces the old one in cell 0 0, and the window is packed so that its size fits the new
		// content.
		if (headerPanel0 != null && headerPanel0 != headerPanel) {
			if (headerPanel != null)
				remove(headerPanel);

			headerPanel = headerPanel0;
			add(headerPanel, "cell 0 0,grow");
			revalidate();
			repaint();
			if (win != null)
				win.pack();
		}

		// Runs even when the header did not change, so each call keeps the window vertically
		// within the usable bounds of the screen that holds its centre.
		if (win != null) {
			GraphicsDevice[] gs = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
			if (gs != null) {
				for (GraphicsDevice gc : gs) {
					if (gc.getDefaultConfiguration().getBounds()
							.contains(win.getBounds().getCenterX(), win.getBounds().getCenterY())) {
						Rectangle rec = SunGraphicsEnvironment.getUsableBounds(gc);
						Point p = win.getLocation();
						// The window is first pushed up so its bottom fits, and then pushed down
						// so its top fits, so the top edge wins. Example: usable y 22 to 900. A
						// window 400 high at y 600 moves to 500. A window 1000 high ends at 22.
						if (p.y + win.getHeight() > rec.getMaxY())
							p.y = (int) rec.getMaxY() - win.getHeight();
						if (p.y < rec.y)
							p.y = rec.y;
						win.setLocation(p);

					}
				}
			}

		}

	}

	public RadioButtonPanel getPagePanel() {
		return pagePanel;
	}

	/**
	 * Falls back to the first item when the key is unknown. If that is also null, nothing is
	 * clicked.
	 */
	public void clickButton(String key) {
		ActionButton b = getPagePanel().getItem(key);
		System.out.println("b = " + b);
		if (b == null) {
			b = getPagePanel().getFirstItem();
			System.out.println("b = " + b);
		}
		if (b != null)
			b.doClick();
	}

	@Override
	protected void buildLayout() {
		setLayout(new MigLayout("insets 20, fill", "[grow]", "[grow, top]"));
		setBackground(UIManager.getColor("Panel.background"));
		setBackground(new Color(0xEDEDED));

		setOpaque(true);

		// A subclass can override createHeader and return null to leave out the docked bar.
		RadioButtonPanel pp = createHeader();
		if (pp != null)
			add(pp, "growx, dock north");

	}

	protected RadioButtonPanel createHeader() {
		pagePanel = new RadioButtonPanel();

		return pagePanel;
	}

	/*
	 * Die Ansicht aufgrund geaenderten Daten aktualisieren
	 */
	public abstract void refresh();

}
