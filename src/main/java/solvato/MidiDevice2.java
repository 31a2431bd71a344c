/*
 * Catalogues the selectable MIDI controllers as enum constants. Each constant binds a receiver
 * class, an optional helper class, an optional VID/PID text and two icon resource paths. While the
 * enum initialises, each constant creates instances of its receiver class to read a key and a
 * display label, and it builds a MidiDeviceIcon from that key. Callers find a constant by enum
 * name, by key, or by looking for its VID/PID inside a system device name; the name lookup returns
 * the constant's key or its shared icon object.
 */
package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Catalogue of supported MIDI controllers. Declaration order matters, because the VID/PID lookups
 * return the first matching constant. Each device class must extend AbstractMidiReceiver. A
 * class that cannot be instantiated leaves the key null and the label empty.
 */
public enum MidiDevice2
{
    /**
     * NO_DEVICE has no receiver class, so its key and label are null. byKey skips null keys and
     * the name lookups skip null VID/PIDs, so neither of them ever returns this constant.
     */
    NO_DEVICE(null, null, null
            ,"/res/pics/midi/use_no_mididevice.png", "/res/pics/midi/use_no_mididevice.png"),
    /**
     * The arguments are, in order: the receiver class, the helper class (null for none), the
     * VID/PID text, the icon path and the hover path. Example: a device name containing
     * "vid_06f8&pid_b100" in any letter case matches this constant.
     */
    HERCULES_MK2(HerculesMk2Receiver.class, SwapPitchVolumePanel.class, "VID_06F8&PID_B100"
            ,"/res/pics/midi/hercules_mk2_connected.png", "/res/pics/midi/hercules_mk2_not_connected.png"),
    HERCULES_MK1(HerculesDjConsoleReceiver.class, SwapPitchVolumePanel.class, "VID_06F8&PID_B000"
            ,"/res/pics/midi/hercules_mk1_connected.png", "/res/pics/midi/hercules_mk1_not_connected.png"),
    /**
     * A null VID/PID, as here, means the name-based lookups never match this constant; it can only
     * be reached by enum name or by key.
     */
    HERCULES_DJ_CONTROL_MP3(HerculesDjControlMp3Receiver.class, SwapPitchVolumePanel.class, null
            ,"/res/pics/midi/hercules_control_dj_connected.png", "/res/pics/midi/hercules_control_dj_not_connected.png"),
    HERCULES_DJ_CONTROL_MP3_E2(HerculesDjControlMp3E2Controller.class, SwapPitchVolumePanel.class, "VID_06F8&PID_B105"
            ,"/res/pics/midi/hercules_e2_connected.png", "/res/pics/midi/hercules_e2_not_connected.png"),
    HERCULES_MK4(HerculesMk4Receiver.class, SwapPitchVolumePanel.class, "VID_06F8&PID_B107"
            ,"/res/pics/midi/hercules_mk4_connected.png", "/res/pics/midi/hercules_mk4_not_connected.png"),
    /**
     * A null helper class makes getHelperClass return null for this constant, so callers must
     * handle a device without a helper.
     */
    HERCULES_4MX(Hercules4mxReceiver.class, null, null
            ,"/res/pics/midi/hercules_4mx_connected.png",
            "/res/pics/midi/hercules_4mx_not_connected.png"),
    HERCULES_DJ4Set(HerculesDj4SetMidiReceiver.class, null, "VID_06F8&PID_B10C"
            ,"/res/pics/midi/hercules_dj4set_connected.png", "/res/pics/midi/hercules_dj4set_not_connected.png"),
    HERCULES_RMX(HerculesRmxMidiDevice.class, JogwheelSettingsPanel.class, "VID_06F8&PID_B101"
            ,"/res/pics/midi/hercules_rmx_connected.png", "/res/pics/midi/hercules_rmx_not_connected.png"),
    HERCULES_STEEL(HerculesSteelReceiver.class, SteelSettingsPanel.class, "VID_06F8&PID_B102"
            ,"/res/pics/midi/hercules_steel_connected.png", "/res/pics/midi/hercules_steel_not_connected.png"),
    BEHRINGER_BCD2000(BCD2000Receiver.class, MidiSetupPanel.class, null
            ,"/res/pics/midi/bcd2000_connected.png", "/res/pics/midi/bcd2000_not_connected.png"),
    BEHRINGER_BCD3000(Bcd3000Receiver.class, MidiSetupPanel.class, null
            ,"/res/pics/midi/bcd3000_connected.png", "/res/pics/midi/bcd3000_not_connected.png"),
    NUMARK_TOTAL_CONTROL(TotalControlDevice.class, TotalControlSettingsPanel.class, "VID_15E4&PID_0021"
            ,"/res/pics/midi/numark_totalcontrol_connected.png", "/res/pics/midi/numark_totalcontrol_not_connected.png"),
    NUMARK_MIXTRACK_PRO(MixtrackProDevice.class, null, null
            ,"/res/pics/midi/numark_mixtrack_connected.png", "/res/pics/midi/numark_mixtrack_not_connected.png"),
    NUMARK_DJ2GO(NumarkDj2goController.class, AutoDjPanel.class, "VID_15E4&PID_0027"
            ,"/res/pics/midi/numark_dj2go_connected.png", "/res/pics/midi/numark_dj2go_not_connected.png"),
    MAUDIO_XPONENT(XponentMidiDevice.class, XponentPreferencesPanel.class, null
            ,"/res/pics/midi/maudio_xponent_connected.png", "/res/pics/midi/maudio_xponent_not_connected.png"),
    DENON_HC4500(DenonHC4500Receiver.class, DenonSettingsPanel.class, "VID_154E&PID_5002"
            ,"/res/pics/midi/denon_hc4500_win_connected.png", "/res/pics/midi/denon_hc4500_win_disconnected.png"),
    DENON_SC2000(DenonSc2000Receiver.class, ResetEffectsPanel.class, null
            ,"/res/pics/midi/denon_sc2000_connected.png", "/res/pics/midi/denon_sc2000_not_connected.png"),
    DENON_MC6000(DenonMc6000Receiver.class, null, "VID_154E&PID_5013"
            ,"/res/pics/midi/denon_mc6000_connected.png", "/res/pics/midi/denon_mc6000_not_connected.png"),
    DENON_MC3000(DenonMc3000Receiver.class, null, "VID_154E&PID_5015"
            ,"/res/pics/midi/denon_mc3000_connected.png", "/res/pics/midi/denon_mc3000_not_connected.png"),
    VESTAX_VCI_100(VestaxVci100Controller.class, null, "VID_1AA1&PID_0010"
            ,"/res/pics/midi/vestax_vci100_connected.png", "/res/pics/midi/vestax_vci100_not_connected.png"),
    VESTAX_VCI_400(VestaxVci400Receiver.class, PitchButtonsPanel2.class, "VID_1AA1&PID_0231"
            ,"/res/pics/midi/vestax_vci400_connected.png", "/res/pics/midi/vestax_vci400_not_connected.png"),
    VESTAX_VCI_100_MK2(VestaxVci100Receiver.class, null, null
            ,"/res/pics/midi/vestax_vci100mkii_connected.png", "/res/pics/midi/vestax_vci100mkii_not_connected.png"),
    VESTAX_TR1(VestaxTr1Receiver.class, null, "VID_1AA1&PID_0060"
            ,"/res/pics/midi/vestax_tr1_connected.png", "/res/pics/midi/vestax_tr1_not_connected.png"),
    VESTAX_TYPHOON(VestaxTyphoonReceiver.class, null, "VID_1AA1&PID_0121"
            ,"/res/pics/midi/vestax_typhoon_connected.png", "/res/pics/midi/vestax_typhoon_not_connected.png"),
    AMERICAN_AUDIO_DP(AmericanAudioDpReceiver.class, PitchButtonsPanel.class, "VID_0A4A&PID_AA01"
            ,"/res/pics/midi/aa_dp2_connected.png", "/res/pics/midi/aa_dp2_not_connected.png"),
    AMERICAN_AUDIO_RADIUS_1000(Radius1000Receiver.class, Radius1000SettingsPanel.class, null
            ,"/res/pics/midi/aa_radius1000_connected.png", "/res/pics/midi/aa_radius1000_not_connected.png"),
    AMERICAN_AUDIO_VMS4(Vms4Device.class, VmsMixerPanel.class, null
            ,"/res/pics/midi/aa_vms4_connected.png", "/res/pics/midi/aa_vms4_not_connected.png"),
    RELOOP(ReloopController.class, SwapPitchVolumePanel2.class, null
            ,"/res/pics/midi/reloop_dj_connected.png", "/res/pics/midi/reloop_dj_not_connected.png"),
    EKS_XP10(EksXp10MidiReceiver.class, PitchOffsetPanel.class, null
            ,"/res/pics/midi/eks_xp10_connected.png", "/res/pics/midi/eks_xp10_not_connected.png"),
    EKS_OTUS(EksOtusReceiver.class, null, null
            ,"/res/pics/midi/eks_otus_connected.png", "/res/pics/midi/eks_otus_not_connected.png"),
    EKS_OTUS_RAW(EksOtusRawReceiver.class, null, null
            ,"/res/pics/midi/eks_otus_raw_connected.png", "/res/pics/midi/eks_otus_raw_not_connected.png"),
    BOME(BomeMidiTranslater.class, BomePitchPanel.class, null
            ,"/res/pics/midi/bome_miditranslator_connected.png", "/res/pics/midi/bome_miditranslator_not_connected.png"),
    SYNC_DMC2000(SynqDmc2000Receiver.class, null, "VID_200C&PID_1010"
            ,"/res/pics/midi/synq_dmc2000_connected.png", "/res/pics/midi/synq_dmc2000_not_connected.png"),
    /**
     * MANUAL, like NO_DEVICE, uses one image for both icon states.
     */
    MANUAL(OtherMidiReceiver.class, null, null
            ,"/res/pics/midi/other_device.png", "/res/pics/midi/other_device.png");

