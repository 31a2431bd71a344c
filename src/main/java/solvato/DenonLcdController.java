/*
 * Drives the controller's display over MIDI by turning text, numbers, times, levels and indicators
 * into CONTROL_CHANGE messages, all sent through the one Receiver given to setReceiver. Text is
 * written one character at a time as two messages per digit position from LCD_DIGITS. One message
 * carries the upper four bits of the LcdCharMapping code and the other the lower four. A line
 * holds 24 positions, split into two rows of LCD_WIDTH. Rows longer than that can scroll through a
 * TickerTask2 on a per-line Timer, which calls writeBothRows from the Timer's thread. The shared
 * instance comes from getInstance, and send drops every message while no receiver is set or once
 * MidiManager.closed is true.
 */
package solvato;

import com.solvato.midi.denon.hc4500.LCD_DIGITS;
import com.solvato.preferences.SystemPreferences;

import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.midi.Receiver;

public class DenonLcdController {

    /**
     * Stays null until the first getInstance call creates the single instance.
     */
    public static DenonLcdController instance;

    /**
     * Package-visible so TickerTask2 can log through its owner.
     */
    Logger logger = Logger.getLogger(this.getClass().getName());

    private Receiver receiver;

    private Timer line1Timer;
    private Timer line2Timer;
    private TimerTask line1Task;
    private TimerTask line2Task;

    /**
     * Pause before scrolling a longer text. [ms]
     */
    public static final int SCROLL_PAUSE_MS = 1000;
    /**
     * Pause before wrapping [ms]
     */
    public static final int WRAP_PAUSE_MS = 1000;
    /**
     * Interval between single scroll steps [ms]
     */
    public static final int SCROLL_PERIOD_MS = 200;

    /**
     * Visible characters in one row; a line holds two rows, so 24 digit positions in all.
     */
    public static final int LCD_WIDTH = 12;
    /**
     * writeRow adds this to its 1-based index, so the second row lands on positions 13 to 24 and
     * the first on 1 to 12.
     */
    public static final int ROW2_OFFSET = 12;
    public static final int ROW1_OFFSET = 0;

    public static final int LINE_1 = 1;
    public static final int LINE_2 = 2;

    /**
     * Synchronized so two concurrent first calls cannot create two instances.
     */
    public static synchronized DenonLcdController getInstance() {
        if (instance == null) {
            instance = new DenonLcdController();
        }
        return instance;
    }

    private DenonLcdController() {
    }

    /**
     * @return the Receiver the LCD is sending to.
     */
    public Receiver getReceiver() {
        return receiver;
    }

    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    /**
     * Covers positions 1 to LCD_WIDTH only, so the second row of the line keeps its text. BLANK is
     * built from ' ' (code 32), which gives upper bits 2 and lower bits 0.
     */
    public void clearLine(final int line) {

        LcdCharMapping space = LcdCharMapping.BLANK;

        for (int i = 1; i < LCD_WIDTH + 1; i++) {

            LCD_DIGITS digit = LCD_DIGITS.getDigit(i);

            MidiMessage2 m1 = new MidiMessage2();
            MidiMessage2 m2 = new MidiMessage2();

            m1.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, digit.mappedNumber, space.upperBits);
            m2.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, digit.midiNote, space.lowerBits);

