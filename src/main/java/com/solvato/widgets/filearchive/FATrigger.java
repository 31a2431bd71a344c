/*
 * HSQLDB trigger whose fire callback receives the trigger name, table, and old and new rows.
 */
package com.solvato.widgets.filearchive;

import org.hsqldb.Trigger;

public class FATrigger implements Trigger {
    @Override
    public void fire(int type, String name, String table, Object[] row, Object[] newRow ) {
        
        if (name.equals("REMOVE_FA_GROUP")) {
            
        }
        
    }
}
