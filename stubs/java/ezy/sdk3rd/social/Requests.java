/* Plain stand-in for the ezy.sdk3rd social SDK (QQ, WeChat, Weibo sign-in and share), which can't
 * be had here: runs a request: a test's answer for a configured platform succeeds, else it fails as not installed. */
package ezy.sdk3rd.social;

import android.app.Activity;

import ezy.sdk3rd.social.sdk.OnCallback;
import ezy.sdk3rd.social.sdk.OnSucceed;

import java.util.Map;

final class Requests {
    static final int CODE_UNAVAILABLE = -1;

    private Requests() {
    }

    @SuppressWarnings("unchecked")
    static void run(Activity activity, String platform, Map<String, String> answers, OnCallback callback,
                    OnSucceed<String> onSucceed) {
        if (callback != null) {
            callback.onStarted(activity);
        }
        String answer = answers.get(platform);
        if (answer != null && PlatformConfig.isConfigured(platform)) {
            if (callback != null) {
                callback.onSucceed(activity, answer);
            }
            onSucceed.onSucceed(answer);
        } else if (callback != null) {
            callback.onFailed(activity, CODE_UNAVAILABLE, PlatformConfig.isConfigured(platform)
                    ? platform + " 未安装" : platform + " 未配置");
        }
        if (callback != null) {
            callback.onCompleted(activity);
        }
    }
}
