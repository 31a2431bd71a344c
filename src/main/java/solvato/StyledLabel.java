/*
 * A JLabel whose every constructor applies one fixed look: left alignment, a 10-pixel left inset,
 * and fixed opaque background and foreground colors.
 */
package solvato;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class StyledLabel extends JLabel {

	public StyledLabel(String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
		applyStyle();
	}

	public StyledLabel(String text, int horizontalAlignment) {
		super(text, horizontalAlignment);
		applyStyle();
	}

	public StyledLabel(String text) {
		super(text);
		applyStyle();
	}

	public StyledLabel(Icon image, int horizontalAlignment) {
		super(image, horizontalAlignment);
		applyStyle();
	}

	public StyledLabel(Icon image) {
		super(image);
		applyStyle();
	}

	public StyledLabel() {
		applyStyle();
	}

	/**
	 * Runs after each super call, so it overrides any horizontalAlignment passed to a constructor;
	 * an override in a subclass runs before that subclass's own fields are initialized.
	 */
	protected void applyStyle() {
		// apply the generic style
		setHorizontalAlignment(SwingConstants.LEFT);
		setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
		setOpaque(true);
		setBackground(new Color(153, 168, 189));
		setForeground(new Color(234, 238, 239));
	}

}
