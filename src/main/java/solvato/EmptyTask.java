/*
 * A Runnable whose run method has an empty body.
 */
package solvato;

class EmptyTask implements Runnable {

	final EmptyAction action;
	
	EmptyTask(EmptyAction action) {
		this.action = action;
	}

	@Override
	public void run() {		
	}

}
