/*
 * Tree branch listing years, filled on first expansion. It always reports non-leaf so that an
 * expand handle shows. explore asks FileArchiveManager for the year category and adds one
 * YearLeafNode per returned TrackInfo2.
 */
package solvato;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Einträge bei Kategorien in der File Archive mit einer stark variablen Anzahl von Elementen
 * - also z.b. Genres, Tracks, Albums, Kuenstler
 */
public class YearsNode extends CountedNode {

    public YearsNode() {
        super( "Years" );
        explored = false;
        // The label from ConfigReader replaces the placeholder string passed to super.
        setUserObject( new TrackInfo2( icons.getText( "filearchive/tree/systemgroups/jlabel[@id='years']/text" ) ) );
    }

    /**
     * @see solvato.ObjectTreeNode#isExplored()
     */
    public boolean isExplored() {
        return explored;
    }


    public boolean isLeaf() {
        return false;
    }

    /**
     * @see solvato.ObjectTreeNode#explore()
     */
    public void explore() {
        // Keeps repeated expansions from adding the years twice.
        if ( isExplored() )
            return;

        FileArchiveManager manager = FileArchiveManager.getInstance();
        ArrayList files = manager.getFilesOfCategory( "year" );
        Iterator iterator = files.iterator();

        while ( iterator.hasNext() ) {
            TrackInfo2 info = ( TrackInfo2 ) iterator.next();
            YearLeafNode node = new YearLeafNode( info.getTitle() );
            node.setUserObject( info );
            add( node );
        }
        // Set only after all children are added, so a failed query leaves the node to be loaded
        // again on the next expansion.
        explored = true;
    }
}
