/*
 * Event-thread task for one Id3TagReader progress chunk: a TYPE_TRACK chunk shows the file, and
 * otherwise args[1] is the count.
 */
package solvato;

class Id3ProgressTask implements Runnable {

	// constructors
	final Id3TagReader owner;
	final Object[] args;

	Id3ProgressTask (final Id3TagReader _owner, final Object[] chunks) {
		owner = _owner;
		args = chunks;
	}

public
	void run () {
		if( (Integer)args[0] == Id3TagReader.TYPE_TRACK)
			this.owner.progressDialog.showFile ((Track3)args[1]);
		else
			this.owner.progressDialog.setProgress ((int)(Integer)args[1]);
	}
}
