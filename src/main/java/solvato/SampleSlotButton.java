/*
 * Toggle button for one sampler slot, showing its 1-based number and named with its 0-based
 * absolute index, which SamplePlayerWidget.getSlotIndex parses back. The constructor attaches a
 * drop handler and the selection listener, then calls updateUI. That call skins the button, keeps
 * the skinned text colour as the default, applies the widget's size bounds and installs the single
 * mouse listener. Pressed and hover colours are both one brighter step of that default.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseListener;

import javax.swing.SwingConstants;

import org.jdom.Element;

class SampleSlotButton extends ShortcutButton {
    int slotIndex = -1;
    private String valueText;
    // the text colour the skin gives; brighter while pressed or hovered
    private Color defaultForeground;

    private SkinManager skin;
    final SamplePlayerWidget panel;

    public SampleSlotButton(SamplePlayerWidget instance, int slotIdx) {
        super();
        panel = instance;
        skin = SkinManager.getInstance();
        this.slotIndex = slotIdx;
        setFocusable(false); // don't focus the slots
        setShowShortcut(false); // show the button index, not the shortcut!
        setText(String.valueOf(slotIdx + 1)); // default name
        setName(String.valueOf(slotIdx)); // assign button name depending on index
        setTransferHandler(new SampleDropHandler(getSlotIndex()));
        addItemListener(new SampleSlotItemListener(this,panel));
        // The superclass constructor's own updateUI call runs before skin and panel are assigned
        // and returns early, so this call does the skinning.
        updateUI();
    }

    @Override
	public void updateUI() {
        super.updateUI();
        if (skin==null) return;

        final Element skinElement = skin.findElement("widgets/widget[@id='sampleplayer']/togglebutton[@id='slot_4x4']");
        SkinApplier.applySkin(skinElement, this);
        defaultForeground = getForeground();

        setFont(ThemeManager.getInstance().slotFont);
        setHorizontalAlignment(SwingConstants.CENTER);
        setVerticalAlignment(SwingConstants.CENTER);
        setHorizontalTextPosition(SwingConstants.CENTER);
        setMinimumSize(new Dimension(panel.minWidth,panel.minHeight));
        setMaximumSize(new Dimension(panel.maxWidth,panel.maxHeight));

        // Removing every mouse listener, including any the look-and-feel installed in
        // super.updateUI, means repeated updateUI calls leave exactly one SampleSlotMouseListener,
        // which sets the selection itself.
        MouseListener[] listeners = getMouseListeners();
        for (MouseListener mouseListener : listeners) {
            removeMouseListener(mouseListener);
        }
        addMouseListener(new SampleSlotMouseListener(SampleSlotButton.this));
    }

    public void setValueText(String s) {
        valueText = s;
    }

    @Override
    public String getValueString() {
        return valueText;
    }

    public void setSlotIndex(int slotIdx) {
        this.slotIndex = slotIdx;
        // Only the label changes; the component name and the drop handler keep the index given at
        // construction.
        setText(String.valueOf(slotIdx + 1)); // default name
    }

    public int getSlotIndex() {
        return slotIndex;
    }


    public Color getDefaultForeground() {
        // Until a skinned updateUI has run, the current foreground serves as the default.
        return defaultForeground != null ? defaultForeground : getForeground();
    }

    public Color getPressedForeground() {
        return getDefaultForeground().brighter();
    }

    public Color getHoverForeground() {
        return getDefaultForeground().brighter();
    }

    public void toggleSelection() {
        setSelected(!isSelected());
    }
}
