/*
 * Holds the icon, message and button label shown for an exit-screen feature prompt. A static
 * factory builds it from a feature number, using an Activity to load the string and drawable
 * resources. Numbers 1 to 4 each select their own description and icon. Feature 2 gets the
 * now_play label and the others get now_visit.
 */
package com.bravalia.hindicalender.pramotions;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.panchang.gujaraticalender.R;

public class ExitAppFeatuteBeen {

    /**
     * Package-private, so classes in this package can also set these directly without the setters.
     */
    Drawable icon;
    String description;
    String accept_button;

    /**
     * Any number outside 1 to 4 matches no case and returns an instance whose three fields are all
     * null, so callers should check before displaying it. The Activity is only used to read
     * resources and is not kept.
     */
    public static ExitAppFeatuteBeen getExitFeeatureBeen(int featureNumber, Activity activity) {
        ExitAppFeatuteBeen exitAppFeatuteBeen = new ExitAppFeatuteBeen();
        switch (featureNumber){
            case 1:
                exitAppFeatuteBeen.setDescription(activity.getString(R.string.matrimory_ad));
                exitAppFeatuteBeen.setIcon(activity.getDrawable(R.drawable.matrimony_popup));
                exitAppFeatuteBeen.setAccept_button(activity.getString(R.string.now_visit));
                break;
            case 2:
                exitAppFeatuteBeen.setDescription(activity.getString(R.string.music_info_for_exit_pramotion));
                exitAppFeatuteBeen.setIcon(activity.getDrawable(R.drawable.ic_music));
                exitAppFeatuteBeen.setAccept_button(activity.getString(R.string.now_play));
                break;
            case 3:
                exitAppFeatuteBeen.setDescription(activity.getString(R.string.panchang_info_for_exit_pramotion));
                exitAppFeatuteBeen.setIcon(activity.getResources().getDrawable(R.drawable.ic_panchang));
                exitAppFeatuteBeen.setAccept_button(activity.getString(R.string.now_visit));
                break;
            case 4:
                exitAppFeatuteBeen.setDescription(activity.getString(R.string.calendar_info_for_exit_pramotion));
                exitAppFeatuteBeen.setIcon(activity.getResources().getDrawable(R.drawable.ic_calendar_white));
                exitAppFeatuteBeen.setAccept_button(activity.getString(R.string.now_visit));
                break;
        }
        return exitAppFeatuteBeen;
    }



    public String getAccept_button() {
        return accept_button;
    }

    public void setAccept_button(String accept_button) {
        this.accept_button = accept_button;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }


}
