/*
 * Sampler widget for one page: it keeps a bank of sample entries, loads each into a native slot
 * through FeatureFlags and shows it in SamplePlayerWidget. Construction builds the UI, opens the
 * stored soundcard and loads the page's last bank, else the default one. Playing a slot arms a
 * per-slot end-watch timer and, for play-over samples, fades both mixer volume faders down to the
 * play-over level; stopping the last play-over sample fades them back. Per-slot timers, fade-out
 * threads and the two fade workers live in fields so the next play or stop can cancel or wait for
 * them.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.Timer;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Sampler widget with slotCount slots. Slot numbers index slotStarted and endWatchTimers directly, so
 * they must lie in 0..slotCount-1.
 */
public class SamplePlayerPanel extends WidgetPanel
{
	public static final String DEFAULT_NAME = "sampleplayer";
	private static final int UPDATE_DELAY_MS = 1000;
	private static final int UPDATE_FPS = 30;
	private ConfigReader config;
	SystemPreferences preferences;
	Logger logger = Logger.getLogger(this.getClass().getName());
	private DualSoundPlayer bankLoader;
	private SkinManager skinManager;
	private String bankTitle;
	private String bankDescription;
	SampleBank sampleBank;
	File sampleBankFile;
	private SamplePlayerWidget samplePlayerWidget;
	private int bankPath;
	JFrame frame;
	private int pendingCount = 0;
	/**
	 * Whether mixer levels are currently lowered for play-over; read and written only through the
	 * synchronized accessors below.
	 */
	private boolean playOverActive = false;
	/**
	 * Merkt sich, welche Slots gestartet wurden
	 */
	boolean[] slotStarted;
	VolumeFader leftVolumeFader;
	VolumeFader rightVolumeFader;
	/**
	 * Left and right fader levels captured by playOver before it lowers them, kept across
	 * overlapping play-overs.
	 */
	double savedLeftVolume;
	double savedRightVolume;
	/**
	 * One repeating Swing timer per slot, indexed by slot number; startEndWatchTimer stops and
	 * replaces it, and stopSample stops it.
	 */
	Timer[] endWatchTimers;
	/**
	 * Anzahl der einzelnen Player-Slots
	 */
	private int slotCount = 16;
	private SwingWorker leftFadeWorker;
	private SwingWorker rightFadeWorker;
	/**
	 * Target level for play-over fades, read from preferences at startup and again on every
	 * playOver call.
	 */
	double playOverVolume;

	private String widgetName;

	private String widgetXPath = "dualsoundplayer/middleconsole/panel1/navi/togglebutton[@id='panel1_midi']";

	int page;

	/**
	 * Maps a slot number to the fade-out thread stopSample started for it; a later entry for the
	 * same slot replaces the earlier one, and playSample joins the stored thread before playing
	 * that slot again.
	 */
	private HashMap fadeOutThreads = new HashMap();
	/**
	 * Play-over samples still sounding, created on first use and kept free of duplicates; only the
	 * synchronized helpers touch it, and stopPlayOver restores levels once it is empty.
	 */
	private ArrayList playingSamples;

	ShortcutButton previewButton;

	/**
	 * The constructor builds the UI first, because loadStartupBank fills slots through
	 * samplePlayerWidget.
	 */
	public SamplePlayerPanel(int page)
	{
		this.page = page;
		config = ConfigReader.getInstance();
		preferences = SystemPreferences.getInstance();
		skinManager = SkinManager.getInstance();
		slotStarted = new boolean[slotCount];
		endWatchTimers = new Timer[slotCount];
		widgetName = Translator.getInstance().getString(
				"widgetchooser/dialogs/message[@id='sampler']");
		initUi();
		loadStartupBank( page );
	}

