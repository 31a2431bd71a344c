package solvato;

//Implemented by objects that notify FileListCallback listeners
public interface Listenable
 {
  /**
   * The same callback may be added more than once.
   */
  public void addListener(FileListCallback listener);
  public boolean removeListener(FileListCallback listener);
  public void notifyListeners();
 }
