/*
 * Draws a 50-pixel circle with one line from its centre straight up to the top edge. A Swing timer
 * whose listener calls repaint redraws it once per second, and main shows it in a small test
 * frame.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.Timer;

public class ClockComponent extends JComponent {

	
	int width = 50;
	int height = 50;
	
	Timer tickTimer;
	
	public ClockComponent()
	{
		setBackground(ThemeManager.colorBlack);
		setOpaque(false);
		// The 1000 ms timer repeats until stopped. The drawing uses only the width and height
		// fields, never the component's actual size.
		tickTimer = new Timer(1000, new ClockTimerListener(this));
		tickTimer.start();
		
	}
	
	@Override
	protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        
        Graphics2D g2 = (Graphics2D) g;

        g.drawOval(0,0,50,50);
        
        g.drawLine(width / 2, height / 2, width / 2, 0);
        
    }
	
	public static void main(String[] args) {
        JFrame f = new JFrame("Clock Test");
        f.setBounds(100, 100, 336, 110);
        ClockComponent cb = new ClockComponent();
        
        f.getContentPane().add(cb);
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        f.setVisible(true);
    }

}
