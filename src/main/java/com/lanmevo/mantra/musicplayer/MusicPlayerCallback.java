/*
 * Lets music screens drive playback through their host, which owns the service. Through it they
 * pass the list, play by index, toggle play or pause and repeat, seek by percent, stop, or report
 * a chosen track.
 */
package com.lanmevo.mantra.musicplayer;

import com.lanmevo.mantra.data.entity.MusicModel;

import java.util.List;

/** The player controls that the music screens ask of the screen hosting the music service. */
public interface MusicPlayerCallback {
    void setMusicList(List<MusicModel> list);

    void playTrack(int index);

    void togglePlayPause();

    void togglePlaybackMode();

    void seekToPercent(int percent);

    void stopPlayback();

    void onTrackSelected(MusicModel musicModel);
}
