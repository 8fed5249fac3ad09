/*
 * Splash screen that chooses where the app goes next. When a launcher MAIN intent reaches an
 * instance that is not the task root, it finishes at once so the existing task is shown instead.
 * Otherwise next() schedules a delayed jump: to login on first launch or when no token is stored,
 * or to MainActivity when one is. Pending jumps are dropped in onDestroy.
 */
package com.torsarex.www.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.torsarex.www.MainActivity;
import com.torsarex.www.R;
import com.torsarex.www.sp.PreferenceManager;
import com.torsarex.www.util.StatusBarUtils;

public class WelcomeActivity extends AppCompatActivity {
    /**
     * Runs the delayed navigation runnables on the main thread; onDestroy clears it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher tap on an already running app can create a second copy here; finishing it
        // keeps the user in the existing task.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        setContentView(R.layout.activity_welcome);
        StatusBarUtils.setTranslucentStatus(this);
        next();
    }

    /**
     * 选择下一个界面: 登录页面or直接进入主页页面
     */
    private void next() {// 如果为第一次启动,则跳入登陆界面
        // After 1.5 s, opens login and finishes this screen.
        if (PreferenceManager.instance().getIsFirstIn()) {

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(LoginActivity.class, null);
                    finish();
                }
            }, 1500);
            // The flag is saved right away, before the delay, so leaving the splash early still
            // marks later launches as not first.
            PreferenceManager.instance().saveIsFirstIn(false);
        } else {// 不是第一次

            // A null token and an empty token both count as missing. Only a non-empty one skips
            // login and opens MainActivity after 1 s.
            if (!(PreferenceManager.instance().getToken() == null || "".equals(PreferenceManager.instance().getToken()))) { // token不为空的话

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(MainActivity.class, null);
                        finish();
                    }
                }, 1000);

            } else {// token为空

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(LoginActivity.class, null);
                        finish();
                    }
                }, 1500);
                PreferenceManager.instance().saveIsFirstIn(false);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before its delay opens nothing more.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 启动指定界面, 可附带参数
     */
    public void startActivity(final Class<?> clz, final Bundle bundle) {
        // The bundle's extras are added only when a bundle is given; callers here always pass
        // null.
        final Intent intent = new Intent();
        intent.setClass(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


}
