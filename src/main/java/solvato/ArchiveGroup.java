/*
 * Fixed set of archive groups, each pairing a short string id with a display label. The label is
 * read from configuration when the enum constants are created, so ConfigReader must be usable
 * before any constant is first touched. Static helpers validate ids and build a quoted,
 * comma-separated id list that leaves out ROOT.
 */
package solvato;

import java.util.Arrays;
import java.util.Iterator;

/**
 * This class is designed for group "keys" which are fixed to the application.
 */
public enum ArchiveGroup {
	ROOT("root", "root"), UNSORTED("0", "unsorted"), SEARCH_RESULTS("1", "searchresults"), PLAY_HISTORY("2", "playhistory"), STRUCTURED(
			"3", "structured"), RECORDINGS("4", "records"), YOUTUBE("5", "youtube"), IOS("6", "ios"), STANDARD("7", "standard");

	public static ArchiveGroup[] getAll() {
		return ArchiveGroup.values().clone();
	}

	public static ArchiveGroup fromName(String name) {
		return ArchiveGroup.valueOf(ArchiveGroup.class, name);
	}

	private String id;
	private String label;

	public String getId() {
		return this.id;
	}

	public String getLabel() {
		return label;
	}

	ArchiveGroup(String id, String labelId) {
		this.id = id;
		// The label id is inserted into the configuration lookup key; this runs once per constant
		// during class initialisation.
		this.label = ConfigReader.getInstance().getString(String.format("filearchive/tree/systemgroups/jlabel[@id='%s']/text", labelId));
	}

	public static boolean isValidId(String id) {
		for (ArchiveGroup group : getAll()) {
			// A null id throws NullPointerException here, because equals is called on the
			// argument.
			if (id.equals(group.getId())) {
				return true;
			}
		}
		return false;
	}

	public static String toSqlList() {
		String sqlList = " ";
		Iterator i = Arrays.asList(getAll()).iterator();
		while (i.hasNext()) {
			ArchiveGroup group = (ArchiveGroup) i.next();
			// ROOT is declared first, so skipping it never strands a comma; commas are added only
			// while further constants follow. For the shown constants the result is "
			// '0','1','2','3','4','5','6','7'", with a leading space.
			if (!group.equals(ROOT)) {
				sqlList += String.format("'%s'", group.getId());
				if (i.hasNext()) {
					sqlList += ",";
				}
			}
		}
		return sqlList;
	}
}
