package solvato;

import java.util.Comparator;
import java.util.List;

import org.jdesktop.swingx.decorator.FilterPipeline;
import org.jdesktop.swingx.decorator.ShuttleSorter;
import org.jdesktop.swingx.decorator.SortKey;
import org.jdesktop.swingx.decorator.SortOrder;
import org.jdesktop.swingx.decorator.Sorter;

public  class ShuttleSortController  extends FilterPipeline.SorterBasedSortController{
	/**
	 * A single sorter (column 0, ascending), returned by every call to createDefaultSorter().
	 */
	private ShuttleSorter shuttleSorter = new ShuttleSorter(
			0, true);
    final SortedFilterPipeline pipeline;

    protected ShuttleSortController(SortedFilterPipeline pipeline) {
    	super(pipeline);

    this.pipeline = pipeline;
  }


	/**
	 * Keyed sorters come from the superclass; only the no-argument form returns the shared sorter.
	 */
	protected Sorter createDefaultSorter(SortKey key) {
	    return super.createDefaultSorter(key);
	   }
	  
	  protected Sorter createDefaultSorter() {
		  return shuttleSorter;
	   }
	
	public List getSortKeys() {
		
		return super.getSortKeys();
	
	}
	  
	public SortOrder getSortOrder(int column) {
	    return super.getSortOrder(column);
	  }

	 public void toggleSortOrder(int column) {
	   super.toggleSortOrder(column);
	  }

	  /**
	   * Null keys are ignored, and the current keys stay in place.
	   */
	  public void setSortKeys(List keys) {
		  if(keys==null)return;
		  
		
		  for(SortKey key:(List<SortKey>)keys){
			 }
		  super.setSortKeys(keys);
	   }

	/**
	 * When the pipeline's sorter is on this column and descending, sorting is removed.
	 */
	public void toggleSortOrder(int column, Comparator comparator) {
	
		Sorter sorter=this.pipeline.getSorter();
		
		if(sorter!=null&&sorter.getColumnIndex()==column&&!sorter.isAscending()){
			this.pipeline.setSorter(null);
		}else{
			shuttleSorter.setColumnIndex(1);
		}

	}
	
}
