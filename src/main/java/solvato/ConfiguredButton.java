/*
 * A check-box-style toolbar button whose look comes from a skin element found by configKey. The
 * skin is applied again on every updateUI, and a platform-dependent glow is added to the text when
 * the UI is a SkinButtonUI2.
 */
package solvato;

import java.awt.Color;

import javax.swing.AbstractButton;
import javax.swing.plaf.ButtonUI;

import org.jdesktop.swingx.painter.TextPainter;
import org.jdesktop.swingx.painter.effects.GlowPathEffect;
import org.jdom.Element;

class ConfiguredButton extends ColoredCheckBox {
	final String configKey;
	final MainModeToolbar owner;
	ConfiguredButton(MainModeToolbar mainModeToolbar, String text, String configKey) {
		super(text);
		this.owner = mainModeToolbar;
		this.configKey = configKey;
		// This second call, made after owner is set, is the one that actually applies the skin.
		updateUI();
	}

	@Override
	public void updateUI() {
		super.updateUI();
		// the superclass constructor calls updateUI before owner is assigned
		if (owner == null) {
			return;
		}
		// When the owner has no skin, the button keeps the default look and gets no glow.
		if (owner.skin == null) {
			return;
		}
		SkinManager manager = SkinManager.getInstance();
		Element conf = manager.findElement(configKey);
		// If applying the skin throws, the exception is printed and the glow setup below still
		// runs.
		try {
			SkinApplier.apply(conf, (AbstractButton) this);
		} catch (Exception e) {
			System.out.println("e = " + e);
		}
		ButtonUI butUI = getUI();
		if (butUI instanceof SkinButtonUI2) {
			TextPainter tp2 = ((SkinButtonUI2) butUI).getTextPainter();
			GlowPathEffect gpe = new GlowPathEffect();
			// Mac gets a darker, wider glow with fewer brush steps than other platforms.
			if (Platform.isMac()) {
				gpe.setBrushColor(new Color(0x444444));
				gpe.setEffectWidth(2);
				gpe.setBrushSteps(10);
			} else {
				gpe.setBrushColor(new Color(0x666666));
				gpe.setEffectWidth(1);
				gpe.setBrushSteps(15);
			}
			tp2.setAreaEffects(gpe);

		}
	}
}
