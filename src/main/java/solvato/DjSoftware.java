/*
 * Lists the DJ applications offered for import, each with a display label that toString returns;
 * fromName matches the constant name, not the label.
 */
package solvato;

public enum DjSoftware
{
	NOTHING("--- Choose DJ-Software ---"),
	BPMSTUDIO("BPM-Studio");

	public static DjSoftware[] getAll()
	{
		return DjSoftware.class.getEnumConstants().clone();
	}

	public static DjSoftware fromName(String name)
	{
		return Enum.valueOf(DjSoftware.class, name);
	}

	private DjSoftware(String val)
	{
		label = val;
	}

	@Override
	public String toString()
	{
		return label;
	}

	public String label;
}
