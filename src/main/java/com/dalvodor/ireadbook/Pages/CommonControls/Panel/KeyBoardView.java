package com.dalvodor.ireadbook.Pages.CommonControls.Panel;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pandaq.emoticonlib.PandaEmoTranslator;
import com.pandaq.emoticonlib.view.PandaEmoEditText;
import com.pandaq.emoticonlib.view.PandaEmoView;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.dalvodor.ireadbook.R;

/**
 * The comment input of KeyBoardActivity as a view, for a panel such as a bottom sheet: typing
 * shows the send button, the emoticon button swaps the soft keyboard for the emoticon panel and
 * back, and send hands the text to the consumer stored in KeyBoardManager.
 */
public class KeyBoardView extends RelativeLayout {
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

    public KeyBoardView(Context context) {
        super(context);
        View mView = LayoutInflater.from(context).inflate(R.layout.control_keyboardview, this);
        ButterKnife.bind(this, mView);
        init();
    }

    private void init() {
        mEmoticonView.attachEditText(mEtInput);
        mEmoticonView.setBackgroundColor(Color.WHITE);

        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvSend.setVisibility(TextUtils.isEmpty(mEtInput.getText()) ? GONE : VISIBLE);
            }
        });

        mIvCallEmoticon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEmoticonView.getVisibility() == VISIBLE) {
                    mEmoticonView.setVisibility(GONE);
                    mEtInput.requestFocus();
                    QMUIKeyboardHelper.showKeyboard(mEtInput, false);
                } else {
                    QMUIKeyboardHelper.hideKeyboard(mEtInput);
                    mEmoticonView.setVisibility(VISIBLE);
                }
            }
        });

        mTvSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String send = mEtInput.getText().toString();
                mTvInputContent.setText(PandaEmoTranslator.getInstance().makeEmojiSpannable(send));
                mEtInput.setText("");
                try {
                    // As in KeyBoardActivity, the consumer is the one the last show() stored; a
                    // failure in it must not break the view.
                    KeyBoardManager.getInstance(false, null).getResultCallBack().accept(send);
                } catch (Exception e) {

                }
            }
        });
    }
}
