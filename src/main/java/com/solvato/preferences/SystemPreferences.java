/*
 * Keeps the application's settings in one process-wide object, reached through getInstance. It
 * wraps the inherited java.util.prefs node userPreferences with typed getters and setters, key
 * constants grouped by area, defaults and fallbacks for values that are out of range. Many
 * accessors read or write a single key. Others work values out: locale parsing, resolving the skin
 * against the running edition, finding the file archive directory, and rotating histories of
 * recent directories; a few keep a cached copy in a field. Split-pane layout strings live apart in
 * layoutSettingsMap, which load() fills from an XML file that save() writes. init() sets that
 * file's path before calling load(), after copying the older SolvaTo2 node on a first start.
 * Several setters also push the new value into Swing or other components at once.
 */
package com.solvato.preferences;

import com.jidesoft.swing.FolderChooser;
import com.l2fprod.common.swing.JFontChooser;
import com.solvato.app.Preferences_HC;
import com.solvato.main.view.skinning.DefaultSkin;
import com.solvato.main.view.skinning.DefaultSkinsMapBasic;
import com.solvato.main.view.skinning.DefaultSkinsMapFree;
import com.solvato.main.view.skinning.DefaultSkinsMapHome;
import com.solvato.main.view.skinning.DefaultSkinsMapProfessional;
import com.solvato.model.pn.mixdownformat.MixdownFormat;
import com.solvato.util.SolvaToEditionChecker;
import com.solvato.widgets.master.agc.AGCSetting;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.logging.Level;
import java.util.prefs.BackingStoreException;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.Preferences;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

import model.PlayerNative;

import org.apache.commons.io.FileUtils;
import org.jdesktop.swingx.JXTable;
import org.jdom.Element;

import solvato.MixerPanel2;
import solvato.BpmPrecision;
import solvato.BpmRange;
import solvato.AudioFrequency;
import solvato.MixerQuality;
import solvato.FeatureFlags;
import solvato.ScratchingQuality;
import solvato.SoundSystem;
import solvato.StreamingServerType;
import solvato.TimeStretchQuality;
import solvato.AudioPlayer;
import solvato.PlaybackBackend;
import solvato.TrackActionType;
import solvato.TrackAction;
import solvato.MainMode;
import solvato.Platform;
import solvato.SkinKeyProvider;
import solvato.LicenceStore;
import solvato.AutoDjController;
import solvato.XmlElements;
import solvato.WidgetPanel;
import solvato.WidgetChooserPanel;
import solvato.VersionNumber;
import solvato.FileSystemUtils;
import solvato.ColorUtils2;
import solvato.Track3;
import solvato.TrackDisplayFormat;
import solvato.ArchiveGroup;
import solvato.FileChooser;
import solvato.LightController;
import solvato.PlaylistTarget;
import solvato.SkinManager;
import solvato.ThemeManager;
import solvato.ClockStyle;
import solvato.StripedTable;
import solvato.ComponentLocaleSupport;

/**
 * Inherits userPreferences, logger, appVersion and the helpers for the older preference node from
 * SolvaToPreferences. The constructor is protected, so code outside the package and outside
 * subclasses obtains the shared object through getInstance.
 */
public class SystemPreferences extends SolvaToPreferences
{
  public static final int MODE_INDEX_FIRST = 0;
  public static final int MODE_INDEX_SECOND = 1;
  public static final String PID_KEY = "pid";
  public static final String PREVIEW_PLAYER_KEY = "pp";
  public static final String PREVIEW_PLAYER_SOUNDCARD_KEY = "pp.soundcard";
  public static final String SAMPLE_PLAYER_KEY = "sampleplayer";
  public static final String SAMPLE_PLAYER_LAST_BANK_KEY = "sampleplayer.last_sample_bank";
  public static final String SAMPLE_PLAYER_LAST_SAMPLE_KEY = "sampleplayer.last_sample";
  public static final String SAMPLE_PLAYER_SOUNDCARD_KEY = "sampleplayer.soundcard";
  public static final String SAMPLE_PLAYER_PLAYOVER_VOLUME_KEY = "sampleplayer.playover.volume";
  public static final String SAMPLE_PLAYER_VOLUME_KEY = "sampleplayer.volume";
  public static final String LAST_KEYMAPPING_DIR_KEY = "g.last_keymapping_dir";
  public static final String FULLSCREEN_KEY = "g.fullscreen";
  /** Key for storing the index of the last selected cd device */
  public static final String LAST_CD_DEVICE_INDEX_KEY = "g.last_cddevice_index";
  /** Key for storing the setting, whether on frame closing the application should be minimized to the system tray */
  public static final String TRAY_ON_FRAME_CLOSING_KEY = "g.tray_on_frame_closing";
  public static final String ASK_ON_FRAME_CLOSING_KEY = "g.ask_on_frame_closing";
  public static final String MINIMODE_ON_FRAME_CLOSING_KEY = "g.minimode_on_frame_closing";
  public static final String PURCHASE_ID_KEY = "g.puid";
  public static final String PURCHASE_ID_VE_KEY = "g.puid_ve";
  public static final String CLOCK_TYPE_KEY = "g.clocktype";
  public static final String TOOLTIPS_KEY = "g.showTooltips";
  public static final String MAIN_MODE_KEY = "g.switchmode";
  public static final String SWITCH_LAYOUT_KEY = "g.switchlayout";
  public static final String LAST_CD_DEVICE_KEY = "g.last_cddevice";
  public static final String LOCALE_KEY = "g.locale";
  public static final String SHOW_QUIT_CONFIRMATION_KEY = "g.show_confirmation_on_quit";
  public static final String PLAYER_INTERRUPT_CONFIRMATION_KEY = "g.player_interrupt_confirmation";
  public static final String DEBUGGING_KEY = "g.debugging";
  public static final String ANTIALIASING_KEY = "g.antialiasing";
  public static final String CHECK_FOR_UPDATES_KEY = "g.check_for_updates";
  public static final String SKIN_KEY = "g.skin";
  public static final String SKIN_COLOR_SCHEME_KEY = "g.skin_colorscheme";
  public static final String SHOW_ERROR_REPORT_DIALOG_KEY = "g.show_error_report_dialog";
  public static final String SHOW_INFO_PANEL_KEY = "g.show_info_panel";
  /*
   * Waveform
   */
  public static final String WAVEFORM_REFRESH_TIME_KEY = "gui.waveform.refreshTime";
  public static final String WAVEFORM_ZOOM_LEVEL_KEY = "gui.waveform.zl";
  public static final String WAVEFORM_ENABLED_KEY = "gui.waveform.enabled";
  public static final String KNOB_MODE_KEY = "gui.knobmode";
  public static final String PITCH_SLIDER_MODE_KEY = "gui.pitchslidermode";
  public static final String USER_IMAGE_KEY = "gui.user_image";
  public static final String LAST_OPEN_DIRS_KEY = "g.last_open_dirs";
  public static final String SILENT_MODE_KEY = "g.sm";
  public static final String GENRES_LIST_FILE_KEY = "g.genres_list_file";
  public static final String DANCE_STYLE_LIST_FILE_KEY = "g.dancestyle_list_file";
  public static final String LAST_INSTALLATION_TIME_KEY = "g.lit";
  public static final String SHOW_MENUS_COMPLETELY_KEY = "gui.show_menus_completely";
  public static final String USE_LIVE_SEARCH_KEY = "gui.use_quick_search";
  public static final String SHOW_EMPTY_FA_DIALOG_KEY = "gui.empty_fa_dialog";
  public static final String ID3_TRACK_DISPLAY_FORMAT_KEY = "gui.id3.track_df";
  public static final String ID3_TRACK_DISPLAY_FORMAT_INDEX_KEY = "gui.id3.track_dfindex";
  public static final String ID3_TRACK_ZERO_PADDING_KEY = "gui.id3.track_zeropadding";
  public static final String TABLE_FONT_KEY = "gui.table.font";
  public static final String USE_UPPERCASE_FONT_KEY = "gui.use_uppercase_font";
  public static final String WIDGET_CHOOSER_HEADER_MODE_KEY = "gui.widgetchooser.headermode";
  public static final String MIXER_MASTER_WIDGETS_KEY = "gui.mixer_master_widgets";
  public static final String USE_3_WIDGETS_IN_MC_KEY = "gui.use_3_widgets_in_mc";
  public static final String MUSIC_RECEIVER_LIST_KEY = "mr.list";
  /*
   * Mixer
   */
  public static final String FADING_DURATION_KEY = "mixer.fading_duration";
  public static final String MAX_FADING_DURATION_P1_KEY = "mixer.max_fading_duration_p1";
  public static final String MAX_FADING_DURATION_P2_KEY = "mixer.max_fading_duration_p2";
  public static final String AUTO_MIX_ENDLESS_LOOP_KEY = "mixer.automix.endless_loop";
  public static final String AUTO_MIX_BEATMATCHED_KEY = "mixer.automix.beatmatched";
  public static final String AUTO_MIX_SYNC_BPM_LIMIT_KEY = "mixer.automix.sync_bpm_limit";
  public static final String CROSSFADER_KEY = "mixer.crossfader";
  public static final String FADING_MODE_KEY = "mixer.fadingmode";
  public static final String LEFT_CUSTOM_FADING_LINE_KEY = "mixer.fadingmode.left_custom_fading_line";
  public static final String RIGHT_CUSTOM_FADING_LINE_KEY = "mixer.fadingmode.right_custom_fading_line";
  public static final String MOVE_CROSSFADERS_KEY = "mixer.automix.move_crossfaders";
  public static final String ASYNC_FADING_KEY = "mixer.automix.asynchronious_fading";
  public static final String RG_REFERENCE_VOLUME_KEY = "mixer.rg.refvolume";
  public static final String GAIN_OFFSET_WITH_RG_KEY = "mixer.rg.gainOffsetWithRG";
  public static final String GAIN_OFFSET_WITHOUT_RG_KEY = "mixer.rg.gainOffsetWithoutRG";
  public static final String VOLUME_NORMALIZATION_KEY = "mixer.rg.isVolumeNormalization";
  public static final String RG_SKIP_ANALYSED_TRACKS_KEY = "mixer.rg.skip_analysed_tracks";
  public static final String BPM_CALC_SKIP_ANALYSED_TRACKS_KEY = "mixer.bpmcalc.skip_analysed_tracks";
  public static final String BPM_PRECISION_KEY = "mixer.bpm.precision";
  public static final String BPM_REALTIME_KEY = "mixer.bpm.realtime";
  public static final String BPM_REALTIME_WRITE_TO_ID3_KEY = "mixer.bpm.realtime_write_to_id3";
  public static final String RESET_CROSSFADER_ON_QUIT_KEY = "mixer.reset_crossfader_on_quit";
  public static final String USE_FADER_START_KEY = "mixer.use_fader_start";
  public static final String FC_CREATE_GROUPS_KEY = "general.fc.create_groups_for_dirs";
  public static final String FC_LOAD_DIRS_RECURSIVE_KEY = "general.fc.load_dirs_recursive";
  /*
   * Master
   */
  public static final String MASTER_VOLUME_KEY = "master.volume";
  public static final String MASTER_GAIN_KEY = "master.gain";
  public static final String MASTER_EQ_FADERS_KEY = "master.eq.faders";
  public static final String MASTER_EQ_ON_OFF_KEY = "meqen";
  public static final String MIX_RECORDING_GAIN_KEY = "master.mr.gain";
  public static final String MIX_RECORDING_SYSTEM1_KEY = "master.mr.system1";
  public static final String MIX_RECORDING_SYSTEM2_KEY = "master.mr.system2";
  public static final String STREAMING_KEY = "master.streaming";
  public static final String STREAMING_SERVER_TYPE_KEY = "master.streaming.server_type";
  public static final String STREAMING_URL_KEY = "master.streaming.url";
  public static final String STREAMING_LOGIN_KEY = "master.streaming.lg";
  public static final String STREAMING_PASSWORD_KEY = "master.streaming.pw";
  public static final String MIX_RECORDING_OUTPUT_FORMAT_KEY = "master.mr.output_format";
  public static final String MIX_RECORDING_OUTPUT_DIR_KEY = "master.mr.output_dir";
  public static final String MIX_RECORDING_OUTPUT_LOCATION_KEY = "master.mr.output_location";
  public static final String MIX_RECORDING_OUTPUT_NAME_KEY = "master.mr.output_name";
  public static final String MIX_RECORDING_OUTPUT_BITRATE_KEY = "master.mr.output_bitrate";
  public static final String MIX_RECORDING_OUTPUT_BITRATE_INDEX_KEY = "master.mr.output_bitrate_index";
  public static final String AGC_ENABLED_KEY = "master.agc.enable";
  public static final String AGC_SETTINGS_KEY = "master.agc.settings";
  /*
   * Audio
   */
  public static final String AUDIO_KEY = "audio";
  public static final String AUDIO_LATENCY_KEY = "audio.latency";
  public static final String AUDIO_PITCH_RANGE_KEY = "audio.pitch_range";
  public static final String AUDIO_PITCH_MINOR_INCREMENT_KEY = "audio.pitch_minorincrement";
  public static final String AUDIO_PITCH_MAJOR_INCREMENT_KEY = "audio.pitch_majorincrement";
  public static final String AUDIO_FRAME_SEARCH_LENGTH_KEY = "audio.frameSearchLength";
  public static final String AUDIO_MIXER_QUALITY_KEY = "audio.mixer_quality";
  public static final String AUDIO_TIME_STRETCH_QUALITY_KEY = "audio.time_strech_quality";
  public static final String AUDIO_SCRATCHING_QUALITY_KEY = "audio.scratching_quality";
  public static final String AUDIO_FREQUENCY_KEY = "audio.frequency";
  public static final String AUDIO_RG_FOR_SD_KEY = "audio.rg_for_sd";
  public static final String AUDIO_SILENCE_THRESHOLD_KEY = "audio.sd.trh";
  public static final String AUDIO_SILENCE_DETECTION_ENABLED_KEY = "audio.sd.enabled";
  public static final String AUDIO_BPM_RANGE_KEY = "audio.bpm_range";
  public static final String AUDIO_SOUND_SYSTEM_KEY = "audio.soundsystem";
  public static final String AUDIO_PLAYER1_MAIN_SOUNDCARD_KEY = "audio.player.1.mainsnd";
  public static final String AUDIO_PLAYER2_MAIN_SOUNDCARD_KEY = "audio.player.2.mainsnd";
  public static final String AUDIO_PLAYER1_MONITOR_SOUNDCARD_KEY = "audio.player.1.monitorsnd";
  public static final String AUDIO_PLAYER2_MONITOR_SOUNDCARD_KEY = "audio.player.2.monitorsnd";
  public static final String AUDIO_RECORD_KEY = "audio.record";
  public static final String AUDIO_ASIO_DRIVER_KEY = "audio.pref_asio_driver";
  /*
   * TOV
   */
  public static final String TOV_KEY = "tov";
  public static final String TOV_OUTPUT_DEVICE_KEY = "tov.outputDevice";
  public static final String TOV_RECORDING_DEVICE_KEY = "tov.recordingDevice";
  public static final String TOV_RECORDING_PORT_KEY = "tov.recordingPort";
  public static final String TOV_OUTPUT_VOLUME_KEY = "tov.param.outputVolume";
  public static final String TOV_REDUCED_VOLUME_KEY = "tov.param.reducedVolume";
  public static final String TOV_RELEASE_DELAY_KEY = "tov.param.releaseDelay";
  public static final String TOV_THRESHOLD_KEY = "tov.param.threshold";
  public static final String TOV_AUTO_MODE_KEY = "tov.automode";
  /*
   * FileArchive
   */
  public static final String FILE_ARCHIVE_KEY = "fa";
  public static final String FILE_ARCHIVE_DIRECTORY_KEY = "fa.db_dir";
  public static final String FA_HIDDEN_TABLE_COLUMNS_KEY = "fa.hidden_table_columns";
  public static final String FA_DIVIDER_LOCATION_KEY = "fa.set_divider_location";
  /**
   * The stored key is exactly this dot-led string, without the "fa." prefix that the neighbouring
   * keys use. Changing the string would orphan divider positions that are already saved under it.
   */
  public static final String FA_LEFT_PANEL_DIVIDER_LOCATION_KEY = ".set_leftpanel_divider_location";
  public static final String FA_LEFT_PANEL_HIGH_KEY = ".set_leftpanel_high";
  public static final String FA_SELECTED_GROUP_KEY = "fa.set_selected_group";
  public static final String FA_TREE_EXPANDING_STATE_KEY = "fa.expanding_state";
  public static final String FA_CONSISTENCY_CHECK_KEY = "fa.consistency_check";
  public static final String FA_BACKUP_KEY = "fa.backup";
  public static final String FA_CLEAR_SEARCH_KEY = "fa.clear_search";
  public static final String FA_CLEAR_DETAIL_SEARCH_KEY = "fa.clear_detail_search";
  public static final String FA_SAVE_LAST_SEARCH_QUERY_KEY = "fa.solsq";
  public static final String FA_DELETE_FILES_TO_TRASH_KEY = "fa.delete_files_to_trash";
  public static final String FA_SEARCH_TYPE_KEY = "fa.search.type";
  public static final String FA_USE_CACHING_KEY = "fa.use_caching";
  public static final String FA_USE_VIEW_CACHING_KEY = "fa.use_view_caching";
  public static final String FA_MIXING_SESSIONS_TO_SAVE_KEY = "fa.nr_of_mixing_sessions_to_save";
  public static final String FA_DISABLE_DND_IN_TREE_KEY = "fa.disable_dnd_in_tree";
  public static final String FA_PREVIEW_KEYSTROKE_KEY = "fa.pp.keystroke";
  public static final String FA_RENAME_TO_ARTIST_MINUS_TITLE_KEY = "fa.filename_equals_artist_minus_title";
  /**
   * The key string itself contains the text of the default pattern. It is only a key: the value
   * returned when nothing is stored comes from the literal in fa_getRenamePattern.
   */
  public static final String FA_RENAME_PATTERN_KEY = ".rp.{artist} - {title}";
  public static final String FA_RENAME_DEVICE_LETTERS_KEY = "fa.rename_deviceletters";
  public static final String FA_RENAME_FILE_PATH_KEY = "fa.rename_filepath";
  public static final String FA_IMPORTER_DEVICE_LETTER_FROM_KEY = "fa.deviceletter_from";
  public static final String FA_IMPORTER_DEVICE_LETTER_TO_KEY = "fa.deviceletter_to";
  public static final String FA_IMPORTER_FILE_PATH_FROM_KEY = "fa.filepath_from";
  public static final String FA_IMPORTER_FILE_PATH_TO_KEY = "fa.filepath_to";
  public static final String FA_LAST_IMPORTER_FILE_KEY = "fa.last_faimporter_file";
  public static final String FA_GROUP_AND_SUBGROUPS_KEY = "fa.group_and_subgroups";
  public static final String FA_ITUNES_LOCATION_KEY = "fa.itunes_location";
  public static final String FA_TABLE_DOUBLE_CLICK_ACTION_KEY = "fa.table.dblclick_action";
  public static final String FA_SPLIT_PANE_STATE_KEY = "fa.spstate";
  public static final String FA_SYNCED_GROUPS_KEY = "fa.synced_groups";
  /*
   * Setup
   */
  public static final String SHOW_AUDIO_ENGINE_PARAMS_KEY = "setup.audio.show_audioengine_params";
  public static final String SETUP_USER_KEYMAP_KEY = "setup.keymap_user";
  public static final String SETUP_KEYMAP_KEY = "setup.keymap";
  
