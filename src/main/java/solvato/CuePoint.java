/*
 * Holds one cue, start, end or loop marker of a track, and at construction turns its sample
 * positions into pixel rectangles on the owning seek bar: a narrow handle and a wider hit area for
 * the mouse. The rectangles are final and are computed once, from the owner's width, height and
 * maximum at that moment.
 */
package solvato;

import java.awt.Rectangle;

class CuePoint {

	final long positions[];

	final Rectangle cueRect;
	final Rectangle hitRect;
	int loopWidth;

	private static final int HANDLE_WIDTH = 2;
	private static final int HIT_PADDING_WIDTH = 8;
	private int index = -1;

	// cue point types
	public static final int TYPE_CUE = 0;
	public static final int TYPE_START = 1;
	public static final int TYPE_END = 2;
	public static final int TYPE_LOOP = 3;
	int type = TYPE_CUE;

	final WaveformSeekBar owner;


	public CuePoint(final WaveformSeekBar owner, long position,
			long sampleSize, int type) {
		this(owner, new long[] { position, -1 }, sampleSize, type, -1);
	}

	public CuePoint(final WaveformSeekBar owner, long position,
			long sampleSize, int type, int index) {
		this(owner, new long[] { position, -1 }, sampleSize, type, index);
	}

	public CuePoint(final WaveformSeekBar owner, final long[] positions,
			long sampleSize, int type, int index) {

		this.owner = owner;
		this.type = type;
		this.index = index;

		this.positions = positions;
		// Without a non-negative start or a positive sample size, both rectangles stay null, and
		// toString then prints them as null.
		if (this.positions[0] >= 0 && sampleSize > 0) {
			cueRect = new Rectangle();
			hitRect = new Rectangle();
			int ownerWidth = owner.getWidth();
			int ownerHeight = owner.getHeight();
			// Example: position 500 of 1000 samples with a maximum of 100 gives pos 50; on a
			// 400-pixel bar, x is 200 minus 1, so 199.
			int pos = (int) ((double) this.positions[0] / (double) sampleSize
					* owner.getMaximum() + 0.5);
			cueRect.x =
					(int) ((float) pos * (float) ownerWidth
							/ owner.getMaximum() + 0.5F) - 1;
			cueRect.y = 0;
			cueRect.width = HANDLE_WIDTH;
			cueRect.height = ownerHeight;
			// Only an end past the start sets loopWidth: an end of 750 gives 300 - 199 + 1 = 102
			// pixels.
			if (this.positions[1] > this.positions[0]) {
				this.loopWidth =
						(int) ((this.positions[1] * ownerWidth) / sampleSize)
								- cueRect.x + 1;
			}
			// onset in pixels - from start of audio
			hitRect.x = cueRect.x + 1 - HIT_PADDING_WIDTH / 2;
			hitRect.y = cueRect.y;
			// The hit area is 8 pixels wide and starts 4 left of the column after the handle's x,
			// e.g. x 196 for a handle at 199.
			hitRect.width =
					cueRect.width - HANDLE_WIDTH + HIT_PADDING_WIDTH;
			hitRect.height = cueRect.height;
		}
		else {
			cueRect = hitRect = null;
		}
	}

	public int getType() {
		return type;
	}

	public int getIndex() {
		return index;
	}

	@Override
	public String toString() {
		return positions[0] + " - " + cueRect + "- " + hitRect;
	}

	public String getLabel() {

		switch (type) {

			case TYPE_START :
				return "Start";

			case TYPE_END :
				return "End";

			case TYPE_LOOP :
				// Stored indexes are zero-based and labels count from one, so index 0 reads "Loop
				// 1".
				if( index >= 0 ){
					return "Loop " +  (index+1);
				}
				else return "Loop";

			default :
			case TYPE_CUE :
				if( index >= 0 ){
					return "CUE " +  (index+1);
				}
				else return "CUE";
		}
	}
}
