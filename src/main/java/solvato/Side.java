/*
 * Enumerates three sides, with helpers to copy the constants and parse a name.
 */
package solvato;

public enum Side
{
    LEFT, RIGHT, BOTH;

    public static Side[] copyValues()
    {
        return values().clone();
    }

    public static Side parse(String str)
    {
        return Enum.valueOf(Side.class, str);
    }
}
