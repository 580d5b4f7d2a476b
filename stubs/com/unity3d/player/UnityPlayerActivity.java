package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

import com.misaza.api.HeroAdsGameValue;
import com.misaza.sdk.AdsManager;

/**
 * Stand-in for the Unity game's activity: it holds its own mUnityPlayer and starts the SDK with
 * the game's values, as the game's script does.
 */
public class UnityPlayerActivity extends Activity {
    public static HeroAdsGameValue gameValue = new HeroAdsGameValue(true, "aimeili", true, false);
    public UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike Unity's activity, the player is built without the activity and never set as the
        // content view.
        mUnityPlayer = new UnityPlayer();
        AdsManager.init(this, gameValue);
    }
}
