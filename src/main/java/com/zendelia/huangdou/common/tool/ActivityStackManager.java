/*
 * Tracks live activities in creation order by registering itself as the Application's lifecycle
 * callbacks. Each created activity is appended and removed again when destroyed, so the last
 * element is the newest activity still alive. The static lookups all read the single shared
 * instance, so init must run before any of them; until then instance is null and every lookup
 * throws. Activities from two push-related classes are kept out of the list.
 */
package com.zendelia.huangdou.common.tool;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStackManager implements Application.ActivityLifecycleCallbacks{
    private static ActivityStackManager instance;
    /**
     * Index 0 is the oldest tracked activity and the last index is the newest; only the lifecycle
     * callbacks change this list.
     */
    private List<Activity> activities = new ArrayList<Activity>();
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        // Substring match: any class whose full name contains either text is left out, whatever
        // its package.
        if (!(activity.getClass().getName().indexOf("JNotifyActivity")>=0 ||
                activity.getClass().getName().indexOf("PushReceiverActivtiy")>=0)){
            activities.add(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removal is skipped only for these two exact full class names; removing an activity that
        // was never added leaves the list unchanged.
        if (!(activity.getClass().getName().equals("cn.jpush.android.service.JNotifyActivity")||
                activity.getClass().getName().equals("com.zendelia.huangdou.message.push.PushReceiverActivtiy"))){
            activities.remove(activity);
        }

    }

    private ActivityStackManager(Application app) {
        // doNothing
    }

    /**
     * Registers the activity tracker once.
     */
    public static void init(@NonNull Application application) {
        // Later calls do nothing, so the callbacks are registered once and the first Application
        // wins.
        if (instance == null) {
            instance = new ActivityStackManager(application);
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    public static Activity getTopFragmentActivity(){
        // Walks from the newest end, so the first FragmentActivity found is the most recently
        // created one; null if none is tracked.
        for (int i = instance.activities.size()-1;i>=0; i--){
            if (instance.activities.get(i) instanceof FragmentActivity){
                return instance.activities.get(i);
            }

        }
        return null;
    }

    /**
     * Returns the first, that is the oldest, match; use getActivitiesByClassName to get every
     * instance of a class.
     */
    public static Activity getActivityByClassName(String activityClass){
        for (Activity activity:instance.activities){
            if (activity.getClass().getName().equals(activityClass)){
                return activity;
            }
        }
        return null;
    }


    public static Activity getActivity(int index){
        // Valid indexes run from 0 to size-1; with three tracked activities, 3 or -1 gives null
        // instead of throwing.
        if (index<0 || index> instance.activities.size()-1){
            return null;
        }
        return instance.activities.get(index);
    }



    public static List<Activity> getActivitiesByClassName(String activityClass){
        List<Activity> list = new ArrayList<>();
        for (Activity activity:instance.activities){
            if (activity.getClass().getName().equals(activityClass)){
                list.add(activity);
            }
        }
        return list;
    }

    public static Activity getTopActivity(){
        // With an empty list this asks for index -1, which the bounds check turns into null.
        return getActivity(instance.activities.size()-1);
    }


}
