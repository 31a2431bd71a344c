/*
 * Library item named by a title, with an optional parent, that adds nothing beyond LibraryItem's
 * constructors.
 */
package solvato;

public class NamedNode extends LibraryItem
{

    public NamedNode( LibraryItem parent, String title )
    {
        super(parent, title);
    }


    public NamedNode( String title )
    {
        super(title);
    }

}
