/*
 * Data holder for a named, described list of sample entries, registered with XStream under the
 * "samplebank" alias. Both constructors create the list empty, and getSamples returns the field
 * itself, so changes made through it reach the bank.
 */
package solvato;

import com.thoughtworks.xstream.XStream;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class SampleBank {

	private String name;

	private String description;

	/**
	 * Entries are cast to SampleEntry and fetched by slot index elsewhere, so position in this
	 * list acts as the slot number.
	 */
	private ArrayList samples;

	public SampleBank() {
		samples = new ArrayList();
	}

	public SampleBank(String name) {
		// Chains to the no-arg constructor so the sample list is never null after construction.
		this();

		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ArrayList getSamples() {
		return samples;
	}

	public void setSamples(ArrayList samples) {
		this.samples = samples;
	}

	/**
	 * Prints the public and declared fields of this class.
	 * 
	 */
	public static void main(String[] args) {
		// Because every field is private and Object declares no public fields, the first header
		// lists nothing and the second lists the three declared fields.
		ArrayHelper.printWithHeader("fields",
				SampleBank.class.getFields());
		ArrayHelper.printWithHeader("fields2", SampleBank.class
				.getDeclaredFields());

		Field field = null;
		try {
			field = SampleBank.class.getDeclaredField("name");
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Registers the XStream alias used when saving and loading sample banks.
	 * 
	 * @param xStream
	 */
	public static void setXStreamAlias(XStream xStream) {
		xStream.alias("samplebank", SampleBank.class);
	}

}
