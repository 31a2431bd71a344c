package solvato;

import java.awt.event.MouseEvent;

import java.awt.event.MouseAdapter;

/**
 * Keeps the hover and drag state of the scroll bar's thumb; the UI adds it to the bar beside its
 * track listener.
 */
class ThumbTrackListener extends MouseAdapter
{
    final ScrollBarThumbUI owner;
    
    ThumbTrackListener(ScrollBarThumbUI owner)
    {
        super();
        this.owner = owner;
    }
    
	@Override
	public void mouseReleased(MouseEvent e)
	{
		super.mouseReleased(e);
		
		owner.dragged = false;
		
		// On release, the hover image is kept only while the pointer is still over the thumb.
		if (!owner.getThumbRect().contains(e.getPoint())) {
			owner.hovered = false;
			owner.getScrollBar().repaint();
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
		owner.getScrollBar().repaint();
	}

	@Override
	public void mouseExited(MouseEvent e)
	{
		super.mouseExited(e);

		// While dragged is set, leaving the scrollbar keeps the hover image.
		if (!owner.dragged) {
			owner.hovered = false;
			owner.getScrollBar().repaint();
		}
	}
}
