/*
 * Stand-in for the MiniMusicView library (com.hrb.library), which no registry serves: plays one
 * music URL on android.media.MediaPlayer. prepareMusic loads the URL and starts it once
 * prepared; while it plays the listener hears the progress every second.
 */
package com.hrb.library;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

public class MediaService implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    private boolean mIsPrepared;
    private String mUrl;
    private IMediaStateListener mListener;
    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null && mIsPrepared && mPlayer.isPlaying()) {
                if (mListener != null) {
                    mListener.onProgressUpdate(mPlayer.getCurrentPosition(), mPlayer.getDuration());
                }
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public void setMediaStateListener(IMediaStateListener listener) {
        mListener = listener;
    }

    public boolean getIsPrepared() {
        return mIsPrepared;
    }

    public void prepareMusic(String url) {
        stopMusic();
        mUrl = url;
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnInfoListener(this);
        mPlayer.setOnSeekCompleteListener(this);
        try {
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            stopMusic();
            if (mListener != null) {
                mListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    /** Plays the prepared URL from where it is; another URL is prepared first. */
    public void playMusic(String url) {
        if (!mIsPrepared || !url.equals(mUrl)) {
            prepareMusic(url);
            return;
        }
        mPlayer.start();
        trackProgress();
    }

    public void stopMusic() {
        mHandler.removeCallbacks(mProgress);
        if (mPlayer != null) {
            if (mIsPrepared) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
        }
        mIsPrepared = false;
    }

    private void trackProgress() {
        mHandler.removeCallbacks(mProgress);
        mHandler.post(mProgress);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mIsPrepared = true;
        mp.start();
        if (mListener != null) {
            mListener.onPrepared(mp.getDuration());
        }
        trackProgress();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mHandler.removeCallbacks(mProgress);
        if (mListener != null) {
            mListener.onCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mIsPrepared = false;
        mHandler.removeCallbacks(mProgress);
        return mListener != null && mListener.onError(what, extra);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return mListener != null && mListener.onInfo(what, extra);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (mListener != null) {
            mListener.onSeekComplete();
        }
    }

    public enum MusicControlState {
        None
    }

    public interface IMediaStateListener {
        void onPrepared(int duration);

        void onProgressUpdate(int currentPos, int duration);

        void onSeekComplete();

        void onCompletion();

        boolean onInfo(int what, int extra);

        boolean onError(int what, int extra);
    }
}
