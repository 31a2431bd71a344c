/*
 * Plain holder for a folder's name, numeric id, persistent id, path and track list, with a
 * one-line summary for display.
 */
package solvato;

import java.util.ArrayList;

public class VirtualFolderEntry {
  private String name;
  private int id;
  private String persistId;
  private String path;
  
  private ArrayList tracks;

  public ArrayList getTracks() {
      return tracks;
  }

  public void setTracks(ArrayList tracks) {
      this.tracks = tracks;
  }
  
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getPersistId() {
    return persistId;
  }

  public void setPersistId(String persistId) {
    this.persistId = persistId;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }
  
  /**
   * tracks starts null, so setTracks must be called first; the result reads e.g. "Mix (ID:4) -
   * PersistID:ab - Nr of Tracks:12".
   */
  public String toDisplayString() {
      return getName() + " (ID:" + getId() + ") - PersistID:" + getPersistId() + " - Nr of Tracks:" + tracks.size();
  }
}
