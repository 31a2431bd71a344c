/*
 * Static, so SQL can call it without an instance. A null column value gives false, and so does a
 * null match against a non-null value.
 */
package com.solvato.widgets.filearchive;

/**
 * Java routine that the file archive's SQL calls by class name
 * ("com.solvato.widgets.filearchive.DBMatchCaseSensitive.matches"(column, 'value'), FileArchive.buildValueGroups):
 * true when the column value equals the given value, letter case included.
 */
public class DBMatchCaseSensitive {

    public static boolean matches(String value, String match) {
        return value != null && value.equals(match);
    }
}
