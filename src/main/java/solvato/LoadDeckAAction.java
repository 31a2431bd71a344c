/*
 * On a value above 64, makes the left deck the load target: it focuses that deck's playlist,
 * raises deckAFlag while lowering deckBFlag, and stores the deck's index in the load preference.
 */
package solvato;

class LoadDeckAAction extends ActionHandler {
    final ConsoleSurface owner;

    LoadDeckAAction(ConsoleSurface owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiEvent event, int deck) {
        if(event.getData2() > 64) {
            // The deck argument is not used; this handler always targets the left deck.
            SoundPlayer player = this.owner.getLeftDeck();
            player.getPlaylist().getView().focusPlaylist();
            this.owner.setFlag(ConsoleSurface.deckAFlag, true);
            this.owner.setFlag(ConsoleSurface.deckBFlag, false);
            this.owner.preferences.setSoundplayerForLoad(player.getIndex());
        }

    }
}
