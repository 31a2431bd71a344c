/*
 * Fade callback for deck 1: it publishes a PlayerEvent for player 1 through the
 * PlayerStateBroadcaster, with code 5 when the fade starts and code 6 when it ends.
 */
package solvato;

class FirstDeckFadeAction extends ButtonCallback
{
	final CrossfaderPanel owner;

	FirstDeckFadeAction(CrossfaderPanel owner)
	{
		this.owner = owner;
	}

    @Override
    public void onFadeStart()
    {
        PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(
                    DualSoundPlayer.getInstance().getPlayer1(), 5));
    }

    @Override
    public void onFadeEnd()
    {
        PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(
            DualSoundPlayer.getInstance().getPlayer1(), 6));
    }
}
