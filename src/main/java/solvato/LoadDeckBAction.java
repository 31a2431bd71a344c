/*
 * On a value above 64, makes the right deck the load target: it focuses that deck's playlist,
 * raises deckBFlag while lowering deckAFlag, and stores the deck's index in the load preference.
 */
package solvato;

class LoadDeckBAction extends ActionHandler {
    final ConsoleSurface owner;

    LoadDeckBAction(ConsoleSurface owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiEvent event, int deck) {
        if(event.getData2() > 64) {
            // The deck argument is not used; this handler always targets the right deck.
            SoundPlayer player = this.owner.getRightDeck();
            player.getPlaylist().getView().focusPlaylist();
            this.owner.setFlag(ConsoleSurface.deckBFlag, true);
            this.owner.setFlag(ConsoleSurface.deckAFlag, false);
            this.owner.preferences.setSoundplayerForLoad(player.getIndex());
        }

    }
}
