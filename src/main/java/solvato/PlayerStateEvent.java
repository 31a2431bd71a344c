package solvato;

/**
 * A state change of one deck (channel) told to the controllers: the deck, the kind of change (the
 * player event types) and the track concerned.
 */
public class PlayerStateEvent {

	private final Channel channel;
	private final int type;
	private final Track item;

	public PlayerStateEvent(Channel channel, int type, Track item) {
		this.channel = channel;
		this.type = type;
		this.item = item;
	}

	public Channel getChannel() {
		return channel;
	}

	public Channel getPlayer() {
		return channel;
	}

	public int getType() {
		return type;
	}

	public Track getItem() {
		return item;
	}
}
