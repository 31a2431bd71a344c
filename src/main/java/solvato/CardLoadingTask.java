/*
 * Builds the demo card inside DemoDialog's cardTask: a language-specific background picture plus
 * the dialog's start and buy buttons, placed at fixed coordinates.
 */
package solvato;

class CardLoadingTask extends LoadingTask {
	final DemoDialog owner;
	CardLoadingTask(final DemoDialog owner) {
		this.owner = owner;
	}

	@Override
	protected void buildContent() {
			final SwitchablePanelUI switchablePanelUI = new SwitchablePanelUI();
			switchablePanelUI.setBgPath(
					this.getClass().getResource(
						"/res/pics/main/demo_bafree_bg_" + owner.language + ".png"));
			owner.cardTask.setUI(switchablePanelUI);
			// A null layout keeps the absolute positions that createStartButton and
			// createBuyButton give the buttons.
			owner.cardTask.setLayout(null);
			
			SkinnableButton startButton = owner.createStartButton();
			owner.cardTask.add(startButton);
			
			SkinnableButton buyButton = owner.createBuyButton();
			owner.cardTask.add(buyButton);

			
			System.out.println("card1.getHeight() xx= " + owner.cardTask.getSize());
	}
}
