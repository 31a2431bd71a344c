package solvato;

class RightDeckButtonListener implements ValueListener {

    final VideoOutputController owner;

    RightDeckButtonListener(VideoOutputController controller) {
        owner = controller;
    }

    public void apply(int value) {
        if (value == 1) {
            owner.startFade(VideoOutputController.DECK_RIGHT);
        }
    }
}
