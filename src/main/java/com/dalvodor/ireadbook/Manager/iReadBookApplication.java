/*
 * Application subclass that sets up process-wide services once at startup and exposes them through
 * a static instance. onCreate stores the instance, creates the database manager according to the
 * mode, and configures OkGo's HTTP client and the emoticon keyboard. It then tracks activity
 * lifecycles, recording the visible activity's class name and sending the stopMusic_For_BackGround
 * broadcast when the app leaves the foreground. Fragment navigation goes through the activity
 * registered with setBaseFragmentActivity.
 */
package com.dalvodor.ireadbook.Manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.widget.ImageView;

import com.commonlibrary.litesuits.common.util.PreferencesUtils;
import com.okgo.OkGo;
import com.okgo.cache.CacheMode;
import com.okgo.cookie.CookieJarImpl;
import com.okgo.cookie.store.SPCookieStore;
import com.okgo.https.HttpsUtils;
import com.okgo.interceptor.HttpLoggingInterceptor;
import com.pandaq.emoticonlib.PandaEmoManager;
import com.pandaq.emoticonlib.listeners.IImageLoader;
import com.dalvodor.ireadbook.DBBusiness.WCDBDataBase.WCDBDataBaseManager;
import com.dalvodor.ireadbook.Manager.DataManager.ItemManager;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.BaseFragmentActivity;
import com.dalvodor.ireadbook.R;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class iReadBookApplication extends MultiDexApplication {

    /**
     * Set in onCreate; getInstance returns null before that runs.
     */
    private static iReadBookApplication INSTANCE;
    public static Typeface TypeFaceYaHei;
    /**
     * startFragment dereferences this, so it must be registered through setBaseFragmentActivity
     * before any startFragment call.
     */
    private BaseFragmentActivity mBaseFragmentActivity;
    private enum ApplicationMode {
        Test, Product
    }
    /**
     * Starts as Test. getCurrent_Is_Product_Mode reports true only for Product, and that choice
     * selects the database constructor and whether HTTP logging is added.
     */
    private ApplicationMode mApplicationMode = ApplicationMode.Test;
    private WCDBDataBaseManager mWCDBDataBaseManager = null;
    private ItemManager mItemManager = new ItemManager();
    /**
     * Only setShowTip writes this field. getShowTip reads SharedPreferences instead, so callers
     * see the stored preference.
     */
    private Boolean isShowTip = true;
    private Boolean MusicTestSwitch = false;

    public Boolean getMusicTestSwitch() {
        return MusicTestSwitch;
    }

    public Boolean getShowTip() {
        // Defaults to true when the key "isShowTip" has never been written.
        return PreferencesUtils.getBoolean(this, "isShowTip", true);
    }

    public void setShowTip(Boolean showTip) {
        PreferencesUtils.putBoolean(this, "isShowTip", showTip);
        this.isShowTip = showTip;
    }

    public static iReadBookApplication getInstance() {
        return INSTANCE;
    }

    public WCDBDataBaseManager getWCDBDataBaseManager() {
        return mWCDBDataBaseManager;
    }

    public Boolean getCurrent_Is_Product_Mode() {
        if (mApplicationMode == ApplicationMode.Test) {
            return false;
        } else {
            return true;
        }
    }

    public ItemManager getItemManager() {
        return mItemManager;
    }

    public BaseFragmentActivity getBaseFragmentActivity() {
        return mBaseFragmentActivity;
    }

    public void setBaseFragmentActivity(BaseFragmentActivity mBaseFragmentActivity) {
        this.mBaseFragmentActivity = mBaseFragmentActivity;
    }

    /**
     * Forwards to the current fragment of the registered activity. That fragment must be a
     * BaseFragment, or the cast fails.
     */
    public void startFragment(BaseFragment mBaseFragment) {
        ((BaseFragment) iReadBookApplication.getInstance().getBaseFragmentActivity().getCurrentFragment())
                .startFragment(mBaseFragment);
    }

    public String getCurrentActivityClassName() {
        return currentActivityClassName;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;

        // Product mode passes an extra argument to the database manager constructor. Test mode
        // opens the same file name and version without it.
        if (mWCDBDataBaseManager == null) {
            if (getCurrent_Is_Product_Mode()) {
                mWCDBDataBaseManager = new WCDBDataBaseManager(iReadBookApplication.this, "iReadBook.db", 1, "password");
            } else {
                mWCDBDataBaseManager = new WCDBDataBaseManager(iReadBookApplication.this, "iReadBook.db", 1);
            }
        }

        initHttpComponent();
        configPandaEmoView();

        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Set on both start and resume, so the name follows whichever activity most
                // recently became visible or interactive.
                currentActivityClassName = activity.getComponentName().getClassName();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivityClassName = activity.getComponentName().getClassName();
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // After any activity stops, the foreground check decides whether the whole app has
                // gone to the background. Only then is the stopMusic_For_BackGround broadcast
                // sent.
                if (!isAppRunningForeground()) {
                    Intent beat = new Intent("stopMusic_For_BackGround");
                    sendBroadcast(beat);      //发送后台广播
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Returns true only if a running process named after this package has foreground importance. A
     * missing ActivityManager or an empty process list yields false.
     */
    private boolean isAppRunningForeground() {
        boolean isRunning = false;
        String packageName = getPackageName();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (null == activityManager) {
            return isRunning;
        }
        List<ActivityManager.RunningAppProcessInfo> processInfos =
                activityManager.getRunningAppProcesses();
        if (null == processInfos || processInfos.size() <= 0) {
            return isRunning;
        }
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (packageName.equals(info.processName)
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return isRunning;
    }

    /**
     * Public and written from the lifecycle callbacks; it stays empty until the first activity
     * starts.
     */
    public String currentActivityClassName = "";

    private void initHttpComponent() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The read, write and connect timeouts are each 60000 ms, that is, 60 seconds.
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.cookieJar(new CookieJarImpl(new SPCookieStore(this)));//SharedPreferences持久化cookie
        // Outside Product mode, every request and response body is logged under the tag
        // "ireadbook".
        if (!getCurrent_Is_Product_Mode()) {
            HttpsUtils.getSslSocketFactory();
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("ireadbook");
            loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
            loggingInterceptor.setColorLevel(Level.WARNING);
            builder.addInterceptor(loggingInterceptor);
        }
        // OkGo uses this client globally, with caching off and a retry count of 3.
        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1)
                .setRetryCount(3);
    }

    /**
     * 初始化表情键盘
     */
    private void configPandaEmoView() {
        // Configures the panel from emoji.xml with the face and images directories. It lays out
        // emoji and stickers in 2 rows by 4 columns and hides the add, sticker and settings tabs.
        PandaEmoManager.Builder builder = new PandaEmoManager.Builder()
                .with(getApplicationContext())
                .configFileName("emoji.xml")
                .emoticonDir("face")
                .sourceDir("images")
                .showAddTab(false)
                .showStickers(false)
                .showSetTab(false)
                .defaultBounds(30)
                .cacheSize(50)
                .defaultTabIcon(R.mipmap.jiuzhou)
                .emojiColumn(4)
                .emojiRow(2)
                .stickerRow(2)
                .stickerColumn(4)
                .maxCustomStickers(30)
                .imageLoader(new IImageLoader() {
                    @Override
                    public void displayImage(String path, ImageView imageView) {
                    }
                });

        // build() applies the configuration; its return value is not kept here.
        builder.build();
    }
}
