package solvato;

/**
 * Mirrors a button state on a controller LED.
 */
class DeckEnableListener implements ValueListener
{
    final Bcd2000Controller controller;


    DeckEnableListener(final Bcd2000Controller controller2)
    {
        controller = controller2;
    }


    public void apply(int value)
    {
        // Lights pitchKeyRight only when value is 1; any other value turns it off.
        controller.setLedState(controller.pitchKeyRight, value == 1);
    }
}
