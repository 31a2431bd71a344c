/*
 * Creates, loads, saves and refreshes sample banks for the sample player through one shared,
 * eagerly created instance. All file work goes through a SampleBankStore that ensureStore creates
 * lazily, so every public method that touches files calls it first. Read failures never reach the
 * caller: they are logged, and then loadBank returns a freshly built default bank of sixteen
 * bundled samples while assign returns false.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Manages sample banks for the sample player.
 */
public class SampleBankManager
{

	/**
	 * Created when the class loads, so getInstance never returns null and needs no locking.
	 */
	private static SampleBankManager instance = new SampleBankManager();
	private Logger logger = Logger.getLogger(getClass().getName());
	/**
	 * Declared as the base PatternStore but only ever filled with a SampleBankStore by
	 * ensureStore. It stays null until the first load, save or assign.
	 */
	private PatternStore store = null;

	/**
	 * Returns the instance.
	 * 
	 * @return the instance
	 */
	public static SampleBankManager getInstance()
	{
		return instance;
	}

	private SampleBankManager()
	{

	}

	/**
	 * Builds new entries on each call, so changing one default bank does not affect another. The
	 * running counter nr numbers the slots from 0 in the order they are added, so the first entry
	 * gets slot 0 and the sixteenth gets slot 15. Each path is the default sample directory from
	 * SystemPreferences, joined to the file name with the platform separator and then made
	 * absolute.
	 */
	public SampleBank createDefaultBank()
	{
		SampleBank bank = new SampleBank("Default");

		ArrayList slots = null;
		SampleEntry entry = null;

		slots = new ArrayList();
		bank.setName("Default");
		bank.setDescription("default solvato samples");

		// If this preference is null, the concat calls below throw NullPointerException, so it
		// must be set before a default bank is built.
		String defaultBankLocation = SystemPreferences.getInstance().getSamplePlayerDefaultSampleDir();

		int nr = 0;
		entry = new SampleEntry(nr++);
		entry.setSampleFile(new File(defaultBankLocation.concat(File.separator).concat("1_alarm_alarms_8.mp3")).getAbsolutePath());
		entry.setName("[ALARM] Alarms 8");
		slots.add(entry);

		entry = new SampleEntry(nr++);
		entry.setSampleFile(new File(defaultBankLocation.concat(File.separator).concat("2_alarm_sfxsphereall.mp3")).getAbsolutePath());
		entry.setName("[ALARM] sfxsphereall");
		slots.add(entry);

		entry = new SampleEntry(nr++);
		entry.setSampleFile(new File(defaultBankLocation.concat(File.separator).concat("3_siren_gashorn.mp3")).getAbsolutePath());
		entry.setName("[SIREN] gashorn");
		slots.add(entry);

		entry = new SampleEntry(nr++);
		entry.setSampleFile(new File(defaultBankLocation.concat(File.separator).concat("4_applause_all.mp3")).getAbsolutePath());
		entry.setName("[APPLAUSE] all");
		slots.add(entry);

		entry = new SampleEntry(nr++);
		entry.setSampleFile(new File(defaultBankLocation.concat(File.separator).concat("5_applause_live8_03.mp3")).getAbsolutePath());
		entry.setName("[APPLAUSE] live");
		slots.add(entry);

		entry = new SampleEntry(nr++);
		entry.setSampleFile(new File(defaultBankLocation.concat(File.separator).concat("6_applause_bravo_and_clapping.mp3")).getAbsolutePath());
		entry.setName("[APPLAUSE] bravo and clapping");
		slots.add(entry);

		entry = new SampleEntry(nr++);
		entry.setSampleFile(new File(defaultBankLocation.concat(File.separator).concat("7_stadium_pipe_skirl_clap.mp3")).getAbsolutePath());
		entry.setName("[APPLAUSE] stadium pipe,skirl and clap");
		slots.add(entry);

		entry = new SampleEntry(nr++);
		entry.setSampleFile(new File(defaultBankLocation.concat(File.separator).concat("8_applause_casanova1.mp3")).getAbsolutePath());
		entry.setName("[APPLAUSE] casanova pipe");
		slots.add(entry);

		entry = new SampleEntry(nr++);
		entry.setSampleFile(new File(defaultBankLocation.concat(File.separator).concat("9_fx_transition_beam.mp3")).getAbsolutePath());
		entry.setName("[FX-TRANSITION] beam");
		slots.add(entry);

		entry = new SampleEntry(nr++);
		entry.setSampleFile(new File(defaultBankLocation.concat(File.separator).concat("10_fx_transition_viruslead18.mp3")).getAbsolutePath());
		entry.setName("[FX-TRANSITION] viruslead");
		slots.add(entry);

		entry = new SampleEntry(nr++);
		entry.setSampleFile(new File(defaultBankLocation.concat(File.separator).concat("11_fx_transition_wosch4.mp3")).getAbsolutePath());
		entry.setName("[FX-TRANSITION] wosch4");
		slots.add(entry);

		entry = new SampleEntry(nr++);
		entry.setSampleFile(new File(defaultBankLocation.concat(File.separator).concat("12_fx_transition_wosch9.mp3")).getAbsolutePath());
		entry.setName("[FX-TRANSITION] wosch9");
		slots.add(entry);

		entry = new SampleEntry(nr++);
		entry.setSampleFile(new File(defaultBankLocation.concat(File.separator).concat("13_fx_transition_swish.mp3")).getAbsolutePath());
		entry.setName("[FX-TRANSITION] swish");
		slots.add(entry);

		entry = new SampleEntry(nr++);
		entry.setSampleFile(new File(defaultBankLocation.concat(File.separator).concat("14_fx_transition_switch_off.mp3")).getAbsolutePath());
		entry.setName("[FX-TRANSITION] switch off");
		slots.add(entry);

		entry = new SampleEntry(nr++);
		entry.setSampleFile(new File(defaultBankLocation.concat(File.separator).concat("15_vocals_yuhuu.mp3")).getAbsolutePath());
		entry.setName("[VOCALS] yuhuu");
		slots.add(entry);

		entry = new SampleEntry(nr++);
		entry.setSampleFile(new File(defaultBankLocation.concat(File.separator).concat("16_vocals_tschuess.mp3")).getAbsolutePath());
		entry.setName("[VOCALS] tschuess (german)");
		slots.add(entry);

		bank.setSamples(slots);
		return bank;
	}