	public void initUi()
	{
		setBackground( Color.green );
		setOpaque( false );
		samplePlayerWidget = new SamplePlayerWidget( this );
		
		panel = createBackgroundPanel();
		panel.setBackground( ThemeManager.colorToggleBg );
		titleBar = new ExpandToggleButton( this );

		panel.setLayout( new MigLayout( "insets 0 0 0 0, " + "flowx, hidemode 2",
				"0![]-1![]10:push[]10:push[]", "[]" ) );
		SkinnableButton button;
		
		button = new MenuButton();
		button.addActionListener( new SamplePlayerPopupListener( this, button ) );
		previewButton = new PreviewToggleButton( this );
		previewButton.addItemListener( new PreviewItemListener( this ) );
		previewButton.updateUI();
		panel.add( button, "" );
		
		panel.add( titleBar, "" );
		panel.add( samplePlayerWidget.getVolumeSlider(), "" );
		panel.add( previewButton, "" );

		// The panel flows vertically, with the sampler widget on top and the button bar docked to
		// the south edge.
		setLayout( new MigLayout( " flowy, insets 5 5 1 5, " + "hidemode 2",
				"5![fill,grow , center]5!",
				"1:push[]1:push[]" ) );
		add( samplePlayerWidget, "" );
		add( panel, "dock south" );
		showPanel();
	}

	public void showPanel()
	{
		samplePlayerWidget.setVisible( true );
	}

	/**
	 * Laden einer vorhandenen SampleBank, die beim letzten Öffnen zuletzt
	 * geladen wurde. Falls die Datei nicht vorhanden ist, wird die
	 * Standard-Bank geladen
	 */
	private void loadStartupBank( int index )
	{
		sampleBankFile = null;
		// The soundcard stored in preferences is opened before any sample of the stored bank is
		// loaded into a slot.
		FeatureFlags.openSoundcard( preferences.getSamplePlayerSoundcard());

		String filename = preferences.getSamplePlayerLastSampleBank( page );
		if ( filename != null )
		{
			File file = new File( filename );
			// A stored bank is used only if its file still exists; otherwise, or with no stored
			// name, sampleBankFile stays null and the default bank is loaded.
			if ( file.exists() && loadBankFile(
					file, index ) )
			{
				sampleBankFile = file;
			}
		}
		if ( sampleBankFile == null )
		{
			loadDefaultBank();
		}
		playOverVolume = preferences.getSamplePlayerPlayOverVolume();
		samplePlayerWidget.readVolumeState();
	}
	
	/**
	 * Loads every entry into its native slot before publishing the bank, so sampleBank still holds
	 * the previous bank while the slots are filled.
	 */
	private void loadBank( SampleBank bank) {
		for ( SampleEntry sample : (ArrayList<SampleEntry>)bank.getSamples() )
		{
			loadSample( sample, false );
		}
		this.sampleBank = bank;
	}

	/**
	 * Lädt einen Sample-Slot
	 */
	public void loadSample( SampleEntry sample, boolean playFirst )
	{
		if ( sample == null )
		{
			return;
		}
		// An entry with a null or empty file name clears its native slot instead of loading.
		if ( sample.getSampleFile() != null 	&& sample.getSampleFile().length() > 0 )
		{
			// A result of 1 means the native load worked; only then are the slot's length and
			// speed taken from the entry, and a failure is only logged.
			if ( 	FeatureFlags.loadSample( sample.getSlotNr(), sample.getSampleFile()) == 1l )
			{
				sample.setLength( FeatureFlags.getSampleLength( sample.getSlotNr()) );
				sample.setLoop( sample.isLoop() );
				int speed = sample.getSlotSpeed();
				setSampleSpeed( sample, speed );
			}
			else
			{
				logger.info( "Couldn't load sample " + sample.getSampleFile() );
			}
		}
		else
		{
			FeatureFlags.clearSlot(sample.getSlotNr());
		}
		// The widget is updated for every non-null entry, whether its load worked, failed or
		// cleared the slot.
		samplePlayerWidget.updateSlot( sample );
	}

	public synchronized boolean isPlayOverActive()
	{
		return playOverActive;
	}

	public synchronized void setPlayOverActive( boolean playOverActive )
	{
		this.playOverActive = playOverActive;
	}

