package solvato;

import com.solvato.preferences.SystemPreferences;

class VinylModeOnAction extends AbstractMidiAction {
   VinylModeOnAction(MidiSamplerController deckPanel) {
      this.deckPanel = deckPanel;
   }

   @Override
   public void handle(MidiMessage2 message, int deck) {
      int value = message.getData2();
      // When isShiftActive is true, only a press at or above midiMax acts, turning vinyl
      // mode on. A release does nothing.
      if(this.deckPanel.isShiftActive(deck)) {
         if(value >= this.deckPanel.midiMax) {
            SystemPreferences.getInstance().setVinylMode(true);
         }

      } else {
         SoundPlayer player = this.deckPanel.getDeck(deck);
         // Decks count from 1, so deck - 1 indexes the timer arrays. Scrolling needs an active
         // deck that is not paused while running; otherwise the seek timer is used.
         if(player.isActive() && !player.getModel().isRunningAndPaused() && this.deckPanel.scrollTimers2[deck - 1] != null) {
            if(value >= this.deckPanel.midiMax) {
               // The timer runs while the button is held. The isRunning checks stop it being
               // restarted or stopped twice.
               if(!this.deckPanel.scrollTimers2[deck - 1].isRunning()) {
                  this.deckPanel.scrollTimers2[deck - 1].start();
               }
            } else if(this.deckPanel.scrollTimers2[deck - 1].isRunning()) {
               this.deckPanel.scrollTimers2[deck - 1].stop();
            }
         } else if(this.deckPanel.seekTimers[deck - 1] != null) {
            if(value >= this.deckPanel.midiMax) {
               if(!this.deckPanel.seekTimers[deck - 1].isRunning()) {
                  this.deckPanel.seekTimers[deck - 1].start();
               }
            } else if(this.deckPanel.seekTimers[deck - 1].isRunning()) {
               this.deckPanel.seekTimers[deck - 1].stop();
            }
         }

      }
   }

   final MidiSamplerController deckPanel;
}
