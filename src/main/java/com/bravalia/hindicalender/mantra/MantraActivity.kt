/*
 * Shows one god's mantra tracks and plays them through MediaPlayerService. The list loads from
 * Repository for the god's name and the mantra category, fills the adapter and is stored with
 * PlayerStorage. The first tapped track starts and binds the service; later ones are sent to the
 * bound service. The service reports back through the callbacks, which forward status, index and
 * progress to the controller, whose LiveData sets the play button text and the now-playing title.
 */
package com.bravalia.hindicalender.mantra

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.hindicalender.Utilis.LocaleHelper
import com.bravalia.hindicalender.Utilis.Utils
import com.bumptech.glide.Glide
import com.lanmevo.mantra.Repository
import com.lanmevo.mantra.data.entity.GodModel
import com.lanmevo.mantra.data.entity.MusicApiRequest
import com.lanmevo.mantra.data.entity.MusicModel
import com.lanmevo.mantra.musicplayer.MediaPlayerService
import com.lanmevo.mantra.musicplayer.MusicPlayerCallback
import com.lanmevo.mantra.musicplayer.PlayerViewModel
import com.panchang.gujaraticalender.R
import databinding.ActivityMantraBinding
import databinding.MantraListItemBinding
import media.MediaServiceCallBack
import media.PlayerStorage

/** A god's mantras: the list, and play, pause and next through the music service. */
class MantraActivity : AppCompatActivity(), MusicPlayerCallback, MediaServiceCallBack {
    private lateinit var binding: ActivityMantraBinding
    /**
     * The button label and the now-playing title are read from this controller, so every change of
     * status or index goes through it.
     */
    private val controller = PlayerViewModel.getInstance()
    private var tracks: List<MusicModel> = emptyList()
    private var player: MediaPlayerService? = null
    private var bound = false

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            player = (service as MediaPlayerService.LocalBinder).getService()
            bound = true
            // Registering this activity as the callback lets the service report index, progress
            // and status back here.
            player?.registerCallback(this@MantraActivity)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            bound = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mantra)
        // The starting intent must carry a GodModel under "god"; without one the cast fails and
        // the screen cannot open.
        val god = intent.getSerializableExtra("god") as GodModel
        binding.tvGodName.text = god.name
        Glide.with(this).load(god.image).into(binding.ivGod)
        binding.ivBack.setOnClickListener { finish() }
        binding.rvTracks.layoutManager = LinearLayoutManager(this)
        val adapter = TrackAdapter()
        binding.rvTracks.adapter = adapter
        // A null god name is sent as an empty string.
        Repository(application).getMusic(MusicApiRequest(god.name ?: "", CATEGORY, Utils.getLanguageForServer(0)))
            .observe(this) {
                tracks = it
                adapter.notifyDataSetChanged()
                setMusicList(it)
            }
        // When not bound, the button starts the first track, or does nothing while the list is
        // empty. When bound, it toggles pause.
        binding.btPlayPause.setOnClickListener { if (bound) togglePlayPause() else if (tracks.isNotEmpty()) playTrack(0) }
        binding.btNext.setOnClickListener { player?.skipToNext() }
        controller.playbackStatus.observe(this) {
            binding.btPlayPause.setText(if (it == MediaPlayerService.PlaybackStatus.PLAYING) R.string.music_pause else R.string.music_play)
        }
        // An index with no loaded track leaves the title empty instead of throwing.
        controller.trackIndex.observe(this) { binding.tvNowPlaying.text = tracks.getOrNull(it)?.title }
    }

    override fun setMusicList(list: List<MusicModel>) {
        PlayerStorage(this).storeAudioList(list)
    }

    /** The first track starts the service; later ones are handed to it by the PlayNewAudio broadcast. */
    override fun playTrack(index: Int) {
        // The index is stored and pushed to the controller before the service is contacted, so the
        // now-playing title updates at once.
        PlayerStorage(this).storeAudioIndex(index)
        controller.setTrackIndex(index)
        // When not bound, the status is set to PLAYING before the service reports anything. The
        // service is then started in the foreground and bound, and BIND_AUTO_CREATE creates it if
        // needed.
        if (!bound) {
            controller.setPlaybackStatus(MediaPlayerService.PlaybackStatus.PLAYING)
            val intent = Intent(this, MediaPlayerService::class.java)
            ContextCompat.startForegroundService(this, intent)
            bindService(intent, connection, Context.BIND_AUTO_CREATE)
        } else {
            sendBroadcast(Intent(MediaPlayerService.ACTION_PLAY_NEW_AUDIO).setPackage(packageName))
        }
    }

    override fun togglePlayPause() {
        // Only PAUSED resumes; PLAYING, any other status, or no status yet all pause.
        if (controller.playbackStatus.value == MediaPlayerService.PlaybackStatus.PAUSED) player?.resumeMedia() else player?.pauseMedia()
    }

    override fun togglePlaybackMode() {
        player?.changePlaybackMode()
    }

    override fun seekToPercent(percent: Int) {
        // For example, 25 percent of a 200000 ms track seeks to 25 * 200000 / 100 = 50000 ms.
        player?.let { it.seekTo(percent * it.getDuration() / 100) }
    }

    override fun stopPlayback() {
        player?.stopMedia()
    }

    override fun onTrackSelected(musicModel: MusicModel) {
        controller.setTrack(musicModel)
    }

    override fun updateTrackIndex(index: Int) {
        controller.setTrackIndex(index)
        tracks.getOrNull(index)?.let { onTrackSelected(it) }
    }

    override fun updateProgress(currentPosition: Long, totalDuration: Long) {
        controller.setProgress(currentPosition, totalDuration)
    }

    override fun onPlaybackStatusChanged(status: MediaPlayerService.PlaybackStatus) {
        controller.setPlaybackStatus(status)
    }

    override fun onDestroy() {
        if (bound) {
            // The callback is removed before unbinding, so the service no longer calls into this
            // destroyed activity.
            player?.registerCallback(null)
            unbindService(connection)
            bound = false
        }
        super.onDestroy()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    private inner class TrackAdapter : RecyclerView.Adapter<TrackAdapter.TrackHolder>() {
        override fun getItemCount() = tracks.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            TrackHolder(MantraListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: TrackHolder, position: Int) {
            holder.binding.tvTrackTitle.text = tracks[position].title
            // adapterPosition is read at click time, so the position is still current if rows have
            // moved since binding.
            holder.binding.root.setOnClickListener { playTrack(holder.adapterPosition) }
        }

        inner class TrackHolder(val binding: MantraListItemBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        private const val CATEGORY = "mantra"
    }
}
