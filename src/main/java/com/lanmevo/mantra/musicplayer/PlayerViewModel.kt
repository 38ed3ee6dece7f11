/*
 * Holds the player state that the music screens observe. The status starts as PAUSED; the index,
 * progress and track have no value until first set.
 */
package com.lanmevo.mantra.musicplayer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanmevo.mantra.data.entity.MusicModel

/** The player's state for every screen: the track, its place in the list, the progress, playing or paused. */
class PlayerViewModel : ViewModel() {
    private val status = MutableLiveData(MediaPlayerService.PlaybackStatus.PAUSED)
    private val index = MutableLiveData<Int>()
    private val position = MutableLiveData<LongArray>()
    private val current = MutableLiveData<MusicModel>()

    val playbackStatus: LiveData<MediaPlayerService.PlaybackStatus> get() = status
    val trackIndex: LiveData<Int> get() = index
    /** Position and duration, in milliseconds. */
    val progress: LiveData<LongArray> get() = position
    val track: LiveData<MusicModel> get() = current

    /**
     * postValue may be called from any thread: observers get the value on the main thread, and
     * posts close together keep only the last.
     */
    fun setPlaybackStatus(playbackStatus: MediaPlayerService.PlaybackStatus) = status.postValue(playbackStatus)

    fun setTrackIndex(trackIndex: Int) = index.postValue(trackIndex)

    fun setProgress(currentPosition: Long, totalDuration: Long) = position.postValue(longArrayOf(currentPosition, totalDuration))

    fun setTrack(musicModel: MusicModel) = current.postValue(musicModel)

    companion object {
        // One instance made outside any ViewModelProvider, so no owner clears it and every screen
        // reads the same state.
        private val instance = PlayerViewModel()

        @JvmStatic
        fun getInstance(): PlayerViewModel = instance
    }
}
