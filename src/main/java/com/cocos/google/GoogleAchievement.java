/*
 * Wraps Google Play Games achievements for an Android activity, keeping all state in static
 * fields. init must run first: it stores the activity, reads four achievement ids from string
 * resources and caches an achievements client. showAchievements then opens the platform
 * achievements screen. UnlockAchievement maps slot numbers 1 to 4 onto the cached ids.
 */
package com.cocos.google;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.logic.chengyu.R;

public class GoogleAchievement {
    private static Activity activity;
    private static GoogleAchievement mInstance  = null;
    private static final String TAG = "GoogleAchievement";

    private static String Achievement1 = "";
    private static String Achievement2 = "";
    private static String Achievement3 = "";
    private static String Achievement4 = "";

    private static AchievementsClient mAchievementsClient;
    private static final int RC_ACHIEVEMENT_UI = 9003;

    public static GoogleAchievement getInstance(){
        if(mInstance == null){
            mInstance = new GoogleAchievement();
        }
        return mInstance;
    }
    /**
     * 初始化
     */
    public static void init(Activity activity){
        Log.d(TAG,"init");
        GoogleAchievement.activity=activity;

        Achievement1 = activity.getResources().getString(R.string.achievement);
        Achievement2 = activity.getResources().getString(R.string.achievement_2);
        Achievement3 = activity.getResources().getString(R.string.achievement_3);
        Achievement4 = activity.getResources().getString(R.string.achievement_4);

        mAchievementsClient = PlayGames.getAchievementsClient(activity);
    }
    public static void showAchievements() {
        // Requests a fresh client from the stored activity instead of using the cached one. Only
        // the success path is handled, so a failed intent request opens nothing.
        Task<Intent> intentTask = PlayGames.getAchievementsClient(activity).getAchievementsIntent();
        intentTask.addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                // Request code 9003 lets the activity's onActivityResult recognise the return from
                // this screen.
                activity.startActivityForResult(intent, RC_ACHIEVEMENT_UI);
            }
        });
    }
    public static void UnlockAchievement(int num)
    {
        // Any number outside 1 to 4 matches no case and unlocks nothing, so UnlockAchievement(5)
        // does nothing. Each unlock is fire-and-forget, and no result is observed.
        switch (num) {
            case 1:
                mAchievementsClient.unlock(Achievement1);
                break;
            case 2:
                mAchievementsClient.unlock(Achievement2);
                break;
            case 3:
                mAchievementsClient.unlock(Achievement3);
                break;
            case 4:
                mAchievementsClient.unlock(Achievement4);
                break;
        }
    }
}
