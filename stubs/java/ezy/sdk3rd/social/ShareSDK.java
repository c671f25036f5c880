/* Plain stand-in for the ezy.sdk3rd social SDK (QQ, WeChat, Weibo sign-in and share), which can't
 * be had here: sharing fails as an absent platform unless a test has set that platform's answer. */
package ezy.sdk3rd.social;

import android.app.Activity;

import ezy.sdk3rd.social.sdk.OnCallback;
import ezy.sdk3rd.social.sdk.OnSucceed;
import ezy.sdk3rd.social.share.image.resource.BitmapResource;
import ezy.sdk3rd.social.share.media.MoImage;
import ezy.sdk3rd.social.share.media.MoWeb;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, String> sAnswers = new HashMap<>();
    private static OnCallback sCallback;
    private final Activity mActivity;

    private ShareSDK(Activity activity) {
        mActivity = activity;
    }

    public static void setDefaultCallback(OnCallback callback) {
        sCallback = callback;
    }

    public static ShareSDK make(Activity activity, String text, MoImage image) {
        return new ShareSDK(activity);
    }

    public static ShareSDK make(Activity activity, MoWeb web) {
        return new ShareSDK(activity);
    }

    public ShareSDK withTitle(String title) {
        return this;
    }

    public ShareSDK withDescription(String description) {
        return this;
    }

    public ShareSDK withThumb(BitmapResource thumb) {
        return this;
    }

    public ShareSDK withUrl(String url) {
        return this;
    }

    public void share(String platform, OnSucceed<String> onSucceed) {
        Requests.run(mActivity, platform, sAnswers, sCallback, onSucceed);
    }

    /** For tests only: the result a share to the platform gives; null clears it. */
    public static void setAnswerForTest(String platform, String result) {
        if (result == null) {
            sAnswers.remove(platform);
        } else {
            sAnswers.put(platform, result);
        }
    }
}
