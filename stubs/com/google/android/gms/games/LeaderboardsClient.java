// Stand-in for Play Games services, which no registry serves (see README).
package com.google.android.gms.games;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Keeps the player's best score per board, over all time only. */
public class LeaderboardsClient {
    private final SharedPreferences player;

    LeaderboardsClient(SharedPreferences player) { this.player = player; }

    private static String key(String id) { return "score_" + id; }

    /** The board's screen, carrying its id and the player's score on it, if any. */
    public Task<Intent> getLeaderboardIntent(String id) {
        Intent intent = new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboard", id);
        if (player.contains(key(id))) intent.putExtra("score", player.getLong(key(id), 0));
        return Tasks.forResult(intent);
    }

    public void submitScore(String id, long score) {
        if (score > player.getLong(key(id), Long.MIN_VALUE)) player.edit().putLong(key(id), score).apply();
    }

    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String id, int timeSpan, int collection) {
        return Tasks.forResult(new AnnotatedData<>(player.contains(key(id)) ? new LeaderboardScore(player.getLong(key(id), 0)) : null));
    }
}