    private static Logger logger = Logger.getLogger(MidiDevice2.class.getName());

    /**
     * Liefert alle verfügbaren {@link MidiDevice2}s.
     *
     * @return Array
     */
    public static MidiDevice2[] getDevices()
    {
        // values() returns a new array in declaration order on each call, so callers may change it
        // without affecting the enum.
        return MidiDevice2.values();
    }
    
    public static MidiDevice2 fromEnumName(String name)
    {
        // Enum.valueOf matches the declared constant name exactly, for example "HERCULES_MK2", not
        // the key or label. It throws IllegalArgumentException for an unknown name and
        // NullPointerException for null.
        return Enum.valueOf(MidiDevice2.class, name);
    }

    public Class getHelperClass()
    {
        return helperClass;
    }
    
    private MidiDeviceIcon icons;
    private Class deviceClass;
    private Class helperClass;
    private String vidPid;
    private String key;
    private String label;

    /**
     * readKey and readLabel each create their own receiver instance, so every non-null receiver
     * class is constructed twice during enum initialisation. Any side effect of its no-argument
     * constructor therefore runs twice. The icon object is built from the key, which may be null.
     */
    MidiDevice2(Class deviceClass, Class helperClass, String vidPid, String url, String hoverUrl)
    {
        this.deviceClass = deviceClass;
        this.helperClass = helperClass;
        this.vidPid = vidPid;
        this.key = readKey(deviceClass);
        this.label = readLabel(deviceClass);
        this.icons = new MidiDeviceIcon(key);
        // getClass() here yields MidiDevice2, and the leading "/" makes the path absolute on the
        // classpath. getResource returns null when the image is absent.
        icons.setIconUrl(getClass().getResource(url));
        icons.setHoverUrl(getClass().getResource(hoverUrl));
        // applyHoverIcon runs only after both URLs have been set.
        icons.applyHoverIcon();
    }

