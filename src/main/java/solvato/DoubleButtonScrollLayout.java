/*
 * Lays out a scroll bar with a leading component at the start and both arrow buttons grouped at
 * the far end, the decrease button just before the increase button. The track and a transparent
 * overlay share the span between them, widened by the two gaps. The thumb is a child of the
 * overlay and is moved only through setThumbBounds, so the caller gives its bounds relative to the
 * overlay. attachTo adds the parts to the scroll bar and must run before any layout; lengths and
 * rectangles along the bar's axis come from the given ScrollBarMetrics.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

public class DoubleButtonScrollLayout implements ScrollBarLayout {
    private JComponent startComponent;
    private AbstractButton decreaseButton;
    private AbstractButton increaseButton;

    /**
     * Null layout so the thumb keeps whatever bounds setThumbBounds gives it; non-opaque so the
     * track beneath shows through.
     */
    private JComponent overlay = new JPanel();
    private ScrollPartComponent thumb = new ScrollPartComponent();
    private ScrollPartComponent track = new ScrollPartComponent();

    /**
     * The gaps stretch the track past the start component's end and past the decrease button's
     * start by this amount, overlapping them when positive.
     */
    private int leadingGap;
    private int trailingGap;

    private Dimension minimumSize;
    private final Dimension maximumSize;

    /**
     * Zero-size bounds that resetLayout uses to hide parts.
     */
    private static final Rectangle emptyBounds = new Rectangle(0, 0, 0, 0);

    public DoubleButtonScrollLayout(JComponent startComponent,
                                    AbstractButton decreaseButton,
                                    AbstractButton increaseButton,
                                    ButtonPainter trackPainter,
                                    ButtonPainter thumbPainter,
                                    int leadingGap, 
                                    int trailingGap,
                                    Dimension minimumSize,
                                    Dimension maximumSize) {
        this.startComponent = startComponent;
        this.decreaseButton = decreaseButton;
        this.increaseButton = increaseButton;
        this.track.setPainter(trackPainter);
        this.thumb.setPainter(thumbPainter);
        this.leadingGap = leadingGap;
        this.trailingGap = trailingGap;
        this.minimumSize = minimumSize;
        this.maximumSize = maximumSize;
        overlay.setLayout(null);
        overlay.setOpaque(false);
        thumb.setOpaque(false);
    }

    @Override
    public Dimension getMinimumSize() {
        return minimumSize;
    }

    @Override
    public Dimension getMaximumSize() {
        return maximumSize;
    }

    @Override
    public Rectangle getThumbBounds() {
        return thumb.getBounds();
    }

    @Override
    public Rectangle getOverlayBounds() {
        return overlay.getBounds();
    }

    @Override
    public void attachTo(JScrollBar scroller) {
        // Swing paints children added first on top, so the overlay holding the thumb sits above
        // the buttons, and the track, added last, paints underneath everything.
        scroller.add(overlay);
        scroller.add(startComponent);
        scroller.add(increaseButton);
        scroller.add(decreaseButton);
        scroller.add(track);
        overlay.add(thumb);
    }

    @Override
    public void resetLayout(JScrollBar scroller, ScrollBarMetrics metrics) {
        // Hides every part except the track, which then fills the whole scroll bar; the metrics
        // argument is not consulted.
        startComponent.setBounds(emptyBounds);
        increaseButton.setBounds(emptyBounds);
        decreaseButton.setBounds(emptyBounds);
        overlay.setBounds(emptyBounds);
        Rectangle bounds = scroller.getBounds();
        // Origin is 0,0 because child bounds are relative to the scroll bar, while the scroll
        // bar's own getBounds is in its parent's coordinates.
        track.setBounds(0, 0, bounds.width, bounds.height);
    }

    @Override
    public void layoutComponents(JScrollBar scroller, ScrollBarMetrics metrics) {
        // The start component takes its preferred length along the axis, beginning at position 0.
        int startComponentSize = metrics.lengthOf(startComponent.getPreferredSize());
        startComponent.setBounds(metrics.boundsAt(scroller, 0, startComponentSize));

        int increaseButtonSize = metrics.lengthOf(increaseButton.getPreferredSize());
        int decreaseButtonSize = metrics.lengthOf(decreaseButton.getPreferredSize());
        // Example: bar length 200 with increase and decrease buttons of 15 each puts the increase
        // button at 185 and the decrease button at 170.
        int increaseButtonPosition = metrics.lengthOf(scroller.getSize()) - increaseButtonSize;
        int decreaseButtonPosition = increaseButtonPosition - decreaseButtonSize;

        increaseButton.setBounds(metrics.boundsAt(scroller, increaseButtonPosition, increaseButtonSize));
        decreaseButton.setBounds(metrics.boundsAt(scroller, decreaseButtonPosition, decreaseButtonSize));

        // Continuing the example with a start component of 20 and both gaps 3: the track starts at
        // 17 and spans 173 - 17 = 156.
        int gapStartPosition = startComponentSize - leadingGap;
        int gapSize = (decreaseButtonPosition + trailingGap) - gapStartPosition;
        Rectangle gapBounds = metrics.boundsAt(scroller, gapStartPosition, gapSize);
        track.setBounds(gapBounds);
        // The overlay matches the track so thumb coordinates line up with the track span.
        overlay.setBounds(gapBounds);
    }

    @Override
    public void addButtonListeners(MouseListener decreaseButtonListener,
                                   MouseListener increaseButtonListener) {
        // Registered as mouse listeners, so callers receive presses and releases separately
        // instead of one action per click.
        decreaseButton.addMouseListener(decreaseButtonListener);
        increaseButton.addMouseListener(increaseButtonListener);
    }

    @Override
    public void setThumbBounds(Rectangle bounds) {
        thumb.setBounds(bounds);
    }
}
