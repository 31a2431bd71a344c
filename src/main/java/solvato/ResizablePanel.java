/*
 * Panel whose setSize(int, int) ignores its arguments and always applies the 500 by 300 fixedSize,
 * so setSize(800, 600) still yields 500 by 300; painting is left to JPanel.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

class ResizablePanel extends JPanel
{
    Dimension fixedSize = new Dimension(500, 300);
    final DemoOwner owner;
    ResizablePanel(DemoOwner aParent)
    {
        super();
        this.owner = aParent;
    }

    @Override
    protected void paintComponent(Graphics anG)
    {
        super.paintComponent(anG);
    }

    /**
     * Ignoriert die angefragte Größe und setzt immer die feste Größe.
     */
    @Override
    public void setSize(int aWidth, int aHeight)
    {
        super.setSize(fixedSize.width, fixedSize.height);
    }
}
