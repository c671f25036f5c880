/*
 * Shows a comment input screen with a soft keyboard, an emoticon panel and a menu panel, and hands
 * the typed text back through the KeyBoardManager singleton. onCreate binds the views, connects
 * the emoticon view to the edit field, toggles the send button as the text changes, and opens the
 * keyboard after a 500 ms delay. Tapping send renders the text, passes it to the consumer stored
 * by KeyBoardManager.show and closes the screen. Tapping the outer area or pressing back closes at
 * once when the field is empty and asks for confirmation otherwise. The menu panel is sized to the
 * keyboard height and replaces it when shown, and emoticon GIF playback follows the activity
 * lifecycle.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.Panel;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pandaq.emoticonlib.PandaEmoTranslator;
import com.pandaq.emoticonlib.listeners.IEmoticonMenuClickListener;
import com.pandaq.emoticonlib.view.PandaEmoEditText;
import com.pandaq.emoticonlib.view.PandaEmoView;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.dalvodor.ireadbook.Pages.CommonControls.MessageBox;
import com.dalvodor.ireadbook.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class KeyBoardActivity extends AppCompatActivity {
    // UI references.
    @BindView(R.id.iv_call_menu)
    ImageView mIvCallMenu;
    @BindView(R.id.iv_call_emoticon)
    ImageView mIvCallEmoticon;
    @BindView(R.id.et_input)
    PandaEmoEditText mEtInput;
    @BindView(R.id.tv_input_content)
    TextView mTvInputContent;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;
    @BindView(R.id.emoticonView)
    PandaEmoView mEmoticonView;
    @BindView(R.id.rl_bottom_layout)
    RelativeLayout mRlBottomLayout;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.bottom_parent)
    RelativeLayout bottom_parent;

    /**
     * Library keyboard helper that switches between the soft keyboard and the panels; onCreate
     * assigns it through initEmotionKeyboard before any listener that reads it can fire.
     */
    private com.pandaq.emoticonlib.KeyBoardManager emotionKeyboard;
    private Boolean isReal_To_Quit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_keyboard);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mEmoticonView.attachEditText(mEtInput);
        mEmoticonView.setEmoticonMenuClickListener(new IEmoticonMenuClickListener() {
            @Override
            public void onTabAddClick(View view) {
            }

            @Override
            public void onTabSettingClick(View view) {

            }

        });

        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is shown only while the field holds text.
                if (!TextUtils.isEmpty(mEtInput.getText())) {
                    mTvSend.setVisibility(View.VISIBLE);
                    mIvCallMenu.setVisibility(View.GONE);
                } else {
                    mTvSend.setVisibility(View.GONE);
                    mIvCallMenu.setVisibility(View.GONE);
                }
            }
        });

        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String send = mEtInput.getText().toString();

                // The sent text is shown as emoji-rendered spans in the content view before the
                // field is cleared; the string captured above is not affected by the clear.
                mTvInputContent.setText(PandaEmoTranslator.getInstance().makeEmojiSpannable(send));
                mEtInput.setText("");

                try {
                    // Passing false reuses the existing manager. Any exception from fetching or
                    // invoking the consumer is ignored, and the screen still closes.
                    KeyBoardManager.getInstance(false,null).getResultCallBack().accept(send);
                }catch (Exception e)
                {

                }
                finish();
            }
        });
        initEmotionKeyboard();
        mEmoticonView.setBackgroundColor(Color.WHITE);
        // Runs on the main thread 500 ms later, after onCreate has returned; the visibility
        // listener registered here does nothing.
        new Handler(getMainLooper()).postDelayed(new Runnable() { //延迟弹出
            @Override
            public void run() {
                mEtInput.requestFocus();
                QMUIKeyboardHelper.showKeyboard(mEtInput, false);
                QMUIKeyboardHelper.setVisibilityEventListener(KeyBoardActivity.this, new QMUIKeyboardHelper.KeyboardVisibilityEventListener() {
                    @Override
                    public void onVisibilityChanged(boolean b) {
                    }
                });
            }
        }, 500L);

        // Setting a click listener makes the view clickable, so taps on it are consumed here and
        // do nothing.
        mRlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // As above, taps on the bottom area are consumed with no effect.
        bottom_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Tapping this area acts like back: it closes directly when the text is empty and
        // otherwise shows a confirmation, finishing only when OK is chosen.
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String send = mEtInput.getText().toString();
                if (TextUtils.isEmpty(send)) {
                    finish();
                } else {
                    MessageBox.showDalvodorOKandCancelTips(KeyBoardActivity.this, "确定取消评论吗？", new MessageBox.OnOkClickListenser() {
                        @Override
                        public void clickOk() {
                            finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * 初始化表情布局
     */
    private void initEmotionKeyboard() {
        // Binds the emoticon and menu icons as toggle buttons, the emoticon view as the panel, and
        // mRlContent through bindToLockContent; the input listener does nothing.
        emotionKeyboard = com.pandaq.emoticonlib.KeyBoardManager.with(this)
                .bindToEmotionButton(mIvCallEmoticon, mIvCallMenu)
                .setEmotionView(mEmoticonView)
                .bindToLockContent(mRlContent)
                .setOnInputListener(new com.pandaq.emoticonlib.KeyBoardManager.OnInputShowListener() {
                    @Override
                    public void showInputView(boolean isShow) {
                    }
                });

        emotionKeyboard.setOnEmotionButtonOnClickListener(new com.pandaq.emoticonlib.KeyBoardManager.OnEmotionButtonOnClickListener() {
            @Override
            public boolean onEmotionButtonOnClickListener(View view) {
                boolean isSwitchToMenu = false;
                // The returned boolean is true only for the menu icon; for the emoticon icon the
                // menu panel is just hidden and false is returned.
                if (view.getId() == R.id.iv_call_menu) {
                    // The menu panel takes the keyboard height reported by the library.
                    int softInputHeight = emotionKeyboard.getKeyBoardHeight();

                    ViewGroup.LayoutParams params = mRlBottomLayout.getLayoutParams();

                    // Toggle: a visible panel is hidden and the input layout is brought back; a
                    // hidden panel is sized, shown, and the input layout hidden.
                    if (mRlBottomLayout.isShown()) {
                        mRlBottomLayout.setVisibility(View.GONE);
                        emotionKeyboard.showInputLayout();

                    } else {
                        params.height = softInputHeight;
                        mRlBottomLayout.setLayoutParams(params);
                        mRlBottomLayout.setVisibility(View.VISIBLE);
                        emotionKeyboard.hideInputLayout();
                    }
                    isSwitchToMenu = true;
                } else if (view.getId() == R.id.iv_call_emoticon) {
                    mRlBottomLayout.setVisibility(View.GONE);
                }
                return isSwitchToMenu;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes the menu panel if it is visible. Otherwise the library may consume the
        // press, and the activity finishes only when interceptBackPress returns false.
        if (!mRlBottomLayout.isShown()) {
            if (!emotionKeyboard.interceptBackPress()) {

                finish();

            }

        } else {
            mRlBottomLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 将本地assets下的表情拷贝到其他位置，
     */
    private void copyStickerAndUnZip(String assetDir, String dir) {
        // Delegates to the recursive copy with the same arguments.
        copyStickerToSdCard(assetDir, dir);
    }

    /**
     * 将assets下的所有表情图片出本地
     */
    private void copyStickerToSdCard(String assetDir, String dir) {
        // Copies every asset under assetDir into dir and recurses into subfolders. Names
        // containing a dot are treated as files and the rest as folders; an empty assetDir means
        // the assets root.
        String[] files;
        try {
            files = getResources().getAssets().list(assetDir);
        } catch (IOException e1) {
            e1.printStackTrace();
            // If the listing fails, nothing is copied and the target directory is not created.
            return;
        }

        File mWorkingPath = new File(dir);
        // if this directory does not exists, make one.
        if (!mWorkingPath.exists()) {
            mWorkingPath.mkdirs();
        }

        for (String file : files) {
            try {
                if (file.contains(".")) {
                    File outFile = new File(mWorkingPath, file);
                    // An existing file is deleted first so the copy replaces it.
                    if (outFile.exists())
                        outFile.delete();

                    InputStream in;
                    if (assetDir.length() != 0)
                        in = getAssets().open(assetDir + "/" + file);
                    else
                        in = getAssets().open(file);

                    OutputStream out = new FileOutputStream(outFile);

                    // Transfer bytes from in to out
                    byte[] buf = new byte[1024];
                    int len;

                    // Copies in 1024-byte chunks until read signals the end of the stream.
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                    in.close();
                    out.close();
                } else {
                    // Subfolder targets are built as dir + name + "/", so dir is expected to end
                    // with a separator; for example, dir "a/" and folder "b" give "a/b/".
                    if (assetDir.length() == 0) {
                        copyStickerToSdCard(file, dir + file + "/");
                    } else {
                        copyStickerToSdCard(assetDir + "/" + file, dir + file + "/");
                    }
                }
            } catch (IOException e) {
                // A failure on one entry is printed, and the loop continues with the next.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and clear use this activity's local class name as the key; pause takes no key.
        PandaEmoTranslator.getInstance().resumeGif(getLocalClassName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        PandaEmoTranslator.getInstance().pauseGif();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PandaEmoTranslator.getInstance().clearGif(getLocalClassName());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here on key down: empty text finishes at once, and otherwise a
        // confirmation is shown. Every branch returns false, so no key is reported as consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: // 监控/拦截/屏蔽返回键
                String send = mEtInput.getText().toString();
                if (TextUtils.isEmpty(send)) {
                    finish();
                } else {
                    MessageBox.showDalvodorOKandCancelTips(KeyBoardActivity.this, "确定取消评论吗？", new MessageBox.OnOkClickListenser() {
                        @Override
                        public void clickOk() {
                            finish();
                        }
                    });
                }
                return false;

            case KeyEvent.KEYCODE_MENU: // 监控/拦截菜单键
                return false;
            case KeyEvent.KEYCODE_HOME: // 由于Home键为系统键，此处不能捕获，需要重写onAttachedToWindow()
                return false;

        }

        return false;

    }


}
