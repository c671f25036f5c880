/*
 * Stand-in for the MiniMusicView library (com.hrb.library), which no registry serves: a small
 * player bar (cover, title, author, progress, play/stop and next buttons) over MediaService.
 */
package com.hrb.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MiniMusicView extends LinearLayout implements MediaService.IMediaStateListener {
    private final MediaService mService = new MediaService();
    private final ImageView mIcon;
    private final TextView mTitle;
    private final TextView mAuthor;
    private final ProgressBar mProgress;
    private final TextView mPlay;
    private String mUrl;
    private boolean mPlaying;
    private OnNextButtonClickListener mNextListener;

    public MiniMusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        mIcon = new ImageView(context);
        mIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mIcon, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        mTitle = new TextView(context);
        mAuthor = new TextView(context);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        texts.addView(mTitle);
        texts.addView(mAuthor);
        texts.addView(mProgress);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mPlay = button(context, "播放");
        mPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlaying) {
                    stopPlayMusic();
                } else if (mUrl != null) {
                    startPlayMusic(mUrl);
                }
            }
        });
        button(context, "下一首").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNextListener != null) {
                    mNextListener.OnClick();
                }
            }
        });
        mService.setMediaStateListener(this);
    }

    private TextView button(Context context, String label) {
        TextView button = new TextView(context);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setText(label);
        addView(button);
        return button;
    }

    public void initDefaultView() {
        mTitle.setText("");
        mAuthor.setText("");
        mIcon.setImageDrawable(new ColorDrawable(Color.GRAY));
        mProgress.setProgress(0);
        mPlay.setText("播放");
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
    }

    public void setAuthor(String author) {
        mAuthor.setText(author);
    }

    public void setIconDrawable(Drawable drawable) {
        mIcon.setImageDrawable(drawable);
    }

    public void setPlayMusic(String url) {
        mUrl = url;
    }

    public void setOnNextBtnClickListener(OnNextButtonClickListener listener) {
        mNextListener = listener;
    }

    public void startPlayMusic(String url) {
        mUrl = url;
        mPlaying = true;
        mPlay.setText("停止");
        mService.playMusic(url);
    }

    public void stopPlayMusic() {
        mService.stopMusic();
        mPlaying = false;
        mPlay.setText("播放");
        mProgress.setProgress(0);
    }

    @Override
    public void onPrepared(int duration) {
        mProgress.setMax(duration);
    }

    @Override
    public void onProgressUpdate(int currentPos, int duration) {
        mProgress.setMax(duration);
        mProgress.setProgress(currentPos);
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onCompletion() {
        stopPlayMusic();
    }

    @Override
    public boolean onInfo(int what, int extra) {
        return false;
    }

    @Override
    public boolean onError(int what, int extra) {
        stopPlayMusic();
        return true;
    }

    public interface OnNextButtonClickListener {
        void OnClick();
    }
}
