package solvato;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

@SuppressWarnings("nls")
public class ColorSchemeComboModel implements ComboBoxModel
{

	private String[]		skinNames;
	private int					selectedIndex		= 0;
	private Object				selectedItem		= null;
	private String				filterText;
	private ArrayList			displayNames;

	/**
	 * Constructs the model from an array of names. Names of the form "x[a]b-c" are rewritten in place to
	 * "a b (c)", with a counter appended to duplicates.
	 * 
	 * @param list
	 *            an array of names containing the items to display in the list
	 */
	@SuppressWarnings("unchecked")
	public ColorSchemeComboModel(String[] list) {
		skinNames = list;
		// The array must not be empty, or this throws. The caller's array is kept and rewritten in
		// place below.
		selectedItem = skinNames[0];

		displayNames = new ArrayList(list.length);
		// Example: "old[Blue]Night-v2" becomes "Blue Night (v2)". Group 1 is dropped, and group 3
		// runs up to the last "-". Names that don't match stay unchanged and aren't counted for
		// duplicates.
		Pattern pattern = Pattern.compile("(.*)\\[(.*)\\](.*)-(.*)");
		for (int i = 0; i < list.length; ++i) {

			Matcher matcher = pattern.matcher(list[i]);
			if (matcher.matches()) {
				String prefix = matcher.group(2);
				String idx = matcher.group(3);
				String suffix = matcher.group(4);
				String displayName = prefix + " " + idx + " (" + suffix + ")";

				// A second "Blue Night (v2)" becomes "Blue Night (v2) 2".
				if (displayNames.contains(displayName)) {
					int count  = Collections.frequency(displayNames, displayName);
					displayName = displayName + " " +  (count + 1);

				}
				displayNames.add(displayName);
				list[i] = displayName;
			}
		}
		selectedItem = skinNames[0];
	}

	/**
	 * Set the value of the selected item. The selected item may be null.
	 * <p>
	 * 
	 * @param anObject
	 *            The combo box value or null for no selection.
	 */
	public void setSelectedItem(Object anObject) {
		selectedItem = anObject;
	}

	// implements javax.swing.ComboBoxModel
	/** Returns the selected item */
	public Object getSelectedItem() {
		return selectedItem;
	}

	// implements javax.swing.ListModel
	/** Returns the length of the list */
	public int getSize() {
		return skinNames.length;
	}

	// implements javax.swing.ListModel
	/** Returns the element at the specified index */
	public Object getElementAt(int index) {
		return skinNames[index];
	}

	// implements javax.swing.ListModel
	/**
	 * Listeners are not supported; this does nothing.
	 * 
	 * @param l
	 *            the ListDataListener
	 */
	public void addListDataListener(ListDataListener l) {
	}

	// implements javax.swing.ListModel
	/**
	 * Listeners are not supported; this does nothing.
	 * 
	 * @param l
	 *            the ListDataListener
	 */
	public void removeListDataListener(ListDataListener l) {
	}

	public void setFilterText(String searchPattern) {
		this.filterText = searchPattern;
	}

}
