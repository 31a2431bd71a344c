/*
 * Library item type whose constructor only passes the title to LibraryItem.
 */
package solvato;

public class PlaylistGroup extends LibraryItem {

    public PlaylistGroup(String title) {
        super(title);
    }
}
