package solvato;

/** Data class with the first beat position and tempo values. */
public class TempoResult
{
	public long firstBeatMs;
	public double bpm;
	public double syncBpm;
	public double displayBpm;
	/** One beat in ms (60000 / syncBpm), or -1 when the tempo is unknown. */
	public double beatLength = -1;
	
	public TempoResult() {
	}

	public TempoResult(TempoResult musicTempo) {
		this(musicTempo.firstBeatMs, musicTempo.bpm, musicTempo.syncBpm, musicTempo.displayBpm);
	}

	public TempoResult(long firstBeatMs) {
		this(firstBeatMs, -1, -1, -1);
	}
	
	/**
	 * bpm receives a beat period in ms. syncBpm and displayBpm get 60000 divided by it, so 500
	 * becomes 120.
	 */
	public TempoResult(long firstBeatMs, double bpm) {
		this(firstBeatMs, bpm, 60000.0/bpm, 60000.0/bpm);
	}
	
	public TempoResult(long firstBeatMs, double bpm, double syncBpm, double displayBpm) {
		super();
		this.firstBeatMs = firstBeatMs;
		this.bpm = bpm;
		this.syncBpm = syncBpm;
		this.displayBpm = displayBpm;
		this.beatLength = syncBpm > 0 ? 60000.0 / syncBpm : -1;
	}

	public String toString() {
		// Prints 60000/bpm to two decimals: a bpm field of 500 prints 120.0.
		return firstBeatMs + " ms, " + Math.round(6E06/bpm)/100.0 + " BPM "
			+ "(sync " + syncBpm + " BPM, display " + displayBpm + " BPM)";
	}
	
}
