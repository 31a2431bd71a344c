/*
 * A TrackInfo2 subtype whose two constructors pass straight to the superclass.
 */
package solvato;

public class SimpleGroup extends TrackInfo2  {

    public SimpleGroup()
    {
    	super();
    }
    public SimpleGroup(String name)
    {
    	super(name);
    }
}
