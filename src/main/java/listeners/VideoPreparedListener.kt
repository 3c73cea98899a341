package listeners

import android.media.MediaPlayer

/** Loops the FAQ video once it is ready. */
class VideoPreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        // Only sets looping; starting playback is left to the caller.
        mp.isLooping = true
    }
}
