package solvato;

import com.solvato.model.pn.BeatEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/** Helper class with methods to estimate tempo and beat phase from beat events. */
public class TempoAnalyzer
{
	public static final int MIN_INTERVAL_MS=1000;
	public static final int DEFAULT_WINDOW_MS=5000;
	/**
	 * Periods within 21 ms of the modal period count as the same period when averaging.
	 */
	private static final long TOLERANCE_MS=21;
	
	/** Estimates the tempo from consecutive beat intervals starting at a given beat position.
	 * @param beatList list of beats in ascending order; their times must be accurate and valid. 
	 * @param startMillis start estimation around this position.
	 * @param beats number of beats needed for a precise tempo estimation. */
	@Deprecated
	protected static TempoResult estimateTempoByCount(ArrayList beatList, long startMillis, int beats) {
		if(beats<=0 || beatList==null || beatList.size()<=0)
			return null;
		TempoResult musicTempo=new TempoResult();
		int counted=0;
		long firstMillis=((BeatEvent) beatList.get(0)).getKeyDown();
		int upperLimit=Integer.MAX_VALUE;
		int lowerLimit=Integer.MIN_VALUE;
		if(BeatGridRenderer.isDebugEnabled())
			for (Iterator i = beatList.iterator(); i.hasNext();)
				((BeatEvent)i.next()).debug=false;
		for(int i=1; i<beatList.size(); i++) {
			long secondMillis=((BeatEvent) beatList.get(i)).getKeyDown();
			// An interval counts only once the first beat of the pair is at or after startMillis.
			if(firstMillis>=startMillis) {
				int interval=(int)(secondMillis-firstMillis);
				if(interval>upperLimit) {
					firstMillis=secondMillis;
					continue;
				}
				if(interval<lowerLimit) {
					// interval much shorter than the previous one: restart counting unless enough beats were counted
					if(counted>=4)
						break;
					musicTempo.syncBpm=0;
					counted=0;
					firstMillis=secondMillis;
					lowerLimit=Integer.MIN_VALUE;
					if(BeatGridRenderer.isDebugEnabled())
						for (Iterator j = beatList.iterator(); j.hasNext();)
							((BeatEvent)j.next()).debug=false;
					continue;
				}
				// Each accepted interval sets the band for the next: 500 ms allows 375 to 625.
				// Longer intervals are skipped, and shorter ones restart the count unless 4 were
				// counted.
				lowerLimit=interval-interval/4;
				upperLimit=interval+interval/4;
				// Summed as beats per minute (500 ms adds 120) and averaged after the loop.
				musicTempo.syncBpm+=60000.0/(double)(secondMillis-firstMillis);
				((BeatEvent) beatList.get(i)).debug=true;
				counted++;
				if(counted<=1)
					musicTempo.firstBeatMs=firstMillis;
				else if(counted>=beats)
					break;
			}
			firstMillis=secondMillis;
		}
		if(counted>0)
			musicTempo.syncBpm/=(double)counted;
		double bpm=musicTempo.syncBpm;
		double intervall=60000.0/bpm;
		// Moves the first beat back by whole intervals to within one interval after startMillis.
		musicTempo.firstBeatMs=(musicTempo.firstBeatMs-startMillis)%Math.round(intervall)+startMillis;
		return musicTempo;
	}

	/** Algorithm to find the most common interval between the beats in windowMillis from startMillis.
	 * First computes the modal beat period and then the beat phase.
	 */
	protected static TempoResult estimateTempo(ArrayList beatList, long startMillis, long windowMillis) {
		// computeModalPeriod returns a period in ms, which is passed on as msPerBeat and stored as
		// bpm.
		double bpm=TempoAnalyzer.computeModalPeriod(beatList, startMillis, windowMillis);
		if(bpm>0) {
			long firstBeatMs=computeBeatPhase(beatList, startMillis, windowMillis, bpm);
			if(firstBeatMs>=0)
				return new TempoResult(firstBeatMs, bpm);
		}
		return null;
	}
	
	private static double averageBeatPeriod(ArrayList beatList) {
		int lastIndex=beatList.size()-1;
		return lastIndex*60000.0/(double)(((BeatEvent) beatList.get(lastIndex)).getKeyDown()-((BeatEvent) beatList.get(0)).getKeyDown());
	}

	/** @return bpm of the current beat event list. */
	public static double getBpm(ArrayList beatList) {
		// Converts the modal period over the whole list to beats per minute: 500 ms gives 120.
		return 60000.0/computeModalPeriod(beatList, -1, -1);
	}	
	
	/** @return modal period, i.e. the greatest common period between beats in beatList. */
	private static double estimateBpmWindow(ArrayList beatList, long startPosition) {
		return TempoAnalyzer.computeModalPeriod(beatList, startPosition, DEFAULT_WINDOW_MS);
	}	
	
