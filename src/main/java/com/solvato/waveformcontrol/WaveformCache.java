/*
 * Stores a per-audio-file waveform summary (four signed bytes per sample) and a list of beat
 * events, and saves them as gzip-compressed XML through one shared XStream instance into a cache
 * directory, under a file name built from a hash of the normalized audio path. Callers first call
 * allocateWaveform, then fill samples through setSample or setSampleBytes, then call save. load
 * goes through readFromFile, which rebuilds the transient calculated flags, derives maximum and
 * average, sorts the beats and marks the first beat, and then rejects the cache if its length or
 * path does not match the request. renderCacheImages reads cache files back and draws each one as
 * a PNG.
 */
package com.solvato.waveformcontrol;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;
import com.solvato.model.pn.BeatEvent;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.logging.Logger;
import java.util.regex.Pattern;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

import solvato.AudioPlayer;
import solvato.BeatEventKeyComparator;
import solvato.PatternFilenameFilter;
import solvato.CacheFileFilter;
import solvato.FileCopier;

public class WaveformCache
{
   /**
    * Is both the version stamped on every write and the lowest version readFromFile accepts, so
    * any file with a smaller version loads as null.
    */
   private static final int MIN_VERSION= 6;
   
   private static Logger logger= Logger.getLogger(WaveformCache.class.getName());
   
   /**
    * Static and shared by all instances; if it is set to null or an empty path, getCacheFile
    * returns null, so load, save and deleteCache find no file.
    */
   private static File cacheDir= new File(System.getProperty("java.io.tmpdir"));
   
   @XStreamAlias("version")
   public int version= MIN_VERSION;
   
   @XStreamAlias("filename")
   public String filename;  /** Path of the audio file this cache belongs to. */

   @XStreamAlias("length")
   public long length;   /** Length of the audio file. */   
   
   @XStreamAlias("waveform")
   public byte[] waveform; /** Four bytes per sample: lower peak, upper peak, lower rms, upper rms. */ 
   /**
    * Not serialized; after a load, restoreState rebuilds it, and allocateWaveform sizes it to
    * match the waveform.
    */
   private transient boolean[] calculated;  /** One flag per sample, indicating whether it has yet been calculated. */
   
   @XStreamAlias("maximum")
   public int maximum= -1;
   
   @XStreamAlias("average")
   public int average= -1;
   
   @XStreamAlias("firstBeat")
   public int firstBeat= -1; /** 0-based index of first beat in beats or -1. */
   
   @XStreamAlias("beats")
   public ArrayList beatEvents;
   
   /**
    * Created on first use by the synchronized getXStream and reused for every read and write.
    */
   private transient static XStream xstream;
   
   
   public static File getCacheDir()
   {
      return cacheDir;
   }

   public static void setCacheDir(File cacheDir)
   {
      WaveformCache.cacheDir= cacheDir;
   }

   public int getWaveformSize()
   {
      // With 400 waveform bytes this returns 100 samples.
      return waveform == null ? 0 : waveform.length / 4;
   }
   
   
   public float getMaxScale()
   {
      // Scales the largest smoothed peak to full byte range: a maximum of 64 gives 127/64, about
      // 1.98.
      return maximum > 0 ? Byte.MAX_VALUE / (float)maximum : 1;
   }
   
   
   public float getAverageScale()
   {
      return average > 0 ? Byte.MAX_VALUE / (float)average : 1;
   }

   public boolean isSameFile(String name)
   {
      // Both sides are canonicalized and stripped of any drive letter, so "C:\a\b.wav" and
      // "D:\a\b.wav" compare equal.
      return filename != null && name != null && normalizePath(filename).equals(normalizePath(name));
   }
   
