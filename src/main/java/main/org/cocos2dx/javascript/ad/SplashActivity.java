/*
 * Puts a full-screen splash image behind the splash ad and opens AppActivity only when the ad
 * reports that it has closed.
 */
package main.org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.tencent.tmgp.qy.jdelshj.R;

import adnetwork.AdNetwork;
import main.org.cocos2dx.javascript.AppActivity;

/**
 * Shows the splash image and the splash ad, then opens the game.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView splash = new ImageView(this);
        splash.setImageResource(R.mipmap.splash);
        // FIT_XY stretches the image to the view on both axes and ignores its aspect ratio.
        splash.setScaleType(ImageView.ScaleType.FIT_XY);
        setContentView(splash);
        AdNetwork.show(this, AdNetwork.SPLASH, new AdNetwork.Listener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(SplashActivity.this, AppActivity.class));
                // Finishing takes the splash off the back stack, so Back in the game does not
                // return here.
                finish();
            }
        });
    }
}
