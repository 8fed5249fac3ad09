/*
 * Keeps one app-wide stack of weak references to open activities so that code without an Activity
 * at hand can find the top one, finish activities by instance or by class, or close everything
 * except MainActivity. Every activity enters through addActivity, which also locks it to portrait.
 * Each finishing or lookup method walks the same shared stack with an iterator, and most of them
 * drop entries whose activity has already been garbage collected as they go. The two static
 * helpers are separate from the stack and only build and fire launch intents.
 */
package com.torsarex.www.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import com.torsarex.www.MainActivity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

public class ActivityUtils {
    //方法：写一个Activity管理器使用Stack来进行来管理Activity。堆栈的特性是后进先出，而这恰是我们的所需要的：
    //定义一个保存Activity弱引用的栈 记住是一个栈不是一个列表
    private volatile Stack<WeakReference<Activity>> activityStack = new Stack<>();
    //单例模式
    private static volatile ActivityUtils instance = null;
    //单例模式
    private ActivityUtils() {
    }
    /**
     * The shared stack lives on this one instance, so every caller must reach it through this
     * accessor rather than holding its own copy.
     */
    public static ActivityUtils getAppManager(){
        if (instance == null){
            synchronized (ActivityUtils.class){
                instance = new ActivityUtils();
            }
        }
        return instance;
    }

    /**
     * @Title: addActivity
     * @Description: 添加Activity到堆栈，并将其固定为竖屏
     * @Return void
     */
    public void addActivity(Activity activity) {
        if (activity != null) Log.i("入栈",activity.getClass().getName());

        // Re-creating the stack here means that later methods, which skip their work when the
        // stack is null, have a stack to use after any add.
        if (activityStack == null) {            //如果是空
            activityStack = new Stack<>();    //实例化
        }
        if (activity != null){
            // Orientation is set before the push, so every activity registered here is fixed to
            // portrait whether or not it is tracked later.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The weak reference keeps the stack from holding a finished activity in memory;
            // entries that have been cleared are pruned later by checkWeakReference and the finish
            // methods.
            activityStack.add(new WeakReference<>(activity));
        }
    }


    /**
     * @Title: checkWeakReference
     * @Description: 检查弱引用是否释放，若释放，则从栈中清理掉该元素
     * @Return void
     */
    public void checkWeakReference() {
        if (activityStack != null) {
            // Removing through the iterator rather than the stack avoids a
            // ConcurrentModificationException while traversing.
            Iterator<WeakReference<Activity>> iterator = activityStack.iterator();
            Activity activity;
            while (iterator.hasNext()) {
                activity = iterator.next().get();
                if (activity == null) iterator.remove();
            }
        }
    }

    /**
     * @Title: currentActivity
     * @Description: 获取当前的Activity（未出栈的最顶的activity）
     * @Return Activity
     */
    public Activity currentActivity() {
        //获取当前的Activity（堆栈中最后一个压入的）
        checkWeakReference();
        Activity activity = null;
        if (activityStack != null && !activityStack.isEmpty()) {           //判断数组不为空，才去执行currentActivity()方法。否则返回为null
            // Because pruning runs first, the last element normally refers to the most recently
            // added activity that is still alive.
            activity = activityStack.lastElement().get();
        }

        return activity;
    }

