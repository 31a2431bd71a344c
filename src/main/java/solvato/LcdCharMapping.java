/*
 * Maps characters to the two 4-bit halves that each display digit takes. A static table built from
 * DenonCharacter.all() holds the device-specific codes. forChar looks there first, passes other
 * codes from 33 to 189 through as their own value, and turns everything else into BLANK.
 * validateTable is a console check of that table: it prints control codes, entries equal to their
 * own character, duplicates, and gaps in the code and character ranges it scans.
 */
package solvato;

import java.util.HashMap;

/**
 * For all Denon-supported characters this class stores a mapping from Unicode
 * to Denon-specific characters.
 * 
 */
class LcdCharMapping {

    /**
     * Blank character.
     */
    public static final LcdCharMapping BLANK = new LcdCharMapping(' ');
    /**
     * Bits 4 to 7
     */
    public int upperBits;
    /**
     * Bits 0 to 3
     */
    public int lowerBits;

    public char character;

    /**
     * Mapping from character to LcdCharMapping
     */
    public static HashMap<Character, LcdCharMapping> byCharacter = new HashMap<Character, LcdCharMapping>(
            DenonCharacter.all().length);

    static {
        // Static initializers run in textual order, so byCharacter must be declared before this
        // block fills it; a character listed twice keeps its last entry.
        for (DenonCharacter mi : DenonCharacter.all()) {
            LcdCharMapping mapping = new LcdCharMapping(mi.character, mi.code);
            byCharacter.put(mi.character, mapping);
        }
    }

    /**
     * A code such as 0xC4 splits into upperBits 0xC and lowerBits 0x4, each masked to four bits.
     */
    LcdCharMapping(char character, int denonCode) {
        this.character = character;

        upperBits = (denonCode >> 4) & 0xF;
        lowerBits = denonCode & 0xF;
    }

    /**
     * For Unicode characters without a Denon-specific mapping the Unicode
     * character is simply used.
     */
    LcdCharMapping(char character) {
        this(character, character);
    }

    /**
     * 
     * @return the LcdCharMapping for the given character
     */
    public static LcdCharMapping forChar(char x) {

        LcdCharMapping mapping = byCharacter.get(x);
        if (mapping != null)
            return mapping;

        // An unmapped 'A' (65) gets a new mapping with upper 4 and lower 1. Space, control
        // characters and anything from 190 up fall back to the shared BLANK, so this method never
        // returns null.
        if (x > 32 && x < 190) {
            return new LcdCharMapping(x);
        }

        return BLANK;
    }

    @Override
    public String toString() {
        return String.valueOf(character);
    }

    /**
     * Uses local maps that shadow the static byCharacter, so it only prints to standard output and
     * changes no shared state. The codes listed in the two loops are left out of the gap checks.
     */
    public static void validateTable(String[] params) {

        HashMap<Character, DenonCharacter> byCharacter = new HashMap<Character, DenonCharacter>();
        HashMap<Integer, DenonCharacter> byByteCode = new HashMap<Integer, DenonCharacter>();
        for (DenonCharacter mi : DenonCharacter.all()) {
            if (mi.code < 8) {
                System.out.println(String.format("Steuerzeichen! %s (0x%04X)",
                        mi, mi.code));
            }
            if (mi.code == mi.character) {
                System.out.println(String.format("Redundant: %s (0x%04X)", mi,
                        mi.code));
            }
            if (byCharacter.containsKey(mi.character)) {
                if (mi.code == byCharacter.get(mi.character).code) {
                    System.out.println(String.format("Doppelt: %s %s", mi,
                            byCharacter.get(mi.character)));
                }
                else {
                    System.out.println(String.format(
                            "Doppelt aber ungleich! %s %s", mi, byCharacter
                                    .get(mi.character)));
                }
            }
            byCharacter.put(mi.character, mi);
            byByteCode.put(mi.code, mi);
        }

        for (int i = 0x80; i <= 0xFE; i++) {
            if (i == 0x9E || i == 0xA3 || i == 0xA0 || i == 0xA7
                    || (i >= 0xAC && i <= 0xAF) || (i >= 0xB2 && i <= 0xB3)
                    || (i >= 0xBC && i <= 0xBE) || i == 0xA9 || i == 0xB0
                    || i == 0xEF || i == 0xFE) {
                continue;
            }
            if (!byByteCode.containsKey(i)) {
                System.out.println(String.format(
                        "Denon-Code fehlt: %c (0x%02X)", (char) i, i));
            }
        }

        for (int i = 0xA0; i <= 0x17E; i++) {
            if ((i >= 0xB2 && i <= 0xB3) || (i >= 0xBC && i <= 0xBE)) {
                continue;
            }
            if (!byCharacter.containsKey((char) i)) {
                System.out.println(String.format(
                        "Unicode-Zeichen fehlt: %c (0x%02X)", (char) i, i));
            }
        }
    }
}
