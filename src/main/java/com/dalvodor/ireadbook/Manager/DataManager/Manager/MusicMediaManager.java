/*
 * Wraps a MediaService that plays one music URL and relays its playback events to an optional
 * OnMusicStateListener, while tracking a play flag, completion, duration and buffering.
 * setPlayMusic must be called first with a non-empty path, because it creates the MediaService and
 * registers this object as the service's listener. startPlayMusic then either asks the service to
 * prepare the URL or, once the service reports it is prepared, to play it. While the application's
 * music test switch is on, startPlayMusic and stopPlayMusic leave the service alone.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.hrb.library.MediaService;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;

import java.util.UUID;

/**
 * 音乐播放管理
 */
public class MusicMediaManager implements MediaService.IMediaStateListener {

    private final String TAG = "MiniMusicView";

    private Context mContext;


    /** 当前的播放的歌曲链接*/
    private String mCurPlayUrl;

    /** 音乐开始播放*/
    private boolean mIsPlay;
    /** 音乐播放完毕*/
    private boolean mIsPlayComplete;

    private MediaService mediaService;

    /** 音乐时长*/
    private int mMusicDuration;

    /**
     * Starts true and stays true until onPrepared, and onInfo toggles it at buffering start and
     * end.
     */
    private Boolean is_In_Loading = true;

    private String mUid = UUID.randomUUID().toString();

    private OnMusicStateListener mMusicStateListener;

    private MediaService.MusicControlState musicControlState = MediaService.MusicControlState.None;


    public MusicMediaManager (Context context) {
        mContext = context;
        mIsPlay = true;
        mIsPlayComplete = false;
    }



    /**
     * Sets only the flag that isPlaying reports; it neither starts nor pauses the service.
     */
    public void changeControlBtnState(boolean isState) {
        if (isState) {
            mIsPlay = true;
        } else {
            mIsPlay = false;
        }
    }

    /**
     * Each non-empty path clears the play flag and creates a fresh MediaService. A null or empty
     * path only stores the URL and leaves the existing service in place.
     */
    public void setPlayMusic(String path){
        mCurPlayUrl = path;
        if(!TextUtils.isEmpty(mCurPlayUrl)){
            changeControlBtnState(false);
             /** 准备音乐播放资源*/
            mediaService = new MediaService();
            mediaService.setMediaStateListener(this);
        }
    }

    /**
     * An unprepared service is asked to prepare the URL, and a prepared one is told to play it
     * directly.
     */
    public void startPlayMusic(String path) {
        if(!iReadBookApplication.getInstance().getMusicTestSwitch()){
            mCurPlayUrl = path;
            if(!TextUtils.isEmpty(mCurPlayUrl)){
                if(!mediaService.getIsPrepared()){
                     /** 准备音乐播放资源*/
                    if(!TextUtils.isEmpty(mCurPlayUrl) && mediaService != null){
                        mediaService.prepareMusic(mCurPlayUrl);
                    }
                }else{
                    mediaService.playMusic(mCurPlayUrl);
                }
            }
        }
        Log.d(TAG,"startPlayMusic: [ "+hashCode()+" ]");
    }

    public void stopPlayMusic() {
        if(!iReadBookApplication.getInstance().getMusicTestSwitch()){
            if(!TextUtils.isEmpty(mCurPlayUrl)){
                mediaService.stopMusic();
                mContext = null;
            }
            Log.d(TAG,"stopPlayMusic: [ "+hashCode()+" ]");

        }
    }


    /**
     * Returns the local flag rather than querying the player. The flag starts true in the
     * constructor and turns false on setPlayMusic, completion or error.
     */
    public boolean isPlaying() {
        return mIsPlay;
    }

    public int getMusicDuration() {
        return mMusicDuration;
    }

    @Override
    public void onPrepared(int duration) {
        // Caches the duration for getMusicDuration and ends the loading state.
        mMusicDuration = duration;
        is_In_Loading = false;
        if(mMusicStateListener != null){
            mMusicStateListener.onPrepared(mMusicDuration);
        }
        Log.d(TAG,"onPrepared: STATE_MUSIC_PREPARE");
    }

    @Override
    public void onProgressUpdate(int currentPos, int duration) {
        if (mMusicStateListener != null){
            // The arguments are swapped on forwarding because the listener takes the total time
            // first and the current position second.
            mMusicStateListener.onProgressUpdate(duration,currentPos);
        }

    }

    @Override
    public void onSeekComplete() {
        if(mMusicStateListener != null){
            mMusicStateListener.onSeekComplete();
        }
        Log.d(TAG,"onSeekComplete: STATE_SEEK_COMPLETE");
    }

    @Override
    public void onCompletion() {
        // Marks the track finished and clears the play flag before the listener hears of it.
        mIsPlayComplete = true;
        changeControlBtnState(false);
        if(mMusicStateListener != null){
            mMusicStateListener.onMusicPlayComplete();
        }
    }

    @Override
    public boolean onInfo(int what, int extra) {
        // Only the buffering start and end codes change the loading flag, but every code is
        // forwarded.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            is_In_Loading = true;
            Log.i(TAG,"MEDIA_INFO_BUFFERING_START");
        } else {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                is_In_Loading = false;
                Log.i(TAG,"MEDIA_INFO_BUFFERING_END");
            }
        }
        if(mMusicStateListener != null){
            mMusicStateListener.onInfo(what,extra);
        }
        return false;
    }

    @Override
    public boolean onError(int what, int extra) {
        if(mMusicStateListener != null){
            mMusicStateListener.onError(what,extra);
        }
        changeControlBtnState(false);
        Log.d(TAG,"onError: STATE_PLAY_ERROR");
        return false;
    }

    /**
     * Events this class forwards to a UI, with totalTime placed before curPlayPos in progress
     * updates.
     */
    public interface OnMusicStateListener {
        /** 预播放*/
        void onPrepared(int totalTime);
        /** 进度更新*/
        void onProgressUpdate(int totalTime,int curPlayPos);
        /** 播放信息*/
        void onInfo(int what, int extra);
        /** 播放错误*/
        void onError(int what, int extra);
        /** 拖拽完成*/
        void onSeekComplete();
        /** 拔出耳机*/
        void onHeadsetPullOut();
        /** 音乐播放完成*/
        void onMusicPlayComplete();
    }
}
