/*
 * Image painter used as a CoverPanel's background; setImage passes straight through to
 * ImagePainter.
 */
package solvato;

import java.awt.image.BufferedImage;

import org.jdesktop.swingx.painter.ImagePainter;

class CoverImagePainter extends ImagePainter {

	final CoverPanel owner;

	CoverImagePainter(CoverPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void setImage(BufferedImage img) {
		super.setImage(img);
	}
}
