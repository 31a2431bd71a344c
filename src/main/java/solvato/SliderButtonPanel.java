/*
 * A standalone demo panel that opens its own 400x400 frame and places a slider above three small
 * buttons at fixed pixel positions; constructing it shows the frame, and closing the frame exits
 * the program.
 */
package solvato;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSlider;

public class SliderButtonPanel extends JPanel {
	public SliderButtonPanel() {
		JFrame frame = new JFrame();
		frame.setTitle("");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setBounds(50, 50, 400, 400);
		layoutControls();
		frame.getContentPane().add(this);
		frame.setVisible(true);
	}

	private void layoutControls() {
		this.setBackground(Color.red);
		this.setOpaque(false);
		//set a null layout
		this.setSize(163, 200);
		// With no layout manager, the explicit locations and sizes below are used as they stand
		// instead of being recomputed.
		this.setLayout(null);
		JSlider slider = new JSlider();
		slider.setLocation(4, 160);
		slider.setSize(142, 23);
		this.add(slider);
		JButton btn1 = new JButton("<");
		btn1.setLocation(4, 188);
		btn1.setSize(18, 14);
		this.add(btn1);
		
		JButton btn2 = new JButton("\u00b0");
		btn2.setLocation(69, 188);
		btn2.setSize(18, 14);
		this.add(btn2);
		JButton btn3 = new JButton(">");
		btn3.setLocation(127, 188);
		btn3.setSize(18, 14);
		this.add(btn3);
	}

	public static void main(String[] args) {
		new SliderButtonPanel();
	}

}
