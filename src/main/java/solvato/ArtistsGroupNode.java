/*
 * Library tree node that lists artists. It always shows as expandable, and on its first explore it
 * adds one child for each entry of the archive's "artist" category, titled with that entry's title
 * and carrying the entry itself as its user object.
 */
package solvato;

import java.util.ArrayList;

public class ArtistsGroupNode extends CountedNode {
	
	public ArtistsGroupNode() {
		super(new TrackInfo2("Artists"));
		explored = false;
		// Replaces the placeholder user object from the super call with the translated label.
		setUserObject(new TrackInfo2(icons.getText("filearchive/tree/systemgroups/jlabel[@id='artists']/text")));
	}

	@Override
	public boolean isExplored() {
		return explored;
	}

	@Override
	public boolean isLeaf() {
		return false;
	}
	
	@Override
	public void explore() {
		// Loads artist entries once; explored stops later calls from adding duplicate child
		// nodes.
		if (isExplored())
			return;
		ArrayList<TrackInfo2> infos = FileArchiveManager.getInstance().getFilesOfCategory("artist");
		for (TrackInfo2 info : infos) {
			PlainTreeNode node = new PlainTreeNode(info.getTitle());
			node.setUserObject(info);
			add(node);
		}
		explored = true;
	}
}
