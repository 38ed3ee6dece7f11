/*
 * Plays a list of tracks inside a foreground service, with one MediaPlayer at a time. Each start
 * command and each PlayNewAudio broadcast reloads the list and index from PlayerStorage and plays
 * that index. When a track completes, playback moves on, repeats or pauses. Screens bind through
 * LocalBinder, call the public controls, and get the index, the status and the progress through
 * the one registered callback.
 */
package com.lanmevo.mantra.musicplayer

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.lanmevo.mantra.data.entity.MusicModel
import com.panchang.gujaraticalender.R
import media.MediaServiceCallBack
import media.PlayerStorage

/**
 * Plays the list that PlayerStorage holds, from its stored place, in the foreground. A bound
 * screen gets the track, progress and status through its MediaServiceCallBack; the PlayNewAudio
 * broadcast plays the track now stored.
 */
class MediaPlayerService : Service(), MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    enum class PlaybackStatus { PLAYING, PAUSED }

    inner class LocalBinder : Binder() {
        fun getService(): MediaPlayerService = this@MediaPlayerService
    }

    private val binder = LocalBinder()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Released before each new track and on destroy, so only one player exists at a time.
     */
    private var player: MediaPlayer? = null
    private var callback: MediaServiceCallBack? = null
    private var tracks: List<MusicModel> = emptyList()
    private var index = 0
    /** Repeats the current track instead of going on to the next one. */
    private var repeatOne = false

    private val playNewAudio = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = playStored()
    }

    /**
     * Sends position and duration every second on the main thread once a track is prepared.
     * Pausing leaves it running; only stopMedia and onDestroy remove it.
     */
    private val progress = object : Runnable {
        override fun run() {
            player?.let { callback?.updateProgress(it.currentPosition.toLong(), it.duration.toLong()) }
            handler.postDelayed(this, 1000)
        }
    }

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter(ACTION_PLAY_NEW_AUDIO)
        // From Android 13 the flag limits the receiver to this app's broadcasts; older versions
        // take no flag.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(playNewAudio, filter, Context.RECEIVER_NOT_EXPORTED)
        else registerReceiver(playNewAudio, filter)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= 26) {
            // Channels exist from API 26; creating one again with the same id makes no second
            // channel.
            manager.createNotificationChannel(NotificationChannel(CHANNEL, getString(R.string.music_channel), NotificationManager.IMPORTANCE_LOW))
        }
        // Going to the foreground lets playback go on with no screen bound; the one id keeps a
        // single notification.
        startForeground(NOTIFICATION_ID, NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(R.mipmap.ic_launcher).setContentTitle(getString(R.string.music_channel)).build())
        playStored()
        // If the process is killed, the service is not recreated.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder = binder

    fun registerCallback(callback: MediaServiceCallBack?) {
        this.callback = callback
    }

    private fun playStored() {
        val storage = PlayerStorage(this)
        tracks = storage.loadAudio()
        play(storage.loadAudioIndex())
    }

    private fun play(position: Int) {
        // An index outside the list (an empty list, or -1) returns here and leaves the old track
        // playing.
        if (position !in tracks.indices) return
        index = position
        player?.release()
        val track = tracks[position]
        player = MediaPlayer().apply {
            setDataSource(if (track.available && track.path != null) track.path else track.url)
            setOnPreparedListener(this@MediaPlayerService)
            setOnCompletionListener(this@MediaPlayerService)
            prepareAsync()
        }
        callback?.updateTrackIndex(position)
        // PLAYING is reported at once, before prepareAsync ends and onPrepared starts the sound.
        status(PlaybackStatus.PLAYING)
    }

    override fun onPrepared(mediaPlayer: MediaPlayer) {
        mediaPlayer.start()
        // Removing before posting keeps a single progress loop across tracks.
        handler.removeCallbacks(progress)
        handler.post(progress)
    }

    override fun onCompletion(mediaPlayer: MediaPlayer) {
        // Repeat wins over moving on, and the last track pauses rather than wrapping. With 3
        // tracks, index 0 goes to 1 and index 2 ends paused. The index reached is not written to
        // PlayerStorage.
        when {
            repeatOne -> play(index)
            index + 1 < tracks.size -> play(index + 1)
            else -> status(PlaybackStatus.PAUSED)
        }
    }

    fun resumeMedia() {
        player?.start()
        status(PlaybackStatus.PLAYING)
    }

    fun pauseMedia() {
        player?.pause()
        status(PlaybackStatus.PAUSED)
    }

    /** The next track of the list, the first after the last. */
    fun skipToNext() {
        if (tracks.isEmpty()) return
        // With 3 tracks at index 2, (2 + 1) % 3 gives 0. The index is stored, so a later start or
        // broadcast resumes here.
        val next = (index + 1) % tracks.size
        PlayerStorage(this).storeAudioIndex(next)
        play(next)
    }

    fun changePlaybackMode() {
        repeatOne = !repeatOne
    }

    /**
     * In milliseconds, as the player reports it; 0 with no player.
     */
    fun getDuration(): Long = player?.duration?.toLong() ?: 0

    fun seekTo(position: Long) {
        player?.seekTo(position.toInt())
    }

    fun stopMedia() {
        // The player is stopped but kept until the next track or onDestroy releases it.
        player?.stop()
        handler.removeCallbacks(progress)
        status(PlaybackStatus.PAUSED)
    }

    private fun status(status: PlaybackStatus) {
        callback?.onPlaybackStatusChanged(status)
    }

    override fun onDestroy() {
        // The loop is removed before the player is released, so it never reads a released player.
        handler.removeCallbacks(progress)
        unregisterReceiver(playNewAudio)
        player?.release()
        player = null
        super.onDestroy()
    }

    companion object {
        const val ACTION_PLAY_NEW_AUDIO = "com.lanmevo.mantra.musicplayer.PlayNewAudio"
        private const val CHANNEL = "music_player"
        private const val NOTIFICATION_ID = 7301
    }
}
