/*
 * Three notices from the music service: the track index in its list, the position and total
 * duration, and each change of playback status.
 */
package media;

import com.lanmevo.mantra.musicplayer.MediaPlayerService;

/** What the music service tells the screen bound to it. */
public interface MediaServiceCallBack {
    void updateTrackIndex(int index);

    void updateProgress(long currentPosition, long totalDuration);

    void onPlaybackStatusChanged(MediaPlayerService.PlaybackStatus status);
}
