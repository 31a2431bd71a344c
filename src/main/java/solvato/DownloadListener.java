/*
 * Callbacks from PluginDownloader: onStart, then onFile and onProgress per file, then onFinished.
 */
package solvato;

public interface DownloadListener
{
	void onFinished(boolean result);
	void onFile(String name);
	void onStart();
	void onProgress(double progress);
}
