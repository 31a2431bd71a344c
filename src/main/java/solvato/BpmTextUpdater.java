/*
 * Runnable that writes a BPM into the LCD's BPM label, rounded to one decimal.
 */
package solvato;

class BpmTextUpdater implements Runnable {

    final double bpm;

    final LcdScreenPanel lcd;

    BpmTextUpdater(LcdScreenPanel lcd, double bpm) {
        this.lcd = lcd;
        this.bpm = bpm;
    }

    public void run() {
        if (bpm > 0) {
            // Example: 128.46 gives (int) 1285.1 = 1285, and 1285 / 10.0 = 128.5.
            lcd.bpmLabel.setText(String
                    .valueOf((int) (bpm * 10 + 0.5) / 10.0));
        } else {
            lcd.bpmLabel.setText("0.0");
        }
    }

}
