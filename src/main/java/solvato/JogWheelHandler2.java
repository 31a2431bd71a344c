/*
 * The jog handler for HerculesConsoleReceiver2. It rewrites each jog value so it sits around
 * midiCenter and stores it on the console. It then picks a vinyl, pitch or search move, or a
 * folder or playlist browse, based on midiMode, the vinyl and scratch settings and the deck's
 * player. Finally it records the jog direction.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

class JogWheelHandler2 extends ActionHandler {
    final HerculesConsoleReceiver2 console;

    JogWheelHandler2(HerculesConsoleReceiver2 console) {
        super();
        this.console = console;
    }

    @Override
    public void handle(MidiEvent event, int deck) {
        int rawValue = event.getData2();
        int adjustedValue;
        // Map the relative jog delta onto a value around the center
        if(rawValue > this.console.midiCenter) {
            // A raw value v above the centre becomes midiCenter - (midiFullRange - v + 1), so v
            // equal to midiFullRange gives midiCenter - 1, a move of -1. Lower values are added to
            // the centre, so raw 2 with centre 63 gives 65, a move of +2.
            adjustedValue = this.console.midiCenter - (this.console.midiFullRange - rawValue + 1);
        } else {
            adjustedValue = rawValue + this.console.midiCenter;
        }

        // The event is rewritten in place, so the console helpers called below read the recentred
        // value through jogDelta.
        event.setMessage(event.getMessage().getChannel(), event.getMessage().getCommand(), event.getData1(), adjustedValue);
        this.console.updateJogValue(event.getData2());
        if(HerculesConsoleReceiver2.midiMode == 0) {
            SoundPlayer player = this.console.getPlayer(deck);
            PlayButton2 playButton = null;
            if(player != null) {
                playButton = player.getPlayButton();
            }

            if(SystemPreferences.getInstance().isVinylMode()) {
                if(MidiConsoleBinding.isScratchMode()) {
                    // In scratch mode, the handler nudges only when no vinyl jog is pending and
                    // the play button mode is neither 2 nor 0; otherwise it scratches.
                    if(!this.console.jogVinylPending.get(deck).booleanValue() && playButton != null && playButton.getButtonMode() != 2 && playButton.getButtonMode() != 0) {
                        this.console.nudgeDeck(deck, event);
                    } else {
                        this.console.scratchOnVinyl(event, deck);
                    }
                } else {
                    this.console.scratchOnVinyl(event, deck);
                }
            } else if(player != null && (!player.isActive() || player.getModel().isPlaying() || MidiConsoleBinding.isScratchMode() && this.console.jogVinylPending.get(deck).booleanValue())) {
                this.console.pitchDeck(deck, event);
            } else {
                this.console.nudgeDeck(deck, event);
            }
        } else if(HerculesConsoleReceiver2.midiMode == 1) {
            this.console.handleModeOne(deck, event);
        } else if(HerculesConsoleReceiver2.midiMode == 2) {
            this.console.handleModeTwo(deck, event);
        }

        this.console.lastJogDirection = HerculesConsoleReceiver2.jogDirection;
    }
}
