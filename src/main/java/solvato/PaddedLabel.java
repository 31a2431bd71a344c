/*
 * InfoLabel variant whose constructors each pass their arguments to the matching InfoLabel
 * constructor and then apply initLabel().
 */
package solvato;

import javax.swing.BorderFactory;
import javax.swing.Icon;

public class PaddedLabel extends InfoLabel {
   public PaddedLabel() {
      initLabel();
   }


   public PaddedLabel(final Icon image) {
      super(image);
      initLabel();
   }


   public PaddedLabel(final String text) {
      super(text);
      initLabel();
   }


   public PaddedLabel(final Icon image, final int horizontalAlignment) {
      super(image, horizontalAlignment);
      initLabel();
   }


   public PaddedLabel(final String text, final int horizontalAlignment) {
      super(text, horizontalAlignment);
      initLabel();
   }


   public PaddedLabel(final String text, final Icon icon, final int horizontalAlignment) {
      super(text, icon, horizontalAlignment);
      initLabel();
   }


   protected void initLabel() {
      // Left alignment is set after the super constructor runs, so it overrides any
      // horizontalAlignment passed to the constructors that take one.
      setHorizontalAlignment(LEFT);
      // The only padding is a 10-pixel empty inset on the left; the label is made opaque so it
      // fills its own background.
      setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
      setOpaque(true);
   }
}
