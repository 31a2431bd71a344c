/*
 * Fade callback for deck 2: it publishes a PlayerEvent for player 2 through the
 * PlayerStateBroadcaster, with code 5 when the fade starts and code 6 when it ends.
 */
package solvato;

class SecondDeckFadeAction extends ButtonCallback
{
	final CrossfaderPanel owner;

	SecondDeckFadeAction(CrossfaderPanel owner)
	{
		this.owner = owner;
	}

    @Override
    public void onFadeStart()
    {
        PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(
            DualSoundPlayer.getInstance().getPlayer2(), 5));
    }

    @Override
    public void onFadeEnd()
    {
        PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(
            DualSoundPlayer.getInstance().getPlayer2(), 6));
    }
}
