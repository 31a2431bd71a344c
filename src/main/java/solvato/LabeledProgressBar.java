/*
 * Progress bar with a fixed range of 0 to 10000, so callers scale their progress to it; half done
 * is 5000. The id is kept in a private field, and both text fields start out null.
 */
package solvato;

import java.util.logging.Logger;

import javax.swing.JProgressBar;

public class LabeledProgressBar extends JProgressBar {

	protected Logger logger = Logger.getLogger(this.getClass().getName());	
	protected String primaryText;
	protected String secondaryText;
    private String name;
		
	public LabeledProgressBar( String id) {

	    this.name = id;
		
		setMinimum( 0 );
		setMaximum( 10000 );
										
	}
}
