/*
 * Leaf node for one genre under GenresNode. It always reports itself explored, so
 * LazyLoadTreeListener never tries to load it.
 */
package solvato;

/**
 * Einträge bei Kategorien in der File Archive mit einer stark variablen Anzahl von Elementen
 * - also z.b. Genres, Tracks, Albums, Kuenstler
 */
public class GenreLeafNode extends CountedNode {

    public GenreLeafNode( String title ) {
        super( title );
        // GenresNode replaces this user object with the genre's TrackInfo2 right after
        // construction, and that is what CountedNode.toString reads.
        setUserObject( new ChooserException( title ) );
    }

    /**
     * @see solvato.ObjectTreeNode#isExplored()
     */
    public boolean isExplored() {
        return true;
    }

    /**
     * @see solvato.ObjectTreeNode#explore()
     */
    public void explore() {

    }
}
