/*
 * Turns jog wheel messages into deck actions. Each position arrives in two parts: a message with
 * an odd data1 carries the high 7 bits, and one with an even data1 carries the low 7 bits, which
 * complete a 14-bit position. The change from the previous position is wrapped into a signed range
 * and stored as the jog value. MixerController.midiMode then decides whether it jogs or searches
 * the track, browses folders or browses the playlist.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

class JogWheelHandler extends AbstractMidiAction {

        final MixerController mixer;

        JogWheelHandler(MixerController mixer) {
            this.mixer = mixer;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            if (!mixer.jogEnabled) {
                return;
            }
            if (msg.getData1() % 2 == 1) {
                // The value is stored already shifted, so 3 becomes 384. It stays in use for later
                // low-byte messages until the next high byte arrives.
                mixer.jogHighBits[player] = msg.getData2() << 7;
            } else if (mixer.jogHighBits[player] >= 0) {
                int jogPosnFull = mixer.jogHighBits[player] + msg.getData2();
                // The first complete position only sets the baseline; no move is applied for it.
                if (mixer.jogLastPosition[player] >= 0) {
                    int jogIn = jogPosnFull - mixer.jogLastPosition[player];

                    // wrap the 14-bit position difference into -0x2000..0x2000
                    while (jogIn > 0x2000) {
                        jogIn -= 0x4000;
                    }
                    // For example, a last position of 16380 and a new one of 5 give -16375, and
                    // adding 0x4000 gives 9.
                    while (jogIn < -0x2000) {
                        jogIn += 0x4000;
                    }

                    // The move is stored offset by midiCenter, so a zero move gives midiCenter.
                    mixer.setJogPosition(jogIn + mixer.midiCenter);

                    if (MixerController.midiMode == 0) {
                        SoundPlayer p = mixer.getPlayer(player);
                        PlayButton2 button = null;
                        if (p != null) {
                            button = p.getPlayButton();
                        }
                        if (SystemPreferences.getInstance().isVinylMode()) {
                            // In vinyl mode, the scaled pitch jog is used only when no vinyl jog
                            // is pending and the play button exists and is in a mode other than 0
                            // or 2. Otherwise the raw delta goes to vinylJog.
                            if (!mixer.jogVinylPending.get(player) && button != null && button.getButtonMode() != 2 && button.getButtonMode() != 0) {
                                // Scales the delta about tenfold with Java truncation: 1 to 10
                                // give 1, 11 gives 2, and -1 to -10 give -1.
                                mixer.pitchJog(player, jogIn >= 0 ? (jogIn + 9) / 10 : (jogIn - 9) / 10);

                            } else {
                                mixer.vinylJog(player, jogIn);

                            }
                        } else {
                            // Outside vinyl mode, a missing player, or an active one that is not
                            // running, gets a pitch jog; a running player is searched instead.
                            if (p == null || (p.isActive() && !p.getModel().isRunningAndNotPaused())) {
                                mixer.pitchJog(player, jogIn);
                            } else {
                                mixer.searchJog(player, jogIn);
                            }
                        }
                    } else if (MixerController.midiMode == 1) {
                        mixer.browseFolders(player, jogIn);
                    } else if (MixerController.midiMode == 2) {
                        mixer.browsePlaylist(player, jogIn);
                    }
                }
                // This is updated on the baseline pair too, so the next message measures its move
                // from here.
                mixer.jogLastPosition[player] = jogPosnFull;

            }
        }
    }
