package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import model.PlayerNative;

/**
 * Enables the virtual vinyl of the deck under the mouse while the mouse is pressed
 */
class VinylPressAdapter extends MouseAdapter{

	final UserPanel owner;
	
	VinylPressAdapter( UserPanel o ){
		owner = o;
	}
	
	@Override
	public void mousePressed(MouseEvent e) {
            // The dragging flag turns a second press before release into a no-op, so lastIndex
            // keeps the deck chosen at the first press until mouseReleased.
            if (!owner.dragging){

                 // right half controls deck 2, left half deck 1
                 if (owner.getWidth()/2 < e.getX()){

                    // The comparison is strict, so a press exactly on the midpoint goes to deck 1;
                    // e.g. width 101 gives a midpoint of 50, and x 50 selects deck 1.
                    owner.lastIndex = 2;

               }else
                   owner.lastIndex = 1;

               PlayerNative.enableVirtualVinyl(owner.lastIndex,true);
               owner.dragging = true;
               PlayerNative.setVirtualVTMode(owner.lastIndex,0);
               // The press y and the deck's current time are the reference point that the drag
               // handler offsets from.
               owner.dragIndex = e.getY();
               owner.lastTime = DualSoundPlayer.getInstance().getPlayer(owner.lastIndex).getModel().getTime();

            }
            
		
	}
	
	
	/* (non-Javadoc)
	 * @see java.awt.event.MouseAdapter#mouseReleased(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseReleased(MouseEvent e) {

            if (owner.dragging){

            owner.dragging = false;
            // lastIndex is only changed on the next press, so this mode goes to the same deck that
            // was pressed.
            PlayerNative.setVirtualVTMode(owner.lastIndex,1);
            owner.dragIndex = -1;
            }
			
	}
	
}
