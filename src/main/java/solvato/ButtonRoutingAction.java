/*
 * Routes a centred MIDI value to the deck, to its cue or to focus navigation. The target depends
 * on vinyl mode, the deck's play-button mode and its play state.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

class ButtonRoutingAction extends AbstractMidiAction {
   ButtonRoutingAction(MidiSamplerController deckPanel) {
      this.deckPanel = deckPanel;
   }

   @Override
   public void handle(MidiMessage2 message, int deck) {
      int value = this.deckPanel.getCenteredValue(message);
      PlayButton2 playButton = null;
      SoundPlayer player = this.deckPanel.getDeck(deck);
      if(player != null) {
         playButton = player.getPlayButton();
      }

      if(SystemPreferences.getInstance().isVinylMode()) {
         // In vinyl mode, focus gets the value if the deck's vinylFlags entry is set, there is no
         // player or play button, or the button mode is 0 or 2.
         if(this.deckPanel.vinylFlags.get(deck).booleanValue() || playButton == null || playButton.getButtonMode() == 2 || playButton.getButtonMode() == 0) {
            this.deckPanel.routeFocus(deck, value);
         } else {
            this.deckPanel.routeDeck(deck, value);
         }
      } else if(player != null && (!player.isActive() || player.getModel().isRunningAndPaused())) {
         this.deckPanel.routeCue(deck, value);
      } else {
         this.deckPanel.routeDeck(deck, value);
      }

      // Reset after every call, whichever branch ran.
      this.deckPanel.lastRouteMode = MidiSamplerController.ROUTE_DEFAULT;
   }

   final MidiSamplerController deckPanel;
}
