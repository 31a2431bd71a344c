/*
 * Runnable that colours the BPM label with the remaining-time style colour while the LCD is
 * highlighted, otherwise with the alternate BPM colour.
 */
package solvato;

class BpmColorUpdater implements Runnable {

    final LcdScreenPanel lcd;

    BpmColorUpdater(LcdScreenPanel lcd) {
        this.lcd = lcd;
    }

    public void run() {
        if (lcd.highlighted) {
            lcd.bpmLabel.setForeground(lcd.timeRemainingStyle.color);
        } else {
            lcd.bpmLabel.setForeground(lcd.alternateBpmStyle.color);
        }
    }
}
