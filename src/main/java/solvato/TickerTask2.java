/*
 * Scrolls two rows together on one display line, run repeatedly by the Timer that
 * showScrollingText creates. Each run writes both rows from offsets derived from the shared
 * position and then advances it. The sleeps at the start and at the wrap hold a frame, and they
 * also delay the Timer's later runs, since it runs tasks one after another.
 */
package solvato;

import java.util.TimerTask;
import java.util.logging.Level;

class TickerTask2 extends TimerTask {

    /**
     * Current scroll position
     */
    int position = 0;

    /**
     * Scroll step per run.
     */
    int step = 1;

    final int length;
    final String firstText;
    final String secondText;
    final int line;

    /**
     * Back-reference
     */
    final DenonLcdController owner;

    TickerTask2(DenonLcdController owner, int length, String firstText,
            String secondText, int line) {
        super();
        this.owner = owner;
        this.length = length;
        this.firstText = firstText;
        this.secondText = secondText;
        this.line = line;
    }

    @Override
    public void run() {

        // Each row starts late enough that all rows reach their ends together. With length 20, a
        // 15-character row starts at min(position - 5, 3), so it sits at 2 when position is 7,
        // while a row of 12 or fewer characters stays at 0.
        final int ROW1_START = Math.max(
                        0,
                        Math.min(position - length + firstText.length(),
                                firstText.length() - DenonLcdController.LCD_WIDTH));
        final int ROW2_START = Math.max(
                        0,
                        Math.min(position - length + secondText.length(),
                                secondText.length()
                                        - DenonLcdController.LCD_WIDTH));

        owner.writeBothRows(line, firstText.substring(ROW1_START), secondText
                .substring(ROW2_START));

        if (position == 0) {
            // Pause before scrolling starts:
            try {
                Thread.sleep(DenonLcdController.SCROLL_PAUSE_MS);
            }
            catch (InterruptedException ex) {
                owner.logger.log(Level.WARNING, "", ex);
            }
        }

        position += step;

        // With length 20, the last frame is at position 8, showing characters 8 to 19; the next
        // step gives 9, which pauses and resets. The position < 0 test covers a negative step.
        if (position > length - DenonLcdController.LCD_WIDTH || position < 0) {

            try {
                Thread.sleep(DenonLcdController.WRAP_PAUSE_MS);
            }
            catch (InterruptedException ex) {
                owner.logger.log(Level.WARNING, "", ex);
            }

            position = 0;
        }

    }

}
