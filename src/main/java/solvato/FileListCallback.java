package solvato;

import java.util.List;

//Callback that is notified with the list whose listeners are being notified.
public interface FileListCallback
{
 /**
  * Receives the list itself, passed as a raw List.
  */
 @SuppressWarnings("rawtypes")
 public void onFilesChanged(List newFiles);
}
