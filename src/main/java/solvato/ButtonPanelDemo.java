/*
 * Demo that fills a LoadingTask panel with a single centred "ok" button on an opaque black
 * background and shows it in a 600 by 400 window closed with the application.
 */
package solvato;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JFrame;

import net.miginfocom.swing.MigLayout;

/**
 * Demo Panel für ButtonPanel
 */
public class ButtonPanelDemo extends LoadingTask {
    @Override
    protected void buildLayout() {

        // The push gaps on both sides of the one column and the one row centre the button
        // horizontally and vertically.
        setLayout(new MigLayout("", "push[]push", "push[]push"));
        
        JButton b = new JButton("ok");
        
        add(b, "");
        
        // Blocks the calling thread for 1.5 seconds inside buildLayout, so constructing the demo
        // takes at least that long.
        try {Thread.sleep(1500);} catch (InterruptedException ex) {ex.printStackTrace();}
        
    	setBackground(Color.black);
    	setOpaque(true);
    }

    public ButtonPanelDemo() {
        super();
        buildLayout();
    }

    public static void main(String[] args){
        JFrame f = new JFrame(" ");
        f.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        f.setSize(600, 400);
        f.setLocationRelativeTo(null);
        ButtonPanelDemo p = new ButtonPanelDemo();
        f.add(p.getPanel());
        f.setVisible(true);

        // The panel is activated only after the frame has been made visible.
        p.setActive(true);
    }
}
