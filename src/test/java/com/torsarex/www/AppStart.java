/*
 * Runs the app under Robolectric, starting from its launcher intent. Each round builds the
 * activity named by the current intent and lets the looper run. It then writes that screen's
 * visible texts and a PNG, plus any showing dialog and the latest toast text. When start.login is
 * set, it fills in the login form or picks a store, then waits for the activity to start another
 * one. The started intent drives the next round. The walk ends when nothing is started within the
 * wait, or after 30 screens.
 */
package com.torsarex.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsarex.www.activity.login.LoginActivity;
import com.torsarex.www.activity.login.LoginCheckStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The app's start (README): opens the manifest's launcher activity as a phone would, then each screen that the app
 * itself opens, and writes what each one shows (NN-Screen.txt with its visible texts, NN-Screen.png) into the
 * folder given by -Dstart.out (app/target/start by default). Where a screen waits for a user, the start acts for
 * one when told how: -Dstart.login=ACCOUNT:PASSWORD fills in the login form, ticks the agreement and logs in, and
 * the first store is chosen. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // A relative path resolves against the runner's working directory; mkdirs leaves an
        // existing folder as it is.
        File out = new File(System.getProperty("start.out", "target/start")).getAbsoluteFile();
        out.mkdirs();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The limit of 30 rounds ends the walk even if screens keep starting one another.
        for (int n = 1; intent != null && n <= 30; n++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            settle();
            write(out, n, activity);
            act(activity);
            // Cleared so the wait below ends only when this activity starts something new.
            intent = null;
            // Waits up to 100 rounds, each giving 100 ms of looper time and 50 ms of real sleep,
            // so background threads have real time to answer while main-thread work runs.
            // getNextStartedActivity also removes the intent it returns.
            for (int wait = 0; wait < 100 && intent == null; wait++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        System.out.println("The screens are in " + out);
    }

    private static void act(Activity activity) {
        String login = System.getProperty("start.login");
        // Without start.login no screen is acted on.
        if (login == null) return;
        // The value is split at its first colon, so "me:a:b" gives account "me" and password
        // "a:b".
        if (activity instanceof LoginActivity) {
            ((EditText) activity.findViewById(R.id.edit_username)).setText(login.substring(0, login.indexOf(':')));
            ((EditText) activity.findViewById(R.id.edit_pwd)).setText(login.substring(login.indexOf(':') + 1));
            ((CheckBox) activity.findViewById(R.id.login_cb_agree)).setChecked(true);
            activity.findViewById(R.id.tv_login).performClick();
        } else if (activity instanceof LoginCheckStoreActivity) {
            RecyclerView stores = activity.findViewById(R.id.rv_store);
            // Only a row that is laid out has a view holder here, so the store list must have
            // loaded first; settle() before write gives it that time.
            stores.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_checkstore_name).performClick();
        }
    }

    /** Lets the main looper and the network answers run for a while. */
    private static void settle() throws InterruptedException {
        // 20 rounds of 50 ms looper time and 25 ms real sleep, about half a second of real time in
        // all.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    private static void write(File out, int n, Activity activity) throws Exception {
        // For example, round 3 on LoginActivity gives "03-LoginActivity".
        String name = String.format("%02d-%s", n, activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder(activity.getClass().getName()).append('\n');
        collect(root, texts);
        // ShadowDialog keeps the latest dialog of the whole run, not of this activity, and it is
        // written only while it still shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.append("-- dialog\n");
            collect(dialog.getWindow().getDecorView(), texts);
            png(dialog.getWindow().getDecorView(), new File(out, name + "-dialog.png"));
        }
        // The latest toast of the whole run, so an earlier screen's toast text also appears in
        // later files.
        if (ShadowToast.getTextOfLatestToast() != null) {
            texts.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        Files.write(new File(out, name + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        png(root, new File(out, name + ".png"));
    }

    private static void png(View view, File file) throws Exception {
        // Each side is at least 1 pixel because createBitmap rejects a zero size, as a view that
        // has not been laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown is false when the view or any ancestor is not visible, so whole hidden subtrees
        // are skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty EditText is written as its hint in brackets, for example "[Password]". An
            // empty plain TextView keeps its empty text, which the next line drops.
            CharSequence text = tv.getText().length() > 0 || !(tv instanceof EditText) ? tv.getText() : "[" + tv.getHint() + "]";
            if (text != null && text.length() > 0) texts.append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
