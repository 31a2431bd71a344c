/*
 * Text field that paints extra cues over the normal field and reports every document change. Each
 * insert, remove or attribute change repaints the field, so the prompt, required border and reset
 * cross follow the text, and then calls each InputChangeListener. The prompt shows only while the
 * field is empty and unfocused, which is why focus changes repaint too. The cross sits in the
 * extra right inset that setStyled reserves, the same strip that isResetClick tests.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The program's text field. It can show a prompt while empty, mark itself as required while
 * empty, select its text when it gets the focus, and tell InputChangeListeners of each change. A
 * styled field draws a small reset cross at its right end while it holds text; a click on it
 * clears the field and tells the reset listener.
 */
public class TextField2 extends JTextField {

	private static final Color PROMPT_COLOR = Color.gray;
	private static final Color REQUIRED_COLOR = new Color(0xC84C00);

	/** Told with the command "reset" after a click on the reset cross has cleared the field. */
	ActionListener resetListener;

	private String prompt;
	private boolean selectOnFocus;
	private boolean required;
	private boolean styled;
	/**
	 * An untyped list of InputChangeListener that keeps duplicates, so a listener added twice is
	 * called twice.
	 */
	private final List inputListeners = new ArrayList();

	public TextField2() {
		super();
		init();
	}

	public TextField2(String text) {
		super(text);
		init();
	}

	public TextField2(int columns) {
		super(columns);
		init();
	}

	/**
	 * A field with its text and the prompt shown while it is empty.
	 */
	public TextField2(String text, String prompt) {
		super(text);
		this.prompt = prompt;
		init();
	}

	private void init() {
		addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				// Selection happens only here, so a new setting takes effect at the next focus
				// gain.
				if (selectOnFocus) {
					selectAll();
				}
				repaint();
			}

			public void focusLost(FocusEvent e) {
				repaint();
			}
		});
		addMouseListener(new ResetOnClickListener(this));
		getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				fireInputChanged();
			}

			public void removeUpdate(DocumentEvent e) {
				fireInputChanged();
			}

			public void changedUpdate(DocumentEvent e) {
				fireInputChanged();
			}
		});
	}

	private void fireInputChanged() {
		repaint();
		// Iterates a copy, so a listener added during a call is first called on the next change.
		Object[] listeners = inputListeners.toArray();
		for (int i = 0; i < listeners.length; i++) {
			((InputChangeListener) listeners[i]).onInputChanged();
		}
	}

	public void addChangeListener(InputChangeListener listener) {
		inputListeners.add(listener);
	}

	public void addTextListener(InputChangeListener listener) {
		addChangeListener(listener);
	}

	public void setSelectOnFocus(boolean selectOnFocus) {
		this.selectOnFocus = selectOnFocus;
	}

	public void setSelectAllOnFocus(boolean selectOnFocus) {
		setSelectOnFocus(selectOnFocus);
	}

	/**
	 * A required field shows a coloured border while it is empty.
	 */
	public void setRequired(boolean required) {
		this.required = required;
		repaint();
	}

	/**
	 * A styled field has a slim line border and the reset cross.
	 */
	public void setStyled(boolean styled) {
		this.styled = styled;
		if (styled) {
			// The right padding is 3 plus resetSize, for example 3 + 10 = 13 for a 12 point font,
			// which leaves room for the cross. Turning styled off later keeps this border.
			setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.gray),
					BorderFactory.createEmptyBorder(1, 3, 1, 3 + resetSize())));
		}
		repaint();
	}

	private int resetSize() {
		// At least 8 px, otherwise the font size minus 2: for example, 12 gives 10 and 9 gives 8.
		return Math.max(8, getFont() == null ? 8 : getFont().getSize() - 2);
	}

	/**
	 * True when the press hit the reset cross of a styled field that holds text.
	 */
	public boolean isResetClick(MouseEvent e) {
		// Uses the same conditions as the painting of the cross, so a click counts only where a
		// cross is drawn.
		if (!styled || !isEditable() || getText().length() == 0) {
			return false;
		}
		Insets insets = getInsets();
		// The hit strip is the whole right inset, border included, over the full height.
		return e.getX() >= getWidth() - insets.right && e.getX() < getWidth();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			Insets insets = getInsets();
			boolean empty = getText().length() == 0;
			if (empty && prompt != null && !hasFocus()) {
				g2.setColor(PROMPT_COLOR);
				g2.setFont(getFont().deriveFont(java.awt.Font.ITALIC));
				// Centres the prompt vertically: for example, height 24, insets 2 and 2, font
				// height 16 and ascent 12 give y = 2 + 12 + (20 - 16) / 2 = 16.
				int y = insets.top + g2.getFontMetrics().getAscent()
						+ (getHeight() - insets.top - insets.bottom - g2.getFontMetrics().getHeight()) / 2;
				g2.drawString(prompt, insets.left, y);
			}
			if (empty && required) {
				g2.setColor(REQUIRED_COLOR);
				g2.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
			}
			if (styled && !empty && isEditable()) {
				int s = resetSize();
				// Centres the cross in the right inset: for example, an inset of 14 (1 border + 13
				// padding) and a size of 10 give x = width - 14 + 2.
				int x = getWidth() - insets.right + (insets.right - s) / 2;
				int y = (getHeight() - s) / 2;
				g2.setColor(Color.gray);
				g2.drawLine(x + 2, y + 2, x + s - 2, y + s - 2);
				g2.drawLine(x + s - 2, y + 2, x + 2, y + s - 2);
			}
		} finally {
			g2.dispose();
		}
	}
}
