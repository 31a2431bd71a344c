/*
 * A plain data holder filled while a library is read: the constructor takes the id and name,
 * addTrack appends track ids in order, and toString gives the name for display.
 */
package solvato;

import java.util.ArrayList;

/**
 * A playlist of an iTunes library: its id, name and the ids of its tracks in playlist order.
 */
public class Playlist {

	private int id;

	private String name;

	private String persistentId;

	/** Track ids (Integer) of the library's "Tracks" dictionary, in playlist order. */
	private ArrayList tracks = new ArrayList();

	public Playlist(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setPersistentId(String persistentId) {
		this.persistentId = persistentId;
	}

	public ArrayList getTracks() {
		// The live list is returned, so callers that add to it or remove from it change this
		// playlist.
		return tracks;
	}

	public void addTrack(int trackId) {
		tracks.add(Integer.valueOf(trackId));
	}

	/**
	 * The name, as the playlist combo boxes and lists show it.
	 */
	@Override
	public String toString() {
		// A null name gives an empty string, so toString never returns null.
		return name == null ? "" : name;
	}
}
