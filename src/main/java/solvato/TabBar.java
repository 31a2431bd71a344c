/*
 * A tab look for a JTabbedPane in which every tab's width comes from TabWidths, so timers that
 * change those widths make tabs grow in and shrink out. installListeners attaches helper listeners
 * that call back here for added tabs, rollover, presses and releases on close buttons. Each tab
 * has at most one running Timer in the animations map, and uninstallListeners stops them all.
 * Painting draws the tab-area background first, then lets TabRenderer draw each tab with its
 * rollover and pressed state.
 */
package solvato;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.Timer;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * A tabbed pane look with rounded tabs that carry a close button (see TabRenderer): new tabs
 * grow to their width, and a tab closed by its button shrinks away before it is removed.
 */
public class TabBar extends BasicTabbedPaneUI {

	/** The width of each tab while it grows or shrinks. */
	static class TabWidths {
		/**
		 * Keyed by the tab's component; a tab without an entry reads as width 0.
		 */
		private final Map widths = new HashMap();

		int getWidth(Component tab) {
			Integer w = (Integer) widths.get(tab);
			return w == null ? 0 : w.intValue();
		}

		void setWidth(Component tab, int width) {
			widths.put(tab, Integer.valueOf(width));
		}

		void remove(Component tab) {
			widths.remove(tab);
		}
	}

	/** Milliseconds between two animation steps. */
	private static final int ANIMATION_DELAY = 20;
	/**
	 * The minimum tab height in pixels; calculateTabHeight falls back to it when the font is
	 * small.
	 */
	private static final int TAB_HEIGHT = 22;

	/** The tabbed pane this look is installed on (open to the tab actions of the package). */
	JTabbedPane tabPane;

	final TabWidths tabWidths = new TabWidths();
	/**
	 * The full tab width, used for tabs present at install and for any tab whose stored width is
	 * 0.
	 */
	int maxTabWidth = 150;
	/**
	 * These hold the index of the close button under the pointer and of the pressed one; -1 means
	 * none.
	 */
	int rolloverIndex = -1;
	int pressedIndex = -1;

	private final TabRenderer renderer = new TabRenderer();
	private final TabBackgroundPainter backgroundPainter = new TabBackgroundPainter(this);
	/**
	 * At most one Timer per tab component, so starting a new animation for a tab replaces the old
	 * one.
	 */
	private final Map animations = new HashMap();
	private TabContainerListener containerListener;
	private TabMouseListener tabMouseListener;
	private TabMouseMotionListener tabMouseMotionListener;
	private TabRepaintListener repaintListener;
	private TabLayoutListener layoutListener;

	@Override
	public void installUI(JComponent c) {
		// This field hides BasicTabbedPaneUI's own tabPane, which super.installUI sets. It is
		// assigned first because super.installUI runs installListeners, which uses it.
		this.tabPane = (JTabbedPane) c;
		super.installUI(c);
	}

	@Override
	protected void installListeners() {
		super.installListeners();
		containerListener = new TabContainerListener(this);
		tabMouseListener = new TabMouseListener(this);
		tabMouseMotionListener = new TabMouseMotionListener(this);
		repaintListener = new TabRepaintListener(this);
		layoutListener = new TabLayoutListener(this);
		tabPane.addContainerListener(containerListener);
		tabPane.addMouseListener(tabMouseListener);
		tabPane.addMouseMotionListener(tabMouseMotionListener);
		tabPane.addPropertyChangeListener("foreground", repaintListener);
		tabPane.addPropertyChangeListener("font", layoutListener);
		// Tabs already in the pane start at full width with no animation.
		for (int i = 0; i < tabPane.getTabCount(); i++) {
			tabWidths.setWidth(tabPane.getComponentAt(i), maxTabWidth);
		}
	}

	@Override
	protected void uninstallListeners() {
		tabPane.removeContainerListener(containerListener);
		tabPane.removeMouseListener(tabMouseListener);
		tabPane.removeMouseMotionListener(tabMouseMotionListener);
		tabPane.removePropertyChangeListener("foreground", repaintListener);
		tabPane.removePropertyChangeListener("font", layoutListener);
		// Stopping every timer keeps animation steps from running against a pane this UI has left.
		for (Iterator i = animations.values().iterator(); i.hasNext();) {
			((Timer) i.next()).stop();
		}
		animations.clear();
		super.uninstallListeners();
	}

	// ---------------------------------------------------------------- tabs

	/**
	 * A tab was added: it grows from its start width to the full width.
	 */
	void tabAdded(Component tab) {
		startAnimation(new TabGrowAction(this, tab), tab);
	}

	private void startAnimation(ActionListener action, Component tab) {
		// Example: closing a tab that is still growing stops its grow timer first, so only the
		// shrink timer changes its width.
		Timer old = (Timer) animations.remove(tab);
		if (old != null) {
			old.stop();
		}
		// A Swing Timer repeats on the event thread every 20 ms until stopAnimation stops it.
		Timer timer = new Timer(ANIMATION_DELAY, action);
		animations.put(tab, timer);
		timer.start();
	}

