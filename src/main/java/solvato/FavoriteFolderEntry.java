/*
 * Holds one folder read from the database: its name, order, path and the tracks collected for it.
 */
package solvato;

import java.util.ArrayList;

public class FavoriteFolderEntry {
  private String name;
  private int order;
  private String path;
  private ArrayList songs = new ArrayList();
    
  public void addSong(Track3 song) {
      songs.add(song);
  }
  
  /**
   * Returns the stored list itself, so songs added through addSong show up in it.
   */
  public ArrayList getSongs() {
      return songs;
  }

  public void setSongs(ArrayList songs) {
      this.songs = songs;
  }
  
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getOrder() {
    return order;
  }

  public void setOrder(int order) {
    this.order = order;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }
  
  @Override
  public String toString() {
      // Gives e.g. "House (2) - D:\Music\House"; a virtual folder has no path and shows null.
      return getName() + " (" + getOrder() + ") - " + getPath();
  }
}