  public static final String SETUP_MAIN_NAVI_ITEM_ID_KEY = "setup.mainnavi_item_id";
  public static final String SETUP_SUB_NAVI_ITEM_ID_KEY = "setup.subnavi_item_id";
  /*
   * WishList
   */
  public static final String WISH_LIST_HIDDEN_COLUMNS_KEY = "wl.hidden_cols";
  /**
   * The {pid} placeholder is replaced with a playlist index through replaceAll. The wait list uses
   * index 3, which gives the key playlist_3.table.hidden_columns.
   */
  public static final String PLAYLIST_HIDDEN_COLUMNS_KEY_PATTERN = "playlist_{pid}.table.hidden_columns";
  public static final String PLAYLIST_PLAYTIME_INSTEAD_OF_DURATION_KEY_PATTERN = "playlist_{pid}.table.playtime_instead_playduration";
  /*
   * User
   */
  public static final String USER_EMAIL_KEY = "user.email";
  /*
   * MiddleConsole
   */
  public static final String MIDDLE_CONSOLE_PANEL1_CARD_KEY = "mc.panel1.card";
  public static final String MIDDLE_CONSOLE_PANEL2_CARD_KEY = "mc.panel2.card";
  public static final String MIDDLE_CONSOLE_PANEL3_CARD_KEY = "mc.panel3.card";
  public static final String MIDDLE_CONSOLE_SPLIT_PANE_STATE_KEY = "mc.spstate";
  /**
   * These three keys start with a dot and have no area prefix. The stored names are exactly these
   * strings, so renaming them orphans existing values.
   */
  public static final String WAITLIST_MODE_KEY = ".waitlistmode";
  public static final String PLAY_ORDER_DJ_MODE_KEY = ".playorder";
  public static final String AUTO_DJ_JUST_START_KEY = ".autodj_juststart";
  /*
   * SoundPlayer
   */
  public static final String SOUND_PLAYER_KEY = "soundplayer";
  public static final String SOUND_PLAYER_SAVE_META_TO_FILE_KEY = "soundplayer.save_metainformation_to_file";
  /**
   * Prefix keys get a track or deck number appended directly. For example, track 2 reads and
   * writes soundplayerpitchslider_mode.2, and the waveform colour of deck 1 lives under
   * soundplayer.wf.color.1.
   */
  public static final String SOUND_PLAYER_PITCH_SLIDER_MODE_KEY_PREFIX = "soundplayerpitchslider_mode.";
  public static final String SOUND_PLAYER_BRAKE_ON_QUIT_KEY = "soundplayerbrake_players_on_quit";
  public static final String SOUND_PLAYER_LOAD_ONLY_IF_STOPPED_KEY = "soundplayerload_player_only_if_player_is_stopped";
  public static final String SOUND_PLAYER_LOAD_FIRST_CUE_POINT_KEY = "soundplayerload_first_cue_point";
  public static final String SOUND_PLAYER_LOAD_FIRST_BEAT_KEY = "soundplayerload_first_beat";
  public static final String SOUND_PLAYER_START_ON_DOUBLE_CLICK_KEY = "soundplayerstart_player_on_doubleclick";
  public static final String SOUND_PLAYER_TRACKS_MODE_KEY_PREFIX = "soundplayer.tracks_mode_on.";
  public static final String SOUND_PLAYER_CUE_SAVE_MODE_KEY_PREFIX = "soundplayerenable_cue_save_mode.";
  public static final String SOUND_PLAYER_SNAP_CUE_POINTS_KEY = "soundplayer.snap_cuepoints";
  public static final String SOUND_PLAYER_SNAP_LOOPS_KEY = "soundplayer.snap_loops";
  public static final String SOUND_PLAYER_LOAD_NEXT_TRACK_KEY = "soundplayer.load_next_track";
  public static final String SOUND_PLAYER_WAVEFORM_CACHE_DIR_KEY = "soundplayer.wf.cache_dir";
  /**
   * Waveform colour values are hex strings produced by ColorUtils2.toHexString and read back
   * through ColorUtils2.parseColor.
   */
  public static final String SOUND_PLAYER_WAVEFORM_COLOR_KEY_PREFIX = "soundplayer.wf.color.";
  public static final String SOUND_PLAYER_WAVEFORM_BEAT_COLOR_KEY_PREFIX = "soundplayer.wf.beatcolor.";
  public static final String SOUND_PLAYER_ENABLE_TICKER_KEY = "soundplayer.enable_ticker";
  public static final String SOUND_PLAYER_OVERRIDE_WAVEFORM_SKIN_COLORS_KEY = "sp.override_wf_skin_colors";
  public static final String VINYL_MODE_KEY = "sp.change_vinyl_mode";
  public static final String SOUND_PLAYER_TABLE_DOUBLE_CLICK_ACTION_KEY = "sp.table.dblclick_action";
  public static final String PREVIEW_PLAYER_PIN_MODE_KEY = "pp.pin_mode";
  public static final String PREVIEW_PLAYER_VOLUME_KEY = "pp.vol";
  public static final String PREVIEW_PLAYER_LOCATION_KEY = "pp.loc";
  public static final String SOUND_PLAYER_READ_FROM_CDDB_KEY = "soundplayer.read_from_cddb";
  public static final String SOUND_PLAYER_REMOVE_PLAYED_FILES_KEY = "soundplayer.remove_played_files";
  public static final String SOUND_PLAYER_RESET_EQ_ON_LOAD_KEY = "soundplayer.reset_controllers_on_load";
  public static final String SOUND_PLAYER_RESET_PITCH_ON_LOAD_KEY = "soundplayer.reset_pitchfader_on_load";
  public static final String SOUND_PLAYER_AUTO_BPM_ENABLED_KEY = "soundplayer.auto_bpm.enabled";
  public static final String SONG_FINISH_WARNING_TIME_KEY = "sfwt";
  public static final String SONG_FINISH_WARNING_ENABLED_KEY = "sfwe";
  public static final String SOUND_PLAYER_PLAYLIST_KEY = "soundplayer.playlist";
  /*
   * General
   */
  public static final String GENERAL_KEY = "g";
  public static final String SESSION_HISTORY_LAST_FILE_KEY = "g.his.last_file";
  /*
   * WaveformTest
   */
  public static final String TEST_WAVEFORM_LAST_FILE1_KEY = "test.wf.lf1";
  public static final String TEST_WAVEFORM_LAST_FILE2_KEY = "test.wf.lf2";
  /*
   * Madrix
   */
  public static final String MADRIX_HOST_KEY = "madrix.host";
  public static final String MADRIX_PORT_KEY = "madrix.port";
  /*
   * OSC
   */
  public static final String OSC_HOST_KEY = "osc.host";
  public static final String OSC_PORT_KEY = "osc.port";
  /*
   * Light Controller
   */
  public static final String MADRIX_ENABLED_KEY = "madrix.enabled";
  public static final String LIGHT_CONTROLLER_KEY = "lightcontroller";
  /*
   * Automation
   */
  public static final String AUTOMATION_LAST_PATTERN_FILE_KEY = "automation.last_pattern_file";
  public static final int SETTINGS_FORMAT_VERSION = 1;
  /**
   * Path of the XML file that holds layoutSettingsMap. It stays null until init() assigns it, and
   * load(), save() and getAdditionalPrefsFile() all read it.
   */
  public String prefsFilePath = null;
  @SuppressWarnings("rawtypes")
public static final ArrayList NON_COPIED_PREF_KEYS;
  public static final String LAYOUT_SETTINGS_SUFFIX = ".um.layoutsettings";
  /*
   * Directories
   */
  private static final String DATA_DIRECTORY_NAME = "data";
  private static final String FILE_ARCHIVE_DIRECTORY_NAME = "filearchive";
  private static final String RECORDINGS_DIRECTORY_NAME = "recordings";
  private static final String YOUTUBE_DIRECTORY_NAME = "youtube";
  private static final String LOG_FILES_DIRECTORY_NAME = "logfiles";
  private static final String IPOD_DIRECTORY_NAME = "ipod";
  private static final String MIDI_MAPS_DIRECTORY_NAME = "midimaps";
  private static final String NO_SUFFIX = "";
  /// There is only one SystemPreferences object, which can be reached via this field.
  private static SystemPreferences sharedInstance;
  /**
   * A static flag shared by the whole process. refreshShortcuts sets it and isRefreshShortcuts
   * reads it; nothing else in this class acts on it.
   */
  private static boolean refreshShortcutsFlag = false;
  /**
   * Static cache for isVE. veCheckDone records that the check has run and veEdition holds its
   * answer. veEdition starts as true so that the first check can go on to the native version test.
   */
  private static boolean veCheckDone = false;
  private static boolean veEdition = true;
  /**
   * Lazily filled copies of preference values, where null means not read yet. The isAntialiased
   * and song-finish-warning getters fill them, and their setters overwrite them. Once a copy is
   * filled, a write to the same key that bypasses those setters is not seen by the getter.
   */
  private Boolean antialiasedCache;
  private Boolean songFinishWarningEnabledCache;
  private Integer songFinishWarningTimeCache;
  /**
   * Used only by setSolvaToVersion, which logs a warning instead of writing when this field is
   * null.
   */
  private Attributes manifestAttributes;
  /**
   * Set in init() from the system property solvato.skinning.debug, or later through
   * setSkinningDebugMode. It lives only in memory and is not written to the preferences node.
   */
  private boolean skinningDebugFlag = false;
  /**
   * Maps split-pane state keys such as "fa.spstate.true - 0" or "mc.spstate.false - 1" to layout
   * strings. The map is not part of userPreferences: it reaches disk only through save(), and
   * load() replaces it as a whole.
   */
  private HashMap layoutSettingsMap = new HashMap();

  static
  {
    NON_COPIED_PREF_KEYS = new ArrayList();
    NON_COPIED_PREF_KEYS.add("g.puid");
    NON_COPIED_PREF_KEYS.add("g.skin");
    NON_COPIED_PREF_KEYS.add("g.skin_colorscheme");
  }

  /**
   * Creates the single instance on the first call and returns it afterwards. The lock on the class
   * means that concurrent first calls build only one instance. Building it runs init(), so the
   * first call also reads the layout file and sets the Swing locale defaults.
   */
  public static synchronized SystemPreferences getInstance()
  {
    if (sharedInstance == null)
      sharedInstance = new SystemPreferences();
    return sharedInstance;
  }
  
  /**
   * Returns the absolute path of getAppPreferencesDirectory(), which creates that directory as a
   * side effect when it is missing.
   */
  public String getUMUserDirectory()
  {
    return getAppPreferencesDirectory().getAbsolutePath();
  }

  public static boolean isRefreshShortcuts()
  {
    return refreshShortcutsFlag;
  }

  public static void refreshShortcuts(boolean refreshShortcuts)
  {
    refreshShortcutsFlag = refreshShortcuts;
  }

  /**
   * Builds <application support dir>/<getAppName()>, currently <support dir>/SolvaTo, and creates
   * it with mkdirs when it does not exist yet. Every data, cache and key-file path in this class
   * is built beneath it.
   */
  public File getAppPreferencesDirectory()
  {
    File dir = new File(FileSystemUtils.getApplicationSupportDir().getAbsolutePath(), this.getAppName());
    if (!dir.exists())
      dir.mkdirs();
    return dir;
  }

  /**
   * All setup happens in init(), which runs exactly once for the single instance created by
   * getInstance.
   */
  protected SystemPreferences()
  {
    init();
  }

  /**
   * The order of steps matters. The locale is applied first, so components created later pick it
   * up. Track3 is configured from the stored ID3 display settings. The older preferences may be
   * copied. Only then is prefsFilePath assigned and load() called, because load() opens that path.
   */
  private synchronized void init()
  {
    // Reapplies the stored locale to the Swing defaults; when no locale is stored, the language of
    // the UIManager default locale is used.
    setLocale(getLocale());
    // Only the exact text "true" in the solvato.model.off system property switches on
    // AudioPlayer.verbose and PlaybackBackend.trace. Any other value, or no property at all,
    // leaves both untouched.
    if (System.getProperty("solvato.model.off", "false").equals("true"))
    {
      AudioPlayer.verbose = true;
      PlaybackBackend.trace = true;
      logger.info("Switch model off");
    }
    try
    {
      // Boolean.valueOf accepts only a case-insensitive "true", so any other text in the property
      // yields false rather than an error.
      skinningDebugFlag = Boolean.valueOf(System.getProperty("solvato.skinning.debug", "false")).booleanValue();
    }
    catch (Exception e)
    {
      logger.log(Level.WARNING, "", e);
    }
    // Track3 receives the resolved display pattern, which is the custom string when the custom
    // format is selected, together with the zero padding read with its range arguments.
    Track3.configure(this.gui_getID3TrackDisplayFormatPattern(), this.gui_getID3TrackZeroPadding());

    // copy prefs from um2 if user makes the first start of um3
    if (this.isUM3PreferencesIsEmpty() && this.isUM2PreferencesExists())
    {
      // Reached only when the current node is still empty and the older node exists, so the copy
      // happens on a first start and not again once keys are present.
      logger.info("first use of SolvaTo3...sysprefs empty...copy prefs from SolvaTo2...");
      copyPrefsFromSolvaTo2();
    }
    // save(), load(), getAdditionalPrefsFile() and resetPreferences() all use this path:
    // <application support dir>/<app name>/data/solvato_prefs.xml.
    prefsFilePath = this.getUMDataDirectory().getAbsolutePath() + File.separator + "solvato_prefs.xml";
    this.load();
  }

  /**
   * Stores locale.toString(), such as "de_DE", under LOCALE_KEY. It then pushes the locale into
   * the JVM default and into the default locale of each Swing and third-party component class
   * listed, all under the instance lock so a concurrent getLocale sees a consistent value.
   */
  public void setLocale(Locale locale)
  {
    synchronized (this)
    {
      this.userPreferences.put(SystemPreferences.LOCALE_KEY, locale.toString());
      // This line passes getLocale() rather than the argument, so it depends on the put above it.
      // getLocale rebuilds a Locale from the string that was just stored.
      JComponent.setDefaultLocale(this.getLocale());
      Locale.setDefault(locale);
      JLabel.setDefaultLocale(locale);
      JPopupMenu.setDefaultLocale(locale);
      JComponent.setDefaultLocale(locale);
      JMenuItem.setDefaultLocale(locale);
      JMenu.setDefaultLocale(locale);
      JCheckBox.setDefaultLocale(locale);
      JTable.setDefaultLocale(locale);
      JXTable.setDefaultLocale(locale);
      UIManager.getDefaults().setDefaultLocale(locale);

      StripedTable.setDefaultLocale(locale);
      ComponentLocaleSupport.setDefaultLocale(locale);
      FolderChooser.setDefaultLocale(locale);
      JFontChooser.setDefaultLocale(locale);

    }
  }

  /**
   * Rebuilds a Locale by splitting the stored string at underscores into at most three parts. "de"
   * gives a language only, "de_DE" gives language and country, and "en_US_POSIX" adds the variant.
   * With nothing stored, or an empty string, it returns only the language of the UIManager default
   * locale and drops its country.
   */
  public Locale getLocale()
  {
    synchronized (this)
    {
      String localeString = this.userPreferences.get(SystemPreferences.LOCALE_KEY, null);
      if (localeString != null && localeString.length() > 0)
      {
        // The limit of 3 keeps any further underscores inside the variant. For example,
        // "ja_JP_JP_extra" gives the variant "JP_extra".
        String[] parts = localeString.split("_", 3);
        if (parts.length == 1)
          return new Locale(parts[0]);
        else if (parts.length == 2)
          return new Locale(parts[0], parts[1]);
        else
          return new Locale(parts[0], parts[1], parts[2]);
      }
      else
        return new Locale(UIManager.getDefaults().getDefaultLocale().getLanguage());
    }
  }

  /**
   * Resolves the pattern that Track3 uses. When TRACKFORMAT_CUSTOM is selected, it returns the
   * user's custom string; otherwise it returns the chosen format's own pattern.
   */
  public String gui_getID3TrackDisplayFormatPattern()
  {
    TrackDisplayFormat format = this.gui_getID3TrackDisplayFormat();
    if (format.equals(TrackDisplayFormat.TRACKFORMAT_CUSTOM))
      return this.gui_getID3TrackCustomDisplayFormat();
    else
      return format.pattern;
  }

  public TrackDisplayFormat gui_getID3TrackDisplayFormat()
  {
    return TrackDisplayFormat.fromIndex(this.gui_getID3TrackDisplayFormatIndex());
  }

  /**
   * Returns the stored custom pattern. When none has been stored, it falls back to the pattern of
   * the currently selected format, or to TRACKFORMAT_1's pattern when fromIndex returns null.
   */
  public String gui_getID3TrackCustomDisplayFormat()
  {
    String customFormatString = this.userPreferences.get(ID3_TRACK_DISPLAY_FORMAT_KEY, null);
    if (customFormatString == null)
    {
      TrackDisplayFormat format = TrackDisplayFormat.fromIndex(this.gui_getID3TrackDisplayFormatIndex());
      if (format == null)
        format = TrackDisplayFormat.TRACKFORMAT_1;
      customFormatString = format.pattern;
    }
    return customFormatString;
  }

  /**
   * Reads the index into TrackDisplayFormat.getValues() through Preferences_HC.getInt, passing 0
   * as the default and 0 and the last index as the range arguments. The setter stores whatever int
   * it receives.
   */
  public int gui_getID3TrackDisplayFormatIndex()
  {
    return Preferences_HC.getInt(this.userPreferences, ID3_TRACK_DISPLAY_FORMAT_INDEX_KEY, 0, 0,
        TrackDisplayFormat.getValues().length - 1);
  }

  /**
   * Reads the zero padding with default 0 and range arguments 1 and 10, through the same helper
   * that the other bounded getters use.
   */
  public int gui_getID3TrackZeroPadding()
  {
    return Preferences_HC.getInt(this.userPreferences, ID3_TRACK_ZERO_PADDING_KEY, 0, 1, 10);
  }

  /**
   * Copies each key of the older node into userPreferences as a string, skipping
   * NON_COPIED_PREF_KEYS. The typed getters of java.util.prefs parse the text back, so int,
   * boolean and byte-array values survive the copy. If listing the keys throws
   * BackingStoreException, nothing is copied and the exception is logged.
   */
  public void copyPrefsFromSolvaTo2()
  {
    Preferences um2Pref = this.getUM2Preferences();
    try
    {
      String[] childKeys = um2Pref.keys();
      for (String key : childKeys)
      {
        String value = um2Pref.get(key, null);
        // A key whose value disappeared between keys() and get() gives null here, and
        // Preferences.put rejects null values with NullPointerException.
        if (!NON_COPIED_PREF_KEYS.contains(key))
          this.userPreferences.put(key, value);
      }
    }
    catch (BackingStoreException e)
    {
      logger.log(Level.WARNING, "", e);
    }
  }

  /**
   * Replaces layoutSettingsMap with the HashMap that XMLDecoder reads from prefsFilePath. A
   * missing file, or any failure while decoding or casting, leaves an empty map, so a first run
   * and a damaged file both start with default layouts. The file must hold an object written by
   * XMLEncoder, as save() does.
   */
  public void load()
  {
    FileInputStream fis = null;
    try
    {
      fis = new FileInputStream(this.prefsFilePath);
    }
    catch (FileNotFoundException e)
    {
    }
    // fis is still null only when the file could not be opened. That case returns early with a
    // fresh empty map instead of throwing.
    if (fis == null)
    {
      layoutSettingsMap = new HashMap();
      return;
    }
    XMLDecoder xmlDecoder = null;
    try
    {
      xmlDecoder = new XMLDecoder(new BufferedInputStream(fis));
      // The cast needs the top-level object in the file to be a HashMap. Anything else throws
      // ClassCastException, which the catch below turns into an empty map.
      layoutSettingsMap = (HashMap) xmlDecoder.readObject();
    }
    catch (Exception e)
    {
      logger.log(Level.WARNING, "", e);
      layoutSettingsMap = new HashMap();
    }
    finally
    {
      try
      {
        if (fis != null)
          fis.close();
      }
      catch (IOException ex)
      {
        logger.log(Level.WARNING, "", ex);
      }
      if (xmlDecoder != null)
        xmlDecoder.close();
    }

  }

  @Override
  public Preferences getUserPrefs()
  {
    return this.userPreferences;
  }

  /**
   * Empty handler: change events from the node cause no reaction in this class.
   */
  @Override
  public void preferenceChange(PreferenceChangeEvent evt)
  {
  }

  /**
   * Matches the stored int against getValue() of each AudioFrequency, with 44100 as the default
   * when nothing is stored. A number that matches no constant yields FREQUENCY_44100.
   */
  public AudioFrequency audio_getFrequency()
  {
    int index = this.userPreferences.getInt(AUDIO_FREQUENCY_KEY, 44100);
    for (AudioFrequency item : AudioFrequency.getValues())
    {
      if (item.getValue() == index)
        return item;
    }
    return AudioFrequency.FREQUENCY_44100;
  }

  /**
   * Matches the stored int against each MixerQuality value. A value that is missing or unknown
   * yields audio_getMixerQualityDefault(), which is MIXER_QUALITY_NORMAL.
   */
  public MixerQuality audio_getMixerQuality()
  {
    int index = this.userPreferences.getInt(AUDIO_MIXER_QUALITY_KEY, this.audio_getMixerQualityDefault().getValue());
    for (MixerQuality item : MixerQuality.getValues())
    {
      if (item.getValue() == index)
        return item;
    }
    return this.audio_getMixerQualityDefault();
  }

  public MixerQuality audio_getMixerQualityDefault()
  {
    return MixerQuality.MIXER_QUALITY_NORMAL;
  }

  public int audio_getPreferredASIODriver()
  {
    int index = this.userPreferences.getInt(AUDIO_ASIO_DRIVER_KEY, 0);
    return index;
  }

  /**
   * Same lookup pattern as the mixer quality, with SCRATCHING_QUALITY_LOW as the default and the
   * fallback.
   */
  public ScratchingQuality audio_getScratchingQuality()
  {
    int index = this.userPreferences.getInt(AUDIO_SCRATCHING_QUALITY_KEY, this.audio_getScratchingQualityDefault()
        .getValue());
    for (ScratchingQuality item : ScratchingQuality.getValues())
    {
      if (item.getValue() == index)
        return item;
    }
    return this.audio_getScratchingQualityDefault();
  }

  public ScratchingQuality audio_getScratchingQualityDefault()
  {
    return ScratchingQuality.SCRATCHING_QUALITY_LOW;
  }

  /**
   * Clamps the stored threshold to the range -95 to -10, with a default of -42. A stored -120
   * comes back as -95 and a stored -3 as -10. The setter stores any value unchanged, so the clamp
   * is applied on each read.
   */
  public double audio_getSilenceDetectionThreshold()
  {
    double val = this.userPreferences.getDouble(AUDIO_SILENCE_THRESHOLD_KEY, -42);
    val = Math.min(Math.max(val, -95.0), -10.0);
    return val;
  }

  /**
   * Stores the SoundSystem as its int value, 0 by default, and converts it back with
   * SoundSystem.fromValue. How an unknown number maps is decided there.
   */
  public SoundSystem audio_getSoundSystem()
  {
    int index = this.userPreferences.getInt(AUDIO_SOUND_SYSTEM_KEY, 0);
    return SoundSystem.fromValue(index);
  }

  /**
   * Same lookup pattern as the other qualities, with TIMESTRETCHING_QUALITY_COMPROMISE as the
   * default and the fallback.
   */
  public TimeStretchQuality audio_getTimeStretchingQuality()
  {
    int index = this.userPreferences.getInt(AUDIO_TIME_STRETCH_QUALITY_KEY, this.audio_getTimeStretchingQualityDefault()
        .getValue());
    for (TimeStretchQuality item : TimeStretchQuality.getValues())
    {
      if (item.getValue() == index)
        return item;
    }
    return this.audio_getTimeStretchingQualityDefault();
  }

  public TimeStretchQuality audio_getTimeStretchingQualityDefault()
  {
    return TimeStretchQuality.TIMESTRETCHING_QUALITY_COMPROMISE;
  }

