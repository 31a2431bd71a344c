/*
 * Background thread whose run only calls the owning page's scanCache, so the file scan does not
 * hold up the thread that starts it.
 */
package solvato;

class CacheScanThread extends Thread {

    final CacheSettingsPage owner;

    CacheScanThread(CacheSettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.scanCache();
    }
    
}