            send(m1);
            send(m2);

        }
    }

    /**
     * Writes <code>row1</code> to the first twelve digits of the line and
     * <code>row2</code> to the next twelve digits.
     */
    public void writeBothRows(int line, String row1, String row2) {
        writeRow(line, row1, ROW1_OFFSET);
        writeRow(line, row2, ROW2_OFFSET);
    }

    /**
     * Write up to 12 characters, starting at the given position.
     * 
     * @param position
     *            Start position (0 = first visible char)
     */
    public void writeRow(final int line, String row, final int position) {

        while (row.length() < LCD_WIDTH)
            row += " ";

        for (int i = 1; i <= Math.min(row.length(), LCD_WIDTH); i++) {

            LcdCharMapping mi = LcdCharMapping.forChar(row.charAt(i - 1));
            if (mi == null)
                continue; // Zeichen nicht unterstützt
            int pos = i + position;

            LCD_DIGITS digit = LCD_DIGITS.getDigit(pos);
            // Later indexes only move further out, so the whole row stops here instead of skipping
            // one character.
            if (digit == null)
                return; // Zeichen wäre außerhalb des sichtbaren Bereichs ==>
                        // nichts weiter tun

            MidiMessage2 m1 = new MidiMessage2();
            MidiMessage2 m2 = new MidiMessage2();

            m1.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, digit.mappedNumber, mi.upperBits);
            m2.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, digit.midiNote, mi.lowerBits);

            send(m1);
            send(m2);
        }
    }

    /**
     * Shows both rows on the line, scrolling them as a ticker if one of them is
     * longer than the display and the ticker is enabled.
     */
    public void showScrollingText(final int line, String row1, String row2) {

        Timer timer = null;
        TimerTask task = null;

        if (line == LINE_1) {
            timer = line1Timer;
            task = line1Task;
        }
        else if (line == LINE_2) {
            timer = line2Timer;
            task = line2Task;
        }

        // Timer.cancel drops all scheduled runs and leaves the Timer unusable, which is why a
        // fresh Timer is created whenever scrolling restarts; purge clears cancelled tasks from
        // its queue.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }

        // The longer row decides the mode. E.g. rows of 8 and 20 characters give 20, which is more
        // than LCD_WIDTH, so with the ticker enabled both rows scroll.
        int length = Math.max(row1.length(), row2.length());

        if (length <= LCD_WIDTH || !SystemPreferences.getInstance().sp_isEnableTicker()) {

            writeBothRows(line, row1, row2);
            // An empty timer slot marks the line as static, so the next call has nothing to
            // cancel.
            timer = null;

        } else {

            if (task != null) {
                task.cancel();
            }
            task = new TickerTask2(this, length, row1, row2, line);
            timer = new Timer();
            // The first run starts at once and later runs follow with SCROLL_PERIOD_MS between
            // them, on the Timer's own thread.
            timer.schedule(task, 0, SCROLL_PERIOD_MS);
        }

        // Stored back so the next call on this line can cancel this ticker.
        if (line == LINE_1) {
            line1Timer = timer;
            line1Task = task;
        }
        else if (line == LINE_2) {
            line2Timer = timer;
            line2Task = task;
        }
    }

    /**
     * Fülle bis 24 Char auf. Print one row on the MiniDisplay.
     * 
     * @param text
     *            Maximal 24 Zeichen!
     * @param line
     *            Zeile
     */
    public void writeLine(int line, String text) {
        // Auf 24 Zeichen auffüllen, damit Blanks das MiniDisplay löschen:
        for (int i = 0, pad = 24 - text.length(); i < pad; i++) {
            text += ' ';
        }
        // After padding, a 10-character text has 14 trailing spaces; a 30-character text keeps its
        // first 24.
        if (text.length() > 24) {
            text = text.substring(0, 24);
        }

        // Unlike writeRow, this covers both rows in one pass, with character i going to digit i
        // for i from 1 to 24.
        for (int i = 1; i <= text.length(); i++) {
            char x = text.charAt(i - 1);

            LcdCharMapping mi = LcdCharMapping.forChar(x);
            if (mi == null)
                continue; // Zeichen nicht unterstützt

            LCD_DIGITS digit = LCD_DIGITS.getDigit(i);

            MidiMessage2 m1 = new MidiMessage2();
            MidiMessage2 m2 = new MidiMessage2();

            m1.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, digit.mappedNumber, mi.upperBits);
            m2.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, digit.midiNote, mi.lowerBits);

            send(m1);
            send(m2);
        }
    }

    /**
     * number is printed aligned on the right side
     */
    public void showNumber(int line, int number) {

        MidiMessage2 m1 = new MidiMessage2();
        MidiMessage2 m2 = new MidiMessage2();

        // Values above 99 are split into hundreds and remainder, e.g. 1234 sends 12 to controller
        // 64 and 34 to 65. Otherwise 64 gets 111, the value clearNumber sends there, and 65 gets
        // the number itself.
        if (number > 99) {
            int high = number / 100;
            int low = number % 100;
            m1.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, 64, high);
            m2.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, 65, low);
        } else {
            m1.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, 64, 111);
            m2.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, 65, number);
        }

        send(m1);
        send(m2);
    }

    /**
     * Print time as minutes, seconds and hundredths of a second
     */
    public void showTime(int line, long ms) {

        // Example: 83456 ms gives min 1 (the total whole minutes), sec 23 and csec 45.
        int h = (int) ((ms / 1000 / 60 / 60));
        int min = (int) ((ms / 1000 / 60));
        int sec = (int) ((ms / 1000 % 60));
        int csec = (int) ((ms / 10 % 100));

        MidiMessage2 m1 = new MidiMessage2();
        MidiMessage2 m2 = new MidiMessage2();
        MidiMessage2 m3 = new MidiMessage2();

        m1.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, 66, min);
        m2.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, 67, sec);
        m3.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, 68, csec);

        // Seconds go out before minutes, and hundredths go last, only when the value fits 0 to
        // 127. A negative ms makes csec negative, so it is logged and not sent.
        send(m2);
        send(m1);
        if (csec < 0 || csec > 127) {
            logger.info("denon: ms wrong: " + csec + "(" + ms + ")");
        }
        else {
            send(m3);
        }
    }

    /**
     * clear time
     */
    public void clearTime(int line) {
        // One message object is reused, so each send must come before the next setMessage
        // overwrites it.
        MidiMessage2 message = new MidiMessage2();
        message.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, 66, 111);
        send(message);
        message.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, 67, 111);
        send(message);
        message.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, 68, 111);
        send(message);
    }

    /**
     * clear number
     */
    public void clearNumber(int line) {
        MidiMessage2 m1 = new MidiMessage2();
        m1.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, 64, 111);
        send(m1);
        MidiMessage2 m2 = new MidiMessage2();
        m2.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, 65, 111);
        send(m2);
    }

    /**
     * Sending 0 to controller 69 matches setSign with any value other than 1 or 2; controllers 70
     * and 71 get 111, the value the clear methods send to 64 to 68.
     */
    public void resetIndicators(int line) {
        MidiMessage2 message = new MidiMessage2();
        message.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, 69, 0);
        send(message);
        message.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, 70, 111);
        send(message);
        message.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, 71, 111);
        send(message);
    }

    /**
     * Every message in this class passes through here. The timestamp comes from MidiManager's
     * counter, and any exception from the receiver is logged and swallowed, so callers, including
     * the ticker thread, keep running.
     */
    protected void send(MidiMessage2 m1) {
        if (receiver != null && !MidiManager.closed) {
            try {
                receiver.send(m1.getMessage(), MidiManager.getInstance().nextCounter());
            }
            catch (Exception ex) {
                logger.log(Level.WARNING, "", ex);
            }
        }
    }

    /**
     * @param sign
     *            1 = positive, 2 = negative, anything else = off
     */
    public void setSign(int line, int sign) {

        MidiMessage2 m1 = new MidiMessage2();

        int i = 0;

        switch (sign) {
        case 1:
            i = 1;
            break;

        case 2:
            i = 2;
            break;

        default:
            break;
        }
        m1.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, 69, i);

        send(m1);
    }

    /**
     * The sign goes to controller 69 first, then the magnitude in hundredths is split over 70 and
     * 71. E.g. -1.234 sets sign 2, rounds to 123, and sends high 1 and low 23; any magnitude of
     * 100 or more is shown as 99 and 99.
     */
    public void showLevel(int line, double level) {

        if (level > 0) {
            setSign(line, 1);
        }
        else if (level < 0) {
            setSign(line, 2);
        }
        else {
            setSign(line, 0);
        }

        MidiMessage2 m2 = new MidiMessage2();
        MidiMessage2 m3 = new MidiMessage2();

        int hundredths = (int) Math.round(Math.abs(level) * 100);

        if (hundredths >= 10000) {
            hundredths = 9999; // To avoid overflow
        }

        // Low Anteil:
        int low = hundredths % 100;
        int high = hundredths / 100;
        m2.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, 70, high);
        m3.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, 71, low);

        send(m2);
        send(m3);
    }

    public void showCode(int line, int code) {
        MidiMessage2 m = new MidiMessage2();
        m.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, 72, code);
        send(m);
    }

    /**
     * The level times ten is truncated, right-aligned in four characters and split into two halves
     * for controllers 70 and 71. E.g. 3.75 gives "  37", so 70 gets 111 and 71 gets 37; 12.3 gives
     * " 123", so 70 gets 1 and 71 gets 23.
     */
    public void showDecimalLevel(int line, double level) {

        StringBuffer sb = new StringBuffer(String.valueOf((int) (level * 10)).trim());
        int pad = 4 - sb.length();
        for (int i = 0; i < pad; i++) {
            sb.insert(0, " ");
        }
        String msb = sb.substring(0, 2).trim();
        String lsb = sb.substring(2, 4).trim();

        int i1 = 111; // Keine Zahl
        if (msb.trim().length() > 0) {
            i1 = Integer.valueOf(msb);
        }

        int i2 = 111; // Keine Zahl
        if (lsb.trim().length() > 0) {
            i2 = Integer.valueOf(lsb);
        }

        MidiMessage2 m1 = new MidiMessage2();
        MidiMessage2 m2 = new MidiMessage2();

        m1.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, 70, i1);
        m2.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, 71, i2);

        send(m1);
        send(m2);
    }

    /**
     * Sends the same 0 on controller 69 as setSign with a value other than 1 or 2.
     */
    public void clearSign(int line, boolean toneOff) {
        MidiMessage2 m1 = new MidiMessage2();
        m1.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, 69, 0);
        send(m1);

    }

    /**
     * On and off use different controllers, 0x4F and 0x4E, with the same value 0x21.
     */
    public void setIndicator(int line, boolean on) {
        MidiMessage2 m = new MidiMessage2();
        if (on) {
            m.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, 0x4F, 0x21);
        }
        else {
            m.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.command, 0x4E, 0x21);
        }
        send(m);
    }

}
