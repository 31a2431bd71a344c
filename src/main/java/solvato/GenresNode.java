/*
 * Tree branch listing genres, filled on first expansion. It always reports non-leaf, so the tree
 * shows an expand handle before any children exist. LazyLoadTreeListener then calls explore, which
 * asks FileArchiveManager for the genre category and adds one GenreLeafNode per returned
 * TrackInfo2.
 */
package solvato;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Einträge bei Kategorien in der File Archive mit einer stark variablen Anzahl von Elementen
 * - also z.b. Genres, Tracks, Albums, Kuenstler
 */
public class GenresNode extends CountedNode {

    public GenresNode() {
        super( "Genres" );
        explored = false;
        // The label from ConfigReader replaces the placeholder string passed to super.
        setUserObject( new TrackInfo2( icons.getText( "filearchive/tree/systemgroups/jlabel[@id='genres']/text" ) ) );
    }

    public boolean isExplored() {
        return explored;
    }


    public boolean isLeaf() {
        return false;
    }

    /**
     * gets items for this category and adds them as children
     */
    public void explore() {
        // Makes repeated expansions add the genres only once.
        if ( isExplored() ) {
            return;
        }

        FileArchiveManager manager = FileArchiveManager.getInstance();
        ArrayList files = manager.getFilesOfCategory( "genre" );
        Iterator iterator = files.iterator();

        while ( iterator.hasNext() ) {
            TrackInfo2 info = ( TrackInfo2 ) iterator.next();
            GenreLeafNode node = new GenreLeafNode( info.getTitle() );
            node.setUserObject( info );
            add( node );
        }
        // Set only after all children are added, so if getFilesOfCategory throws, the flag stays
        // false and the next expansion tries again.
        explored = true;
    }
}
