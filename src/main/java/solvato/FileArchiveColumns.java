/*
 * Holds the column names of file archive records as string constants: id, name, parent link, left
 * and right bounds, color, path, level and position.
 */
package solvato;

public class FileArchiveColumns {

    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String PARENT_ID = "parent_id";
    public static final String LEFT = "lft";
    public static final String RIGHT = "rgt";
    public static final String FG_COLOR = "fgcolor";
    public static final String PATH = "path";
    public static final String LEVEL = "level";
    public static final String POSITION = "pos";

}