	/**
	 * Stops the animation of the tab.
	 */
	void stopAnimation(ActionListener action, Component tab) {
		// Does nothing when the tab has no timer.
		Timer timer = (Timer) animations.remove(tab);
		if (timer != null) {
			timer.stop();
		}
	}

	void removeTab(int index) {
		if (index < 0 || index >= tabPane.getTabCount()) {
			return;
		}
		// The component is read before removeTabAt, because afterwards the index names a different
		// tab or none.
		Component tab = tabPane.getComponentAt(index);
		tabPane.removeTabAt(index);
		tabWidths.remove(tab);
		// Both indexes are cleared because removing a tab shifts the indexes of the tabs after it.
		rolloverIndex = -1;
		pressedIndex = -1;
	}

	/**
	 * The mouse was released: a press and release on the same close button closes that tab.
	 */
	void releaseCloseButton(int index) {
		// The release counts only while the pointer is still over that tab's close button, which
		// rolloverIndex tracks; the tab is then shrunk rather than removed here.
		if (index < 0 || index >= tabPane.getTabCount() || index != rolloverIndex) {
			return;
		}
		Component tab = tabPane.getComponentAt(index);
		startAnimation(new TabShrinkAction(this, tab), tab);
	}

	private int closeButtonAt(Point p) {
		int index = tabForCoordinate(tabPane, p.x, p.y);
		if (index < 0) {
			return -1;
		}
		Rectangle bounds = getTabBounds(tabPane, index);
		// Gives the tab index only when the point lies on that tab's close button as TabRenderer
		// draws it, and -1 otherwise.
		return renderer.hitsCloseButton(bounds, p) ? index : -1;
	}

	void updateRollover(Point p) {
		int index = closeButtonAt(p);
		// Both the old and the new tab are repainted so the highlight moves; repaintTab ignores
		// -1.
		if (index != rolloverIndex) {
			int old = rolloverIndex;
			rolloverIndex = index;
			repaintTab(old);
			repaintTab(index);
		}
	}

	void updatePressed(Point p) {
		int index = closeButtonAt(p);
		// Only the first press is recorded; later calls leave pressedIndex alone until it is reset
		// to -1.
		if (pressedIndex == -1 && index != -1) {
			pressedIndex = index;
			repaintTab(index);
		}
	}

	void repaintTab(int index) {
		if (index >= 0 && index < tabPane.getTabCount()) {
			// Repaints only that tab's bounds rather than the whole pane.
			tabPane.repaint(getTabBounds(tabPane, index));
		}
	}

	void repaintTabs() {
		tabPane.repaint();
	}

	void layoutTabs() {
		// revalidate makes the pane lay out the tabs again, which width changes need; repaintTabs
		// only repaints.
		tabPane.revalidate();
		tabPane.repaint();
	}

	// ---------------------------------------------------------------- size and paint

	@Override
	protected int calculateTabWidth(int tabPlacement, int tabIndex, FontMetrics metrics) {
		int w = tabWidths.getWidth(tabPane.getComponentAt(tabIndex));
		// Example: a tab stored at 60 px is 60 wide, and one with no entry or an entry of 0 is 150
		// wide.
		return w > 0 ? w : maxTabWidth;
	}

	@Override
	protected int calculateTabHeight(int tabPlacement, int tabIndex, int fontHeight) {
		// Example: a font 18 px high gives max(22, 24) = 24.
		return Math.max(TAB_HEIGHT, fontHeight + 6);
	}

	@Override
	protected void paintTabArea(Graphics g, int tabPlacement, int selectedIndex) {
		// The background covers the full pane width and the height of the tab area, and
		// super.paintTabArea then draws the tabs over it through paintTab.
		Rectangle area = new Rectangle(0, 0, tabPane.getWidth(), calculateTabAreaHeight(tabPlacement, runCount, maxTabHeight));
		// The painter works on a copy that is disposed in finally, so its changes never reach the
		// tabs drawn after it.
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			backgroundPainter.paintBackground(g2, tabPane, area.width, area.height);
		} finally {
			g2.dispose();
		}
		super.paintTabArea(g, tabPlacement, selectedIndex);
	}

	@Override
	protected void paintTab(Graphics g, int tabPlacement, Rectangle[] rects, int tabIndex, Rectangle iconRect, Rectangle textRect) {
		// Drawn on a copy for the same reason; the renderer receives the tab's rectangle, title
		// and icon, plus its selected, rollover and pressed flags.
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setFont(tabPane.getFont());
			boolean selected = tabPane.getSelectedIndex() == tabIndex;
			renderer.paint(g2, tabPane, rects[tabIndex], tabPane.getTitleAt(tabIndex), tabPane.getIconAt(tabIndex), selected,
					rolloverIndex == tabIndex, pressedIndex == tabIndex);
		} finally {
			g2.dispose();
		}
	}

	/**
	 * Left empty, so no border is drawn around the content area.
	 */
	@Override
	protected void paintContentBorder(Graphics g, int tabPlacement, int selectedIndex) {
	}

	public Dimension getMinimumSize(JComponent c) {
		// 35 pixels wide and one tab row high.
		return new Dimension(35, TAB_HEIGHT);
	}
}
