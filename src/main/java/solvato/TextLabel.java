/*
 * Label that keeps the plain text it is given and, with line wrap on, shows it as escaped HTML,
 * which Swing wraps at the label's width.
 */
package solvato;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * The program's text label. With line wrap on, the text is shown as HTML, so it wraps at the
 * label's width.
 */
public class TextLabel extends JLabel {

	private boolean lineWrap;
	private String plainText;

	public TextLabel() {
		super();
	}

	public TextLabel(String text) {
		super(text);
	}

	public TextLabel(Icon icon) {
		super(icon);
	}

	public boolean isLineWrap() {
		return lineWrap;
	}

	public void setLineWrap(boolean lineWrap) {
		// Re-sends the stored text, so switching wrap re-renders the current text.
		String text = plainText;
		this.lineWrap = lineWrap;
		setText(text);
	}

	@Override
	public void setText(String text) {
		plainText = text;
		if (lineWrap && text != null && !text.startsWith("<html>")) {
			// Ampersands are escaped first so the later entities are not escaped twice; for
			// example, a<b with a newline then c becomes a&lt;b<br>c.
			String html = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
			super.setText("<html>" + html + "</html>");
		} else {
			super.setText(text);
		}
	}

}
