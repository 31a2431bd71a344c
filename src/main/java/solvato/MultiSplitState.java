/*
 * Turns a JXMultiSplitPane's layout model into an XML string with java.beans.XMLEncoder and back
 * with XMLDecoder. capture and apply are other names for save and restore. The string from save is
 * the input restore expects.
 */
package solvato;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.jdesktop.swingx.JXMultiSplitPane;
import org.jdesktop.swingx.MultiSplitLayout;

/**
 * Saves the layout of a multi split pane (its tree of splits, leaves and dividers with their
 * names, weights and bounds) as an XML string, and sets a pane's layout from such a string.
 */
public class MultiSplitState {

	/**
	 * Same result as save.
	 */
	public static String capture(JXMultiSplitPane pane) {
		return save(pane);
	}

	public static void apply(JXMultiSplitPane pane, String settings) {
		restore(pane, settings);
	}

	public static String save(JXMultiSplitPane pane) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLEncoder encoder = new XMLEncoder(out);
		encoder.writeObject(pane.getMultiSplitLayout().getModel());
		// close flushes the encoder's XML into the stream. Reading the bytes before it would give
		// an incomplete document.
		encoder.close();
		// XMLEncoder writes UTF-8 by default, so the bytes are read back as UTF-8, and restore
		// encodes them again as UTF-8.
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/**
	 * Sets the pane's layout model to the saved one; a string that holds no layout throws.
	 */
	public static void restore(JXMultiSplitPane pane, String settings) {
		// A null settings string throws NullPointerException here.
		XMLDecoder decoder = new XMLDecoder(new ByteArrayInputStream(settings.getBytes(StandardCharsets.UTF_8)));
		Object model;
		try {
			// The finally closes the decoder even when readObject throws, as it does for XML with
			// no object in it.
			model = decoder.readObject();
		} finally {
			decoder.close();
		}
		// Well-formed XML that holds some other type is rejected before the pane's model is
		// replaced.
		if (!(model instanceof MultiSplitLayout.Node)) {
			throw new IllegalArgumentException("No multi split layout in the settings");
		}
		pane.getMultiSplitLayout().setModel((MultiSplitLayout.Node) model);
		// revalidate lays the pane out again under the new model.
		pane.revalidate();
	}
}
