/* Plain stand-in for the ezy.sdk3rd social SDK (QQ, WeChat, Weibo sign-in and share), which can't
 * be had here: the app sets only the default callback, and no payment goes through it. */
package ezy.sdk3rd.social;

import ezy.sdk3rd.social.sdk.OnCallback;

public class PaymentSDK {

    public static void setDefaultCallback(OnCallback callback) {
    }
}
