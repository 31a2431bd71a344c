/*
 * A subclass of PlayerEvent that also keeps the Channel it was built from. The channel is null for
 * the type-and-value form, which has no deck.
 */
package solvato;

/**
 * A state change of one deck (channel) told to the controllers: the deck, the kind of change (the
 * player event types) and the track concerned. It goes out through the PlayerStateBroadcaster
 * like every PlayerEvent.
 */
public class PlayerStateEvent extends PlayerEvent {

	private final Channel channel;

	public PlayerStateEvent(Channel channel, int type, Track item) {
		super(channel, type, item);
		this.channel = channel;
	}

	public PlayerStateEvent(int type, Object value) {
		super(type, value);
		this.channel = null;
	}

}
