/*
 * Runnable that, unless the model's load thread is interrupted, reads metadata for one library
 * item, caches it by item id, stores it as current metadata and notifies table listeners.
 */
package solvato;

class RowLoadTask implements Runnable {

    final LibraryItem item;
    final ColumnHeaders model;

    RowLoadTask(ColumnHeaders model, LibraryItem item) {
        this.model = model;
        this.item = item;
    }

    public void run() {
        if (!model.loadThread.isInterrupted()) {
            model.currentMetadata = model.metaReader.readMetadata(item);
            model.metadataCache.put(item.getId(), model.currentMetadata);
            model.fireTableDataChanged();
        }
    }
}
