/*
 * Single-bit option masks combined with |; the bits do not follow name order, so OPTION_THREE is
 * 16 while OPTION_FOUR is 4.
 */
package solvato;

/**
 * Bit flags for options.
 */
interface OptionFlags {

    int OPTION_ONE = 1 << 0;
    int OPTION_TWO = 1 << 1;
    int OPTION_THREE = 1 << 4;
    int OPTION_FOUR = 1 << 2;
    int OPTION_FIVE = 1 << 3;
    int OPTION_SIX = 1 << 5;
    int OPTION_SEVEN = 1 << 6;

}
