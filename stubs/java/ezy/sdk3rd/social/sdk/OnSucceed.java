/* Plain stand-in for the ezy.sdk3rd social SDK (QQ, WeChat, Weibo sign-in and share), which can't
 * be had here: called only with an answer a test has set. */
package ezy.sdk3rd.social.sdk;

public interface OnSucceed<T> {
    void onSucceed(T result);
}
