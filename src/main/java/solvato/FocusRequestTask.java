/*
 * Runnable that moves keyboard focus to ActivationDialog2's order number field.
 */
package solvato;

class FocusRequestTask implements Runnable{
	
	final ActivationDialog2 dialog;

    FocusRequestTask( ActivationDialog2 dialog){
        this.dialog = dialog;
    }

    public void run(){
        dialog.orderNumberField.requestFocusInWindow();
    }
}
