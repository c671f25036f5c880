/*
 * Connects the ten @BindView fields of KeyBoardActivity to views in its layout; ButterKnife.bind
 * finds this class by name and calls the constructor with the activity and its root view. The
 * constructor looks up each id in source, checks its type and assigns the field, so every view is
 * set before onCreate continues past the bind call. unbind reverses this by clearing every field
 * and the target reference, which makes the binding single-use.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.Panel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pandaq.emoticonlib.view.PandaEmoEditText;
import com.pandaq.emoticonlib.view.PandaEmoView;
import com.dalvodor.ireadbook.R;

public class KeyBoardActivity_ViewBinding<T extends KeyBoardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public KeyBoardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // error message names the field.
    target.mIvCallMenu = Utils.findRequiredViewAsType(source, R.id.iv_call_menu, "field 'mIvCallMenu'", ImageView.class);
    target.mIvCallEmoticon = Utils.findRequiredViewAsType(source, R.id.iv_call_emoticon, "field 'mIvCallEmoticon'", ImageView.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", PandaEmoEditText.class);
    target.mTvInputContent = Utils.findRequiredViewAsType(source, R.id.tv_input_content, "field 'mTvInputContent'", TextView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    target.mEmoticonView = Utils.findRequiredViewAsType(source, R.id.emoticonView, "field 'mEmoticonView'", PandaEmoView.class);
    target.mRlBottomLayout = Utils.findRequiredViewAsType(source, R.id.rl_bottom_layout, "field 'mRlBottomLayout'", RelativeLayout.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.bottom_parent = Utils.findRequiredViewAsType(source, R.id.bottom_parent, "field 'bottom_parent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCallMenu = null;
    target.mIvCallEmoticon = null;
    target.mEtInput = null;
    target.mTvInputContent = null;
    target.mRlContent = null;
    target.mEmoticonView = null;
    target.mRlBottomLayout = null;
    target.mTvSend = null;
    target.ll_content = null;
    target.bottom_parent = null;

    this.target = null;
  }
}
