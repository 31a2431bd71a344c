package com.solvato.model;

import solvato.MainWindow;

public class UMSerIN {

	private static UMSerIN instance = null;

	static {
		try {
			// A load failure is ignored here, so the later native calls throw
			// UnsatisfiedLinkError.
			System.loadLibrary("UMSerIN");
		} catch (UnsatisfiedLinkError e) {
		}
	}

	// Private constructor to prevent instantiation
	private UMSerIN() {
		this.Init();
	}

	private native boolean Init();
	private native int GetX();
	public void pushPosition(){
		int i = 0;
		// The remainder and abs keep pos in 0..199; e.g. GetY() of -450 gives 50.
		int pos = Math.abs(GetY() % (200));
		MainWindow.getInstance().getPlayerDeck().getPlayer1().getWaveformView().seek(pos);
	}
	private native int GetY();

	public static void main(String[] args) {
		getInstance();
	}

	/**
	 * Returns the single instance of this class.
	 * 
	 * @return the single instance (singleton pattern).
	 */
	public synchronized static UMSerIN getInstance() {
		if (instance == null)
			instance = new UMSerIN();
		return instance;
	}
}
