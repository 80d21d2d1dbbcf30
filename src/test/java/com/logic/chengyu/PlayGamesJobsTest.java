/*
 * Checks the Play Games wrappers the way the engine uses them: each test makes static calls on
 * GoogleAchievement or GoogleLeaderBoard, runs the main looper so any work they posted finishes,
 * then reads the result. Results come from the screen the activity started for a result (request
 * code 9003 for achievements, 9004 for the leaderboard) and its extras, or from log lines tagged
 * GoogleLeaderBoard.
 */
package com.logic.chengyu;

import static com.cocos.google.GoogleAchievement.UnlockAchievement;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cocos.google.GoogleAchievement;
import com.cocos.google.GoogleLeaderBoard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesJobsTest {
    private AppActivity game;

    @Before
    public void start() {
        // A new activity for each test, so both init calls run again in onCreate before the test's
        // first call.
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Makes one call as the engine does, runs the main looper, and gives the screen it started, or null. */
    private IntentForResult call(Runnable call) {
        call.run();
        // Without idling, work the wrappers post to the main thread would not have run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the call started no screen.
        return shadowOf(game).getNextStartedActivityForResult();
    }

    private Object unlocked() {
        IntentForResult screen = call(GoogleAchievement::showAchievements);
        assertEquals(9003, screen.requestCode);
        // The ids come from a TreeSet in AchievementsClient, so the list is sorted by id, not by
        // unlock order.
        return screen.intent.getStringArrayListExtra("unlocked");
    }

    private boolean logged(String message) {
        // A prefix match, so "score_tmp" matches any score logged after it.
        return ShadowLog.getLogsForTag("GoogleLeaderBoard").stream().anyMatch(item -> item.msg.startsWith(message));
    }

    @Test
    public void startReadsAchievementIdFromStrings() {
        // Slot 1 stands for the id in R.string.achievement.
        UnlockAchievement(1);
        assertEquals(asList(game.getString(R.string.achievement)), unlocked());
    }

    @Test
    public void slotsTwoToFourUnlockTheirIds() {
        // Slots 2 to 4 map to achievement_2 through achievement_4.
        for (int slot = 2; slot <= 4; slot++) UnlockAchievement(slot);
        assertEquals(asList(game.getString(R.string.achievement_2), game.getString(R.string.achievement_3),
                game.getString(R.string.achievement_4)), unlocked());
    }

    @Test
    public void showAchievementsOpensScreen9003AndOtherSlotsUnlockNothing() {
        // Slots 0 and 5 lie outside 1 to 4, so the screen's list stays empty.
        UnlockAchievement(0);
        UnlockAchievement(5);
        assertEquals(asList(), unlocked());
    }

    @Test
    public void showLeaderboardSignsInFirstThenOpensBoard() {
        // While signed out, the first call starts no screen; the second opens the board.
        assertNull(call(GoogleLeaderBoard::showLeaderboard));
        IntentForResult screen = call(GoogleLeaderBoard::showLeaderboard);
        assertEquals(9004, screen.requestCode);
        assertEquals(game.getString(R.string.leaderboard), screen.intent.getStringExtra("leaderboard"));
    }

    @Test
    public void uploadScoreDropsScoreSignedOutThenSubmits() {
        assertNull(call(() -> GoogleLeaderBoard.uploadScore(120)));
        assertNull(call(() -> GoogleLeaderBoard.uploadScore(80)));
        // Only the 80 shows, although the board keeps the higher score, so the 120 sent while
        // signed out was never submitted.
        assertEquals(80L, call(GoogleLeaderBoard::showLeaderboard).intent.getLongExtra("score", -1));
    }

    @Test
    public void getScoreDataLogsPlayersScoreAndNothingWhenNone() {
        String board = game.getString(R.string.leaderboard);
        call(() -> GoogleLeaderBoard.getScoreData(board));
        // With no score on the board yet, nothing is logged.
        assertFalse(logged("score_tmp"));
        call(() -> GoogleLeaderBoard.uploadScore(50));
        // The first upload signs in and drops its score; this one submits 50.
        call(() -> GoogleLeaderBoard.uploadScore(50));
        call(() -> GoogleLeaderBoard.getScoreData(board));
        assertTrue(logged("score_tmp50"));
        assertEquals(50, GoogleLeaderBoard.getScore());
    }
}
