/* Plain stand-in for the ezy.sdk3rd social SDK (QQ, WeChat, Weibo sign-in and share), which can't
 * be had here: which platforms the app configured. */
package ezy.sdk3rd.social;

import java.util.HashSet;
import java.util.Set;

public class PlatformConfig {
    private static final Set<String> sPlatforms = new HashSet<>();

    public static void useQQ(String appId) {
        sPlatforms.add("qq");
        sPlatforms.add("qzone");
    }

    public static void useWeixin(String appId) {
        sPlatforms.add("weixin");
        sPlatforms.add("towxsession");
        sPlatforms.add("wxtimeline");
    }

    public static void useWeibo(String appKey, String redirectUrl) {
        sPlatforms.add("weibo");
    }

    public static void usePayments() {
    }

    static boolean isConfigured(String platform) {
        return sPlatforms.contains(platform);
    }
}