	/**
	 * Creating the store once means every load, save and assign on this manager shares it.
	 */
	private void ensureStore()
	{
		if (this.store == null) this.store = new SampleBankStore(this);
	}

	/**
	 * Loads a SampleBank from a file.
	 * 
	 * @param f
	 * @return the new SampleBank or the default SamplerBank if the file could not be opened.
	 */
	public SampleBank loadBank(File f)
	{
		ensureStore();
		SampleBank bank = null;
		try
		{
			// Any failure here is caught below and only logged. This includes a file holding
			// something other than a SampleBank, where the cast throws ClassCastException.
			bank = (SampleBank) this.store.readFile(f);
		}
		catch (Exception e)
		{
			logger.log(Level.WARNING, "", e);
		}
		// A null read and an exception both end here, so loadBank never returns null.
		if (bank == null)
		{
			bank = createDefaultBank();
			f = null;
		}

		return bank;
	}

	/**
	 * Saves the sample bank to a file.
	 * 
	 * @param bank
	 * @param f
	 * @return true if the file could be saved, false otherwise.
	 */
	public boolean saveBank(SampleBank bank, File f)
	{
		// A null file is refused before the store is created. For any other file, true is returned
		// whenever writeFile returns normally.
		if (f == null) return false;
		ensureStore();
		this.store.writeFile(bank, f);
		return true;
	}


	/**
	 * Reads the bank saved in the file into the given bank (name, description and samples).
	 * Returns false, leaving the bank as it is, when the file could not be read.
	 */
	public boolean assign(SampleBank bank, File f)
	{
		ensureStore();
		SampleBank loaded = null;
		try
		{
			// The file is read even when bank is null; the check below then discards the result.
			loaded = (SampleBank) this.store.readFile(f);
		}
		catch (Exception e)
		{
			logger.log(Level.WARNING, "", e);
		}
		// Both a missing target and a failed read leave the target bank untouched.
		if (bank == null || loaded == null)
		{
			return false;
		}
		// The loaded values are set on the given object, so anyone holding a reference to it sees
		// the new name, description and samples.
		bank.setName(loaded.getName());
		bank.setDescription(loaded.getDescription());
		bank.setSamples(loaded.getSamples());
		return true;
	}
}
