package solvato;

import java.util.Comparator;

class ComponentNameComparator implements Comparator {
	final PanelRegistry owner;

	ComponentNameComparator(final PanelRegistry registry) {
		this.owner = registry;
	}

	public int compareByName(final WidgetPanel component1, final WidgetPanel component2) {
		// Returns 1 whenever either panel or its name is null. Otherwise names compare
		// case-sensitively.
		if (component1 == null || component2 == null || component1.getName() == null || component2.getName() == null) {
			return 1;
		}

		return component1.getName().compareTo(component2.getName());
	}

	@Override
	public int compare(final Object x, final Object y) {
		return compareByName((WidgetPanel)x, (WidgetPanel)y);
	}

}
