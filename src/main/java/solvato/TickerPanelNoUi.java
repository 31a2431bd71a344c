/*
 * Ticker panel for an LCD screen that ignores look-and-feel updates.
 */
package solvato;

class TickerPanelNoUi extends ScrollingTextPanel {
    final LcdScreenPanel owner;

    TickerPanelNoUi(LcdScreenPanel owner) {
    	super();
        this.owner = owner;
    }

    @Override
    public void updateUI() {
    }
}
