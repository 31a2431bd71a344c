/*
 * Paints an audio file's waveform as the body of a progress bar, with the played area, a cursor,
 * hatched regions outside a selection and beat markers drawn on top. A background thread runs
 * WaveformUpdateTask, which keeps calling updateWaveform. That method takes the newest path queued
 * by requestWaveform and tries to load a saved WaveformCache. Otherwise it fills the image a few
 * columns per call from a native calculator, starting at the playback position and wrapping
 * around, and stores each column's min, max and rms bytes in the cache. Once all columns are done
 * it releases the calculator, rescales and saves the cache. The idle flag is shared with that
 * thread and sets how long it sleeps.
 */
package solvato;

import com.solvato.waveformcontrol.WaveformCache;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.Transparency;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.plaf.basic.BasicProgressBarUI;

import model.PlayerNative;

/** Displays the audio waveform in a progress bar. */
public class WaveformBarUI extends BasicProgressBarUI  implements ActionListener, BeatTrackListener
{
	/**
	 * Each native calculation covers about this much audio; it also sets how many columns one
	 * updateWaveform call fills and how often the levels are rescaled.
	 */
	private static final int WINDOW_MS = 500;			// calculate waveform this number of milliseconds at a time	
	private static final int DEFAULT_WINDOW_MS = 500;
	/**
	 * Peaks are scaled by about 0.707 and rms levels by 1 minus that, about 0.293, in paintSample.
	 */
	private static final float INV_SQRT2 = 1.0f/(float) Math.sqrt(2);
	private static final float AMPLITUDE_SCALE = 1.0f - INV_SQRT2;

	private AudioPlayer track=null;
	private ColorPalette palette=null;
	private Thread updateThread;
	/**
	 * Sleep in ms between update calls while a waveform is still being calculated.
	 */
	int idleDelay=40;
	private BufferedImage waveImage=null;
	private static TexturePaint hatchPaint;
	/**
	 * Filled by requestWaveform and drained by updateWaveform on the worker thread; since it is
	 * cleared before each offer it holds at most the newest path.
	 */
	private final LinkedBlockingQueue pendingPaths = new LinkedBlockingQueue();
	boolean idle=true;			// true if waveform is completely calculated and painted
	private ByteBuffer sampleBuffer=null;		// plays the role of an array when calling native code
	private long calcHandle=0;	// handle to the native object that calculates a waveform
	private String loadedPath="";
	private String lastRequestedPath="";		// the path of the file for which the last calculation was started
	private Color loadedColor;
	private WaveformCache cache = new WaveformCache();
	private float zoomX=1.0F;
	private float zoomY=1.0F;
	private int updateStride=Integer.MAX_VALUE;	// update rms levels and resize this often
	/**
	 * Last cursor x seen by ProgressChangeListener, so the bar repaints only when the cursor moves
	 * by at least one pixel.
	 */
	int lastValue;
	private boolean showRegion=true;
	/**
	 * Region bounds are fractions of the content width; values of 0 or below draw no hatch on that
	 * side.
	 */
	private double regionStart=-1;
	private double regionEnd=-1;
	private boolean showBeats=true;
	/**
	 * Beat times in ms, mapped to x through the track length when painted.
	 */
	private ArrayList beatMarkers=new ArrayList();	// markers for Long(time)
	/**
	 * Progress in percent, drawn as a one-pixel line along the top edge only while strictly
	 * between 0 and 100.
	 */
	private double percent=0;
	private Logger logger=Logger.getLogger(getClass().getName());

	protected void installListeners() {
		progressBar.addChangeListener(new ProgressChangeListener(this));
	}
		
	public WaveformBarUI(AudioPlayer track) {
		// Deck 1 gets preset A and every other deck id gets preset B.
		this(track, track.getDeckId()==1 ? WaveformPreset.SEARCH_WAVEFORM_A.style : WaveformPreset.SEARCH_WAVEFORM_B.style);
	}

