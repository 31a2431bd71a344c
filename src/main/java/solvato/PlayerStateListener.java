package solvato;

/**
 * A listener that receives PlayerEvents when the state of the players changes
 */
public interface PlayerStateListener
{
	/**
	 * Called when the state of the player changes
	 */
	public void playerStateChanged(PlayerEvent e);
}
