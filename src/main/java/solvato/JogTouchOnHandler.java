/*
 * Forwards every jog touch message to the owner's onJogTouched for that deck, whatever data byte
 * it carries.
 */
package solvato;

/**
 * The jog wheel was touched: marks it and starts the release timer.
 */
class JogTouchOnHandler extends ActionHandler {

    final HerculesConsoleMapper owner;

    JogTouchOnHandler(HerculesConsoleMapper owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        owner.onJogTouched(deck);
    }
}