	public void loadDefaultBank()
	{
		loadBank( SampleBankManager.getInstance().createDefaultBank());
	}

	public SampleBank getSampleBank()
	{
		// The first access with no bank set loads the default bank, which is what playSlot and
		// stopSlot then read from.
		if ( sampleBank == null )
		{
			loadDefaultBank();
		}
		return sampleBank;
	}

	public int getPage()
	{
		return page;
	}

	public int getSlotCount()
	{
		return slotCount;
	}

	@Override
	public String getKey()
	{
		return "sampleplayer";
	}

	@Override
	public String getLabel()
	{
		return widgetXPath;
	}

	@Override
	public Dimension getMinimumSize()
	{
		return new Dimension( 50, 50 );
	}

	@Override
	public String getName()
	{
		return widgetName;
	}

	public SamplePlayerWidget getSamplePlayerWidget()
	{
		return samplePlayerWidget;
	}

	@Override
	public boolean isAvailable()
	{
		return true;
	}

	@Override
	public void refresh()
	{

	}

	public void startBankLoad()
	{
		new LoadSampleBankWorker(this)
		.execute();
	}

	/**
	 * Setzt nur die Sampledatei des Slots, es erfolgt kein Laden
	 */
	public void setSlotSample( int slotNr, String wavFile )
	{
		// With no bank yet, an empty bank named untitled is created; the slot index must already
		// exist in its sample list, and a null entry there is replaced by a new SampleEntry for
		// that slot.
		if ( sampleBank == null )
		{
			sampleBank = new SampleBank("untitled");
		}
		SampleEntry sample = (SampleEntry)sampleBank.getSamples().get( slotNr );
		if ( sample == null )
		{
			sample = new SampleEntry( slotNr );
			sampleBank.getSamples().set( slotNr, sample );
		}
		sample.setSampleFile( wavFile );
	}

	/**
	 * Spielt ein Sample des Players ab
	 * 
	 * @param slotNr
	 * Nummer des Samples
	 */
	public void playSlot( final int slotNr )
	{
		SampleEntry sample = (SampleEntry)getSampleBank().getSamples().get( slotNr );
		playSample( sample );
	}

	/**
	 * Spielt ein Sample des Players ab
	 */
	public void playSample( SampleEntry sample )
	{
		// In preview mode the selection is published to the preview player and the native slot is
		// left as is; the end-watch timer and play-over handling run in both modes.
		boolean isPreview = previewButton.isSelected();
		if ( isPreview )
		{
			// Dem Preview-Player die Daten mitteilen
			PlayerStateBroadcaster.getInstance().publishState(
					new PlayerEvent( 24,
							new SampleSelection( sample ) ) );
		}
		slotStarted[sample.getSlotNr()] = true;
		// If a fade-out from an earlier stop of this slot is still recorded, this joins it,
		// blocking the calling thread until that fade thread ends.
		if ( fadeOutThreads.get( sample.getSlotNr() ) != null )
		{
			Thread thread = (Thread)fadeOutThreads.get( sample.getSlotNr() );
			try
			{
				thread.join();
			}
			catch ( InterruptedException e )
			{
				e.printStackTrace();
			}
		}
		// Outside preview mode the native slot is switched with setSlotActive(false); stopSample
		// passes true after rewinding.
		if ( ! isPreview )
		{
			FeatureFlags.setSlotActive( sample.getSlotNr(), false );
		}
		startEndWatchTimer(sample);
		if ( sample.isPlayOver() )
		{
			playOver( sample );
		}
	}

	private void startEndWatchTimer( SampleEntry sample )
	{
		// Any timer already watching this slot is stopped before a new 100 ms repeating timer with
		// a SampleEndListener takes its place in the array.
		Timer timer = endWatchTimers[sample.getSlotNr()];
		if ( timer != null )
		{
			timer.stop();
		}
		timer = new Timer( 100, new SampleEndListener(this, sample, timer) );
		endWatchTimers[sample.getSlotNr()] = timer;
		timer.start();
	}

