package solvato;

/**
 * Group that is equal to any library item with the same name.
 */
public class GroupByName extends LibraryItem 
{
    public GroupByName()
    {
        super();
    }
    
    public GroupByName(String name)
    {
        super(name);
    }
    
    public GroupByName(LibraryItem parent, String name)
    {
        super(parent, name);
    }
    
    /**
     * Matches any LibraryItem whose name equals this one's, whatever its type. Throws if the other
     * item's name is null.
     */
    @Override
    public boolean equals(Object o)
    {
        if (o instanceof LibraryItem)
        {
            return (((LibraryItem) o).getName().equals(this.getName()));
        }
        
        return false;
    }
}
