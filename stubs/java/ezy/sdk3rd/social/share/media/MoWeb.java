/* Plain stand-in for the ezy.sdk3rd social SDK (QQ, WeChat, Weibo sign-in and share), which can't
 * be had here: a web page to share. */
package ezy.sdk3rd.social.share.media;

public class MoWeb {
    public MoWeb(String url) {
    }
}
