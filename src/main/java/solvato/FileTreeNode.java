/*
 * Pairs a name and a selected flag, initially false, with a worker.
 */
package solvato;

class FileTreeNode {
  public String name;
  public boolean selected;
  final FileArchiveSyncWorker2 worker;

  FileTreeNode(FileArchiveSyncWorker2 worker){
    this.worker = worker;
    this.selected = false;
  }
}
