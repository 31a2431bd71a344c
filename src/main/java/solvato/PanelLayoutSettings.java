/*
 * Layout values for one middle console panel skin: the skin id to read from, offsets for the
 * navigation and content rows, two nested helper states, flags and visibility. reset sets the
 * offsets and flags to 0 and visible to true, and resets the nested states, while keeping the skin
 * id.
 */
package solvato;

/** Class to hold the middle console panel settings */
public class PanelLayoutSettings extends LcdSkinHelper {
	
	public int offsetNavY;
	public int offsetYTemp;
	public int offsetContentY;
	
	public LcdSkinHelper navState = new LcdSkinHelper();
	public LcdSkinHelper contentState = new LcdSkinHelper();
	
	public int flags = 0;
	
	// Skinning
	public String skinId;
	
	public boolean visible = true;
	
	public PanelLayoutSettings(String skinId) {
		this.skinId = skinId;
	}
	
	@Override
	public String toString() {
		return skinId+":"+
		"visible:"+visible+" - "+
		"location:"+position+" - "+
		"size:"+size;
	}
	
	/** Init and reset the state */
	@Override
	public void reset() {
		super.reset();
		
		offsetYTemp = 0;
		offsetNavY = 0;
		offsetContentY = 0;
		
		navState.reset();
		contentState.reset();
		
		flags = 0;
		
		visible = true;
	}
}
