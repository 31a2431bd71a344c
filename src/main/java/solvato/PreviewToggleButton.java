/*
 * Preview toggle of a sampler panel, styled from the skin element with id preview under the
 * sampleplayer widget's navigation.
 */
package solvato;

class PreviewToggleButton extends ShortcutButton
{
	final SamplePlayerPanel owner;

	PreviewToggleButton( SamplePlayerPanel slotPlayer )
	{
		owner = slotPlayer;
	}

	@Override
	public void updateUI()
	{
		SkinManager skins = SkinManager.getInstance();
		SkinApplier.apply(
				skins.findElement(
						"widgets/widget[@id='sampleplayer']/navi/jtogglebutton[@id='preview']" ),
				this );
	}
}
