/*
 * Label moved by ScrollingTextPanel. Each UI update copies the panel's font and recomputes the
 * panel's widths, and setLocation always uses the panel's labelBaseY for y, so only x follows the
 * requested position.
 */
package solvato;

import org.jdom.Element;

class TickerLabel extends TextLabel {

    final ScrollingTextPanel ticker;

    TickerLabel(ScrollingTextPanel ticker) {
        super();
        this.ticker = ticker;
        // Repeats the update that returned early while ticker was unset.
        updateUI();
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // the superclass constructor calls updateUI before ticker is assigned
        if (ticker == null) {
            return;
        }
        this.setFont(ticker.getFont());
        ticker.recalculateWidths();
    }

    @Override
    public void setLocation(int x, int y) {
        Element element = null;
        if (ticker.uiRegistry != null) {
            element = ticker.uiRegistry.getElementWithId("dualsoundplayer,soundplayer,lcd,label", "ticker");
        }
        if (x == 5) { // skip the position the FlowLayout assigns (its default gap is 5)
            return;
        } else {
            if (element == null) {
                super.setLocation(x, ticker.labelBaseY);
            } else {
                super.setLocation(x, ticker.labelBaseY);
            }
        }
    }
}
