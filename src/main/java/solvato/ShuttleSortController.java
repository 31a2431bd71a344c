/*
 * Sort controller for a SortedFilterPipeline that keeps at most one sort key at a time. Clicking a
 * column cycles it from ascending to descending to unsorted, and setSortKeys applies only the
 * first sorting key of a list. The pipeline holds the current sorter, which this class reads and
 * replaces, while it keeps its own ShuttleSorter to reuse.
 */
package solvato;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jdesktop.swingx.decorator.ShuttleSorter;
import org.jdesktop.swingx.decorator.SortController;
import org.jdesktop.swingx.decorator.SortKey;
import org.jdesktop.swingx.decorator.SortOrder;
import org.jdesktop.swingx.decorator.Sorter;

public  class ShuttleSortController  implements SortController{
	/**
	 * Reused for every sort; it starts on column 0, ascending.
	 */
	private ShuttleSorter shuttleSorter = new ShuttleSorter(
			0, true);
    final SortedFilterPipeline pipeline;

    protected ShuttleSortController(SortedFilterPipeline pipeline) {

    this.pipeline = pipeline;
  }


	protected Sorter createDefaultSorter(SortKey key) {
	    Sorter sorter = createDefaultSorter();
	    sorter.setSortKey(key);
	    return sorter;
	   }
	  
	  protected Sorter createDefaultSorter() {
		  return shuttleSorter;
	   }
	
	public List getSortKeys() {
		
		Sorter sorter = this.pipeline.getSorter();
		// Reports a single key, because the pipeline holds a single sorter.
		return sorter == null ? Collections.EMPTY_LIST : Collections.singletonList(sorter.getSortKey());
	
	}
	  
	public SortOrder getSortOrder(int column) {
	    Sorter sorter = this.pipeline.getSorter();
	    // Any column other than the sorted one reads as unsorted.
	    if (sorter == null || sorter.getColumnIndex() != column) {
	        return SortOrder.UNSORTED;
	    }
	    return sorter.getSortOrder();
	  }

	 public void toggleSortOrder(int column) {
	   toggleSortOrder(column, null);
	  }

	  public void setSortKeys(List keys) {
		  if(keys==null)return;
		  
		
		  for(SortKey key:(List<SortKey>)keys){
			 }
		  // Later keys are ignored, and a list with no sorting key removes the sorter.
		  SortKey first = SortKey.getFirstSortingKey(keys);
		  if (first == null) {
			  this.pipeline.setSorter(null);
			  return;
		  }
		  Sorter sorter = this.pipeline.getSorter();
		  if (sorter == null) {
			  // The pipeline's existing sorter is reused; only when none is set does this fall
			  // back to shuttleSorter.
			  sorter = createDefaultSorter();
		  }
		  sorter.setSortKey(first);
		  this.pipeline.setSorter(sorter);
	   }

	public void toggleSortOrder(int column, Comparator comparator) {
	
		Sorter sorter=this.pipeline.getSorter();
		
		// For example, with column 2 unsorted, a first click sorts it ascending, a second click
		// descending, and a third removes the sorter. A click on a different column always starts
		// ascending.
		if(sorter!=null&&sorter.getColumnIndex()==column&&!sorter.isAscending()){
			this.pipeline.setSorter(null);
		}else{
			SortOrder order = (sorter!=null&&sorter.getColumnIndex()==column) ? SortOrder.DESCENDING : SortOrder.ASCENDING;
			shuttleSorter.setSortKey(new SortKey(order, column, comparator));
			this.pipeline.setSorter(shuttleSorter);
		}

	}
	
}
