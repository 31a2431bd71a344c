/*
 * Holds a colour scheme's id and display name; toString returns the name, so lists and combo boxes
 * show it.
 */
package solvato;

public class ColorScheme
{
    /**
     * The constructor always replaces this initial value.
     */
    private String id = "default";
    private String name;

    public ColorScheme(String id, String name)
    {
	this.id = id;
	this.name = name;
    }

    public String toString()
    {
	return name;
    }

    public String getId()
    {
	return id;
    }

    public void setId(String id)
    {
	this.id = id;
    }

    public String getName()
    {
	return name;
    }

    public void setName(String name)
    {
	this.name = name;
    }
}
