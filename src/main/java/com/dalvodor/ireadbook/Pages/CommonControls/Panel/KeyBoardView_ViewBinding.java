/*
 * Binds eight layout views to the matching fields of a KeyBoardView target, the same way as the
 * activity binding but without ll_content and bottom_parent. The constructor fetches each id from
 * source with a type check and assigns it. unbind nulls those fields and the target, so it can run
 * only once.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.Panel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pandaq.emoticonlib.view.PandaEmoEditText;
import com.pandaq.emoticonlib.view.PandaEmoView;
import com.dalvodor.ireadbook.R;

public class KeyBoardView_ViewBinding<T extends KeyBoardView> implements Unbinder {
  protected T target;

  @UiThread
  public KeyBoardView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the view is missing or of the wrong type, so the
    // source layout must contain all eight ids.
    target.mIvCallMenu = Utils.findRequiredViewAsType(source, R.id.iv_call_menu, "field 'mIvCallMenu'", ImageView.class);
    target.mIvCallEmoticon = Utils.findRequiredViewAsType(source, R.id.iv_call_emoticon, "field 'mIvCallEmoticon'", ImageView.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", PandaEmoEditText.class);
    target.mTvInputContent = Utils.findRequiredViewAsType(source, R.id.tv_input_content, "field 'mTvInputContent'", TextView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    target.mEmoticonView = Utils.findRequiredViewAsType(source, R.id.emoticonView, "field 'mEmoticonView'", PandaEmoView.class);
    target.mRlBottomLayout = Utils.findRequiredViewAsType(source, R.id.rl_bottom_layout, "field 'mRlBottomLayout'", RelativeLayout.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCallMenu = null;
    target.mIvCallEmoticon = null;
    target.mEtInput = null;
    target.mTvInputContent = null;
    target.mRlContent = null;
    target.mEmoticonView = null;
    target.mRlBottomLayout = null;
    target.mTvSend = null;

    this.target = null;
  }
}
