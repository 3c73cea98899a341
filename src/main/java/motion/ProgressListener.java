package motion;

// Receives animation progress
public interface ProgressListener {

	/**
	 * Implementations here treat the value as a fraction from 0 to 1, not a percent.
	 */
	void onProgress(float animPercent);	
}
