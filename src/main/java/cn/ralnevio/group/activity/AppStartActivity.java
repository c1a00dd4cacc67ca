/*
 * Shows a full-screen start image that fades in over three seconds. The fade's start launches
 * UserSignService, and its end counts the launch in preferences and moves to the main screen. The
 * push SDK is told about resume and pause after the base class handles them.
 */
package cn.ralnevio.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.Bind;

import cn.ralnevio.group.R;
import cn.ralnevio.group.base.ActivityEnum;
import cn.ralnevio.group.base.ActivitySwitchUtility;
import cn.ralnevio.group.base.GroupActivity;
import cn.ralnevio.group.service.UserSignService;
import cn.jpush.android.api.JPushInterface;

import com.welvivo.utility.PreferencesUtility;

public class AppStartActivity extends GroupActivity {

    @Bind(R.id.igStart)
    ImageView igStart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_app_start);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        igStart.setImageResource(R.mipmap.kaiqiye);
    }

    @Override
    protected void initData() {
        // Fades from fully transparent to fully opaque over 3000 ms; the listener's callbacks
        // drive the rest of startup.
        AlphaAnimation alpha = new AlphaAnimation(0.0F, 1.0F);
        alpha.setDuration(3000L);
        igStart.startAnimation(alpha);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                startService(new Intent(mActivity, UserSignService.class));
            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {
                // Reads the launch count from the TimesOfOpen preferences. Both branches add one
                // and save it (0 becomes 1, 4 becomes 5), then open MAIN_SOURCE, so the first
                // launch and later ones lead to the same screen.
                PreferencesUtility p = new PreferencesUtility(mContext, "TimesOfOpen");
                int times = p.getInt("times");
                if (times == 0) {
                    times += 1;
                    p.saveInt("times", times);
                    ActivitySwitchUtility.switchActivity(mActivity, ActivityEnum.MAIN_SOURCE, false);
                    // Finishing after the switch removes the start screen, so Back from the main
                    // screen does not return to it.
                    finish();
                } else {
                    times += 1;
                    p.saveInt("times", times);
                    ActivitySwitchUtility.switchActivity(mActivity, ActivityEnum.MAIN_SOURCE, false);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume to the JPush SDK after the base class has handled it; onPause
        // mirrors this for pausing.
        JPushInterface.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(mContext);
    }
}
