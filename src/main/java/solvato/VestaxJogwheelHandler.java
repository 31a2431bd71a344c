/*
 * Routes each jog message of a VestaxConsoleDevice by the static midiMode: mode 0 picks scratch,
 * fine, pitch bend or search moves from the jog mode, player state and play button mode, while
 * modes 1 and 2 browse folders or the playlist. The raw value is stored first, and the last jog
 * direction is copied afterwards in every mode.
 */
package solvato;

class VestaxJogwheelHandler extends AbstractMidiAction
{
	final VestaxConsoleDevice console;

	VestaxJogwheelHandler(VestaxConsoleDevice owner)
	{
		console = owner;
	}

	@Override
	public void handleMessage(MidiMessage2 msg, int players)
	{
		console.updateJogValue(msg.getData2());
		if (VestaxConsoleDevice.midiMode == 0)
		{
			SoundPlayer player = console.getPlayer(players);
			PlayButton2 playBtn;
			if (player != null)
			{
				playBtn = player.getPlayButton();
			}
			else
			{
				playBtn = null;
			}

			// the touch-sensitive controllers 16 and 17 switch to jog mode 2
			if (msg.getData1() == 16 || msg.getData1() == 17)
			{
				MidiControllerBase.setJogMode(2, players);
			}
			else
			{
				MidiControllerBase.setJogMode(0, players);
			}

			if (MidiControllerBase.getJogMode(players) != 2)
			{
				// A null player goes to pitch bend; an inactive or paused player, or a touched
				// wheel in scratch mode, scratches.
				if (player != null && (!player.isActive() || player.getModel().isPaused()
					|| (MidiControllerBase.isScratchMode() && console.jogVinylPending.get(players).booleanValue())))
				{
					console.scratchJog(players, msg);
				}
				else
				{
					console.pitchBendJog(players, msg);
				}
			}
			else
			{
				if (MidiControllerBase.isScratchMode())
				{
					if (console.jogVinylPending.get(players).booleanValue() || playBtn == null || playBtn.getButtonMode() == 2
						|| playBtn.getButtonMode() == 0)
					{
						console.fineJog(msg, players);
					}
					else
					{
						console.pitchBendJog(players, msg);
					}
				}
				else if (MidiControllerBase.getJogMode(players) == 1)
				{
					console.searchJog(players, msg);
				}
				else if (MidiControllerBase.getJogMode(players) == 2)
				{
					console.fineJog(msg, players);
				}
				else if (MidiControllerBase.getJogMode(players) == 0)
				{
					if (playBtn == null || playBtn.getButtonMode() == 2
						|| playBtn.getButtonMode() == 0)
					{
						console.scratchJog(players, msg);
					}
					else
					{
						console.pitchBendJog(players, msg);
					}
				}
			}
		}
		else if (VestaxConsoleDevice.midiMode == 1)
		{
			console.jogInMode1(players, msg);
		}
		else if (VestaxConsoleDevice.midiMode == 2)
		{
			console.jogInMode2(players, msg);
		}

		console.lastJogDirection = VestaxConsoleDevice.jogDirection;
	}
}
