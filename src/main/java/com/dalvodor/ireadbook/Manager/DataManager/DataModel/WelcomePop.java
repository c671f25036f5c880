package com.dalvodor.ireadbook.Manager.DataManager.DataModel;

/**
 * The welcome shown on a world view's front page: music to play, and a picture with a message that
 * are shown when isShow is not 0.
 */
public class WelcomePop {

    private String music = "";

    /**
     * The only int here; it defaults to 0, so a missing flag hides the picture and message.
     */
    private int isShow = 0;

    private String pic = "";

    private String msg = "";

    public String getMusic() {
        return music;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getPic() {
        return pic;
    }

    public String getMsg() {
        return msg;
    }
}
