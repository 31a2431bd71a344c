package solvato;

import java.util.Comparator;

class ComponentNameComparator implements Comparator {
	final PanelRegistry owner;

	ComponentNameComparator(final PanelRegistry registry) {
		this.owner = registry;
	}

	public int compareByName(final WidgetPanel component1, final WidgetPanel component2) {
		// Panels that are null or have a null name sort after named panels. Otherwise names compare
		// case-sensitively.
		final String name1 = component1 == null ? null : component1.getName();
		final String name2 = component2 == null ? null : component2.getName();
		if (name1 == null || name2 == null) {
			return name1 == null ? (name2 == null ? 0 : 1) : -1;
		}

		return name1.compareTo(name2);
	}

	@Override
	public int compare(final Object x, final Object y) {
		return compareByName((WidgetPanel)x, (WidgetPanel)y);
	}

}
