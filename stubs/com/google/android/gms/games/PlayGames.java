// Stand-in for Play Games services, which no registry serves (see README).
package com.google.android.gms.games;

import android.app.Activity;
import android.content.SharedPreferences;

/** Fresh clients on each call, sharing the player's state in the app's SharedPreferences. */
public final class PlayGames {
    static SharedPreferences player(Activity activity) {
        return activity.getSharedPreferences("play_games_player", Activity.MODE_PRIVATE);
    }

    public static GamesSignInClient getGamesSignInClient(Activity activity) { return new GamesSignInClient(player(activity)); }

    public static AchievementsClient getAchievementsClient(Activity activity) { return new AchievementsClient(player(activity)); }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity) { return new LeaderboardsClient(player(activity)); }
}
