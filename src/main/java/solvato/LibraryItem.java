/*
 * A tree node of library groups. Each item holds its own id, name, path, colour and modified flag,
 * a parent reference together with a parentId, and a list of children. Identity rests only on the
 * id: equals and hashCode read it, and getGroupId and getKey return it, so changing it through
 * setId or setKey while the item sits in a hash set or map loses it there. Only addChild and
 * removeFromParent keep the parent link and the children list in step; setParent, add and set each
 * change only one side.
 */
package solvato;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.UUID;

/**
 * A group of the library (file archive): a folder, playlist or system group such as the play
 * history. It has an id, a name, an optional folder path and colour, a parent and an ordered list
 * of child groups. Two items are equal when their ids are.
 */
public class LibraryItem implements FileGroup {

	/**
	 * Starts as a random UUID string. Both setId and setKey overwrite it.
	 */
	protected String id;
	private String name;
	private String path;
	/**
	 * setParentId changes it without touching parent, so the two can disagree.
	 */
	private String parentId;
	/**
	 * Written only by setExternalId, which stores the same text in path.
	 */
	private String externalId;
	private Color color;
	/**
	 * setName sets it on a real change and every setColor call sets it. setFgColor and the other
	 * setters leave it alone, and nothing here resets it.
	 */
	private boolean modified;
	private LibraryItem parent;
	private final ArrayList children = new ArrayList();

	/**
	 * An unnamed group (an empty name) with a new id.
	 */
	public LibraryItem() {
		this.id = UUID.randomUUID().toString();
		this.name = "";
	}

	/**
	 * A group with the name and a new id.
	 */
	public LibraryItem(String name) {
		this();
		this.name = name;
	}

	/**
	 * A group with the name, under the parent.
	 */
	public LibraryItem(LibraryItem parent, String name) {
		this(name);
		setParent(parent);
	}

	// ---------------------------------------------------------------- identity

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The id of the system group this is (see ArchiveGroup); the id.
	 */
	public String getGroupId() {
		return id;
	}

	/**
	 * What the group was made with: its name.
	 */
	public String getIdent() {
		return name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		// A null-safe comparison. For example, setting "a" twice marks the item modified only
		// once, and setting null over null leaves the flag unchanged.
		if (name == null ? this.name != null : !name.equals(this.name)) {
			modified = true;
		}
		this.name = name;
	}

	/**
	 * Gives the group the new name and saves it in the library.
	 */
	public void rename(String newName) {
		setName(newName);
		// The name is set before the archive manager stores the group, so the stored copy carries
		// the new name.
		FileArchiveManager.getInstance().updateGroup(this);
	}

	public String getDisplayName() {
		return getName();
	}

	/**
	 * The folder the group stands for, or null.
	 */
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getLocation() {
		return path;
	}

	/**
	 * The key the group is stored and looked up under: its id.
	 */
	public String getKey() {
		return id;
	}

	public void setKey(String key) {
		this.id = key;
	}


	/**
	 * The group's id in another library ("ITUNES-PLAYLIST:" and the playlist id), kept as its
	 * path: the folder sync reads it there.
	 */
	public void setExternalId(String externalId) {
		this.externalId = externalId;
		this.path = externalId;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
		// Marks the item modified even when the colour is unchanged.
		modified = true;
	}

	/**
	 * The text colour as stored: "#rrggbb", or null.
	 */
	public String getFgColor() {
		if (color == null) {
			return null;
		}
		// Masking with 0xffffff drops the alpha byte so at most six hex digits remain, and %06x
		// pads them. For example, Color(255, 128, 0) gives "#ff8000" and pure blue gives
		// "#0000ff".
		return String.format("#%06x", Integer.valueOf(color.getRGB() & 0xffffff));
	}

	/**
	 * Reads "#rrggbb" (or "rrggbb"); null or unreadable text clears the colour.
	 */
	public void setFgColor(String fgColor) {
		Color c = null;
		if (fgColor != null && fgColor.trim().length() > 0) {
			String s = fgColor.trim();
			if (s.startsWith("#")) {
				s = s.substring(1);
			}
			try {
				// Color(int) reads only the low 24 bits and is opaque, so "#ff8000" gives red 255,
				// green 128 and blue 0. Text that is not hex or is too long for an int throws
				// NumberFormatException, and the colour is cleared.
				c = new Color(Integer.parseInt(s, 16));
			} catch (NumberFormatException e) {
				c = null;
			}
		}
		// Unlike setColor, this leaves modified as it is.
		this.color = c;
	}

	/**
	 * True once name or colour were changed after the group was made.
	 */
	public boolean isModified() {
		return modified;
	}

	// ---------------------------------------------------------------- tree

	public LibraryItem getParent() {
		return parent;
	}

	/**
	 * Sets the parent (and the parent id); it does not add this to the parent's children.
	 */
	public void setParent(LibraryItem parent) {
		this.parent = parent;
		// parentId follows the parent, so a null parent clears it too.
		this.parentId = parent == null ? null : parent.getId();
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	/**
	 * Appends the child (once) and makes this its parent.
	 */
	public void addChild(LibraryItem child) {
		if (child == null) {
			return;
		}
		// contains compares by id, so another object with the same id is not added a second time.
		// The child is never taken out of an earlier parent's list.
		if (!children.contains(child)) {
			children.add(child);
		}
		// Runs for a child that is already present too, so its parent and parentId are refreshed
		// every time.
		child.setParent(this);
	}

	/**
	 * Returns the live list, so changes made through it skip the parent bookkeeping of addChild.
	 */
	public ArrayList getChildren() {
		return children;
	}

	public LibraryItem getChild(int index) {
		return (LibraryItem) children.get(index);
	}

	public void clearChildren() {
		children.clear();
	}

	public boolean hasSubgroups() {
		return !children.isEmpty();
	}

	/**
	 * Takes the group out of its parent's children and forgets the parent.
	 */
	public void removeFromParent() {
		if (parent != null) {
			// remove compares by id, so it takes out the first child that has this id.
			parent.children.remove(this);
		}
		setParent(null);
	}

	public void detachFromParent() {
		removeFromParent();
	}

	// ---------------------------------------------------------------- children as a list

	public int size() {
		return children.size();
	}

	public LibraryItem get(int index) {
		return (LibraryItem) children.get(index);
	}

	public LibraryItem set(int index, LibraryItem item) {
		// Replaces the entry without changing the parent of either item.
		return (LibraryItem) children.set(index, item);
	}

	/**
	 * Inserts at the index; an index past the end is reached with empty (null) places.
	 */
	public void add(int index, LibraryItem item) {
		// Pads with nulls so an index past the end does not throw. For example, index 5 on a list
		// of two puts nulls at 2, 3 and 4 and the item at 5. A negative index still throws, and
		// the item gets no parent.
		while (children.size() < index) {
			children.add(null);
		}
		children.add(index, item);
	}

	public Iterator iterator() {
		return children.iterator();
	}

	public ListIterator listIterator() {
		return children.listIterator();
	}

	// ---------------------------------------------------------------- object

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof LibraryItem)) {
			return false;
		}
		LibraryItem other = (LibraryItem) o;
		// Two distinct items whose ids are both null are not equal, although both hash to 0.
		return id != null && id.equals(other.id);
	}

	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	public String toString() {
		return getDisplayName();
	}
}
