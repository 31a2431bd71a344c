/*
 * Holds one DelegatingTrack in a public field set by the constructor.
 */
package solvato;

public class TrackHolder {
	public DelegatingTrack track;

	public TrackHolder(DelegatingTrack track) {
		this.track = track;
	}
}
