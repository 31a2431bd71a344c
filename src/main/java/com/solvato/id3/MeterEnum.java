/*
 * getMeterFromID scans values(), so an id this enum doesn't know comes back as METER_DEFAULT
 * instead of failing.
 */
package com.solvato.id3;

/**
 * Musical meter of a track. The id is what the file archive stores (0 = not set), the numerator
 * is the number of beats in one measure, so bpm / numerator gives the measures per minute.
 */
public enum MeterEnum {

	/**
	 * An unset meter still counts four beats a measure, so 120 bpm gives 30 measures per minute,
	 * as with 4/4. Its empty label shows as a blank entry.
	 */
	METER_DEFAULT(0, 4, ""),
	METER_EVEN_3_4(1, 3, "3/4"),
	METER_ODD_4_4(2, 4, "4/4");

	public final int id;
	public final int numerator;
	private final String label;

	private MeterEnum(int id, int numerator, String label) {
		this.id = id;
		this.numerator = numerator;
		this.label = label;
	}

	/**
	 * Returns the meter stored under the given id, or METER_DEFAULT for an unknown id.
	 */
	public static MeterEnum getMeterFromID(int id) {
		for (MeterEnum meter : values()) {
			if (meter.id == id) {
				return meter;
			}
		}
		return METER_DEFAULT;
	}

	@Override
	public String toString() {
		return label;
	}
}