   public void allocateWaveform(int size)
   {
      // Keeps the byte array when the size matches, so old bytes remain until they are
      // overwritten; the cleared flags mark them as not yet computed.
      if(waveform == null || waveform.length != 4 * size)
         waveform= new byte[4 * size];
      maximum= -1;
      average= -1;
      firstBeat= -1;
      // Reuses the flag array only when its length equals the new sample count.
      if(calculated != null && calculated.length == size)
         Arrays.fill(calculated, false);
      else
         calculated= new boolean[size];
   }
   
   
   /** Initializes transient fields after loading. */
   private void restoreState()
   {
      // A loaded cache has no flags, because the field is transient; when the waveform was left
      // out of the file, this array has length 0.
      if(calculated == null)
         calculated= new boolean[getWaveformSize()];
      if(waveform != null)
      {
         // writeToFile stores a waveform only when every sample was calculated, so a waveform read
         // from a file is treated as complete.
         Arrays.fill(calculated, true);
         if(maximum < 0 || average < 0)
            computeMaxAndAverage();
      }
      // Sorting comes first so that firstBeat refers to a position in the sorted order.
      sortBeats(beatEvents);
      // Beats before firstBeat are cleared and the beat at firstBeat is set; later beats keep the
      // flag they were loaded with.
      if(firstBeat >= 0 && beatEvents != null && firstBeat < beatEvents.size())
      {
         for(int i= 0; i < firstBeat; i++)
            ((BeatEvent)beatEvents.get(i)).setFirstBeat(false);
         ((BeatEvent)beatEvents.get(firstBeat)).setFirstBeat(true);
      }
   }
   
   
   
