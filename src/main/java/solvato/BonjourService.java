/*
 * Publishes this user as a DNS-SD service, browses for peers and resolves a chosen peer to an
 * address and port, reporting each step to ShareListeners as ShareEvents. setActive(true) must run
 * before the transfer methods, because it creates the ShareServer whose port is advertised and to
 * which sendFiles, cancelFile, setProgress and setRate forward. Resolving is a chain of callbacks:
 * resolve starts DNSSD.resolve, serviceResolved stores the port and starts a record query, and
 * queryAnswered stores the address, so port and address are only current once both callbacks have
 * fired.
 */
package solvato;

import com.apple.dnssd.BrowseListener;
import com.apple.dnssd.DNSSD;
import com.apple.dnssd.DNSSDException;
import com.apple.dnssd.DNSSDRegistration;
import com.apple.dnssd.DNSSDService;
import com.apple.dnssd.QueryListener;
import com.apple.dnssd.RegisterListener;
import com.apple.dnssd.ResolveListener;
import com.apple.dnssd.TXTRecord;

import java.awt.Image;
import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BonjourService implements QueryListener, RegisterListener, ResolveListener {
	public static final String SERVICE_TYPE = "_sharebox2_ft._udp";
    
    /**
     * Mutable copy of SERVICE_TYPE, read when registering and browsing start, so a change only
     * affects later setActive calls.
     */
    public static String serviceType = SERVICE_TYPE;
	
	private String serviceName = "";
    private ArrayList listeners = new ArrayList();
    private DNSSDService browseService;
    private DNSSDService resolveService;
    private int port;
    private InetAddress address;
    private String userName = System.getProperty("user.name");
	private Logger logger = Logger.getLogger(getClass().getName());
	private ShareServer shareServer;
	private String resolvedName;
	private File shareFile;
	private BrowseListener browseListener;
	private DNSSDRegistration registration;
	
	
	public BonjourService() {
		logger = Logger.getLogger(getClass().getName());
	}
	
	public void addListener(ShareListener listener) {
		listeners.add(listener);		
	}
	
	public void removeListener(ShareListener listener) {
		listeners.remove(listener);		
	}
	
	
	public void setBrowseListener(BrowseListener browseListener) {
		this.browseListener = browseListener;
	}
	
	/**
	 * @return the address
	 */
	public InetAddress getAddress() {
		return address;
	}
	
	/**
	 * @return the resolvedname
	 */
	public String getResolvedName() {
		return resolvedName;
	}


	/**
	 * @return the port
	 */
	public int getPort() {
		return port;
	}


	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}


	/**
	 * @return the serviceName
	 */
	public String getServiceName() {
		return serviceName;
	}
	
	
	/**
	 * @return the shareFile
	 */
	public File getShareFile() {
		return shareFile;
	}
	
	/**
	 * @param shareFile the shareFile to set
	 */
	public void setShareFile(File shareFile) {
		this.shareFile = shareFile;
	}

	
	public void setProgress(int progress) {
		shareServer.setProgress(progress);
	}
	
	
	public void setRate(int rate) {
		shareServer.setRate(rate);
	}
	

	public void operationFailed(DNSSDService service, int errorCode) {
		logger.info("operationFailed: " + service);
	}
	
	public void queryAnswered(DNSSDService query, int flags, int ifIndex, String fullName, int rrtype, int rrclass, byte[] rdata, int ttl) 
	{
		try {
			// The record data is taken as raw address bytes; if their length is unusable, the
			// exception is logged and address keeps its previous value.
			address = InetAddress.getByAddress(rdata);
			logger.info("queryAnswered-buddyAddr=" + address);
			postStatus(6, null);
		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
		}
		// Stopped after the first answer whether or not it parsed, so any later answers are
		// ignored.
		query.stop();
	}
	
	/*
	 * Create record.
	 */
	public void serviceRegistered(DNSSDRegistration registration,
			int flags, String serviceName, String regType, String domain) {
		
		logger.info("serviceRegistered: ServiceName:" + serviceName + " - RegType:" + regType + " - Domain:" + domain);
		// Stores the name the daemon actually registered, which can differ from the requested
		// userName if it had to rename after a conflict.
		this.serviceName = serviceName;
		postStatus(3, serviceName);
		
	}
	
	public void serviceResolved(DNSSDService resolver, int flags, int ifIndex, String fullName, String hostName, int port, TXTRecord txtRecord) 
	{
		this.port = port;
		try {
			// Looks up the resolved host's record on the same interface; the answer arrives in
			// queryAnswered, which fills in address.
			DNSSD.queryRecord(0, ifIndex, hostName, 1, 1, this);
		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
		}

		resolver.stop();
	}
	
	public void setActive(boolean enabled) {
		// Passes browse=false, so this form also stops any browse that is running.
		setActive(enabled, false);
	}
	
	public void setActive(boolean enabled, boolean browse) {
		// Registers only when not already registered, so repeated enable calls do nothing; a
		// failed register leaves registration null, and the next enable call creates a fresh
		// ShareServer and tries again.
		if (enabled == true && registration == null) {
    		logger.info("Register Service...");
    		postStatus(2, null);
    		
    			shareServer = new ShareServer(this);
    			try {
    				// Advertises on all interfaces in the default domain with the ShareServer's
    				// port; the result arrives in serviceRegistered.
    				registration = DNSSD.register(0, 0, userName, serviceType, "", "", shareServer.getPort(), null, this);
				} catch (DNSSDException e) {
					logger.log(Level.WARNING, "", e);
				}
    		
			
		} else if (enabled == false) {
			// Disabling stops the server listening but keeps the object, so transfer calls still
			// reach it; a later enable replaces it.
			if (shareServer != null) 
				shareServer.setListening(false);
			if (registration != null) {
				registration.stop();
				registration = null;
			}
		}
		
		// Browsing needs a listener set beforehand through setBrowseListener, and it starts at
		// most once until it is stopped.
		if (browse == true && browseService == null && browseListener != null) {
			// Browse to find other sharing users
    			try {
					browseService = DNSSD.browse(0, 0, serviceType, "", browseListener);
				} catch (DNSSDException e) {
					logger.log(Level.WARNING, "", e);
				}
			
		} else if (browse == false && browseService != null) {
			browseService.stop();
			browseService = null;
		}
	}
	
    public void postMessage(String message) {
        ShareEvent event = new ShareEvent(message);
        dispatch(event);
    }

    public void postStatus(int status, String message) {
        ShareEvent event = new ShareEvent(status, message);
        dispatch(event);
    }
    
    public void postProgress(int progress, int current, int total) {
        ShareEvent event = new ShareEvent(progress, current, total);
        dispatch(event);
    }
    
    public void postFileEvent(int status, File file, long offset, long length, int current, int total) {
        ShareEvent event = new ShareEvent(status, file, offset, length, current, total);
        dispatch(event);
    }

    public void postTrackEvent(String name, long offset, long length, String busterId, String userName, Image image) {
        ShareEvent event = new ShareEvent(name, offset, length, busterId, userName, image);
    	dispatch(event);
    }
    
    public void dispatch(ShareEvent event) {
        // Calls listeners synchronously on the caller's thread; a listener must not add or remove
        // listeners inside onTransferEvent, because the ArrayList iterator fails fast on such
        // changes.
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ShareListener listener = (ShareListener)it.next();
            listener.onTransferEvent(event);
        }
    }
    
    public void sendFiles(File dir, ArrayList files, TransferCallback callback) {
    	shareServer.sendFiles(dir, files, callback);
    }
    
    public void sendFile(File file, TransferCallback callback) {
    	ArrayList files = new ArrayList();
    	files.add(file);
    	// A single file is sent as a one-entry list rooted at its parent directory.
    	sendFiles(file.getParentFile(), files, callback);
    }
    
    public void cancelFile(File file) {
    	shareServer.cancelFile(file);
    }
    
    public void resolve(ServiceInfo buddyEntry) {
		// A null entry only sets the port to -1; address and resolvedName keep their old values.
		if (buddyEntry == null) 
			this.port = -1;
		else {
			postStatus(5, null);
			try {

				resolveService = DNSSD.resolve(0, buddyEntry.interfaceIndex, buddyEntry.serviceName, buddyEntry.regType, buddyEntry.domain, this);

				// Set only when DNSSD.resolve did not throw, but before serviceResolved reports
				// back.
				resolvedName = buddyEntry.serviceName;
			} catch (Exception e) {
				logger.log(Level.WARNING, "", e);
			}
		}

	}
	
}
