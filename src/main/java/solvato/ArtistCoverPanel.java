/*
 * Shows two track covers side by side, one slot per player deck, and keeps them in step with
 * player state broadcasts. The panel registers itself with the broadcaster at priority 0. For the
 * events it handles it calls loadTrackCover, which skips a track already requested for that slot
 * and otherwise starts an ArtistImageLoader worker. That worker reads the cover off the event
 * thread and hands it back through setCover. A slot with no cover falls back to one of the two
 * no-cover images that loadSkin reads from the skin.
 */
package solvato;

import java.awt.Image;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.painter.AbstractLayoutPainter;
import org.jdesktop.swingx.painter.AbstractPainter;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdom.Element;

public class ArtistCoverPanel extends WidgetPanel implements PlayerStateListener
{
	Logger log = Logger.getLogger(getClass().getName());
	private SkinManager skin;
	
	public final static String ARTISTS = "artists";
	private JXLabel rightLabel;
	private JXLabel leftLabel;
	/**
	 * Fallback images for slot 1 and slot 2, set by loadSkin and also read directly by
	 * ArtistImageLoader; each stays null if the skin names no image for it.
	 */
	BufferedImage noCoverImage1;
	BufferedImage noCoverImage2;
	private String title;
	private String panelPath = "dualsoundplayer/middleconsole/panel1/navi/togglebutton[@id='panel1_artist']";
	private ImagePainter rightPainter;
	private ImagePainter leftPainter;
	/**
	 * Last track requested for each slot; loadTrackCover compares against these so the same cover
	 * is not loaded twice.
	 */
	private Track3 firstTrack;
	private Track3 secondTrack;
	
	public ArtistCoverPanel()
	{
		// skin must be set before updateUI runs, because updateUI only calls loadSkin when skin is
		// non-null; this call is what loads the no-cover images.
		skin = SkinManager.getInstance();

		title = Translator.getInstance().getText("widgetchooser/dialogs/message[@id='artist']");

		updateUI();
		
		initComponents();
		
		try
		{
			// A PriorityException is only printed, leaving the panel registered for no player
			// events.
			PlayerStateBroadcaster.getInstance().addListener(this, 0);
		} 
		catch (PriorityException ex)
		{
			ex.printStackTrace();
		}
	}
	
	public void initComponents()
	{
		setOpaque(false);
		
		// The painter aligned RIGHT serves slot 1 in column 0 and the one aligned LEFT serves slot
		// 2 in column 1; both scale the image to fit.
		rightPainter = new ImagePainter();
		rightPainter.setHorizontalAlignment(AbstractLayoutPainter.HorizontalAlignment.RIGHT);
		rightPainter.setFillHorizontal(true);
		rightPainter.setFillVertical(false);
		rightPainter.setPaintStretched(false);
		rightPainter.setScaleToFit(true);
		rightPainter.setAntialiasing(true);
		rightPainter.setInterpolation(AbstractPainter.Interpolation.Bicubic);
		
		leftPainter = new ImagePainter();
		leftPainter.setHorizontalAlignment(AbstractLayoutPainter.HorizontalAlignment.LEFT);
		leftPainter.setFillHorizontal(true);
		leftPainter.setFillVertical(false);
		leftPainter.setPaintStretched(false);
		leftPainter.setScaleToFit(true);
		leftPainter.setAntialiasing(true);
		leftPainter.setInterpolation(AbstractPainter.Interpolation.Bicubic);		

		// Two growing columns with a 5 to 15 pixel gap between them; row 0 holds the covers and
		// the last row holds the panel from createPanel.
		setLayout(new MigLayout(
	                "hidemode 2, flowy",
	                "5:push[grow]5:5:15[grow]5:push", // Columns
	                "5:push[fill,grow]5::push[]0!")); // Rows
		
		rightLabel = new JXLabel();
		rightLabel.setBackgroundPainter(rightPainter);
		
		leftLabel = new JXLabel();
		leftLabel.setOpaque(false);
		leftLabel.setBackgroundPainter(leftPainter);
		
		// fill
		add(rightLabel,"cell 0 0, grow");
		add(leftLabel,"cell 1 0, grow");
		
		panel = createPanel();
		add(panel, "dock south, span 2 0, cell 0 1");
	}
	
	@Override
	public void refresh()
	{
		// Resets both slots to the skin's no-cover images.
		setCover(1, noCoverImage1);
		setCover(2, noCoverImage2);
		
		
		revalidate();
	}

	@Override
	public void load()
	{
		
	}

	@Override
	public void save()
	{
		
	}
	
	@Override
	public boolean isAvailable()
	{
		return false;
	}
	
	/**
	 * Shows a notice that this widget has no settings.
	 * 
	 * @param point
	 */
	@Override
	public void setPosition(Point point)
	{
		// The point is ignored; a visible panel only reports that it has no settings.
		if (isVisible())
		{
			String title = Translator.getInstance().getText("widgetchooser/dialogs/no_settings_confirmation/title");
			String message = Translator.getInstance().getText("widgetchooser/dialogs/no_settings_confirmation/message");

			MainWindowAccess.showMessageDialog(this, message, title, JOptionPane.PLAIN_MESSAGE);
		}
	}