    public Class getDeviceClass()
    {
        return deviceClass;
    }

    public MidiDeviceIcon getIcons()
    {
        return icons;
    }

    public String getVidPid()
    {
        return vidPid;
    }

    public String getKey()
    {
        return key;
    }

    public String getLabel()
    {
        return label;
    }

    /**
     * Returns null for a null class or when newInstance throws one of the two caught exceptions. A
     * class that does not extend AbstractMidiReceiver fails the cast with an uncaught
     * ClassCastException during enum initialisation.
     */
    private static String readKey(Class deviceClass)
    {
        if (deviceClass==null)
            return null;
        try {
            // newInstance needs an accessible no-argument constructor. Exceptions thrown inside
            // that constructor are not among the two caught here.
            return ((AbstractMidiReceiver)(deviceClass.newInstance())).getDeviceKey();
        } catch (InstantiationException e) {
            Logger.getLogger(MidiDevice2.class.getName()).log(Level.WARNING, "", e);
        } catch (IllegalAccessException e) {
            Logger.getLogger(MidiDevice2.class.getName()).log(Level.WARNING, "", e);
        }

        return null;
    }

    /**
     * Works the same way as readKey, but returns getDeviceName. A null class gives null, and a
     * failed instantiation gives an empty string.
     */
    private static String readLabel(Class deviceClass)
    {
        if (deviceClass==null)
            return null;
        try {
            return ((AbstractMidiReceiver)(deviceClass.newInstance())).getDeviceName();
        } catch (InstantiationException e) {
            Logger.getLogger(MidiDevice2.class.getName()).log(Level.WARNING, "", e);
        } catch (IllegalAccessException e) {
            Logger.getLogger(MidiDevice2.class.getName()).log(Level.WARNING, "", e);
        }

        return "";
    }

