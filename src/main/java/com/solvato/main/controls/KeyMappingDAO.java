/*
 * A raw HashMap, so keys and values are untyped Objects and callers cast what get returns.
 * getVersion reports the version field, which starts at 1.
 */
package com.solvato.main.controls;

import java.util.HashMap;

/**
 * A saved key mapping: action id to key stroke, with the format version of the file it was read
 * from (1 is the current format).
 */
public class KeyMappingDAO extends HashMap {

	private int version = 1;

	public KeyMappingDAO() {
		super();
	}

	public int getVersion() {
		return version;
	}

}
