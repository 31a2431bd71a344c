/*
 * Base for skinnable deck buttons. The deck-bound constructors take the deck's player model, and
 * initSkin builds the skin element name, wires the button as its own action listener and registers
 * it with the skin manager. Subclasses supply actionPerformed as the click handler. A button built
 * with the (uid, elementId) constructor keeps an unprefixed element name and a null deck and
 * audioPlayer.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public abstract class DeckButton extends SkinnableButton implements ActionListener {

    protected SoundPlayer deck;
    protected AudioPlayer audioPlayer;
    /** Skin element of the button. */
    protected String skinPath;
    /** The button repeats while it is held down. */
    protected boolean holdable;
    /** Delay between two repeats of a held button, in milliseconds. */
    protected int searchDelay;

    public DeckButton(String uid, String elementId) {
        super(uid, elementId);
        initSkin(uid, elementId, false);
    }

    /**
     * An empty element id gives a name of "p" plus the deck index plus an underscore, such as
     * "p1_" for deck 1.
     */
    public DeckButton(SoundPlayer deck, String uid) {
        this(deck, uid, "");
    }

    public DeckButton(SoundPlayer deck, String uid, String elementId) {
        super(deck.getModel());
        this.deck = deck;
        initSkin(uid, elementId, false);
    }

    public DeckButton(SoundPlayer deck, String uid, String elementId, boolean reloadOnUiChange) {
        super(deck.getModel());
        this.deck = deck;
        initSkin(uid, elementId, reloadOnUiChange);
    }

    /**
     * This constructor does not skin the button, does not add the action listener and leaves
     * audioPlayer null, so a subclass that uses it has to call initSkin itself.
     */
    public DeckButton(SoundPlayer deck) {
        super(deck.getModel());
        this.deck = deck;
    }


    @Override
    public abstract void actionPerformed(ActionEvent actionEvent);

    /**
     * Sets the element name, wires the listeners and registers the button for skinning.
     */
    protected void initSkin(String uid, String elementId, boolean reloadOnUiChange) {
        // Deck buttons get a per-deck element name so two decks can skin the same element apart;
        // for example, deck index 2 with element "play" gives "p2_play".
        if (deck != null) {
            skinElementId = "p" + deck.getIndex() + '_' + elementId;
            audioPlayer = deck.getModel();
        } else {
            skinElementId = elementId;
        }

        // Each call adds this button as one more listener, so calling initSkin twice would run
        // actionPerformed twice per click.
        addActionListener(this);
        setBorderPainted(false);
        setFocusPainted(false);
        setFocusable(false);
        if (reloadOnUiChange) {
            Translator.getSkinManager().registerSkinnedOnce(this, uid);

        } else {
            Translator.getSkinManager().registerSkinned(this, uid);
        }

    }

    /**
     * Takes the same steps as the three-argument form, but always registers through
     * registerSkinnedOnce.
     */
    protected void initSkin(String uid, String elementId) {
        if (deck != null) {
            skinElementId = "p" + deck.getIndex() + '_' + elementId;
            audioPlayer = deck.getModel();
        } else {
            skinElementId = elementId;
        }
        addActionListener(this);
        setBorderPainted(false);
        setFocusPainted(false);
        setFocusable(false);
        Translator.getSkinManager().registerSkinnedOnce(this, uid);
    }


}
