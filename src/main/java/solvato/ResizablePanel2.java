package solvato;

import java.awt.Cursor;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

import net.miginfocom.swing.MigLayout;

/**
 * Grip placed in a MigLayout container. Dragging it rewrites the container's column or row
 * constraints: bracket groups before the index grow, groups after it shrink, and the group at the
 * index is left alone.
 */
public class ResizablePanel2 extends JPanel implements MouseListener, MouseMotionListener {

	private JPanel container;
	private Point pressPoint;
	private Point startLocation;

	// colums and rows attached to this ResizablePanel2
	private int columnIndex;
	private int rowIndex;

	// orientation 1 => horizontal ( change column )
	// orientation 0 => vertical ( change row )
	// see JSplitPane for meaning of this orientation values )

	private int orientation = JSplitPane.HORIZONTAL_SPLIT;

	private MigLayout layout;
    private String constraints;
    private String lastConstraints;
    private Pattern bracketPattern;
    private Pattern rangePattern;
    private Matcher matcher;
    /**
     * Step values are static and shared by every instance. They divide the drag distance, so a
     * step of 2 halves the change. A zero step gives Infinity or NaN in double arithmetic, not an
     * exception.
     */
    private static int rowGrowStep = 1;
    private static int rowShrinkStep = 1;
    private static int columnGrowStep =1;
    private static int columnShrinkStep =1;
    private Map properties;

	public ResizablePanel2() {}

    /**
     * Indexes count the bracket groups of the container's constraint string from 0.
     */
    public ResizablePanel2(JPanel container, int referenceColumnIndex, int rowIndex) {
        this.container = container;
        this.columnIndex = referenceColumnIndex;
        this.rowIndex = rowIndex;

        this.addMouseListener(this);
        this.addMouseMotionListener(this);

        this.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
        // layout for the grip ( visible border if in debug)
        this.setLayout(new MigLayout("insets 0 0 0 0 ,  debug ", "[ pref! ]",
                "[ pref! ]"));
        this.setOpaque(false);
        // compile pattern for easy processing
        bracketPattern = Pattern.compile("\\[([^\\]]*)\\]");
        rangePattern = Pattern.compile(":(.*?):");

    }

    public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public int getOrientation() {
		return orientation;
	}

    /** use this to adjust behavior of resizer 
     * @param rowGrowStep how fast will this resizer grow rows ?
     * @param rowShrinkStep how fast will this resizer shrink rows ?
     * @param columnGrowStep how fast will this resizer grow columns ?
     * @param columnShrinkStep how fast will this resizer shrink columns ?
     */
    public void setStep(
            int rowGrowStep,
            int rowShrinkStep,
            int columnGrowStep,
            int columnShrinkStep) {
        // Writes the static fields, so the new steps apply to all resizers, including one that is
        // being dragged.
        ResizablePanel2.rowGrowStep = rowGrowStep;
        ResizablePanel2.rowShrinkStep = rowShrinkStep;
        ResizablePanel2.columnGrowStep = columnGrowStep;
        ResizablePanel2.columnShrinkStep = columnShrinkStep;

    }

    // initialize panel with content
    public void setContent( JPanel jpanel , String constraint) {
        // Only one content panel is kept; earlier children are removed.
        this.removeAll();
        this.add( jpanel , constraint);
    }

    public void mouseClicked(MouseEvent arg0) {
	}

	/**
	 * The container must use MigLayout and hold its constraints as Strings, otherwise the casts
	 * throw ClassCastException.
	 */
	public void mousePressed(MouseEvent e) {
            layout = (MigLayout) this.container.getLayout();
            
            // the press point is taken in screen coordinates, not in those
            // of the component being dragged
            pressPoint = MouseInfo.getPointerInfo().getLocation();
            
            layout = (MigLayout) this.container.getLayout();
            // save contraints befor the mouse press so we can refer back to
            // them
            if ( orientation == JSplitPane.HORIZONTAL_SPLIT )
              constraints = (String) layout.getColumnConstraints();
            else
                constraints = (String) layout.getRowConstraints();
            
            startLocation = this.getLocation();
        }

	public void mouseReleased(MouseEvent arg0) {
	}

