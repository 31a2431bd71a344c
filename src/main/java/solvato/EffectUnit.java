package solvato;

/**
 * The special effects of one deck (brake, back and forward spin, reverse): the deck's column of
 * effect buttons, PlayerEffectsPanel.
 */
public interface EffectUnit
{
}
