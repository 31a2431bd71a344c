/*
 * Multi-split pane tied to its archive panel; every UI refresh reinstalls a custom divider painter
 * and sizes dividers to the theme's table row gap.
 */
package solvato;

import org.jdesktop.swingx.JXMultiSplitPane;

class ArchiveSplitPane extends JXMultiSplitPane {

	final FilearchivePanel owner;

	ArchiveSplitPane(FilearchivePanel archivePanel) {
		this.owner = archivePanel;
	}

	@Override
	public void updateUI() {
		super.updateUI();
		MultiSplitDividerPainter dp = new MultiSplitDividerPainter(this);
		getMultiSplitLayout().setDividerSize(
				ThemeManager.tableRowGap);
		setDividerPainter(dp);
	}
}
