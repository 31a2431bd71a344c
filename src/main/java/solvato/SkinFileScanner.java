/*
 * Scans a folder for files whose names end in "jar", wraps each one in a TrackFile and keeps those
 * whose status is 1. In free, lite, basic and trial editions, corrupt or hidden entries are
 * dropped as well; files with any other status are only logged. listSkins returns the kept entries
 * in a Vector sorted by skinOrder. collectSkins returns them in an ArrayList, in the order
 * listFiles gave.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;
import java.util.logging.Logger;

public class SkinFileScanner {
	private static Logger logger = Logger.getLogger(SkinFileScanner.class.getName());
	
	/**
	 * Public and mutable, so replacing it changes the order listSkins returns; by default it is
	 * reverse describe() order.
	 */
	public static Comparator skinOrder = new ReverseNameComparator();

	/**
	 * Returns a vector of the supported skins found in the given folder,
	 * sorted by skinOrder.
	 * 
	 * In restricted editions corrupt and hidden skins are left out.
	 */
	public static Vector listSkins(File skinsFolder) {
		Vector skinList = new Vector();

		TrackFile file;

		File[] files = skinsFolder.listFiles(new JarFileFilter2());

		// listFiles returns null when the path is not a directory or cannot be read, and the
		// result is then an empty list.
		if (files != null) {
			for (File file1 : files) {
				file = new TrackFile(file1);
				int retCode;
				retCode = file.getStatus();

				// success
				if (retCode == 1) {
					if (FeatureFlags.isFreeEdition() || FeatureFlags.isLiteEdition() ||
							FeatureFlags.isBasicEdition() || FeatureFlags.isTrialEdition()) {
						if (file.isCorrupt() || file.isHidden()) {
							continue;
						}
					}
					skinList.add(file);

				} else {
					logger.info("Skin " + file1 + " is not supported. skin type = " + file.getLength() + ", retCode = " + retCode);
				}
			}
		}

		Collections.sort(skinList, skinOrder);

		return skinList;
	}

	public static ArrayList collectSkins(File skinFolder) {
		TrackFile file;
		File[] files = skinFolder.listFiles(new JarFileFilter2());

		int filesCount = 0;
		if (files != null) {
			filesCount = files.length;
		}
		// The capacity is the number of matching names, an upper bound on the kept entries, and
		// zero when the folder could not be listed.
		ArrayList skinList1 = new ArrayList(filesCount);

		if (files != null) {
			for (File file1 : files) {
				file = new TrackFile(file1);
				int retCode;
				retCode = file.getStatus();

				// success
				if (retCode == 1) {
					if (FeatureFlags.isFreeEdition() || FeatureFlags.isLiteEdition() ||
							FeatureFlags.isBasicEdition() || FeatureFlags.isTrialEdition()) {
						if (file.isCorrupt() || file.isHidden()) {
							continue;
						}
					}
					skinList1.add(file);
				} else {
					logger.info("Skin " + file1 + " is not supported. skin type = " + file.getLength() + ", retCode = " + retCode);
				}
			}
		}

		return skinList1;
	}
}
