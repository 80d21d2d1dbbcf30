package com.logic.chengyu;

import android.app.Activity;
import android.os.Bundle;

import com.cocos.google.GoogleAchievement;
import com.cocos.google.GoogleLeaderBoard;

/** The game's activity: it readies both Play Games wrappers. */
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleAchievement.init(this);
        GoogleLeaderBoard.init(this);
    }
}
