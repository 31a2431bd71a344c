/*
 * Keeps the layout passed to the constructor in a private field and otherwise behaves as a plain
 * MultiSplitLayout.Split.
 */
package com.solvato.gui.swingx.multiplitpane;

import org.jdesktop.swingx.MultiSplitLayout;

/**
 * A named split of a multi split layout that knows the layout it belongs to.
 */
public class UMSplit extends MultiSplitLayout.Split {

	private MultiSplitLayout layout;

	public UMSplit(MultiSplitLayout layout) {
		super();
		this.layout = layout;
	}

}
