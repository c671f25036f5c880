/*
 * Creates one instance of each of the seven data managers (books, cosplay, music, video, world
 * views, user data, messages) and hands them out through getters. All seven are built together
 * with the ItemManager and never replaced. Every caller sharing one ItemManager therefore gets the
 * same manager objects and whatever state they hold.
 */
package com.dalvodor.ireadbook.Manager.DataManager;

import com.dalvodor.ireadbook.Manager.DataManager.Manager.BookManager;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.CosplayManager;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.MessageAndSessionManager;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.MusicManager;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.UserDataManager;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.VideoManager;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.WorldViewManager;

public class ItemManager {
    /**
     * Built when the ItemManager is constructed; the getters never create anything lazily.
     */
    private BookManager mBookManager = new BookManager();
    private CosplayManager mCosplayManager = new CosplayManager();
    private MusicManager mMusicManager = new MusicManager();
    private VideoManager mVideoManager = new VideoManager();
    private WorldViewManager mWorldViewManager = new WorldViewManager();
    private UserDataManager mUserDataManager = new UserDataManager();
    private MessageAndSessionManager mMessageAndSessionManager = new MessageAndSessionManager();

    public WorldViewManager getWorldViewManager() {
        return mWorldViewManager;
    }

    public CosplayManager getCosplayManager() {
        return mCosplayManager;
    }

    public BookManager getBookManager() {
        return mBookManager;
    }

    public MusicManager getMusicManager() {
        return mMusicManager;
    }

    public VideoManager getVideoManager() {
        return mVideoManager;
    }

    public UserDataManager getUserDataManager() {
        return mUserDataManager;
    }

    /**
     * Returns the same instance on every call, although this getter's name keeps the field's m
     * prefix.
     */
    public MessageAndSessionManager getmMessageAndSessionManager() {
        return mMessageAndSessionManager;
    }
}