    /**
     * Drops every entry that is the same instance as the argument, matched by identity, without
     * finishing the activity, so an activity added twice leaves no entry behind.
     */
    public void popActivity(Activity activity) {
        if (activity != null) {
            Iterator<WeakReference<Activity>> iterator = activityStack.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().get() == activity) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * @Title: finishActivity
     * @Description: 结束当前Activity（堆栈中最后一个压入的）
     * @Return void
     */
    public void finishActivity() {
        // Goes through currentActivity, so cleared references are pruned before the top entry is
        // chosen.
        Activity activity = currentActivity();
        if (activity != null) {
            finishActivity(activity);
        }
    }


    /**
     * @Title: finishActivity
     * @Description: 结束指定的Activity，并把它从堆栈中移除
     * @Return void
     */
    public void finishActivity(Activity activity) {
        if (activity != null && activityStack != null) {
            // One pass removes both cleared references and every entry for this activity.
            Iterator<WeakReference<Activity>> iterator = activityStack.iterator();
            Activity temp;
            while (iterator.hasNext()) {
                temp = iterator.next().get();
                if (temp == null){
                    iterator.remove();
                }else {
                    if (temp == activity) {
                        iterator.remove();
                    }
                }
            }
            // Runs even when the activity was never in the stack, so any non-null activity passed
            // in is finished.
            activity.finish(); //把此Activity finish
        }
    }

    /**
     * @Title: finishActivity
     * @Description: 结束指定类名的Activity
     * @Return void
     */
    public void finishActivity(Class<?> cls) {
        // cls must be non-null, since getSimpleName is called on it before any check.
        Log.d("----->", "finishActivity: "+cls.getSimpleName());
        if (activityStack != null) {
            Iterator<WeakReference<Activity>> iterator = activityStack.iterator();
            Activity activity;
            while (iterator.hasNext()) {
                activity = iterator.next().get();
                if (activity == null) {
                    iterator.remove();
                } else {
                    // Compares exact runtime classes, so a subclass of cls is not matched, while
                    // every live instance of cls is removed and finished.
                    if (activity.getClass().equals(cls)) {
                        iterator.remove();
                        activity.finish();
                        Log.d("----->", "finishActivity: "+"finish");
                    }
                }
            }

        }
    }


    /**
     * @Title: finishAllActivity
     * @Description: 结束除MainActivity以外的所有Activity
     * @Return void
     */
    public void finishAllActivity() {
        if (activityStack != null) {
            Activity activity;
            Iterator<WeakReference<Activity>> iterator = activityStack.iterator();
            while (iterator.hasNext()) {
                // An exception from one entry is swallowed and the loop continues with the next
                // entry.
                try {
                    activity = iterator.next().get();
                    if (activity == null) {
                        iterator.remove();
                    } else {
                        // Only the exact MainActivity class is kept; its entries stay in the stack
                        // and everything else is removed and finished.
                        if (!((activity.getClass().equals(MainActivity.class)))) { //关闭除MainActivity以外的其他activity
                            iterator.remove();
                            activity.finish();
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * @Title: exitAll
     * @Description: 关闭除MainActivity以外的所有activity
     * @Return void
     */
    public void exitAll(Context context) {
        try {
            // Any exception from finishAllActivity is discarded, so this call never throws to its
            // caller.
            finishAllActivity();
        } catch (Exception e) {
        }
    }
    /**
     * @Title: selectActivity
     * @Description: 查询activityStack中是否包含clazz class的Activity
     * @Return boolean
     */
    public boolean selectActivity(Class clazz) {
        // Does not prune cleared references and returns true at the first live exact-class match;
        // a null clazz gives false.
        boolean flag = false;
        if (clazz != null) {
            Iterator<WeakReference<Activity>> iterator = activityStack.iterator();
            while (iterator.hasNext()) {
                Activity avt = iterator.next().get();
                if (avt != null && avt.getClass().equals(clazz)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    public static void jumpToActivity(Context context, Class<? extends Activity> tClass, Bundle bundle) {
        Intent tIntent = new Intent(context, tClass);
        if (bundle != null) {
            tIntent.putExtras(bundle);
        }
        // setFlags replaces any flags set earlier. NEW_TASK is required by Android when the
        // context is not an Activity, such as the application context.
        tIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(tIntent);
    }

    public static void jumpToActivityForResult(Activity activity, Class<? extends Activity> tClass, Bundle bundle, int code) {
        Intent tIntent = new Intent(activity, tClass);
        if (bundle != null) {
            tIntent.putExtras(bundle);
        }
        // The request code comes back in onActivityResult of the given activity, which is why this
        // helper needs an Activity instead of a Context.
        activity.startActivityForResult(tIntent, code);
    }



}
