/*
 * A fragment with an integer result that shows a network hint message and a refresh button, and
 * reports the user's choice to a callback. onCreateView inflates the layout, sets a type-4 top bar
 * with empty titles, highlights the middle word of the message and wires the button. Refresh sends
 * Action_Refresh to the callback and finishes with it. Every other finish reports Action_Close
 * first.
 */
package com.dalvodor.ireadbook.Pages.Front.Detail;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type4;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

public class NothingFragment extends BaseFragment<Integer> {

  @BindView(R.id.tv_setting)
  TextView tv_setting;
  @BindView(R.id.btn_refresh)
  QMUIRoundButton btn_refresh;
  private iReadTopTitleBarManagerManager_For_Type4 mBarManager;

  private Consumer<Integer> mCallback;

  public NothingFragment setCallback(Consumer<Integer> mCallback) {
    this.mCallback = mCallback;
    return this;
  }

  @Override
  protected View onCreateView() {
    View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_nothing, null);
    ButterKnife.bind(this, mRoot);

    initTopbar();
    initData();
    return mRoot;
  }

  private void initTopbar() {
    // Any exception from the bar setup, including a failed cast to the type-4 manager, is caught
    // so the view still returns.
    try {
      setTopBarStyle(TitleBarType.Type4);
      this.mCurrent_Bar.setTopBarTitle("");
      mBarManager = (iReadTopTitleBarManagerManager_For_Type4) this.mCurrent_Bar;
      mBarManager.setRightImageVisible(View.GONE);
      mBarManager.setRightTitle("");
    } catch (Exception ex) {

    }
  }

  private void initData() {
    String part1 = "检查你的网络设置,再";
    String part2 = "刷新";
    String part3 = "试试吧";
    String mContent = part1+ part2+ part3;
    SpannableString sb = new SpannableString(mContent);
    // The touchable span starts at part1's length and ends at the length of part1+part2, so with
    // part1 at 10 chars and part2 at 2 only indices 10 to 12 are styled.
    sb.setSpan(new QMUITouchableSpan(Color.parseColor("#84afcc"), Color.BLACK, 0, Color.GRAY) {
      @Override public void onSpanClick(View widget){
      }
    }, part1.length(), (part1+part2).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

    tv_setting.setText(sb);

    btn_refresh.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          // If no callback is set, the tap neither reports nor finishes.
          if (mCallback != null) {
            mCallback.accept(Action_Refresh);
            // Passing Action_Refresh to finish keeps the override from also sending Action_Close.
            finish(Action_Refresh);
          }
        } catch (Exception ex) {
        }

      }
    });
  }

  /**
   * Result codes shared by the callback and finish.
   */
  public static Integer Action_Close = 0;
  public static Integer Action_Refresh = 1;

  @Override
  protected void finish(Integer mResult) {
    try {
      // Results other than Action_Refresh, for example a back or close, reach the callback as
      // Action_Close before the base finish runs.
      if (mResult != Action_Refresh)
        if (mCallback != null) {
          mCallback.accept(Action_Close);
        }
    } catch (Exception ex) {

    }
    super.finish(mResult);
  }
}
