/*
 * Maps display positions 1 to 24 to a second position number and the MIDI note used to drive each
 * one. getDigit looks up an entry by its position number through the constant name and returns
 * null for numbers with no entry.
 */
package com.solvato.midi.denon.hc4500;

import java.util.logging.Logger;

import proguard.annotation.KeepClassMemberNames;

/**
 * Stellen im Display mit ihrer zugeordneten Nummer und der MIDI-Note
 * für die Ansteuerung.
 */
@KeepClassMemberNames
public enum LCD_DIGITS
{
    LCD_DIGITS_1(1,1,0x21),
    LCD_DIGITS_2(2,2,0x22),
    LCD_DIGITS_3(3,3,0x23),
    LCD_DIGITS_4(4,4,0x24),
    LCD_DIGITS_5(5,5,0x25),
    /**
     * From here mappedNumber runs one ahead of number (6 maps to 7), so no entry has mappedNumber
     * 6; midiNote equals 0x20 plus mappedNumber in every entry, e.g. 0x20 + 7 = 0x27.
     */
    LCD_DIGITS_6(6,7,0x27),
    LCD_DIGITS_7(7,8,0x28),
    LCD_DIGITS_8(8,9,0x29),
    LCD_DIGITS_9(9,10,0x2A),
    LCD_DIGITS_10(10,11,0x2B),
    LCD_DIGITS_11(11,12,0x2C),
    LCD_DIGITS_12(12,13,0x2D),
    LCD_DIGITS_13(13,14,0x2E),
    LCD_DIGITS_14(14,15,0x2F),
    LCD_DIGITS_15(15,16,0x30),
    LCD_DIGITS_16(16,17,0x31),
    LCD_DIGITS_17(17,18,0x32),
    LCD_DIGITS_18(18,19,0x33),
    LCD_DIGITS_19(19,20,0x34),
    LCD_DIGITS_20(20,21,0x35),
    LCD_DIGITS_21(21,22,0x36),
    LCD_DIGITS_22(22,23,0x37),
    LCD_DIGITS_23(23,24,0x38),
    LCD_DIGITS_24(24,25,0x39);

    private LCD_DIGITS(int number, int mappedNumber, int midiNote)
    {
        this.number = number;
        this.mappedNumber = mappedNumber;
        this.midiNote = midiNote;
    }

    public int number;
    public int mappedNumber;
    public int midiNote;

    private static Logger LOG = Logger.getLogger("LCD_DIGITS");
    /**
     * Holt den Digitenum
     *
     * @param number Ziffernaufruf
     * @return Enum
     */
    public static LCD_DIGITS getDigit(int number)
    {
        LCD_DIGITS lcdd=null;
        try
        {
            // Builds the constant name, e.g. 7 gives "LCD_DIGITS_7"; numbers outside 1 to 24 have
            // no such constant, so valueOf throws.
            lcdd=LCD_DIGITS.valueOf("LCD_DIGITS_"+number);
        }
        catch(IllegalArgumentException iae)
        {
            LOG.info("# Stelle noch nicht im Mapping: "+number);
        }
        // Null for any unmapped number after the info log line, so callers must check before use.
        return lcdd;
    }
}
