/*
 * Turns text, track numbers, playing time, pitch values and indicator states into MIDI
 * control-change messages for a controller's display, sending them through one shared Receiver.
 * Callers use the single instance from getInstance and must hand it a Receiver with setReceiver
 * first, because sendMessage drops everything while none is set. Text goes character by character
 * through LcdChar, which supplies two values, and LCD_DIGITS, which supplies two controller
 * numbers per position, so each character costs two messages. Texts longer than lineWidth are
 * animated by TickerTask or ScrollTask on a per-line Timer that calls back writeText or
 * writeSecondLine every tickerPeriodMs; new text for a line cancels that line's previous Timer.
 */
package solvato;

import com.solvato.midi.denon.hc4500.LCD_DIGITS;
import com.solvato.preferences.SystemPreferences;

import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.midi.Receiver;

public class BomeDisplay {
    
    /**
     * Lazily creates the single instance; synchronized so two threads calling at once cannot each
     * build their own.
     */
    public static synchronized BomeDisplay getInstance() {
	if (null == instance) {
	    instance = new BomeDisplay();
	}

	return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain a display.
     */
    private BomeDisplay() {
	
    }

    /**
     * Destination of every message; while it is null, sendMessage discards all output.
     */
    private Receiver receiver;

    public Receiver getReceiver() {
	return receiver;
    }

    public void setReceiver(Receiver receiver) {
	this.receiver = receiver;
    }

    /**
     * Blanks positions 1 to 12 by sending CHAR_SPACE's row and column values to each one;
     * positions from 13 on, used by writeSecondLine, are left as they are.
     */
    public void clearDisplay(int line) {
	LcdChar lc = LcdChar.CHAR_SPACE;
	for (int a = 1; a < 13; a++) {
	    LCD_DIGITS ldigit = LCD_DIGITS.getDigit(a);
	    MidiMessage2 m = new MidiMessage2();
	    MidiMessage2 m2 = new MidiMessage2();
	    m.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, ldigit.mappedNumber, lc.ledRow);
	    m2.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, ldigit.midiNote, lc.ledColumn);
	    sendMessage(m);
	    sendMessage(m2);
	}
    }

    public void writeText(int line, String text) {
	writeTextAt(line, text, 0);
    }

    /**
     * With pos 12 the first character lands on digit 13, right after the lineWidth positions used
     * by writeText.
     */
    public void writeSecondLine(int line, String text) {
	writeTextAt(line, text, 12);
    }

    public void writeTextAt(int line, String text, int pos) {
	// Padding to lineWidth overwrites leftovers of a longer previous text; text already longer
	// than lineWidth is not cut here. Example: "Hi" becomes "Hi" plus ten spaces and sends 24
	// messages.
	int missing = lineWidth - text.length();
	for (int a = 0; a < missing; a++) {
	    text += ' ';
	}
	for(int a = 1; a <= text.length(); a ++) {
	    // Characters with no LcdChar entry come back from fromSymbol as CHAR_SPACE and show as
	    // blanks.
	    LcdChar lc = LcdChar.fromSymbol(String.valueOf(text.charAt(a - 1)));
	    if(lc == null)
		continue;
	    // Positions are one-based and offset by pos; once LCD_DIGITS.getDigit returns null, the
	    // rest of the text is dropped.
	    LCD_DIGITS ldigit = LCD_DIGITS.getDigit(a + pos);
	    if(ldigit == null)
		return;
	    MidiMessage2 m = new MidiMessage2();
	    MidiMessage2 m2 = new MidiMessage2();
	    m.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, ldigit.mappedNumber, lc.ledRow);
	    m2.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, ldigit.midiNote, lc.ledColumn);
	    sendMessage(m);
	    sendMessage(m2);
	}
    }

    public void setTickerText(int line, String text) {
	Timer t = null;
	TimerTask tt = null;
	if (line == 1) {
	    t = tickerTimer1;
	    tt = tickerTask1;
	} else if (line == 2) {
	    t = tickerTimer2;
	    tt = tickerTask2;
	}
	// A cancelled Timer cannot be scheduled again, so the old one is stopped here and a fresh
	// Timer is built below when needed; purge removes cancelled tasks from its queue.
	if (t != null) {
	    t.cancel();
	    t.purge();
	}
	// The test uses the trimmed length, so trailing blanks do not start a ticker, while TickerTask
	// still receives the untrimmed text. Example: "Radio Station One" has 17 characters, more than
	// 12, so with the ticker preference on it runs as a ticker; otherwise writeText shows it at
	// once.
	int length = text.trim().length();

	if(length > lineWidth && SystemPreferences.getInstance().sp_isEnableTicker()) {
	    if (tt != null) {
		tt.cancel();
	    }
	    tt = new TickerTask(this, length, text, line);
	    t = new Timer();
	    t.schedule(tt, 0, tickerPeriodMs);
	}
	else {
	    writeText(line,text);
	    t = null;
	}
	
	if (line == 1) {
	    this.tickerTimer1 = t;
	    this.tickerTask1 = tt;
	}
	else if (line == 2) {
	    this.tickerTimer2 = t;
	    this.tickerTask2 = tt;
	}
    }

    public void setScrollText(int line, String text) {
	Timer t = null;
	TimerTask tt = null;
	if (line == 1) {
	    t = scrollTimer1;
	    tt = scrollTask1;
	} else if (line == 2) {
	    t = scrollTimer2;
	    tt = scrollTask2;
	}
	if (t != null) {
	    t.cancel();
	    t.purge();
	}
	// Unlike setTickerText, scrolling ignores the ticker preference: text of up to lineWidth
	// characters after trimming is written once from position 13, and anything longer starts a
	// ScrollTask.
	int length = text.trim().length();
	if (length <= lineWidth) {
	    writeSecondLine(line,text);
	    t = null;
	}
	else {
	    if (tt != null) {
		tt.cancel();
	    }
	    tt = new ScrollTask(this, length, text, line);
	    t = new Timer();
	    t.schedule(tt, 0, tickerPeriodMs);
	}
	if (line == 1) {
	    this.scrollTimer1 = t;
	    this.scrollTask1 = tt;
	}
	else if (line == 2) {
	    this.scrollTimer2 = t;
	    this.scrollTask2 = tt;
	}
    }
    
    public void writeFullText(int line, String text) {
	// Pads or cuts text to exactly 24 characters and writes it from position 1, covering the
	// ranges of both writeText and writeSecondLine. Example: a 30-character text loses its last 6
	// characters.
	int missing = lineWidth * 2 - text.length();
	for (int a = 0; a < missing; a++) {
	    text += ' ';
	}
	if (text.length() > lineWidth * 2)
	    text = text.substring(0, lineWidth * 2);
	for(int a = 1; a <= text.length(); a ++) {
	    LcdChar lc = LcdChar.fromSymbol(String.valueOf(text.charAt(a - 1)));
	    if(lc == null)
		continue;
	    LCD_DIGITS ldigit = LCD_DIGITS.getDigit(a);
	    MidiMessage2 m = new MidiMessage2();
	    MidiMessage2 m2 = new MidiMessage2();
	    m.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, ldigit.mappedNumber, lc.ledRow);
	    m2.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, ldigit.midiNote, lc.ledColumn);
	    sendMessage(m);
	    sendMessage(m2);
	}
    }
    
    public void showTrackNumber(int line, int number) {
	MidiMessage2 m_number_10 = new MidiMessage2();
	MidiMessage2 m_number_1 = new MidiMessage2();

	// Values above 99 are split at 100: 123 sends 1 on controller 64 and 23 on controller 65;
	// smaller values go whole to 65.
	if (number > 99) {
	    int tens = (number) / 100;
	    int ones = (number) % 100;
	    m_number_10.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, 64, tens);
	    m_number_1.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, 65, ones);
	} else {
	    // 111 leaves the digit blank
	    m_number_10.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, 64, 111);
	    m_number_1.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, 65, number);
	}

	sendMessage(m_number_10);
	sendMessage(m_number_1);
    }
    
    public void showTime(int line, long ms) {
	int hours = (int) (ms / 1000 / 60 / 60);
	// minutes is total minutes, not wrapped at 60, while seconds and hundredths are remainders.
	// Example: 125430 ms gives minutes 2, seconds 5 and tens_of_ms 43.
	int minutes = (int) (ms / 1000 / 60);
	int seconds = (int) ((ms / 1000) % 60);
	int tens_of_ms = (int) ((ms / 10) % 100);

	MidiMessage2 m_minutes = new MidiMessage2();
	MidiMessage2 m_seconds = new MidiMessage2();
	MidiMessage2 m_tens_of_ms = new MidiMessage2();
	m_minutes.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, 66, minutes);
	m_seconds.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, 67, seconds);
	m_tens_of_ms.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, 68, tens_of_ms);

	sendMessage(m_seconds);
	sendMessage(m_minutes);
	// A non-negative ms always gives 0 to 99 here; a negative ms gives a negative remainder, which
	// is logged instead of sent.
	if(0 <= tens_of_ms && tens_of_ms <= 127)
	    sendMessage(m_tens_of_ms);
	else 
		logger.info("bome: ms wrong: " + tens_of_ms + "(" + ms + ")");
    }
    
    public void clearTime(int line) {
	MidiMessage2 m_minutes = new MidiMessage2();
	// One message object is refilled for controllers 66, 67 and 68 in turn, each send happening
	// before the next setMessage.
	m_minutes.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, 66, 111);
	sendMessage(m_minutes);
	m_minutes.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, 67, 111);
	sendMessage(m_minutes);
	m_minutes.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, 68, 111);
	sendMessage(m_minutes);
    }

    public void clearTrackNumber(int line) {
	MidiMessage2 m_number_10 = new MidiMessage2();
	// Blanks both controllers that showTrackNumber writes.
	m_number_10.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, 64, 111);
	sendMessage(m_number_10);

	MidiMessage2 m_number_1 = new MidiMessage2();
	m_number_1.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, 65, 111);
	sendMessage(m_number_1);
    }

    public void clearStatusDisplay(int line) {
	MidiMessage2 mled = new MidiMessage2();
	// Controller 69 gets 0, the modeOff value of setStatusIndicator, and controllers 70 and 71,
	// where showPitch and showPitchDigits put their numbers, get 111.
	mled.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, 69, 0);
	sendMessage(mled);

	mled.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, 70, 111);
	sendMessage(mled);

	mled.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, 71, 111);
	sendMessage(mled);
    }

    protected void sendMessage(MidiMessage2 message) {
	// Each message is stamped with MidiManager's next counter value as its timestamp, and nothing
	// is sent while MidiManager.closed is set; an exception from the send is logged at WARNING and
	// not passed on to the caller.
	if (receiver != null && !MidiManager.closed){
	    try {
	    receiver.send(message.getMessage(),MidiManager.getInstance().nextCounter());
	    }
	    catch(Exception e) {
		logger.log(Level.WARNING,"",e);
	    }
	}
    }
    	
    public void setStatusIndicator(int line, int status) {

	MidiMessage2 mled = new MidiMessage2();
	// Mode constants 0, 1 and 2 map to the same values on controller 69; any other status sends 0.
	int code = 0;
	switch (status) {
	case modeOff:
	    code = 0;
	    break;
	case modeOn:
	    code = 1;
	    break;
	case modeSecondary:
	    code = 2;
	    break;
	}
	mled.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, 69, code);
	sendMessage(mled);
    }



    public void showPitch(int line, double pitch) {
	// The sign of the pitch picks the indicator: positive gives modeOn, negative modeSecondary,
	// zero modeOff.
	if (pitch > 0)
	    this.setStatusIndicator(line, modeOn);
	else if (pitch < 0)
	    this.setStatusIndicator(line, modeSecondary);
	else 
	    this.setStatusIndicator(line, modeOff);
	    

	MidiMessage2 m_number_10 = new MidiMessage2();
	MidiMessage2 m_number_1 = new MidiMessage2();


	// The magnitude is split into whole part and hundredths: 8.5 sends 8 on controller 70 and 50
	// on 71; the cast truncates toward zero, so -3.25 sends 3 and 25.
	int hundreds = Math.abs((int) pitch);
	int tens = (int) ((Math.abs(pitch) - hundreds) * 100);
	m_number_10.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, 70, hundreds);
	m_number_1.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, 71, tens);
	sendMessage(m_number_10);
	sendMessage(m_number_1);
    }
    
    public void setBrightness(int line, int brightness) {
	MidiMessage2 m_brightness = new MidiMessage2();
	// Brightness is passed through unchanged on controller 72.
	m_brightness.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, 72, brightness);
	sendMessage(m_brightness);
    }
    
    public void showPitchDigits(int line, double pitch) {
	// Works in tenths: pitch times ten is truncated, left-padded with spaces to four characters
	// and split into two pairs, using only the first four characters. Example: 12.5 becomes " 125"
	// and sends 1 on controller 70 and 25 on 71; 0.4 becomes "   4", so 70 gets 111 and 71 gets 4.
	StringBuffer s = new StringBuffer(String.valueOf((int)(pitch*10)).trim());
	int diff = 4 - s.length();
	for(int a = 0; a < diff; a ++) {
	    s.insert(0," ");
	}
	String front = s.substring(0,2).trim();
	String back = s.substring(2,4).trim();
	int frontInt = 111;
	if(front.trim().length() > 0) 
	    frontInt = Integer.valueOf(front);
	int backInt = 111;
	if(back.trim().length() > 0) 
	    backInt = Integer.valueOf(back);
	
	MidiMessage2 m_number_10 = new MidiMessage2();
	MidiMessage2 m_number_1 = new MidiMessage2();

	m_number_10.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, 70, frontInt);
	m_number_1.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, 71, backInt);
	 
	sendMessage(m_number_10);
	sendMessage(m_number_1);
    }

    public void resetStatusIndicator(int line, boolean isFirstLine) {
	MidiMessage2 mled = new MidiMessage2();
	// Sends 0 on controller 69, the same value setStatusIndicator uses for modeOff.
	mled.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, 69, 0);
	sendMessage(mled);
    }

    public void setBeatIndicator(int line, boolean isSet) {
	MidiMessage2 m = new MidiMessage2();
	// Set uses controller 79 and unset uses 78, both with the value 33.
	if(isSet)
	    m.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, 79, 33);
	else
	    m.setMessage(line - 1, MidiCommand.CONTROL_CHANGE.code, 78, 33);
	sendMessage(m);
    }

    /**
     * Package-visible, so TickerTask and ScrollTask log through it.
     */
    Logger logger = Logger.getLogger(this.getClass().getName());
    
    public static BomeDisplay instance;
    
    /**
     * One Timer per line and purpose, kept so the next setTickerText or setScrollText call for
     * that line can cancel it.
     */
    private Timer tickerTimer1;
    private Timer tickerTimer2;
    private Timer scrollTimer1;
    private Timer scrollTimer2;
    
    /**
     * Tasks scheduled on those timers, cancelled before a replacement starts.
     */
    private TimerTask tickerTask1;
    private TimerTask tickerTask2;
    private TimerTask scrollTask1;
    private TimerTask scrollTask2;
    
    /**
     * Pause a task takes on its first window; TickerTask also waits this long after its last
     * window.
     */
    public final static int tickerDelayMs = 1000;
    /**
     * Pause ScrollTask takes after its window reaches the end of the text.
     */
    public final static int scrollDelayMs = 1000;
    /**
     * Fixed delay between task runs, shared by tickers and scrolls.
     */
    public final static int tickerPeriodMs = 200;

    /**
     * Characters per half: writeText covers positions 1 to 12 and writeSecondLine 13 to 24.
     */
    public final static int lineWidth = 12;
    public final static int shortLineWidth = 12;

    /**
     * Accepted values for the status argument of setStatusIndicator.
     */
    public final static int modeOff = 0;
    public final static int modeOn = 1;
    public final static int modeSecondary = 2;

}
