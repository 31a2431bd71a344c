/*
 * Advances the ticker one step per timer tick: it shifts the offset by speed times direction,
 * reverses at either end and moves the label. Scrolling stops when nothing overflows, or when the
 * offset is at 0 or beyond while the ticker preference is off.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScrollTickListener implements ActionListener {

    final ScrollingTextPanel ticker;

    ScrollTickListener(ScrollingTextPanel ticker) {
        this.ticker = ticker;
    }

    public void actionPerformed(ActionEvent event) {
        if ((ticker.overflowWidth <= 0) || ((ticker.scrollOffset >= 0)
                && !SystemPreferences.getInstance().sp_isEnableTicker())) {
            ticker.stopScrolling();
        } else {
            ticker.scrollOffset -= ticker.scrollSpeed * ticker.direction;

            // For text 300 wide in a 200-wide panel the left limit is -100. Past it, direction -1
            // makes the offset grow again; above 0, direction 1 makes it shrink.
            if (ticker.scrollOffset < (ticker.textWidth - ticker.panelWidth) * -1) {
                ticker.setDirection(-1);
            } else if (ticker.scrollOffset > 0) {
                ticker.setDirection(1);
            }

            ticker.label.setLocation(ticker.scrollOffset, ticker.label.getY());
        }
    }
}
