/*
 * Library item with an extra tag string that defaults to "". equals compares only idents with any
 * LibraryItem, so two items with different tags are equal. toString shows the ident followed by
 * the tag in brackets.
 */
package solvato;

public class TaggedItem extends LibraryItem {

	private String tag = "";

	public TaggedItem() {
		super();
	}

	public TaggedItem(String ident, String tag) {
		super(ident);
		this.tag = tag;
	}

	public TaggedItem(LibraryItem library, String ident) {
		super(library, ident);
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public boolean equals(Object aObject) {
		if (aObject instanceof LibraryItem) {
			LibraryItem optId = (LibraryItem) aObject;
			// Throws NullPointerException when the other item's ident is null.
			return optId.getIdent().equals(this.getIdent());
		}
		return false;
	}

	public String toString() {
		// A null tag prints as "(null)".
		if (getTag() != null) {
			return this.getIdent() + "(" + getTag() + ")";
		}
		return this.getIdent() + "(null)";
	}

}
