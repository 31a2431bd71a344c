/*
 * Downloads a list of files one after another into folders under the program directory and reports
 * progress to registered DownloadListener objects. downloadAll sends onStart, then fetches each
 * item through download, which announces the file and reports percentages while copying. Finally
 * it sends onFinished with whether every item succeeded. Errors are printed and turn the combined
 * result false, but the remaining downloads still run.
 */
package solvato;

import com.solvato.webdownloader.WebDownloaderGUI;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;

public final class PluginDownloader 
{
	/**
	 * Created on the first addListener; while it is null every notify step is skipped.
	 */
	private ArrayList listeners;
	public final void addListener(DownloadListener listener)
	{
		// Null listeners are dropped so the notify loops can call every entry directly.
		if(listener==null) return;
		if(listeners==null) listeners = new ArrayList();
		listeners.add(listener);
	}
	
	private boolean download(DownloadItem downItem)
	{
		// Stays true unless a URL or I/O exception occurs while fetching this item.
		boolean result = true;
		
		InputStream in = null;
		FileOutputStream out = null;
		byte data[] = new byte[256];
		int count;
		try
		{
			// The URL goes through ServerAddress.local first, and the saved file name is the last
			// segment of the resulting path, for example codec_aac.so.
			URL url = new URL(ServerAddress.local(downItem.url));
			File filename = new File(url.getFile());

			String programDir = WebDownloaderGUI.baseDir;
			System.out.println("programDir = "+programDir);
			File destFile = new File(programDir + File.separator + downItem.folder + File.separator +  filename.getName());
			System.out.println("destFile = "+destFile.getAbsolutePath());
			// Missing destination folders are created; if that fails, opening the FileOutputStream
			// throws an IOException that marks the item failed.
			if(!destFile.getParentFile().exists()) {
				destFile.getParentFile().mkdirs();
			}
			URLConnection conn = url.openConnection();
			// A 10 second read timeout makes a stalled transfer throw SocketTimeoutException, an
			// IOException, which marks this item failed.
			conn.setReadTimeout(10*1000);
			in = conn.getInputStream();
			out = new FileOutputStream(destFile);
			BufferedInputStream bin = new BufferedInputStream(in);
			// getContentLength returns -1 when the server sends no length; no progress events are
			// sent for this file in that case.
			int size = conn.getContentLength();
			int status;
			int dataRead = 0;
			notifyFileStart(url);
			while((count = bin.read(data)) != -1) {
				out.write(data, 0, count);
				dataRead += count;
				if (size > 0) {
					// Integer percentage: 512 of 2048 bytes gives 25.
					status = dataRead*100/size;
					notifyProgress(status);
				}
			}
		}
		catch (MalformedURLException e) {
			e.printStackTrace();
			result = false;
		}
		catch (IOException e) {
			e.printStackTrace();
			result = false;
		}
		finally {
			// Each stream is closed in its own try, so a failure closing one still closes the
			// other, and close errors leave the result unchanged.
			if(in!=null) try{ in.close(); } catch (IOException e) { /* ignore */ }
			if(out!=null) try{ out.close(); } catch (IOException e) { /* ignore */ }
		}
        
		return result;
	}

    public final void downloadAll(ArrayList downloads) {
        boolean result = true;
        if (listeners != null) {
            Iterator listenerIt = listeners.iterator();
            while (listenerIt.hasNext() != false) {
                final DownloadListener listener = (DownloadListener) listenerIt.next();
                listener.onStart();
            }
        }
        if (downloads != null) {
            Iterator downItemIt = downloads.iterator();
            while (downItemIt.hasNext() != false) {
                final DownloadItem downItem = (DownloadItem) downItemIt.next();
                // &= always evaluates download, so one failed item does not skip the rest.
                result &= download(downItem);
            }
        }
        if (listeners != null) {
            Iterator listenerIt = listeners.iterator();
            while (listenerIt.hasNext() != false) {
                final DownloadListener listener = (DownloadListener) listenerIt.next();
                // onFinished reaches every listener even when downloads is null, and in that case
                // result is true.
                listener.onFinished(result);
            }
        }
    }
	
	private void notifyProgress(double progress) 
	{
		if(listeners!=null)
		{
			Iterator it = listeners.iterator();
			while(it.hasNext()) {
				DownloadListener listener = (DownloadListener)it.next();
				listener.onProgress(progress);
			}
		}
	}
	
	private void notifyFileStart(URL url)
	{
		// Listeners receive only the file-name part of the URL path.
		File file = new File(url.getFile());
		String name = file.getName();
		if(listeners!=null)
		{
			Iterator it = listeners.iterator();
			while(it.hasNext()) {
				DownloadListener listener = (DownloadListener)it.next();
				listener.onFile(name);
			}
		}
	}
}
