package com.dalvodor.ireadbook.Pages.CommonControls.Panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pandaq.emoticonlib.view.PandaEmoEditText;
import com.pandaq.emoticonlib.view.PandaEmoView;
import com.dalvodor.ireadbook.R;

/**
 * The comment input of KeyBoardActivity as a view, for a panel such as a bottom sheet. Its only
 * user, CommentList_ViewControl_1.showKeyBoardPanel, has no caller, so it only lays out its views.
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

    /**
     * Requires R.layout.control_keyboardview to contain every id bound below.
     */
    public KeyBoardView(Context context) {
        super(context);
        // With this as root, the layout's children are added to this view, so the ids are searched
        // for under it.
        View mView = LayoutInflater.from(context).inflate(R.layout.control_keyboardview, this);
        // Every field is required; a missing id or a view of the wrong type throws here, not at
        // first use.
        ButterKnife.bind(this, mView);
    }
}
