/*
 * Wraps sample entries for display, labelling each one with its one-based slot number and its
 * name.
 */
package solvato;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

public class SampleEntryWrapper
{
	private SampleEntry entry;

	/**
	 * Returns the entry.
	 * 
	 * @return the entry
	 */
	public SampleEntry getEntry()
	{
		return entry;
	}

	public SampleEntryWrapper(SampleEntry entry)
	{
		this.entry = entry;
	}

	@Override
	public String toString()
	{
		// Adds 1 to the zero-based slot, so slot 0 named "[ALARM] Alarms 8" shows as "Slot 1:
		// [ALARM] Alarms 8".
		return String.format("Slot %d: %s", entry.getSlotNr() + 1, entry.getName());
	}

	public static Vector wrapAll(ArrayList entries)
	{
		// Keeps the list order; any element that is not a SampleEntry makes the cast throw
		// ClassCastException.
		Vector wrapped = new Vector(entries.size());
		for (Iterator iterator = entries.iterator(); iterator.hasNext();)
		{
			SampleEntry e = (SampleEntry) iterator.next();
			wrapped.add(new SampleEntryWrapper(e));
		}
		return wrapped;

	}
}
