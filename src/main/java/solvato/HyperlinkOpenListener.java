/*
 * Reveals in its folder the file named by the hyperlink's action command, which Swing falls back
 * to the link text for when none is set.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import org.jdesktop.swingx.JXHyperlink;

final class HyperlinkOpenListener implements ActionListener
{
	
	final JXHyperlink hyperlink;
	
	HyperlinkOpenListener(JXHyperlink hyperlinkP)
	{
		hyperlink = hyperlinkP;
	}

    @Override
    public void actionPerformed(ActionEvent e)
    {
        String openFile = hyperlink.getActionCommand();
        FileSystemUtils.revealInFolder(new File(openFile));
    }
}