	/**
	 * Blendet die Player für ein PlayOver-Sample auf die PlayOver-Lautstärke herunter
	 */
	public void playOver( SampleEntry sample )
	{
		// Faders are fetched from MixerPanel2 whenever either reference is still missing.
		ensureFaders();
		// Levels are saved only when no play-over is active and neither fade worker is running, so
		// a second play-over, or one arriving mid-fade, keeps the first saved levels. Example:
		// left at 80, the first play-over saves 80; a second one while lowered leaves 80 stored
		// rather than the lowered value.
		if ( !isPlayOverActive() && ( leftFadeWorker == null || leftFadeWorker != null && leftFadeWorker.isDone() ) && ( rightFadeWorker == null || rightFadeWorker != null && rightFadeWorker.isDone() ) )
		{
			savedLeftVolume = leftVolumeFader.getCurrentValue();
			savedRightVolume = rightVolumeFader.getCurrentValue();
		}
		// Running fades are cancelled before the new downward fades are started.
		cancelWorkers();
		setPlayOverActive( true );
		playOverVolume = preferences.getSamplePlayerPlayOverVolume();

		addPlayingSample( sample );

		// A fader is lowered only if it sits above the play-over level; with play-over at 30, a
		// fader at 20 is left alone.
		if ( playOverVolume < leftVolumeFader.getCurrentValue() )
		{
			fadeLeftVolume( true );
		}
		if ( playOverVolume < rightVolumeFader.getCurrentValue() )
		{
			fadeRightVolume( true );
		}
	}

	private synchronized void addPlayingSample( SampleEntry sample )
	{
		if ( playingSamples == null )
		{
			playingSamples = new ArrayList();
		}
		// Entries are compared with contains, so starting the same play-over sample twice keeps a
		// single entry and one stop removes it.
		if ( !playingSamples.contains( sample ) )
		{
			playingSamples.add( sample );
		}
	}

	private synchronized void removePlayingSample( SampleEntry sample )
	{
		if ( playingSamples == null )
		{
			return;
		}
		if ( playingSamples.contains( sample ) )
		{
			playingSamples.remove( sample );
		}
	}

	private synchronized int playingSampleCount()
	{
		if ( playingSamples == null )
		{
			return 0;
		}
		return playingSamples.size();
	}

	protected void ensureFaders()
	{
		if ( leftVolumeFader == null || rightVolumeFader == null )
		{
			leftVolumeFader = MixerPanel2.getInstance().getLeftPanel().getVolumeFader();
			rightVolumeFader = MixerPanel2.getInstance().getRightPanel().getVolumeFader();
		}
	}

	private SwingWorker fadeLeftVolume( boolean down )
	{
		leftFadeWorker = new LeftVolumeFadeWorker(this, down);
		leftFadeWorker.execute();
		return leftFadeWorker;
	}

	private SwingWorker fadeRightVolume( boolean down )
	{
		rightFadeWorker = new RightVolumeFadeWorker(this, down);
		rightFadeWorker.execute();
		return rightFadeWorker;
	}

	public void removeFromParent()
	{
		Container parent = getParent();
		if ( parent != null )
		{
			parent.remove( this );
		}

	}

	public void deselectSlot( SampleEntry sample )
	{
		// The entry's slot number indexes the widget's slot button array directly.
		samplePlayerWidget.getSlotButtons()[sample.getSlotNr()].setSelected( false );
	}

	public void startSaveBank()
	{
		new SampleLoadWorker(this).execute();
	}

	@Override
	public void load()
	{
		// Writes out state: the widget state first, then the bank when one is set.
		if ( samplePlayerWidget != null )
		{
			samplePlayerWidget.saveState();
		}
		if ( sampleBank != null )
		{
			saveBank();
		}
	}

	@Override
	public void save()
	{
	}

