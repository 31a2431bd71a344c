/*
 * Dialog that checks a music collection: the user picks a directory, ticks tests and options, and
 * starts a SwingWorker that processes the files, single-threaded or multi-threaded depending on a
 * checkbox. The checkboxes and directory are kept in MusicCheckerPreferences, loaded at
 * construction and written back on exit, while the test boxes also write their value on each
 * toggle. The start button doubles as cancel through its action command, and cancelling only
 * raises the shared cancelled flag. MainWindow.instance2 being null marks a standalone run, in
 * which the frame owns its own audio engine and exits the JVM when done.
 */
package solvato;

import com.solvato.musicchecker.MusicCheckerPreferences;
import com.solvato.preferences.SystemPreferences;

import java.awt.Frame;
import java.io.File;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.border.Border;

import net.miginfocom.swing.MigLayout;
import net.roydesign.mac.MRJAdapter;

public class MusicCheckerFrame extends HeaderDialog
{
  private static final String ACTION_START = "action.start";

  private static final String ACTION_CANCEL = "action.cancel";

  ActionButton startButton;

  /**
   * A null collection is shown as 0 files by updateFileCount.
   */
  Collection musicFiles;

  /**
   * Starts at the default music directory; replaced by setMusicDirectory or chooseMusicDirectory.
   */
  File musicDir = FileSystemUtils.getMusicDir();

  /**
   * Either created here in a standalone run or borrowed from player 1 of the running application;
   * only the first kind is shut down by this frame.
   */
  FeatureFlags audioEngine;

  ProgressBar progressBar;

  TextArea statusLabel;

  ActionButton browseButton;

  TextField2 pathField;

  /**
   * Raised by cancelProcessing and finishAndExit; raising it is the whole effect of pressing
   * Cancel.
   */
  boolean cancelled = false;

  ColoredCheckBox silenceBox, loudnessBox, normalizeBox, songLengthBox;

  ColoredCheckBox skipProcessedBox;

  private JPanel mainPanel;

  MusicCheckerPreferences musicCheckerPrefs;

  private JPanel statusPanel;

  public static final String FILE_COUNT_FORMAT = "Music Directory (%d files)";

  JPanel dirPanel;

  private Border dirBorder;

  ColoredCheckBox testLoadBox;

  ColoredCheckBox optionBox;

  boolean resumeFlag = true;

  Stopwatch statistics;

  private ColoredCheckBox multithreadingBox;

  /**
   * Order matters: buildUi must create mainPanel before initComponents and setContent place it,
   * and loadPreferences needs the checkboxes and path field that buildUi made.
   */
  public MusicCheckerFrame(Frame frame)
  {
    super(frame);
    ProcessedFileTracker.getInstance();
    musicCheckerPrefs = MusicCheckerPreferences.getInstance();

    MRJAdapter.addQuitApplicationListener(new QuitApplicationListener(this));

    Thread processingThread = new ProcessingThread(this);
    processingThread.start();

    InitWaitThread initWaitThread = new InitWaitThread(this, processingThread);
    initWaitThread.start();
    setBackgroundEnabled(false);

    buildUi();

    super.initComponents();

    setContent(mainPanel, null, null);

    loadPreferences();

    addWindowListener(new WindowCloseListener2(this));

    setLocationRelativeTo(null);
  }

  /**
   * In a standalone run it sets the licence, initialises the engine with an autodetected sound
   * system, normal mixer quality, compromise time stretching and 44100 Hz, and creates its own
   * instance; inside the running application it reuses player 1's model, so no second engine
   * starts.
   */
  final void loadAudioEngine()
  {
    if (MainWindow.instance2 == null)
    {
      System.out.println("1. init audioengine");
      FeatureFlags.setLicence(LicenceStore.getInstance().getLicenceKeyPathForEdition(), SystemPreferences.getInstance().getPurchaseID());
      FeatureFlags.init(SoundSystem.AUTODETECT, MixerQuality.MIXER_QUALITY_NORMAL, TimeStretchQuality.TIMESTRETCHING_QUALITY_COMPROMISE, AudioFrequency.FREQUENCY_44100, 0, 20, 60);
      audioEngine = new FeatureFlags(1);
    }
    else
    {
      DualSoundPlayer player = DualSoundPlayer.getInstance();
      audioEngine = (FeatureFlags) player.getPlayer1().getModel();
    }
  }

  /**
   * Raises cancelled first, then saves options and shuts down the engine; System.exit runs only in
   * a standalone run, so inside the application the host keeps running.
   */
  final void finishAndExit()
  {
    cancelled = true;

    saveOptions();

    shutdownEngine();

    if (MainWindow.instance2 == null)
    {
      System.exit(0);
    }
  }

