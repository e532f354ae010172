/*
 * Keeps a process-wide stack of live activities and launches new ones from the top of it.
 * Activities enter through add and leave through the finish methods, which also remove them. The
 * last added entry is the current activity that the start methods use as launch context, mostly
 * with a normal-animation extra and a right-to-left slide. When those with a catch fail, they fall
 * back to launching from the application context in a new task. Other helpers finish groups of
 * activities, run scene or custom transitions on newer platform levels, or return to the home
 * screen.
 */
package czmy.driver.engine.manager;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import czmy.driver.R;
import czmy.driver.engine.application.Applecation;
import czmy.driver.engine.constanse.ActivityResultCode;
import czmy.driver.engine.constanse.Comments;
import czmy.driver.engine.constanse.Constance;
import czmy.driver.engine.model.ModelSrlzb;

import java.util.Stack;

/**
 * Activity管理类，方便扩展Activity的存储和管理
 */
public final class ActivityManager {
    /**
     * Tracked activities in the order they were added; the last element is treated as the current
     * activity.
     */
    private Stack<Activity> mActivityStack;
    private boolean isQuitApp = false;

    private static ActivityManager INSTANCE;

    private ActivityManager() {
        mActivityStack = new Stack<Activity>();
    }

    /**
     * Creates the single instance lazily; the second null check inside the lock stops two threads
     * that both saw null from creating two instances.
     */
    public static ActivityManager getInstance() {
        if (INSTANCE == null) {
            synchronized (ActivityManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ActivityManager();
                }
            }
        }
        return INSTANCE;
    }

    public void add(Activity activity) {
        if (activity != null) {
            // Duplicates are ignored, so adding the same activity twice keeps one entry at its
            // first position.
            if (!mActivityStack.contains(activity)) {
                mActivityStack.add(activity);
                Log.d(getClass().getSimpleName(), "add activity:" + activity.getClass().getCanonicalName());
            }
        }
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity getCurrentActivity() {
        // Never returns null on an empty stack; lastElement throws NoSuchElementException instead.
        Activity activity = mActivityStack.lastElement();
        return activity;
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public void finishCurrent() {
        Activity activity = mActivityStack.lastElement();
        finish(activity);
    }

    /**
     * 结束指定的Activity
     */
    public void finish(Activity activity) {
        if (activity == null) {
            Log.e(getClass().getSimpleName(), "finish() null activity!!!");
            return;
        }

        // An activity missing from the stack is only logged; it is still finished below.
        if (!mActivityStack.remove(activity)) {
            Log.e(getClass().getSimpleName(), "ActivityStack remove no activity , failed!!!");
        } else {
            Log.d(getClass().getSimpleName(), "ActivityStack remove activity success!!!");
        }

        // Skips activities that are already closing, so finish is not called on them a second
        // time.
        if (!activity.isFinishing()) {
            Log.d(getClass().getSimpleName(), "finish activity:" + activity.getClass().getCanonicalName());
            activity.finish();
        }
    }

    /**
     * 结束指定Activity
     */
    public void finish(Class<?> cls) {
        // Matches the exact class in insertion order, so only the oldest instance of cls is
        // finished.
        for (Activity activity : mActivityStack) {
            if (activity.getClass().equals(cls)) {
                finish(activity);
                // Stopping here is also required because finish removes from the stack being
                // iterated, and continuing the for-each would throw
                // ConcurrentModificationException.
                break;
            }
        }
    }

    /**
     * 退出应用程序
     */
    public void quitApp() {
        isQuitApp = true;
        // finish()会从堆栈中移除，因此从后往前遍历
        for (int i = mActivityStack.size() - 1; i >= 0; i--) {
            Activity activity = mActivityStack.get(i);
            finish(activity);
        }
        Log.d(getClass().getSimpleName(), "quit app");
    }

    /**
     * 判断某个activity是否有被激活
     */
    public boolean inCluding(Class<?> cls) {
        boolean isOpen = false;
        // Exact class match, so an instance of a subclass of cls does not count.
        for (Activity activity : mActivityStack) {
            if (activity != null) {
                if (activity.getClass().equals(cls)) {
                    isOpen = true;
                    break;
                }
            }
        }
        Log.d(getClass().getSimpleName(), "tip: " + cls.getCanonicalName() + " isOpen = " + isOpen);
        return isOpen;
    }

    private void openActivity(Class<?> cls) {
        // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK outside an
        // activity.
        Intent intent = new Intent(Applecation.getInstance(), cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Applecation.getInstance().startActivity(intent);
    }

    private void openActivity(Class<?> cls, ModelSrlzb object) {
        Intent intent = new Intent(Applecation.getInstance(), cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Comments.KEY_INTENT_OBJECT, object);
        Applecation.getInstance().startActivity(intent);
    }

    //------用于Activity启动其他Activity的方法---------------------------
    public void startActivity(Class<?> cls) {
        // Any exception leads to the fallback, not only an empty stack. The fallback starts cls
        // from the application context without the animation-mode extra or the slide transition.
        try {
            Activity activt = getCurrentActivity();
            Intent intent = new Intent(activt, cls);
            intent.putExtra(Constance.ACTIVITY_START_ANIM_MODE, Constance.ACTIVITY_START_ANIM_MODE_NORMAL);
            activt.startActivity(intent);
            activt.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } catch (Exception e) {
            //堆栈为空时getCurrentActivity()会抛出异常，进入catch
            openActivity(cls);
        }
    }

    /**
     * Uses the given activity instead of the stack, so it does not depend on that activity having
     * been added.
     */
    public void startActivity(Activity currentactivt, Class<?> cls) {
        try {
            Intent intent = new Intent(currentactivt, cls);
            intent.putExtra(Constance.ACTIVITY_START_ANIM_MODE, Constance.ACTIVITY_START_ANIM_MODE_NORMAL);
            currentactivt.startActivity(intent);
            currentactivt.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } catch (Exception e) {
            openActivity(cls);
        }
    }

    /**
     * The caller's intent is reused with its class and extras changed. The fallback builds a fresh
     * intent, so extras the caller put on intent are not delivered on that path.
     */
    public void startActivity(Class<?> cls, Intent intent) {
        try {
            Activity activt = getCurrentActivity();
            intent.setClass(activt, cls);
            intent.putExtra(Constance.ACTIVITY_START_ANIM_MODE, Constance.ACTIVITY_START_ANIM_MODE_NORMAL);
            activt.startActivity(intent);
            activt.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } catch (Exception e) {
            //堆栈为空时getCurrentActivity()会抛出异常，进入catch
            openActivity(cls);
        }
    }

    public void startActivityForResult(Class<?> cls, Intent intent) {
        try {
            Activity activt = getCurrentActivity();
            intent.setClass(activt, cls);
            intent.putExtra(Constance.ACTIVITY_START_ANIM_MODE, Constance.ACTIVITY_START_ANIM_MODE_NORMAL);
            // The result comes back to the current activity's onActivityResult with
            // ActivityResultCode.CODE_REGULAR. The fallback starts cls without a result, since the
            // application context cannot receive one.
            activt.startActivityForResult(intent, ActivityResultCode.CODE_REGULAR);
            activt.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } catch (Exception e) {
            //堆栈为空时getCurrentActivity()会抛出异常，进入catch
            openActivity(cls);
        }
    }

    /**
     * Like the intent overload, but the fallback keeps object by passing it to openActivity(cls,
     * object).
     */
    public void startActivityForResult(Class<?> cls, ModelSrlzb object) {
        try {
            Activity activt = getCurrentActivity();
            Intent intent = new Intent(activt, cls);
            intent.putExtra(Comments.KEY_INTENT_OBJECT, object);
            intent.putExtra(Constance.ACTIVITY_START_ANIM_MODE, Constance.ACTIVITY_START_ANIM_MODE_NORMAL);
            activt.startActivityForResult(intent, ActivityResultCode.CODE_REGULAR);
            activt.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } catch (Exception e) {
            //堆栈为空时getCurrentActivity()会抛出异常，进入catch
            openActivity(cls, object);
        }
    }

    public void startActivity(Class<?> cls, ModelSrlzb object) {
        try {
            Activity activt = getCurrentActivity();
            Intent intent = new Intent(activt, cls);
            intent.putExtra(Comments.KEY_INTENT_OBJECT, object);
            intent.putExtra(Constance.ACTIVITY_START_ANIM_MODE, Constance.ACTIVITY_START_ANIM_MODE_NORMAL);
            activt.startActivity(intent);
            activt.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } catch (Exception e) {
            //堆栈为空时getCurrentActivity()会抛出异常，进入catch
            openActivity(cls, object);
        }
    }

    public void startActivityAnim(Class<?> cls) {
        // Scene transitions need API 21. There is no catch here, so an empty stack makes
        // getCurrentActivity throw to the caller. Below 21, it falls back to startActivity with
        // the slide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Activity activity = getCurrentActivity();
            Intent intent = new Intent(activity, cls);
            ActivityCompat.startActivity(activity, intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
        } else {
            startActivity(cls);
        }
    }

    public void startActivityAnimView(Class<?> cls, View view, String tag) {
        // A shared-element launch needs API 21, a view and a non-empty tag. The tag is set as the
        // view's transition name so it pairs with the element of the same name in the started
        // activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && view != null && !TextUtils.isEmpty(tag)) {
            view.setTransitionName(tag);
            Activity activity = getCurrentActivity();
            Intent intent = new Intent(activity, cls);
            ActivityCompat.startActivity(activity, intent, ActivityOptions.makeSceneTransitionAnimation(activity, view, tag).toBundle());
        } else {
            startActivity(cls);
            Log.e(getClass().getSimpleName(), "view==null:" + (view == null) + " tag isEmpty:" + TextUtils.isEmpty(tag) + " SDK_INT>=21?" + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP));
        }
    }

    public void startActivityAnimView(Class<?> cls, int enterResId, int exitResId){
        // Custom enter and exit animations need API 16; no extras are added on this path.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){//大于4.1
            Activity activity = getCurrentActivity();
            Intent intent = new Intent(activity, cls);
            ActivityCompat.startActivity(activity,intent,ActivityOptions.makeCustomAnimation(activity, enterResId, exitResId).toBundle());
        }else{
            startActivity(cls);
        }
    }

    /**
     * Compared by reference. It calls Activity.finish directly, so the entries stay in
     * mActivityStack.
     */
    public void destroyOther(Activity aact) {
        for (int i = 0; i < mActivityStack.size(); i++) {
            Activity acti = mActivityStack.get(i);
            if (aact != acti) {
                acti.finish();
            }
        }
    }

    public void startActivityDesOther(Class<?> cls) {
        // activityStack refers to the same Stack as mActivityStack, not a copy, so destroy walks
        // whatever the stack holds when it runs.
        Stack<Activity> activityStack = mActivityStack;
        startActivity(cls);
        destroy(activityStack);
    }

    public void destroy(Stack<Activity> activitys) {
        for (int i = 0; i < activitys.size(); i++) {
            Activity activity = activitys.get(i);
            destroy(activity);
        }
    }

    public void destroy(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Starts the home screen in a new task, which moves the app to the background without
     * finishing any activity; the fade replaces the default transition.
     */
    public void gobackHome() {
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_HOME);
        Activity activity = getCurrentActivity();
        activity.startActivity(i);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
