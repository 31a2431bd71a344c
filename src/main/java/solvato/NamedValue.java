/*
 * Holds a fixed name and returns it as a NamedItem2.
 */
package solvato;

class NamedValue implements NamedItem2
{
	private final String name;
	
	public NamedValue(String name) {
		this.name = name;
	}
	
	@Override
	public String getName()
	{
		return name;
	}
}