  /**
   * Writes every checkbox and the directory path in one pass, including those already stored by
   * their item listeners.
   */
  private void saveOptions()
  {
    musicCheckerPrefs.setMusicDir(musicDir.getAbsolutePath());
    musicCheckerPrefs.setTestLoad(testLoadBox.isSelected());
    musicCheckerPrefs.setTestSongLength(songLengthBox.isSelected());
    musicCheckerPrefs.setTestSilence(silenceBox.isSelected());
    musicCheckerPrefs.setTestRG(loudnessBox.isSelected());
    musicCheckerPrefs.setTestBPM(normalizeBox.isSelected());
    musicCheckerPrefs.setIgnoreAlreadyPlayedFiles(skipProcessedBox.isSelected());
    musicCheckerPrefs.setTestReadID3Tags(optionBox.isSelected());
    musicCheckerPrefs.setUseMultithreading(multithreadingBox.isSelected());
  }

  /**
   * Only shuts down an engine this frame created; a borrowed engine belongs to the running
   * application.
   */
  private void shutdownEngine()
  {
    if (MainWindow.instance2 == null && audioEngine != null)
    {
      audioEngine.shutdown();
    }
  }

  private void buildUi()
  {
    mainPanel = new JPanel();
    mainPanel.setOpaque(false);

    TextLabel titleLabel = new TextLabel("MusicChecker");
    setTitle(titleLabel.getText());
    titleLabel.setFont(titleLabel.getFont().deriveFont(18.0f));

    statusLabel = new TextArea();
    statusLabel.setLineWrap(true);

    progressBar = new ProgressBar();

    statusPanel = new JPanel(new MigLayout("ins 0, flowy", "[grow]", "[grow][]"));
    statusPanel.setOpaque(false);
    statusPanel.setBorder(TitledBorders.createBorder(" ", statusPanel));

    // h 0:50: gives the status text a minimum height of 0 and a preferred height of 50.
    statusPanel.add(statusLabel, "grow, h 0:50:");
    statusPanel.add(progressBar, "growx");

    pathField = new TextField2();
    pathField.setText(musicDir.getAbsolutePath());
    pathField.addTextListener(new PathChangeListener(this));

    browseButton = new ActionButton("Choose...");
    browseButton.addActionListener(new ProcessActionListener(this));

    dirPanel = new JPanel();
    dirPanel.setOpaque(false);
    dirBorder = TitledBorders.createBorder("Music Directory", dirPanel);
    dirPanel.setBorder(dirBorder);

    dirPanel.setLayout(new MigLayout("ins 0", "[grow][]", ""));
    dirPanel.add(pathField, "grow");
    dirPanel.add(browseButton, "");

    skipProcessedBox = new ColoredCheckBox("Ignore already processed Files");
    multithreadingBox = new ColoredCheckBox("Use Multithreading");

    testLoadBox = new ColoredCheckBox("Load");
    testLoadBox.addItemListener(new TestLoadListener(this));

    songLengthBox = new ColoredCheckBox("Song Length");
    songLengthBox.addItemListener(new TestSongLengthListener(this));

    silenceBox = new ColoredCheckBox("Silence");
    silenceBox.addItemListener(new TestSilenceListener(this));

    loudnessBox = new ColoredCheckBox("ReplayGain");
    loudnessBox.addItemListener(new ReplayGainItemListener(this));

    normalizeBox = new ColoredCheckBox("BPM");
    normalizeBox.addItemListener(new BpmItemListener(this));

    optionBox = new ColoredCheckBox("Read ID3-Tags");
    optionBox.addItemListener(new Id3TagItemListener(this));

    JPanel panel3 = new JPanel(new MigLayout("ins 0", "", ""));
    panel3.setBorder(TitledBorders.createBorder("Tests", panel3));

    panel3.add(testLoadBox, "");
    panel3.add(songLengthBox, "");
    panel3.add(silenceBox, "");
    panel3.add(normalizeBox, "");
    panel3.add(loudnessBox, "");
    panel3.add(optionBox, "");

    JPanel optionsPanel = new JPanel(new MigLayout("ins 0", "", ""));
    optionsPanel.setBorder(TitledBorders.createBorder("Options", optionsPanel));

    optionsPanel.add(skipProcessedBox, "");
    optionsPanel.add(multithreadingBox, "");

    startButton = new ActionButton("Start");
    startButton.setActionCommand(ACTION_START);
    startButton.addActionListener(new StartButtonListener(this));

    ActionButton memoryButton = new ActionButton("Free Memory");
    memoryButton.setActionCommand(ACTION_START);
    memoryButton.addActionListener(new FreeMemoryListener(this));

    // Row constraints: four fill rows for title, directory, options and tests, a growing row for
    // the status panel, and a last row for the buttons.
    mainPanel.setLayout(new MigLayout("flowx, ins 10", "[grow,fill]", "[fill][fill][fill][fill][grow][]"));

    mainPanel.add(titleLabel, "");
    mainPanel.add(dirPanel, "newline, growx");
    mainPanel.add(optionsPanel, "newline, growx");
    mainPanel.add(panel3, "newline, growx");
    // wmin 10 lets the wrapping status text shrink rather than widening the dialog.
    mainPanel.add(statusPanel, "newline, , grow, wmin 10");
    // split 2 puts Start and Free Memory side by side in one centred cell.
    mainPanel.add(startButton, "newline,center, grow 0,split 2");
    mainPanel.add(memoryButton, "center, grow 0");
  }

