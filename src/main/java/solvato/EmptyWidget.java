/*
 * Placeholder widget that shows only a centered white " Empty " label and reports itself as
 * unavailable, with no label, position, image, refresh or load and save behaviour.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

public class EmptyWidget extends WidgetPanel {
	public static final String EMPTY_WIDGET_ID = "WIDGET_EMPTY";
	private String emptyName = "empty Widget";

	public EmptyWidget() {
		setOpaque(false);
		// Zero minimum and preferred size let a layout collapse it unless the layout stretches it.
		setMinimumSize(new Dimension(0, 0));
		setPreferredSize(getMinimumSize());
		// The push gaps on both sides of the single row and column center the label.
		setLayout(new MigLayout("insets 5 5 5 5", "push[  ]push", "push[  ]push"));
		JLabel jLabel = new JLabel(" Empty ");
		jLabel.setVisible(true);
		jLabel.setForeground(Color.white);
		add(jLabel);
	}

	public String getKey() {
		return "WIDGET_EMPTY";
	}

	public void setBackgroundImage(BufferedImage image) {
	}

	public String getLabel() {
		return null;
	}

	public String getName() {
		return this.emptyName;
	}

	public boolean isAvailable() {
		return false;
	}

	public void setPosition(Point point) {
	}

	public void refresh() {
	}

	public void load() {
	}

	public void save() {
	}
}
