/*
 * Filter pipeline that supplies a ShuttleSortController and overrides getSorter and setSorter to
 * pass straight through to FilterPipeline, for use by that controller.
 */
package solvato;

import java.util.ArrayList;

import org.jdesktop.swingx.decorator.Filter;
import org.jdesktop.swingx.decorator.FilterPipeline;
import org.jdesktop.swingx.decorator.SortController;
import org.jdesktop.swingx.decorator.SortKey;
import org.jdesktop.swingx.decorator.SortOrder;

public class SortedFilterPipeline extends FilterPipeline {
  private ArrayList sortKeys;

  public SortedFilterPipeline(Filter[] filters) {
    super(filters);
    sortKeys = new ArrayList();
    sortKeys.add(new SortKey(SortOrder.ASCENDING, 0));
    sortKeys.add(new SortKey(SortOrder.ASCENDING, 1));
 
  }


  /**
   * Each call builds a new controller bound to this pipeline, and each controller has its own
   * ShuttleSorter.
   */
  protected SortController createDefaultSortController() {
    return new ShuttleSortController(this);
  }

  /* the sorter, for the sort controller */
  @Override
  public org.jdesktop.swingx.decorator.Sorter getSorter() {
    return super.getSorter();
  }

  @Override
  public void setSorter(org.jdesktop.swingx.decorator.Sorter sorter) {
    super.setSorter(sorter);
  }

}
