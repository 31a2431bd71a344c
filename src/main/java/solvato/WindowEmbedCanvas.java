package solvato;

import com.sun.jna.Native;
import com.sun.jna.platform.win32.User32;
import com.sun.jna.platform.win32.WinDef;

import java.awt.Canvas;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Re-parents a native window found by title into this canvas and keeps it maximized inside it.
 */
public class WindowEmbedCanvas extends Canvas implements ComponentListener
{
	private WinDef.HWND embeddedHandle = null;

	private WinDef.HWND targetHandle = null;

	private WinDef.HWND savedParent = null;

	private String windowTitle = "";

	/**
	 * Creates a new canvas that embeds the window found by the given name.
	 *
	 */
	WindowEmbedCanvas(String windowTitle)
	{
		this.windowTitle =  windowTitle;
		// Registered on itself so that resizes re-maximize the embedded window.
		this.addComponentListener(this);
	}

  /** @return the windowshandle of the specified target window */
	public static WinDef.HWND findWindow(String lpWindowName)
	{
		WinDef.HWND windowHandle = null;
		if(lpWindowName != null
				&& User32.INSTANCE != null)
		{
			windowHandle = User32.INSTANCE.FindWindow(null, lpWindowName);
		}

		return windowHandle;
	}

	public boolean attach()
	{
		// do targeting before first zoom:
		if (targetHandle == null)
		{
			targetHandle = findWindow(windowTitle);
			if (targetHandle == null) {
				return false;
			}

			//the canvas is not displayable before it's rendered
			embeddedHandle = new WinDef.HWND();
			try {
				// The component pointer exists only after the canvas is displayable. If it is not,
				// the exception is printed and attach returns false so a later call can retry.
				embeddedHandle.setPointer(Native.getComponentPointer(this));
			}
			catch(IllegalStateException e) {
				System.out.println("illegalStateException = " + e);
				embeddedHandle = null;
				targetHandle = null;
				return false;
			}

			if(embeddedHandle != null) {
				// Guards the saved parent so a repeated attach never overwrites the original with
				// this canvas.
				if (savedParent == null) {
					// make a copy of the target window's current parent, because we
					// will need to restore it later.
					savedParent = User32Library.USER32.getParent(targetHandle);

					// Make the target window a child of the parent canvas
					User32Library.USER32.setParent(targetHandle, embeddedHandle);
				}

				// A maximized child window fills its parent's client area, here the canvas.
				User32Library.USER32.showWindow(targetHandle, User32Library.SW_MINIMIZE);
				User32Library.USER32.showWindow(targetHandle, User32Library.SW_MAXIMIZE);
				return true;
			}
			return false;
		}
		return true;
	}

	public void detach()
	{
		// targetHandle is kept after detach, so a later attach returns true without re-parenting
		// the window.
		if (targetHandle != null)
		{
			// Restore the target window's original parent
			User32Library.USER32.setParent(targetHandle, savedParent);
			savedParent = null;
		}
	}

	public void componentResized(ComponentEvent e)
	{
		if(embeddedHandle != null
			&& targetHandle != null)
		{
			// Keeps the embedded window filling the canvas after each resize.
			User32Library.USER32.showWindow(targetHandle, User32Library.SW_MAXIMIZE);
		}

	}

	public void componentMoved(ComponentEvent e)
	{
	}

	public void componentShown(ComponentEvent e)
	{
	}

	public void componentHidden(ComponentEvent e)
	{
	}
}
