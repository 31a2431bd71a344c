/*
 * Untyped ArrayList with a lazily created list of FileListCallback listeners; notifyListeners
 * passes the list itself to each listener in registration order.
 */
package solvato;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class NotifyingList extends ArrayList implements Listenable
 {
  //All we need to keep track of are our listeners
  private ArrayList listeners;
  
  public NotifyingList(int n) {
	super(n);
  }

  public NotifyingList() {
	super();
  }

  public NotifyingList(Collection n) {
	super(n);
  }

  //Methods of the Listenable interface
  public void addListener(FileListCallback toAdd)
   {
    if ( listeners == null ) listeners = new ArrayList();
    listeners.add(toAdd);
   }

  /**
   * Changing the elements never calls this, so callers must call it themselves after a change.
   */
  public void notifyListeners()
   {
    if ( listeners == null ) return;
    for ( Iterator i=listeners.iterator();i.hasNext();)
     ((FileListCallback)i.next()).onFilesChanged(this);
   }
  
  /**
   * Returns false when no listener was ever added.
   */
  public boolean removeListener(FileListCallback l) {
	  if ( listeners == null )
		  return false;
	  return listeners.remove(l);
  }
 }
