/*
 * Orders column visibility actions by name with String.compareTo, which is case-sensitive, so
 * sorting lists them in that order. The owner is stored but plays no part in the comparison.
 */
package solvato;

import java.util.Comparator;

import org.jdesktop.swingx.table.ColumnControlButton.ColumnVisibilityAction;

/**
 * Compares visibilityAction by name.
 *
 */
class VisibilityActionComparator implements Comparator
{
    final SortedColumnControlButton owner;

    VisibilityActionComparator(final SortedColumnControlButton owner)
    {
        super();
        this.owner = owner;
    }
    
    public int compareByName(
        ColumnVisibilityAction a, ColumnVisibilityAction b)
    {
        return a.getName().compareTo( b.getName() );
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        // Both arguments must be ColumnVisibilityAction, or the cast throws ClassCastException.
        return compareByName( 
                (ColumnVisibilityAction)o1, 
                (ColumnVisibilityAction)o2);
    }
}
