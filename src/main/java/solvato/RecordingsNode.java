package solvato;

public class RecordingsNode extends NamedNode
{

    public RecordingsNode( String title )
    {
        super(title);

        // The id comes from ArchiveGroup.RECORDINGS, so every instance shares that id.
        id = ArchiveGroup.RECORDINGS.getId();
    }


    public String toString()
    {
        return getTitle();
    }

}