  /**
   * Only requests a collection; the JVM is free to ignore it.
   */
  final void freeMemory()
  {
    Runtime.getRuntime().gc();
  }

  /**
   * Null is ignored, keeping the current directory; otherwise a directory scan starts on a
   * SwingWorker.
   */
  void setMusicDirectory(File musicDir)
  {
    if (musicDir != null)
    {
      this.musicDir = musicDir;

      startScan();
    }
  }

  private void startScan()
  {
    DirectoryScanWorker directoryScanWorker = new DirectoryScanWorker(this);
    directoryScanWorker.execute();
  }

  /**
   * Example: 250 files gives "Music Directory (250 files)"; a null collection gives 0.
   */
  final void updateFileCount()
  {
    if (musicFiles == null)
    {
      TitledBorders.setTitle(dirPanel, String.format(FILE_COUNT_FORMAT, 0));
    }
    else
    {
      TitledBorders.setTitle(dirPanel, String.format(FILE_COUNT_FORMAT, musicFiles.size()));
    }
  }

  final void chooseMusicDirectory()
  {
    File chosenDir = new FileChooserDialog(null, 1, "Choose Music Directory", musicDir, false).showDialog();

    // keep the previous directory when the dialog is cancelled
    if (chosenDir != null)
    {
      musicDir = chosenDir;
      pathField.setText(musicDir.getAbsolutePath());
    }
  }

  /**
   * The button's action command is the state: in start state the multithreading box chooses
   * between the two workers and the button turns into Cancel; otherwise the click only cancels.
   */
  final void onStartClicked()
  {
    if (startButton.getActionCommand().equals(ACTION_START))
    {
      if (multithreadingBox.isSelected())
      {
        startTests();
      }
      else
      {
        startProcessing();
      }
      setButtonAction(ACTION_CANCEL);
    }
    else
    {
      cancelProcessing();
    }
  }

  private void startProcessing()
  {
    NoOpProgressSetter actionFactory = new NoOpProgressSetter(this);
    SwingWorker processFilesWorker = new ProcessFilesWorker(this, actionFactory);

    ProgressBarListener listener = new ProgressBarListener(this);
    processFilesWorker.addPropertyChangeListener(listener);

    // Each run gets a fresh Stopwatch, started and printed before the worker executes.
    statistics = new Stopwatch(true);
    statistics.printAndStart("Start...");

    processFilesWorker.execute();
  }

  private void startTests()
  {
    SwingWorker processFilesWorker = new MultiThreadProcessWorker(this);
    ProgressBarPropertyListener listener = new ProgressBarPropertyListener(this);
    processFilesWorker.addPropertyChangeListener(listener);

    statistics = new Stopwatch(true);
    statistics.printAndStart("Start...");

    processFilesWorker.execute();
  }

  /**
   * Any action other than ACTION_START shows Cancel; the command is stored so the next click knows
   * which way to go.
   */
  void setButtonAction(String action)
  {
    if (action.equals(ACTION_START))
    {
      startButton.setText("Start");
    }
    else
    {
      startButton.setText("Cancel");
    }
    startButton.setActionCommand(action);
  }

  private void cancelProcessing()
  {
    cancelled = true;
  }

  /**
   * A stored directory only fills the path field. Setting a box fires its item listener when its
   * state changes, which writes the loaded value straight back.
   */
  private void loadPreferences()
  {
    String musicDirFromSettings = musicCheckerPrefs.getMusicDir();
    if (musicDirFromSettings != null)
    {
      pathField.setText(musicDirFromSettings);
    }

    testLoadBox.setSelected(musicCheckerPrefs.isTestLoad());
    songLengthBox.setSelected(musicCheckerPrefs.isTestSongLength());
    normalizeBox.setSelected(musicCheckerPrefs.isTestBPM());
    loudnessBox.setSelected(musicCheckerPrefs.isTestRG());
    silenceBox.setSelected(musicCheckerPrefs.isTestSilence());
    skipProcessedBox.setSelected(musicCheckerPrefs.isIgnoreAlreadyPlayedFiles());
    optionBox.setSelected(musicCheckerPrefs.isTestReadID3Tags());
    multithreadingBox.setSelected(musicCheckerPrefs.isUseMultithreading());
  }

  /**
   * Standalone entry: silences loggers under the org and com prefixes, prefers the system look and
   * feel and keeps the default when setting it fails, then shows the dialog with a never-shown
   * JFrame as its owner.
   */
  public static void main(String[] args)
  {
    Logger.getLogger("org").setLevel(Level.OFF);
    Logger.getLogger("com").setLevel(Level.OFF);

    UIManager.put("TitledBorder.border", UIManager.getBorder("TitledBorder.aquaVariant"));
    try
    {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    JFrame frame = new JFrame("MusicChecker");
    MusicCheckerFrame musicCheckerFrame = new MusicCheckerFrame(frame);
    musicCheckerFrame.setVisible(true);
  }

}
