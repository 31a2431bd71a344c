/*
 * Pairs one integer state key with its flag for ComponentState.setStates.
 */
package solvato;

public class StateChange
{

    public StateChange(int key, boolean value)
    {
        this.key = key;
        this.value = value;
    }

    public int key;
    public boolean value;
}
