/*
 * A split pane divider that paints a colored band with a rotated "WISHLIST" label and animates the
 * divider when clicked. Clicks reach a DividerClickHandler, which calls expand or collapse. Each
 * of these cancels any running task and starts a new background task that moves the parent split
 * pane's divider. The tasks read the shared speed field, plus getMaxLocation or
 * getLeftPreferredWidth, to decide how far and how fast to move.
 */
package solvato;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.jdesktop.swingworker.SwingWorker;

public class WishlistSplitDivider extends BasicSplitPaneDivider
{
	private PatternIcon controlTile = new PatternIcon(
			10, 10, 
			MetalLookAndFeel.getControlHighlight(),
			MetalLookAndFeel.getControlDarkShadow(), 
			MetalLookAndFeel.getControl());

	private PatternIcon focusTile =  new PatternIcon(
			10, 10, 
			MetalLookAndFeel.getPrimaryControlHighlight(),
			MetalLookAndFeel.getPrimaryControlDarkShadow(), 
			UIManager.getColor("SplitPane.dividerFocusColor"));
	
	private Color controlColor = MetalLookAndFeel.getControl();
	private Color focusColor = UIManager.getColor("SplitPane.dividerFocusColor");
	
	private Image image;
	private MouseListener clickListener;
	/**
	 * Holds the current expand or collapse task and stays null until the first click.
	 */
	private SwingWorker animator;
	
	/**
	 * Read by both divider tasks: it sets the step size for long moves and the per-step delay for
	 * short ones.
	 */
	int speed = 100;

	public  WishlistSplitDivider(BasicSplitPaneUI ui) {
		super(ui);
		setLayout(new SplitDividerLayout(this));
	}

	@Override
	public void setBasicSplitPaneUI(BasicSplitPaneUI newUI) {
		super.setBasicSplitPaneUI(newUI);
		// Detaches the old click listener when the UI changes, so the divider never carries two
		// click handlers.
		if (splitPane != null  &&  clickListener != null) {
			removeMouseListener(clickListener);
			clickListener = null;
		}
		if (newUI != null) {
			// Takes the split pane from the new UI and attaches a click listener only when that
			// pane exists.
			splitPane = newUI.getSplitPane();
			if (splitPane != null) {
				if (clickListener == null) {
					clickListener = createClickListener();
				}
				addMouseListener(clickListener);
			}
		} else {
			splitPane = null;
		}
	}
	
	//------------------------------------------------------------------------------------/
	
	public int getMaxLocation() {
		// Null insets count as zero.
		Insets insets = splitPane.getInsets();
		int bottomInset = (insets != null)? insets.bottom : 0;
		int rightInset = (insets != null)? insets.right : 0;

		if (orientation == JSplitPane.VERTICAL_SPLIT) {
			return splitPane.getHeight() - bottomInset;
		}
		// For a horizontal split, this is the last location where the whole 16 px divider still
		// fits. For example, width 600 with right inset 4 gives 580.
		return splitPane.getWidth() - rightInset - this.getDividerSize();
	}
	
	/**
	 * Gives the target of the collapse animation and requires a split pane that already has a left
	 * component.
	 */
	public int getLeftPreferredWidth() {
		return splitPane.getLeftComponent().getPreferredSize().width;
	}

	private MouseListener createClickListener() {
		// Stores the listener in the field as well as returning it.
		clickListener = new DividerClickHandler(this);
		return clickListener;
	}
	
	//------------------------------------------------------------------------------------
	
	public boolean cancelAnimation()  {
		// cancel(true) interrupts the task's Thread.sleep, which ends its loop. The method returns
		// true when no task is running.
		if (animator != null  &&  ! animator.isDone()) {
			return animator.cancel(true); 
		}
		return true;
	}

	
	public void expand() {
		// Cancelling first means only one task moves the divider at a time, and the new task
		// starts from wherever the old one stopped.
		cancelAnimation();
		animator = new ExpandDividerTask(this);
		animator.execute();
	}

	
	public void collapse() {
		cancelAnimation();
		animator = new CollapseDividerTask(this);
		animator.execute();
	}


    public void paint(Graphics g) 
    {
    	Graphics2D g2 = (Graphics2D) g;
    	if (image != null) {
    	}
    	// Paints only the clip area with the fixed band color.
    	Rectangle r = g.getClipBounds();
    	Insets i = getInsets();
    	g2.setColor(new Color(0xefc889));
    	g2.fillRect(r.x, r.y, r.width, r.height);
    	
    	String title = "WISHLIST";
    	int textWidth = g2.getFontMetrics().stringWidth(title);
    	// Shifts by half the text width, then rotates 270 degrees so the label runs along the
    	// divider's length.
    	g2.translate(textWidth/2, 0);
    	double angle = Math.toRadians(270);
    	g2.rotate(angle);
    	g2.setColor(Color.black);
    	g2.setFont(ThemeManager.getInstance().font);
    	int height = this.getHeight();
    	Point p = LayoutUtil2.centerOffset(
    		textWidth, 
    		g2.getFontMetrics().getHeight(), 
    		this.getDividerSize(), 
    		height);
    	g2.drawString(title, p.y, -10);
    	// Undoes the rotation before the translation, the reverse of the setup order. This way
    	// super.paint draws the one-touch buttons in normal coordinates.
    	g2.rotate(-angle * 1.0);
    	g2.translate(-textWidth/2, 0);

    	super.paint(g2);
    }

    
    /* (non-Javadoc)
     * @see javax.swing.plaf.basic.BasicSplitPaneDivider#getDividerSize()
     */
    public int getDividerSize() {
    	// Always reports 16 px, and both getMaxLocation and the label centering rely on this
    	// width.
    	return 16;
    }
 
    /**
     * The button never takes focus, draws no border or focus ring, and shows an arrow cursor.
     */
    protected JButton createLeftOneTouchButton() {
        JButton b = new LeftOneTouchButton(this);
        b.setRequestFocusEnabled(false);
        b.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        b.setFocusPainted(false);
        b.setBorderPainted(false);
        this.applyOpaqueSetting(b);
        return b;
    }
 
    private void applyOpaqueSetting(JComponent component) {
    	// Opacity changes only when the look and feel defines SplitPane.oneTouchButtonsOpaque, and
    	// that value must be a Boolean.
    	Object obj = UIManager.get("SplitPane.oneTouchButtonsOpaque");
    	if (obj != null) {
    		component.setOpaque(((Boolean)obj).booleanValue());
    	}
    }
 
    /**
     * Creates and returns the right one-touch button of this divider.
     */
    protected JButton createRightOneTouchButton() {
    	JButton b = new RightOneTouchButton(this);
    	b.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    	b.setFocusPainted(false);
    	b.setBorderPainted(false);
    	b.setRequestFocusEnabled(false);
    	this.applyOpaqueSetting(b);
    	return b;
    }
    
    //------------------------------------------------------------------------------------/
    
	int getButtonWidth() {	
    	return 6;
    }
 
	int getButtonHeight() {
		return 2;
	}
	
	int getDividerOrientation() {
		return orientation;
	}
	
	/**
	 * Exposes the inherited protected split pane to the divider tasks and click handler in this
	 * package.
	 */
	JSplitPane getParentSplitPane() {
		return splitPane;
	}
	
	JButton getLeftOneTouchButton() {
		return leftButton;
	}
	
	JButton getRightOneTouchButton() {
		return rightButton;
	}
}
