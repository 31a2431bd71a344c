/*
 * Turns the handler's manual talkover off on every call, whatever the new value is.
 */
package solvato;

class PlayerResetListener implements ValueListener {
    final NumarkDj2goMidiHandler handler;

    PlayerResetListener(NumarkDj2goMidiHandler handler) {
      this.handler = handler;
    }

    public void apply(int newValue) {
      handler.setManualTalkover(false);
    }
  }
