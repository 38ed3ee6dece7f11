/*
 * Writes the play list as Gson JSON, and the current index as an int, into the private
 * "music_player" preferences. Each store call applies its own edit asynchronously, so the list and
 * the index are saved separately.
 */
package media;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanmevo.mantra.data.entity.MusicModel;

import java.util.ArrayList;
import java.util.List;

/** The list the music service plays and the place in it, kept where the service reads them. */
public class PlayerStorage {

    private final SharedPreferences preferences;

    public PlayerStorage(Context context) {
        preferences = context.getSharedPreferences("music_player", Context.MODE_PRIVATE);
    }

    public void storeAudioList(List<MusicModel> list) {
        preferences.edit().putString("audio_list", new Gson().toJson(list)).apply();
    }

    /**
     * A missing key reads as "[]" and gives an empty list, and a stored null also becomes an empty
     * list, so callers never get null.
     */
    public List<MusicModel> loadAudio() {
        List<MusicModel> list = new Gson().fromJson(preferences.getString("audio_list", "[]"),
                new TypeToken<List<MusicModel>>() {
                }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public void storeAudioIndex(int index) {
        preferences.edit().putInt("audio_index", index).apply();
    }

    /**
     * Defaults to 0 and is not checked against the stored list's size.
     */
    public int loadAudioIndex() {
        return preferences.getInt("audio_index", 0);
    }
}
