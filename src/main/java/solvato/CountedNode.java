/*
 * Tree node that shows its TrackInfo2 user object by title, adding the rating in parentheses only
 * when it is positive.
 */
package solvato;

/**
 * Einträge für System Kategorien in der File Archive
 */
public class CountedNode extends TreeNodeBase {

    protected transient ConfigReader icons = ConfigReader.getInstance();

    public CountedNode( Object userObject ) {
        super( userObject );
    }

    public String toString() {
        // The user object must be a TrackInfo2 here. For example, title "Rock" with rating 12
        // gives "Rock (12)", and rating 0 gives "Rock".
        int anz = ( ( TrackInfo2 ) getUserObject() ).getRating();
        String ret = ( ( TrackInfo2 ) getUserObject() ).getTitle();

        if ( anz > 0 ) {
            ret = ret.concat( " (" + anz + ")" );
        }
        return ret;

    }
}