  public boolean audio_isUseSilenceDetection()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(AUDIO_SILENCE_DETECTION_ENABLED_KEY, true);
    }
  }

  public void audio_setFrequency(AudioFrequency freq)
  {
    this.userPreferences.putInt(AUDIO_FREQUENCY_KEY, freq.getValue());
  }

  public void audio_setMixerQuality(MixerQuality quality)
  {
    this.userPreferences.putInt(AUDIO_MIXER_QUALITY_KEY, quality.getValue());
  }

  public void audio_setPreferredASIODriver(int selectedIndex)
  {
    this.userPreferences.putInt(AUDIO_ASIO_DRIVER_KEY, selectedIndex);
  }

  public void audio_setScratchingQuality(ScratchingQuality quality)
  {
    this.userPreferences.putInt(AUDIO_SCRATCHING_QUALITY_KEY, quality.getValue());
  }

  public void audio_setSilenceDetectionThreshold(double value)
  {
    synchronized (this)
    {
      this.userPreferences.putDouble(AUDIO_SILENCE_THRESHOLD_KEY, value);
    }
  }

  public void audio_setSoundSystem(SoundSystem system)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(AUDIO_SOUND_SYSTEM_KEY, system.getValue());
    }
  }

  public void audio_setTimeStretchingQuality(TimeStretchQuality quality)
  {
    this.userPreferences.putInt(AUDIO_TIME_STRETCH_QUALITY_KEY, quality.getValue());
  }

  /**
   * Besides storing the flag, this pushes it to Track3 at once, so silence detection in track
   * handling follows the new value without a further read of the preferences.
   */
  public void audio_setUseSilenceDetection(boolean b)
  {
    this.userPreferences.putBoolean(AUDIO_SILENCE_DETECTION_ENABLED_KEY, b);
    Track3.setSilenceDetection(b);
  }

  /**
   * Stores the file part of the edition's default skin URL from getDefaultSkin as the current
   * skin, under the instance lock.
   */
  public void chooseDefaultSkin()
  {
    synchronized (this)
    {
      File skin = new File(this.getDefaultSkin().getFile());
      this.setSkin(skin);
    }
  }

  /**
   * Stores the path exactly as the File holds it, relative or absolute, under SKIN_KEY. getSkin
   * later checks whether that path exists.
   */
  public void setSkin(File skinfile)
  {
    this.userPreferences.put(SKIN_KEY, skinfile.getPath());
  }

  /**
   * Persists defaults by reading each setting through its getter, which supplies the default when
   * nothing is stored, and writing the value back, so the node then holds explicit values. There
   * are two departures: the locale is set to the UIManager default, and both players get soundcard
   * 1 for main and monitor whatever was stored before.
   */
  @Override
  protected void createDefaultPreferences()
  {
    setLocale(UIManager.getDefaults().getDefaultLocale());
    
    setDebugging(isDebugging());
    audio_setLatency(audio_getLatency());
    setIsAntialiased(isAntialiased());
    // getSkin() validates the skin against the edition and already writes the resolved skin; this
    // stores its file part once more.
    setSkin(new File(getSkin().getFile()));
    g_setMainMode(this.gui_getMainMode());
    fa_set_selected_group(this.fa_get_selected_group());
    setCheckFAConsistencyEnabled(this.isCheckFAConsistencyEnabled());
    setClearFASearchEnabled(this.isClearFASearchEnabled());
    // Players 1 and 2 are the only numbers that setPlayerSoundcards stores, so these two calls
    // cover each stored soundcard key.
    setPlayerSoundcards(1, 1, 1);
    setPlayerSoundcards(2, 1, 1);
    setToolTipEnabled(isToolTipEnabled());
    setMadrixEnabled(this.isMadrixEnabled());
    setMadrixHost(this.getMadrixHost());
    setMadrixPort(this.getMadrixPort());
  }

  public void setDebugging(boolean debugging)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(DEBUGGING_KEY, debugging);
    }
  }

  public boolean isDebugging()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(DEBUGGING_KEY, false);
    }
  }

  public void audio_setLatency(int latencyInMS)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(AUDIO_LATENCY_KEY, latencyInMS);
    }
  }

  /**
   * The latency is in milliseconds, with a default of 20 from audio_getLatencyDefault.
   */
  public int audio_getLatency()
  {
    return this.userPreferences.getInt(AUDIO_LATENCY_KEY, this.audio_getLatencyDefault());
  }

  public int audio_getLatencyDefault()
  {
    return 20;
  }

  /**
   * Keeps three places in step: the preference, antialiasedCache, and the UIManager entry
   * "um.antialiased". A change that bypasses this method updates none of the other two.
   */
  public void setIsAntialiased(boolean b)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(ANTIALIASING_KEY, b);
      this.antialiasedCache = b;
      // UIManager.put accepts an Object, so the boolean is autoboxed to Boolean for whoever reads
      // "um.antialiased" from the UIManager defaults.
      UIManager.put("um.antialiased", b);
    }
  }

  /**
   * Reads the preference once, with a default of true, and then serves the cached Boolean until
   * setIsAntialiased replaces it.
   */
  public boolean isAntialiased()
  {
    synchronized (this)
    {
      if (this.antialiasedCache == null)
        this.antialiasedCache = this.userPreferences.getBoolean(ANTIALIASING_KEY, true);
      return this.antialiasedCache;
    }
  }

  public void g_setMainMode(MainMode mode)
  {
    this.userPreferences.putInt(MAIN_MODE_KEY, mode.code);
  }

  /**
   * Reads the stored mode code, defaulting to the mixer's code, and indexes MainMode.getValues()
   * with it, so codes must equal array positions. It falls back to MAINMODE_MIXER when the code is
   * past the end of the array or is the first external mode tested.
   */
  public MainMode gui_getMainMode()
  {
    int index = this.userPreferences.getInt(MAIN_MODE_KEY, MainMode.MAINMODE_MIXER.code);
    
    // The second external mode is also replaced by the mixer when LicenceStore.compareVersions of
    // the app version against "4.0.0" returns zero or less.
    if(index >= MainMode.getValues().length 
        || index == MainMode.MAINMODE_EXTERNAL_ITUNES.code
        || (
              index == MainMode.MAINMODE_EXTERNAL_VST.code 
            && LicenceStore.compareVersions(SystemPreferences.getInstance().getAppVersion(), "4.0.0") <= 0))
      index = MainMode.MAINMODE_MIXER.code;
    
    return MainMode.getValues()[index];
  }

  public void fa_set_selected_group(String fileArchiveGroupID)
  {
    synchronized (this)
    {
      this.userPreferences.put(FA_SELECTED_GROUP_KEY, fileArchiveGroupID);
    }
  }

  public String fa_get_selected_group()
  {
    synchronized (this)
    {
      return this.userPreferences.get(FA_SELECTED_GROUP_KEY, "");
    }
  }

  public void setCheckFAConsistencyEnabled(boolean b)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(FA_CONSISTENCY_CHECK_KEY, b);
    }
  }

  public boolean isCheckFAConsistencyEnabled()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(FA_CONSISTENCY_CHECK_KEY, false);
    }
  }

  public void setClearFASearchEnabled(boolean b)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(FA_CLEAR_SEARCH_KEY, b);
    }
  }

  public boolean isClearFASearchEnabled()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(FA_CLEAR_SEARCH_KEY, true);
    }
  }

  /**
   * Only player numbers 1 and 2 have keys. Any other number is ignored without error, whereas the
   * soundcard getters send other numbers to the preview player's soundcard.
   */
  public void setPlayerSoundcards(int player, int mainSoundcard, int monitorSoundcard)
  {
    synchronized (this)
    {
      if (player == 1)
      {
        this.userPreferences.putInt(AUDIO_PLAYER1_MAIN_SOUNDCARD_KEY, mainSoundcard);
        this.userPreferences.putInt(AUDIO_PLAYER1_MONITOR_SOUNDCARD_KEY, monitorSoundcard);
      }
      else if (player == 2)
      {
        this.userPreferences.putInt(AUDIO_PLAYER2_MAIN_SOUNDCARD_KEY, mainSoundcard);
        this.userPreferences.putInt(AUDIO_PLAYER2_MONITOR_SOUNDCARD_KEY, monitorSoundcard);
      }
    }
  }

  /**
   * The flag is applied to the shared ToolTipManager after the lock is released, which turns
   * tooltips on or off for every Swing component at once.
   */
  public void setToolTipEnabled(boolean b)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(TOOLTIPS_KEY, b);
    }
    // ToolTipManager.sharedInstance() is the JVM-wide manager, so this affects every window of the
    // application and not only newly created ones.
    ToolTipManager.sharedInstance().setEnabled(b);
  }

  public boolean isToolTipEnabled()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(TOOLTIPS_KEY, true);
    }
  }

  public void setMadrixEnabled(boolean enable)
  {
    this.userPreferences.putBoolean(MADRIX_ENABLED_KEY, enable);
  }

  public boolean isMadrixEnabled()
  {
    return this.userPreferences.getBoolean(MADRIX_ENABLED_KEY, false);
  }

  public void setMadrixHost(String host)
  {
    this.userPreferences.put(MADRIX_HOST_KEY, host);
  }

  public String getMadrixHost()
  {
    return this.userPreferences.get(MADRIX_HOST_KEY, "127.0.0.1");
  }

  public void setMadrixPort(int port)
  {
    this.userPreferences.putInt(MADRIX_PORT_KEY, port);
  }

  public int getMadrixPort()
  {
    return this.userPreferences.getInt(MADRIX_PORT_KEY, 80);
  }

  /**
   * Uses the stored directory when it names an existing directory. Otherwise it uses the default
   * <data dir>/filearchive. The result is created with mkdirs if missing, so callers get a
   * directory that exists unless mkdirs fails.
   */
  public File fa_getCurrentFileArchiveDirectory()
  {
    String dirString = this.userPreferences.get(FILE_ARCHIVE_DIRECTORY_KEY, null);
    File dir;
    if (dirString == null)
    {
      dir = this.fa_getDefaultFileArchiveDirectory();
    }
    else
    {
      dir = new File(dirString);
      // A stored path that was deleted or now points to a file is not trusted; the default
      // location is used instead, and the stored value stays unchanged.
      if (!dir.isDirectory())
        dir = this.fa_getDefaultFileArchiveDirectory();
    }
    if (!dir.exists())
      dir.mkdirs();
    return dir;
  }

  /**
   * Returns <archive dir>/backups. Unlike the archive directory itself, this folder is not created
   * here.
   */
  public File fa_getCurrentFileArchiveBackupsDirectory()
  {
    return new File(this.fa_getCurrentFileArchiveDirectory(), "backups");
  }

  private File fa_getDefaultFileArchiveDirectory()
  {
    return new File(this.getUMDataDirectory(), FILE_ARCHIVE_DIRECTORY_NAME);
  }

  /**
   * Returns <app preferences dir>/data. Calling this creates the parent through
   * getAppPreferencesDirectory, but not the data folder itself.
   */
  public File getUMDataDirectory()
  {
    return new File(this.getUMUserDirectory(), DATA_DIRECTORY_NAME);
  }

  /**
   * Returns a new array on each call, so callers may change it. The entries are column indices and
   * are not in ascending order.
   */
  public int[] fa_getDefaultTableHiddenColumns()
  {
    return new int[]
    { 5, 10, 11, 12, 13, 14, 15, 16, 17, 21, 18, 19, 20 };
  }

  public int fa_getDividerLocation()
  {
    synchronized (this)
    {
      return this.userPreferences.getInt(FA_DIVIDER_LOCATION_KEY, 150);
    }
  }

  /**
   * Falls back to FileChooser's default directory when no location is stored. A stored path is
   * returned as a File without checking that it exists.
   */
  public File fa_getITunesLocation()
  {
    String loc = this.userPreferences.get(FA_ITUNES_LOCATION_KEY, null);
    if (loc == null)
      return FileChooser.getInstance().getDefaultDir();
    else
      return new File(loc);
  }

  public String fa_getImporterDeviceLetterFrom()
  {
    synchronized (this)
    {
      return this.userPreferences.get(FA_IMPORTER_DEVICE_LETTER_FROM_KEY, "");
    }
  }

  public String fa_getImporterDeviceLetterTo()
  {
    synchronized (this)
    {
      return this.userPreferences.get(FA_IMPORTER_DEVICE_LETTER_TO_KEY, "");
    }
  }

  public String fa_getImporterFilePathFrom()
  {
    synchronized (this)
    {
      return this.userPreferences.get(FA_IMPORTER_FILE_PATH_FROM_KEY, "");
    }
  }

  public String fa_getImporterFilePathTo()
  {
    synchronized (this)
    {
      return this.userPreferences.get(FA_IMPORTER_FILE_PATH_TO_KEY, "");
    }
  }

  public String fa_getLastFAImporterFile()
  {
    synchronized (this)
    {
      return this.userPreferences.get(FA_LAST_IMPORTER_FILE_KEY, "");
    }
  }

  public int fa_getNumberOfMixingSessionsToSave()
  {
    synchronized (this)
    {
      return this.userPreferences.getInt(FA_MIXING_SESSIONS_TO_SAVE_KEY, 30);
    }
  }

  /**
   * Returns the SPACE keystroke without reading FA_PREVIEW_KEYSTROKE_KEY, so a value stored by
   * fa_setPreviewPlayerKeyStroke does not change what this returns.
   */
  public KeyStroke fa_getPreviewPlayerKeyStroke()
  {
    synchronized (this)
    {
      return KeyStroke.getKeyStroke("SPACE");
    }
  }

  public boolean fa_getRenameFilesToArtistMinusTitle()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(FA_RENAME_TO_ARTIST_MINUS_TITLE_KEY, false);
    }
  }

  public String fa_getRenamePattern()
  {
    synchronized (this)
    {
      return this.userPreferences.get(FA_RENAME_PATTERN_KEY, "{artist} - {title}");
    }
  }

  /**
   * Reads the stored choice only when FeatureFlags.hasFeature(10) is true, with the preview-player
   * action as the default. Otherwise the result is ACTION_ID3_INLINE.
   */
  public TrackActionType fa_getTableDoubleClickAction()
  {
    int index = TrackActionType.ACTION_ID3_INLINE.code;
    if (FeatureFlags.hasFeature(10))
    {
      index = this.userPreferences.getInt(FA_TABLE_DOUBLE_CLICK_ACTION_KEY, TrackActionType.ACTION_PREVIEWPLAYER.code);
    }
    // The stored code is used directly as an index into copyValues(), so a code past the end also
    // falls back to ACTION_ID3_INLINE.
    if (index >= TrackActionType.copyValues().length)
      index = TrackActionType.ACTION_ID3_INLINE.code;
    return TrackActionType.copyValues()[index];
  }

  public String fa_getTreeExpandingState()
  {
    synchronized (this)
    {
      return this.userPreferences.get(FA_TREE_EXPANDING_STATE_KEY, "");
    }
  }

  public boolean fa_isDisableDnDInFATree()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(FA_DISABLE_DND_IN_TREE_KEY, false);
    }
  }

  public boolean fa_isRenameDeviceLettersOnImport()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(FA_RENAME_DEVICE_LETTERS_KEY, false);
    }
  }

  public boolean fa_isSaveOnlyLastSearchQuery()
  {
    return this.userPreferences.getBoolean(FA_SAVE_LAST_SEARCH_QUERY_KEY, false);
  }

  public boolean fa_isShowGroupAndSubgroups()
  {
    return this.userPreferences.getBoolean(FA_GROUP_AND_SUBGROUPS_KEY, false);
  }

  /**
   * Reads the key that has no "fa." prefix, with 150 as the default;
   * fa_leftPanel_setDividerLocation writes the same key.
   */
  public int fa_leftPanel_getDividerLocation()
  {
    synchronized (this)
    {
      return this.userPreferences.getInt(FA_LEFT_PANEL_DIVIDER_LOCATION_KEY, 150);
    }
  }

  public int fa_leftPanel_getHigh()
  {
    synchronized (this)
    {
      return this.userPreferences.getInt(FA_LEFT_PANEL_HIGH_KEY, 100);
    }
  }

  public void fa_leftPanel_setDividerLocation(int value)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(FA_LEFT_PANEL_DIVIDER_LOCATION_KEY, value);
    }
  }

  public void fa_leftPanel_setHigh(int value)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(FA_LEFT_PANEL_HIGH_KEY, value);
    }
  }

  public void fa_saveOnlyLastSearchQuery(boolean set)
  {
    this.userPreferences.putBoolean(FA_SAVE_LAST_SEARCH_QUERY_KEY, set);
  }

  /**
   * Accepts either the archive folder itself or a parent folder that contains it. The result is
   * stored only if it is a writable directory; otherwise the default location is stored and false
   * is returned.
   */
  public boolean fa_setCurrentFileArchiveDirectory(File dir)
  {
    if (dir.isDirectory())
    {
      // Given /x: if /x/filearchive exists, that folder is used; else /x/data/filearchive if it
      // exists; else /x itself. For example, choosing /backup/SolvaTo with a data/filearchive
      // inside stores /backup/SolvaTo/data/filearchive.
      File tmp = new File(dir, FILE_ARCHIVE_DIRECTORY_NAME);
      if (tmp.isDirectory())
      {
        dir = tmp;
      }
      else
      {
        tmp = new File(new File(dir, DATA_DIRECTORY_NAME), FILE_ARCHIVE_DIRECTORY_NAME);
        if (tmp.isDirectory())
          dir = tmp;
      }
    }

    // make sure the directory exists
    dir.mkdirs();

    // The check follows mkdirs, so a path that could not be created, or a read-only folder, ends
    // in the branch that stores the default. The default itself is not created here.
    if (dir.exists() && dir.isDirectory() && dir.canWrite())
    {
      this.userPreferences.put(FILE_ARCHIVE_DIRECTORY_KEY, dir.getAbsolutePath());
      return true;
    }
    else
    {
      this.userPreferences.put(FILE_ARCHIVE_DIRECTORY_KEY, this.fa_getDefaultFileArchiveDirectory()
          .getAbsolutePath());
      return false;
    }
  }

  public void fa_setDisableDnDInFATree(boolean disableDndInFATree)
  {
    this.userPreferences.putBoolean(FA_DISABLE_DND_IN_TREE_KEY, disableDndInFATree);
  }

  public void fa_setDividerLocation(int dividerLocation)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(FA_DIVIDER_LOCATION_KEY, dividerLocation);
    }
  }

  public void fa_setITunesLocation(File file)
  {
    String loc = null;
    if (file != null)
      loc = file.getAbsolutePath();
    this.userPreferences.put(FA_ITUNES_LOCATION_KEY, loc);
  }

  public void fa_setImporterDeviceLetterFrom(String fromDriveLetter)
  {
    synchronized (this)
    {
      this.userPreferences.put(FA_IMPORTER_DEVICE_LETTER_FROM_KEY, fromDriveLetter);
    }
  }

  public void fa_setImporterDeviceLetterTo(String toDriveLetter)
  {
    synchronized (this)
    {
      this.userPreferences.put(FA_IMPORTER_DEVICE_LETTER_TO_KEY, toDriveLetter);
    }
  }

  public void fa_setImporterFilePathFrom(String path)
  {
    this.userPreferences.put(FA_IMPORTER_FILE_PATH_FROM_KEY, path);
  }

  public void fa_setImporterFilePathTo(String path)
  {
    this.userPreferences.put(FA_IMPORTER_FILE_PATH_TO_KEY, path);
  }

  public void fa_setLastFAImporterFile(String lastImporterFile)
  {
    synchronized (this)
    {
      this.userPreferences.put(FA_LAST_IMPORTER_FILE_KEY, lastImporterFile);
    }
  }

  public void fa_setNumberOfMixingSessionsToSave(int numMixingSessionsToSave)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(FA_MIXING_SESSIONS_TO_SAVE_KEY, numMixingSessionsToSave);
    }
  }

  /**
   * A null keystroke is ignored. Otherwise the value is stored as KeyStroke.toString().
   */
  public void fa_setPreviewPlayerKeyStroke(KeyStroke keyStroke)
  {
    synchronized (this)
    {
      if (keyStroke != null)
        this.userPreferences.put(FA_PREVIEW_KEYSTROKE_KEY, keyStroke.toString());
    }
  }

  public void fa_setRenameDeviceLettersOnImport(boolean renameDeviceLetters)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(FA_RENAME_DEVICE_LETTERS_KEY, renameDeviceLetters);
    }
  }

  public void fa_setRenameFilePathOnImport(boolean renameFilePath)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(FA_RENAME_FILE_PATH_KEY, renameFilePath);
    }
  }

  public void fa_setRenameFilesToArtistMinusTitle(boolean renameFilesToArtistMinusTitle)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(FA_RENAME_TO_ARTIST_MINUS_TITLE_KEY, renameFilesToArtistMinusTitle);
    }
  }

  /**
   * A null pattern is replaced with "{artist} - {title}", because Preferences.put does not accept
   * null values.
   */
  public void fa_setRenamePattern(String pattern)
  {
    synchronized (this)
    {
      if (pattern == null)
        pattern = "{artist} - {title}";
      this.userPreferences.put(FA_RENAME_PATTERN_KEY, pattern);
    }
  }

  public void fa_setShowGroupAndSubgroups(boolean showGroupAndSubgroups)
  {
    this.userPreferences.putBoolean(FA_GROUP_AND_SUBGROUPS_KEY, showGroupAndSubgroups);
  }

  public void fa_setTableDoubleClickAction(TrackActionType action)
  {
    this.userPreferences.putInt(FA_TABLE_DOUBLE_CLICK_ACTION_KEY, action.code);
  }

  public void fa_setTreeExpandingState(String treeExpansionState)
  {
    synchronized (this)
    {
      this.userPreferences.put(FA_TREE_EXPANDING_STATE_KEY, treeExpansionState);
    }
  }

  public boolean g_getFullscreen()
  {
    return this.userPreferences.getBoolean(FULLSCREEN_KEY, false);
  }

  /**
   * A stored path wins; otherwise the result is <data dir>/genres.xml. The file is not checked or
   * created here.
   */
  public File g_getGenresListFile()
  {
    return new File(this.userPreferences.get(GENRES_LIST_FILE_KEY, this.getUMDataDirectory()
        + File.separator + "genres.xml"));
  }

  /**
   * A stored path wins; otherwise the result is <data dir>/dancesstyles.xml, spelled as the code
   * has it.
   */
  public File g_getDanceStyleListFile()
  {
    return new File(this.userPreferences.get(DANCE_STYLE_LIST_FILE_KEY, this.getUMDataDirectory()
        + File.separator + "dancesstyles.xml"));
  }

  public void g_setFullscreen(boolean fullscreen)
  {
    this.userPreferences.putBoolean(FULLSCREEN_KEY, fullscreen);
  }

  public void g_setGenresListFile(File file)
  {
    this.userPreferences.put(GENRES_LIST_FILE_KEY, file.getAbsolutePath());
  }

  public void g_setDanceStyleListFile(File file)
  {
    this.userPreferences.put(DANCE_STYLE_LIST_FILE_KEY, file.getAbsolutePath());
  }

  @Override
  public String getAppNameAndVersion()
  {
    return this.getAppName() + " " + this.getAppVersion();
  }

  @Override
  public String getAppName()
  {
    return "SolvaTo";
  }

  @Override
  public String getAppWebsite()
  {
    return "http://www.djsoftware.example";
  }

  /**
   * Requires SKIN_KEY to be present: with no stored skin, new File(null) throws
   * NullPointerException. Unlike getSkin, it does not check existence or fall back to the default
   * skin.
   */
  public File getCurrentSkinfile()
  {
    return new File(this.userPreferences.get(SKIN_KEY, null));
  }

  /**
   * The user key file solvato.uky sits directly in the app preferences directory, not in the data
   * subdirectory.
   */
  public File getCurrentUserKey()
  {
    synchronized (this)
    {
      return new File(this.getUMUserDirectory(), "solvato.uky");
    }
  }

  /**
   * Returns a new array on each call; the indices are listed in the order shown, not sorted.
   */
  public int[] getDefaultPlayListTableHiddenColumns()
  {
    return new int[]
    { 12, 9, 11, 10, 13, 14, 8, 7, 15, 16, 17, 21, 18, 19, 20 };
  }

  /**
   * Chooses the edition's default skin file under data/skins. The professional, basic and home
   * editions each have their own map and fallback name, and the free skin is used for every other
   * edition. A relative path like data/skins resolves against the process's working directory.
   */
  public File getDefaultSkinAsFile()
  {
    File defSkin = new File(getSkinDefaultDirectory(), "skinUM30_pro.jar");
    if (FeatureFlags.isProfessional() || FeatureFlags.isProfessionalVe()
        || FeatureFlags.isProfessionalOem())
    {
      String skinFileName = "skinUM30_pro.jar";
      // Looks up an edition-specific entry by SkinKeyProvider.getKey(). When one is present, its
      // getSkinURL() is used as a file name inside the skins directory instead of the fixed name.
      DefaultSkin defaultSkin = (DefaultSkin) DefaultSkinsMapProfessional.getInstance().get(SkinKeyProvider.getKey());
      if (defaultSkin != null)
        skinFileName = defaultSkin.getSkinURL();
      defSkin = new File(this.getSkinDefaultDirectory(), skinFileName);
    }
    else if (FeatureFlags.isBasic() || FeatureFlags.isBasicVe())
    {
      String skinFileName = "skinUM30_basic.jar";
      DefaultSkin defaultSkin = (DefaultSkin) DefaultSkinsMapBasic.getInstance().get(SkinKeyProvider.getKey());
      if (defaultSkin != null)
        skinFileName = defaultSkin.getSkinURL();
      defSkin = new File(this.getSkinDefaultDirectory(), skinFileName);
    }
    else if (FeatureFlags.isHome())
    {
      String skinFileName = "skinUM30_home.jar";
      DefaultSkin defaultSkin = (DefaultSkin) DefaultSkinsMapHome.getInstance().get(SkinKeyProvider.getKey());
      if (defaultSkin != null)
        skinFileName = defaultSkin.getSkinURL();
      defSkin = new File(this.getSkinDefaultDirectory(), skinFileName);
    }
    else
    {
      String skinFileName = "skinUM30_free.jar";
      DefaultSkin defaultSkin = (DefaultSkin) DefaultSkinsMapFree.getInstance().get(SkinKeyProvider.getKey());
      if (defaultSkin != null)
        skinFileName = defaultSkin.getSkinURL();
      defSkin = new File(this.getSkinDefaultDirectory(), skinFileName);
    }
    // toURL on a File rarely fails; if it does, url stays null and is still handed to openSkin
    // below.
    URL url = null;
    try
    {
      url = defSkin.toURL();
    }
    catch (MalformedURLException e)
    {
      logger.log(Level.WARNING, "", e);
    }
    // When the file is missing, or SkinManager.openSkin returns anything other than 1, the result
    // becomes skinUM30_pro.jar, and that replacement is not checked.
    if (!defSkin.exists() || SkinManager.getInstance().openSkin(url) != 1)
    {
      defSkin = new File(getSkinDefaultDirectory(), "skinUM30_pro.jar");
    }
    return defSkin;
  }

  public File getDefaultUserMusicDir()
  {
    return FileSystemUtils.getMusicDir();
  }

  public int[] getDefaultWaitListTableHiddenColumns()
  {
    return new int[]
    { 12, 9, 11, 10, 13, 14, 8, 7, 15, 16, 17, 21, 18, 19, 20 };
  }

  public int[] getDefaultWishListTableHiddenColumns()
  {
    return new int[]
    { 1, 0, 5, 12, 9, 11, 10, 13, 14, 8, 7, 15, 16, 17, 21, 18, 19, 20 };
  }

  /**
   * Converts the stored milliseconds to seconds, for example 4000 to 4.0. A negative stored value
   * comes back as 0.
   */
  public double getFadingDurationDouble()
  {
    double sec = this.getFadingDurationAsMS() / 1000.0;
    if (sec < 0)
      sec = 0;
    return sec;
  }

  public long getFadingDurationAsMS()
  {
    synchronized (this)
    {
      return this.userPreferences.getLong(FADING_DURATION_KEY, (long) 4000);
    }
  }

  /**
   * Stores one layout string per value of the flag, under "fagp.layout.true" or
   * "fagp.layout.false". These live in the preferences node, not in layoutSettingsMap.
   */
  public String getFileArchiveGroupsPanelLayout(boolean hierarchy)
  {
    String key = "fagp.layout." + hierarchy;
    return this.userPreferences.get(key, "");
  }

  /**
   * Values above 2 become 0; negative values pass through unchanged. The setter stores any int.
   */
  public int getFileArchiveSearchType()
  {
    int type = this.userPreferences.getInt(FA_SEARCH_TYPE_KEY, 0);
    if (type > 2)
      type = 0;
    return type;
  }

  public int getFrameSearchLength()
  {
    return this.userPreferences.getInt(AUDIO_FRAME_SEARCH_LENGTH_KEY, 10);
  }

  /**
   * With no "g.version" stored, it returns the running app version. setGVersion writes the key.
   */
  public String getGVersion()
  {
    return this.userPreferences.get("g.version", this.getAppVersion());
  }

  public double getGainOffsetWithRG()
  {
    return this.userPreferences.getDouble(GAIN_OFFSET_WITH_RG_KEY, 0.0);
  }

  public double getGainOffsetWithoutRG()
  {
    return this.userPreferences.getDouble(GAIN_OFFSET_WITHOUT_RG_KEY, 0.0);
  }

  /**
   * The stored index must be a position in ClockStyle.copyValues(); indices past the end fall back
   * to CLOCK_STYLE_ANALOG_1.
   */
  public ClockStyle getGeneralClocktype()
  {
    int index = this.userPreferences.getInt(CLOCK_TYPE_KEY, ClockStyle.CLOCK_STYLE_ANALOG_1.index);
    if (index >= ClockStyle.copyValues().length)
      index = ClockStyle.CLOCK_STYLE_ANALOG_1.index;
    return ClockStyle.copyValues()[index];
  }

  @Override
  protected int getKeyCount()
  {
    synchronized (this)
    {
      return 10 + 1;
    }
  }

  public int getKnobMode()
  {
    synchronized (this)
    {
      return this.userPreferences.getInt(KNOB_MODE_KEY, 0);
    }
  }

  /**
   * Stored as a device path string with "/" as the default. The index of the device is kept
   * separately under LAST_CD_DEVICE_INDEX_KEY.
   */
  public String getLastCDDevice()
  {
    synchronized (this)
    {
      return this.userPreferences.get(LAST_CD_DEVICE_KEY, "/");
    }
  }

  public int getLastCDDeviceIndex()
  {
    synchronized (this)
    {
      return this.userPreferences.getInt(LAST_CD_DEVICE_INDEX_KEY, 0);
    }
  }

  public File getLastDirectory()
  {
    return this.getLastDirectory(0);
  }

  public long getLastInstallationTime()
  {
    return this.userPreferences.getLong(LAST_INSTALLATION_TIME_KEY, 0);
  }

  /**
   * Builds the file name current_key_map.ukm under the data directory and does not read
   * SETUP_KEYMAP_KEY, which setLastKeyMapping writes.
   */
  public File getLastKeyMapping()
  {
    String keyMap = this.getUMDataDirectory() + NO_SUFFIX + "/current_key_map.ukm";
    if (keyMap != null)
      return new File(keyMap);
    return null;
  }

  /**
   * Returns the stored directory only if it still exists. Otherwise, and when nothing is stored,
   * it returns the data directory.
   */
  public File getLastKeyMappingDirectory()
  {
    String dirString = this.userPreferences.get(LAST_KEYMAPPING_DIR_KEY, null);
    File dir = null;
    if (dirString != null)
      dir = new File(dirString);
    if (dir != null && dir.exists())
      return dir;
    return this.getUMDataDirectory();
  }

  /**
   * Reads a List that setLastOpenDirectories stored with Java serialization as a byte array. A
   * read or class-lookup failure is logged and yields an empty list, as does an absent key.
   */
  @SuppressWarnings(value =
    { "unchecked", "rawtypes" } )
  public List getLastOpenDirectories()
  {
    // getByteArray decodes the Base64 text that putByteArray stored. Text that does not decode
    // yields the null default here, which also ends in the empty list.
    byte[] dirsBytes = this.userPreferences.getByteArray(LAST_OPEN_DIRS_KEY, null);
    if (dirsBytes != null)
    {
      ByteArrayInputStream bais = null;
      ObjectInputStream ois = null;
      try
      {
        bais = new ByteArrayInputStream(dirsBytes);
        ois = new ObjectInputStream(bais);
        return (List) ois.readObject();
      }
      catch (IOException e)
      {
        logger.log(Level.WARNING, "", e);
      }
      catch (ClassNotFoundException e)
      {
        logger.log(Level.WARNING, "", e);
      }
      finally
      {
        if (bais != null)
        {
          try
          {
            bais.close();
          }
          catch (IOException e)
          {
            logger.log(Level.WARNING, "", e);
          }
        }
        if (ois != null)
        {
          try
          {
            ois.close();
          }
          catch (IOException e)
          {
            logger.log(Level.WARNING, "", e);
          }
        }
      }
    }
    // Returns a new mutable ArrayList, so callers can add to it before storing it again.
    return new ArrayList();
  }

  /**
   * Parses the form written by setLastPreviewPlayerLocation. For example, "120 - 340 " splits at "
   * - " into "120" and "340 ", spaces are removed, and the result is Point(120, 340). With nothing
   * stored, or with malformed text, the exception is swallowed and null is returned.
   */
  public Point getLastPreviewPlayerLocation()
  {
    try
    {
      String locationString = this.userPreferences.get(PREVIEW_PLAYER_LOCATION_KEY, null);
      // With nothing stored, locationString is null and this split throws NullPointerException,
      // which the catch turns into a null result.
      String[] xy = locationString.split(" - ");
      Point loc = new Point(100, 100);
      loc.x = Integer.valueOf(xy[0].replace(" ", ""));
      loc.y = Integer.valueOf(xy[1].replace(" ", ""));
      return loc;
    }
    catch (Exception e)
    { // if anything goes wrong just return null
    }
    return null;
  }

  public File getLastSaveDirectory()
  {
    return this.getLastSaveDirectory(0);
  }

  /**
   * Returns the path stored by setLastUserKeyMapping as a File, or null when nothing is stored;
   * existence is not checked.
   */
  public File getLastUserKeyMapping()
  {
    synchronized (this)
    {
      String username = this.userPreferences.get(this.SETUP_USER_KEYMAP_KEY, null);
      if (username != null)
        return new File(username);
      else
        return null;
    }
  }

  /**
   * The key is "fa.spstate." plus String.format("%b - %s", flag, code), for example
   * "fa.spstate.true - 0". setLayoutSettings builds the flag from isWaitlistMode(), so callers
   * must pass that value here to read back what was stored. A missing entry yields null.
   */
  public String getLayoutSettings(boolean hierarchy, MainMode mainMode)
  {
    String key = FA_SPLIT_PANE_STATE_KEY + "." + String.format("%b - %s", hierarchy, mainMode.code);
    String value = (String) this.layoutSettingsMap.get(key);
    value = (value == null ? null : value);
    return value;
  }

  /**
   * The default is a four-byte array, stored and read through the Base64 byte-array methods of
   * java.util.prefs.
   */
  public byte[] getLeftCustomFadingLine()
  {
    synchronized (this)
    {
      byte[] defaultLine =
      { 0, 0, 100, 50 };
      return this.userPreferences.getByteArray(LEFT_CUSTOM_FADING_LINE_KEY, defaultLine);
    }
  }

  /**
   * fromValue may return null for an unknown stored number, in which case the result falls back to
   * the same constant that is used as the default.
   */
  public LightController getLightController()
  {
    LightController controller =
        LightController.fromValue(this.userPreferences.getInt(this.LIGHT_CONTROLLER_KEY,
            LightController.MADRIX.getValue()));
    if (controller == null)
      controller = LightController.MADRIX;
    return controller;
  }

  public int getMasterGain()
  {
    synchronized (this)
    {
      return this.userPreferences.getInt(MASTER_GAIN_KEY, 100);
    }
  }

  public int getMasterVolume()
  {
    synchronized (this)
    {
      return this.userPreferences.getInt(MASTER_VOLUME_KEY, 200);
    }
  }

  /**
   * Deck 1 reads the P1 key, and any other deck number reads the P2 key. When nothing is stored,
   * both fall back to the general fading duration, 4000 ms by default.
   */
  public long getMaxFadingDurationAsMS(int deck)
  {
    if (deck == 1)
    {
      synchronized (this)
      {
        return this.userPreferences.getLong(MAX_FADING_DURATION_P1_KEY,
            this.getFadingDurationAsMS());
      }
    }
    else
    {
      synchronized (this)
      {
        return this.userPreferences.getLong(MAX_FADING_DURATION_P2_KEY,
            this.getFadingDurationAsMS());
      }
    }
  }

  /**
   * Stores one layout string per flag value, under "mc.mclayout.true" or "mc.mclayout.false", in
   * the preferences node.
   */
  public String getMiddleConsoleLayout(boolean hierarchy)
  {
    String key = "mc.mclayout." + hierarchy;
    return this.userPreferences.get(key, "");
  }

  public String getMiddleConsolePanel1Card()
  {
    synchronized (this)
    {
      return this.userPreferences.get(MIDDLE_CONSOLE_PANEL1_CARD_KEY, "card.clock");
    }
  }

  /**
   * isUM25() returns true, so the stored card, defaulting to "card.2playlists", is what callers
   * get.
   */
  public String getMiddleConsolePanel3Card()
  {
    synchronized (this)
    {
      return this.isUM25() ? this.userPreferences.get(MIDDLE_CONSOLE_PANEL3_CARD_KEY,
          "card.2playlists") : "card.2playlists";
    }
  }

  public boolean isUM25()
  {
    return true;
  }
  
  /**
   * The default is half the current width of the crossfader component. The argument is evaluated
   * on every call, even when a position is stored, so MixerPanel2's center panel and crossfader
   * must already exist.
   */
  public int getMixerCrossfader()
  {
    synchronized (this)
    {
      return this.userPreferences.getInt(CROSSFADER_KEY,
          MixerPanel2.getInstance().getCenterPanel().getCrossfader().getWidth() / 2);
    }
  }

  /**
   * The per-channel mixer values use keys of the form "mixer.<idx>.<part>". For example, channel
   * 1's high EQ is "mixer.1.eq.high", with a default of 100. The setters below build the same
   * strings.
   */
  public int getMixerEQHigh(int idx)
  {
    synchronized (this)
    {
      return this.userPreferences.getInt("mixer." + idx + ".eq.high", 100);
    }
  }

  public int getMixerEQLow(int idx)
  {
    synchronized (this)
    {
      return this.userPreferences.getInt("mixer." + idx + ".eq.low", 100);
    }
  }

  public int getMixerEQMid(int idx)
  {
    synchronized (this)
    {
      return this.userPreferences.getInt("mixer." + idx + ".eq.mid", 100);
    }
  }

  public int getMixerFadingMode()
  {
    synchronized (this)
    {
      return this.userPreferences.getInt(FADING_MODE_KEY, 0);
    }
  }

  public int getMixerGain(int idx)
  {
    synchronized (this)
    {
      return this.userPreferences.getInt("mixer." + idx + ".gain", 100);
    }
  }

  public boolean getMixerMonitorOn(int idx)
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean("mixer." + idx + ".monitor.on", false);
    }
  }

  public int getMixerMonitorVolume(int idx)
  {
    synchronized (this)
    {
      return this.userPreferences.getInt("mixer." + idx + ".monitor.volume", 100);
    }
  }

  public boolean getMixerMuteOn(int idx)
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean("mixer." + idx + ".mute.on", false);
    }
  }

  public int getMixerPan(int idx)
  {
    synchronized (this)
    {
      return this.userPreferences.getInt("mixer." + idx + ".pan", 100);
    }
  }

  /**
   * The default of 10000.0 is returned when a channel has no stored volume; setMixerVolume stores
   * any double.
   */
  public double getMixerVolume(int idx)
  {
    synchronized (this)
    {
      return this.userPreferences.getDouble("mixer." + idx + ".volume", 10000.0);
    }
  }

  /**
   * Returns -1 when no PID has been stored.
   */
  public int getPID()
  {
    synchronized (this)
    {
      return this.userPreferences.getInt(PID_KEY, -1);
    }
  }

  /**
   * Caps the percentage at 100, with a default of 2.0. There is no lower bound, so negative stored
   * values pass through.
   */
  public double getPitchMajorIncrement()
  {
    synchronized (this)
    {
      double percentIncrement = this.userPreferences.getDouble(AUDIO_PITCH_MAJOR_INCREMENT_KEY, 2.0);
      if (percentIncrement > 100.0)
        percentIncrement = 100.0;
      return percentIncrement;
    }
  }

  public double getPitchMinorIncrement()
  {
    synchronized (this)
    {
      double percentIncrement = this.userPreferences.getDouble(AUDIO_PITCH_MINOR_INCREMENT_KEY, 0.05);
      if (percentIncrement > 100.0)
        percentIncrement = 100.0;
      return percentIncrement;
    }
  }

  public int getPitchRange()
  {
    return this.getPitchRange(-1);
  }

  /**
   * Backend -1 is read as backend 1, so the one-argument overload reports backend 1's range.
   * Values above 100 become 100, and values below 1 become the default of 32. For example, a
   * stored 0 gives 32 and a stored 150 gives 100.
   */
  public int getPitchRange(int backend)
  {
    synchronized (this)
    {
      if (backend == -1)
        backend = 1;
      int range = this.userPreferences.getInt(AUDIO_PITCH_RANGE_KEY + "." + backend, 32);
      if (range > 100)
        range = 100;
      if (range < 1)
        range = 32;
      return range;
    }
  }

  public int getPitchSliderMode()
  {
    synchronized (this)
    {
      return this.userPreferences.getInt(PITCH_SLIDER_MODE_KEY, 1);
    }
  }

  /**
   * Players 1 and 2 read their own key with default 0 and range arguments 0 and the last soundcard
   * index; any other player number gets the preview player's soundcard.
   */
  public int getPlayerMainSoundcard(int player)
  {
    synchronized (this)
    {
      switch (player)
      {
        case 1:
          return Preferences_HC.getInt(this.userPreferences, AUDIO_PLAYER1_MAIN_SOUNDCARD_KEY, 0, 0,
              FeatureFlags.getSoundcards().length - 1);
        case 2:
          return Preferences_HC.getInt(this.userPreferences, AUDIO_PLAYER2_MAIN_SOUNDCARD_KEY, 0, 0,
              FeatureFlags.getSoundcards().length - 1);
        // Passing 0 or 3 here returns the preview player's soundcard rather than an error.
        default:
          return this.getPreviewPlayerSoundcard();
      }
    }
  }

  public int getPreviewPlayerSoundcard()
  {
    synchronized (this)
    {
      return Preferences_HC.getInt(this.userPreferences, PREVIEW_PLAYER_SOUNDCARD_KEY, 0, 0,
          FeatureFlags.getSoundcards().length - 1);
    }
  }

  public int getPlayerMonitorSoundcard(int player)
  {
    synchronized (this)
    {
      switch (player)
      {
        case 1:
          return Preferences_HC.getInt(this.userPreferences, AUDIO_PLAYER1_MONITOR_SOUNDCARD_KEY, 0, 0,
              FeatureFlags.getSoundcards().length - 1);
        case 2:
          return Preferences_HC.getInt(this.userPreferences, AUDIO_PLAYER2_MONITOR_SOUNDCARD_KEY, 0, 0,
              FeatureFlags.getSoundcards().length - 1);
        default:
          return this.getPreviewPlayerSoundcard();
      }
    }
  }

  public boolean getPreviewPlayerPinState()
  {
    return this.userPreferences.getBoolean(PREVIEW_PLAYER_PIN_MODE_KEY, false);
  }

  /**
   * Reads the volume with a default of 10000 and range arguments 0 and 10000, through the same
   * helper as the integer reads.
   */
  public double getPreviewPlayerVolume()
  {
    synchronized (this)
    {
      return Preferences_HC.getDouble(this.userPreferences, PREVIEW_PLAYER_VOLUME_KEY, 10000, 0,
          10000);
    }
  }

  /**
   * The video edition and the other editions keep separate purchase IDs. The VE key defaults to
   * "0" and the other key to "-1"; setPurchaseID writes to the key chosen by the same check.
   */
  public String getPurchaseID()
  {
    if (SolvaToEditionChecker.isVideoEdition())
    {
      return getPurchaseID_VE();
    }
    else
    {
      return getPurchaseID_AE();
    }
  }

  public String getPurchaseID_AE()
  {
    synchronized (this)
    {
      return this.userPreferences.get(PURCHASE_ID_KEY, "-1");
    }
  }

  public String getPurchaseID_VE()
  {
    synchronized (this)
    {
      return this.userPreferences.get(PURCHASE_ID_VE_KEY, "0");
    }
  }

  public double getRGReferenceVolume()
  {
    synchronized (this)
    {
      return this.userPreferences.getDouble(RG_REFERENCE_VOLUME_KEY, 91.0);
    }
  }

  /**
   * Passes two strings decoded by LicenceStore, together with a fixed numeric argument, to
   * PlayerNative.getReg and returns its result unchanged. Nothing is read from or written to the
   * preferences.
   */
  public String getRegisteredOrganisation()
  {
    String key = LicenceStore.getInstance().decrypt(
        "mdM5j0giUKEPOCzIw2UYvkIS+tVdf3acvP7fnS/do3/91MYL0G9AQbVFYOLTw/5B");
    return PlayerNative.getReg(-2147483646, key, LicenceStore
        .getInstance().decrypt("TbVmvhWQ58YAQk5wwBUEuzMmQR3/4epf"));
  }

  /**
   * Same call as getRegisteredOrganisation, except for the second decoded string.
   */
  public String getRegisteredOwner()
  {
		String key = LicenceStore.getInstance().decrypt(
				"mdM5j0giUKEPOCzIw2UYvkIS+tVdf3acvP7fnS/do3/91MYL0G9AQbVFYOLTw/5B");
		return PlayerNative.getReg(-2147483646,
        key, LicenceStore.getInstance().decrypt("TbVmvhWQ58bFwGoGxAtXfQ=="));

  }

  public byte[] getRightCustomFadingLine()
  {
    synchronized (this)
    {
      byte[] defaultLine =
      { (byte) 100, 0, 0, 50 };
      return this.userPreferences.getByteArray(RIGHT_CUSTOM_FADING_LINE_KEY, defaultLine);
    }
  }

  /**
   * A relative path, resolved against the process's working directory by whoever uses it.
   */
  public String getSamplePlayerDefaultSampleDir()
  {
    return "data/samples";
  }

  public String getSamplePlayerLastSample()
  {
    synchronized (this)
    {
      return this.userPreferences.get(SAMPLE_PLAYER_LAST_SAMPLE_KEY, null);
    }
  }

  /**
   * The key is "sampleplayer.last_sample_bank.<n>". setSamplePlayerLastSampleBank builds it from
   * its bank number, so the same int must be used to read the value back.
   */
  public String getSamplePlayerLastSampleBank(int deck)
  {
    String key = SAMPLE_PLAYER_LAST_BANK_KEY + "." + String.valueOf(deck);
    synchronized (this)
    {
      return this.userPreferences.get(key, null);
    }
  }

  /**
   * Reads the play-over volume with a default of 5000 and range arguments 0 and 10000, which is a
   * different scale from getSamplePlayerVolume's 0 to 100.
   */
  public int getSamplePlayerPlayOverVolume()
  {
    synchronized (this)
    {
      return Preferences_HC.getInt(this.userPreferences, SAMPLE_PLAYER_PLAYOVER_VOLUME_KEY, 5000, 0,
          10000);
    }
  }

  public int getSamplePlayerSoundcard()
  {
    synchronized (this)
    {
      return Preferences_HC.getInt(this.userPreferences, SAMPLE_PLAYER_SOUNDCARD_KEY, 0, 0,
          FeatureFlags.getSoundcards().length - 1);
    }
  }

  public int getSamplePlayerVolume()
  {
    synchronized (this)
    {
      return Preferences_HC.getInt(this.userPreferences, SAMPLE_PLAYER_VOLUME_KEY, 100, 0, 100);
    }
  }

  /**
   * Mixer and master-effects modes share a single key through checkMainModeLayout. The key has the
   * form "wc_selected_cb.<slot>.<flag>.<mode>", and the value is read with default 0 and range
   * arguments 0 and 1.
   */
  public int getSelectedHeaderCB(String widgetSlotIdentifier, boolean waitlistMode,
      String mainModeAsString)
  {
    mainModeAsString = this.checkMainModeLayout(mainModeAsString);
    String key = "wc_selected_cb." + widgetSlotIdentifier + "." + waitlistMode + "." + mainModeAsString;
    return Preferences_HC.getInt(this.userPreferences, key, 0, 0, 1);
  }

  /**
   * Returns the stored widget key for a slot, panel, wait-list flag and mode. For example:
   * "wc_selected_widget.wc_mc_1.0.true.gui.mixer_master_widgets". When nothing is stored, it
   * returns the built-in default for that slot and panel.
   */
  public String getSelectedWidget(String widgetSlotIdentifier, int panelNr,
      boolean waitlistMode, String mainModeAsString)
  {
    mainModeAsString = this.checkMainModeLayout(mainModeAsString);
    String key = "wc_selected_widget." + widgetSlotIdentifier + "." + panelNr + "." + waitlistMode
        + "." + mainModeAsString;
    String def = this.userPreferences.get(key, null);
    if (def == null)
    {
      // The defaults differ between the two branches only for wc_fa_right_1 and wc_fa_right_2.
      // Panel 0 returns the first name in each pair, and any other panel number the second. A slot
      // identifier not listed falls through to return null.
      if (waitlistMode)
      {
        // MiddleConsole
        if (widgetSlotIdentifier.equals("wc_mc_1"))
        {
          if (panelNr == 0)
            return "clock";
          else
            return "artists";
        }
        else if (widgetSlotIdentifier.equals("wc_mc_2"))
        {
          if (panelNr == 0)
            return "sampleplayer";
          else
            return "fading";
        }
        else if (widgetSlotIdentifier.equals("wc_mc_3"))
        {
          if (panelNr == 0)
            return "notes";
          else
            return "midiprefs";
        }
        // FileArchive
        else if (widgetSlotIdentifier.equals("wc_fa_left_1"))
        {
          if (panelNr == 0)
            return "fatree";
          else
            return "cover";
        }
        else if (widgetSlotIdentifier.equals("wc_fa_left_2"))
        {
          if (panelNr == 0)
            return "cover";
          else
            return "info";
        }
        else if (widgetSlotIdentifier.equals("wc_fa_right_1"))
        {
          if (panelNr == 0)
            return "waitlist";
          else
            return "cover";
        }
        else if (widgetSlotIdentifier.equals("wc_fa_right_2"))
        {
          if (panelNr == 0)
            return "wishlist";
          else
            return "userpic";
        }
      }
      else
      {
        // MiddleConsole
        if (widgetSlotIdentifier.equals("wc_mc_1"))
        {
          if (panelNr == 0)
            return "clock";
          else
            return "artists";
        }
        else if (widgetSlotIdentifier.equals("wc_mc_2"))
        {
          if (panelNr == 0)
            return "sampleplayer";
          else
            return "fading";
        }
        else if (widgetSlotIdentifier.equals("wc_mc_3"))
        {
          if (panelNr == 0)
            return "notes";
          else
            return "midiprefs";
        }
        // FileArchive
        else if (widgetSlotIdentifier.equals("wc_fa_left_1"))
        {
          if (panelNr == 0)
            return "fatree";
          else
            return "cover";
        }
        else if (widgetSlotIdentifier.equals("wc_fa_left_2"))
        {
          if (panelNr == 0)
            return "cover";
          else
            return "info";
        }
        else if (widgetSlotIdentifier.equals("wc_fa_right_1"))
        {
          if (panelNr == 0)
            return "wishlist";
          else
            return "cover";
        }
        else if (widgetSlotIdentifier.equals("wc_fa_right_2"))
        {
          if (panelNr == 0)
            return "userpic";
          else
            return "userpic";
        }
      }
    }
    return def;
  }

  /**
   * Uses the stored path, or else the absolute path of getLastDirectory(). That fallback is
   * computed on every call, even when a path is stored.
   */
  public File getSessionHistoryLastSaveDirectory()
  {
    synchronized (this)
    {
      String dirName =
          this.userPreferences.get(SESSION_HISTORY_LAST_FILE_KEY, this.getLastDirectory()
              .getAbsolutePath());
      if (dirName != null)
        return new File(dirName);
      else
        return null;
    }
  }

  public URL getSkin()
  {
    return this.getSkin(true);
  }

  /**
   * Resolves the skin URL in two stages. The stored file is used if it exists, otherwise the
   * edition default. With validation on, the skin is then opened and checked against the edition,
   * and the final choice is written back. Any exception during validation returns null.
   */
  public URL getSkin(boolean validateSkinFile)
  {
    URL skinURL = null;
    String skinFileName = this.userPreferences.get(SKIN_KEY, null);
    // A missing key and a stored path whose file no longer exists both lead to getDefaultSkin().
    if (skinFileName == null)
    {
      skinURL = this.getDefaultSkin();
    }
    else
    {
      File skinfile = new File(skinFileName);
      if (!skinfile.exists())
      { // check for existing
        skinURL = this.getDefaultSkin();
      }
      else
      {
        try
        {
          skinURL = skinfile.toURL();
        }
        catch (MalformedURLException e)
        {
          logger.log(Level.WARNING, "", e);
          skinURL = this.getDefaultSkin();
        }
      }
    }
    // Without validation, the URL is returned as resolved above, and nothing is opened or written
    // back.
    if (!validateSkinFile)
    {
      return skinURL;
    }

    // make sure the skin can be opened and fits the current edition, otherwise use the default skin
    try
    {
      // Professional editions reject free skins. Basic editions reject professional and free
      // skins. Home rejects professional, basic and free skins. Any other edition is given the
      // default skin. A skin that openSkin does not accept with 1 is replaced too.
      SkinManager instance = SkinManager.getInstance();
      if (instance.openSkin(skinURL) == 1)
      {
        // The trial edition is accepted in this edition check, although getDefaultSkinAsFile does
        // not list it among the professional editions.
        if (FeatureFlags.isProfessional() || FeatureFlags.isProfessionalVe()
            || FeatureFlags.isProfessionalTrial() || FeatureFlags.isProfessionalOem())
        {
          if (instance.isFree())
          {
            skinURL = this.getDefaultSkin();
          }
        } else if (FeatureFlags.isBasic() || FeatureFlags.isBasicVe())
        {
          if (instance.isProfessional() || instance.isFree())
          {
            skinURL = this.getDefaultSkin();
          }
        } else if (FeatureFlags.isHome())
        {
          if (instance.isProfessional() || instance.isBasic() || instance.isFree())
          {
            skinURL = this.getDefaultSkin();
          }
        } else
        {
          skinURL = this.getDefaultSkin();
        }

      }
      else
      {
        skinURL = this.getDefaultSkin();
      }

      // Writing the result back means that a rejected or missing skin is replaced in the
      // preferences by the default, so the next start begins with the default.
      this.setSkin(new File(skinURL.getFile()));
      this.logger.finest("Loading skin " + skinURL);
    }

    catch (Exception e)
    { // safety catch
      // A null return means validation failed with an exception; callers must handle null instead
      // of a URL.
      this.logger.log(Level.WARNING, " -> defaultSkin = " + skinURL, e);
      return null;
    }

    return skinURL;
  }

  /**
   * @return the default skin for the current edition
   */
  public URL getDefaultSkin()
  {
    try
    {
      return this.getDefaultSkinAsFile().toURL();
    }
    catch (MalformedURLException e)
    {
      logger.log(Level.WARNING, "", e);
    }
    return null;
  }

  /**
   * A stored scheme that the current skin does not offer is read as "default", although the stored
   * value is left as it was.
   */
  public String getSkinColorScheme()
  {
    String scheme = this.userPreferences.get(SKIN_COLOR_SCHEME_KEY, "default");
    if (!SkinManager.getInstance().hasColorScheme(scheme))
      scheme = "default";
    return scheme;
  }

  /**
   * A relative path, resolved against the working directory. getUMSkinsDirectory returns a
   * separate skins folder under the app data directory.
   */
  public String getSkinDefaultDirectory()
  {
    return "data/skins";
  }

  /**
   * Reads the time once, with default 10 and range arguments 1 and 120, and then serves the cached
   * value. setSoundPlayerSongFinishWarningTime replaces the cache directly with its argument.
   */
  public int getSoundPlayerSongFinishWarningTime()
  {
    synchronized (this)
    {
      if (this.songFinishWarningTimeCache == null)
      {
        this.songFinishWarningTimeCache =
            Preferences_HC.getInt(this.userPreferences, SONG_FINISH_WARNING_TIME_KEY, 10, 1,
                120);
      }
      return this.songFinishWarningTimeCache;
    }
  }

  public int getTOVOutputDevice()
  {
    synchronized (this)
    {
      return this.userPreferences.getInt(TOV_OUTPUT_DEVICE_KEY, 1);
    }
  }

  /**
   * The TOV getters read their values with range arguments: output volume 0 to 100, reduced volume
   * 0 to 100, release delay 0 to 1000, and threshold 0 to 128. setTOVParams stores the four values
   * unchecked.
   */
  public int getTOVParamOutputVolume()
  {
    synchronized (this)
    {
      return Preferences_HC.getInt(this.userPreferences, TOV_OUTPUT_VOLUME_KEY, 100, 0, 100);
    }
  }

  public int getTOVParamReducedValue()
  {
    synchronized (this)
    {
      return Preferences_HC.getInt(this.userPreferences, TOV_REDUCED_VOLUME_KEY, 20, 0, 100);
    }
  }

  public int getTOVParamReleaseDelay()
  {
    synchronized (this)
    {
      return Preferences_HC.getInt(this.userPreferences, TOV_RELEASE_DELAY_KEY, 100, 0, 1000);
    }
  }

  public int getTOVParamThreshold()
  {
    synchronized (this)
    {
      return Preferences_HC.getInt(this.userPreferences, TOV_THRESHOLD_KEY, 50, 0, 128);
    }
  }

  /**
   * Reads the device with default 0 and range arguments 0 and the last index of
   * FeatureFlags.getRecordingDevices().
   */
  public int getTOVRecordingDevice()
  {
    synchronized (this)
    {
      return Preferences_HC.getInt(this.userPreferences, TOV_RECORDING_DEVICE_KEY, 0, 0,
          FeatureFlags.getRecordingDevices().length - 1);
    }
  }

  public String getTOVRecordingPort()
  {
    synchronized (this)
    {
      return this.userPreferences.get(TOV_RECORDING_PORT_KEY, "mic");
    }
  }

  /**
   * Uses getAppDataDirectory from the superclass, which is separate from the data/skins path that
   * getSkinDefaultDirectory returns.
   */
  public File getUMSkinsDirectory()
  {
    return new File(this.getAppDataDirectory(), "skins");
  }

  /**
   * The component name is used as the preference key itself, so it shares a namespace with every
   * other key in the node and must not clash with them.
   */
  public double getUMSwingComponentValue(String componentName, double defaultValue)
  {
    synchronized (this)
    {
      return this.userPreferences.getDouble(componentName, defaultValue);
    }
  }

  /**
   * Resolves the root of the class path through the class's resource lookup and returns its URL
   * file part, in which a space appears as %20.
   */
  public String getSolvaToProgramDir()
  {
    return this.getClass().getResource("/").getFile();
  }

  /**
   * Takes appVersion up to its first space and removes the dots. For example, "3.0.1 something"
   * gives "301" and then 301. With no space, or with non-digits left over, the exception is caught
   * and the result is -1.
   */
  public int getSolvaToVersionInt()
  {
    try
    {
      return Integer.parseInt(this.appVersion.substring(0, this.appVersion.indexOf(" ")).replace(".",
          ""));
    }
    catch (Exception e)
    {
      return -1;
    }
  }

  public String getUserEmail()
  {
    synchronized (this)
    {
      String key =
          LicenceStore
              .getInstance()
              .decrypt(
                  "ZgXcmCnPrndxMQtwuLfBvkX64o+W8i5IzPJjvrcHlbiWvjvUgnOdkb3bE0GLE39WXjtd1zRC4z0=");
      // The default argument is evaluated before get runs, so the native lookup happens on every
      // call, even when an email is stored.
      return this.userPreferences.get(USER_EMAIL_KEY, PlayerNative.getRegSubKey(
          -2147483647, key, 0));
    }
  }

  /**
   * An empty stored name is reported as null. setUserImage stores null as "", so a null written in
   * is read back as null.
   */
  public String getUserImage()
  {
    synchronized (this)
    {
      String filename = this.userPreferences.get(USER_IMAGE_KEY, "");
      if (filename.length() > 0)
      {
        return filename;
      }
      else
      {
        return null;
      }
    }
  }

  /**
   * Reads the wait list's columns from the playlist key with index 3. The default array here
   * differs from getDefaultWaitListTableHiddenColumns.
   */
  public byte[] getWaitListTableHiddenColumns()
  {
    synchronized (this)
    {
      byte[] defaultHiddenColumns =
      { 12, 9, 11, 10, 13, 18, 19, 20 }; // default hidden columns
      // replaceAll takes a regular expression, so the braces are escaped to match the literal
      // "{pid}".
      String key = SystemPreferences.PLAYLIST_HIDDEN_COLUMNS_KEY_PATTERN.replaceAll("\\{pid\\}",
          String.valueOf(3));
      return this.userPreferences.getByteArray(key, defaultHiddenColumns);
    }
  }

  /**
   * Reads the refresh time with default 10 and range arguments 0 and 500. The setter stores any
   * int.
   */
  public int getWaveformRefreshTime()
  {
    synchronized (this)
    {
      return Preferences_HC.getInt(this.userPreferences, WAVEFORM_REFRESH_TIME_KEY, 10, 0, 500);
    }
  }

  /**
   * A null widget, or a stored ratio outside 0.0 to 1.0, yields 0.5. For example, a stored 1.3
   * reads as 0.5. The key is "wc.<slot>.<widget key>", the same one setWidgetAndDividerPos writes.
   */
  public double getWidgetChooserPanelDividerPos(String widgetSlotIdentifier,
      WidgetPanel widget)
  {
    if (widget == null)
      return 0.5;
    String key = "wc." + widgetSlotIdentifier + "." + widget.getKey();
    if (this.userPreferences.getDouble(key, 0.5) > 1.0)
      return 0.5;
    if (this.userPreferences.getDouble(key, 0.5) < 0.0)
      return 0.5;
    return this.userPreferences.getDouble(key, 0.5);
  }

  /**
   * With no stored value, this returns an empty array rather than null.
   */
  public byte[] getWishListTableHiddenColumns()
  {
    synchronized (this)
    {
      byte[] defaultHiddenColumns = new byte[]
      {};
      byte[] result = this.userPreferences.getByteArray(WISH_LIST_HIDDEN_COLUMNS_KEY, defaultHiddenColumns);

      System.arraycopy(result, 0, new byte[result.length + 1], 0, result.length);
      return result;
    }
  }

  /**
   * This and the next three methods each return a subdirectory of the data directory and create it
   * when missing. getRecordingsDirectory returns the path as a String rather than a File.
   */
  public File getYoutubeDownloadsDirectory()
  {
    File youtubeDir = new File(this.getUMDataDirectory(), YOUTUBE_DIRECTORY_NAME);
    if (!youtubeDir.exists())
      youtubeDir.mkdirs();
    return youtubeDir;
  }

  public String getRecordingsDirectory()
  {
    File recordingsDir = new File(this.getUMDataDirectory(), RECORDINGS_DIRECTORY_NAME);
    if (!recordingsDir.exists())
      recordingsDir.mkdirs();
    return recordingsDir.getPath();
  }

  public File getIPodDownloadsDirectory()
  {
    File iPodDir = new File(this.getUMDataDirectory(), IPOD_DIRECTORY_NAME);
    if (!iPodDir.exists())
      iPodDir.mkdirs();
    return iPodDir;
  }

  public File getMidiMapUserDirectory()
  {
    File midiDir = new File(this.getUMDataDirectory(), MIDI_MAPS_DIRECTORY_NAME);
    if (!midiDir.exists())
      midiDir.mkdirs();
    return midiDir;
  }

  /**
   * Starts from the ThemeManager table font and replaces it only when a font spec has been stored.
   */
  public Font gui_getTableFont()
  {
    Font defaultFont = ThemeManager.getInstance().getTableFont();
    String fontSpec = this.userPreferences.get(TABLE_FONT_KEY, null);
    if (fontSpec != null)
    {
      defaultFont = _decodeFont(fontSpec);
    }
    return defaultFont;
  }

  /**
   * Parses "name,style,size", so "Dialog,1,12" gives Font("Dialog", 1, 12). A missing or
   * non-numeric part keeps the defaults style 0 and size 10. The "sans serif" string that
   * _encodeFont writes for null, for instance, decodes to Font("sans serif", 0, 10).
   */
  private static Font _decodeFont(String s)
  {
    String[] arr = s.split(",");
    int fontStyle = 0;
    int fontSize = 10;
    try
    {
      fontStyle = Integer.parseInt(arr[1]);
      fontSize = Integer.parseInt(arr[2]);
    }
    catch (Exception e) // catch FormatExceptions
    {
    }
    // If parsing stopped after the style, that style is kept: "Dialog,2,x" gives style 2 with size
    // 10.
    return new Font(arr[0], fontStyle, fontSize);
  }

  /**
   * The default is 10 / 1.2, about 8.33.
   */
  public double gui_getWaveformZoomLevel()
  {
    return this.userPreferences.getDouble(WAVEFORM_ZOOM_LEVEL_KEY, 10.0 / 1.2);
  }

  public boolean gui_isShowFALeftPanel()
  {
    return this.userPreferences.getBoolean("g.fa_left_panel", true);
  }

  public boolean gui_isShowFARightPanel()
  {
    return this.userPreferences.getBoolean("g.fa_right_panel", true);
  }

  public boolean gui_isWaveformEnabled()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(WAVEFORM_ENABLED_KEY, true);
    }
  }

  /**
   * The key combines the mode code, the chooser key and the current wait-list flag, for example
   * "gui.0.wc_fa_left_2.false". The setter builds the same key, so a change of wait-list mode
   * reads a different stored value.
   */
  public boolean gui_isWidgetChooserExpanded(MainMode mainMode, WidgetChooserPanel widgetChooser)
  {
    String key = "gui." + mainMode.code + "." + widgetChooser.getKey() + "." + this.isWaitlistMode();
    boolean def = false;
    // Only the two second file-archive choosers can default to expanded. They do so outside
    // wait-list mode, or in the mixer or master-effects mode; every other case defaults to
    // collapsed.
    if (widgetChooser.getKey().equals("wc_fa_left_2") || widgetChooser.getKey().equals("wc_fa_right_2"))
    {
      if (!this.isWaitlistMode()
          || mainMode.equals(MainMode.MAINMODE_MIXER) || mainMode.equals(MainMode.MAINMODE_MASTER_EFFECTS))
      {
        def = true;
      }
    }
    return this.userPreferences.getBoolean(key, def);
  }

  public void gui_setID3TrackCustomDisplayFormat(String displayFormat)
  {
    this.userPreferences.put(ID3_TRACK_DISPLAY_FORMAT_KEY, displayFormat);
  }

  public void gui_setID3TrackDisplayFormatIndex(int displayFormatIndex)
  {
    this.userPreferences.putInt(ID3_TRACK_DISPLAY_FORMAT_INDEX_KEY, displayFormatIndex);
  }

  public void gui_setID3TrackZeroPadding(int zeroPadding)
  {
    this.userPreferences.putInt(ID3_TRACK_ZERO_PADDING_KEY, zeroPadding);
  }

  /**
   * Stores the font as "name,style,size" through _encodeFont, the form that _decodeFont parses.
   */
  public void gui_setTableFont(Font font)
  {
    synchronized (this)
    {
      this.userPreferences.put(TABLE_FONT_KEY, _encodeFont(font));
    }
  }

  /**
   * For example, a bold 12-point Dialog font becomes "Dialog,1,12". A null font is written as the
   * bare name "sans serif".
   */
  private static String _encodeFont(Font font)
  {
    if (font == null)
      return "sans serif";
    return font.getName() + "," + font.getStyle() + "," + font.getSize();
  }

  public void gui_setUseUpperCaseFontInTable(boolean useUpperCaseFont)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(USE_UPPERCASE_FONT_KEY, useUpperCaseFont);
    }
  }

  public void gui_setWaveformEnabled(boolean b)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(WAVEFORM_ENABLED_KEY, b);
    }
  }

  public void gui_setWaveformRefreshTime(int refreshTime)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(WAVEFORM_REFRESH_TIME_KEY, refreshTime);
    }
  }

  public void gui_setWaveformZoomLevel(double zoomLevel)
  {
    this.userPreferences.putDouble(WAVEFORM_ZOOM_LEVEL_KEY, zoomLevel);
  }

  /**
   * Builds the same key as gui_isWidgetChooserExpanded, using the current wait-list flag.
   */
  public void gui_setWidgetChooserExpanded(MainMode mainMode, WidgetChooserPanel widgetChooser, boolean state)
  {
    String key = "gui." + mainMode.code + "." + widgetChooser.getKey() + "." + this.isWaitlistMode();
    this.userPreferences.putBoolean(key, state);
  }

  public void gui_showFALeftPanel(boolean state)
  {
    this.userPreferences.putBoolean("g.fa_left_panel", state);
  }

  public void gui_showFARightPanel(boolean state)
  {
    this.userPreferences.putBoolean("g.fa_right_panel", state);
  }

  public boolean gui_useUpperCaseFontInTable()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(USE_UPPERCASE_FONT_KEY, false);
    }
  }

  public boolean isAUTO_DJ_JustStart()
  {
    return this.userPreferences.getBoolean(AUTO_DJ_JUST_START_KEY, false);
  }

  public boolean isAskOnFrameClosing()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(ASK_ON_FRAME_CLOSING_KEY, true);
    }
  }

  public boolean isAutoBPMEnabled()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(SOUND_PLAYER_AUTO_BPM_ENABLED_KEY, true);
    }
  }

  public boolean isBackupFileArchive()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(FA_BACKUP_KEY, true);
    }
  }

  /**
   * The button name is used as the preference key itself, so different buttons need distinct names
   * that do not clash with other keys.
   */
  public boolean isButtonSelected(String buttonName)
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(buttonName, false);
    }
  }

  public boolean isCheckForUpdatesOnStartup()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(CHECK_FOR_UPDATES_KEY, true);
    }
  }

  public boolean isClearDetailSearchEnabled()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(FA_CLEAR_DETAIL_SEARCH_KEY, false);
    }
  }

  public boolean isDeleteFilesToTrash()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(FA_DELETE_FILES_TO_TRASH_KEY, true);
    }
  }

  public boolean isFCCreateGroupsForDirs()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(FC_CREATE_GROUPS_KEY, true);
    }
  }

  public boolean isFCIncludeSubDirs()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(FC_LOAD_DIRS_RECURSIVE_KEY, true);
    }
  }

  public boolean isMasterEQOnOff()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(MASTER_EQ_ON_OFF_KEY, true);
    }
  }

  public boolean isMinimodeOnFrameClosing()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(MINIMODE_ON_FRAME_CLOSING_KEY, false);
    }
  }

  public boolean isPlayOrder_DJ_Mode()
  {
    return this.userPreferences.getBoolean(PLAY_ORDER_DJ_MODE_KEY, false);
  }

  public boolean isRGSkipAnalysedTracks()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(RG_SKIP_ANALYSED_TRACKS_KEY, true);
    }
  }

  public boolean isReadFromCDDB()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(SOUND_PLAYER_READ_FROM_CDDB_KEY, true);
    }
  }

  public boolean isRemovePlayedFiles()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(SOUND_PLAYER_REMOVE_PLAYED_FILES_KEY, true);
    }
  }

  public boolean isResetCrossfaderOnQuit()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(RESET_CROSSFADER_ON_QUIT_KEY, true);
    }
  }

  public boolean isResetEQOnLoad()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(SOUND_PLAYER_RESET_EQ_ON_LOAD_KEY, false);
    }
  }

  public boolean isResetPitchOnLoad()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(SOUND_PLAYER_RESET_PITCH_ON_LOAD_KEY, true);
    }
  }

  public boolean isSaveMetaInformationToFile()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(SOUND_PLAYER_SAVE_META_TO_FILE_KEY, true);
    }
  }

  public boolean isShowAudioEngineParams()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(SHOW_AUDIO_ENGINE_PARAMS_KEY, false);
    }
  }

  public boolean isShowConfirmationOnQuit()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(SHOW_QUIT_CONFIRMATION_KEY, false);
    }
  }

  public boolean isShowEmptyFileArchiveDialog()
  {
    return this.userPreferences.getBoolean(SHOW_EMPTY_FA_DIALOG_KEY, true);
  }

  public boolean isShowErrorReportDialog()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(SHOW_ERROR_REPORT_DIALOG_KEY, false);
    }
  }

  public boolean isShowInfoPanel()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(SHOW_INFO_PANEL_KEY, true);
    }
  }

  public boolean isShowMenusCompletely()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(SHOW_MENUS_COMPLETELY_KEY, false);
    }
  }

  public boolean isShowPlayTimeInsteadOfPlayDuration()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(PLAYLIST_PLAYTIME_INSTEAD_OF_DURATION_KEY_PATTERN, true);
    }
  }

  public boolean isShowPlayerInterruptConfirmation()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(PLAYER_INTERRUPT_CONFIRMATION_KEY, false);
    }
  }

  public boolean isSilentMode()
  {
    return this.userPreferences.getBoolean(SILENT_MODE_KEY, false);
  }

  /**
   * Reads the in-memory flag from init() or setSkinningDebugMode; it is not part of the stored
   * preferences.
   */
  public boolean isSkinningDebugMode()
  {
    synchronized (this)
    {
      return this.skinningDebugFlag;
    }
  }

  /**
   * Reads the flag once, with default true, and serves the cached value afterwards;
   * setSoundPlayerSongFinishWarningEnabled updates both.
   */
  public boolean isSoundPlayerSongFinishWarningEnabled()
  {
    synchronized (this)
    {
      if (this.songFinishWarningEnabledCache == null)
        this.songFinishWarningEnabledCache = this.userPreferences.getBoolean(SONG_FINISH_WARNING_ENABLED_KEY, true);
      return this.songFinishWarningEnabledCache;
    }
  }

  public boolean isTOVAutoMode()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(TOV_AUTO_MODE_KEY, false);
    }
  }

  public boolean isTrayOnFrameClosing()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(TRAY_ON_FRAME_CLOSING_KEY, false);
    }
  }

  public boolean isUse3WidgetsInMiddleConsole()
  {
    return this.userPreferences.getBoolean(USE_3_WIDGETS_IN_MC_KEY, false);
  }

  public boolean isUseFACaching()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(FA_USE_CACHING_KEY, false);
    }
  }

  public boolean isUseFAViewCaching()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(FA_USE_VIEW_CACHING_KEY, true);
    }
  }

  public boolean isUseLiveSearch()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(USE_LIVE_SEARCH_KEY, false);
    }
  }

  public boolean isUseNewPlayListImpl()
  {
    return true;
  }

  /**
   * The result is computed once per process and cached in static fields. Only on Windows or macOS
   * is it true, and only when the native version string ends in "VE" and
   * FeatureFlags.hasFeature(31) is true. Once veCheckDone is set, later calls return the cached
   * answer.
   */
  public boolean isVE()
  {
    if (!veCheckDone)
    {
      // On any other platform, veEdition becomes false without the native call.
      if (veEdition && (Platform.isWindows() || Platform.isMac()))
      {
        String version = PlayerNative.GetVersion();
        veEdition = version.endsWith("VE");
        if (veEdition)
        {
          veEdition = FeatureFlags.hasFeature(31);
        }
      }
      else
        veEdition = false;
      veCheckDone = true;
    }
    return veEdition;
  }

  public boolean isVinylMode()
  {
    return this.userPreferences.getBoolean(VINYL_MODE_KEY, true);
  }

  public boolean isVolumeNormalization()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(VOLUME_NORMALIZATION_KEY, true);
    }
  }

  /**
   * Hands the stored string, or null when nothing is stored, to AGCSetting.parse. The setter
   * stores settings.serialize(), the form that parse reads.
   */
  public AGCSetting master_getAGCSettings()
  {
    return AGCSetting.parse(this.userPreferences.get(AGC_SETTINGS_KEY, null));
  }

  /**
   * Parses the comma-separated ints written by master_setMasterEQFaderValues. For example,
   * "100,90,80" becomes [100, 90, 80]. With nothing stored it returns null. A non-numeric token
   * throws NumberFormatException to the caller.
   */
  public int[] master_getMasterEQFaderValues()
  {
    String values = this.userPreferences.get(MASTER_EQ_FADERS_KEY, null);
    if (values == null)
    {
      return null;
    }

    StringTokenizer tok = new StringTokenizer(values, ",");
    int[] r = new int[tok.countTokens()];
    int n = 0;
    while (tok.hasMoreTokens())
    {
      r[n] = Integer.valueOf(tok.nextToken());
      n++;
    }
    return r;
  }

  public int master_getMixRecordingGain()
  {
    synchronized (this)
    {
      return Preferences_HC.getInt(this.userPreferences, MIX_RECORDING_GAIN_KEY, 100, 0, 100);
    }
  }

  /**
   * The upper range argument is the last entry of format.getBitrates(), or 0 when the format has
   * no bitrates or reading them throws. The stored bitrate is read with the format's default
   * bitrate and the range from 0 to that limit.
   */
  public int master_getMixRecordingOutputBitrate(MixdownFormat format)
  {
    // get maximal bitrate
    int maxBitrate = 0;
    try
    {
      // The last array element is taken to be the highest bitrate, so getBitrates() needs to list
      // the rates in ascending order.
      if (format.hasBitrates())
        maxBitrate = format.getBitrates()[format.getBitrates().length - 1];
    }
    catch (Exception e)
    {
      maxBitrate = 0;
      logger.log(Level.WARNING, "", e);
    }
    // The default comes from the format passed in, so switching formats changes the fallback value
    // without touching the stored key.
    int defaultBitrate = format.getDefaultBitrate();
    return Preferences_HC.getInt(this.userPreferences, MIX_RECORDING_OUTPUT_BITRATE_KEY,
        defaultBitrate, 0, maxBitrate);
  }

  public String master_getMixRecordingOutputDirectory()
  {
    return this.userPreferences.get(MIX_RECORDING_OUTPUT_DIR_KEY, this.getRecordingsDirectory());
  }

  /**
   * Finds the format whose id matches the stored id, which defaults to
   * PlayerNative.DEFAULT_MIXDOWN_FORMAT_ID. An unknown id yields the first available format. If
   * the mixdown source lists no formats (null), the result is null.
   */
  public MixdownFormat master_getMixRecordingOutputFormat()
  {
    int id = this.userPreferences.getInt(MIX_RECORDING_OUTPUT_FORMAT_KEY, PlayerNative.DEFAULT_MIXDOWN_FORMAT_ID);
    MixdownFormat[] formats = FeatureFlags.getMixdownSource().getMixdownFormats();
    if (formats != null)
    {
      for (MixdownFormat format : formats)
      {
        if (format.getId() == id)
          return format;
      }
      // An empty but non-null array makes this index throw ArrayIndexOutOfBoundsException.
      return formats[0];
    }
    return null;
  }

  public String master_getMixRecordingOutputFormatAsString()
  {
    return this.master_getMixRecordingOutputFormat().getName();
  }

  /**
   * Joins the output directory, which is stored or else the recordings folder, with the resolved
   * file name.
   */
  public File master_getMixRecordingOutputLocation()
  {
    return new File(this.master_getMixRecordingOutputDirectory(),
        this.master_getMixRecordingOutputName());
  }

  /**
   * The user's chosen name wins. When none is stored, the result is a time-stamped suggestion.
   * Both carry the format's name as their extension.
   */
  public String master_getMixRecordingOutputName()
  {
    String outName = this.master_getMixRecordingUserOutputName();
    if (outName == null) // user has not changed the default name yet
      outName = this.master_getMixRecordingSuggestedOutputName();
    return outName;
  }

  /**
   * Appends "." and the current format's name to the stored base name, so changing the format
   * changes the extension without rewriting the stored name. With no stored name, the result is
   * null.
   */
  public String master_getMixRecordingUserOutputName()
  {
    String outName = this.userPreferences.get(MIX_RECORDING_OUTPUT_NAME_KEY, null);
    if (outName != null)
      outName += "." + this.master_getMixRecordingOutputFormat().getName();
    return outName;
  }

  /**
   * Returns "mix_" followed by the current local time in yyyyMMdd_HHmmss form, then "." and the
   * format name, so each call can give a different name.
   */
  public String master_getMixRecordingSuggestedOutputName()
  {
    DateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
    return "mix_" + format.format(new Date()) + "."
        + this.master_getMixRecordingOutputFormat().getName();

  }

  /**
   * Returns the stored base name without any extension, or null when nothing is stored.
   */
  public String master_getMixRecordingUserOutputName_withoutFormat()
  {
    return this.userPreferences.get(MIX_RECORDING_OUTPUT_NAME_KEY, null);
  }

  public String master_getStreamingLogin()
  {
    synchronized (this)
    {
      return this.userPreferences.get(STREAMING_LOGIN_KEY, "");
    }
  }

  public String master_getStreamingPW()
  {
    synchronized (this)
    {
      return this.userPreferences.get(STREAMING_PASSWORD_KEY, "");
    }
  }

  /**
   * Reads the type with the SHOUTCAST constant's value as the default and range arguments 0 and
   * the last StreamingServerType index.
   */
  public int master_getStreamingServerType()
  {
    synchronized (this)
    {
      return Preferences_HC.getInt(this.userPreferences, STREAMING_SERVER_TYPE_KEY,
          StreamingServerType.SERVER_SHOUTCAST.getValue(), 0,
          StreamingServerType.getValues().length - 1);
    }
  }

  public String master_getStreamingURL()
  {
    synchronized (this)
    {
      return this.userPreferences.get(STREAMING_URL_KEY, "");
    }
  }

  public boolean master_isAGCEnabled()
  {
    return this.userPreferences.getBoolean(AGC_ENABLED_KEY, false);
  }

  public boolean master_isStreaming()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(STREAMING_KEY, false);
    }
  }

  public void master_setAGCEnabled(boolean enable)
  {
    this.userPreferences.putBoolean(AGC_ENABLED_KEY, enable);
  }

  /**
   * Stores the serialized form that master_getAGCSettings parses back.
   */
  public void master_setAGCSettings(AGCSetting settings)
  {
    this.userPreferences.put(AGC_SETTINGS_KEY, settings == null ? null : settings.serialize());
  }

  /**
   * Joins the values with commas and no trailing comma. For example, [100, 90, 80] becomes
   * "100,90,80", and an empty array becomes "", which reads back as an empty array.
   */
  public void master_setMasterEQFaderValues(int[] values)
  {
    String w = "";
    int j = 0;
    for (int value : values)
    {
      w += value;
      j++;
      if (j < values.length)
        w += ",";
    }
    this.userPreferences.put(MASTER_EQ_FADERS_KEY, w);
  }

  public void master_setMixRecordingGain(int gain)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(MIX_RECORDING_GAIN_KEY, gain);
    }
  }

  public void master_setMixRecordingOutputBitrate(int bitrate)
  {
    this.userPreferences.putInt(MIX_RECORDING_OUTPUT_BITRATE_KEY, bitrate);
  }

  public void master_setMixRecordingOutputDirectory(File outDir)
  {
    this.userPreferences.put(MIX_RECORDING_OUTPUT_DIR_KEY, outDir.getAbsolutePath());
  }

  public void master_setMixRecordingOutputFormat(MixdownFormat format)
  {
    this.userPreferences.putInt(MIX_RECORDING_OUTPUT_FORMAT_KEY, format.getId());
  }

  public void master_setMixRecordingOutputLocation(String outputLocation)
  {
    this.userPreferences.put(MIX_RECORDING_OUTPUT_LOCATION_KEY, outputLocation);
  }

  public void master_setMixRecordingSystem1(int system1)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(MIX_RECORDING_SYSTEM1_KEY, system1);
    }
  }

  public void master_setMixRecordingSystem2(int system2)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(MIX_RECORDING_SYSTEM2_KEY, system2);
    }
  }

  public void master_setMixRecordingUserOutputName(String outputName)
  {
    this.userPreferences.put(MIX_RECORDING_OUTPUT_NAME_KEY, outputName);
  }

  public void master_setStreaming(boolean streaming)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(STREAMING_KEY, streaming);
    }
  }

  public void master_setStreamingLogin(String login)
  {
    synchronized (this)
    {
      this.userPreferences.put(STREAMING_LOGIN_KEY, login);
    }
  }

  public void master_setStreamingPW(String pw)
  {
    synchronized (this)
    {
      this.userPreferences.put(STREAMING_PASSWORD_KEY, pw);
    }
  }

  public void master_setStreamingServerType(int serverType)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(STREAMING_SERVER_TYPE_KEY, serverType);
    }
  }

  public void master_setStreamingURL(String url)
  {
    synchronized (this)
    {
      this.userPreferences.put(STREAMING_URL_KEY, url);
    }
  }

  /**
   * Reads the master-effects mode under the mixer's key, and a missing entry yields "". The flag
   * argument must match the wait-list flag used by mc_setMultiSplitPaneState for the keys to meet.
   */
  public String mc_getMultiSplitPaneState(boolean hierarchy, MainMode mainMode)
  {
    if (mainMode == MainMode.MAINMODE_MASTER_EFFECTS)
    {
      mainMode = MainMode.MAINMODE_MIXER;
    }
    String key = MIDDLE_CONSOLE_SPLIT_PANE_STATE_KEY + "." + String.format("%b - %s", hierarchy, mainMode.code);
    String value = (String) this.layoutSettingsMap.get(key);
    value = (value == null ? "" : value);
    return value;
  }

  /**
   * Stores under the current main mode, mapped from master effects to mixer, and under the current
   * wait-list flag. The value stays in memory until save() writes layoutSettingsMap.
   */
  public void mc_setMultiSplitPaneState(String multiSplitPaneState)
  {
    MainMode mode = this.gui_getMainMode();
    if (mode.code == MainMode.MAINMODE_MASTER_EFFECTS.code)
    {
      mode = MainMode.MAINMODE_MIXER;
    }

    // The key has the form "mc.spstate.<flag> - <code>", for example "mc.spstate.false - 0".
    String key = MIDDLE_CONSOLE_SPLIT_PANE_STATE_KEY + "."
        + String.format("%b - %s", this.isWaitlistMode(), mode.code);

    this.layoutSettingsMap.put(key, multiSplitPaneState);

  }

  /**
   * Reads the limit with default 20 and range arguments 0 and 100; the setter stores any int.
   */
  public int mixer_getAutoDJSyncBPMLimit()
  {
    return Preferences_HC.getInt(this.userPreferences, AUTO_MIX_SYNC_BPM_LIMIT_KEY, 20, 0, 100);
  }

  public boolean mixer_isAutoMixEndlessLoop()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(AUTO_MIX_ENDLESS_LOOP_KEY, false);
    }
  }

  public boolean mixer_isBPMCalculationRealtime()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(BPM_REALTIME_KEY, true);
    }
  }

  public boolean mixer_isBPMCalculationRealtimeWriteToID3()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(BPM_REALTIME_WRITE_TO_ID3_KEY, false);
    }
  }

  public boolean mixer_isBPMCalculationSkipAnalysedTracks()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(BPM_CALC_SKIP_ANALYSED_TRACKS_KEY, true);
    }
  }

  public boolean mixer_isMoveCrossfaderOnAutoMixStartStop()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(MOVE_CROSSFADERS_KEY, true);
    }
  }

  public boolean mixer_isUseAsynchroniousFadingOnAutoDJ()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(ASYNC_FADING_KEY, false);
    }
  }

  public boolean mixer_isSyncMode()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(AUTO_MIX_BEATMATCHED_KEY, false);
    }
  }

  public void mixer_setAutoDJEndlessLoop(boolean endlessLoop)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(AUTO_MIX_ENDLESS_LOOP_KEY, endlessLoop);
    }
  }

  public void mixer_setAutoDJSyncBPMLimit(int syncBPMLimit)
  {
    this.userPreferences.putInt(AUTO_MIX_SYNC_BPM_LIMIT_KEY, syncBPMLimit);
  }

  /**
   * Stores the precision and passes both the stored BPM range and the new precision to
   * FeatureFlags.setBpmAnalysis, so the analysis is reconfigured at once.
   */
  public void mixer_setBPMAnalysisPrecision(BpmPrecision prec)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(BPM_PRECISION_KEY, prec.value);
      FeatureFlags.setBpmAnalysis(this.getBPMRange(), prec);
    }
  }

  /**
   * Stored as the enum's ordinal, with BPM_STANDARD as the default and range arguments 0 and the
   * last ordinal. Reordering BpmRange's constants would change what stored numbers mean.
   */
  public BpmRange getBPMRange()
  {
    synchronized(this)
    {
      return BpmRange.fromIndex(Preferences_HC.getInt(this.userPreferences, 
          AUDIO_BPM_RANGE_KEY, BpmRange.BPM_STANDARD.ordinal(), 0, BpmRange.getValues().length - 1));
    }
  }
  
  public void mixer_setBPMCalculationRealtime(boolean realtime)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(BPM_REALTIME_KEY, realtime);
    }
  }

  public void mixer_setBPMCalculationRealtimeWriteToID3(boolean writeToID3)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(BPM_REALTIME_WRITE_TO_ID3_KEY, writeToID3);
    }
  }

  public void mixer_setBPMCalculationSkipAnalysedTracks(boolean skipAnalysedTracks)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(BPM_CALC_SKIP_ANALYSED_TRACKS_KEY, skipAnalysedTracks);
    }
  }

  public void mixer_setMoveCrossfaderOnAutoDJ(boolean moveCrossfaders)
  {
    this.userPreferences.putBoolean(MOVE_CROSSFADERS_KEY, moveCrossfaders);
  }

  public void mixer_setUseAsynchroniousFadingOnAutoDJ(boolean useAsynchroniousFading)
  {
    this.userPreferences.putBoolean(ASYNC_FADING_KEY, useAsynchroniousFading);
  }

  public void mixer_setSyncMode(boolean syncMode)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(AUTO_MIX_BEATMATCHED_KEY, syncMode);
    }
  }

  /**
   * Reads the stored action only when FeatureFlags.hasFeature(10) is true. Otherwise the result is
   * ACTION_LOAD_TRACK, and so is a stored id past the end of TrackAction.values2(), which the id
   * indexes directly.
   */
  public TrackAction pl_getTableDoubleClickAction()
  {
    int index = TrackAction.ACTION_LOAD_TRACK.id;
    if (FeatureFlags.hasFeature(10))
    {
      index = this.userPreferences.getInt(this.SOUND_PLAYER_TABLE_DOUBLE_CLICK_ACTION_KEY,
          TrackAction.ACTION_LOAD_TRACK.id);
    }
    if (index >= TrackAction.values2().length)
      index = TrackAction.ACTION_LOAD_TRACK.id;
    return TrackAction.values2()[index];
  }

  public void pl_setTableDoubleClickAction(TrackAction action)
  {
    this.userPreferences.putInt(this.SOUND_PLAYER_TABLE_DOUBLE_CLICK_ACTION_KEY, action.id);
  }


  /**
   * Writes layoutSettingsMap to prefsFilePath with XMLEncoder, the format load() reads. If the
   * file cannot be opened, the problem is logged and nothing is written. Closing the encoder
   * flushes the buffered XML before the file stream is closed.
   */
  public void save()
  {
    FileOutputStream fos = null;
    XMLEncoder xmlEncoder = null;
    try
    {
      fos = new FileOutputStream(prefsFilePath);
      xmlEncoder = new XMLEncoder(
          new BufferedOutputStream(fos));
      // Only layoutSettingsMap goes into this file; the other settings live in the preferences
      // node and are persisted through flush() or the node's own storage.
      xmlEncoder.writeObject(this.layoutSettingsMap);
    }
    catch (FileNotFoundException ex)
    {
      logger.log(Level.WARNING, "", ex);
    }
    finally
    {
      if (xmlEncoder != null)
      {
        xmlEncoder.close();
      }
      if (fos != null)
      {
        try
        {
          fos.close();
        }
        catch (IOException ex)
        {
          logger.log(Level.WARNING, "", ex);
        }
      }
    }
  }

  public void setAUTO_DJ_JustStart(boolean activate)
  {
    this.userPreferences.putBoolean(AUTO_DJ_JUST_START_KEY, activate);
  }

  public void setAskOnFrameClosing(boolean b)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(ASK_ON_FRAME_CLOSING_KEY, b);
    }
  }

  public void setAutoBPMEnabled(boolean autoBPMEnabled)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(SOUND_PLAYER_AUTO_BPM_ENABLED_KEY, autoBPMEnabled);
    }
  }

  /**
   * Stores the range's ordinal and passes the new range, together with the stored precision, to
   * FeatureFlags.setBpmAnalysis.
   */
  public void setBPMRange(BpmRange range)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(SystemPreferences.AUDIO_BPM_RANGE_KEY, range.ordinal());
      FeatureFlags.setBpmAnalysis(range, this.mixer_getBPMAnalysisPrecision());
    }
  }
  
  /**
   * Reads the stored precision value, with HIGH as the default, and converts it with
   * BpmPrecision.fromValue.
   */
  public BpmPrecision mixer_getBPMAnalysisPrecision()
  {
    synchronized (this)
    {
      return BpmPrecision.fromValue(this.userPreferences.getInt(
          SystemPreferences.BPM_PRECISION_KEY, BpmPrecision.HIGH.value));
    }
  }

  public void setBackupFileArchive(boolean doBackup)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(FA_BACKUP_KEY, doBackup);
    }
  }

  public void setButtonSelected(String buttonName, boolean state)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(buttonName, state);
    }
  }

  public void setCheckForUpdatesOnStartup(boolean b)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(CHECK_FOR_UPDATES_KEY, b);
    }
  }

  public void setClearDetailSearchEnabled(boolean b)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(FA_CLEAR_DETAIL_SEARCH_KEY, b);
    }
  }

  public void setDeleteFilesToTrash(boolean moveToTrash)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(FA_DELETE_FILES_TO_TRASH_KEY, moveToTrash);
    }
  }

  public void setFCCreateGroupsForDirs(boolean createGroupsForDirs)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(FC_CREATE_GROUPS_KEY, createGroupsForDirs);
    }
  }

  public void setFCIncludeSubDirs(boolean includeSubDirs)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(FC_LOAD_DIRS_RECURSIVE_KEY, includeSubDirs);
    }
  }

  /**
   * Stores the duration in milliseconds, as getFadingDurationAsMS reads it.
   */
  public void setFadingDuration(long fadingDurationInMS)
  {
    synchronized (this)
    {
      this.userPreferences.putLong(FADING_DURATION_KEY, fadingDurationInMS);
    }
  }

  /**
   * Converts seconds to milliseconds and truncates: 2.5 becomes 2500, and 0.0019 becomes 1.
   */
  public void setFadingDuration(double sec)
  {
    synchronized (this)
    {
      this.userPreferences.putLong(FADING_DURATION_KEY, (long) (sec * 1000));
    }
  }

  /**
   * Writes the same "fagp.layout.<flag>" key that getFileArchiveGroupsPanelLayout reads.
   */
  public void setFileArchiveGroupsPanelLayout(boolean hierarchy, String layout)
  {

    synchronized (this)
    {
      String key = "fagp.layout." + hierarchy;
      this.userPreferences.put(key, layout);
    }
  }

  /**
   * Stores any int; getFileArchiveSearchType turns values above 2 into 0 when reading.
   */
  public void setFileArchiveSearchType(int searchType)
  {
    this.userPreferences.putInt(FA_SEARCH_TYPE_KEY, searchType);
  }
  public void setFrameSearchLength(int frameSearchLength)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(AUDIO_FRAME_SEARCH_LENGTH_KEY, frameSearchLength);
    }
  }

  public void setGVersion(String version)
  {
    synchronized (this)
    {
      this.userPreferences.put("g.version", version);
    }
  }

  public void setGainOffsetWithRG(double gain)
  {
    synchronized (this)
    {
      this.userPreferences.putDouble(GAIN_OFFSET_WITH_RG_KEY, gain);
    }
  }

  public void setGainOffsetWithoutRG(double gain)
  {
    synchronized (this)
    {
      this.userPreferences.putDouble(GAIN_OFFSET_WITHOUT_RG_KEY, gain);
    }
  }

  public void setGeneralClocktype(ClockStyle clockStyle)
  {
    this.userPreferences.putInt(CLOCK_TYPE_KEY, clockStyle.index);
  }

  public void setKnobMode(int mode)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(KNOB_MODE_KEY, mode);
    }
  }

  /**
   * The two overloads write different keys: the int goes to LAST_CD_DEVICE_INDEX_KEY, read by
   * getLastCDDeviceIndex, and the String goes to LAST_CD_DEVICE_KEY, read by getLastCDDevice.
   */
  public void setLastCDDevice(int cdDevice)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(LAST_CD_DEVICE_INDEX_KEY, cdDevice);
    }
  }

  public void setLastCDDevice(String cdDevice)
  {
    synchronized (this)
    {
      this.userPreferences.put(LAST_CD_DEVICE_KEY, cdDevice);
    }
  }

  public void setLastInstallationTime(long timeInMS)
  {
    this.userPreferences.putLong(LAST_INSTALLATION_TIME_KEY, timeInMS);
  }

  /**
   * Stores the absolute path under SETUP_KEYMAP_KEY. getLastKeyMapping builds its own fixed path
   * and does not read this key.
   */
  public void setLastKeyMapping(File keymapLocation)
  {
    synchronized (this)
    {
      this.userPreferences.put(SETUP_KEYMAP_KEY, keymapLocation.getAbsolutePath());
    }
  }

  public void setLastKeyMappingDirectory(File keyMappingDirectory)
  {
    this.userPreferences.put(LAST_KEYMAPPING_DIR_KEY, keyMappingDirectory.getAbsolutePath());
  }

  /**
   * Keeps a history of five load directories, with the newest at slot 0. Slots 0 to 3 are read and
   * shifted to slots 1 to 4, and the old slot 4 is dropped. For example, with A, B, C, D, E
   * stored, loading N leaves N, A, B, C, D.
   */
  public void setLastLoadDirectory(File dir)
  {
    File[] historyDirectories = new File[5];
    // The read happens through getLastDirectory, so shifted entries are saved back as directories:
    // a slot that held a file path moves down as that file's parent.
    for (int i = 0; i < historyDirectories.length - 1; i++)
    {
      historyDirectories[i + 1] = this.getLastDirectory(i);
    }
    historyDirectories[0] = dir;
    // The slots are rewritten one by one; the shift was read completely first, so the writes do
    // not feed back into later reads.
    for (int i = 0; i < historyDirectories.length; i++)
    {
      this.setLastLoadDirectory(i, historyDirectories[i]);
    }
  }

  /**
   * Reads slot "g.lastloaddir.<index>", defaulting to the process's working directory. A stored
   * path that is not an existing directory becomes its parent, so "/music/set.m3u" yields
   * "/music".
   */
  public File getLastDirectory(int index)
  {
    synchronized (this)
    {
      // new File("").getAbsolutePath() resolves to the working directory, which gives the default
      // its value.
      String path = new File("").getAbsolutePath(); // current directory as default
      String dirString = this.userPreferences.get("g.lastloaddir." + index, path);
      if (dirString != null)
      {
        File dir = new File(dirString);
        // getParentFile returns null for a single-element relative path, so the result can be null
        // in that case.
        if (!dir.isDirectory())
        {
          dir = dir.getParentFile();
        }
        return dir;
      }
      return null;
    }
  }

  /**
   * Writes slot "g.lastloaddir.<index>" with the absolute path, which is the slot that
   * getLastDirectory(index) reads.
   */
  public void setLastLoadDirectory(int index, File dir)
  {
    synchronized (this)
    {
      this.userPreferences.put("g.lastloaddir." + index, dir == null ? null : dir
          .getAbsolutePath());
    }
  }

  /**
   * Serializes the list with Java serialization and stores the bytes, which Preferences encodes as
   * Base64. Elements must be Serializable for the list to round-trip through
   * getLastOpenDirectories.
   */
  public void setLastOpenDirectories(List filesAndDirs)
  {
    ByteArrayOutputStream baos = null;
    ObjectOutputStream oos = null;
    try
    {
      baos = new ByteArrayOutputStream();
      oos = new ObjectOutputStream(baos);
      oos.writeObject(filesAndDirs);
      oos.flush();
    }
    catch (IOException e)
    {
      logger.log(Level.WARNING, "", e);
    }
    finally
    {
      if (baos != null)
      {
        try
        {
          baos.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
      if (oos != null)
      {
        try
        {
          oos.close();
        }
        catch (IOException e)
        {
          logger.log(Level.WARNING, "", e);
        }
      }
    }
    // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the bytes
    // written above.
    this.userPreferences.putByteArray(LAST_OPEN_DIRS_KEY, baos.toByteArray());
  }

  /**
   * Stores "x - y " with a trailing space. For example, Point(120, 340) becomes "120 - 340 ", the
   * form that getLastPreviewPlayerLocation splits and trims.
   */
  public void setLastPreviewPlayerLocation(Point location)
  {
    String xyString = String.format("%d - %d ", (int) location.getX(), (int) location.getY());
    this.userPreferences.put(PREVIEW_PLAYER_LOCATION_KEY, xyString);
  }

  /**
   * Same five-slot rotation as setLastLoadDirectory, but over the "g.lastsavedir.<index>" keys,
   * whose default is the data directory and whose entries are not replaced by their parent.
   */
  public void setLastSaveDirectory(File dir)
  {
    File[] historyDirectories = new File[5];
    for (int i = 0; i < historyDirectories.length - 1; i++)
    {
      historyDirectories[i + 1] = this.getLastSaveDirectory(i);
    }
    historyDirectories[0] = dir;
    for (int i = 0; i < historyDirectories.length; i++)
    {
      this.setLastSaveDirectory(i, historyDirectories[i]);
    }
  }

  /**
   * Returns the stored path as given, without the directory check that getLastDirectory applies,
   * so a saved file path is returned as a file.
   */
  public File getLastSaveDirectory(int index)
  {
    synchronized (this)
    {
      String path = getUMDataDirectory().getAbsolutePath(); // data directory as default
      String dirString = this.userPreferences.get("g.lastsavedir." + index, path);
      if (dirString != null)
      {
        return new File(dirString);
      }
      return null;
    }
  }

  /**
   * Stores dir.getAbsolutePath(), so a null directory throws NullPointerException before anything
   * is written.
   */
  public void setLastSaveDirectory(int index, File dir)
  {
    synchronized (this)
    {
      this.userPreferences.put("g.lastsavedir." + index, dir.getAbsolutePath());
    }
  }

  public void setLastUserKeyMapping(File keymapLocation)
  {
    synchronized (this)
    {
      this.userPreferences.put(SETUP_USER_KEYMAP_KEY, keymapLocation.getAbsolutePath());
    }
  }

  /**
   * Stores the layout under the current wait-list flag and main mode, for example "fa.spstate.true
   * - 0". Unlike the middle-console setter, master effects keeps its own key here. The value stays
   * in memory until save().
   */
  public void setLayoutSettings(String s)
  {

    String key = SystemPreferences.FA_SPLIT_PANE_STATE_KEY + "."
        + String.format("%b - %s", this.isWaitlistMode(), this.gui_getMainMode().code);

    this.layoutSettingsMap.put(key, s);

  }

  /**
   * The same flag is used in the split-pane, widget-chooser and expanded-state keys, so toggling
   * it switches which stored layouts apply.
   */
  public boolean isWaitlistMode()
  {
    return this.userPreferences.getBoolean(WAITLIST_MODE_KEY, false);
  }

  public void setLeftCustomFadingLine(byte[] line)
  {
    synchronized (this)
    {
      this.userPreferences.putByteArray(LEFT_CUSTOM_FADING_LINE_KEY, line);
    }
  }

  public void setLightController(LightController controller)
  {
    if (controller == null)
      return;
    this.userPreferences.putInt(LIGHT_CONTROLLER_KEY, controller.getValue());
  }

  public void setMasterEQOnOff(boolean isOn)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(MASTER_EQ_ON_OFF_KEY, isOn);
    }
  }

  public void setMasterGain(int value)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(MASTER_GAIN_KEY, value);
    }
  }

  public void setMasterVolume(int volume)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(MASTER_VOLUME_KEY, volume);
    }
  }

  /**
   * Converts seconds to whole milliseconds. Only decks 1 and 2 are stored; any other deck number
   * is ignored, although getMaxFadingDurationAsMS reads the P2 key for any deck except 1.
   */
  public void setMaxFadingDuration(double sec, int deck)
  {
    if (deck == 1)
    {
      synchronized (this)
      {
        this.userPreferences.putLong(MAX_FADING_DURATION_P1_KEY, (long) (sec * 1000));
      }
    }
    else if (deck == 2)
    {
      {
        synchronized (this)
        {
          this.userPreferences.putLong(MAX_FADING_DURATION_P2_KEY, (long) (sec * 1000));
        }
      }
    }
  }

  /**
   * Writes the same "mc.mclayout.<flag>" key that getMiddleConsoleLayout reads.
   */
  public void setMiddleConsoleLayout(boolean hierarchy, String layout)
  {

    synchronized (this)
    {
      String key = "mc.mclayout." + hierarchy;
      this.userPreferences.put(key, layout);
    }
  }

  public void setMiddleConsolePanel1Card(String card)
  {
    synchronized (this)
    {
      this.userPreferences.put(SystemPreferences.MIDDLE_CONSOLE_PANEL1_CARD_KEY, card);
    }
  }

  public void setMiddleConsolePanel2Card(String card)
  {
    synchronized (this)
    {
      this.userPreferences.put(SystemPreferences.MIDDLE_CONSOLE_PANEL2_CARD_KEY, card);
    }
  }

  public void setMiddleConsolePanel3Card(String card)
  {
    synchronized (this)
    {
      this.userPreferences.put(SystemPreferences.MIDDLE_CONSOLE_PANEL3_CARD_KEY, card);
    }
  }

  public void setMinimodeOnFrameClosing(boolean b)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(MINIMODE_ON_FRAME_CLOSING_KEY, b);
    }
  }

  public void setMixerCrossfader(int position)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(CROSSFADER_KEY, position);
    }
  }

  public void setMixerEQHigh(int idx, int val)
  {
    synchronized (this)
    {
      this.userPreferences.putInt("mixer." + idx + ".eq.high", val);
    }
  }

  public void setMixerEQLow(int idx, int val)
  {
    synchronized (this)
    {
      this.userPreferences.putInt("mixer." + idx + ".eq.low", val);
    }
  }

  public void setMixerEQMid(int idx, int val)
  {
    synchronized (this)
    {
      this.userPreferences.putInt("mixer." + idx + ".eq.mid", val);
    }
  }

  public void setMixerFadingMode(int mode)
  {
    this.userPreferences.putInt(FADING_MODE_KEY, mode);
  }

  public void setMixerGain(int idx, int gain)
  {
    this.userPreferences.putInt("mixer." + idx + ".gain", gain);
  }

  public void setMixerMonitorOn(int idx, boolean on)
  {
    this.userPreferences.putBoolean("mixer." + idx + ".monitor.on", on);
  }

  public void setMixerMonitorVolume(int idx, int val)
  {
    this.userPreferences.putInt("mixer." + idx + ".monitor.volume", val);
  }

  public void setMixerMuteOn(int idx, boolean on)
  {
    this.userPreferences.putBoolean("mixer." + idx + ".mute.on", on);
  }

  public void setMixerPan(int idx, int pan)
  {
    this.userPreferences.putInt("mixer." + idx + ".pan", pan);
  }

  /**
   * Stores the double as given under "mixer.<idx>.volume"; getMixerVolume returns 10000.0 when
   * nothing is stored.
   */
  public void setMixerVolume(int idx, double db)
  {
    this.userPreferences.putDouble("mixer." + idx + ".volume", db);
  }

  public void setPID(int pid)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(PID_KEY, pid);
    }
  }

  public void setPitchMajorIncrement(double majorIncrement)
  {
    synchronized (this)
    {
      this.userPreferences.putDouble(AUDIO_PITCH_MAJOR_INCREMENT_KEY, majorIncrement);
    }
  }

  public void setPitchMinorIncrement(double minorIncrement)
  {
    synchronized (this)
    {
      this.userPreferences.putDouble(AUDIO_PITCH_MINOR_INCREMENT_KEY, minorIncrement);
    }
  }

  /**
   * Passes -1, so the same range is written for both backend keys .1 and .2.
   */
  public void setPitchRange(int pitchRange)
  {
    this.setPitchRange(-1, pitchRange); // -1 sets the range for both backends
  }

  /**
   * Backend -1 writes both "audio.pitch_range.1" and "audio.pitch_range.2". Any other number
   * writes its own suffix, which getPitchRange reads and limits to 1 to 100.
   */
  public void setPitchRange(int backend, int range)
  {
    synchronized (this)
    {
      if (backend == -1)
      {
        this.userPreferences.putInt(AUDIO_PITCH_RANGE_KEY + ".1", range);
        this.userPreferences.putInt(AUDIO_PITCH_RANGE_KEY + ".2", range);
      }
      else
      {
        this.userPreferences.putInt(AUDIO_PITCH_RANGE_KEY + "." + backend, range);
      }
    }
  }

  public void setPitchSliderMode(int pitchSliderMode)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(PITCH_SLIDER_MODE_KEY, pitchSliderMode);
    }
  }

  public void setPlayOrder_DJ_Mode(boolean activate)
  {
    this.userPreferences.putBoolean(PLAY_ORDER_DJ_MODE_KEY, activate);
  }

  public void setPreviewPlayerPinState(boolean isPin)
  {
    this.userPreferences.putBoolean(SystemPreferences.PREVIEW_PLAYER_PIN_MODE_KEY, isPin);
  }

  public void setPreviewPlayerSoundcard(int i)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(SystemPreferences.PREVIEW_PLAYER_SOUNDCARD_KEY, i);
    }
  }

  public void setPreviewPlayerVolume(double volume)
  {
    synchronized (this)
    {
      this.userPreferences.putDouble(SystemPreferences.PREVIEW_PLAYER_VOLUME_KEY, volume);
    }
  }

  /**
   * Writes the VE or the standard key, whichever getPurchaseID reads, so a value set here is read
   * back by the same edition check.
   */
  public void setPurchaseID(String purchaseID)
  {
    if (SolvaToEditionChecker.isVideoEdition())
    {
      this.userPreferences.put(PURCHASE_ID_VE_KEY, purchaseID);
    }
    else
    {
      this.userPreferences.put(PURCHASE_ID_KEY, purchaseID);
    }
  }

  public void setRGReferenceVolume(double refVolume)
  {
    synchronized (this)
    {
      this.userPreferences.putDouble(RG_REFERENCE_VOLUME_KEY, refVolume);
    }
  }

  public void setRGSkipAnalysedTracks(boolean skipTracks)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(RG_SKIP_ANALYSED_TRACKS_KEY, skipTracks);
    }
  }

  public void setReadFromCDDB(boolean b)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(SOUND_PLAYER_READ_FROM_CDDB_KEY, b);
    }
  }

  public void setRemovePlayedFiles(boolean b)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(SOUND_PLAYER_REMOVE_PLAYED_FILES_KEY, b);
    }
  }

  public void setResetCrossfaderOnQuit(boolean b)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(RESET_CROSSFADER_ON_QUIT_KEY, b);
    }
  }

  public void setResetEQOnLoad(boolean b)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(SOUND_PLAYER_RESET_EQ_ON_LOAD_KEY, b);
    }
  }

  public void setResetPitchOnLoad(boolean b)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(SOUND_PLAYER_RESET_PITCH_ON_LOAD_KEY, b);
    }
  }

  public void setRightCustomFadingLine(byte[] line)
  {
    synchronized (this)
    {
      this.userPreferences.putByteArray(RIGHT_CUSTOM_FADING_LINE_KEY, line);
    }
  }

  /**
   * The last sample is stored as an absolute path; getSamplePlayerLastSample returns that string
   * or null.
   */
  public void setSamplePlayerLastSample(File sampleDir)
  {
    synchronized (this)
    {
      this.userPreferences.put(SAMPLE_PLAYER_LAST_SAMPLE_KEY, sampleDir.getAbsolutePath());
    }
  }

  /**
   * Builds the same key as getSamplePlayerLastSampleBank from the bank number.
   */
  public void setSamplePlayerLastSampleBank(File sampleDir, int bankNr)
  {
    String key = SAMPLE_PLAYER_LAST_BANK_KEY + "." + String.valueOf(bankNr);
    synchronized (this)
    {
      this.userPreferences.put(key, sampleDir.getAbsolutePath());
    }
  }

  public void setSamplePlayerPlayOverVolume(int volume)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(SAMPLE_PLAYER_PLAYOVER_VOLUME_KEY, volume);
    }
  }

  public void setSamplePlayerSoundcard(int i)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(SAMPLE_PLAYER_SOUNDCARD_KEY, i);
    }
  }

  public void setSamplePlayerVolume(int volume)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(SAMPLE_PLAYER_VOLUME_KEY, volume);
    }
  }

  public void setSaveMetaInformationToFile(boolean b)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(SOUND_PLAYER_SAVE_META_TO_FILE_KEY, b);
    }
  }

  /**
   * Mixer and master-effects modes share a single key through checkMainModeLayout, the same key
   * that getSelectedHeaderCB reads.
   */
  public void setSelectedHeaderCB(String widgetSlotIdentifier, int index,
      boolean waitlistMode, String mainModeAsString)
  {
    mainModeAsString = this.checkMainModeLayout(mainModeAsString);
    String key = "wc_selected_cb." + widgetSlotIdentifier + "." + waitlistMode + "." + mainModeAsString;
    this.userPreferences.putInt(key, index);
  }

  /**
   * A null widget is ignored. Otherwise the widget's getKey() is stored, and getSelectedWidget
   * returns it as the panel's selection.
   */
  public void setSelectedWidget(String widgetSlotIdentifier, int panelNr, WidgetPanel widget,
      boolean waitlistMode, String mainModeAsString)
  {
    if (widget == null)
      return;
    mainModeAsString = this.checkMainModeLayout(mainModeAsString);
    String key = "wc_selected_widget." + widgetSlotIdentifier + "." + panelNr + "." + waitlistMode
        + "." + mainModeAsString;
    this.userPreferences.put(key, widget.getKey());
  }

  /**
   * Maps the labels of the mixer and master-effects modes to the shared MIXER_MASTER_WIDGETS_KEY,
   * so both modes use one widget selection. Other labels are returned unchanged. A null label
   * throws NullPointerException.
   */
  private String checkMainModeLayout(String mainModeAsString)
  {
    if (mainModeAsString.equals(MainMode.MAINMODE_MASTER_EFFECTS.label)
        || mainModeAsString.equals(MainMode.MAINMODE_MIXER.label))
    {
      mainModeAsString = MIXER_MASTER_WIDGETS_KEY;
    }
    return mainModeAsString;
  }

  public void setSessionHistoryLastSaveDirectory(File dir)
  {
    synchronized (this)
    {
      this.userPreferences.put(SESSION_HISTORY_LAST_FILE_KEY, dir.getAbsolutePath());
    }
  }

  public void setShowAudioEngineParams(boolean showParams)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(SHOW_AUDIO_ENGINE_PARAMS_KEY, showParams);
    }
  }

  public String getSetupMainNaviItemID()
  {
    synchronized (this)
    {
      return this.userPreferences.get(this.SETUP_MAIN_NAVI_ITEM_ID_KEY, "userinterface");
    }
  }

  public String getSetupSubNaviItemID()
  {
    synchronized (this)
    {
      return this.userPreferences.get(this.SETUP_SUB_NAVI_ITEM_ID_KEY, null);
    }
  }

  public void setShowConfirmationOnQuit(boolean b)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(SHOW_QUIT_CONFIRMATION_KEY, b);
    }
  }

  public void setShowEmptyFileArchiveDialog(boolean b)
  {
    this.userPreferences.putBoolean(SHOW_EMPTY_FA_DIALOG_KEY, b);
  }

  public void setShowErrorReportDialog(boolean b)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(SHOW_ERROR_REPORT_DIALOG_KEY, b);
    }
  }

  public void setShowInfoPanel(boolean b)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(SHOW_INFO_PANEL_KEY, b);
    }
  }

  public void setShowMenusCompletely(boolean b)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(SHOW_MENUS_COMPLETELY_KEY, b);
    }
  }

  public void setShowPlayTimeInsteadOfPlayDuration(boolean b)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(PLAYLIST_PLAYTIME_INSTEAD_OF_DURATION_KEY_PATTERN, b);
    }
  }

  public void setShowPlayerInterruptConfirmation(boolean b)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(PLAYER_INTERRUPT_CONFIRMATION_KEY, b);
    }
  }

  public void setSilentMode(boolean verbose)
  {
    this.userPreferences.putBoolean(SILENT_MODE_KEY, verbose);
  }

  public void setSkinColorScheme(String colorScheme)
  {
    this.userPreferences.put(SKIN_COLOR_SCHEME_KEY, colorScheme);
  }

  /**
   * Changes only the in-memory flag; the value from the system property in init() is overwritten
   * for the rest of the process.
   */
  public void setSkinningDebugMode(boolean skinningDebugMode)
  {
    synchronized (this)
    {
      this.skinningDebugFlag = skinningDebugMode;
    }
  }

  /**
   * Updates the preference and the cache together, so isSoundPlayerSongFinishWarningEnabled
   * returns the new value at once.
   */
  public void setSoundPlayerSongFinishWarningEnabled(boolean b)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(SONG_FINISH_WARNING_ENABLED_KEY, b);
      this.songFinishWarningEnabledCache = b;
    }
  }

  /**
   * The cache takes the argument as given, while a fresh read from the preferences would apply the
   * range arguments 1 and 120.
   */
  public void setSoundPlayerSongFinishWarningTime(int seconds)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(SONG_FINISH_WARNING_TIME_KEY, seconds);
      this.songFinishWarningTimeCache = seconds;
    }
  }

  public void setTOVAutoMode(boolean b)
  {
    this.userPreferences.putBoolean(TOV_AUTO_MODE_KEY, b);
  }

  /**
   * Writes all four TOV parameters under the instance lock, so a reader that takes the same lock
   * sees either all old or all new values.
   */
  public void setTOVParams(int outputVolume, int threshold, int reducedVolume,
      int releaseDelay)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(TOV_OUTPUT_VOLUME_KEY, outputVolume);
      this.userPreferences.putInt(TOV_THRESHOLD_KEY, threshold);
      this.userPreferences.putInt(TOV_REDUCED_VOLUME_KEY, reducedVolume);
      this.userPreferences.putInt(TOV_RELEASE_DELAY_KEY, releaseDelay);
    }
  }

  /**
   * The output device, recording device and recording port are written together under the instance
   * lock.
   */
  public void setTOVSoundDevices(int outputDevice, int inputDevice, String inputPort)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(TOV_OUTPUT_DEVICE_KEY, outputDevice);
      this.userPreferences.putInt(TOV_RECORDING_DEVICE_KEY, inputDevice);
      this.userPreferences.put(TOV_RECORDING_PORT_KEY, inputPort);
    }
  }

  public void setTrayOnFrameClosing(boolean tray)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(TRAY_ON_FRAME_CLOSING_KEY, tray);
    }
  }

  /**
   * The component name becomes the key as is, the same key that getUMSwingComponentValue reads.
   */
  public void setUMSwingComponentValue(String componentName, double value)
  {
    synchronized (this)
    {
      this.userPreferences.putDouble(componentName, value);
    }
  }

  /**
   * Changes only the in-memory manifest attributes; nothing is written to disk or to the
   * preferences node.
   */
  public void setSolvaToVersion(String version)
  {
    if (this.manifestAttributes != null)
    {
      this.manifestAttributes.putValue("Program-Version", version);
    }
    else
    {
      logger.warning("can't set attribut Program-Version because of can't find Manifest-File");
    }
  }

  public void setUse3WidgetsInMiddleConsole(boolean value)
  {
    this.userPreferences.putBoolean(USE_3_WIDGETS_IN_MC_KEY, value);
  }

  public void setUseFACaching(boolean only)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(FA_USE_CACHING_KEY, only);
    }
  }

  public void setUseFAViewCaching(boolean only)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(FA_USE_VIEW_CACHING_KEY, only);
    }
  }

  public void setUseLiveSearch(boolean value)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(USE_LIVE_SEARCH_KEY, value);
    }
  }

  public void setUseReplayGainValueForSilenceDetection(boolean useReplayGainValue)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(AUDIO_RG_FOR_SD_KEY, useReplayGainValue);
    }
  }

  public void setUserEmail(String email)
  {
    synchronized (this)
    {
      this.userPreferences.put(USER_EMAIL_KEY, email);
    }
  }

  /**
   * A null filename is stored as "", which getUserImage reports as null.
   */
  public void setUserImage(String filename)
  {
    synchronized (this)
    {
      if (filename == null)
      {
        filename = "";
      }
      this.userPreferences.put(USER_IMAGE_KEY, filename);
    }
  }

  public void setVinylMode(boolean change)
  {
    this.userPreferences.putBoolean(VINYL_MODE_KEY, change);
  }

  public void setVolumeNormalization(boolean isVolumeNormalization)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(VOLUME_NORMALIZATION_KEY, isVolumeNormalization);
    }
  }

  /**
   * Delegates to the playlist key with index 3, the same key that getWaitListTableHiddenColumns
   * reads.
   */
  public void setWaitListTableHiddenColumns(byte[] hiddenColumns)
  {
    this.setPlayListTableHiddenColumns(3, hiddenColumns);
  }

  /**
   * Fills {pid} in the key pattern with the playlist index, for example index 1 gives
   * "playlist_1.table.hidden_columns", and stores the byte array as Base64.
   */
  public void setPlayListTableHiddenColumns(int playlistIndex, byte[] hiddenColumns)
  {
    synchronized (this)
    {
      String key = SystemPreferences.PLAYLIST_HIDDEN_COLUMNS_KEY_PATTERN.replaceAll("\\{pid\\}",
          String.valueOf(playlistIndex));
      this.userPreferences.putByteArray(key, hiddenColumns);
    }
  }

  public void setWaitlistMode(boolean waitlistMode)
  {
    this.userPreferences.putBoolean(WAITLIST_MODE_KEY, waitlistMode);
  }

  /**
   * A null widget is ignored. The key is "wc.<slot>.<widget key>". The position is stored as
   * given, and values outside 0.0 to 1.0 are read back as 0.5.
   */
  public void setWidgetAndDividerPos(String widgetSlotIdentifier, WidgetPanel widget,
      double position)
  {
    if (widget == null)
      return;
    String key = "wc." + widgetSlotIdentifier + "." + widget.getKey();
    this.userPreferences.putDouble(key, position);
  }

  public void setWishListTableHiddenColumns(byte[] hiddenColumns)
  {
    synchronized (this)
    {
      this.userPreferences.putByteArray(WISH_LIST_HIDDEN_COLUMNS_KEY, hiddenColumns);
    }
  }

  /**
   * The key is the prefix plus the track number, with a default of 1 for each track.
   */
  public int sp_getPitchSliderMode(int trackNr)
  {
    synchronized (this)
    {
      return this.userPreferences.getInt(SOUND_PLAYER_PITCH_SLIDER_MODE_KEY_PREFIX + trackNr, 1);
    }
  }

  /**
   * The user's beat colour is used only when one is stored and overriding is enabled. Otherwise
   * the beatcolor attribute of the skin's color element with id waveform<deck> is used, or
   * "0x00FFFF" when the element is absent.
   */
  public Color sp_getWaveformBeatColor(int deck)
  {
    String colorHex = this.userPreferences.get(SOUND_PLAYER_WAVEFORM_BEAT_COLOR_KEY_PREFIX + deck, null);
    if (colorHex == null || !this.sp_isOverrideWaveformSkinColors())
    {
      Element setting = XmlElements.getElement(SkinManager.getInstance().getActiveColorScheme(),
          String.format("color[@id='waveform%s']", deck));
      if (setting != null)
        colorHex = setting.getAttributeValue("beatcolor");
      else
        colorHex = "0x00FFFF";
    }
    // When the element exists but has no beatcolor attribute, JDOM returns null, and the result is
    // the deck's main waveform colour brightened by 0.1.
    if (colorHex != null)
      return ColorUtils2.parseColor(colorHex);
    else
      return ColorUtils2.brightenColor(this.sp_getWaveformColor(deck), 0.1);
  }

  /**
   * Same resolution as the beat colour, but with the maincolor attribute and "0xFFFF00" when the
   * skin has no element for the deck.
   */
  public Color sp_getWaveformColor(int deck)
  {
    String colorHex = this.userPreferences.get(SOUND_PLAYER_WAVEFORM_COLOR_KEY_PREFIX + deck, null);
    if (colorHex == null || !this.sp_isOverrideWaveformSkinColors())
    {
      Element setting = XmlElements.getElement(SkinManager.getInstance().getActiveColorScheme(),
          String.format("color[@id='waveform%s']", deck));
      if (setting != null)
        colorHex = setting.getAttributeValue("maincolor");
      else
        colorHex = "0xFFFF00";
    }
    // Reached when the skin element lacks a maincolor attribute: deck 1 gets "0xF9C20F" and every
    // other deck "0xFEE289".
    if (colorHex == null)
    { // default color hex
      if (deck == 1)
        colorHex = "0xF9C20F";
      else
        colorHex = "0xFEE289";
    }
    return ColorUtils2.parseColor(colorHex);
  }

  public boolean sp_isOverrideWaveformSkinColors()
  {
    return this.userPreferences.getBoolean(SOUND_PLAYER_OVERRIDE_WAVEFORM_SKIN_COLORS_KEY, false);
  }

  /**
   * A stored directory wins. Otherwise the result is <app preferences dir>/cache, and either is
   * created when missing.
   */
  public File sp_getWaveformCacheDirectory()
  {
    File cacheFile = new File(this.userPreferences.get(SOUND_PLAYER_WAVEFORM_CACHE_DIR_KEY, this
        .getAppPreferencesDirectory().getAbsolutePath() + File.separator + "cache"));
    if (!cacheFile.exists())
      cacheFile.mkdirs();
    return cacheFile;
  }

  public boolean sp_isBrakePlayersOnQuit()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(SOUND_PLAYER_BRAKE_ON_QUIT_KEY, true);
    }
  }

  public boolean sp_isCueSaveModeEnabled(int trackNr)
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(SOUND_PLAYER_CUE_SAVE_MODE_KEY_PREFIX + trackNr, false);
    }
  }

  public boolean sp_isEnableTicker()
  {
    return this.userPreferences.getBoolean(SOUND_PLAYER_ENABLE_TICKER_KEY, true);
  }

  /**
   * While the auto DJ is active, this returns true whatever is stored. Only when it is inactive
   * does the stored flag, with default true, decide.
   */
  public boolean sp_isLoadNextTrackWhenSongHasFinished()
  {
    synchronized (this)
    {
      if (AutoDjController.getInstance().isAutoDjActive())
      { // if AutoDj is active, then NextTrack has to be loaded automatically when the current one is finished
        return true;
      }
      return this.userPreferences.getBoolean(SOUND_PLAYER_LOAD_NEXT_TRACK_KEY, true);
    }
  }

  public boolean sp_isLoadTracksOnlyIfPlayerIsStopped()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(SOUND_PLAYER_LOAD_ONLY_IF_STOPPED_KEY, false);
    }
  }

  public boolean sp_isLoadFirstCuePoint()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(SOUND_PLAYER_LOAD_FIRST_CUE_POINT_KEY, false);
    }
  }

  public boolean sp_isLoadFirstBeat()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(SOUND_PLAYER_LOAD_FIRST_BEAT_KEY, false);
    }
  }

  public boolean sp_isSnapCuePoints()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(SOUND_PLAYER_SNAP_CUE_POINTS_KEY, false);
    }
  }

  public boolean sp_isSnapLoops()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(SOUND_PLAYER_SNAP_LOOPS_KEY, true);
    }
  }

  public boolean sp_isStartPlayerOnDoubleClick()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(SOUND_PLAYER_START_ON_DOUBLE_CLICK_KEY, false);
    }
  }

  public boolean sp_isTracksModeOn(int trackNr)
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(SOUND_PLAYER_TRACKS_MODE_KEY_PREFIX + trackNr, false);
    }
  }

  public void sp_setBrakePlayersOnQuit(boolean b)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(SOUND_PLAYER_BRAKE_ON_QUIT_KEY, b);
    }
  }

  public void sp_setCueSaveModeEnabled(int trackNr, boolean b)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(SOUND_PLAYER_CUE_SAVE_MODE_KEY_PREFIX + trackNr, b);
    }
  }

  public void sp_setEnableTicker(boolean show)
  {
    this.userPreferences.putBoolean(SOUND_PLAYER_ENABLE_TICKER_KEY, show);
  }

  public void sp_setLoadNextTrackWhenSongHasFinished(boolean b)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(SOUND_PLAYER_LOAD_NEXT_TRACK_KEY, b);
    }
  }

  public void sp_setLoadTracksOnlyIfPlayerIsStopped(boolean b)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(SOUND_PLAYER_LOAD_ONLY_IF_STOPPED_KEY, b);
    }
  }

  public void sp_setIsLoadFirstCuePoint(boolean isLoadFirstCuePoint)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(SOUND_PLAYER_LOAD_FIRST_CUE_POINT_KEY, isLoadFirstCuePoint);
    }
  }

  public void sp_setIsLoadFirstBeat(boolean isLoadLoadFirstBeatOnDeck)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(SOUND_PLAYER_LOAD_FIRST_BEAT_KEY, isLoadLoadFirstBeatOnDeck);
    }
  }

  public void sp_setOverrideWaveformSkinColors(boolean b)
  {
    this.userPreferences.putBoolean(SOUND_PLAYER_OVERRIDE_WAVEFORM_SKIN_COLORS_KEY, b);
  }

  public void sp_setPitchSliderMode(int trackNr, int mode)
  {
    synchronized (this)
    {
      this.userPreferences.putInt(SOUND_PLAYER_PITCH_SLIDER_MODE_KEY_PREFIX + trackNr, mode);
    }
  }

  public void sp_setSnapCuePoints(boolean snap)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(SOUND_PLAYER_SNAP_CUE_POINTS_KEY, snap);
    }
  }

  public void sp_setSnapLoops(boolean snap)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(SOUND_PLAYER_SNAP_LOOPS_KEY, snap);
    }
  }

  public void sp_setStartPlayerOnDoubleClick(boolean b)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(SOUND_PLAYER_START_ON_DOUBLE_CLICK_KEY, b);
    }
  }

  public void sp_setTracksModeOn(int trackNr, boolean b)
  {
    synchronized (this)
    {
      this.userPreferences.putBoolean(SOUND_PLAYER_TRACKS_MODE_KEY_PREFIX + trackNr, b);
    }
  }

  public void sp_setWaveformBeatColor(int deck, Color color)
  {
    this.userPreferences.put(SOUND_PLAYER_WAVEFORM_BEAT_COLOR_KEY_PREFIX + deck, ColorUtils2
        .toHexString(color, true));
  }

  public void sp_setWaveformColor(int deck, Color color)
  {
    this.userPreferences.put(SOUND_PLAYER_WAVEFORM_COLOR_KEY_PREFIX + deck, ColorUtils2
        .toHexString(color, true));
  }

  public String test_getWaveformLastFile1()
  {
    return this.userPreferences.get(TEST_WAVEFORM_LAST_FILE1_KEY, null);
  }

  public String test_getWaveformLastFile2()
  {
    return this.userPreferences.get(TEST_WAVEFORM_LAST_FILE2_KEY, null);
  }

  public void test_setWaveformLastFile1(String lastfile1)
  {
    this.userPreferences.put(TEST_WAVEFORM_LAST_FILE1_KEY, lastfile1);
  }

  public void test_setWaveformLastFile2(String lastfile2)
  {
    this.userPreferences.put(TEST_WAVEFORM_LAST_FILE2_KEY, lastfile2);
  }

  /**
   * Reads the flag with default true; setUseReplayGainValueForSilenceDetection writes it.
   */
  public boolean useReplayGainValueForSilenceDetection()
  {
    synchronized (this)
    {
      return this.userPreferences.getBoolean(AUDIO_RG_FOR_SD_KEY, true);
    }
  }


  /**
   * Parses "x.y" from the key "gui.widgetchooser.headermode.<slot>", with a default of "1.0". For
   * example, "2.1" gives major 2 and minor 1. A non-numeric part resets both to 1.0.
   */
  public VersionNumber wc_getHeaderMode(String widgetSlotIdentifier)
  {
    String key = WIDGET_CHOOSER_HEADER_MODE_KEY + "." + widgetSlotIdentifier;
    String value = this.userPreferences.get(key, "1.0");
    String[] values = value.split("\\.");
    VersionNumber vn = new VersionNumber();
    try
    {
      vn.major = Integer.valueOf(values[0]);
      vn.minor = Integer.valueOf(values[1]);
    }
    catch (NumberFormatException e)
    {
      vn.major = 1;
      vn.minor = 0;
    }
    return vn;
  }

  /**
   * Stores the two modes as "x.y", the form that wc_getHeaderMode splits at the dot.
   */
  public void wc_setHeaderMode(String widgetSlotIdentifier, int xMode, int yMode)
  {
    String key = WIDGET_CHOOSER_HEADER_MODE_KEY + "." + widgetSlotIdentifier;
    String value = xMode + "." + yMode;
    this.userPreferences.put(key, value);
  }

  /**
   * Wipes the whole preferences node and recreates it, carrying only the purchase ID across. It
   * then deletes the layout XML file and guiproperties.xml. The in-memory layoutSettingsMap and
   * the field caches are not cleared by this method.
   */
  public void resetPreferences()
  {
    // The ID is read before removeNode, because the node's contents are gone afterwards.
    String purchaseID = this.getPurchaseID();
    try
    {
      // If removeNode or createUserPrefs throws BackingStoreException, the purchase ID is not
      // restored; the error is logged and the files are still deleted.
      this.userPreferences.removeNode();
      // recreate the user preferences node
      this.createUserPrefs();
      this.setPurchaseID(purchaseID);
    }
    catch (BackingStoreException e)
    {
      logger.log(Level.WARNING, "", e);
    }

    // deleteQuietly ignores a missing file and does not throw, so a reset works even before either
    // file exists.
    FileUtils.deleteQuietly(this.getAdditionalPrefsFile());
    
    FileUtils.deleteQuietly(this.getGUIPropertiesFile());
  }

  public File getAdditionalPrefsFile()
  {
    return new File(this.prefsFilePath);
  }

  public File getGUIPropertiesFile()
  {
    return new File(this.getUMDataDirectory(), "guiproperties.xml");
  }

  /**
   * Stored as the enum constant's name, with LIST_NONE as the default. Renaming constants in
   * PlaylistTarget would break values already stored.
   */
  public PlaylistTarget getMusicReceiverList()
  {
    return PlaylistTarget.fromName(this.userPreferences.get(MUSIC_RECEIVER_LIST_KEY,
        PlaylistTarget.LIST_NONE.name()));
  }

  public void setMusicReceiverList(PlaylistTarget target)
  {
    this.userPreferences.put(MUSIC_RECEIVER_LIST_KEY, target.name());
  }

  /**
   * Host and port are stored as strings; getOSCPort returns "12345" as text, so callers parse it
   * themselves.
   */
  public String getOSCHost()
  {
    return this.userPreferences.get(OSC_HOST_KEY, "127.0.0.1");
  }

  public String getOSCPort()
  {
    return this.userPreferences.get(OSC_PORT_KEY, "12345");
  }

  /**
   * Stores the absolute path; automation_getLastPatternFile returns it as a File, or null when
   * nothing is stored.
   */
  public void automation_setLastPatternFile(File patternFile)
  {
    this.userPreferences.put(AUTOMATION_LAST_PATTERN_FILE_KEY, patternFile.getAbsolutePath());
  }

  public File automation_getLastPatternFile()
  {
    String path = this.userPreferences.get(AUTOMATION_LAST_PATTERN_FILE_KEY, null);
    if (path == null)
      return null;
    else
      return new File(path);
  }

  // Multi Column Sorting
  public static final String USE_MULTI_COLUMN_SORT_KEY = "gui.use_mcs";

  /**
   * The multi-column sort flag defaults to false.
   */
  public boolean gui_isUseMultiColumnSort()
  {
    return this.userPreferences.getBoolean(USE_MULTI_COLUMN_SORT_KEY, false);
  }


  public void gui_setUseMultiColumnSort(boolean useMCS)
  {
    this.userPreferences.putBoolean(USE_MULTI_COLUMN_SORT_KEY, useMCS);
  }

  // CPU-Log
  public static final String DEBUG_CPU_LOG_INTERVAL_KEY = "debug.cpu_usage_log_intervall";
  public static final String DEBUG_CPU_REFRESH_INTERVAL_KEY = "debug.cpu_usage_refresh_intervall";
  public static final String DEBUG_LOG_CPU_USAGE_KEY = "debug.log_cpu_usage";

  /**
   * The two CPU intervals are stored in milliseconds, with defaults of 5000 for logging and 1000
   * for refreshing.
   */
  public void debug_setCPUUsageLogIntervall(long millis)
  {
    this.userPreferences.putLong(DEBUG_CPU_LOG_INTERVAL_KEY, millis);
  }

  public void debug_setCPUUsageRefreshIntervall(long millis)
  {
    this.userPreferences.putLong(DEBUG_CPU_REFRESH_INTERVAL_KEY, millis);
  }

  public long debug_getCPUUsageLogIntervall()
  {
    return this.userPreferences.getLong(DEBUG_CPU_LOG_INTERVAL_KEY, 5000l);
  }

  public boolean debug_isLogCPUUsage()
  {
    return this.userPreferences.getBoolean(DEBUG_LOG_CPU_USAGE_KEY, true);
  }

  public void debug_setLogCPUUSage(boolean doLog)
  {
    this.userPreferences.putBoolean(DEBUG_LOG_CPU_USAGE_KEY, doLog);
  }


  public static final String CONTROLLER_WEBSITE_URL_FORMAT = "http://www.djsoftware.example/controller-%s.html";

  /**
   * Returns the format string with its %s placeholder still in it; callers must fill it with
   * String.format.
   */
  public String getControllerWebsite()
  {
    return CONTROLLER_WEBSITE_URL_FORMAT;
  }

  public long debug_getCPUUsageRefreshIntervall()
  {
    return this.userPreferences.getLong(DEBUG_CPU_REFRESH_INTERVAL_KEY, 1000l);
  }

  /**
   * The value is a comma-separated list of group ids.
   */
  public void fa_setAutoSyncedGroups(String autoSyncGroups)
  {
    this.userPreferences.put(FA_SYNCED_GROUPS_KEY, autoSyncGroups);
  }

  /**
   * By default the result is the ids of two built-in archive groups joined by a comma, in the form
   * that fa_setAutoSyncedGroups stores.
   */
  public String fa_getAutoSyncedGroups()
  {
    return this.userPreferences.get(FA_SYNCED_GROUPS_KEY,
        ArchiveGroup.YOUTUBE.getId() + "," + ArchiveGroup.IOS.getId());
  }

  /**
   * Delegates to FileSystemUtils.getLauncherFile; no preference is involved.
   */
  public File getApplicationExecutableFile()
  {
    return FileSystemUtils.getLauncherFile();
  }

  /**
   * Same effect as chooseDefaultSkin: it stores the default skin for the running edition, which
   * getDefaultSkinAsFile chooses.
   */
  public void chooseDefaultUMProfessionalSkin()
  {
    synchronized (this)
    {
      File skin = new File(this.getDefaultSkin().getFile());
      this.setSkin(skin);
    }
  }

  /**
   * Forces pending changes in the node out to the backing store. A BackingStoreException is logged
   * and not rethrown, so callers cannot tell whether the write succeeded.
   */
  public void flush()
  {
    try
    {
      this.userPreferences.flush();
    }
    catch (BackingStoreException e)
    {
      logger.log(Level.WARNING, "", e);
    }

  }

  /**
   * The main and sub navigation ids of the setup screen are stored as given. The main id defaults
   * to "userinterface", and the sub id to null.
   */
  public void setSetupMainNaviItemID(String id)
  {
    synchronized (this)
    {
      this.userPreferences.put(this.SETUP_MAIN_NAVI_ITEM_ID_KEY, id);
    }
    ;
  }

  public void setSetupSubNaviItemID(String id)
  {
    synchronized (this)
    {
      this.userPreferences.put(this.SETUP_SUB_NAVI_ITEM_ID_KEY, id);
    }
    ;

  }

	/**
	 * The fader-start flag defaults to false; this getter and its setter use no lock, unlike many
	 * accessors in this class.
	 */
	public boolean mixer_isUseFaderStart() {
		return userPreferences.getBoolean(USE_FADER_START_KEY, false);
	}

	public void mixer_setUseFaderStart(boolean v) {
		userPreferences.putBoolean(USE_FADER_START_KEY, v);
	}

}
