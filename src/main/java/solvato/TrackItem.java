/*
 * Any class with an artist and a title can implement it; Track3 does, so its subclasses do too.
 */
package solvato;

/**
 * What a controller display shows of the track on a deck: artist and title. Every library and
 * playlist track (Track3, Track) is one.
 */
public interface TrackItem {

	String getArtist();

	String getTitle();
}
