/*
 * Closes the manager's current in port on its own thread, then sets the first element of the
 * shared flag to true.
 */
package solvato;

class InPortCloser extends Thread
{
	final boolean[]		closedFlag;
	final MidiManager	owner;


	
	InPortCloser(MidiManager owner,boolean[] closedFlag)
	{
		this.owner = owner;
		this.closedFlag = closedFlag;
	}


	@Override
	public void run()
	{
		this.owner.inPort.close();
		this.closedFlag[0] = true;
	}
}