   /** Computes maximum and average from whole waveform. */
   public boolean computeMaxAndAverage()
   {
      // Both values stay -1 when the method returns false.
      maximum= -1;
      average= -1;
      if(waveform == null || calculated == null)
         return false;
      // Smooths each of the four byte channels with a three-sample moving average held in a ring
      // buffer, and takes the largest smoothed peak as maximum and the largest smoothed RMS as
      // average.
      int sum[]= new int[4];
      int[][] samples= new int[sum.length][3];
      int n= 0;
      for(int i= 0, v; i < waveform.length; i+= 4)
      {
         if(calculated[i / 4])
         {
            for(int ch= 0; ch < sum.length; ch++)
            {
               sum[ch]-= samples[ch][n];
               // Lower values (even channels) are mirrored with -b-1, so -128 becomes 127 and -1
               // becomes 0; upper values are used as they are.
               samples[ch][n]= ch % 2 == 0 ? -waveform[i + ch] - 1 : waveform[i + ch];
               sum[ch]+= samples[ch][n];
               // The window starts filled with zeros, so early samples are averaged with zeros:
               // lower peaks -100, -110 and -120 are stored as 99, 109 and 119, and give a sum of
               // 327 and v = 109.
               v= (int)Math.round((double)sum[ch] / samples[0].length);
               // Channels 0 and 1 are peaks and feed maximum; channels 2 and 3 are RMS and feed
               // average.
               if(ch < 2)
               {
                  if(v > maximum)
                     maximum= v;
               }
               else
               {
                  if(v > average)
                     average= v;
               }
            }
            // The ring position advances only for calculated samples; uncalculated samples are
            // skipped and do not break the window.
            n= (n + 1) % samples[0].length;
         }
      }
      return true;
   }
   
   
   /** Returns true if given waveform sample index has been calculated yet. */
   public boolean isCalculated(int i)
   {
      return calculated != null && i < calculated.length && calculated[i];
   }

   
   /** Returns true if whole file has been calculated yet. */
   private boolean isFullyCalculated()
   {
      if(calculated == null)
         return false;
      // An empty flag array counts as fully calculated.
      for(int i= calculated.length - 1; i >= 0; i--)
         if(!calculated[i])
            return false;
      return true;
   }

   
   /** Returns true if there is no waveform or all its bytes are zero. */
   public boolean isEmpty()
   {
      if(waveform != null)
         for(byte b : waveform)
            if(b != 0)
               return false;
      return true;
   }

   
   /** Returns upper peak of given sample or 0 if sample index is out of range. */
   protected int getPeakAt(int i)
   {
      int index= i * 4 + 1;
      // Index 4i+1 is the upper peak byte of sample i.
      return index >= 0 && index < waveform.length ? waveform[index] : 0;
   }
   
   
   /** Returns the same byte as getPeakAt: upper peak of given sample or 0 if sample index is out of range. */
   protected int getRmsAt(int i)
   {
      int index= i * 4 + 1;
      return index >= 0 && index < waveform.length ? waveform[index] : 0;
   }
   
   
   public void setSample(int i, int bottomPeak, int topPeak, int bottomRms, int topRms)
   {
      // Values are narrowed to byte, so inputs outside -128..127 wrap: 200 becomes -56.
      setSampleBytes(i, (byte)bottomPeak, (byte)topPeak, (byte)bottomRms, (byte)topRms);
   }
   
   
   public void setSampleBytes(int i, byte bottomPeak, byte topPeak, byte bottomRms, byte topRms)
   {
      // The flag is set even when the waveform is too short to hold the sample.
      if(calculated != null && i < calculated.length)
         calculated[i]= true;
      // Writes only when all four bytes of the sample fit in the array.
      if(waveform != null && i * 4 + 3 < waveform.length)
      {
         waveform[i * 4]= bottomPeak;
         waveform[i * 4 + 1]= topPeak;
         waveform[i * 4 + 2]= bottomRms;
         waveform[i * 4 + 3]= topRms;
      }
   }
   
   
   public void setBeatEvents(ArrayList beatEvents)
   {
      this.beatEvents= beatEvents;
      // Stores the given list itself. firstBeat becomes the index of the first element flagged as
      // first beat; if none is flagged, firstBeat keeps its earlier value.
      if(beatEvents != null)
         for(int i= 0; i < beatEvents.size(); i++)
            if(((BeatEvent)beatEvents.get(i)).isFirstBeat())
            {
               firstBeat= i;
               return;
            }
   }
   
   
   public static void sortBeats(ArrayList beatEvents)
   {
      // Sorts the list in place with BeatEventKeyComparator; a null list is ignored.
      if(beatEvents != null)
         Collections.sort(beatEvents, new BeatEventKeyComparator());
   }
   
   
   public synchronized static XStream getXStream()
   {
      // Built once under the class lock, so every caller gets the same configured instance.
      if(xstream == null)
      {
         try
         {
            // Looks up the XPP parser class through the bootstrap loader; if that lookup fails,
            // XStream is built with DomDriver, otherwise with its default constructor.
            Class.forName("org.xmlpull.mxp1.MXParser", false, null);
         }
         catch(ClassNotFoundException ex)
         {
            xstream= new XStream(new DomDriver());
         } 
         if(xstream == null)
            xstream= new XStream();
         
         // All types are denied first. Then null, primitives, the listed classes and anything
         // under com.solvato are allowed for deserialization.
         xstream.addPermission(NoTypePermission.NONE);
         xstream.addPermission(NullPermission.NULL);
         xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
         xstream.allowTypes(new Class[]{WaveformCache.class, BeatEvent.class, ArrayList.class, byte[].class, String.class});
         xstream.allowTypesByWildcard(new String[]{"com.solvato.**"});
         
         // The root element is named "cache" and beat entries are named "beat"; processAnnotations
         // applies the field aliases declared with @XStreamAlias.
         xstream.alias("cache", WaveformCache.class);
         xstream.alias("beat", BeatEvent.class);
         xstream.processAnnotations(WaveformCache.class);
         xstream.processAnnotations(BeatEvent.class);
      }
      return xstream;
   }
   
   
   /** Returns cache file for given player. */
   @Deprecated
   private static File getCacheFile(AudioPlayer player)
   {
      if(player == null)
         return null;
      return getCacheFile(player.getSourcePath());
   }
   
   
   /** Returns cache file for given audio file. */
   @Deprecated
   private static File getCacheFile(File file)
   {
      if(file == null)
         return null;
      return getCacheFile(file.getPath());
   }
   
   
   /** Returns cache file for given audio file. */
   private static File getCacheFile(String name)
   {
      File dir= getCacheDir();
      // Returns null when no cache directory is set, and the overloads pass that null on.
      if(dir == null || dir.getPath().length() == 0)
         return null;
      name= normalizePath(name);
      if(name == null || name.length() == 0)
         return null;
      // Different audio paths with the same hash share one cache file; load then rejects the wrong
      // one through isSameFile.
      int hash= name.hashCode();
      // Prints the hash as eight uppercase hex digits, using two's complement for negative values:
      // 255 gives Track_000000FF.cache and -1 gives Track_FFFFFFFF.cache.
      return new File(dir, String.format("Track_%08X.cache", hash));
   }
   
   
   private static String normalizePath(String s)
   {
      if(s == null || s.length() == 0)
         return null;
      try
      {
         // If canonicalization fails the path is used as given; afterwards a leading "X:" is
         // removed, so "C:\music\a.mp3" becomes "\music\a.mp3".
         s= new File(s).getCanonicalPath();
      }
      catch(IOException e){}
      // remove drive letter, if any
      if(s.length() > 2 && s.charAt(1) == ':')
         s= s.substring(2);
      return s;
   }

   
   
