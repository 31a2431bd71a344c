/*
 * Orders MidiEvent map entries by the string form of their targets; MidiMapSaver uses it to sort
 * entries before saving.
 */
package solvato;

import java.util.Comparator;

class EntryNameComparator implements Comparator {
	final MidiMapSaver owner;
	
	
	EntryNameComparator(MidiMapSaver owner) {
		this.owner = owner;
	}	
	
	
	public int compareEntries(MidiEvent o1, MidiEvent o2) {
		// When either event or either target string is null, the method returns 1 whatever the
		// argument order.
		if (o1 == null || o2 == null || o1.getTarget().toString() == null || o2.getTarget().toString() == null)
			return 1;
		return o1.getTarget().toString().compareTo(o2.getTarget().toString());
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		return compareEntries((MidiEvent)o1, (MidiEvent)o2);
	}
}
