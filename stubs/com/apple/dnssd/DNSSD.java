package com.apple.dnssd;

/*
 * Stand-in for the DNS Service Discovery (Bonjour) library, which no package registry serves.
 * Only what the program calls. There is no discovery daemon here: every operation fails with a
 * DNSSDException, as the library does when no daemon answers, and no listener is ever called.
 */
public class DNSSD {

    private static DNSSDException notRunning() {
        return new DNSSDException(DNSSDException.SERVICENOTRUNNING, "DNS-SD service not running");
    }

    public static DNSSDRegistration register(int flags, int ifIndex, String serviceName, String regType, String domain,
            String host, int port, TXTRecord txtRecord, RegisterListener listener) throws DNSSDException {
        throw notRunning();
    }

    public static DNSSDService browse(int flags, int ifIndex, String regType, String domain, BrowseListener listener)
            throws DNSSDException {
        throw notRunning();
    }

    public static DNSSDService resolve(int flags, int ifIndex, String serviceName, String regType, String domain,
            ResolveListener listener) throws DNSSDException {
        throw notRunning();
    }

    public static DNSSDService queryRecord(int flags, int ifIndex, String serviceName, int rrtype, int rrclass,
            QueryListener listener) throws DNSSDException {
        throw notRunning();
    }
}
