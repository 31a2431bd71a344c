/*
 * Keeps the info panel's size in step with its owning widget by passing the widget's width and
 * height to the panel on every resize event.
 */
package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class InfoPanelResizer extends ComponentAdapter  {
final InfoWidget owner;
 	 InfoPanelResizer( InfoWidget owner) {
 	    this.owner = owner;
 	}

		@Override
		public void componentResized(ComponentEvent e) {
		   owner.infoPanel.setPanelSize(owner.getWidth(), owner.getHeight());
		}
		
	    }
