package solvato;

import java.awt.event.MouseEvent;

import javax.swing.plaf.basic.BasicScrollBarUI;

class ThumbTrackListener extends BasicScrollBarUI.TrackListener
{
    final ScrollBarThumbUI owner;
    
    ThumbTrackListener(ScrollBarThumbUI owner)
    {
        // The inner TrackListener superclass needs an enclosing UI instance, which owner supplies.
        owner.super();
        this.owner = owner;
    }
    
	@Override
	public void mouseReleased(MouseEvent e)
	{
		super.mouseReleased(e);
		
		owner.dragged = false;
		
		// On release, the hover image is kept only while the pointer is still over the thumb.
		if (!owner.thumbRect.contains(e.getPoint())) {
			owner.hovered = false;
			owner.scrollbar.repaint();
		}
	}

	
	@Override
	public void mousePressed(MouseEvent e)
	{
		super.mousePressed(e);
	}
	
	@Override
	public void mouseDragged(MouseEvent e)
	{
		super.mouseDragged(e);
	}


	@Override
	public void mouseEntered(MouseEvent e)
	{
		super.mouseEntered(e);

		owner.hovered = true;
		owner.scrollbar.repaint();
	}

	@Override
	public void mouseExited(MouseEvent e)
	{
		super.mouseExited(e);

		// While dragged is set, leaving the scrollbar keeps the hover image.
		if (!owner.dragged) {
			owner.hovered = false;
			owner.scrollbar.repaint();
		}
	}
}
