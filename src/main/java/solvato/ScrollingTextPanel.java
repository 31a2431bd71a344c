/*
 * Single-line panel that scrolls a label back and forth when its text is wider than the panel.
 * setText stores the text, recomputes the overflow and starts or stops a Swing timer. On each tick
 * ScrollTickListener moves the label by scrollSpeed and reverses at the ends. TickerRefreshTask
 * later applies the label's text and position on the event thread.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class ScrollingTextPanel extends JPanel implements ComponentListener {

    String text = "";
    /**
     * Label x; 0 shows the start of the text, and negative values move it left.
     */
    int scrollOffset = 0;
    int scrollSpeed = 1;
    private int tickIntervalMs = 16;
    private Timer scrollTimer;
    /**
     * Text width minus panel width; zero or less means the text fits and nothing scrolls.
     */
    int overflowWidth;
    int textWidth;
    int panelWidth;
    int labelY = 0;
    /**
     * 1 moves the label left, -1 moves it right.
     */
    int direction = 1;
    private int initialDelayMs = 1500;
    private Logger logger = Logger.getLogger(getClass().getName());
    JLabel label;
    SkinManager uiRegistry;
    /**
     * TickerLabel places the label at this y, which setLabelY changes, and not at the labelY that
     * TickerRefreshTask passes.
     */
    int labelBaseY = 8;

    public ScrollingTextPanel() {
        this.uiRegistry = SkinManager.getInstance();
        initLayout();
        initTimer();
    }

    private void initLayout() {
        this.setLayout(new FlowLayout(FlowLayout.LEFT));
        this.setOpaque(false);
        this.setForeground(Color.white);
        this.addComponentListener(this);
    }

    @Override
    public void setForeground(Color fg) {
        super.setForeground(fg);
        // Null until the first text is set, including during construction.
        if (label != null) {
            label.setForeground(getForeground());
        }
    }

    private void initTimer() {
        // 16 ms gives about 60 steps a second. The 1500 ms initial delay also applies after each
        // restart, so scrolling pauses at the start and at each reversal.
        scrollTimer = new Timer(tickIntervalMs,
                new ScrollTickListener(this));
        scrollTimer.setInitialDelay(initialDelayMs);
        scrollTimer.setRepeats(true);
    }

    public void setDirection(int direction) {
        this.direction = direction;
        scrollTimer.restart();
    }

    public int getScrollSpeed() {
        return scrollSpeed;
    }

    public void setScrollSpeed(int scrollSpeed) {
        this.scrollSpeed = scrollSpeed;
    }

    public int getTickInterval() {
        return tickIntervalMs;
    }

    public void setTickInterval(int tickInterval) {
        // Only the field changes; the timer keeps the interval it was built with.
        this.tickIntervalMs = tickInterval;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        recalculateWidths();
    }

    @Override
    public void componentMoved(ComponentEvent e) {
    }

    @Override
    public void componentShown(ComponentEvent e) {
    }

    @Override
    public void componentHidden(ComponentEvent e) {
    }

    public void applyFont(Font f) {
        this.setFont(f);
        if (label != null) {
            label.setFont(f);
            recalculateWidths();
        }
    }

    private void updateText(String text) {
        this.text = text;
        // Reset so new text first moves left.
        direction = 1;
        // The label is made first, so the widths of a new panel's first text are computed too.
        refreshLabel();
        recalculateWidths();
    }

    private void refreshLabel() {
        // Created on first use and added to the FlowLayout once.
        if (label == null) {
            label = new TickerLabel(this);
            label.setForeground(getForeground());
            label.setFont(this.getFont());
            this.add(label);
        }
        SwingUtilities.invokeLater(new TickerRefreshTask(this));
    }

    final void recalculateWidths() {
        if (label == null || getFont() == null) {
            return;
        }
        // Any recalculation restarts the scroll from the start of the text.
        scrollOffset = 0;

        panelWidth = getWidth();

        if ((text != null) && (text.length() > 0)) {
            // Text 350 wide in a 200-wide panel gives overflowWidth 150 and textWidth 350; text
            // 120 wide gives -80 and textWidth 120.
            overflowWidth = (int) getFontMetrics(getFont()).getStringBounds(text, getGraphics()).getWidth() - panelWidth;
        } else {
            overflowWidth = 0;
        }
        textWidth = panelWidth + overflowWidth;
    }

    /**
     * The timer starts again, after its initial delay, when the text overflows and the ticker
     * preference is on. Every other case stops it and resets the offset to 0.
     */
    public void setText(String text) {
        updateText(text);
        if ((overflowWidth > 0)
                && SystemPreferences.getInstance().sp_isEnableTicker()) {
            scrollTimer.restart();
        } else {
            stopScrolling();
        }
    }

    public void stopScrolling() {
        if (scrollTimer.isRunning()) {
            scrollTimer.stop();

        }
        // Queues a refresh that moves the label back to x 0.
        scrollOffset = 0;
        refreshLabel();
    }

    public void setLabelY(int y) {
        this.labelBaseY = y;
    }
}
