/*
 * Panel with two rotating vinyl images: deckOne for player 1 and deckTwo for player 2. Player
 * state events start or reset the matching deck. refresh hooks each player's pitch slider to a
 * listener that sets that deck's angle step. setDeckOnePlaying and setDeckTwoPlaying let toggle
 * buttons drive the decks directly, as the standalone main does. initDecks runs in the
 * constructor, so both decks exist before any listener reaches them.
 */
package solvato;

import info.clearthought.layout.TableLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JToggleButton;

public class TurntablePanel extends WidgetPanel implements PlayerStateListener {
    //~ Static fields/initializers ---------------------------------------------

    public static final String ID = "turntables";
    public static final String TITLE_SUFFIX = " Turntable";

    //~ Instance fields --------------------------------------------------------

    private Logger logger = Logger.getLogger(getClass().getName());

    /**
     * Opacity given to both decks when initDecks creates them; changing it later does not reach
     * decks that already exist.
     */
    private float alpha = 1f;

    RotatingImagePanel deckTwo;
    PitchSlider leftFader;
    PitchSlider rightFader;
    private SkinManager skin;

    /**
     * Scale the fader listeners apply to the shifted pitch; at 10 the angle step runs from 1 at
     * pitch -50 to 11 at pitch 50.
     */
    int volumeScale = 10;
    RotatingImagePanel deckOne;

    //~ Constructors -----------------------------------------------------------

    public TurntablePanel() {
        super();
        skin = SkinManager.getInstance();
        setOpaque(false);
        initDecks();

        try {
            // If registration fails, the trace is printed and the panel still shows its decks, but
            // player events will not move them.
            PlayerStateBroadcaster.getInstance().addListener(this, 0);
        } catch (PriorityException e) {
            e.printStackTrace();
        }
    }

    //~ Methods ----------------------------------------------------------------

    public void initDecks() {
        // -1 fills the remaining space, -2 uses the preferred size
        double[][] f = { { -1.0, -2.0, 6.0, -2.0, -1.0 },
                         { -1.0, -2.0, -1.0 } };

        // Columns 1 and 3 hold the decks with a 6-pixel gap in column 2, and the outer columns and
        // rows take the remaining space, so the pair stays centred.
        setLayout(new TableLayout(f));
        setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));

        deckOne = new RotatingImagePanel();
        deckOne.setAlpha(alpha);
        deckOne.setImage(getClass().getResource("/res/pics/main/vinyl.png"), 1, 50);
        deckOne.setFramesPerSecond(10);
        deckOne.setPreferredSize(new Dimension(deckOne.getWidth(), 80));
        deckTwo = new RotatingImagePanel();
        deckTwo.setAlpha(alpha);
        deckTwo.setFramesPerSecond(10);
        deckTwo.setImage(getClass().getResource("/res/pics/main/vinyl.png"), 1, 50);
        deckTwo.setPreferredSize(new Dimension(deckTwo.getWidth(), 80));
        // TableLayout constraints read "column, row", so the decks sit in cells (1,1) and (3,1).
        add(deckOne, "1, 1");
        add(deckTwo, "3, 1");
    }

    public RotatingImagePanel getDeckOne() {
        return deckOne;
    }

    public RotatingImagePanel getDeckTwo() {
        return deckTwo;
    }

    //~ Methods ------------------------------------------------------------------------------------------------------

    @Override
    public String getKey() {
        return ID;
    }

    public void playerStateChanged(PlayerEvent evt) {
        int state = evt.getType();

        // Types 1 and 2 follow the model's running state, type 3 resets the deck, and any other
        // type leaves both decks alone.
        switch (state) {
            case 1:
            case 2: {
                RotatingImagePanel r = null;

                // Only players with index 1 or 2 map to a deck; for any other index r stays null
                // and the event is ignored.
                if (evt.getPlayer().getIndex() == 1) {
                    r = deckOne;
                } else if (evt.getPlayer().getIndex() == 2) {
                    r = deckTwo;
                }

                if (r != null) {
                    // Types 1 and 2 spin the deck only while the model is running and not paused; otherwise the
                    // deck is reset.
                    if (evt.getPlayer().getModel().isRunningAndNotPaused()) {
                        r.start();
                    } else {
                        r.reset();
                    }
                }

                break;
            }

            case 3: {
                RotatingImagePanel r = null;

                if (evt.getPlayer().getIndex() == 1) {
                    r = deckOne;
                } else if (evt.getPlayer().getIndex() == 2) {
                    r = deckTwo;
                }

                if (r != null) {
                    r.reset();
                }
            }
        }
    }

    //~ Methods ------------------------------------------------------------------------------------------------------

    @Override
    public String getLabel() {
        return null;
    }

    public TurntablePanel self() {
        return this;
    }

    @Override
    public String getName() {
        return TITLE_SUFFIX;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void refresh() {
        // Each call fetches the current pitch sliders and adds a new listener to each, so calling
        // refresh twice leaves two listeners on each slider.
        leftFader = DualSoundPlayer.getInstance().getPlayer1().getPitchSlider();
        leftFader.addChangeListener(new LeftFaderListener(this));

        rightFader = DualSoundPlayer.getInstance().getPlayer2().getPitchSlider();
        rightFader.addChangeListener(new RightFaderListener(this));
    }

    @Override
    public void load() {
    }

    @Override
    public void save() {
    }

    @Override
    public void setBackgroundImage(BufferedImage backgroundImage) {
    }

    @Override
    public void setPosition(Point position) {
    }

    public static void main(String[] args) {
        // Standalone demo: the panel and two toggle buttons sit in a null-layout frame, so each
        // one needs explicit bounds.
        final TurntablePanel turntable = new TurntablePanel();
        turntable.setBounds(0, 0, 200, 100);

        JFrame frame = new JFrame("MiddleConsole");

        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setLocationRelativeTo(null);
        frame.setSize(600, 400);
        frame.setLayout(null);

        final JToggleButton button = new JToggleButton("P1");

        // Selecting P1 or P2 starts that deck and deselecting resets it, with no player involved.
        button.addItemListener(new DeckOneToggleListener(turntable, button));
        button.setBounds(10, 100, 30, 20);

        final JToggleButton button1 = new JToggleButton("P2");

        button1.addItemListener(new DeckTwoToggleListener(turntable, button1));
        button1.setBounds(50, 100, 30, 20);

        frame.add(button);
        frame.add(button1);
        frame.add(turntable);
        frame.setVisible(true);
    }

    /**
     * true starts the rotation; false resets the deck.
     */
    public void setDeckOnePlaying(boolean b) {
        if (b) {
            deckOne.start();
        } else {
            deckOne.reset();
        }
    }

    public void setDeckTwoPlaying(boolean b) {
        if (b) {
            deckTwo.start();
        } else {
            deckTwo.reset();
        }
    }
}
