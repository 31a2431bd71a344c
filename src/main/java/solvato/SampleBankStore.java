/*
 * Pattern store for sample bank files that registers the XStream aliases of SampleBank and
 * SampleEntry on itself and keeps the manager that created it.
 */
package solvato;

class SampleBankStore extends PatternStore
{

	SampleBankStore(SampleBankManager manager)
	{
		super();
		this.owner = manager;
	}

	final SampleBankManager owner;

	@Override
	protected void registerAliases()
	{
		SampleBank.setXStreamAlias(this);
		SampleEntry.setXStreamAlias(this);

	}
}
