/*
 * Adds nothing to SafeComboBox: both constructors pass straight through, so all behaviour is the
 * base class's.
 */
package solvato;

/**
 * Combo box of the settings pages and dialogs: the safe combo box under the name its callers use.
 */
public class ChooserFilter extends SafeComboBox
{
    public ChooserFilter()
    {
        super();
    }

    public ChooserFilter(Object[] items)
    {
        super(items);
    }
}
