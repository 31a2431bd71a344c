/*
 * Leaf node for one year under YearsNode. It reports itself explored so that the lazy loader skips
 * it, and YearsNode replaces its YearEntry user object with the year's TrackInfo2.
 */
package solvato;

/**
 * Einträge bei Kategorien in der File Archive mit einer stark variablen Anzahl von Elementen
 * - also z.b. Genres, Tracks, Albums, Kuenstler
 */
public class YearLeafNode extends CountedNode {

    public YearLeafNode( String title ) {
        super( title );
        setUserObject( new YearEntry( title ) );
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
