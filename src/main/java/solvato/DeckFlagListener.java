package solvato;

/**
 * Mirrors a button state on a controller LED.
 */
class DeckFlagListener implements ValueListener
{
    final Bcd2000Controller controller;


    DeckFlagListener(final Bcd2000Controller controller2)
    {
        controller = controller2;
    }


    @Override
    public void apply(int value)
    {
        // Lights pflKeyLeft only when value is 1; any other value turns it off.
        controller.setLedState(controller.pflKeyLeft, value == 1);
    }
}
