/*
 * Immutable record of one browsed service; toString gives just the service name, so lists and
 * combo boxes that hold these objects display that name.
 */
package solvato;

/**
 * A sharing service found by browsing: where it was seen (interface index) and its name, type
 * and domain, which are needed to resolve its address.
 */
public class ServiceInfo {
	public final int interfaceIndex;
	public final String serviceName;
	public final String regType;
	public final String domain;

	public ServiceInfo(int interfaceIndex, String serviceName, String regType, String domain) {
		this.interfaceIndex = interfaceIndex;
		this.serviceName = serviceName;
		this.regType = regType;
		this.domain = domain;
	}

	@Override
	public String toString() {
		return serviceName;
	}
}
