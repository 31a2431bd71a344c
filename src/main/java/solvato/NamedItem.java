package solvato;

/**
 * Contains a named value pair.
 */
public class NamedItem {

	private String name;
	private String description;
	
	/**
	 * Creates new named item.
	 */
	public NamedItem(String name, String description) {
		this.name = name;
		this.description = description;
	}
	
	/**
	 * Returns the name.
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Sets the name.
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Returns the description.
	 */
	public String getDescription() {
		return description;
	}
	
	/**
	 * Sets a new description.
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * Compares if the name matches.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof NamedItem) {
			// Equality is by name only; the description is ignored. Throws NullPointerException if
			// the other item's name is null.
			return ((NamedItem)obj).getName().equals(this.name);
		}
		// obj is not a NamedItem here, so this identity check returns false, including for null.
		return super.equals(obj);
	}
	
	@Override
	public String toString() {
		// Name "kick" with description "bass" gives "kick (bass)". A null part prints as "null".
		return this.name + " (" + this.description + ")";
	}
	
	 
}
