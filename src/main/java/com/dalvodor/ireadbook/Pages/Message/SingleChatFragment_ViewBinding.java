/*
 * Binds the chat screen's send button, message input and message list into the fragment's fields
 * after the base binding runs, looking each one up by id in source. unbind nulls the same three
 * fields.
 */
package com.dalvodor.ireadbook.Pages.Message;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.R;

public class SingleChatFragment_ViewBinding<T extends SingleChatFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public SingleChatFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", QMUIRoundButton.class);
    target.et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", EditText.class);
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.clv_message, "field 'commonListView'", CommonListView.class);
  }

  @Override
  public void unbind() {
    // Held in a local before super.unbind() runs; that local is what clears the fields below.
    T target = this.target;

    super.unbind();

    target.send = null;
    target.et_message = null;
    target.commonListView = null;
  }
}
