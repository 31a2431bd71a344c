/*
 * Playlists branch in the archive tree, with its label taken from ConfigReader. It always reports
 * non-leaf. Because explore adds nothing and never sets the flag, the node stays unexplored, and
 * LazyLoadTreeListener calls explore again on every expansion.
 */
package solvato;

/**
 * Einträge bei Kategorien in der File Archive mit einer stark variablen Anzahl von Elementen
 * - also z.b. Genres, Tracks, Albums, Kuenstler
 */
public class PlaylistsNode extends CountedNode {

    public PlaylistsNode() {
        super( new TrackInfo2( "Playlists" ) );
        explored = false;
        setUserObject( new TrackInfo2( icons.getText( "filearchive/tree/jlabel[@id='playlists']/text" ) ) );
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
    }
}
