/*
 * Restyles the LCD screen's BPM label from the skin on every look-and-feel update, and stores the
 * loaded style on the owning panel as its alternate BPM style.
 */
package solvato;

import org.jdom.Element;

class BpmLabel extends TextLabel {
    final LcdScreenPanel owner;

    BpmLabel(LcdScreenPanel owner, String text) {
        super(text);
        this.owner=owner;
        // Runs the styling pass that returned early during superclass construction, now that owner
        // is set.
        updateUI();
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // the superclass constructor calls updateUI before owner is assigned
        if (owner == null) {
            return;
        }
        Element element = this.owner.skin.getElementWithId("dualsoundplayer,soundplayer,lcd,label", "bpm");
        this.owner.alternateBpmStyle = new LcdStyle(this.owner);
        this.owner.loadStyle(this.owner.alternateBpmStyle, element);
        this.owner.applyStyle(this, this.owner.alternateBpmStyle);
    }

    @Override
    public void revalidate() {
    }
}
