/*
 * Static helpers for Swing tables: they apply column widths and save or restore a row selection as
 * comma-separated indices.
 */
package solvato;

import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class TableUtils {
    private static Logger logger = Logger.getLogger(TableUtils.class.getName());

    /**
     * Passing -1 for a width leaves it unchanged; the preferred width is set last, so Swing clamps
     * it within the minimum and maximum set just before.
     */
    public static void setColumnWidths(TableColumn column, int minWidth, int maxWidth, int preferredWidth) {
        if(minWidth != -1) {
            column.setMinWidth(minWidth);
        }

        if(maxWidth != -1) {
            column.setMaxWidth(maxWidth);
        }

        if(preferredWidth != -1) {
            column.setPreferredWidth(preferredWidth);
        }

    }

    /**
     * Returns null for a null table and an empty string when nothing is selected; rows 0, 3 and 5
     * give "0,3,5", with the trailing comma cut off at the end.
     */
    public static String selectedRowsToString(JTable table) {
        if(table == null) {
            return null;
        } else {
            String result = "";
            int[] selectedRows = table.getSelectedRows();
            if(selectedRows == null) {
                return result;
            } else {
                int[] rows = selectedRows;
                int count = selectedRows.length;

                for(int index = 0; index < count; ++index) {
                    int row = rows[index];
                    result = result + String.valueOf(row) + ",";
                }

                if(result.endsWith(",")) {
                    result = result.substring(0, result.length() - 1);
                }

                return result;
            }
        }
    }

    /**
     * Adds to the current selection without clearing it, and a null table or string does nothing.
     * Empty tokens are skipped; a token that isn't a plain integer, such as " 2" or "x", is logged
     * as a warning and skipped, so "1,x,3" selects rows 1 and 3.
     */
    public static void selectRowsFromString(JTable table, String rows) {
        if(table != null && rows != null) {
            StringTokenizer tokenizer = new StringTokenizer(rows, ",");
            if(tokenizer.countTokens() > 0) {
                while(tokenizer.hasMoreTokens()) {
                    String token = tokenizer.nextToken();
                    int unusedIndex = 0;

                    try {
                        int row = Integer.valueOf(token).intValue();
                        table.getSelectionModel().addSelectionInterval(row, row);
                    } catch (NumberFormatException e) {
                        logger.log(Level.WARNING, "", e);
                    }
                }
            }

        }
    }
}
