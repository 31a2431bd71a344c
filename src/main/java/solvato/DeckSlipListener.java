package solvato;

/**
 * Mirrors a toggle state on a controller LED.
 */
class DeckSlipListener implements ValueListener
{
    final Bcd2000Controller controller;


    DeckSlipListener(final Bcd2000Controller controller2)
    {
        controller = controller2;
    }


    public void apply(int value)
    {
        // Lights gainKeyRight only when value is 1; any other value turns it off.
        controller.setLedState(Bcd2000Controller.gainKeyRight, value == 1);
    }
}
