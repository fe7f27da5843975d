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

	public VersionRange(String toVersion, boolean inclusive) {
		this.toVersion = toVersion;
		this.inclusive = inclusive;
	}

	public VersionRange() {}

	public boolean isVersionInRange(String version) {
		return (fromVersion.compareTo(version) <= 0 &&
				(toVersion.compareTo(version) > 0 || (toVersion.compareTo(version) == 0 &&  inclusive)));
	}
	
}
