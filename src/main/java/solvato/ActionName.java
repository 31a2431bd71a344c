/*
 * Defines a fixed set of control actions as enum constants, each built through the private
 * constructor from an id string, a display label and a ControlCategory. The constructor stores all
 * three values and puts the id in place of a null or empty label. Every id declared here is
 * non-empty, so every constant ends up with a non-empty label. The category of each constant comes
 * only from its third argument, not from its id prefix or its position in the list. getAll hands
 * out a copy of the constants in declaration order, and byName looks a constant up by its Java
 * constant name rather than by its id.
 */
package solvato;

/**
 * All actions, each with its id, display label and category.
 */
public enum ActionName implements ActionDefinition {

    /**
     * Constants are listed in the order that values(), getAll and ordinal() report. Inserting a
     * constant anywhere but at the end shifts the ordinal of every constant after it. Each entry
     * passes its id, then its label, then its category, in the order the constructor's parameters
     * expect.
     */
    ACTION_SP_PLAY("sp.play", "play", ControlCategory.SOUNDPLAYER),
    ACTION_SP_DIRECT_PLAY("sp.directplay", "direct play", ControlCategory.SOUNDPLAYER),
    ACTION_SP_DIRECT_PLAY2("sp.directplay2", "direct play2", ControlCategory.SOUNDPLAYER),
    ACTION_SP_PAUSE("sp.pause", "pause", ControlCategory.SOUNDPLAYER),
    ACTION_SP_CUE_VDJ_2BUTTON("sp.cue_new_2Buttons", "cue new 2 Button", ControlCategory.SOUNDPLAYER),
    ACTION_SP_CUE_VDJ_3BUTTON("sp.cue_new_3Buttons", "cue new 3 Button", ControlCategory.SOUNDPLAYER),
    ACTION_SP_CUE("sp.cue", "cue", ControlCategory.SOUNDPLAYER),
    ACTION_SP_ENCUE("sp.encue", "encue", ControlCategory.SOUNDPLAYER),
    /**
     * Pressing and releasing cue are two separate constants, each with its own id. They sit next
     * to the plain ACTION_SP_CUE entry, which has a third id.
     */
    ACTION_SP_CUE_PRESSED("sp.cue.pressed", "cue (pressed)", ControlCategory.SOUNDPLAYER),
    ACTION_SP_CUE_RELEASED("sp.cue.released", "cue (released)", ControlCategory.SOUNDPLAYER),
    /**
     * Touch on and touch off are separate constants, like the cue press and release pair above.
     * Each has its own id, distinct from the general jogwheel entry.
     */
    ACTION_SP_JOGWHEEL("sp.jogwheel", "jogwheel", ControlCategory.SOUNDPLAYER),
    /**
     * This entry takes the MIDI category even though it sits among SOUNDPLAYER entries, which
     * shows the list is not grouped by category. Its label begins with a space. The constructor
     * only checks for null or zero length, so the space is kept as part of the label.
     */
    ACTION_MIDI_JOGWHEEL_ENABLE("midi.jogwheel_enable", " switch jogwheel enable", ControlCategory.MIDI),
    ACTION_SP_JOGWHEEL_PITCHBEND("sp.jogwheel.pb", "jogwheel pitch bend", ControlCategory.SOUNDPLAYER),
    ACTION_SP_JOGWHEEL_SCRATCHING("sp.jogwheel.scratching", "jogwheel pitch scratching", ControlCategory.SOUNDPLAYER),
    ACTION_SP_JOGWHEEL_NON_TOUCH("sp.jogwheel_scratch_touch", "jogwheel_scratch_touch", ControlCategory.SOUNDPLAYER),
    ACTION_SP_JOGWHEEL_TOUCH_ON("sp.jogwheel.touch.on", "jogwheel touch on", ControlCategory.SOUNDPLAYER),
    ACTION_SP_JOGWHEEL_TOUCH_OFF("sp.jogwheel.touch.off", "jogwheel touch off", ControlCategory.SOUNDPLAYER),
    /**
     * The loop entries from here to the range LED share the "sp.loop." id prefix. Load loop range
     * has its own "sp.load_loop." prefix.
     */
    ACTION_SP_SET_LOOP_IN("sp.loop.in", "loop in", ControlCategory.SOUNDPLAYER),
    ACTION_SP_SET_LOOP_OUT("sp.loop.out", "loop out", ControlCategory.SOUNDPLAYER),
    ACTION_SP_SET_LOOP_ACTIVATE("sp.loop.activate", "loop on/off", ControlCategory.SOUNDPLAYER),
    ACTION_SP_SET_LOOP_RANGE_INCREASE("sp.loop.increase", "loop increase", ControlCategory.SOUNDPLAYER),
    ACTION_SP_SET_LOOP_RANGE_DECREASE("sp.loop.decrease", "loop decrease", ControlCategory.SOUNDPLAYER),
    /**
     * The fixed loop range ids contain a slash, for example "sp.loop.range1/16". The constructor
     * stores the id exactly as given, so ids are not limited to identifier characters.
     */
    ACTION_SP_SET_LOOP_RANGE_1_16("sp.loop.range1/16", "loop range 1/16", ControlCategory.SOUNDPLAYER),
    ACTION_SP_SET_LOOP_RANGE_1_8("sp.loop.range1/8", "loop range 1/8", ControlCategory.SOUNDPLAYER),
    ACTION_SP_SET_LOOP_RANGE_1_4("sp.loop.range1/4", "loop range 1/4", ControlCategory.SOUNDPLAYER),
    ACTION_SP_SET_LOOP_RANGE_1_2("sp.loop.range1/2", "loop range 1/2", ControlCategory.SOUNDPLAYER),
    ACTION_SP_SET_LOOP_RANGE_1("sp.loop.range1", "loop range 1", ControlCategory.SOUNDPLAYER),
    ACTION_SP_SET_LOOP_RANGE_2("sp.loop.range2", "loop range 2", ControlCategory.SOUNDPLAYER),
    ACTION_SP_SET_LOOP_RANGE_4("sp.loop.range4", "loop range 4", ControlCategory.SOUNDPLAYER),
    ACTION_SP_SET_LOOP_RANGE_8("sp.loop.range8", "loop range 8", ControlCategory.SOUNDPLAYER),
    ACTION_SP_SET_LOOP_RANGE_16("sp.loop.range16", "loop range 16", ControlCategory.SOUNDPLAYER),
    ACTION_SP_SET_LOOP_RANGE_LED("sp.loop.range_led", "loop range led", ControlCategory.SOUNDPLAYER),
    ACTION_SP_LOAD_OR_SAVE_LOOPRANGE_1("sp.load_loop.range1", "load loop range 1", ControlCategory.SOUNDPLAYER),
    ACTION_SP_LOAD_OR_SAVE_LOOPRANGE_2("sp.load_loop.range2", "load loop range 2", ControlCategory.SOUNDPLAYER),
    /**
     * Track, framesearch and search actions come as forward and backward pairs, with one extra
     * plain search entry. Each pair keeps the same "sp." prefix and the SOUNDPLAYER category.
     */
    ACTION_SP_TRACK_FORWARD("sp.track.forward", "track forward", ControlCategory.SOUNDPLAYER),
    ACTION_SP_TRACK_BACKWARD("sp.track.backward", "track backward", ControlCategory.SOUNDPLAYER),
    ACTION_SP_FRAMESEARCH_BACKWARD("sp.framesearch.backward", "framesearch backward", ControlCategory.SOUNDPLAYER),
    ACTION_SP_FRAMESEARCH_FORWARD("sp.framesearch.forward", "framesearch forward", ControlCategory.SOUNDPLAYER),
    ACTION_SP_SEARCH_BACKWARD("sp.search.backward", "search backward", ControlCategory.SOUNDPLAYER),
    ACTION_SP_SEARCH_FORWARD("sp.search.forward", "search forward", ControlCategory.SOUNDPLAYER),
    ACTION_SP_SEARCH("sp.search", "search", ControlCategory.SOUNDPLAYER),
    ACTION_SP_LOAD_SELECTED_FILE("sp.load_selected_file", "load selected track", ControlCategory.SOUNDPLAYER),
    ACTION_SP_PITCH_VALUE_UP("sp.pitch.value_up", "pitch up", ControlCategory.SOUNDPLAYER),
    /**
     * The label "pitch up on " ends with a space. Since the fallback tests only length, trailing
     * or leading blanks in a label are kept and shown as written.
     */
    ACTION_SP_PITCH_VALUE_UP_ON("sp.pitch.value_up", "pitch up on ", ControlCategory.SOUNDPLAYER),
    ACTION_SP_PITCH_VALUE_UP_OFF("sp.pitch.value_up", "pitch up off", ControlCategory.SOUNDPLAYER),
    ACTION_SP_PITCH_VALUE_DOWN("sp.pitch.value_down", "pitch down", ControlCategory.SOUNDPLAYER),
    /**
     * This id contains a space ("sp.pitch.value_down on"). Like the slash in the loop range ids,
     * the space is kept because the id is stored unchanged.
     */
    ACTION_SP_PITCH_VALUE_DOWN_ON("sp.pitch.value_down on", "pitch down on ", ControlCategory.SOUNDPLAYER),
    ACTION_SP_PITCH_VALUE_DOWN_OFF("sp.pitch.value_down off", "pitch down off", ControlCategory.SOUNDPLAYER),
    /**
     * Pitch bend up has separate on and off constants with ".on" and ".off" id suffixes. Pitch
     * bend down has only its plain entry.
     */
    ACTION_SP_PITCH_BEND_UP("sp.pitch.bend_up", "pitch bend up", ControlCategory.SOUNDPLAYER),
    ACTION_SP_PITCH_BEND_UP_ON("sp.pitch.bend_up.on", "pitch bend up on", ControlCategory.SOUNDPLAYER),
    ACTION_SP_PITCH_BEND_UP_OFF("sp.pitch.bend_up.off", "pitch bend up off", ControlCategory.SOUNDPLAYER),
    ACTION_SP_PITCH_BEND_DOWN("sp.pitch.bend_down", "pitch bend down", ControlCategory.SOUNDPLAYER),
    ACTION_SP_PITCH_INCREMENTAL("sp.pitch.incremental", "pitch (incremental)", ControlCategory.SOUNDPLAYER),
    /**
     * This id starts with "soundplayer." rather than "sp.", yet it has the same SOUNDPLAYER
     * category. So one category can go with more than one id prefix.
     */
    ACTION_SP_PITCH_SHOW_CONFIG_DIALOG("soundplayer.pitch.show_configdialog", "show pitch config dialog", ControlCategory.SOUNDPLAYER),
    ACTION_SP_PITCH_FADER("sp.pitch.fader", "pitch fader", ControlCategory.SOUNDPLAYER),
    ACTION_SP_PITCH_RESET("sp.pitch.reset", "pitch fader reset", ControlCategory.SOUNDPLAYER),
    ACTION_SP_SWITCH_PITCH_TIME("sp.switch_pitch_time", "switch pitch-timestretching", ControlCategory.SOUNDPLAYER),
    ACTION_SP_SWITCH_SINGLE_TRACK("sp.single_tracks", "single / tracks", ControlCategory.SOUNDPLAYER),
    ACTION_SP_SYNC_BPM("sp.syncBPM", "sync bpm", ControlCategory.SOUNDPLAYER),
    ACTION_SP_BACK_TO_TOP("sp.back_to_top", "back to beginning", ControlCategory.SOUNDPLAYER),
    ACTION_SP_BREAK_AND_SPIN_UP("sp.break_and_spin_up", "break / spin up", ControlCategory.SOUNDPLAYER),
    ACTION_SP_PLAYLIST_MODE_ON_OFF("sp.playlistmode", "playlist mode", ControlCategory.SOUNDPLAYER),
    ACTION_SP_USE_PREVIOUS_PITCHRANGE("sp.usePreviousPitchRange", "use previous pitch range", ControlCategory.SOUNDPLAYER),
    ACTION_SP_USE_NEXT_PITCHRANGE("sp.useNextPitchRange", "use next pitch range", ControlCategory.SOUNDPLAYER),
    ACTION_SP_TOGGLE_PITCHRANGE("sp.togglePitchRange", "toggle pitch range", ControlCategory.SOUNDPLAYER),
    ACTION_SP_ENABLE_CUE_SAVE_MODE("sp.enable_cue_save_mode", "enable cue save mode", ControlCategory.SOUNDPLAYER),
    ACTION_SP_SWITCH_VINYL_CD_MODE("sp.switch_vinyl_cd_mode", "switch vinyl cd mode", ControlCategory.SOUNDPLAYER),
    /**
     * The SPECIAL entries from here to the shift toggle use the "spc." prefix, except the focus
     * table switch and the shift entry.
     */
    ACTION_SPECIAL_SEARCH_FORWARD_AND_OPEN_TREE("spc.search_forward_and_open_tree", "search forward / open tree", ControlCategory.SPECIAL),
    ACTION_SPECIAL_SEARCH_BACKWARD_AND_CLOSE_TREE("spc.search_forward_and_close_tree", "search backward / close tree", ControlCategory.SPECIAL),
    ACTION_SPECIAL_SEARCH_FORWARD_AND_ADD_FILE_TO_PLAYLIST("spc.search_forward_and_add_file_to_playlist", "search forward / add to playlist", ControlCategory.SPECIAL),
    ACTION_SPECIAL_SEARCH_BACKWARD_AND_ADD_FILE_TO_PLAYLIST("spc.search_backward_and_add_file_to_playlist", "search backward / add to playlist", ControlCategory.SPECIAL),
    /**
     * Despite the SPECIAL in its constant name, this entry has a "sp." id and the SOUNDPLAYER
     * category. The category field holds whatever the third argument says.
     */
    ACTION_SPECIAL_SWITCH_FOCUS_TABLE("sp.switch_focus_table", "switch focus table", ControlCategory.SOUNDPLAYER),
    /**
     * This id has no dotted prefix at all, showing that ids need not carry a category segment.
     */
    ACTION_SHIFT_ONOFF("shift_on_off", "shift on/off", ControlCategory.SPECIAL),
    /**
     * FILEARCHIVE entries use the "fa." prefix. Open-or-close, open and close are kept as three
     * separate actions.
     */
    ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP("fa.open_or_close_selected_group", "open or close selected group", ControlCategory.FILEARCHIVE),
    ACTION_FA_OPEN_SELECTED_GROUP("fa.open_selected_group", "open selected group", ControlCategory.FILEARCHIVE),
    ACTION_FA_CLOSE_SELECTED_GROUP("fa.close_selected_group", "close selected group", ControlCategory.FILEARCHIVE),
    ACTION_FA_ADD_TO_PLAYLIST("fa.add_to_playlist", "add to playlist", ControlCategory.FILEARCHIVE),
    /**
     * PLAYLIST entries use the "pl." prefix. The change-focus entries further down also use it.
     */
    ACTION_PL_PREVIEWPLAYER("pl.previewplayer", "previewplayer", ControlCategory.PLAYLIST),
    ACTION_PL_PREVIEWPLAYER_VOLUME("pl.previewplayer_volume", "previewplayer volume", ControlCategory.PLAYLIST),
    ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE("pl.load_selected_file", "load selected file", ControlCategory.PLAYLIST),
    ACTION_PL_SCROLL("pl.scroll", "scroll in playlists", ControlCategory.PLAYLIST),
    ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT("pl.change_row_in_focused_component", "change row in focused component", ControlCategory.PLAYLIST),
    ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT("pl.select_next_row_in_focused_component", "select next row in focused component", ControlCategory.PLAYLIST),
    ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT("pl.select_next_row_in_focused_component", "select previous row in focused component", ControlCategory.PLAYLIST),
    /**
     * The multi fire variants each repeat a row action under its own constant and label. The id
     * suffix for this one is spelled "mulit_fire" and is stored as written.
     */
    ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE("pl.change_row_in_focused_component_mulit_fire", "change row in focused component multi fire", ControlCategory.PLAYLIST),
    ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE("pl.select_next_row_in_focused_component_multi_fire", "select next row in focused component multi fire", ControlCategory.PLAYLIST),
    ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE("pl.select_next_row_in_focused_component_multi_fire", "select previous row in focused component multi fire", ControlCategory.PLAYLIST),
    ACTION_PL_MOVE_SELECTED_FILES_TO_OTHER_PLAYLIST("pl.move_files_to_other_plst", "move selected files to other playlist", ControlCategory.PLAYLIST),
    ACTION_PL_MOVE_SELECTED_FILES_IN_PLAYLIST("pl.move_files_in_plst", "move selected files in playlist", ControlCategory.PLAYLIST),
    /**
     * This is the only constant declared with the VIDEO category.
     */
    ACTION_VIDEO_CROSSFADER("video.crossfader", "video crossfader", ControlCategory.VIDEO),
    ACTION_CHANGE_FOCUS("pl.change_focus_plst", "change focus playlists", ControlCategory.PLAYLIST),
    ACTION_FOCUS_NEXT("pl.change_focus_next", "change focus next", ControlCategory.PLAYLIST),
    ACTION_FOCUS_PREVIOUS("pl.change_focus_previous", "change focus previous", ControlCategory.PLAYLIST),
    /**
     * The MIDI entries in this block use the "midi." prefix and sit between the PLAYLIST and GUI
     * groups.
     */
    ACTION_MIDI_CHANGE_CONSOLE_MODE("midi.change_console_mode", "change console mode", ControlCategory.MIDI),
    ACTION_MIDI_USE_FA_MODE("midi.useFAMode", "use midi mode filearchive", ControlCategory.MIDI),
    ACTION_MIDI_CHANGE_THREE_BUTTONS_MODE("midi.change_three_buttons_mode", "switch specialeffects-cue-loop", ControlCategory.MIDI),
    /**
     * The label is empty, so the constructor replaces it with the id. Traced: label "" has length
     * 0, the condition holds, and the label becomes "midi.choose_effects_for_player1". The next
     * entry is handled the same way.
     */
    ACTION_MIDI_CHOOSE_EFFECTS_FOR_PLAYER1("midi.choose_effects_for_player1", "", ControlCategory.MIDI),
    ACTION_MIDI_CHOOSE_EFFECTS_FOR_PLAYER2("midi.choose_effects_for_player2", "", ControlCategory.MIDI),
    /**
     * GUI entries use the "gui." prefix. The two mouse axes are separate constants.
     */
    ACTION_GUI_MOUSE_X("gui.mouse_x", "mouse x", ControlCategory.GUI),
    ACTION_GUI_MOUSE_Y("gui.mouse_y", "mouse y", ControlCategory.GUI),
    ACTION_GUI_SHOW_MENU("gui.show_menu", "show menu", ControlCategory.GUI),
    ACTION_GUI_CHANGE_TOOLSWITCHPANEL("gui.change_toolswitchpanel", "switch mixer/filearchive/master", ControlCategory.GUI),
    ACTION_GUI_SHOW_MIXER("gui.show_mixer", "show mixer", ControlCategory.GUI),
    ACTION_GUI_SHOW_FILEARCHIVE("gui.show_filearchive", "show filearchive", ControlCategory.GUI),
    /**
     * Player focus can be toggled or set directly to player 1 or player 2. The file archive tree
     * and table each have their own focus entry as well.
     */
    ACTION_GUI_CHANGE_PLAYER_FOCUS("gui.change_player_focus", "change player focus", ControlCategory.GUI),
    ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1("gui.set_player_focus_to_player1", "focus player1", ControlCategory.GUI),
    ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2("gui.set_player_focus_to_player2", "focus player2", ControlCategory.GUI),
    ACTION_GUI_SET_FOCUS_TO_FATREE("gui.set_focus_to_fatree", "focus fatree", ControlCategory.GUI),
    ACTION_GUI_SET_FOCUS_TO_FATABLE("gui.set_focus_to_fatable", "focus fatable", ControlCategory.GUI),
    /**
     * Written across several lines but built with the same three arguments. Its label also begins
     * with a space, which is kept.
     */
    ACTION_MIDI_JOG_MODE(
            "midi.jog_mode",
            " switch jog wheel",
            ControlCategory.MIDI),
    /**
     * MIXER entries use the "mixer." prefix. Some labels here are capitalised and others are not,
     * and labels are used verbatim with no case change.
     */
    ACTION_MIXER_NEXT("mixer.next", "Next Song", ControlCategory.MIXER),
    ACTION_MIXER_AUTODJ("mixer.autodj", "Auto DJ on/off", ControlCategory.MIXER),
    ACTION_MIXER_AUTODJ_AND_NEXT("mixer.autodj_next", "Auto DJ on/off Next", ControlCategory.MIXER),
    ACTION_MIXER_TALKOVER_MANUAL("mixer.talkover.manual", "Talkover on/off", ControlCategory.MIXER),
    ACTION_MIXER_MUTE("mixer.mute", "mute on/off", ControlCategory.MIXER),
    ACTION_MIXER_GAIN("mixer.gain", "gain", ControlCategory.MIXER),
    ACTION_MIXER_EQ_HIGH("mixer.eq.high", "eq high", ControlCategory.MIXER),
    ACTION_MIXER_EQ_MID("mixer.eq.mid", "eq mid", ControlCategory.MIXER),
    ACTION_MIXER_EQ_LOW("mixer.eq.low", "eq low", ControlCategory.MIXER),
    ACTION_MIXER_VOLUME("mixer.volume", "player volume", ControlCategory.MIXER),
    ACTION_MIXER_VOLUME_INCREMENTAL("mixer.volume.incremental", "player volume (incremental)", ControlCategory.MIXER),
    ACTION_MIXER_CROSSFADER("mixer.crossfader", "crossfader", ControlCategory.MIXER),
    /**
     * Each EQ band has a kill entry and a reset entry alongside the plain band entry above.
     */
    ACTION_MIXER_EQ_HIGH_KILL("mixer.eq.high.kill", "eq high kill", ControlCategory.MIXER),
    ACTION_MIXER_EQ_HIGH_RESET("mixer.eq.high.reset", "eq high reset", ControlCategory.MIXER),
    ACTION_MIXER_EQ_MID_KILL("mixer.eq.mid.kill", "eq mid kill", ControlCategory.MIXER),
    ACTION_MIXER_EQ_MID_RESET("mixer.eq.mid.reset", "eq mid reset", ControlCategory.MIXER),
    ACTION_MIXER_EQ_LOW_KILL("mixer.eq.low.kill", "eq low kill", ControlCategory.MIXER),
    ACTION_MIXER_EQ_LOW_RESET("mixer.eq.low.reset", "eq low reset", ControlCategory.MIXER),
    ACTION_MIXER_MONITOR_ONOFF("mixer.mon.onoff", "monitor on/off", ControlCategory.MIXER),
    /**
     * The label "monitor " keeps its trailing space for the same reason as the pitch labels.
     */
    ACTION_MIXER_MONITOR("mixer.mon", "monitor ", ControlCategory.MIXER),
    ACTION_MIXER_PFL_MIX("mixer.pflMix", "Monitor Mix Ratio", ControlCategory.MIXER),
    ACTION_MIXER_PAN("mixer.pan", "pan", ControlCategory.MIXER),
    ACTION_MIXER_SOURCE("mixer.source", "source button", ControlCategory.MIXER),
    ACTION_MIXER_MANUAL_TALKOVER("mixer.manualTalkOver", "talkover on/off", ControlCategory.MIXER),
    /**
     * Effect entries come in value, on/off and reset forms for cutoff, resonance and flanger.
     * Brake has only an on/off entry.
     */
    ACTION_MIXER_EFFECTS_CUTOFF("mixer.effects.cutoff", "cutoff", ControlCategory.MIXER),
    ACTION_MIXER_EFFECTS_CUTOFF_ONOFF("mixer.effects.cutoff_onoff", "cutoff on/off", ControlCategory.MIXER),
    ACTION_MIXER_EFFECTS_BRAKE_ONOFF("mixer.effects.brake_onoff", "brake on/off", ControlCategory.MIXER),
    ACTION_MIXER_EFFECTS_CUTOFF_RESET("mixer.effects.cutoff_reset", "cutoff reset", ControlCategory.MIXER),
    ACTION_MIXER_EFFECTS_RESONANCE("mixer.effects.resonance", "resonance", ControlCategory.MIXER),
    ACTION_MIXER_EFFECTS_RESONANCE_ONOFF("mixer.effects.resonance_onoff", "resonance on/off", ControlCategory.MIXER),
    ACTION_MIXER_EFFECTS_RESONANCE_RESET("mixer.effects.resonance_reset", "resonance reset", ControlCategory.MIXER),
    ACTION_MIXER_EFFECTS_FLANGER("mixer.effects.flanger", "flanger", ControlCategory.MIXER),
    ACTION_MIXER_EFFECTS_FLANGER_ONOFF("mixer.effect.flanger_onoff", "flanger on/off", ControlCategory.MIXER),
    ACTION_MIXER_EFFECTS_FLANGER_RESET("mixer.effect.flanger_reset", "flanger reset", ControlCategory.MIXER),
    ACTION_MIXER_MASTER_VOLUME("mixer.master.volume", "master volume", ControlCategory.MIXER),
    ACTION_MIXER_EFFECTS_ONOFF("mixer.effects.onoff", "active effect on/off", ControlCategory.MIXER),
    ACTION_MIXER_CONTROL_EFFECTS("mixer.control_effects", "control effects", ControlCategory.MIXER),
    /**
     * The set focus entries pick cutoff, resonance or flanger as targets, separate from the effect
     * value entries.
     */
    ACTION_MIXER_SET_FOCUS_TO_FLANGER("mixer.set_focus_to_flanger", "focus flanger", ControlCategory.MIXER),
    ACTION_MIXER_SET_FOCUS_TO_CUTOFF("mixer.set_focus_to_cutoff", "focus cutoff", ControlCategory.MIXER),
    ACTION_MIXER_SET_FOCUS_TO_RESONANCE("mixer.set_focus_to_res", "focus resonance", ControlCategory.MIXER),
    ACTION_MIXER_SWITCH_FADINGMODES("mixer.switch_fm", "switch fading modes", ControlCategory.MIXER),
    /**
     * The crossfader can be moved to left, center or right positions, each as its own constant
     * apart from the continuous crossfader entry.
     */
    ACTION_MIXER_MOVE_CROSSFADER_TO_LEFT("mixer.crossfader_left", "move crossfader to left", ControlCategory.MIXER),
    ACTION_MIXER_MOVE_CROSSFADER_TO_CENTER("mixer.crossfader_center", "move crossfader to center", ControlCategory.MIXER),
    ACTION_MIXER_MOVE_CROSSFADER_TO_RIGHT("mixer.crossfader_right", "move crossfader to right", ControlCategory.MIXER),
    /**
     * Sample player slots reuse the "sp." id prefix but take the SAMPLEPLAYER category. So the
     * same prefix can go with two categories, and code should read the category field rather than
     * parse the id. Slots 1 to 16 each have an on constant and an off constant.
     */
    ACTION_SAMPLEPLAYER_SLOT1_ON("sp.slot1_on", "slot 1 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT1_OFF("sp.slot1_off", "slot 1 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT2_ON("sp.slot2_on", "slot 2 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT2_OFF("sp.slot2_off", "slot 2 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT3_ON("sp.slot3_on", "slot 3 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT3_OFF("sp.slot3_off", "slot 3 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT4_ON("sp.slot4_on", "slot 4 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT4_OFF("sp.slot4_off", "slot 4 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT5_ON("sp.slot5_on", "slot 5 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT5_OFF("sp.slot5_off", "slot 5 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT6_ON("sp.slot6_on", "slot 6 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT6_OFF("sp.slot6_off", "slot 6 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT7_ON("sp.slot7_on", "slot 7 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT7_OFF("sp.slot7_off", "slot 7 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT8_ON("sp.slot8_on", "slot 8 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT8_OFF("sp.slot8_off", "slot 8 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT9_ON("sp.slot9_on", "slot 9 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT9_OFF("sp.slot9_off", "slot 9 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT10_ON("sp.slot10_on", "slot 10 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT10_OFF("sp.slot10_off", "slot 10 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT11_ON("sp.slot11_on", "slot 11 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT11_OFF("sp.slot11_off", "slot 11 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT12_ON("sp.slot12_on", "slot 12 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT12_OFF("sp.slot12_off", "slot 12 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT13_ON("sp.slot13_on", "slot 13 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT13_OFF("sp.slot13_off", "slot 13 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT14_ON("sp.slot14_on", "slot 14 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT14_OFF("sp.slot14_off", "slot 14 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT15_ON("sp.slot15_on", "slot 15 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT15_OFF("sp.slot15_off", "slot 15 off", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT16_ON("sp.slot16_on", "slot 16 on", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT16_OFF("sp.slot16_off", "slot 16 off", ControlCategory.SAMPLEPLAYER),
    /**
     * Slots 1 to 16 also each have a volume entry. A further unnumbered slot volume entry follows
     * them.
     */
    ACTION_SAMPLEPLAYER_SLOT1_VOLUME("sp.slot1_volume", "slot 1 volume", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT2_VOLUME("sp.slot2_volume", "slot 2 volume", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT3_VOLUME("sp.slot3_volume", "slot 3 volume", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT4_VOLUME("sp.slot4_volume", "slot 4 volume", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT5_VOLUME("sp.slot5_volume", "slot 5 volume", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT6_VOLUME("sp.slot6_volume", "slot 6 volume", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT7_VOLUME("sp.slot7_volume", "slot 7 volume", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT8_VOLUME("sp.slot8_volume", "slot 8 volume", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT9_VOLUME("sp.slot9_volume", "slot 9 volume", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT10_VOLUME("sp.slot10_volume", "slot 10 volume", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT11_VOLUME("sp.slot11_volume", "slot 11 volume", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT12_VOLUME("sp.slot12_volume", "slot 12 volume", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT13_VOLUME("sp.slot13_volume", "slot 13 volume", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT14_VOLUME("sp.slot14_volume", "slot 14 volume", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT15_VOLUME("sp.slot15_volume", "slot 15 volume", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_SLOT16_VOLUME("sp.slot16_volume", "slot 16 volume", ControlCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_VOLUME("sp.volume", "slot volume", ControlCategory.SAMPLEPLAYER),
    /**
     * This id's prefix appears nowhere else in the list, yet the entry is filed under SOUNDPLAYER.
     */
    ACTION_HERCULES_VOLUME_KNOB("hercules.volume", "volume", ControlCategory.SOUNDPLAYER),
    ACTION_SWITCH_SAMPLE_CUE_MODE("sp.sw_eff", "switch effects mode", ControlCategory.SOUNDPLAYER),
    /**
     * Cue point load entries are numbered 1 to 6 in both the id and the label.
     */
    ACTION_SP_LOAD_CUEPOINT_1("sp.load_cp_1", "load cue point 1", ControlCategory.SOUNDPLAYER),
    ACTION_SP_LOAD_CUEPOINT_2("sp.load_cp_2", "load cue point 2", ControlCategory.SOUNDPLAYER),
    ACTION_SP_LOAD_CUEPOINT_3("sp.load_cp_3", "load cue point 3", ControlCategory.SOUNDPLAYER),
    ACTION_SP_LOAD_CUEPOINT_4("sp.load_cp_4", "load cue point 4", ControlCategory.SOUNDPLAYER),
    ACTION_SP_LOAD_CUEPOINT_5("sp.load_cp_5", "load cue point 5", ControlCategory.SOUNDPLAYER),
    /**
     * The semicolon ends the constant list. Each constant's constructor runs once while the enum
     * class is initialised, before any of the methods below can be called.
     */
    ACTION_SP_LOAD_CUEPOINT_6("sp.load_cp_6", "load cue point 6", ControlCategory.SOUNDPLAYER);
    /**
     * id of the action
     */
    public String actionId;
    /**
     * label for display; falls back to the id when empty
     */
    public String label;
    /**
     * category of action
     */
    public ControlCategory category;

    /**
     * Returns the constants in declaration order. The returned array is separate from the enum
     * itself, so a caller that sorts or overwrites it does not change what later calls return.
     */
    public static ActionName[] getAll() {
        // values() already builds a new array on each call, and clone copies that array again.
        return ActionName.values().clone();
    }

    /**
     * Looks up by the Java constant name, for example "ACTION_SP_PLAY", not by the actionId
     * "sp.play". An unknown name makes Enum.valueOf throw IllegalArgumentException, and a null
     * name throws NullPointerException.
     */
    public static ActionName byName(String name) {
        // Enum.valueOf matches the exact, case-sensitive constant name.
        return Enum.valueOf(ActionName.class, name);
    }

    /**
     * The controlName parameter becomes actionId. Enum constructors can only be called from the
     * constant declarations above.
     */
    private ActionName(String controlName, String label, ControlCategory category) {
        // The category and id are stored unchanged, with no check for null.
        this.category = category;
        this.actionId = controlName;
        // The label is stored first and may be overwritten just below.
        this.label = label;
        // The null test comes first so length() is never called on null. Since length() is never
        // negative, "<= 0" only matches the empty string. A label of only spaces is longer than
        // zero and is kept.
        if (label == null || label.length() <= 0) {
            // After this line the label equals the id, as with the two effect chooser entries,
            // whose empty labels become their ids.
            this.label = controlName;
        }
    }
}
