/*
 * A check-box button that installs its own skinned UI every time updateUI runs. The UI uses off/on
 * images and white text with a black outline and a gray glow.
 */
package solvato;

import java.awt.Color;
import java.awt.Insets;

import org.jdesktop.swingx.painter.TextPainter;
import org.jdesktop.swingx.painter.effects.GlowPathEffect;

class TexturedButton extends ColoredCheckBox {
	final MainModeToolbar owner;
	TexturedButton(MainModeToolbar owner, String text) {
		super(text);
		this.owner = owner;
	}

	@Override
	public void updateUI() {
		// A fresh UI is built on each call, so a look-and-feel update never replaces the skin.
		SkinButtonUI2 ui = new SkinButtonUI2();
		ui.setInsets(new Insets(7, 8, 7, 8));
		ui.setOffImage(getClass().getResource("/res/pics/main/b_tsp_middle_off.png"));
		ui.setOnImage(getClass().getResource("/res/pics/main/b_tsp_middle_on.png"));
		setUI(ui);
		TextPainter tp2 = ui.getTextPainter();
		tp2.setFillPaint(Color.white);
		// The text painter copies the button's font as it is at this call.
		tp2.setFont(getFont());
		tp2.setBorderPaint(Color.black);
		tp2.setBorderWidth(3f);

		GlowPathEffect gpe = new GlowPathEffect();
		gpe.setBrushColor(new Color(0x555555));
		gpe.setEffectWidth(5);

		tp2.setAreaEffects(gpe);
	}
}
