/*
 * Runs on the event thread to copy the panel's text onto its label, showing null as empty, and to
 * move the label to the current offset.
 */
package solvato;

class TickerRefreshTask implements Runnable {

    final ScrollingTextPanel ticker;

    TickerRefreshTask(ScrollingTextPanel ticker) {
        this.ticker = ticker;
    }

    public void run() {
        ticker.label.setText(this.ticker.text != null
                ? this.ticker.text : "");
        ticker.label.setLocation(ticker.scrollOffset, ticker.labelY);
    }
}
