/*
 * Prints both row arrays that HSQLDB passes to this trigger each time it fires.
 */
package solvato;

import org.hsqldb.Trigger;

public class DatabaseTrigger implements Trigger 
			{
				public void fire(int type, String name, String table, Object[] row, Object[] row2)
				{
						ArrayHelper.print(row);
						ArrayHelper.print(row2);
				}
	
}
