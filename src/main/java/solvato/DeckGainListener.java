package solvato;

/**
 * Mirrors a button state on a controller LED.
 */
class DeckGainListener implements ValueListener
{
    final Bcd2000Controller controller;


    DeckGainListener(final Bcd2000Controller controller2)
    {
        controller = controller2;
    }


    public void apply(int value)
    {
        // Lights pflKeyRight only when value is 1; any other value turns it off.
        controller.setLedState(controller.pflKeyRight, value == 1);
    }
}
