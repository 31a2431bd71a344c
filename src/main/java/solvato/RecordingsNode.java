/*
 * Library node for the recordings group whose id comes from ArchiveGroup.RECORDINGS and whose text
 * is its name.
 */
package solvato;

public class RecordingsNode extends NamedNode
{

    public RecordingsNode( String title )
    {
        super(title);

        // Every instance gets the same RECORDINGS group id.
        id = ArchiveGroup.RECORDINGS.getId();
    }


    /** The folder the recordings are read from. */
    private String directory;

    public void setDirectory(String directory)
    {
        this.directory = directory;
    }

    public String toString()
    {
        return getName();
    }

}
