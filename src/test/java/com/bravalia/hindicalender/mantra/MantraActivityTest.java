/*
 * Robolectric tests of the mantra screens against the server supplied by ServerRule. The first
 * test reads the god list through Repository and Ganesh's tracks through MantraActivity, then
 * stops the server and expects both lists again in full, so they must come from what the first
 * reads stored. The second test wires a created MediaPlayerService into the activity's binding,
 * clicks tracks and controls, and checks the service's MediaPlayer against the playlist saved in
 * PlayerStorage. Await.until polls every condition because none of these results is ready when the
 * triggering call returns.
 */
package com.bravalia.hindicalender.mantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmevo.mantra.Repository;
import com.lanmevo.mantra.data.entity.GodModel;
import com.lanmevo.mantra.data.entity.MusicModel;
import com.lanmevo.mantra.musicplayer.MediaPlayerService;
import com.panchang.gujaraticalender.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import media.PlayerStorage;
import testsupport.Await;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class MantraActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Observes the Repository's LiveData for the "gu" gods and keeps every value it emits, waiting
     * until the latest one holds four gods, so an earlier shorter emission is never taken as the
     * answer. Returns the names in the order of that last list.
     */
    private List<String> gods() {
        List<List<GodModel>> seen = new ArrayList<>();
        new Repository(app).getGodModels("gu").observeForever(seen::add);
        Await.until("the gods", () -> !seen.isEmpty() && seen.get(seen.size() - 1).size() == 4);
        List<String> names = new ArrayList<>();
        for (GodModel god : seen.get(seen.size() - 1)) {
            names.add(god.getName());
        }
        return names;
    }

    private MantraActivity openGanesh() {
        GodModel ganesh = new GodModel();
        ganesh.setName("Ganesh");
        // Only the name is set on the GodModel passed as the "god" extra; the helper then waits
        // until the adapter holds exactly three tracks.
        MantraActivity activity = Robolectric.buildActivity(MantraActivity.class,
                new Intent(app, MantraActivity.class).putExtra("god", ganesh)).setup().get();
        RecyclerView tracks = activity.findViewById(R.id.rv_tracks);
        Await.until("the tracks", () -> tracks.getAdapter().getItemCount() == 3);
        // A measure and layout pass makes the RecyclerView bind its rows; without it
        // findViewHolderForAdapterPosition returns null and the clicks and title checks fail. The
        // 1080 by 1920 area must reach the third row, which the second test clicks.
        tracks.measure(0, 0);
        tracks.layout(0, 0, 1080, 1920);
        return activity;
    }

    private static String text(MantraActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void godsAndTracksComeFromTheServerThenFromTheDatabases() {
        assertEquals(List.of("Ganesh", "Shiva", "Krishna", "Hanuman"), gods());
        MantraActivity online = openGanesh();
        RecyclerView tracks = online.findViewById(R.id.rv_tracks);
        assertEquals("Ganesh mantra 1", ((TextView) tracks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_track_title)).getText().toString());

        // From here on the server is down, so four gods and three tracks can only come from the
        // stored copies.
        server.server.stop();
        assertEquals(4, gods().size());
        assertEquals(3, ((RecyclerView) openGanesh().findViewById(R.id.rv_tracks)).getAdapter().getItemCount());
    }

    @Test
    public void tracksPlayPauseAndSwitchThroughTheService() {
        // Every media source reports a 30000 ms duration and no preparation delay, which is the
        // duration asserted below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
        // The service is created but not started; registering its binder makes the activity's
        // bindService connect to this very instance.
        ServiceController<MediaPlayerService> service = Robolectric.buildService(MediaPlayerService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerService.class),
                service.get().onBind(null));
        MantraActivity activity = openGanesh();
        RecyclerView tracks = activity.findViewById(R.id.rv_tracks);
        // plays() compares against the playlist in PlayerStorage, so the test first waits until
        // that list holds this server's URLs.
        Await.until("this server's tracks", () -> new PlayerStorage(app).loadAudio().get(0).getUrl().startsWith(server.server.url()));

        tracks.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records started services without running them, so the recorded intent is
        // delivered by hand with startCommand, flags 0 and startId 1.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MediaPlayerService.class.getName(), started.getComponent().getClassName());
        service.withIntent(started).startCommand(0, 1);
        Await.until("playing", () -> player(service).isPlaying());
        assertTrue(plays(service, 0));
        assertEquals(30_000L, service.get().getDuration());
        Await.until("the controls", () -> text(activity, R.id.bt_play_pause).equals(activity.getString(R.string.music_pause)));
        assertEquals("Ganesh mantra 1", text(activity, R.id.tv_now_playing));

        activity.findViewById(R.id.bt_play_pause).performClick();
        Await.until("paused", () -> text(activity, R.id.bt_play_pause).equals(activity.getString(R.string.music_play)));
        assertFalse(player(service).isPlaying());

        activity.findViewById(R.id.bt_next).performClick();
        Await.until("the next track", () -> player(service).isPlaying() && plays(service, 1));
        Await.until("its title", () -> text(activity, R.id.tv_now_playing).equals("Ganesh mantra 2"));

        tracks.findViewHolderForAdapterPosition(2).itemView.performClick();
        Await.until("the track chosen", () -> player(service).isPlaying() && plays(service, 2));
    }

    /**
     * Reads the service's private "player" field by reflection; a missing or inaccessible field
     * ends the test with an AssertionError.
     */
    private static MediaPlayer player(ServiceController<MediaPlayerService> service) {
        try {
            Field field = MediaPlayerService.class.getDeclaredField("player");
            field.setAccessible(true);
            return (MediaPlayer) field.get(service.get());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The service's player was given the audio of the stored list's track at that place. */
    private boolean plays(ServiceController<MediaPlayerService> service, int place) {
        // For example place 1 needs the stored title "Ganesh mantra 2" and the player's data
        // source equal to that track's URL as a DataSource.
        MusicModel track = new PlayerStorage(app).loadAudio().get(place);
        return track.getTitle().equals("Ganesh mantra " + (place + 1))
                && DataSource.toDataSource(track.getUrl()).equals(shadowOf(player(service)).getDataSource());
    }
}