	public void saveBank()
	{
		// Without a bank file, the bank is saved as user.usb in the user data directory; the
		// page's last-bank preference is updated only when saving succeeds, so a failed save keeps
		// the earlier preference.
		if ( sampleBankFile == null )
		{
			sampleBankFile = new File( preferences.getUMDataDirectory()
					.getAbsolutePath()
					.concat( File.separator )
					.concat( "user." ).concat( "usb" ) );
		}
		if (SampleBankManager.getInstance().saveBank( sampleBank,
				sampleBankFile ) )
		{
			preferences.setSamplePlayerLastSampleBank( sampleBankFile,
					page );
		}
	}

	@Override
	public void setBackgroundImage( BufferedImage img )
	{
	}

	public void setMasterVolume( double vol )
	{
		for ( SampleEntry sample : (ArrayList<SampleEntry>)sampleBank.getSamples() )
		{
			if ( sample.getSampleFile() != null )
			{
				// The master value scales the entry volume: master 50 with entry volume 0.8 gives
				// 50 / 100 * 0.8 * 100 = 40. Entries with a null file are skipped, and sampleBank
				// must be set.
				int level = (int)( vol / 100d * sample.getVolume() * 100d );
				FeatureFlags.setSlotVolume( sample.getSlotNr(), level );
			}
		}
	}

	/**
	 * Neue Soundkarte auswählen
	 */
	public void setSoundcard( int soundcardNr )
	{
		// A return of 1 means the card opened; every entry of the current bank is then loaded into
		// the new card, otherwise an error dialog with texts from the config is shown.
		if ( FeatureFlags.openSoundcard( soundcardNr ) == 1 )
		{
			SampleBank bank = getSampleBank();
			if ( bank != null && bank.getSamples() != null )
			{
				for ( SampleEntry sample : (ArrayList<SampleEntry>)bank.getSamples() )
				{
					loadSample( sample, false );
				}
			}
		}
		else
		{
			String title = config.getString( "middleconsole/sampleplayer/jdialog[@id='setup_sampleplayer_error']/title" );
			String message = config.getString( "middleconsole/sampleplayer/jdialog[@id='setup_sampleplayer_error']/message" );
			MainWindowAccess.showErrorDialog( MainWindow.getInstance(), message, title );
		}
	}

	public void showSettingsPopup()
	{
		samplePlayerWidget.showSettingsPopup( getLocationOnScreen(), true );
	}

	/**
	 * Pop-Up für die Einstellungen für den Bereich anzeigen
	 */
	@Override
	public void setPosition( Point point )
	{
		samplePlayerWidget.showSettingsPopup( point, true );
	}

	/**
	 * Beendet das Abspielen eines Samples
	 */
	public void stopSlot( int slotNr )
	{
		SampleEntry sample = (SampleEntry)getSampleBank().getSamples().get( slotNr );
		stopSample(sample);
	}

	/**
	 * Beendet das Abspielen eines Samples
	 */
	public void stopSample( SampleEntry sample )
	{
		if ( previewButton.isSelected() )
		{
			PreviewPlayerPanel.getInstance().stopPlayback();
		}

		// With fade-out on stop, the fade runs on its own thread and is recorded for its slot so
		// playSample can wait for it; this branch does not stop the timer or call stopPlayOver
		// itself.
		if ( sample.isFadeOutOnStop() )
		{
			Thread stopThread = new Thread( new SlotFadeRunnable(this, sample)
			);
			stopThread.start();
			fadeOutThreads.put( sample.getSlotNr(), stopThread );
		}
		else
		{
			Timer timer = endWatchTimers[sample.getSlotNr()];
			if ( timer != null )
			{
				timer.stop();
			}
			// Without fade-out, the watcher is stopped, the slot is rewound to position 0 and
			// switched with setSlotActive(true), and a play-over sample then goes through
			// stopPlayOver.
			FeatureFlags.setSlotPosition( sample.getSlotNr(), 0 );
			FeatureFlags.setSlotActive( sample.getSlotNr(), true );
			if ( sample.isPlayOver() )
			{
				stopPlayOver( sample );
			}
		}
	}

