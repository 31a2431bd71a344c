/*
 * Preferences page for audio output and audio-engine settings, with two tabs that each show a
 * lazily built panel. unload copies the current SystemPreferences values into the saved* fields,
 * refills the soundcard and ASIO combos from FeatureFlags and selects those values. saveSettings
 * later writes the controls back to preferences and compares them with that snapshot. Engine-level
 * differences set changed, which ends in the host's restart dialog; soundcard-level differences
 * publish a player event and re-run unload so the snapshot matches what was stored. Both panels
 * must be built before unload or saveSettings run, since those touch controls from each.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public class AudioSettingsPanel extends AbstractSettingsPage
{
  /**
   * Tab keys passed to the two TabButtons created in createHeader.
   */
  public static final String GENERAL_KEY = "general";

  public static final String AUDIOENGINE_KEY = "audioengine";

  private JComboBox player1MainCombo;
  private JComboBox player2MainCombo;
  private JComboBox player1MonitorCombo;
  private JComboBox player2MonitorCombo;
  private JComboBox previewCombo;
  private JComboBox asioDriverCombo;

  private Translator resources;

  ScaledSlider2 latencySlider;

  PageHeaderPanel engineSettingsPanel;

  PageHeaderPanel soundcardPanel;

  private TabButton soundcardsTab;

  private TabButton audioEngineTab;

  private JPanel latencyPanel;

  private SafeComboBox mixerQualityCombo;

  private SafeComboBox timeStretchCombo;


  /**
   * Snapshot taken by unload; saveSettings compares the current controls against these to decide
   * what to write and whether anything changed.
   */
  private int savedLatency = -1, savedPlayer1Main = -1, savedPlayer2Main, savedSampleSoundcard = -1, savedPreviewSoundcard = -1, savedAsioDriver = -1, savedPlayer1Monitor, savedPlayer2Monitor;

  private MixerQuality savedMixerQuality = null;

  private TimeStretchQuality savedTimeStretch = null;

  private ScratchingQuality savedScratchingQuality = null;

  private SoundSystem savedSoundSystem = null;

  SystemPreferences preferences;
  private SafeComboBox soundSystemCombo;

  /**
   * Set when an engine-level setting or the sound system differs from the snapshot, or when a new
   * sound system is picked; reset whenever the page is shown or hidden, and returned by isLoaded.
   */
  boolean changed = false;

  private SafeComboBox sampleCombo;

  /**
   * Kept so unload attaches the sound system listener only once.
   */
  private ItemListener soundSystemListener;

  private SafeComboBox scratchingCombo;

  PreferencesPanel2 host;

  public AudioSettingsPanel(PreferencesPanel2 host)
  {
    super();

    this.host = host;

    resources = Translator.getInstance();
    preferences = SystemPreferences.getInstance();
  }


  /**
   * Saves the page as a side effect, then reports whether a restart-relevant setting changed since
   * the page was last shown or hidden.
   */
  @Override
  public boolean isLoaded()
  {
    saveSettings();
    return changed;
  }

  /**
   * Writes latency, mixer quality, time stretching, ASIO index and sound system unconditionally,
   * then reads them back and compares them with the snapshot; the remaining settings are written
   * only when they differ from it. Needs unload to have run first, since the saved quality and
   * sound system objects are compared with equals.
   */
  public void saveSettings()
  {
    boolean savePlayerSoundcards = false;

    preferences.audio_setLatency(latencySlider.getValue());
    preferences.audio_setMixerQuality((MixerQuality) mixerQualityCombo.getSelectedItem());
    preferences.audio_setTimeStretchingQuality((TimeStretchQuality) timeStretchCombo.getSelectedItem());
    preferences.audio_setPreferredASIODriver(asioDriverCombo.getSelectedIndex());

    SoundSystem selectedItem = (SoundSystem) soundSystemCombo.getSelectedItem();
    preferences.audio_setSoundSystem(selectedItem);

    // Example: snapshot latency 20, slider now at 32; preferences already hold 32, 20 != 32, so
    // changed becomes true and the restart dialog opens at the end.
    if (savedLatency != preferences.audio_getLatency() || !savedMixerQuality.equals(preferences.audio_getMixerQuality()) || !savedTimeStretch.equals(preferences.audio_getTimeStretchingQuality())
    || !savedSoundSystem.equals(preferences.audio_getSoundSystem()) || savedAsioDriver != preferences.audio_getPreferredASIODriver())
    {
      changed = true;
    }

    // Stores true when the engine tab is not the selected one.
    preferences.setShowAudioEngineParams(audioEngineTab.isSelected() == false);

    // A scratching change is stored without setting changed, so it triggers the soundcard refresh
    // below but no restart dialog.
    if (!savedScratchingQuality.equals(scratchingCombo.getSelectedItem()))
    {
      preferences.audio_setScratchingQuality((ScratchingQuality) scratchingCombo.getSelectedItem());
      savePlayerSoundcards = true;
    }

    // The index was already written above; this rewrites it and reselects whatever preferences
    // hand back.
    if (asioDriverCombo.getSelectedIndex() != savedAsioDriver)
    {
      preferences.audio_setPreferredASIODriver(asioDriverCombo.getSelectedIndex());
      asioDriverCombo.setSelectedIndex(preferences.audio_getPreferredASIODriver());

      savePlayerSoundcards = true;
    }

    // Main and monitor are stored together per player, so a change to either rewrites both.
    if (player1MainCombo.getSelectedIndex() != savedPlayer1Main || player1MonitorCombo.getSelectedIndex() != savedPlayer1Monitor)
    {
      preferences.setPlayerSoundcards(1, player1MainCombo.getSelectedIndex(), player1MonitorCombo.getSelectedIndex());
      savePlayerSoundcards = true;
    }

    if (player2MainCombo.getSelectedIndex() != savedPlayer2Main || player2MonitorCombo.getSelectedIndex() != savedPlayer2Monitor)
    {
      preferences.setPlayerSoundcards(2, player2MainCombo.getSelectedIndex(), player2MonitorCombo.getSelectedIndex());
      savePlayerSoundcards = true;
    }

    if (sampleCombo.getSelectedIndex() != savedSampleSoundcard)
    {
      preferences.setSamplePlayerSoundcard(sampleCombo.getSelectedIndex());
      savePlayerSoundcards = true;
    }

    if (previewCombo.getSelectedIndex() != savedPreviewSoundcard)
    {
      preferences.setPreviewPlayerSoundcard(previewCombo.getSelectedIndex());
      // Reselects the value preferences return after storing, so the combo shows what was actually
      // kept.
      previewCombo.setSelectedIndex(preferences.getPreviewPlayerSoundcard());
      savePlayerSoundcards = true;
    }


    // Any soundcard, ASIO or scratching change notifies players, pushes the sample soundcard to
    // FeatureFlags and calls unload to refresh the snapshot and combo lists, so a second save
    // without edits finds nothing to redo.
    if (savePlayerSoundcards)
    {
      PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(16));

      FeatureFlags.setSamplePlayerSoundcard(preferences.getSamplePlayerSoundcard());

      unload();
    }


    // Comes last so every setting is stored before the host's restart dialog appears.
    if (changed)
    {
      host.showRestartDialog();
    }
  }


  @Override
  public void load()
  {}

  /**
   * Adds the two tabs after the base header; each tab action builds its panel if needed and then
   * installs it via setHeader.
   */
  @Override
  protected RadioButtonPanel createHeader()
  {
    soundcardsTab = new TabButton(GENERAL_KEY, resources.getString("setup/audio/jlabel[@id='soundcards']/label"));
    soundcardsTab.addActionListener(new SoundcardsTabAction(this));

    audioEngineTab = new TabButton(AUDIOENGINE_KEY, resources.getString("setup/audio/jlabel[@id='audioengine']/label"));
    audioEngineTab.addActionListener(new AudioEngineTabAction(this));

    RadioButtonPanel header = super.createHeader();
    header.addItem(soundcardsTab);
    header.addItem(audioEngineTab);

    return header;
  }

  /**
   * Loads the page: snapshots preferences, rebuilds every soundcard and ASIO combo model from the
   * device names FeatureFlags currently reports, then selects the snapshot values.
   */
  @Override
  public void unload()
  {
    savedSoundSystem = preferences.audio_getSoundSystem();
    savedAsioDriver = preferences.audio_getPreferredASIODriver();
    savedPlayer1Main = preferences.getPlayerMainSoundcard(1);
    savedPlayer1Monitor = preferences.getPlayerMonitorSoundcard(1);
    savedPlayer2Main = preferences.getPlayerMainSoundcard(2);
    savedPlayer2Monitor = preferences.getPlayerMonitorSoundcard(2);
    savedSampleSoundcard = preferences.getSamplePlayerSoundcard();
    savedPreviewSoundcard = preferences.getPreviewPlayerSoundcard();
    savedLatency = preferences.audio_getLatency();
    savedMixerQuality = preferences.audio_getMixerQuality();
    savedTimeStretch = preferences.audio_getTimeStretchingQuality();
    savedScratchingQuality = preferences.audio_getScratchingQuality();

    String[] soundcards = FeatureFlags.getSoundcardNames();
    String[] driver = FeatureFlags.getAsioDriverNames();

    // Each combo gets its own model instance built from the same names, because a Swing combo
    // keeps its selection in its model and the selections must stay independent.
    player1MainCombo.setModel(new ColorSchemeComboModel(soundcards));
    player1MonitorCombo.setModel(new ColorSchemeComboModel(soundcards));

    player2MainCombo.setModel(new ColorSchemeComboModel(soundcards));
    player2MonitorCombo.setModel(new ColorSchemeComboModel(soundcards));

    sampleCombo.setModel(new ColorSchemeComboModel(soundcards));
    previewCombo.setModel(new ColorSchemeComboModel(soundcards));

    asioDriverCombo.setModel(new ColorSchemeComboModel(driver));

    // Selections come after the models are replaced, because the saved indexes refer to positions
    // in the new lists.
    soundSystemCombo.setSelectedItem(savedSoundSystem);
    asioDriverCombo.setSelectedIndex(savedAsioDriver);

    player1MainCombo.setSelectedIndex(savedPlayer1Main);
    player1MonitorCombo.setSelectedIndex(savedPlayer1Monitor);

    player2MainCombo.setSelectedIndex(savedPlayer2Main);
    player2MonitorCombo.setSelectedIndex(savedPlayer2Monitor);

    sampleCombo.setSelectedIndex(savedSampleSoundcard);
    previewCombo.setSelectedIndex(savedPreviewSoundcard);

    latencySlider.setValue(savedLatency);

    mixerQualityCombo.setSelectedItem(savedMixerQuality);
    timeStretchCombo.setSelectedItem(savedTimeStretch);
    scratchingCombo.setSelectedItem(savedScratchingQuality);

    // The listener is attached after the saved sound system is selected, so restoring the snapshot
    // on the first call does not open the restart dialog; the null check keeps later calls from
    // adding a second listener.
    if (soundSystemListener == null)
    {
      soundSystemListener = new SoundSystemItemListener(this);
      soundSystemCombo.addItemListener(soundSystemListener);
    }
  }

  /**
   * Clears changed on every show or hide, so isLoaded reports only edits made since then.
   */
  @Override
  public void setVisible(boolean b)
  {
    changed = false;

    super.setVisible(b);
  }

  /**
   * Builds both tab panels up front; the tab actions' later build calls then return early.
   */
  @Override
  protected void buildLayout()
  {
    super.buildLayout();

    buildSoundcardPanel();
    buildEnginePanel();
  }

  /**
   * Returns at once when the panel exists, so repeated tab clicks reuse the same controls and
   * their listeners.
   */
  final void buildSoundcardPanel()
  {
    if (soundcardPanel != null)
    {
      return;
    }

    soundcardPanel = new PageHeaderPanel(this, this);

    JLabel l = new TextLabel();
    resources.applyText(l, "setup/audio/jlabel[@id='sound_system']");
    SoundSystem[] values = SoundSystem.getSupportedValues();
    soundSystemCombo = new SafeComboBox(values);

    UnderlinedLabel asioPanelLink = new UnderlinedLabel();
    asioPanelLink.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
    asioPanelLink.addMouseListener(new ControlPanelClickListener(this));
    asioPanelLink.setText(resources.getString("setup/audio/jbutton[@id='show_asiocontrolpanel']/text"));
    // Shown only when FeatureFlags lists at least one ASIO driver and isEnabled(18) is true.
    asioPanelLink.setVisible(FeatureFlags.getAsioDriverNames().length > 0 && FeatureFlags.isEnabled(18));

    JLabel l2 = new TextLabel();
    resources.applyText(l2, "setup/audio/jlabel[@id='pref_asio_device']");
    l2.setVisible(FeatureFlags.isAsioSupported());

    asioDriverCombo = new SafeComboBox();
    asioDriverCombo.setEnabled(FeatureFlags.isEnabled(18));
    asioDriverCombo.setVisible(FeatureFlags.isAsioSupported());


    // hidemode 2 collapses the hidden ASIO label, combo and link to zero size; the column spec
    // gives right-aligned labels at least 100 wide, a fixed 10 gap, then a growing field column.
    JXPanel soundSystemPanel = new JXPanel(new MigLayout("hidemode 2, ins 0", "[right, 100::]10![fill,grow]", "[]"));
    soundSystemPanel.setOpaque(false);
    soundSystemPanel.setBorder(TitledBorders.createBorder(resources.getString("setup/audio/jlabel[@id='sound_system']/text"), soundSystemPanel));

    soundSystemPanel.add(l, "");
    soundSystemPanel.add(soundSystemCombo, "grow");
    soundSystemPanel.add(l2, "newline");
    soundSystemPanel.add(asioDriverCombo, "grow");
    // cell 1 2 places the link in the field column on the third row, beneath the ASIO combo.
    soundSystemPanel.add(asioPanelLink, "newline,cell 1 2, grow");

    JLabel l4 = new TextLabel();
    resources.applyText(l4, "setup/audio/jlabel[@id='output']");
    // The suffix tells the two players' output and monitor labels apart.
    l4.setText(l4.getText() + " 1");
    player1MainCombo = new ProOnlyComboBox();

    JLabel l5 = new TextLabel();
    resources.applyText(l5, "setup/audio/jlabel[@id='monitor']");
    l5.setText(l5.getText() + " 1");
    player1MonitorCombo = new ProOnlyComboBox();


    JXPanel player1Panel = new JXPanel(new MigLayout("ins 0", "[right, 100::]10![fill,grow]", "[]"));
    player1Panel.setOpaque(false);
    player1Panel.setBorder(TitledBorders.createBorder(resources.getString("setup/audio/jlabel[@id='player']/text") + "1", player1Panel));

    player1Panel.add(l4, "");
    player1Panel.add(player1MainCombo, "grow");
    player1Panel.add(l5, "newline");
    player1Panel.add(player1MonitorCombo, "grow");


    JLabel l6 = new TextLabel();
    resources.applyText(l6, "setup/audio/jlabel[@id='output']");
    l6.setText(l6.getText() + " 2");
    player2MainCombo = new ProOnlyComboBox();

    JLabel l7 = new TextLabel();
    resources.applyText(l7, "setup/audio/jlabel[@id='monitor']");
    l7.setText(l7.getText() + " 2");
    player2MonitorCombo = new ProOnlyComboBox();


    JXPanel player2Panel = new JXPanel(new MigLayout("ins 0", "[right, 100::]10![fill,grow]", "[]"));
    player2Panel.setOpaque(false);
    player2Panel.setBorder(TitledBorders.createBorder(resources.getString("setup/audio/jlabel[@id='player']/text") + "2", player2Panel));

    player2Panel.add(l6, "");
    player2Panel.add(player2MainCombo, "grow");
    player2Panel.add(l7, "newline");
    player2Panel.add(player2MonitorCombo, "grow");


    TextLabel l8 = new TextLabel();
    resources.applyText(l8, "setup/audio/jlabel[@id='sampler']");
    sampleCombo = new ProOnlyComboBox();

    TextLabel l9 = new TextLabel();
    resources.applyText(l9, "setup/audio/jlabel[@id='previewplayer']");
    previewCombo = new ProOnlyComboBox();

    if (FeatureFlags.isEnabled(6))
    {
      previewCombo.setEnabled(false);
    }


    JXPanel samplerPanel = new JXPanel(new MigLayout("ins 0", "[right, 100::]10![fill,grow]", "[]"));
    samplerPanel.setOpaque(false);
    samplerPanel.setBorder(TitledBorders.createBorder(" ", samplerPanel));

    samplerPanel.add(l8, "");
    samplerPanel.add(sampleCombo, "grow");
    samplerPanel.add(l9, "newline");
    samplerPanel.add(previewCombo, "grow");


    soundcardPanel.setLayout(new MigLayout("insets 0, hidemode 2", "[fill,grow]", "[]"));

    // The sound system panel is left off the page when the platform fixes the sound system, yet
    // soundSystemCombo is still created and read by unload and saveSettings.
    if (!Platform.isSoundSystemFixed())
    {
      soundcardPanel.add(soundSystemPanel, "grow");
    }

    soundcardPanel.add(player1Panel, "newline, grow");
    soundcardPanel.add(player2Panel, "newline,grow");

    soundcardPanel.add(samplerPanel, "newline,grow");
  }

  /**
   * Same early return as buildSoundcardPanel, so tab clicks and buildLayout share one panel.
   */
  final void buildEnginePanel()
  {
    if (engineSettingsPanel != null)
    {
      return;
    }

    engineSettingsPanel = new PageHeaderPanel(this, this);

    latencySlider = new ScaledSlider2(SwingConstants.HORIZONTAL);
    latencySlider.setOpaque(false);
    // Range is 2 to 100, snapping to every whole value, with major ticks every 4.
    latencySlider.setMinimum(2);
    latencySlider.setMaximum(100);
    latencySlider.setBackground(new Color(209, 215, 218));
    latencySlider.setSnapToTicks(true);
    latencySlider.setPaintTicks(true);
    latencySlider.setPaintTrack(true);
    latencySlider.setPaintLabels(true);
    latencySlider.setMinorTickSpacing(1);
    latencySlider.setMajorTickSpacing(4);

    // Wheel, right-click reset and the border title all work through these listeners; the change
    // listener keeps the title in step with every value change.
    latencySlider.addMouseWheelListener(new LatencyWheelListener(this));
    latencySlider.addMouseListener(new LatencyResetMouseListener(this));
    latencySlider.addChangeListener(new LatencyChangeListener(this));

    latencyPanel = createLabeledPanel(resources.getString("setup/audio/jlabel[@id='latency']/text"), latencySlider);

    // Called once after latencyPanel exists, so the title shows the value before any change event
    // arrives.
    updateLatencyLabel();

    mixerQualityCombo = new SafeComboBox(MixerQuality.getOptions());
    JPanel panel3 = createLabeledPanel(resources.getString("setup/audio/message[@id='mixer_quality']"), mixerQualityCombo);

    timeStretchCombo = new SafeComboBox(TimeStretchQuality.getOptions());
    JPanel panel4 = createLabeledPanel(resources.getString("setup/audio/message[@id='timestretching_quality']"), timeStretchCombo);

    scratchingCombo = new SafeComboBox(ScratchingQuality.getOptions());
    JPanel panel5 = createLabeledPanel(resources.getString("setup/audio/message[@id='scratching_quality']"), scratchingCombo);


    engineSettingsPanel.setLayout(new MigLayout("insets 0, flowx", "[fill,grow]", "[]"));
    engineSettingsPanel.add(latencyPanel, "");

    engineSettingsPanel.add(panel3, "newline");
    engineSettingsPanel.add(panel4, "newline");
    engineSettingsPanel.add(panel5, "newline");
  }

  /**
   * Example: value 24 with a default of 10 gives the latency label followed by ": 24 ms (default
   * 10 ms)". latencyPanel must already exist, since its border title is the one replaced.
   */
  final void updateLatencyLabel()
  {
    String text = resources.getString("setup/audio/jlabel[@id='latency']/text") + ": " + "%d ms (default %d ms)";
    String msg = String.format(text, latencySlider.getValue(), preferences.audio_getLatencyDefault());

    TitledBorders.setTitle(latencyPanel, msg);
  }


  /**
   * Wraps one control in a transparent panel whose titled border carries the label text, with the
   * control filling the width.
   */
  private JPanel createLabeledPanel(String labelText, JComponent c)
  {
    JPanel panel = new JPanel(new MigLayout("insets 0", "[fill,grow]", "[]"));
    panel.setOpaque(false);
    panel.setBorder(TitledBorders.createBorder(labelText, panel));
    panel.add(c);
    return panel;
  }

  @Override
  public void refresh()
  {
  }

}
