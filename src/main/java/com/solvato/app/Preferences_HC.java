/*
 * Static helpers that treat min..max as inclusive bounds. The default is returned without any
 * check, so def may itself lie outside min..max.
 */
package com.solvato.app;

import java.util.prefs.Preferences;

/**
 * Reads numbers from a preferences node within bounds: a stored value outside min..max, or one
 * that is no number, gives the default.
 */
public class Preferences_HC
{

	public static int getInt(Preferences node, String key, int def, int min, int max)
	{
		int value = node.getInt(key, def);
		if (value < min || value > max)
			return def;
		return value;
	}

	public static double getDouble(Preferences node, String key, double def, double min, double max)
	{
		double value = node.getDouble(key, def);
		// NaN compares false against both bounds, so it needs its own test or it would be
		// returned.
		if (Double.isNaN(value) || value < min || value > max)
			return def;
		return value;
	}
}
