/*
 * Holds one named set of compressor, normalizer and gain values for automatic gain control, along
 * with five shared presets and a mutable default. A new setting starts as a copy of DEFAULT. Its
 * values are then overridden either directly through the public fields or by parse, which reads
 * the comma-separated string that serialize writes. Reading and writing files is delegated to the
 * AGCSettingXmlStore singleton. equals compares only the numeric values and never the name, so two
 * settings with different names but the same values are equal.
 */
package com.solvato.widgets.master.agc;

import java.io.File;

import solvato.AGCSettingXmlStore;

/** Settings model for AGC used for parsing, loading, saving and controling
 *  AGC presets.
 */
public class AGCSetting {
    /**
     * Constructor argument order is name, attack, release, compressor threshold, makeup, fade
     * time, normalizer threshold, max amp, gain. The presets are static and non-final, so their
     * fields and references can change at run time. PRESETS holds the objects captured at class
     * initialization, so field edits show through it but reassigning LOUNGE does not.
     */
    public static AGCSetting LOUNGE      = new AGCSetting("Lounge", 10.0f, 100.0f, -7.0f, 10.0f, 5000.0f, 0.01f, 50.0f, 1.0f);
    public static AGCSetting DJ          = new AGCSetting("DJ", 10.0f, 100.0f, -15.0f, 15f, 5000.0f, 0.01f, 50.0f, 1.0f);
    public static AGCSetting PARTY       = new AGCSetting("Party", 10.0f, 200.0f, -12.0f, 15f, 5000.0f, 0.01f, 50.0f, 1.0f);
    public static AGCSetting OFFICE      = new AGCSetting("Office", 10.0f, 100.0f, -10.0f, 15f, 10000.0f, 0.01f, 50.0f, 1.0f);
    public static AGCSetting RADIO       = new AGCSetting("Radio", 10.0f, 120.0f, -10.0f, 15f, 5000.0f, 0.01f, 50.0f, 1.0f);
    public static final AGCSetting PRESETS[] = new AGCSetting[] {LOUNGE, DJ, PARTY, OFFICE, RADIO};
    
    /**
     * DEFAULT is read each time the name-only constructor runs, so reassigning it changes the
     * values of settings created afterwards. PARTY is already built when this line runs, so
     * DEFAULT starts non-null.
     */
    public static AGCSetting DEFAULT = PARTY;
    
    private String name;
    
    public float compressorAttack;
    public float compressorRelease;
    public float compressorThreshold;
    public float compressorMakeup;
    public float normalizerFadeTime;
    public float normalizerThreshold;
    public float normalizerMaxAmp;
    public float gain;
    
    /**
     * Copies every value from DEFAULT, then replaces the copied name.
     */
    public AGCSetting(String name) {
        this(DEFAULT);
        this.name = name;
    }
    
    /**
     * Field-by-field copy including the name; all fields are primitives or a String, so the copy
     * shares no mutable state with agc.
     */
    public AGCSetting(AGCSetting agc) {
        this(agc.name, agc.compressorAttack, agc.compressorRelease, agc.compressorThreshold, agc.compressorMakeup, agc.normalizerFadeTime, agc.normalizerThreshold, agc.normalizerMaxAmp, agc.gain);
    }
    
    public AGCSetting(String name, float compressorAttack, float compressorRelease, float compressorThreshold,
                        float compressorMakeup, float normalizerFadeTime, float normalizerThreshold,
                        float normalizerMaxAmp, float gain) {
        this.name = name;
        this.compressorAttack = compressorAttack;
        this.compressorRelease = compressorRelease;
        this.compressorThreshold = compressorThreshold;
        this.compressorMakeup = compressorMakeup;
        this.normalizerFadeTime = normalizerFadeTime;
        this.normalizerThreshold = normalizerThreshold;
        this.normalizerMaxAmp = normalizerMaxAmp;
        this.gain = gain;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    @Override
    public boolean equals(Object other) {
        if (other instanceof AGCSetting) {
            AGCSetting agc = (AGCSetting) other;

            // Exact float comparison for every field except normalizerThreshold, which is scaled
            // by 1000 and rounded first: 0.0100 and 0.0103 both give 10 and match, while 0.0120
            // gives 12 and does not.
            return
                (compressorAttack == agc.compressorAttack) &&
                (compressorRelease == agc.compressorRelease) &&
                (compressorThreshold == agc.compressorThreshold) &&
                (compressorMakeup == agc.compressorMakeup) &&
                (normalizerFadeTime == agc.normalizerFadeTime) &&
                (Math.round(normalizerThreshold * 1000) == Math.round(agc.normalizerThreshold * 1000)) &&
                (normalizerMaxAmp == agc.normalizerMaxAmp) &&
                (gain == agc.gain);
        }
        
        // Reached for null or any other type; Object identity is then false.
        return super.equals(other);
    }
    
    /**
     * Returns the store's success flag; the XML writing is done by AGCSettingXmlStore.
     */
    public static boolean saveToFile(File file, AGCSetting setting) {
        return AGCSettingXmlStore.getInstance().saveSetting(file, setting);
    }
    
    /**
     * Casts whatever the store loads, so a result that is not an AGCSetting throws
     * ClassCastException.
     */
    public static AGCSetting loadFromFile(File file) {
        return (AGCSetting) AGCSettingXmlStore.getInstance().loadSetting(file);
    }
    
    /**
     * Writes eight values in a fixed order that differs from the constructor order, with
     * normalizer fields and gain first and compressor fields after. parse maps indices in this
     * same order, and the name is not written.
     */
    public String serialize() {
        StringBuilder s = new StringBuilder();
        
        s.append(normalizerThreshold).append(",");
        s.append(normalizerFadeTime).append(",");
        s.append(gain).append(",");
        s.append(normalizerMaxAmp).append(",");
        s.append(compressorThreshold).append(",");
        s.append(compressorAttack).append(",");
        s.append(compressorRelease).append(",");
        s.append(compressorMakeup);
        
        return s.toString();
    }
    
    /**
     * Null or empty input returns a copy of DEFAULT named Unknown. Missing or unparsable entries
     * keep their DEFAULT values, and entries past index 7 fall through the switch. Example:
     * "0.02,,3" sets normalizerThreshold 0.02 and gain 3. normalizerFadeTime stays at 5000 from
     * PARTY because the empty entry fails to parse, and all compressor values stay as copied.
     */
    public static AGCSetting parse(String settingStr) {
        AGCSetting setting = new AGCSetting("Unknown");
        
        if (settingStr != null && settingStr.length() > 0) {
            String[] splitted = settingStr.split(",");
            
            // Each index maps to exactly one field, so walking from the end does not change the
            // result.
            for (int i=splitted.length-1; i>=0; i--) {
                try {
                    // parseFloat tolerates surrounding whitespace, so " 1.5" reads as 1.5. A
                    // failing entry is skipped by the empty catch.
                    float value = Float.parseFloat(splitted[i]);
                        
                    switch (i) {
                        case 0: setting.normalizerThreshold = value; break;
                        case 1: setting.normalizerFadeTime = value; break;
                        case 2: setting.gain = value; break;
                        case 3: setting.normalizerMaxAmp = value; break;

                        case 4: setting.compressorThreshold = value; break;
                        case 5: setting.compressorAttack = value; break;
                        case 6: setting.compressorRelease = value; break;
                        case 7: setting.compressorMakeup = value; break;
                    }
                } catch (NumberFormatException ex) {}
            }
        }
        
        return setting;
    }
    
    /**
     * Returns only the name, so two settings that are equal can still print differently.
     */
    @Override
    public String toString() {
        return name;
    }
}
