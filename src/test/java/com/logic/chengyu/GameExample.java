/*
 * Starts the game under Robolectric, whose setup runs onCreate and so readies both wrappers, then
 * replays the semicolon-separated calls of the "calls" system property. Each call names a class
 * under com.cocos.google and a static method, with at most one argument. After each call it runs
 * the main looper, prints the new log lines whose tag begins with "Google", and lists every screen
 * started for a result.
 */
package com.logic.chengyu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

/** Starts the game, then makes each call of -Dcalls as the engine's bridge does: a static method by name. */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        int logged = 0;
        // "start" comes first and has no dot, so it invokes nothing and only prints what setup
        // logged and started.
        for (String call : ("start;" + System.getProperty("calls", "")).split(";")) {
            // "GoogleLeaderBoard.uploadScore 120" gives parts ["GoogleLeaderBoard.uploadScore",
            // "120"] and name ["GoogleLeaderBoard", "uploadScore"].
            String[] parts = call.trim().split(" ", 2), name = parts[0].split("\\.");
            System.out.println("> " + call.trim());
            for (Method method : name.length < 2 ? new Method[0] : Class.forName("com.cocos.google." + name[0]).getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                // Every public method with that name is invoked, so each overload runs; a
                // one-parameter method gets the text as an int when its parameter is int, else as
                // the raw string.
                Object result = !method.getName().equals(name[1]) ? null : method.invoke(null, types.length == 0 ? new Object[0]
                        : new Object[] {types[0] == int.class ? Integer.valueOf(parts[1]) : parts[1]});
                if (result != null) System.out.println("  returns " + result);
            }
            shadowOf(Looper.getMainLooper()).idle();
            List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
            for (ShadowLog.LogItem item : logs.subList(logged, logs.size())) {
                if (item.tag.startsWith("Google")) System.out.println("  log " + item.tag + ": " + item.msg);
            }
            // Counts the log lines already printed, so the next call prints only its own.
            logged = logs.size();
            // Drains the queue of started activities, so a screen is never listed twice.
            for (IntentForResult screen; (screen = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
                System.out.println("  screen " + screen.intent.getAction() + " " + screen.intent.getExtras() + ", request code " + screen.requestCode);
            }
        }
    }
}
