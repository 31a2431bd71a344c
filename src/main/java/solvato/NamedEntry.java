/*
 * Pairs a display name with an int value; toString returns the name, so lists and combo boxes show
 * it.
 */
package solvato;

class NamedEntry {
		public String name;
		public int value;
		final MidiPanel owner;

		public NamedEntry(MidiPanel owner, String name, int value) {
			this.owner = owner;
			this.name = name;
			this.value = value;
		}

		@Override
		public String toString() {
			return name;
		}
	}
