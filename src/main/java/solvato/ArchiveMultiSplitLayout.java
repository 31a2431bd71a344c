/*
 * Gives the archive's split pane a layout type of its own; all of its behaviour is
 * MultiSplitLayout's.
 */
package solvato;

import org.jdesktop.swingx.MultiSplitLayout;

/**
 * Layout of the file archive's split pane: the widget columns left and right of the track table.
 */
public class ArchiveMultiSplitLayout extends MultiSplitLayout {

	public ArchiveMultiSplitLayout() {
		super();
	}
}
