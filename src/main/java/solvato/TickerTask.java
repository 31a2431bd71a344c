/*
 * Runs a ticker for a text longer than lineWidth at the start of a BomeDisplay line: each run
 * writes a lineWidth window from offset through writeText, then advances one character.
 * setTickerText schedules it every tickerPeriodMs and cancels it on the next call for that line.
 */
package solvato;

import java.util.TimerTask;
import java.util.logging.Level;

class TickerTask extends TimerTask {

    TickerTask(BomeDisplay bomeDisplay, int length, String text, int line) {
	this.owner = bomeDisplay;
	this.length = length;
	this.text = text;
	this.line = line;
    }

    @Override
    public void run() {
	String part = "";
	part = text.substring(offset, offset + BomeDisplay.lineWidth <= length ? offset + BomeDisplay.lineWidth : length - 1);
	owner.writeText(line, part);
	// Pauses tickerDelayMs on the first window and again after the last, then wraps to 0. Example:
	// length 17 cycles through offsets 0 to 5.
	if (offset == 0)
	    try {
		Thread.sleep(BomeDisplay.tickerDelayMs);
	    } catch (InterruptedException e) {
		owner.logger.log(Level.WARNING, "",e);
	    }
	offset += step;
	if (offset > length - BomeDisplay.lineWidth || offset < 0) {
	    try {
		Thread.sleep(BomeDisplay.tickerDelayMs);
	    } catch (InterruptedException e) {
		owner.logger.log(Level.WARNING, "",e);
	    }
	    offset = 0;
	}
    }

    final int length;
    final String text;
    int offset = 0;
    final int line;
    int step = 1;
    final BomeDisplay owner;

}
