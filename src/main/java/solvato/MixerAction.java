/*
 * Mapping targets for effect and sample-player controls, each with a lookup key, a display label
 * and a category.
 */
package solvato;

public enum MixerAction implements MappingTarget
{
    ACTION_MIXER_EFFECT_SELECT("mixer.effect.select", "effect select", ActionCategory.MIXER),
    ACTION_MIXER_EFFECT_CONTROL("mixer.effect.control", "effect control", ActionCategory.MIXER),
    ACTION_MIXER_EFFECT_ONOFF("mixer.effect.onoff", "effect on/off", ActionCategory.MIXER),
    ACTION_SAMPLEPLAYER_SELECT("sp.select", "slot select", ActionCategory.SAMPLEPLAYER),
    ACTION_SAMPLEPLAYER_ONOFF("sp.onff", "slot on/off", ActionCategory.SAMPLEPLAYER);


    public static MixerAction[] getValues()
    {
        // values() already builds a new array, so callers get a copy either way.
        return values().clone();
    }


    public static MixerAction fromName(String name)
    {
        // Matches the constant name, such as ACTION_MIXER_EFFECT_ONOFF, not the key; an unknown
        // name throws IllegalArgumentException.
        return Enum.valueOf(MixerAction.class, name);
    }

    public String key;
    public String label;
    public ActionCategory category;

    MixerAction(String key, String label, ActionCategory category)
    {
        this.key = key;
        // A null or empty label falls back to the key.
        this.label = label != null && label.length() > 0 ? label : key;
        this.category = category;
    }
}