	/** Finds the greates common beat period between startPosition and startPosition+windowMillis
	 * by counting the most frequently occurring keyDown interval/period.
	 * @return modal period, i.e. the greatest common period between beats within a window in the beatList. */
	private static double computeModalPeriod(ArrayList beatList, long startPosition, long windowMillis) {
		HashMap periodMap=new HashMap();	// key: period length, value: count of key down events
		long lastDown=-1;
		for (Iterator i = beatList.iterator(); i.hasNext();) {
			BeatEvent beatEvent=(BeatEvent)i.next();
			// A window of 0 or less covers the whole list. Otherwise counting stops once the
			// previous beat reaches the window end and at least one period was found.
			if(windowMillis>0 && lastDown>=startPosition+windowMillis && periodMap.size()>0)
				break;
			// Periods are taken between consecutive beats and counted only when the later beat is
			// after startPosition.
			if(lastDown>=0 && beatEvent.getKeyDown()>startPosition) {
				long period=beatEvent.getKeyDown()-lastDown;
				periodMap.put(period, periodMap.containsKey(period) ? ((Integer)periodMap.get(period)).intValue() + 1 : 1);
			}
			lastDown=beatEvent.getKeyDown();
		}
		// find greatest common period
		long modalPeriod=-1;
		int occurrences=0;
		for (Iterator i = periodMap.keySet().iterator(); i.hasNext();) {
			long key=((Long)i.next()).longValue();
			// The most frequent period wins. Among equal counts, the first in the map's unordered
			// iteration stays.
			if(modalPeriod<0 || ((Integer)periodMap.get(key)).intValue()>occurrences) {
				modalPeriod=key;
				occurrences=((Integer)periodMap.get(key)).intValue();
			}
		}
		// average periods around modalPeriod
		long periodSum=0;
		int periodCount=0;
		// A modal period seen only once means all periods are averaged, not just those within the
		// tolerance. Periods 500 x3, 510 x2 and 600 x1 give (1500+1020)/5 = 504 ms.
		boolean noRange=occurrences<2;
		for (Iterator i = periodMap.keySet().iterator(); i.hasNext();) {
			long key=((Long)i.next()).longValue();
			if(!noRange && (key<modalPeriod-TOLERANCE_MS || key>modalPeriod+TOLERANCE_MS))
				continue;
			periodSum+=key*((Integer)periodMap.get(key)).intValue();
			periodCount+=((Integer)periodMap.get(key)).intValue();
		}
		if(BeatGridRenderer.isDebugEnabled()) {
			for (Iterator i = beatList.iterator(); i.hasNext();) {
				BeatEvent beatEvent=(BeatEvent)i.next();
				beatEvent.debug=beatEvent.getKeyDown()>startPosition && 
						(windowMillis<=0 || lastDown<startPosition+windowMillis) &&
						beatEvent.getKeyDown()-lastDown>=modalPeriod-TOLERANCE_MS && beatEvent.getKeyDown()-lastDown<=modalPeriod+TOLERANCE_MS;
				lastDown=beatEvent.getKeyDown();
			}
		}
		// An empty list returns 0.
		return periodCount>1 ? periodSum/(double)periodCount : periodSum;
	}
	
	/** Finds the first most probable and significant hit in windowMillis from startMillis.
	 * The algorithm works by splitting the found beats into separate maps by their phase,
	 *  i.e. by key down % msPerBeat, rounded to 21 ms. The biggest map then represents the most frequent phase.
	 * @return first beat position in windowMillis from startMillis. */
	private static long computeBeatPhase(ArrayList beatList, long startMillis, long windowMillis, double msPerBeat) {
		if(windowMillis<=0)
			windowMillis=DEFAULT_WINDOW_MS;
		HashMap phaseMap=new HashMap();	// (Long phase, ArrayList of BeatEvent) 
		long filterMs=21;
		for (Iterator i = beatList.iterator(); i.hasNext();) {
			BeatEvent beatEvent=(BeatEvent)i.next();
			if(beatEvent.getKeyDown()>startMillis+windowMillis && phaseMap.size()>0)
				break;
			if(beatEvent.getKeyDown()< startMillis)
				continue;
			// filter keyDown value
			long phase=(long)(beatEvent.getKeyDown()%msPerBeat)+filterMs/2;
			phase=phase/filterMs*filterMs;
			if(!phaseMap.containsKey(phase))
				phaseMap.put(phase, new ArrayList());
			((ArrayList)phaseMap.get(phase)).add(beatEvent);
		}
		// find the longest list with similar phase
		ArrayList befList=new ArrayList();
		for (Iterator i = phaseMap.values().iterator(); i.hasNext();) {
			ArrayList list=(ArrayList)i.next();
			if(list.size()>befList.size())
				befList=list;
		}
		// Fewer than two beats sharing a phase falls back to all beats in the window.
		if(befList.size()<2) {
			// use all beats, even with different timing
			befList=new ArrayList();
			for (Iterator i = phaseMap.values().iterator(); i.hasNext();)
				befList.addAll((ArrayList)i.next());
		}
		// Returns -1 when no beat lies in the window.
		if(befList.size()>0) {
			if(BeatGridRenderer.isDebugEnabled())
				for (Iterator i = beatList.iterator(); i.hasNext();)
					((BeatEvent)i.next()).debug=false;
			long firstDown=((BeatEvent) befList.get(0)).getKeyDown();
			long sum=0;
			for (Iterator i = befList.iterator(); i.hasNext();) {
				BeatEvent beatEvent=(BeatEvent)i.next();
				// Each offset from the first beat is wrapped to within half a beat either side.
				// With 500 ms, beats at 1510 and 1990 after 1000 add +10 and -10, so the result
				// stays 1000.
				sum+=((beatEvent.getKeyDown()-firstDown+msPerBeat/2)%msPerBeat-msPerBeat/2);
				if(BeatGridRenderer.isDebugEnabled())
					beatEvent.debug=true;
			}
			return firstDown+Math.round(sum/(double)befList.size());
		} else
			return -1;
	}

}
