package com.apple.dnssd;

/*
 * Stand-in for the DNS Service Discovery (Bonjour) library, which no package registry serves.
 * Only what the program calls. There is no discovery daemon here: every operation fails with a
 * DNSSDException, as the library does when no daemon answers, and no listener is ever called.
 */
public interface BrowseListener extends BaseListener {

    void serviceFound(DNSSDService browser, int flags, int ifIndex, String serviceName, String regType, String domain);

    void serviceLost(DNSSDService browser, int flags, int ifIndex, String serviceName, String regType, String domain);
}
