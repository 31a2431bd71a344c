/*
 * An event object that the decks, tables and panels build and the player state listeners read.
 * Every constructor sets the type, and each of the others fills only some of the deck, track,
 * value and table event, leaving the rest null. Several getters are aliases of the same field:
 * getType, getStatus and getEventType return type; getValue, getData and getPayload return value;
 * getTrack and getItem return the track.
 */
package solvato;

import javax.swing.event.TableModelEvent;

/**
 * A change told to the player state listeners (see PlayerStateBroadcaster): its type (e.g. 0 play
 * started, 11 cue loaded, 13 track loaded, 24 preview requested), the deck concerned, the track
 * concerned, and one value whose meaning goes with the type (a number, a flag, the component that
 * sent it, or a payload). Table events also carry the table's model event.
 */
public class PlayerEvent {

	private int type;
	private SoundPlayer player;
	private Track track;
	/**
	 * The payload, whose meaning depends on the type; the table constructor stores its source here
	 * too, so both getSender and getSource can reach it.
	 */
	private Object value;
	private TableModelEvent tableEvent;

	public PlayerEvent(int type) {
		this.type = type;
	}

	public PlayerEvent(int type, Object value) {
		this.type = type;
		this.value = value;
	}

	/**
	 * The source is kept in value, so getSource returns it while no deck is set.
	 */
	public PlayerEvent(int type, Object source, TableModelEvent tableEvent) {
		this.type = type;
		this.value = source;
		this.tableEvent = tableEvent;
	}

	public PlayerEvent(SoundPlayer player, int type) {
		this.player = player;
		this.type = type;
	}

	public PlayerEvent(SoundPlayer player, int type, Track3 track) {
		this.player = player;
		this.type = type;
		setTrack(track);
	}

	/**
	 * A deck's event where the deck is known as a Channel (the deck panel).
	 */
	public PlayerEvent(Channel channel, int type, Track3 track) {
		// Only a Channel that is a SoundPlayer is kept as the deck; any other Channel leaves
		// player null, so getId returns -1.
		this(channel instanceof SoundPlayer ? (SoundPlayer) channel : null, type, track);
	}

	public PlayerEvent(SoundPlayer player, int type, Object value, Track3 track) {
		this.player = player;
		this.type = type;
		this.value = value;
		setTrack(track);
	}

	public int getType() {
		return type;
	}

	public int getStatus() {
		return type;
	}

	public int getEventType() {
		return type;
	}

	public SoundPlayer getPlayer() {
		return player;
	}

	public SoundPlayer getSoundPlayer() {
		return player;
	}

	public void setPlayer(SoundPlayer player) {
		this.player = player;
	}

	/**
	 * The id of the deck that sent the event (its index), or -1.
	 */
	public int getId() {
		return player == null ? -1 : player.getIndex();
	}

	public Track getTrack() {
		return track;
	}

	public Track getItem() {
		return track;
	}

	/**
	 * Sets the track; a library track that is no playlist Track is taken over as a copy.
	 */
	public void setTrack(Track3 track) {
		// instanceof is false for null, so the null check is what keeps a null track instead of
		// handing null to Track.fromTrack.
		if (track == null || track instanceof Track) {
			this.track = (Track) track;
		} else {
			this.track = Track.fromTrack(track);
		}
	}

	public Object getValue() {
		return value;
	}

	public Object getData() {
		return value;
	}

	public void setData(Object data) {
		this.value = data;
	}

	public Object getPayload() {
		return value;
	}

	/**
	 * Who sent the event: the deck when there is one, else the value (the table, panel or
	 * component that sent it).
	 */
	public Object getSource() {
		return player != null ? player : value;
	}

	public Object getSender() {
		return value;
	}

	public String toString() {
		return "PlayerEvent[type=" + type + ", player=" + (player == null ? "-" : String.valueOf(player.getIndex()))
				+ ", track=" + track + ", value=" + value + "]";
	}
}
