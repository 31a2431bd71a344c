/*
 * Keeps licence values (the dk, it, ik and uc entries) in the user preferences, either as plain
 * text or encrypted with a password-based cipher and Base64 encoded. The dk, it and uc values are
 * also mirrored into FileArchiveManager groups: the save methods write to both stores, and the
 * sync methods compare the two and repair whichever side is missing or different. The ciphers are
 * built once in the private constructor, so all work goes through the lazily created singleton.
 * Static helpers compare version strings, hash text with MD5 and inspect the classpath. Other
 * methods give licence key file paths per edition and decrypt Base64 XML properties with a DESede
 * cipher.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;
import com.solvato.util.SolvaToEditionChecker;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import compat.sun.misc.BASE64Decoder;
import compat.sun.misc.BASE64Encoder;

public class LicenceStore {
    public static final String PROFESSIONAL_EDITION = "SolvaTo Professional";
    public static final String BASIC_EDITION = "SolvaTo Basic";
    /**
     * Set on the first getInstance call and reused afterwards.
     */
    private static LicenceStore instance = null;
    private static final String keyMaterial = "KEY_MATERIAL_PLACEHOLDER";
    private static final String tripleDesKey = "PLACEHOLDER_DESEDE_KEY24";
    private static Logger logger = Logger.getLogger(LicenceStore.class.getName());
    private static final transient String pbePassword = "PBE_PASSWORD_PLACEHOLDER";
    final int iterationCount = 3;
    private final transient byte[] salt = new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0};
    /**
     * Set up by initCiphers from the same key and parameters, so decryptCipher reverses
     * encryptCipher. They stay null if setup failed, and then encrypt and decrypt throw
     * SecurityException.
     */
    private Cipher encryptCipher;
    private Cipher decryptCipher;
    /**
     * Works in decrypt mode only and is used only by loadPropertiesEncrypted.
     */
    private Cipher desCipher;
    private BASE64Encoder base64Encoder = new BASE64Encoder();
    private BASE64Decoder base64Decoder = new BASE64Decoder();
    /**
     * A Java alias for UTF-8, used in both directions so that non-ASCII text survives a round
     * trip.
     */
    private String charsetName = "UTF8";
    /**
     * These keys name both the preference entries and the matching FileArchiveManager groups.
     */
    public static final String DK_PREFERENCE_KEY = "dk";
    public static final String IT_PREFERENCE_KEY = "it";
    public static final String IK_PREFERENCE_KEY = "ik";
    public static final String UC_PREFERENCE_KEY = "uc";

    /**
     * Returns a list of algorithms for all installed/configured
     * JCA providers.
     */
    public static String[] listAlgorithms() {
        Set s = new HashSet();

        Provider p[] = Security.getProviders();

        for (int i = 0; i < p.length; i++) {
            for (java.util.Iterator it = p[i].keySet().iterator();
                    it.hasNext();) {
                String e = (String) it.next();
                // Provider keys can carry an attribute after a space, as in "Cipher.X
                // SupportedModes"; only the part before the first space is kept.
                e = e.split(" ")[0];

                if (e.startsWith("Alg.Alias.")) {
                    e = e.substring(10);
                }

                // Keeps the service name before the first dot, so "Alg.Alias.Cipher.X" gives
                // "Cipher". The HashSet merges duplicates across providers, and the order of the
                // result is unspecified.
                s.add(e.substring(0, e.indexOf('.')));
            }
        }

        return (String[]) s.toArray(new String[s.size()]);
    }

    /**
     * Returns a list of algorithms for the specified service for
     * all installed/configured JCA providers.
     */
    public static String[] listAlgorithmsOf(String service) {
        Set s = new HashSet();

        Provider p[] = Security.getProviders();

        for (int i = 0; i < p.length; i++) {
            for (java.util.Iterator it = p[i].keySet().iterator();
                    it.hasNext();) {
                String e = (String) it.next();
                e = e.split(" ")[0];

                // For service "Cipher", "Cipher.X" gives "X". The alias form "Alg.Alias.Cipher.X"
                // skips 10 prefix characters plus the service name plus one dot, which is length +
                // 11.
                if (e.startsWith(service + ".")) {
                    s.add(e.substring(service.length() + 1));
                } else if (e.startsWith("Alg.Alias." + service + ".")) {
                    s.add(e.substring(service.length() + 11));
                }
            }
        }

        return (String[]) s.toArray(new String[s.size()]);
    }

    /**
     * Builds the ciphers from the class constants, so every run encrypts with the same key and can
     * read values stored earlier.
     */
    private LicenceStore() {
        initCiphers(pbePassword.toCharArray(), salt, iterationCount);
    }

    synchronized public static LicenceStore getInstance() {
        if (instance == null) {
            instance = new LicenceStore();
        }
        return instance;
    }

    public static String md5Hex(String source) {
        MessageDigest mdEnc = null;
        try {
            mdEnc = MessageDigest.getInstance("MD5");
            mdEnc.update(source.getBytes());
            byte[] digest = mdEnc.digest();
            StringBuffer buffer = new StringBuffer(digest.length);
            String chunk;
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xFF turns a signed byte into 0..255, and a single hex digit gets a
                // leading zero: byte 0x0A becomes "0a" and byte -1 becomes "ff", so the result
                // always has 32 lowercase characters.
                chunk = Integer.toHexString(digest[i] & 0x00FF);
                buffer.append((chunk.length() == 1 ? "0" + chunk : chunk));
            }
            // The input is hashed in the platform default charset. If MD5 is unavailable, the
            // catch leaves source unchanged and the input comes back as it was.
            source = buffer.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return source;
    }

    public static boolean isInstalledJarOnClasspath() {
        String classpath = System.getProperty("java.class.path");
        logger.info("Classpath=" + classpath);

        // The pattern accepts either slash. The greedy group(1) takes everything before the last
        // occurrence of lib/SolvaTo.jar.
        Pattern utilityPattern = Pattern.compile("(.*)(lib(\\\\|/)SolvaTo\\.jar)(.*)");
        Matcher utilityMatcher = utilityPattern.matcher(classpath);
        if (utilityMatcher.matches()) {
            // true when another jar precedes lib/SolvaTo.jar on the classpath
            if (utilityMatcher.group(1).contains(".jar")) {
                return true;
            }
            return false;
        } else {
            // Without lib/SolvaTo.jar on the classpath the answer is true. With it,
            // "a.jar:lib/SolvaTo.jar" gives true and "lib/SolvaTo.jar" alone gives false.
            return true;
        }
    }

    /**
     * Null passes through unchanged. Otherwise the text is Base64 decoded, decrypted and read as
     * UTF-8. Any failure, such as bad Base64, wrong padding or an uninitialised cipher, becomes a
     * SecurityException carrying the cause's message. The method is synchronized because the
     * Cipher objects are shared between calls.
     */
    public synchronized String decrypt(String note) {
        if (note == null) {
            return null;
        }
        try {
            byte[] dec;

            byte[] encrypted = base64Decoder.decodeBuffer(note);
            // Text entschlüsseln
            dec = decryptCipher.doFinal(encrypted);
            return new String(dec, charsetName);
        } catch (Exception exc) {
            throw new SecurityException("Could not decrypt: " + exc.getMessage());
        }
    }

    /**
     * The archive group gets the plain value even when the preference is encrypted, because
     * syncDkValues compares it against the decrypted preference.
     */
    public void saveDkValue(boolean encrypt, String value) {
        writeDkPreference(encrypt, value);
        FileArchiveManager.getInstance().renameGroup(DK_PREFERENCE_KEY, value, true);
    }

    public void saveUcValue(boolean encrypt, int value) {
        writeUcPreference(encrypt, value);
        FileArchiveManager.getInstance().renameGroup(UC_PREFERENCE_KEY, String.valueOf(value), true);
    }

    public void saveItValue(boolean encrypt, String value) {
        writeItPreference(encrypt, value);
        FileArchiveManager.getInstance().renameGroup(IT_PREFERENCE_KEY, value, true);
    }

    /**
     * Writes only the preference, not the archive. A value stored with encrypt set to true is
     * Base64 ciphertext and must be read back with decrypt set to true.
     */
    public void writeDkPreference(boolean encrypt, String value) {
        Preferences userPrefs = SystemPreferences.getInstance().getUserPrefs();
        if (encrypt) {
            userPrefs.put(DK_PREFERENCE_KEY, encrypt(value));
        } else {
            userPrefs.put(DK_PREFERENCE_KEY, value);
        }
    }

    public void writeIkPreference(boolean encrypt, String value) {
        Preferences userPrefs = SystemPreferences.getInstance().getUserPrefs();
        if (encrypt) {
            userPrefs.put(IK_PREFERENCE_KEY, encrypt(value));
        } else {
            userPrefs.put(IK_PREFERENCE_KEY, value);
        }
    }

    public void writeItPreference(boolean encrypt, String value) {
        Preferences userPrefs = SystemPreferences.getInstance().getUserPrefs();
        if (encrypt) {
            userPrefs.put(IT_PREFERENCE_KEY, encrypt(value));
        } else {
            userPrefs.put(IT_PREFERENCE_KEY, value);
        }
    }

    public void writeUcPreference(boolean encrypt, int value) {
        Preferences userPrefs = SystemPreferences.getInstance().getUserPrefs();
        if (encrypt) {
            userPrefs.put(UC_PREFERENCE_KEY, encrypt(String.valueOf(value)));
        } else {
            userPrefs.put(UC_PREFERENCE_KEY, String.valueOf(value));
        }
    }

    /**
     * Reverses decrypt: the text is encoded as UTF-8, encrypted and Base64 encoded. A null message
     * or an uninitialised cipher makes the method throw SecurityException.
     */
    public synchronized String encrypt(String message) {
        try {
            byte[] utf8 = message.getBytes(charsetName);
            byte[] enc = encryptCipher.doFinal(utf8);
            return base64Encoder.encode(enc);
        } catch (Exception exc) {
            throw new SecurityException("Could not encrypt: " + exc.getMessage());
        }
    }

    /**
     * Returns null when the key is absent. Reading with decrypt set to true on a value stored as
     * plain text lets the SecurityException from decrypt escape.
     */
    public String getDkValue(boolean decrypt) {
        String ret;
        ret = SystemPreferences.getInstance().getUserPrefs().get(DK_PREFERENCE_KEY, null);
        if (ret == null) {
            return null;
        }
        if (decrypt) {
            ret = decrypt(ret);
        }
        return ret;
    }

    public String getItValue(boolean decrypt) {
        String ret;
        ret = SystemPreferences.getInstance().getUserPrefs().get(IT_PREFERENCE_KEY, null);
        if (ret == null) {
            return null;
        }
        if (decrypt) {
            ret = decrypt(ret);
        }
        return ret;
    }

    public String getIkValue(boolean decrypt) {
        String ret;
        ret = SystemPreferences.getInstance().getUserPrefs().get(IK_PREFERENCE_KEY, null);
        if (ret == null) {
            return null;
        }
        if (decrypt) {
            ret = decrypt(ret);
        }
        return ret;
    }

    public String getLicenceKeyPath() {
        return SystemPreferences.getInstance().getLicenceKeyDirectory().concat(File.separator).concat("solvato.uky");
    }

    public String getVeLicenceKeyPath() {
        return SystemPreferences.getInstance().getLicenceKeyDirectory().concat(File.separator).concat("solvato-ve.uky");
    }

    public File getLicenceKeyFile() {
        return new File(this.getLicenceKeyPath());
    }

    public File getVeLicenceKeyFile() {
        return new File(this.getVeLicenceKeyPath());
    }

    /**
     * Returns -1 when the value is absent, not numeric or cannot be decrypted, so a stored -1
     * looks the same as no value at all.
     */
    public int getUcValue(boolean decrypt) {
        Integer ret;
        String s;
        s = SystemPreferences.getInstance().getUserPrefs().get(UC_PREFERENCE_KEY, null);
        if (s == null) {
            return -1;
        }
        try {
            if (decrypt) {
                ret = Integer.valueOf(decrypt(s));
            } else {
                ret = Integer.valueOf(s);
            }
        } catch (NumberFormatException e) {
            logger.log(Level.WARNING, "", e);
            return -1;
        } catch (SecurityException e) {
            logger.log(Level.WARNING, "", e);
            return -1;
        }
        return ret.intValue();
    }

    /**
     * On any failure the exception is logged and the cipher fields are left as they were, which on
     * first construction means null.
     */
    public void initCiphers(char[] pbePassword, byte[] salt, int iterationCount) {
        try {
            // Parameterspec aus Salt für PBE (Iterationen fest auf 20)
            PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, 20);

            // PBEKeySpec aus dem Passwort erzeugen
            PBEKeySpec pbeKeySpec = new PBEKeySpec(pbePassword);
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);

            // Cipher initialisieren
            encryptCipher = Cipher.getInstance("PBEWithMD5AndDES/CBC/PKCS5Padding");
            encryptCipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);
            decryptCipher = Cipher.getInstance("PBEWithMD5AndDES/CBC/PKCS5Padding");
            decryptCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);

            // DESede-Objekt zum Entschlüsseln erstellen
            desCipher = Cipher.getInstance("DESede");
            // DESede needs a 24-byte key, so the key string must encode to exactly that many bytes
            // in the default charset.
            SecretKeySpec myKeySpec = new SecretKeySpec(tripleDesKey.getBytes(), "DESede");
            desCipher.init(Cipher.DECRYPT_MODE, myKeySpec);

        } catch (Exception e) {
            logger.log(Level.WARNING, "Could not initialize CryptoLibrary:", e);
        }
    }

    /**
     * Compares both values in plain form. If only the archive has a value it is copied into the
     * preference; if only the preference has one it is copied into the archive; if both exist and
     * differ, the archive wins. When both are null nothing happens.
     */
    public static void syncDkValues() {
        String sDk = LicenceStore.getInstance().getDkValue(true);
        String sDkArchive = FileArchiveManager.getInstance().getDisplayPath(DK_PREFERENCE_KEY, true);
        if ((sDk == null) && (sDkArchive != null)) {
            LicenceStore.getInstance().writeDkPreference(true, sDkArchive);
            logger.warning("dk values asynchronous");
        } else if ((sDk != null) && (sDkArchive == null)) {
            FileArchiveManager.getInstance().renameGroup(DK_PREFERENCE_KEY, sDk, true);
            logger.warning("dk values asynchronous");
        } else if ((sDkArchive != null) && (sDk != null)) {
            if (!sDk.equals(sDkArchive)) {
                LicenceStore.getInstance().writeDkPreference(true, sDkArchive);
                logger.warning("dk values asynchronous");
            }
        }

    }

    /**
     * Follows the same rules as syncDkValues: a missing side is filled from the other, and the
     * archive wins when both values exist and differ.
     */
    public static void syncItValues() {
        String sIt = LicenceStore.getInstance().getItValue(true);
        String sItArchive = FileArchiveManager.getInstance().getDisplayPath(IT_PREFERENCE_KEY, true);
        if ((sIt == null) && (sItArchive != null)) {
            LicenceStore.getInstance().writeItPreference(true, sItArchive);
            logger.warning("it values asynchronous");
        } else if ((sIt != null) && (sItArchive == null)) {
            FileArchiveManager.getInstance().renameGroup(IT_PREFERENCE_KEY, sIt, true);
            logger.warning("it values asynchronous");
        } else if ((sIt != null) && (sItArchive != null)) {
            if (!sIt.equals(sItArchive)) {
                LicenceStore.getInstance().writeItPreference(true, sItArchive);
                logger.warning("it values asynchronous");
            }
        }
    }

    public static void syncUcValues() {
        int sUc = LicenceStore.getInstance().getUcValue(true);
        // Integer.valueOf throws NumberFormatException for null as well as for non-numeric text,
        // so a missing archive value also becomes -1.
        String sUcArchive = FileArchiveManager.getInstance().getDisplayPath(UC_PREFERENCE_KEY, true);
        int ucArchive;
        try {
            ucArchive = Integer.valueOf(sUcArchive);
        } catch (NumberFormatException e) {
            ucArchive = -1;
        }

        if ((sUc == -1) && (ucArchive != -1)) {
            LicenceStore.getInstance().writeUcPreference(true, ucArchive);
            logger.warning("uc values asynchronous");
        } else if ((sUc != -1) && (ucArchive == -1)) {
            FileArchiveManager.getInstance().renameGroup(UC_PREFERENCE_KEY, String.valueOf(sUc), true);
            logger.warning("uc values asynchronous");
        } else if (sUc != ucArchive) {
            LicenceStore.getInstance().writeUcPreference(true, ucArchive);
        }

    }

    /**
     * Resets to App-Version:
     * - del it,uc
     * - set dk = appVersion
     */
    public void resetToAppVersion() {
        // Removes it and uc from the preferences, then sets dk to the application version in both
        // the archive and the encrypted preference.
        SystemPreferences.getInstance().getUserPrefs().remove(IT_PREFERENCE_KEY);
        SystemPreferences.getInstance().getUserPrefs().remove(UC_PREFERENCE_KEY);
        FileArchiveManager.getInstance().hasGroup(IT_PREFERENCE_KEY);
        FileArchiveManager.getInstance().hasGroup(UC_PREFERENCE_KEY);
        String appVersion = SystemPreferences.getInstance().getAppVersion();
        FileArchiveManager.getInstance().renameGroup(DK_PREFERENCE_KEY, appVersion, true);
        LicenceStore.getInstance().writeDkPreference(true, appVersion);
    }

    /**
     * @return 1 if v1>v2, -1 if v1<v2, 0 if v1=v2
     */
    public static int compareVersions(String v1, String v2) {
        int retval;

        // Missing parts count as 0 and non-numeric parts are logged and count as 0. The first
        // unequal part decides, so "1.2" equals "1.2.0" and "1.10" is greater than "1.9" because
        // parts compare as integers. Null arguments throw.
        String[] v1Parts = v1.split("\\.");
        String[] v2Parts = v2.split("\\.");

        int maxParts = v1Parts.length;
        if (v2Parts.length > maxParts) {
            maxParts = v2Parts.length;
        }

        retval = 0;
        for (int i = 0; i < maxParts; i++) {
            int v1Num = 0;
            int v2Num = 0;
            if (v1Parts.length > i) {
                try {
                    v1Num = Integer.valueOf(v1Parts[i]);
                } catch (NumberFormatException e) {
                    logger.log(Level.WARNING, "", e);
                }
            }
            if (v2Parts.length > i) {
                try {
                    v2Num = Integer.valueOf(v2Parts[i]);
                } catch (NumberFormatException e) {
                    logger.log(Level.WARNING, "", e);
                }
            }
            if (v1Num > v2Num) {
                return 1;
            }
            if (v1Num < v2Num) {
                return -1;
            }
        }

        return retval;
    }

    /**
     * @return true, wenn die Version von pi neuer ist als die Version von ti.
     */
    public static boolean isUpgradeAvailable(String ti, String pi) {

        int numVersion, majorVersionNewTi, majorVersionNewPi;
        int minorVersionNewTi, minorVersionNewPi;
        String[] tiA, piA;

        tiA = ti.split("\\.");
        piA = pi.split("\\.");
        majorVersionNewTi = 0;
        minorVersionNewTi = 0;
        majorVersionNewPi = 0;
        minorVersionNewPi = 0;
        // Only a pi strictly newer than ti can qualify.
        int result = compareVersions(ti, pi);
        if (result != -1) {
            return false;
        }
        // A pi whose MD5 equals this fixed hash counts as an upgrade without the major and minor
        // check.
        if (md5Hex(pi).equals("287d1ac6a08490838018a515394ee921") && result == -1) {
            return true;
        }
        try {
            majorVersionNewTi = Integer.valueOf(tiA[0]);
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
        }
        try {
            // A version with no second part throws ArrayIndexOutOfBoundsException here; it is
            // caught and logged and the minor part stays 0.
            minorVersionNewTi = Integer.valueOf(tiA[1]);
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
        }
        try {
            majorVersionNewPi = Integer.valueOf(piA[0]);
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
        }
        try {
            minorVersionNewPi = Integer.valueOf(piA[1]);
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
        }
        double tiNum = 0.0d;
        double piNum = 0.0d;
        tiNum = majorVersionNewTi + (double) minorVersionNewTi / 10.0d;
        piNum = majorVersionNewPi + (double) minorVersionNewPi / 10.0d;
        double tiNum2Decimals = NumberUtil.round(tiNum, 0);
        double piNum2Decimals = NumberUtil.round(piNum, 0);
        // A newer pi counts only when the major part differs or the rounded values differ. "1.4"
        // to "2.0" gives true. "2.1.1" to "2.1.3" gives the same 2.1 on both sides, so the rounded
        // values match and the result is false.
        if ((majorVersionNewTi != majorVersionNewPi) || (tiNum2Decimals != piNum2Decimals)) {
            return true;
        }

        return false;
    }

    public void removeIkPreference() {
        // Removes ik from the preferences only; ik is never written to the archive.
        SystemPreferences.getInstance().getUserPrefs().remove(IK_PREFERENCE_KEY);
        FileArchiveManager.getInstance().hasGroup(IK_PREFERENCE_KEY);
    }

    public void removeDkPreference() {
        // Only the preference is removed; the dk archive group stays.
        SystemPreferences.getInstance().getUserPrefs().remove(DK_PREFERENCE_KEY);
    }

    public void loadPropertiesEncrypted(
            Properties props,
            InputStream inputStream) throws IOException {

        // Reads the whole stream as Base64 and decrypts it through the shared DESede cipher while
        // the XML properties are parsed into props. The caller's inputStream is not closed here,
        // and the decrypting stream is closed only when loadFromXML returns normally.
        byte[] encrypted = base64Decoder.decodeBuffer(inputStream);
        InputStream decryptedStream = null;
        ByteArrayInputStream myInput = new ByteArrayInputStream(encrypted);
        decryptedStream = new CipherInputStream(myInput, desCipher);
        props.loadFromXML(decryptedStream);
        if (decryptedStream != null) {
            decryptedStream.close();
        }
    }

    public String getLicenceKeyPathForEdition() {
        // The video edition uses solvato-ve.uky, and every other edition uses solvato.uky, both in
        // the licence key directory.
        if (SolvaToEditionChecker.isVideoEdition()) {
            return this.getVeLicenceKeyPath();
        }
        return this.getLicenceKeyPath();
    }

    public File getLicenceKeyFileForEdition() {
        return new File(this.getLicenceKeyPathForEdition());
    }

}
