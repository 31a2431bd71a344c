/*
 * Applies a crossfader position on the Swing event thread, as queued by
 * CrossfaderPanel.setCrossfaderPosition. After moving the slider, a user-initiated move may clear
 * the panel's fadeInProgress and syncFlag together, depending on the low-kill button, the selected
 * player's state and that player's channel gain.
 */
package solvato;

class CrossfaderUpdate implements Runnable
{
	final double position;
	final boolean userInitiated;
	final CrossfaderPanel owner;

	CrossfaderUpdate(CrossfaderPanel owner, double position, boolean userInitiated)
	{
		this.owner = owner;
		this.position = position;
		this.userInitiated = userInitiated;
	}

    @Override
    public void run()
    {
        // Checks player 1 unless the panel marks the left deck inactive, in which case it checks
        // player 2.
        SoundPlayer p = DualSoundPlayer.getInstance().getPlayer1();
        if (!owner.leftDeckActive)
            p = DualSoundPlayer.getInstance().getPlayer2();
        owner.crossfader.setScaledValueAndFlag(position, userInitiated);

        if (userInitiated)
        {
            synchronized (owner.fadeInProgress)
            {
                synchronized (owner.syncFlag)
                {
                    // Both flags are cleared only when all of these hold: the low-kill button is
                    // selected or a fade is in progress, syncFlag is set, the player exists and is
                    // not active, and its channel gain is above zero (the left gain for player 1,
                    // the right gain otherwise).
                    if ((MixerPanel2.getInstance().getCenterPanel().getFadingController().getLowKillButton().isSelected() || owner.fadeInProgress) &&
                        owner.syncFlag &&
                        p != null &&
                        !p.isActive())
                    {
                        double playerVolume = 0;
                        if (p == DualSoundPlayer.getInstance().getPlayer1())
                            playerVolume = ChannelLevelBalancer.getLeftGain();
                        else
                            playerVolume = ChannelLevelBalancer.getRightGain();
                        if (playerVolume > 0)
                        {
                            owner.fadeInProgress = false;
                            owner.syncFlag = false;
                        }
                    }
                }
            }
        }
    }
}
