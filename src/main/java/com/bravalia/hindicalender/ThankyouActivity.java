/*
 * Shows a thank-you layout and finishes itself two seconds later through a main-thread Handler.
 * onDestroy clears that Handler, so a pending finish cannot run after the screen is gone.
 */
package com.bravalia.hindicalender;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.panchang.gujaraticalender.R;

/** The goodbye screen after the user leaves the app: it thanks them and closes itself. */
public class ThankyouActivity extends AppCompatActivity {

    private static final long SHOWN_MS = 2000;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);
        handler.postDelayed(this::finish, SHOWN_MS);
    }

    @Override
    protected void onDestroy() {
        // This also covers leaving before the delay ends, and stops the queued task from holding
        // on to the activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