	private WaveformBarUI(AudioPlayer track, ColorPalette palette) {
		this.track=track;
		this.palette=palette;
		// Registering as beat listener and starting the worker thread happen before the first
		// request, so the queued path is picked up at once.
		PlayerNative.addBeatTrackQueueListener(this.track.getDeckId(), this); 
		setIdleDelay(idleDelay);
		requestWaveform();
	}

	public ColorPalette getPalette() {
		return palette;
	}

	/** Gives the helper classes of this package access to the progress bar. */
	JProgressBar getProgressBar() {
		return progressBar;
	}
	
	public void setIdleDelay(int ms) {
		idleDelay=ms;
		// With the default 40 ms delay the stride is 500/40 = 12 calls; the thread below is
		// created only on the first call, later calls just change delay and stride.
		if(idleDelay>0)
			updateStride=WINDOW_MS/idleDelay;
		else
			updateStride=progressBar.getWidth()/10;
		if(updateThread==null) {
			updateThread=new Thread(new WaveformUpdateTask(this));
			updateThread.start();
		}
	}

	public void paintIndeterminate(Graphics g, JComponent c) {
		super.paintIndeterminate(g, c);
	}

	public void paintDeterminate(Graphics g, JComponent c) {
		// Nothing is painted until the bar has been laid out with a non-empty size.
		if(progressBar==null || progressBar.getWidth()<=0 || progressBar.getHeight()<=0)
			return;
		Graphics2D g2=(Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
		g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
		int contentWidth=getContentWidth();
		int contentHeight=getContentHeight();
		if(waveImage!=null) {
			g2.drawImage(waveImage, getInsetLeft(), getInsetTop(), contentWidth, contentHeight, null);
			// A cached image of a different width is stretched for now, and a new calculation is
			// queued for the current width.
			if(waveImage.getWidth()!=contentWidth)
				requestWaveform();
		}
		else
			paintEmpty(g2, getInsetLeft(), getInsetTop(), contentWidth, contentHeight);
		if(percent>0 && percent<100) {
			// Example: 25 percent of a 400 pixel wide area gives x = 100; the line is black, then
			// a gradient from half a width left of the cursor up to it.
			int x=(int)(percent*contentWidth/100.0+0.5);
			int xp=getInsetLeft()+x;
			g2.setColor(Color.BLACK);
			g2.fillRect(getInsetLeft(), getInsetTop(), contentWidth, 1);
			g2.setPaint(new GradientPaint(xp-contentWidth/2, 0, palette.getCursorGradientColor(127), xp, 0, palette.getCursorGradientColor(191)));
			g2.fillRect(getInsetLeft(), getInsetTop(), x, 1);
		}
		long playbackLength=0;
		if(track!=null)
			playbackLength=track.getLengthMillis();
		if(showRegion && playbackLength>0) {
			createHatchPaint();
			g2.setPaint(hatchPaint);
			if(regionStart>0) {
				// Example: regionStart 0.1 on 400 pixels hatches the left 40 pixels; the right
				// hatch runs from regionEnd times the width to the end.
				int leftWidth=(int) (contentWidth*regionStart);
				g2.fillRect(getInsetLeft(), getInsetTop(), leftWidth, contentHeight);
			}
			if(regionEnd>0) {
				int regionFromX=(int) (contentWidth*regionEnd);
				g2.fillRect(getInsetLeft()+regionFromX, getInsetTop(), contentWidth-regionFromX, contentHeight);
			}
			g2.setPaint(Color.BLACK);
		}
		// The played colour covers up to two pixels past the cursor x, then a two-pixel cursor
		// with a small triangle at the top and bottom edges is drawn.
		int progressX = getProgressX();
		g2.setColor(palette.getPlayedColor());
		g2.fillRect(getInsetLeft(), getInsetTop(), progressX+2, contentHeight);
		g2.setColor(palette.getCursorColor());
		g2.fillRect(progressX-1, getInsetTop(), 2, contentHeight);
		WaveformPanel2.fillTriangle(g2, progressX-1, 0, 3, true);
		WaveformPanel2.fillTriangle(g2, progressX-1, contentHeight-1, -3, true);
		if(showBeats && playbackLength>0) {
			g2.setColor(palette.getBeatMarkerColor());
			for (Iterator i = beatMarkers.iterator(); i.hasNext();) {
				long markerX=((Long)i.next()).longValue();
				// Markers at time 0 or below are skipped. Example: marker 50000 ms in a 200000 ms
				// track on 400 pixels gives x = 400*50000/200000 = 100; multiplying first in long
				// keeps the precision.
				if(markerX>0)
					g2.fillRect(getInsetLeft()+(int)(contentWidth*markerX/playbackLength)-1, getInsetTop(), 2, contentHeight);
			}
		}
		g2.dispose(); 
	}

	private void createHatchPaint() {
		// The hatch texture is static, so it is built once, with the hatch colour of the first
		// palette that paints, and shared by all instances.
		if(hatchPaint!=null)
			return;
		int width=11;
		int height=11;
		BufferedImage outlineImage = progressBar.getGraphicsConfiguration().createCompatibleImage(width, height, Transparency.TRANSLUCENT);
		Graphics2D gr=outlineImage.createGraphics();
		gr.setColor(palette.getHatchColor());
		// One 11 by 11 tile with a corner triangle and an opposite band, which form diagonal
		// stripes when tiled.
		gr.fillPolygon(new int[]{0, outlineImage.getWidth()/2, 0}, new int[]{0, 0, outlineImage.getHeight()/2}, 3);
		gr.fillPolygon(new int[]{outlineImage.getWidth(), outlineImage.getWidth(), outlineImage.getWidth()/2, 0}, new int[]{0, outlineImage.getHeight()/2, outlineImage.getHeight(), outlineImage.getHeight()}, 4);
		gr.dispose();
		hatchPaint = new TexturePaint( outlineImage, new Rectangle(outlineImage.getWidth(), outlineImage.getHeight()) );		
	}

	private int getInsetLeft() {
		return progressBar.getInsets().left;
	}

	private int getInsetTop() {
		return progressBar.getInsets().top;
	}

	private int getContentWidth() {
		return progressBar.getWidth() - (progressBar.getInsets().left + progressBar.getInsets().right);
	}

	private int getContentHeight() {
		return progressBar.getHeight() - (progressBar.getInsets().top + progressBar.getInsets().bottom);
	}

	final int getProgressX() {
		if(progressBar==null)
			return 0;
		int progressX=0;
		int range=progressBar.getMaximum()-progressBar.getMinimum();
		// Rounds value times width over range. Example: value 30, range 100, width 400 gives 120;
		// with no range it stays 0, and negative results are clamped to 0.
		if(range>0)
			progressX=(int)((float) (progressBar.getValue()*getContentWidth())/(float) (range) + 0.5F);
		if(progressX<0)
			progressX=0;
		return progressX;
	}
	
	public boolean isIdle() {
		return idle;
	}

	public void setShowRegion(boolean show) {
		if(showRegion!=show) {
			showRegion=show;
			if(progressBar!=null)
				progressBar.repaint();
		}
	}

	/**
	 * Only stores the bounds; the caller must repaint to show them.
	 */
	public void setRegion(double region1, double region2) {
		regionStart=region1;
		regionEnd=region2;
	}

	public void setShowBeats(boolean show) {
		if(showBeats!=show) {
			showBeats=show;
			if(progressBar!=null)
				progressBar.repaint();
		}
	}

	public void setPercent(double percent) {
		this.percent=percent;
		if(progressBar!=null)
			progressBar.repaint();
	}

	public void setBeatMarkersFromMap(HashMap beatMap) {
		beatMarkers.clear();
		for (Iterator i = beatMap.values().iterator(); i.hasNext();) {
			long markerX=((Long)i.next()).longValue();
			if(markerX>0)
				beatMarkers.add(markerX);
		}
		if(progressBar!=null)
			progressBar.repaint();
	}

	public void setBeatMarkers(ArrayList beatList) {
		beatMarkers.clear();
		if(beatList!=null)
			beatMarkers=(ArrayList) beatList.clone();
		if(progressBar!=null)
			progressBar.repaint();
	}
	
	public void refresh() {
		if(progressBar!=null)
			progressBar.repaint();
		requestWaveform();
	}

	private void requestWaveform() {
		if(track==null)
			return;
		String path=track.getSourcePath();
		// Both branches clear the queue first, so only the newest request is handled and no older
		// one (such as an unload's) is left behind.
		pendingPaths.clear();
		// A new calculation is needed when there is no image, the size changed, the file differs
		// or the wave colour changed; otherwise only the cached beats are sent again to the native
		// beat list.
		if(
			waveImage==null || progressBar==null || waveImage.getWidth()!=getContentWidth() ||
			waveImage.getHeight()!=getContentHeight() ||
			path==null || !path.equals(loadedPath) || !palette.getWaveColor().equals(loadedColor)
		) {
			// a new waveform has to be calculated
			// A null path is queued as an empty string, which updateWaveform treats as idle.
			pendingPaths.offer(path!=null ? path : "");
			// The progress line is cleared whenever a new waveform is requested.
			percent=0;
		} else
			if(cache!=null && cache.beatEvents!=null && cache.beatEvents.size()>0 && cache.isSameFile(path))
				updateBeatList(cache.beatEvents);
	}

	public void setBeatEvents(ArrayList beatEvents, double bpm, boolean detectBeats) {
		applyBeatData(beatEvents, bpm, detectBeats);
	}

	public void applyBeatData(ArrayList beatEvents, double bpm, boolean detectBeats) {
		// The tempo is not a progress percentage: the progress line is left as it is.
		// Without beat detection the cached beats are dropped.
		if(detectBeats)
			setBeatEvents(beatEvents);
		else
			cache.beatEvents=null;
	}
	
	public void setBeatTracking(boolean enabled) {
		try {
			// Enabling first clears the native beat list; a native result other than 1 is only
			// logged, and a missing native method is logged as severe.
			if(enabled)
				updateBeatList(null);
			long res=PlayerNative.startBeatTracking(track.getDeckId(), enabled);
			if(res!=1)
				logger.warning("PlayerNative.startBeatTracking(" + enabled + ") returned " + res);
		} catch (UnsatisfiedLinkError e) {
			logger.log(Level.SEVERE, "BeatTracking missing in PlayerNative", e);
		}
	}

	private boolean updateBeatList(ArrayList beatList) {
		int state=track.getDeckId();
		// This UI is unregistered as beat listener during the native update and registered again
		// right after; the method is true only when the native call returns 1.
		PlayerNative.removeBeatTrackQueueListener(state, this);
		int result=PlayerNative.updateBeatList(state, true, beatList, 0.0);
		PlayerNative.addBeatTrackQueueListener(state, this);
		return result==1;
	}
	
	public void setBeatEvents(ArrayList beats) {
		// A null or empty list leaves the cache untouched; otherwise the beats are saved at once
		// without redrawing.
		if(beats!=null && beats.size()>0 && cache!=null) {
			cache.setBeatEvents(beats);
			updateCache(false);
		}
	}

	private void updateCache(boolean updateGraphics) {
		if(cache==null)
			return;
		// With updateGraphics the image is rescaled first if the level scales changed, then the
		// cache is saved for the track.
		if(updateGraphics)
			rescaleIfNeeded();
		cache.save(track);
	}
	
	/** Loads a saved waveform directly.
	 * @return true if the loaded waveform fills the whole width.
	 */
	private boolean loadWaveform(String path, GraphicsConfiguration gc) {
		// Beat tracking is stopped before the cache of the new file is read.
		setBeatTracking(false);
		WaveformCache loadedCache=WaveformCache.load(path, track.getLengthMillis());
		// From here on the cache is this file's (a new one when it has none), so the beats and
		// waveform of the file shown before are not saved under this one.
		cache=loadedCache!=null ? loadedCache : new WaveformCache();
		
		// Cached beats are sent to the native list; without them, a real path starts live beat
		// tracking and an empty path clears the list.
		if(loadedCache!=null && loadedCache.beatEvents!=null && loadedCache.beatEvents.size()>0) {
			updateBeatList(loadedCache.beatEvents);
		} else if(path!=null && path.length()>0) {
			setBeatTracking(true);
		} else {
			updateBeatList(null);
		}
		// Returning false lets updateWaveform build the image and compute the missing columns.
		if(loadedCache==null || loadedCache.isEmpty())
			return false;
		int contentWidth=getContentWidth();
		// The image is at most as wide as the cache. Example: a 300 column cache and a 600 pixel
		// area give a 300 pixel image, so idle becomes false and updateWaveform stretches it to
		// 600 and recalculates.
		waveImage=gc.createCompatibleImage(Math.min(loadedCache.getWaveformSize(), contentWidth), getContentHeight(), Transparency.OPAQUE);
		renderCachedWaveform();
		loadedPath=path;
		loadedColor=palette.getWaveColor();
		idle=waveImage.getWidth()==contentWidth;
		progressBar.repaint();
		return idle;
	}

	/** Redraws the waveform image from the rms levels and amplitudes stored in the cache.  
	 * @return false if no waveform data was found in the cache.
	 */
	private boolean renderCachedWaveform() {
		if(cache==null || cache.waveform==null || waveImage==null)
			return false;
		// The scales in use are remembered so rescaleIfNeeded can tell when the cache's scales
		// have changed.
		zoomX=cache.getMaxScale();
		zoomY=cache.getAverageScale();
		Graphics2D g2d=waveImage.createGraphics();
		g2d.setBackground(palette.getBackgroundColor());
		int lastX=-1;
		byte min=0;
		byte max=0;
		// Each cache column takes four bytes: min, max, rms1, rms2; columns not yet calculated are
		// skipped and keep the background.
		for(int index=0,x=0; index+3<cache.waveform.length; index+=4,x++) {
			if(!cache.isCalculated(x))
				continue;
			// Maps cache columns to image columns. Example: 600 cache columns on a 300 pixel image
			// put columns 0 and 1 on x 0, where min and max accumulate while the rms of the last
			// column wins.
			int scaledX=x*waveImage.getWidth()/cache.getWaveformSize();
			if(scaledX!=lastX) {
				lastX=scaledX;
				max=0;
				min=0;
			}
			if(cache.waveform[index]<min)
				min=cache.waveform[index];
			if(cache.waveform[index+1]>max)
				max=cache.waveform[index+1];
			paintSample(g2d, scaledX, min, max, cache.waveform[index+2], cache.waveform[index+3]);
		}			
		return true;
	}

	public void rerender() {
		renderCachedWaveform();
		progressBar.repaint();
	}

	/** Checks if the averages of max amplitude/rms have changed and redraws the existing if needed. */
	public void rescaleIfNeeded() {
		// Nothing is redrawn without a cache, when computeMaxAndAverage reports false, or when
		// both scales are unchanged.
		if(
			cache==null ||
			!cache.computeMaxAndAverage() ||
			cache.getMaxScale()==zoomX && cache.getAverageScale()==zoomY
		)
			return;
		renderCachedWaveform();
		progressBar.repaint();
	}	

	public void actionPerformed(ActionEvent e) {
		updateWaveform();
	}

	/** Calculates and draws some more waveform values. */
	final void updateWaveform() {
		// Called on the worker thread; no work is done until the bar has a size.
		if(track==null || progressBar==null || progressBar.getWidth()<=0 || progressBar.getHeight()<=0)
			return;
		String path=null;
		// A queued path means a new file, size or colour has to be set up before calculating.
		if((path=(String) pendingPaths.poll())!=null) {	// a change of the audio file is requested
			GraphicsConfiguration gc=progressBar.getGraphicsConfiguration();
			// A cache that fills the whole width ends the work for this file.
			if(loadWaveform(path, gc))
				return;
			BufferedImage newImage;
			newImage=gc.createCompatibleImage(getContentWidth(), getContentHeight(), Transparency.OPAQUE);
			Graphics2D g2d=newImage.createGraphics();
			// A new file or colour starts from an empty image with a centre line and neutral zoom;
			// the same file gets the old image stretched as a preview.
			if(waveImage==null || path==null || !path.equals(loadedPath) || !palette.getWaveColor().equals(loadedColor)) {
				// if a different file is requested, draw it empty
				paintEmpty(g2d, 0, 0, newImage.getWidth(), newImage.getHeight());
				loadedPath=path;
				loadedColor=palette.getWaveColor();
				zoomX=1.0F;
				zoomY=1.0F;
			} else {
				g2d.drawImage(waveImage, 0, 0, newImage.getWidth(), newImage.getHeight(), null);
				paintCenterLine(g2d, 0, 0, newImage.getWidth(), newImage.getHeight());
			}
			waveImage=newImage;
			if(cache==null)
				cache=new WaveformCache();
			// The cache is sized to the new image width, one four-byte entry per column.
			cache.allocateWaveform(waveImage.getWidth());
			// With no path or unknown track length there is nothing to calculate, so the bar is
			// marked idle.
			idle=path==null || path.length()<=0 || track.getLengthMillis()<=0;
			if(idle)
				progressBar.repaint();
		}
		if(idle)
			return;
		String currentPath=track.getSourcePath();
		// A calculator is made for the current file when none exists or the file changed; this
		// call then returns, and columns are computed from the next call on.
		if(calcHandle==0 || currentPath==null || !currentPath.equals(lastRequestedPath)) {
			// start calculating the waveform of the current file
			if(calcHandle!=0) {	// release the old calculation
				FeatureFlags.releaseCalculator(calcHandle);
				calcHandle=0;
			}
			if(currentPath!=null && currentPath.length()>0)
				calcHandle=FeatureFlags.createCalculator(currentPath);
			lastRequestedPath=currentPath;
			// Without a calculator the bar goes idle.
			if(calcHandle!=0)
				requestWaveform();
			else
				idle=true;
			return;
		}
		// At this point a calculation handle for the current file exists
		double msPerSample=track.getLengthMillis()/(double) waveImage.getWidth();
		// msPerSample is the audio length per image column. Example: a 180000 ms track on 600
		// pixels gives 300 ms, so 500/300 rounds to 2 columns per call and an 8-byte buffer.
		int secondsPerSample=Math.max(1, (int)(WINDOW_MS/msPerSample+0.5));
		int neededCapacity=secondsPerSample*4;
		
		if(sampleBuffer==null || sampleBuffer.capacity()!=neededCapacity) {
			if(neededCapacity>0) 
				sampleBuffer=NativeBuffers.allocate(neededCapacity);
		}
		idle=true;
		// Starts at the column under the playback position and walks forward, wrapping at the
		// right edge, to the first column not yet calculated. Example: width 600 at value 50 of
		// 100 starts at column 299.
		int smplIndex=(waveImage.getWidth()-1)*progressBar.getValue()/progressBar.getMaximum();
		for(int i=waveImage.getWidth(); i>0; i--) {
			if(cache!=null && cache.isCalculated(smplIndex)) {
				smplIndex++;
				smplIndex%=waveImage.getWidth();
			} else {
				idle=false;
				break;
			}
		}
		// Rescales when all is done or when the batch number is a multiple of the stride. Example:
		// 2 columns per call and stride 12 rescale at column 24, 48 and so on.
		if(idle || ((smplIndex/(neededCapacity>>2))+updateStride)%updateStride==0)
			rescaleIfNeeded();
		// With every column done the calculator is released and the cache rescaled and saved.
		if(idle) {
			if(calcHandle!=0) {	// release the calculation
				FeatureFlags.releaseCalculator(calcHandle);
				calcHandle=0;
			}
			updateCache(true);	// rescale and save the cache
			return;
		}
		// Start time of the first missing column; size is the bytes left until the end of the
		// track, capped by the buffer, and with none left the buffer is zero-filled.
		long start=(long)(smplIndex*msPerSample+0.5);
		int size=(int)((track.getLengthMillis()-start)/msPerSample)*4;
		long res=1;
		if(size<=0) {
			sampleBuffer.rewind();
			for(int i=sampleBuffer.capacity(); i>0; i--)
				sampleBuffer.put((byte) 0);
		} else
			if((res=FeatureFlags.calcWaveform(calcHandle, start, sampleBuffer, Math.min(size, sampleBuffer.capacity()), msPerSample))!=1) {
				// On a failed native call the bar goes idle and the calculator is released, so the
				// next file request starts over.
				logger.warning("Failed calculating waveform, calcWaveform() returned " + res);
				idle=true;
				if(calcHandle!=0) {
					FeatureFlags.releaseCalculator(calcHandle);
					calcHandle=0;
				}
				return;
			}
		Graphics2D g2d=waveImage.createGraphics();
		g2d.setBackground(palette.getBackgroundColor());
		int maxX=waveImage.getWidth();
		// Unpacks four bytes per column until the buffer or the image width is used up.
		for(int i=0; i<sampleBuffer.capacity() && smplIndex<maxX; smplIndex++) {
			byte min=sampleBuffer.get(i++);
			byte max=sampleBuffer.get(i++);
			byte rms1=sampleBuffer.get(i++);
			byte rms2=sampleBuffer.get(i++);
			// quadratic scale: a=y*y/b where y==min or max, b==-128/127
			int minInt=Math.round(min*min/-128F);
			// Example: max 64 gives 64*64/127, about 32, while 127 stays 127; min -64 gives -32.
			int maxInt=Math.round(max*max/127F);
			if(cache!=null)
				cache.setSample(smplIndex, minInt, maxInt, rms1, rms2);
			paintSample(g2d, smplIndex, minInt, maxInt, rms1, rms2);				
		}
		progressBar.repaint();
	}

	private void paintEmpty(Graphics2D g2d, int x, int y, int width, int height) {
		g2d.setBackground(palette.getBackgroundColor());
		g2d.clearRect(x, y, width, height);
		paintCenterLine(g2d, x, y, width, height);
	}

	private void paintCenterLine(Graphics2D g2d, int x, int y, int width, int height) {
		g2d.setColor(palette.getWaveColor());
		g2d.fillRect(x, y+height/2, width, 1);
	}
	
	private void paintSample(Graphics2D g2d, int posX, int min, int max, int rms1, int rms2) {
		// Rounds away from the centre. Example: max 100 at zoomX 1 gives (int)(70.7+0.5) = 71.
		paintColumn(g2d, posX, (int)(min*zoomX*INV_SQRT2-0.5F), (int)(max*zoomX*INV_SQRT2+0.5F), (int)(rms1*zoomY*AMPLITUDE_SCALE-0.5F), (int)(rms2*zoomY*AMPLITUDE_SCALE+0.5F), 1);
	}
	
	private void paintSampleWidth(Graphics2D g2d, int posX, int min, int max, int rms1, int rms2) {
		paintColumn(g2d, posX, min, max, rms1, rms2, 1);
	}
	
	/**
	 * Clears the column, draws the peak span in the peak colour, then the rms band over it in the
	 * wave colour.
	 */
	private void paintColumn(Graphics2D g2d, int posX, int min, int max, int rms1, int rms2, int sampleWidth) {
		g2d.clearRect(posX, 0, sampleWidth, waveImage.getHeight());
		int centerY=waveImage.getHeight()/2;
		// The 255 byte levels span the image height. Example: height 100 gives 0.392 per level, so
		// a max of 71 reaches 28 pixels above the centre at 50, y = 22.
		float minmaxScale=waveImage.getHeight()/255.0F;
		int maxY=centerY-(int)(max*minmaxScale+0.5F);
		int minY=centerY-(int)(min*minmaxScale-0.5F);
		g2d.setColor(palette.getPeakColor());
		g2d.fillRect(posX, maxY, sampleWidth, minY-maxY+1);
		// rms2 sets the upper edge of the rms band and rms1 the lower edge.
		int rms1Y=centerY-(int)(rms2*minmaxScale+0.5F);
		int rms2Y=centerY-(int)(rms1*minmaxScale-0.5F);
		g2d.setColor(palette.getWaveColor());
		g2d.fillRect(posX, rms1Y, sampleWidth, rms2Y-rms1Y+1);
	}

}
