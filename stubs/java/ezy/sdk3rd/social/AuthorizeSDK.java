/* Plain stand-in for the ezy.sdk3rd social SDK (QQ, WeChat, Weibo sign-in and share), which can't
 * be had here: sign-in fails as an absent platform unless a test has set that platform's answer. */
package ezy.sdk3rd.social;

import android.app.Activity;

import ezy.sdk3rd.social.sdk.OnCallback;
import ezy.sdk3rd.social.sdk.OnSucceed;

import java.util.HashMap;
import java.util.Map;

public class AuthorizeSDK {
    private static final Map<String, String> sAnswers = new HashMap<>();
    private static OnCallback sCallback;

    public static void setDefaultCallback(OnCallback callback) {
        sCallback = callback;
    }

    public static void authorize(Activity activity, String platform, OnSucceed<String> onSucceed) {
        Requests.run(activity, platform, sAnswers, sCallback, onSucceed);
    }

    /** For tests only: the "|"-separated result a sign-in on the platform gives; null clears it. */
    public static void setAnswerForTest(String platform, String result) {
        if (result == null) {
            sAnswers.remove(platform);
        } else {
            sAnswers.put(platform, result);
        }
    }
}
