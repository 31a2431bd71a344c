/*
 * Mutable holder of a track's text tags as public String fields, each null until set.
 */
package solvato;

public class TrackInfo {
	
	public String title;
	public String artist;
	public String album;
	public String genre;
	public String year;
	public String comment;
	
}
