/*
 * Manages the first top bar style inside a ViewStub. The stub is inflated only when the requested
 * TitleBarType is Type1; otherwise it is hidden and every view field stays null. After inflation,
 * init looks up the title text, the round title button, and the right icon with its container. It
 * also builds a QMUIPopup holding a fixed hint text. Callers then set the title and attach left
 * and right callbacks. They may also call showInfo to show the hint at the round button, or hide
 * that button or the right icon.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.Topbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

public class iReadTopTitleBarManagerManager_For_Type1 implements ITitleBarManager {

    private View mRootView = null;

    TextView tv_type1_title;
    QMUIRoundButton rb_type1_title;
    ImageView iv;
    LinearLayout ll_iv;

    private QMUIPopup mNormalPopup;

    /**
     * Every other method uses the views found in init, so call them only when this constructor
     * received Type1.
     */
    public iReadTopTitleBarManagerManager_For_Type1(ViewStub mViewStub, TitleBarType mTitleBarType) {
        if (mTitleBarType == this.getBarType()) {
            mRootView = mViewStub.inflate();
            init();
        } else {
            // When another bar type is requested, the stub stays uninflated and hidden.
            mViewStub.setVisibility(View.GONE);
        }
    }

    @Override
    public TitleBarType getBarType() {
        return TitleBarType.Type1;
    }

    private void init() {
        tv_type1_title = (TextView) mRootView.findViewById(R.id.tv_type1_title);
        rb_type1_title = (QMUIRoundButton) mRootView.findViewById(R.id.rb_type1_title);

        iv = (ImageView) mRootView.findViewById(R.id.iv);
        ll_iv = (LinearLayout) mRootView.findViewById(R.id.ll_iv);

        // The null check keeps init from building a second popup. The hint view is 250 dp wide,
        // with 20 dp padding on each side and 4 dp of extra line spacing.
        if (mNormalPopup == null) {
            mNormalPopup = new QMUIPopup(getContext(), QMUIPopup.DIRECTION_NONE);
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(mNormalPopup.generateLayoutParam(
                    QMUIDisplayHelper.dp2px(getContext(), 250),
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            textView.setLineSpacing(QMUIDisplayHelper.dp2px(getContext(), 4), 1.0f);
            int padding = QMUIDisplayHelper.dp2px(getContext(), 20);
            textView.setPadding(padding, padding, padding, padding);
            textView.setText("点击标题切换返回世界观~");
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.app_color_description));
            mNormalPopup.setContentView(textView);

            ColorDrawable mColorDrawable = new ColorDrawable();
            mColorDrawable.setColor(Color.parseColor("#603D3D3D"));

            mNormalPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }
    }

    /**
     * Shows the hint popup anchored to the round title button, preferring a position above it.
     * This fails if init never ran.
     */
    public void showInfo() {
        mNormalPopup.setAnimStyle(3);
        mNormalPopup.setPreferredDirection(QMUIPopup.DIRECTION_TOP);
        mNormalPopup.show(rb_type1_title);
    }

    private Context getContext() {
        return mRootView.getContext();
    }

    @Override
    public void setTopBarTitle(String title) {
        tv_type1_title.setText(title);
    }

    @Override
    public void setLeftCalBack(Consumer<String> callBack) {
        // Only the title text is clickable here. Each call replaces the previous listener. The
        // callback receives an empty string, and any exception it throws is caught and dropped, so
        // it never leaves the click handler.
        tv_type1_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (callBack != null) {
                        callBack.accept("");
                    }
                } catch (Exception ex) {

                }
            }
        });
    }

    @Override
    public void setRightCalBack(Consumer<String> callBack) {
        // The icon container and the icon itself get the same behaviour, so a tap on either calls
        // the callback with an empty string.
        ll_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (callBack != null) {
                        callBack.accept("");
                    }
                } catch (Exception ex) {

                }
            }
        });

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (callBack != null) {
                        callBack.accept("");
                    }
                } catch (Exception ex) {

                }
            }
        });
    }

    /**
     * GONE removes the button from layout, not just from sight.
     */
    public void hideTitleButton() {
        rb_type1_title.setVisibility(View.GONE);
    }

    public void hideRightButton() {
        iv.setVisibility(View.GONE);
    }

}