	@Override
	public String getKey()
	{
		return ARTISTS;
	}
	
	@Override
	public void updateUI()
	{
		super.updateUI();

		if (skin != null)
		{
			loadSkin("widgets/widget[@id='artistcover']");
		}
	}	
	
	public void loadSkin(String key)
	{
		if (skin == null)
		{
			log.warning("No skin loaded!");
			return;
		}

		log.info("Skinning ArtistCover...");

		try
		{
			Element element = skin.findElement(key);
			if (element == null)
			{
				return;
			}

			// images
			Element images = element.getChild("images");
			if (images != null)
			{
				String image = images.getAttributeValue("no_cover_1");

				if (image != null)
				{
					URL url = skin.buildJarUrl(image);

					if (url != null)
					{
						noCoverImage1 = ImageLoader.loadImage(url);
					}
				}
				
				image = images.getAttributeValue("no_cover_2");
				if (image != null)
				{
					URL url = skin.buildJarUrl(image);

					if (url != null)
					{
						noCoverImage2 = ImageLoader.loadImage(url);
					}
				}				
			}
		}
		catch (Exception ex)
		{
			log.log(Level.WARNING, "Skin is corrupt! Couldn't load artistcovers settings.", ex);
		}
	}

	public ArtistCoverPanel getSelf()
	{
		return this;
	}
	
	/**
	 * panel 1 selects the right painter and label, and any other value selects the left ones. A
	 * null userImage is replaced by that slot's no-cover image before painting.
	 */
	public void setCover(int panel, BufferedImage userImage)
	{
		BufferedImage image = null;
		
		if (userImage == null)
		{		
			if (panel == 1)
			{
				image = noCoverImage1;
			}
			else
			{
				image = noCoverImage2;
			}
		}
		else
			image = userImage;
			
		ImagePainter painter;
		JXLabel label;
		
		if (panel == 1)
		{
			painter = rightPainter;
			label = rightLabel;
			
			// Returns without repainting when the painter already holds an image equal to
			// userImage.
			if ((rightPainter.getImage() != null) && (rightPainter.getImage().equals(userImage)))
				return;
		}
		else
		{
			painter = leftPainter;
			label = leftLabel;
			
			if ((leftPainter.getImage() != null) && (leftPainter.getImage().equals(userImage)))
				return;
		}
		
		painter.setImage(image);
		
		label.repaint();
	}
	
	@Override
	public void setBackgroundImage(BufferedImage img)
	{
	}
	
	@Override
	public String getLabel()
	{
		return panelPath;
	}

	@Override
	public String getName()
	{
		return title;
	}
	
	public void playerStateChanged(PlayerEvent event)
	{
		// Events of type 0 load the event track's cover into the slot given by the event player's
		// index, but only while the panel is on screen.
		if (event.getType() == 0)
		{
			if (!isShowing())
				return;
			
			Track3 track = event.getTrack();
			int index = event.getPlayer().getIndex();

			loadTrackCover(index, track);
		}
		else
		if (event.getType() == 14)
		{
			// Type 14 clears the playlist panel's cover for the event's player index; this panel's
			// own slots are not touched.
			PanelRegistry.getInstance().getPlaylistPanel().setCover(event.getPlayer().getIndex(), (BufferedImage)null);
		}
		else
		if (event.getType() == 26)
		{
			// Type 26 comes from a WidgetChooserPanel. Both covers are reloaded only when this
			// panel is showing and is the chooser's current widget: slot 1 from player 1 and slot
			// 2 from player 2.
			WidgetChooserPanel wcp = (WidgetChooserPanel) event.getSource();

			if (this == null || isShowing() == false)
			{
				return;
			}
			
			if (wcp.getWidget() == null || wcp.getWidget().equals(this) == false)
			{
				return;
			}

			Track3 track = null;
			int index = 1;
			
			track =	DualSoundPlayer.getInstance().getPlayer1().getTrack();

			loadTrackCover(index, track);

			index = 2;
			track =	DualSoundPlayer.getInstance().getPlayer2().getTrack();

			loadTrackCover(index, track);
		}
	}
	
	/**
	 * index 1 means slot 1, and any other index is treated as slot 2. A null track does nothing. A
	 * track equal to the one last recorded for the slot is skipped.
	 */
	private void loadTrackCover(int index, Track3 track)
	{
		if (track == null)
			return;

				
		if (firstTrack != null && index == 1 && track.equals(firstTrack))
			return;
		
		if (secondTrack != null && index == 2 && track.equals(secondTrack))
			return;
		
		// The track is recorded before the worker starts, so a repeat request is skipped even
		// while the first load is still running.
		if (index == 1)
			firstTrack = track;
		else
			secondTrack = track;
		
		// One-element holder that the worker fills in doInBackground and reads back in done.
		final Image images[] = new Image[1];
		// load the cover in a background thread

		new ArtistImageLoader(this, images, track, index).execute();

	}
}
