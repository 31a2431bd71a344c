/*
 * Names a set of file kinds, each with one FileNameExtensionFilter built when the enum loads. The
 * public, non-final filter field is shared by every user of a constant.
 */
package solvato;

import javax.swing.filechooser.FileNameExtensionFilter;

public enum FileFilterType {
	// @formatter:off
	UKY(new FileNameExtensionFilter("*.uky (MixStation licence key)", "uky")),
	UKM(new FileNameExtensionFilter("*.ukm (MixStation key map)", "ukm")),
	TXT(new FileNameExtensionFilter("*.txt (Text-Files)", "txt")),
	USB(new FileNameExtensionFilter("*.usb (MixStation Sample Bank)", "usb")),
	UFA(new FileNameExtensionFilter("*.ufa (MixStation FileArchive)", "ufa")),
	UPS(new FileNameExtensionFilter(" *.ups (MixStation Preset)", "ups")),
	M3U(new FileNameExtensionFilter("*.m3u (Winamp Playlist)", "m3u")),
	LST(new FileNameExtensionFilter("*.lst (BPM-Studio Playlist)", "lst")),
	/**
	 * One filter can accept several extensions. Here any of jpg, jpeg, gif or png passes, and
	 * FileNameExtensionFilter compares them without regard to case.
	 */
	Images(new FileNameExtensionFilter("Images", "jpg", "jpeg", "gif", "png")),
	UMAGC(new FileNameExtensionFilter("*.umAGC (MixStation AGC Settings)", "umAGC")),
	SKINS(new FileNameExtensionFilter("Skins", "jar")),
	XML(new FileNameExtensionFilter("xml", "xml")),
	;
	// @formatter:on

	public FileNameExtensionFilter	filter;

	private FileFilterType(FileNameExtensionFilter filter) {
		this.filter = filter;
	}
}
