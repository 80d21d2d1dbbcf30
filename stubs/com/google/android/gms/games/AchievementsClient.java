// Stand-in for Play Games services, which no registry serves (see README).
package com.google.android.gms.games;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeSet;

public class AchievementsClient {
    private final SharedPreferences player;

    AchievementsClient(SharedPreferences player) { this.player = player; }

    private TreeSet<String> unlocked() {
        return new TreeSet<>(player.getStringSet("unlocked", Collections.emptySet()));
    }

    /** The achievements screen, carrying the unlocked ids. */
    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS")
                .putStringArrayListExtra("unlocked", new ArrayList<>(unlocked())));
    }

    /**
     * Stores the id in local SharedPreferences, whereas Play Games services record the unlock on
     * their servers.
     */
    public void unlock(String id) {
        TreeSet<String> ids = unlocked();
        ids.add(id);
        player.edit().putStringSet("unlocked", ids).apply();
    }
}