	public void setSampleSpeed( SampleEntry sample, int speed )
	{
		// The stored speed is an offset from 100: 0 sends 100.0, and -10 sends 90.0.
		FeatureFlags.setSlotSpeed( sample.getSlotNr(), speed + 100d );
	}

	public void setSampleVolume( SampleEntry sample, int volume )
	{
		// Immer relativ zum Masterlevel setzen
		int masterLevel = getMasterLevel();
		// The value is scaled by the master slider. For example, volume 1 at master 50 gives 50.
		int finalVolume = (int)( volume * ( masterLevel / 100d ) * 100d );
		FeatureFlags.setSlotVolume( sample.getSlotNr(), finalVolume );
	}

	public int getMasterLevel()
	{
		return samplePlayerWidget.getVolumeSlider().getValue();
	}

	public void stopPlayOver( SampleEntry sample )
	{
		// Play-over levels are restored only when the last playing play-over sample stops. Fading
		// back happens only if a play-over was marked active.
		removePlayingSample( sample );
		if ( playingSampleCount() > 0 )
		{
			return;
		}
		// Cancelling first stops a downward fade still running before the faders are sent back up.
		cancelWorkers();
		if ( isPlayOverActive() )
		{
			fadeLeftVolume( false );
			fadeRightVolume( false );
		}
		setPlayOverActive( false );
	}

	private void cancelWorkers()
	{
		// cancel(true) may interrupt the worker; a cancelled worker reports isDone, which
		// satisfies playOver's worker check for saving levels.
		if ( leftFadeWorker != null )
		{
			leftFadeWorker.cancel( true );
		}
		if ( rightFadeWorker != null )
		{
			rightFadeWorker.cancel( true );
		}
	}

	@Override
	public void updateUI()
	{
		super.updateUI();
	}

	/**
	 * Zeigt das Einstellungspanel
	 */
	public void showSamplePopup( boolean visible )
	{
		samplePlayerWidget.showSamplePopup( visible );
	}

	public static void main( String[] args )
	{
		// Standalone harness: configures licence and audio, prints the soundcard ids, loads the
		// default skin and shows page 1 in a 200x270 frame.
		FeatureFlags.configureLicence(
				LicenceStore.getInstance().getLicenceKeyPathForEdition(),
				SystemPreferences.getInstance().getPurchaseID() );
		SystemPreferences prefs = SystemPreferences.getInstance();

		FeatureFlags.configureAudio( prefs.audio_getSoundSystem(), prefs
				.audio_getMixerQuality(), prefs
				.audio_getTimeStretchingQuality(), prefs.audio_getFrequency(),
				prefs.audio_getPreferredASIODriver(), prefs.audio_getLatency(),
				60 );
		ArrayHelper.printWithHeader( "soundcards", new FeatureFlags( 1 ).getSoundcardIds() );

		ThemeManager.getInstance().applySkin();
		SkinManager.getInstance().loadSkin(
				SystemPreferences.getInstance().getDefaultSkin() );
		SkinManager.getInstance().getSkinUrl();

		JFrame frame = new JFrame( "SamplePlayerCard" );
		frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		frame.setLocationRelativeTo( null );
		frame.setSize( 200, 270 );
		SamplePlayerPanel samplePlayerPanel = new SamplePlayerPanel(1);
		// The frame is set only after construction, so it is null while the startup bank loads;
		// LoadSampleBankWorker later passes it to the bank chooser.
		samplePlayerPanel.setFrame( frame );
		frame.add( samplePlayerPanel );
		frame.setVisible( true );
	}

	private void setFrame( JFrame frame )
	{
		this.frame = frame;
	}

	/**
	 * Lädt eine SampleBank-Datei
	 * 
	 * @param file
	 *            Datei
	 */
	public boolean loadBankFile( File file, int index )
	{
		// The return value depends only on the file argument: any non-null file gives true whether
		// or not a bank was read, and a bank is applied only when SampleBankManager returns one.
		SampleBank bank = SampleBankManager.getInstance().loadBank( file );
		if ( bank != null )
		{
			loadBank( bank );
		}
		return file != null;
	}
}
