/*
 * Lists where incoming music may be added. toString gives the display label, while fromName
 * matches the constant name exactly. For example, "LIST_WAITLIST" gives LIST_WAITLIST, but "Add to
 * Waitlist" gives LIST_NONE.
 */
package solvato;

public enum PlaylistTarget {
	LIST_NONE("Don't accept music"),
	LIST_PLAYLIST1("Add to Playlist A"), LIST_PLAYLIST2("Add to Playlist B"), LIST_WAITLIST("Add to Waitlist"),
	LIST_WISHLIST("Add to Wishlist");

	private String label;

	private PlaylistTarget(final String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return this.label;
	}

	/**
	 * The constant of the name; LIST_NONE for null or an unknown name.
	 */
	public static PlaylistTarget fromName(final String name) {
		if (name != null) {
			for (PlaylistTarget target : values()) {
				if (target.name().equals(name)) {
					return target;
				}
			}
		}
		return LIST_NONE;
	}
}
