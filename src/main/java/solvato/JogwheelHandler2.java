/*
 * Routes each jog wheel step, as a signed value, to deck search, pitch bending, vinyl jogging or
 * library browsing. The choice depends on the console's midiMode, the vinyl and scratch settings
 * and the deck's state.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

class JogwheelHandler2 extends ActionHandler
{
    final HerculesConsoleBinding controller;


    JogwheelHandler2(HerculesConsoleBinding controller)
    {
        super();
        this.controller = controller;
    }


    @Override
    public void handleMessage(MidiEvent msg, int dev)
    {
        int value = controller.getSignedJogValue(msg);

        // While a library focus button is held, the step goes to device -1. Clearing
        // libraryFocusRequested stops the tree button's release from toggling the folder.
        if (controller.focusOnLibrary)
        {
            controller.libraryFocusRequested = false;
            dev = -1;
        }

        // Mode 0 controls the deck, 1 browses folders and 2 browses the playlist. Any other mode
        // only updates the jog direction at the end.
        if (HerculesConsoleBinding.midiMode == 0)
        {
            SoundPlayer player = controller.getPlayer(dev);
            PlayButton2 button = null;
            if (player != null)
            {
                button = player.getPlayButton();
            }
                                                                        
            if (SystemPreferences.getInstance().isVinylMode())
            {
                if (MidiControllerBase.isScratchMode())
                {
                    // In vinyl scratch mode, the step bends pitch only when no vinyl jog is
                    // pending for this device and a play button exists in a mode other than 0 or
                    // 2. Otherwise it vinyl-jogs.
                    if ( (controller.jogVinylPending.get(dev) == false) &&
                        ((button != null) && (button.getButtonMode() != 2) && (button.getButtonMode() != 0 ) ))
                    {
                        controller.pitchJog(dev, value);
                    }
                    else
                    {                        
                        controller.vinylJog(dev, value);
                    }
                }                
                else
                {                    
                    controller.vinylJog(dev, value);
                }
            }
            else
            {
                // Without vinyl mode, a deck that is inactive or paused is searched, as is one
                // with a pending vinyl jog in scratch mode. A playing deck is pitch bent, and so
                // is a null player.
                if ((player != null) &&
                    (!player.isActive() ||
                    player.getModel().isPaused() ||
                    (MidiControllerBase.isScratchMode() && controller.jogVinylPending.get(dev))))
                {
                    controller.searchJog(dev, value);
                }
                else
                {
                    controller.pitchJog(dev, value);
                }
            }
        }
        else if (HerculesConsoleBinding.midiMode == 1)
        {
            controller.browseFolders(dev, value);
        }
        else if (HerculesConsoleBinding.midiMode == 2)
        {
            controller.browsePlaylist(dev, value);
        }

        // Runs after every message, whichever mode handled it.
        controller.lastJogDirection = HerculesConsoleBinding.jogDirection;
    }
}
