/*
 * Orders beat events by ascending key-down value, reducing their difference to its sign so results
 * are only -1, 0 or 1.
 */
package solvato;

import com.solvato.model.pn.BeatEvent;

import java.util.Comparator;

public final class BeatEventKeyComparator
implements Comparator<BeatEvent>
{
  public BeatEventKeyComparator() {}
  
  public int compare(BeatEvent o1, BeatEvent o2)
  {
    return compareByKeyDown(o1, o2);
  }
  
  public int compareByKeyDown(BeatEvent o1, BeatEvent o2) {
    return (int)Math.signum(o1.getKeyDown() - o2.getKeyDown());
  }
}
