/*
 * Connects a game to a Google Play Games leaderboard through static state that all its methods
 * share. init stores the activity and reads the default leaderboard id from resources. Every other
 * method uses that activity, so init must come first. showLeaderboard and uploadScore both check
 * sign-in asynchronously and start the sign-in flow when it is missing. getScoreData loads the
 * player's all-time public score into a cached field that getScore returns later.
 */
package com.cocos.google;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.tasks.OnSuccessListener;
import com.logic.chengyu.R;

public class GoogleLeaderBoard {
    private static Activity activity;
    private static GoogleLeaderBoard mInstance  = null;
    private static String leaderboard_id="";
    private static int score = 0;
    private static final String TAG = "GoogleLeaderBoard";
    /**
     * Returns a lazily created shared object that carries no state of its own, since every field
     * is static.
     */
    public static GoogleLeaderBoard getInstance(){
        if(mInstance == null){
            mInstance = new GoogleLeaderBoard();
        }
        return mInstance;
    }
    /**
     * 初始化
     */
    public static void init(Activity activity){
        Log.d(TAG,"init");
        GoogleLeaderBoard.activity=activity;
        leaderboard_id = activity.getResources().getString(R.string.leaderboard);
    }
    /**
     * 展示排行榜
     */
    public static void showLeaderboard() //用于显示LeaderBoard;
    {

        final GamesSignInClient gamesSignInClient = PlayGames.getGamesSignInClient(activity);
        // A failed authentication check counts as not signed in, because isSuccessful() is tested
        // before getResult() is read.
        gamesSignInClient.isAuthenticated().addOnCompleteListener(task -> {
            boolean isAuthenticated = (task.isSuccessful() &&
                    task.getResult().isAuthenticated());

            if (isAuthenticated) {
                // Continue with Play Games Services
                Log.d(TAG,"已登录，准备显示排行榜");

                PlayGames.getLeaderboardsClient(activity).getLeaderboardIntent(leaderboard_id)
                        .addOnSuccessListener(new OnSuccessListener<Intent>() {
                            @Override
                            public void onSuccess(Intent intent) {
                                Log.d(TAG,"显示排行榜");

                                int RC_LEADERBOARD_UI = 9004;
                                // Request code 9004 identifies the return from this screen in the
                                // activity's onActivityResult. Only success is handled, so a
                                // failed intent request shows nothing.
                                activity.startActivityForResult(intent, RC_LEADERBOARD_UI);
                            }
                        });
            } else {
                // Signing in does not show the leaderboard afterwards, so the caller has to invoke
                // showLeaderboard again.
                Log.d(TAG,"未登录，跳转登录");

                // Not signed in: start the sign-in flow
                gamesSignInClient.signIn();
            }
        });
    }
    /**
     * Asynchronous: the result goes into the static score field; getScore reads it. It
     * reads the board named by id, not leaderboard_id.
     */
    public static void getScoreData(String  id)
    {
        // Passing the activity scopes the success listener to it, so a result that arrives after
        // the activity stops is not delivered.
        PlayGames.getLeaderboardsClient(activity)
                .loadCurrentPlayerLeaderboardScore(id, LeaderboardVariant.TIME_SPAN_ALL_TIME,
                        LeaderboardVariant.COLLECTION_PUBLIC)
                .addOnSuccessListener(
                        activity,
                        new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                            @Override
                            public void onSuccess(
                                    AnnotatedData<LeaderboardScore> leaderboardScoreAnnotatedData) {
                                // Null data or no score for this player leaves the previously
                                // cached score unchanged, which starts at 0.
                                if (leaderboardScoreAnnotatedData == null
                                        || leaderboardScoreAnnotatedData.get() == null) {
                                    return;
                                }
                                // The raw score is a long, and the int cast keeps only its low 32
                                // bits, so values above Integer.MAX_VALUE wrap.
                                score = (int) leaderboardScoreAnnotatedData.get().getRawScore();
                                Log.d(TAG,"score_tmp"+score);
                            }
                        });
    }
    /**
     * Returns whatever the last successful getScoreData stored. Calling it right after
     * getScoreData can still yield the older value.
     */
    public static int getScore(){
        return score;
    }
    public static void uploadScore(int score_tmp)
    {
        final GamesSignInClient gamesSignInClient = PlayGames.getGamesSignInClient(activity);
        gamesSignInClient.isAuthenticated().addOnCompleteListener(task -> {
            boolean isAuthenticated = (task.isSuccessful() &&
                    task.getResult().isAuthenticated());
            Log.d(TAG,"Google isAuthenticatedTask.isSuccessful()" +task.getException());
            Log.d(TAG,"Google isAuthenticatedTask.getResult().isAuthenticated()" +isAuthenticated);

            // When the player is not signed in the score is dropped, and sign-in alone does not
            // resubmit it.
            if (isAuthenticated) {
                // Continue with Play Games Services
                Log.d(TAG,"更新分数"+score_tmp);

                // Submission is fire-and-forget: score_tmp goes to leaderboard_id and the cached
                // score field is not updated.
                PlayGames.getLeaderboardsClient(activity).submitScore(leaderboard_id,score_tmp);
            } else {
                // Not signed in: start the sign-in flow
                gamesSignInClient.signIn();
            }
        });


    }
}
