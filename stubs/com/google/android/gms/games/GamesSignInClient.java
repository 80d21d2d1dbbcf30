// Stand-in for Play Games services, which no registry serves (see README).
package com.google.android.gms.games;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesSignInClient {
    private final SharedPreferences player;

    GamesSignInClient(SharedPreferences player) { this.player = player; }

    public Task<AuthenticationResult> isAuthenticated() {
        return Tasks.forResult(new AuthenticationResult(player.getBoolean("signed_in", false)));
    }

    /** Stands for the player accepting the sign-in screen. */
    public void signIn() {
        player.edit().putBoolean("signed_in", true).apply();
    }
}
