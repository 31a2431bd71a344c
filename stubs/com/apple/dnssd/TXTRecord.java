package com.apple.dnssd;

import java.util.LinkedHashMap;
import java.util.Map;

/*
 * Stand-in for the DNS Service Discovery (Bonjour) library, which no package registry serves.
 * Only what the program calls. There is no discovery daemon here: every operation fails with a
 * DNSSDException, as the library does when no daemon answers, and no listener is ever called.
 */
public class TXTRecord {

    private final Map values = new LinkedHashMap();

    public TXTRecord() {
    }

    public void set(String key, String value) {
        values.put(key, value);
    }

    public int size() {
        return values.size();
    }
}
