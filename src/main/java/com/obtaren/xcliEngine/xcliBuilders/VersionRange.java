/*
 * Holds a version interval whose lower bound is always inclusive and whose upper bound is
 * inclusive by choice. Bounds that are not given default to 10.0.0 and 99.9.9. isVersionInRange
 * tests a dotted version string against both bounds using a component-by-component comparison.
 */
package com.obtaren.xcliEngine.xcliBuilders;

public class VersionRange {

	public static final String MIN = "10.0.0";
	public static final String MAX = "99.9.9";
	
	private String fromVersion = MIN;
	private String toVersion = MAX;
	private boolean inclusive = true;
	
	public VersionRange(String fromVersion, String toVersion, boolean inclusive) {
		this.fromVersion = fromVersion;
		this.toVersion = toVersion;
		this.inclusive = inclusive;
	}

	public VersionRange(String fromVersion) {
		this.fromVersion = fromVersion;
	}

	/**
	 * Sets only the upper bound; the lower bound stays at 10.0.0.
	 */
	public VersionRange(String toVersion, boolean inclusive) {
		this.toVersion = toVersion;
		this.inclusive = inclusive;
	}

	public VersionRange() {}

	public boolean isVersionInRange(String version) {
		// For example, with the range ("11.6.0") and version "11.10": 11 equals 11 and 6 is below
		// 10, so the lower bound holds; 99 is above 11, so the upper bound holds too.
		return (compare(fromVersion, version) <= 0 &&
				(compare(toVersion, version) > 0 || (compare(toVersion, version) == 0 &&  inclusive)));
	}

	// compares the dot separated components in turn, numbers by their value
	private static int compare(String left, String right) {
		String[] leftParts = left.split("\\."), rightParts = right.split("\\.");
		for (int i = 0; i < leftParts.length && i < rightParts.length; i++) {
			// Numeric parts compare by value, so "10" sorts above "9"; if either part is not all
			// digits, the two parts are compared as strings, and a part with too many digits for a
			// long makes parseLong throw NumberFormatException.
			int result = leftParts[i].matches("\\d+") && rightParts[i].matches("\\d+")
					? Long.compare(Long.parseLong(leftParts[i]), Long.parseLong(rightParts[i])) : leftParts[i].compareTo(rightParts[i]);
			if (result != 0) {
				return result;
			}
		}
		// With an equal prefix the shorter string sorts first, so "11.6" comes before "11.6.0" and
		// falls below a range that starts at 11.6.0.
		return Integer.compare(leftParts.length, rightParts.length);
	}
	
}