   /** Deletes cache of given file. Returns true on success, false on failure. */
   public static boolean deleteCache(File file)
   {
      return deleteCache(file.getPath());
   }
   
   
   /** Deletes cache of given file. Returns true on success, false on failure. */
   public static boolean deleteCache(String path)
   {
      File f= getCacheFile(path);
      try
      {
         // A missing or unresolvable cache file counts as success; false comes only from a failed
         // delete or an exception, which is logged.
         return f == null || !f.exists() || f.delete();
      }
      catch(Exception ex)
      {
         logger.severe("Can not delete cache for \"" + path + "\": " + ex);
         return false;
      }
   }
   
   
   /** Deletes all waveform caches in cache directory. Returns true on success, false on failure. */
   public static boolean deleteAllCaches()
   {
      // Matches, case-insensitively, the Track_*.cache names that getCacheFile produces.
      Pattern pattern= Pattern.compile("(?i)Track_\\w*\\.cache");
      try
      {
         FileCopier.deleteFiles(cacheDir, new PatternFilenameFilter(pattern), false);
         return true;
      }
      catch(IOException ex)
      {
         return false;
      }
   }
   
   
   public static void initialize()
   {
      // nothing to do
   }
   
   
   /** Loads cache for given player. */
   public static WaveformCache load(AudioPlayer player)
   {
      // Uses the player's length in milliseconds, so caches must be saved with the same unit for
      // the length check to pass.
      return load(player.getSourcePath(), player.getLengthMillis());
   }
   
   
   /** Loads cache for given file name. */
   public static WaveformCache load(File file, long length)
   {
      return load(file.getPath(), length);
   }
   
   
   /** Loads cache for given file name. */
   public static WaveformCache load(String path, long length)
   {
      WaveformCache cache= readFromFile(getCacheFile(path));
      if(cache == null)
         return null;
      // A requested length of 0 or less skips the check. A cache with no stored length takes the
      // requested one. A stored length of 183000 with a requested 183500 returns null.
      if(length > 0)
      {
         if(cache.length <= 0)
            cache.length= length;
         else if(cache.length != length)
            return null;
      }
      // Rejects a cache whose stored path differs from the request, for example a file reached
      // through a hash collision.
      if(!cache.isSameFile(path))
         return null;
      return cache;
   }
   
   
   /** Forces read of waveform and event data from cache file. */
   private static WaveformCache readFromFile(File file)
   {
      if(file == null || !file.exists())
         return null;
      FileInputStream in= null;
      InputStream zip= null;
      try
      {
         in= new FileInputStream(file);
         zip= new GZIPInputStream(in);
         // The file is gzip-compressed XML, read back with the same XStream setup used for
         // writing.
         WaveformCache w= (WaveformCache)getXStream().fromXML(zip);
         // Files older than MIN_VERSION are discarded rather than converted.
         if(w == null || w.version < MIN_VERSION)
            return null;
         // Must run before the cache is used, because calculated, maximum and average are not
         // valid straight after deserialization.
         w.restoreState();
         return w;
      }
      catch(Exception ex)
      {
         logger.warning("Can not read from cache \"" + file.getAbsolutePath() + "\": " + ex);
         return null;
      }
      finally
      {
         // Each stream is closed separately and close errors are ignored, so one failure does not
         // stop the other close.
         try
         {
            if(zip != null)
               zip.close();
         }
         catch(final IOException e){}
         try
         {
            if(in != null)
               in.close();
         }
         catch(final IOException e){}
      }
   }
   
   
   /** Saves this cache for given player. */
   public boolean save(AudioPlayer player)
   {
      return save(player.getSourcePath(), player.getLengthMillis());
   }
   
   
   /** Saves this cache for given file name. */
   public boolean save(File file, long length)
   {
      return save(file.getPath(), length);
   }
   
   
   /** Saves this cache for given file name. */
   public boolean save(String filename, long length)
   {
      // The path and length are stored in the cache so that load can check them later.
      this.filename= filename;
      this.length= length;
      return writeToFile(getCacheFile(filename));
   }
   
   
   /** Saves for given file. */
   private boolean writeToFile(File file)
   {
      if(file == null)
         return false;
      // Every write stamps the current version, whatever the object was loaded with.
      version= MIN_VERSION;
      // Holding the lock keeps other synchronized code on this object from seeing the waveform
      // while it is detached.
      synchronized(this)
      {
         // remove unusable waveform data
         byte[] w= null;
         // Partial waveform data is not written. The waveform is detached during serialization and
         // put back after the write, whether it succeeds or not.
         if(!isFullyCalculated())
         {
            w= waveform;
            waveform= null;
         }
         // save
         file.getParentFile().mkdirs();
         FileOutputStream out= null;
         DeflaterOutputStream armor= null;
         try
         {
            // The cache directory is created before this stream is opened, so a fresh directory
            // does not cause a failure.
            out= new FileOutputStream(file);
            // Closing this stream in the finally block writes the gzip trailer that
            // GZIPInputStream needs to read the file back.
            armor= new GZIPOutputStream(out);
            OutputStreamWriter zip= new OutputStreamWriter(armor, "UTF-8");
            getXStream().toXML(this, zip);
            return true;
         }
         catch(IOException ex)
         {
            logger.severe("Can not write to cache \"" + file.getAbsolutePath() + "\": " + ex);
            return false;
         }
         finally
         {
            // Runs before the return value is handed back, so callers always get their waveform
            // array back.
            if(w != null)
               waveform= w;
            try
            {
               if(armor != null)
                  armor.close();
            }
            catch(final IOException e){}
            try
            {
               if(out != null)
                  out.close();
            }
            catch(final IOException e){}
         }
      }
   }
   
   
   public static void renderCacheImages(String[] args)
   {
      File dir= new File(".");
      // Reads cache files from the current working directory, not from the configured cache
      // directory.
      File[] files= dir.listFiles(new CacheFileFilter());
      for(File file : files)
      {
         WaveformCache w= readFromFile(file);
         if(w == null || w.getWaveformSize() == 0)
            continue;
         // One pixel column per sample and 256 rows, one row for each possible byte value.
         BufferedImage img= new BufferedImage(w.getWaveformSize(), 256, BufferedImage.TYPE_INT_RGB);
         Graphics2D g2d= img.createGraphics();
         // background
         g2d.setColor(Color.BLACK);
         g2d.fillRect(0, 0, img.getWidth(), img.getHeight());
         // Row 128 is the zero line: bars extend up by the absolute value of the upper byte and
         // down by the absolute value of the lower byte.
         int zeroY= img.getHeight() / 2;
         for(int i= 0, x= 0; i + 3 < w.waveform.length; i+= 4, x++)
         {
            if(w.isCalculated(x))
            {
               // For lower peak -40 and upper peak 50 the red bar starts at row 78 and is 91
               // pixels tall, reaching row 168.
               g2d.setColor(new Color(0x00FF0000));
               g2d.fillRect(x, zeroY - Math.abs(w.waveform[i + 1]), 1, Math.abs(w.waveform[i]) + Math.abs(w.waveform[i + 1]) + 1);
               // The RMS bar is drawn over the peak bar in half-transparent yellow, so the peak
               // stays visible around it.
               g2d.setColor(new Color(0x7FFFFF00, true));
               g2d.fillRect(x, zeroY - Math.abs(w.waveform[i + 3]), 1, Math.abs(w.waveform[i + 2]) + Math.abs(w.waveform[i + 3]) + 1);
            }
         }
         // Set after the bars, so only the beat lines are antialiased.
         g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
         // beats
         int prevX= 0;
         int prevY= img.getHeight() - 1;
         for(int e= 0, x, y; w.beatEvents != null && e < w.beatEvents.size(); e++)
         {
            // Maps each beat's key-down time onto the image width in proportion to the stored
            // length.
            x= Math.round((float)(((BeatEvent)w.beatEvents.get(e)).getKeyDown() * img.getWidth()) / w.length);
            // Beats climb evenly from bottom to top: with 3 beats the first lands at row 255 -
            // round(256/4) = 191.
            y= img.getHeight() - 1 - Math.round(((e + 1) * img.getHeight()) / (float)(w.beatEvents.size() + 1));
            g2d.setColor(new Color(0x40FFFFFF, true));
            g2d.drawLine(prevX, prevY, x, y);
            g2d.setColor(Color.WHITE);
            g2d.fillRect(x, y, 1, 1);
            prevX= x;
            prevY= y;
         }
         g2d.dispose();
         // The PNG takes the audio file's own name with ".png" added and is written into the
         // current directory.
         file= new File(dir, new File(w.filename).getName() + ".png");
         try
         {
            ImageIO.write(img, "png", file);
            System.out.println(file);
         }
         catch(IOException ex)
         {
            ex.printStackTrace();
         }
      }
   }
}