	public void mouseEntered(MouseEvent arg0) {
		// A vertical split resizes rows, so it gets the north resize cursor; every other
		// orientation gets the west resize cursor.
		if ( this.orientation == JSplitPane.VERTICAL_SPLIT )
			this.setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR ));
		else
			this.setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR ));
	}

	public void mouseExited(MouseEvent arg0) {
	}

	/**
	 * Example: container 800 px wide, pointer moved 40 px right, so diff is 5.0. With step 1, a
	 * group before the index at 30% becomes 35.0% and one after it becomes 25.0%. Every group on a
	 * side gets the whole diff, not a share.
	 */
	public void mouseDragged(MouseEvent arg0) {

		// concept of usage:
		// the cells before this resizer grow and the cells after it shrink
		// by the distance dragged since the mouse press, in percent of the
		// container size divided by the grow and shrink steps
		Point delta = MouseInfo.getPointerInfo().getLocation();
		// the point is in screen coordinates

        StringBuffer sb = new StringBuffer();
        if ( this.orientation == JSplitPane.HORIZONTAL_SPLIT ) {
            // A container width of 0 makes diff Infinity or NaN.
            double diff =  ((delta.x - pressPoint.x ) *100.0)/this.container.getWidth() ;
            // at which position of the constraint string are we ( columns )
            int position = 0;
            matcher = bracketPattern.matcher(constraints);

            while(matcher.find()) {
                if ( position < this.columnIndex ) {
                    // parse contraint string for groups enclosed by :@:
                    Matcher manualMatcher = rangePattern.matcher(matcher.group());
                    while (manualMatcher.find()) {
                        try {
                            String group = manualMatcher.group(1);
                            // Only a percent value parses. Any other unit throws
                            // NumberFormatException, which is caught and leaves that group
                            // unchanged. A rewritten value always carries "%".
                            group =  group.replaceAll("%", "");
                            group = group.replace(":", "");
                            double value = Double.valueOf(group);
                            value = value + diff/columnGrowStep;
                            // appendReplacement copies the text since the last replacement,
                            // including any untouched groups, then the rewritten group.
                            matcher.appendReplacement(sb,
                                matcher.group().replaceAll(":(.*?):", ":" + value + "%:") );
                        } catch (Exception e) {
                            System.out.println("e = " + e);
                            System.out.println("MigLayout set min:xx%:max");
                        }
                        
                    }
                } else if ( position > this.columnIndex ){
                    // parse contraint string for groups enclosed by :@:
                    Matcher manualMatcher = rangePattern.matcher(matcher.group());
                    while (manualMatcher.find()) {
                        try {
                            String group = manualMatcher.group(1);
                            group =  group.replaceAll("%", "");
                            group = group.replace(":", "");
                            double value = Double.valueOf(group);

                            value = value - diff/columnShrinkStep;
                            
                            matcher.appendReplacement(sb,
                                matcher.group().replaceAll(":(.*?):", ":" + value + "%:"));
                             
                        } catch (Exception e) {
                            System.out.println("e = " + e);
                            System.out.println("MigLayout set min:xx%:max");
                        }
                        
                    }
                } else {
                    // we are the current column

                }
                position = position + 1;
            }
            // append the rest of the constraint string
            matcher.appendTail(sb);

            // If MigLayout rejects the new string, the constraints saved on press are restored.
            try {
                layout.setColumnConstraints(String.valueOf(sb));
            } catch ( Exception ignore ) {
                layout.setColumnConstraints(constraints);
            }

            container.revalidate();
            lastConstraints = String.valueOf(sb);

        } else {

            // same procedure as above
            double diff = ((delta.y - pressPoint.y )*100.0)/this.container.getHeight();
            int position = 0;
            matcher = bracketPattern.matcher(constraints);
            while(matcher.find()) {

                // Rows use the container height and rowIndex; dragging down grows the rows above
                // and shrinks the rows below.
                if ( position < this.rowIndex ) {
                    // parse contraint string for groups enclosed by :@:
                    Matcher manualMatcher  = rangePattern.matcher(matcher.group());
                    while (manualMatcher.find()) {
                        try {
                            String group = manualMatcher.group(1);
                            group =  group.replaceAll("%", "");
                            group = group.replace(":", "");
                            double value = Double.valueOf(group);

                            value = value + diff/rowGrowStep;

                            matcher.appendReplacement(sb,
                                matcher.group().replaceAll(":(.*?):", ":" + value + "%:") );
                        } catch (Exception e) {
                            System.out.println("e = " + e);
                            System.out.println("MigLayout set min:xx%:max");
                        }

                    }
                } else if ( position > this.rowIndex ) {
                    // parse contraint string for groups enclosed by :@:
                    Matcher manualMatcher = rangePattern.matcher(matcher.group());
                    while (manualMatcher.find()) {
                        try {
                            String group = manualMatcher.group(1);
                            group =  group.replaceAll("%", "");
                            group = group.replace(":", "");
                            double value = Double.valueOf(group);

                            value = value - diff/rowShrinkStep;

                            matcher.appendReplacement(sb,
                                matcher.group().replaceAll(":(.*?):", ":" + value + "%:"));
                        } catch (Exception e) {
                            System.out.println("e = " + e);
                            System.out.println("MigLayout set min:xx%:max");
                        }
                    }
                } else {
                    // we are the current row
                }
                position = position +1;
            }
            // append the rest of the constraint string
            matcher.appendTail(sb);

            try {
                layout.setRowConstraints(String.valueOf(sb));
            } catch ( Exception ignore ) {
                layout.setRowConstraints(constraints);
            }
	
        container.revalidate();
        lastConstraints = String.valueOf(sb);
		

	}
	}
	public void mouseMoved(MouseEvent arg0) {
	}

	/**
	 * Sets the cells before this resizer to the given percentage and the
	 * cells after it to the remaining percentage, both divided by the column
	 * or row index, in the linked container and revalidates it.
	 */
	public void equalizeSizes(double percent) {

     // Example: columnIndex 2 and percent 60 set each group before the index to 30.0% and each
     // group after it to 20.0%; the group at the index is unchanged. The step values are not used
     // here.
     StringBuffer sb = new StringBuffer();

     layout = (MigLayout) this.container.getLayout();
     
     // A null layout leaves everything unchanged; a layout that is not a MigLayout throws in the
     // cast above instead.
     if ( layout == null )
         return;

     // Reads the live constraints, replacing the copy saved by the last press.
     if ( this.orientation == JSplitPane.HORIZONTAL_SPLIT )
         constraints = (String) layout.getColumnConstraints();
     else
         constraints = (String) layout.getRowConstraints();
         

        if (this.orientation == JSplitPane.HORIZONTAL_SPLIT) {
            matcher = bracketPattern.matcher(constraints);
            int position = 0;
            while (matcher.find()) {
                if ( position < columnIndex ) {
                    // parse contraint string for groups enclosed by :@:
                    Matcher manualMatcher = rangePattern.matcher(matcher.group());
                    while (manualMatcher.find()) {
                        
                        matcher.appendReplacement(sb,
                            matcher.group().replaceAll(":(.*?):", ":" + (percent)/columnIndex + "%:") );
                    }
                } else if ( position > columnIndex ){
                    // parse contraint string for groups enclosed by :@:
                    Matcher manualMatcher = rangePattern.matcher(matcher.group());
                    while (manualMatcher.find()) {
                        
                        matcher.appendReplacement(sb,
                            matcher.group().replaceAll(":(.*?):", ":" + (100.0-percent)/columnIndex + "%:"));
                        
                    }
                } else {
                    // we are the current column

                }
                position = position + 1;
            }
            matcher.appendTail(sb);
            // Same fallback as a drag: a rejected string restores the constraints read above.
            try {
               layout.setColumnConstraints(String.valueOf(sb));
            } catch ( Exception ignore ) {
                layout.setColumnConstraints(constraints);
            }

        container.revalidate();
        lastConstraints = String.valueOf(sb);

	} else {
            matcher = bracketPattern.matcher(constraints);
            System.out.println("constraints_old = " + constraints);
            int position = 0;
            while (matcher.find()) {
                if ( position < rowIndex ) {
                    // parse contraint string for groups enclosed by :@:
                    Matcher manualMatcher = rangePattern.matcher(matcher.group());
                    while (manualMatcher.find()) {
                        matcher.appendReplacement(sb,
                            matcher.group().replaceAll(":(.*?):", ":" + (percent)/rowIndex + "%:") );
                    }
                } else if ( position > rowIndex ){
                    // parse contraint string for groups enclosed by :@:
                    Matcher manualMatcher = rangePattern.matcher(matcher.group());
                    while (manualMatcher.find()) {
                        matcher.appendReplacement(sb,
                            matcher.group().replaceAll(":(.*?):", ":" + (100.0-percent)/rowIndex + "%:"));
                    }
                } else {
                    // we are the current row

                }
                position = position + 1;
            }
            matcher.appendTail(sb);
            System.out.println("String.valueOf(contraintsModified) = " + String.valueOf(sb));

            try {
               layout.setRowConstraints(String.valueOf(sb));
            } catch ( Exception ignore ) {
                layout.setRowConstraints(constraints);
            }
            
            container.revalidate();
            lastConstraints = String.valueOf(sb);

        }

    }

    // get percent position of this resizer in current grid
    public double getPercentPosition() {

        // The location is relative to this panel's parent, so the parent must be the container.
        // Example: x 200 in an 800 px container gives 25.0. A zero size gives Infinity or NaN.
        if (orientation == JSplitPane.HORIZONTAL_SPLIT) {
            double gridWidth = this.container.getWidth();
            double k10 = (getLocation().getX() * 100.0) / gridWidth;
            return k10;
        } else {
            double gridHeight = this.container.getHeight();
            double k10 = (getLocation().getY() * 100.0) / gridHeight;
            return k10;
        }

    }

}
