/*
 * A source URL paired with the destination folder, under the program directory, that
 * PluginDownloader saves the file into.
 */
package solvato;

public final class DownloadItem {
    public String folder;
    public String url;
    
    public DownloadItem(String url, String folder) {
        super();
        this.url = url;
        this.folder = folder;
    }
}
