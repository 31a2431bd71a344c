/*
 * Scrolls a text longer than lineWidth through the second half of a BomeDisplay line, moving one
 * character per run and writing a lineWidth window with writeSecondLine. setScrollText schedules
 * it every tickerPeriodMs.
 */
package solvato;

import java.util.TimerTask;
import java.util.logging.Level;

class ScrollTask extends TimerTask {

    ScrollTask(BomeDisplay bomeDisplay, int length, String text, int line) {
	this.owner = bomeDisplay;
	this.length = length;
	this.text = text;
	this.line = line;
    }

    @Override
    public void run() {
	String part = "";
	if(length > BomeDisplay.lineWidth) {
	   // Example: length 15 shows offsets 0 to 3; offset 4 then exceeds length - lineWidth (3), so
	   // it pauses scrollDelayMs and wraps to 0.
	   part = text.substring(offset, offset + BomeDisplay.lineWidth <= length ? offset + BomeDisplay.lineWidth : length - 1);
	}
	owner.writeSecondLine(line, part);
	// These sleeps run on the Timer thread and push back the next run, because the task is
	// scheduled with fixed delay.
	if (offset == 0)
	    try {
		Thread.sleep(BomeDisplay.tickerDelayMs);
	    } catch (InterruptedException e) {
		owner.logger.log(Level.WARNING, "", e);
	    }
	offset += step;
	if (offset > length - BomeDisplay.lineWidth || offset < 0) {
	    try {
		Thread.sleep(BomeDisplay.scrollDelayMs);
	    } catch (InterruptedException e) {
		owner.logger.log(Level.WARNING, "", e);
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
