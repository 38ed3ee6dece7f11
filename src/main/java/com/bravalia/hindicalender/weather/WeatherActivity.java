/*
 * Shows one day's weather for a typed city. load checks the city, clears old rows and asks
 * WeatherApi for that city and today's date through ApiClient.fetch. The result is observed by
 * this activity and passed to show, which adds one row per Hour to lyHours. Weather and Hour hold
 * the reply.
 */
package com.bravalia.hindicalender.weather;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalia.hindicalender.Utilis.Utils;
import com.panchang.gujaraticalender.R;

import java.util.Date;
import java.util.List;

import config.ApiClient;
import databinding.ActivityWeatherBinding;
import databinding.WeatherHourItemBinding;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Today's weather of a city, every three hours, from the weather server; the city can be changed. */
public class WeatherActivity extends AppCompatActivity {

    interface WeatherApi {
        /**
         * The city and the date are sent as query parameters; the date is in the yyyy-MM-dd form
         * built in load.
         */
        @GET("weather")
        Call<Weather> getWeather(@Query("city") String city, @Query("date") String date);
    }

    static class Weather {
        String city;
        List<Hour> hours;
    }

    static class Hour {
        String time;
        int temperature;
        String condition;
    }

    private ActivityWeatherBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWeatherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ((TextView) binding.toolbar.findViewById(R.id.tv_toolbar_title)).setText(R.string.screens_weather);
        binding.toolbar.findViewById(R.id.tv_toolbar_back).setOnClickListener(v -> finish());
        binding.etCity.setText(R.string.screens_default_city);
        binding.btnSearch.setOnClickListener(v -> load());
        // The default city loads at once, so the screen fills without a tap.
        load();
    }

    private void load() {
        String city = binding.etCity.getText().toString().trim();
        if (city.isEmpty()) {
            // An empty or blank city sends no request and marks the field with an error.
            binding.etCity.setError(getString(R.string.screens_city_required));
            return;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        // Old rows are cleared before the request, so a failed search leaves none.
        binding.lyHours.removeAllViews();
        String today = Utils.getStringeByDate(new Date(), "yyyy-MM-dd");
        ApiClient.fetch(ApiClient.getInstance(this).create(WeatherApi.class).getWeather(city, today)).observe(this, this::show);
    }

    private void show(Weather weather) {
        binding.progressBar.setVisibility(View.GONE);
        // A null reply, or one without hours, counts as failed, and the place line shows the
        // failure text.
        if (weather == null || weather.hours == null) {
            binding.tvPlace.setText(R.string.screens_load_failed);
            return;
        }
        binding.tvPlace.setText(weather.city);
        for (Hour hour : weather.hours) {
            // Each row is inflated straight into lyHours, one per hour, in the reply's order.
            WeatherHourItemBinding row = WeatherHourItemBinding.inflate(getLayoutInflater(), binding.lyHours, true);
            row.tvTime.setText(hour.time);
            // The whole-number temperature fills the string resource's format argument.
            row.tvTemperature.setText(getString(R.string.screens_temperature, hour.temperature));
            row.tvCondition.setText(hour.condition);
        }
    }
}
