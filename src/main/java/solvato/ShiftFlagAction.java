/*
 * Records whether deck 1 or 2, chosen by buttonIndex, is pressed (data2 above the handler's
 * midiCenter) and mirrors that state on its leftShiftMessage or rightShiftMessage light; any other
 * index changes nothing.
 */
package solvato;

class ShiftFlagAction extends AbstractMidiAction {
    final NumarkDj2goMidiHandler handler;

    ShiftFlagAction(NumarkDj2goMidiHandler handler) {
      this.handler = handler;
    }

    @Override
    public void perform(MidiMessage2 midiMsg, int buttonIndex) {
      boolean pressed = midiMsg.getData2() > handler.midiCenter;
      if (buttonIndex == 1) {
        handler.deckOnePressed = pressed;
        handler.setLight(handler.leftShiftMessage, pressed);
      } else if (buttonIndex == 2) {
        handler.deckTwoPressed = pressed;
        handler.setLight(handler.rightShiftMessage, pressed);
      }
    }
  }
