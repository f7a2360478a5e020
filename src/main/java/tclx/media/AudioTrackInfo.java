/*
 * Holds an audio track count fixed at construction and returned unchanged.
 */
package tclx.media;

public class AudioTrackInfo {
	private final int mAudioTrackNum;

	public AudioTrackInfo(int audioTrackNum) {
		this.mAudioTrackNum = audioTrackNum;
	}

	public int getAllAudioTrackCount() {
		return this.mAudioTrackNum;
	}
}
