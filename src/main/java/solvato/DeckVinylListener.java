package solvato;

/**
 * Mirrors a toggle state on a controller LED.
 */
class DeckVinylListener implements ValueListener
{
    final Bcd2000Controller controller;


    DeckVinylListener(final Bcd2000Controller controller2)
    {
        controller = controller2;
    }


    public void apply(int value)
    {
        // Lights gainKeyLeft only when value is 1; any other value turns it off.
        controller.setLedState(Bcd2000Controller.gainKeyLeft, value == 1);
    }
}