    /**
     * String conversion of a constant shows its label, which is null for NO_DEVICE.
     */
    public String toString()
    {
        return label;
    }

    /**
     * Linear search in declaration order. A null key returns null at once, constants whose key is
     * null are skipped, and if two constants share a key the earlier one wins.
     */
    public static MidiDevice2 byKey(String key)
    {
        if (key == null)
            return null;
        for (MidiDevice2 device : getDevices())
            if ((device.getKey() != null) && device.getKey().equals(key))
                return device;

        return null;
    }

    // sucht das erste Gerät, dessen VID/PID im Gerätenamen vorkommt (ohne Groß-/Kleinschreibung)
    public static String findKeyForDevice(String deviceName)
    {
        if (deviceName == null)
            return null;

        // Both strings are lower-cased before the substring test. Example: "USB MIDI
        // (VID_06F8&PID_B105)" contains "vid_06f8&pid_b105" and so yields
        // HERCULES_DJ_CONTROL_MP3_E2's key. That key may itself be null if its receiver failed to
        // instantiate.
        for (MidiDevice2 device : getDevices())
            if ((device.getVidPid() != null) && deviceName.toLowerCase().contains(device.getVidPid().toLowerCase()))
                return device.getKey();

        return null;
    }

    // wie findKeyForDevice, liefert aber die Icons des Geräts
    public static MidiDeviceIcon findIconsForDevice(String deviceName)
    {
        if (deviceName == null)
            return null;

        // Uses the same match as findKeyForDevice. The result is the icon object held by the
        // constant, so every caller shares it.
        for (MidiDevice2 device : getDevices())
            if ((device.getVidPid() != null) && deviceName.toLowerCase().contains(device.getVidPid().toLowerCase()))
                return device.getIcons();

        return null;
    }
}
