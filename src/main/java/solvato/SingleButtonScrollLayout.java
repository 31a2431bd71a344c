/*
 * Lays out a scroll bar with one arrow button at each end: startButton at position 0 and endButton
 * flush with the far end. Between them the track and a transparent overlay share one span,
 * stretched by the leading and trailing gaps. The thumb is a child of the overlay, so bounds
 * passed to setThumbBounds are relative to the overlay. attachTo adds the parts once; after that
 * resetLayout and layoutComponents only reposition them along the axis that ScrollBarMetrics
 * measures.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

public class SingleButtonScrollLayout implements ScrollBarLayout {
    private AbstractButton startButton;
    private AbstractButton endButton;

    /**
     * Null layout so the thumb keeps the bounds setThumbBounds gives it; non-opaque so the track
     * underneath stays visible.
     */
    private JComponent overlay = new JPanel();
    private ScrollPartComponent thumb = new ScrollPartComponent();
    private ScrollPartComponent track = new ScrollPartComponent();

    /**
     * The gaps stretch the track past the start button's end and the end button's start by this
     * amount, overlapping the buttons when positive.
     */
    private int leadingGap;
    private int trailingGap;

    private Dimension minimumSize;
    private final Dimension maximumSize;

    /**
     * Zero-size bounds that resetLayout uses to hide parts.
     */
    private static final Rectangle emptyBounds = new Rectangle(0, 0, 0, 0);

    public SingleButtonScrollLayout(AbstractButton startButton,
                                    AbstractButton endButton,
                                    ButtonPainter trackPainter,
                                    ButtonPainter thumbPainter,
                                    int leadingGap, 
                                    int trailingGap,
                                    Dimension minimumSize,
                                    Dimension maximumSize) {
        this.startButton = startButton;
        this.endButton = endButton;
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
        // Swing paints children added first on top, so the overlay and its thumb paint above both
        // buttons, and the track, added last, paints beneath them.
        scroller.add(overlay);
        scroller.add(endButton);
        scroller.add(startButton);
        scroller.add(track);
        overlay.add(thumb);
    }

    @Override
    public void resetLayout(JScrollBar scroller, ScrollBarMetrics metrics) {
        // Hides both buttons and the overlay and lets the track fill the whole bar; the metrics
        // argument goes unused.
        endButton.setBounds(emptyBounds);
        startButton.setBounds(emptyBounds);
        overlay.setBounds(emptyBounds);
        Rectangle bounds = scroller.getBounds();
        // 0,0 because children are positioned relative to the scroll bar, not its parent.
        track.setBounds(0, 0, bounds.width, bounds.height);
    }

    @Override
    public void layoutComponents(JScrollBar scroller, ScrollBarMetrics metrics) {
        int endButtonSize = metrics.lengthOf(endButton.getPreferredSize());
        int startButtonSize = metrics.lengthOf(startButton.getPreferredSize());
        // Example: a bar of length 200 with 15-long buttons puts endButton at 185 and startButton
        // at 0.
        int endButtonPosition = metrics.lengthOf(scroller.getSize()) - endButtonSize;
        int startButtonPosition = 0;

        endButton.setBounds(metrics.boundsAt(scroller, endButtonPosition, endButtonSize));
        startButton.setBounds(metrics.boundsAt(scroller, startButtonPosition, startButtonSize));

        // Continuing the example with both gaps 2: the track starts at 13 and spans 187 - 13 =
        // 174, reaching 2 into each button.
        int gapStartPosition = startButtonSize - leadingGap;
        int gapSize = (endButtonPosition + trailingGap) - gapStartPosition;
        Rectangle gapBounds = metrics.boundsAt(scroller, gapStartPosition, gapSize);
        track.setBounds(gapBounds);
        // The overlay matches the track so the thumb's coordinates share the track's origin.
        overlay.setBounds(gapBounds);
    }

    @Override
    public void addButtonListeners(MouseListener startButtonListener,
                                   MouseListener endButtonListener) {
        // Registered as mouse listeners, so presses and releases arrive as separate events.
        startButton.addMouseListener(startButtonListener);
        endButton.addMouseListener(endButtonListener);
    }

    @Override
    public void setThumbBounds(Rectangle bounds) {
        thumb.setBounds(bounds);
    }
}
