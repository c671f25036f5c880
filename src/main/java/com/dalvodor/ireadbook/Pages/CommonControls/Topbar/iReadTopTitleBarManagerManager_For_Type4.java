/*
 * Manages the fourth top bar style: a center title, a left tappable area, and a right area with a
 * text and an icon. The ViewStub is inflated only when the requested type is Type4; otherwise it
 * is hidden and the fields stay null. Callers set the title and left callback through the shared
 * interface. The right side is configured with the extra setters for text, color, icon, visibility
 * and click.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.Topbar;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

/**
 * Description:  顶部标题栏(样式4)
 */
public class iReadTopTitleBarManagerManager_For_Type4 implements ITitleBarManager {
    private View mRootView = null;
    private TextView tv_center = null;
    private ImageView iv_right = null;
    private TextView tv_right = null;
    private LinearLayout ll_right = null;
    private LinearLayout ll_left = null;

    public iReadTopTitleBarManagerManager_For_Type4(ViewStub mViewStub, TitleBarType mTitleBarType) {
        if (mTitleBarType == this.getBarType()) {
            mRootView = mViewStub.inflate();
            init();
        } else {
            mViewStub.setVisibility(View.GONE);
        }
    }

    @Override
    public TitleBarType getBarType() {
        return TitleBarType.Type4;
    }

    @Override
    public void setTopBarTitle(String title) {
        tv_center.setText(title);
    }

    @Override
    public void setLeftCalBack(Consumer<String> callBack) {
        ll_left.setOnClickListener(new View.OnClickListener() {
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
    }

    //设置标题是否显示
    public void setRightTitleVisible(int titleVisible) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
        // right text only.
        tv_right.setVisibility(titleVisible);
    }

    //设置图片是否显示
    public void setRightImageVisible(int titleVisible) {
        // Applies the same kind of visibility constant to the right icon only.
        iv_right.setVisibility(titleVisible);

    }

    //设置标题内容
    public void setRightTitle(String mTitle) {
        tv_right.setText(mTitle);
    }


    //设置标题的字体颜色
    public void setRightTitleColor(int mColor) {
        // mColor is a resolved color value, not a color resource id.
        tv_right.setTextColor(mColor);
    }

    //设置图片
    public void setRightImage(int resource_id) {
        iv_right.setImageResource(resource_id);
    }

    /**
     * The listener is set on ll_right. The callback receives an empty string, and any exception it
     * throws is caught and ignored.
     */
    public void setRightBtnClick(Consumer<String> callBack) {
        ll_right.setOnClickListener(new View.OnClickListener() {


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

    private void init() {
        tv_center = (TextView) mRootView.findViewById(R.id.tv_center);
        iv_right = (ImageView) mRootView.findViewById(R.id.iv_right);
        tv_right = (TextView) mRootView.findViewById(R.id.tv_right);
        ll_right = (LinearLayout) mRootView.findViewById(R.id.ll_right);
        ll_left = (LinearLayout) mRootView.findViewById(R.id.ll_left);
    }
}
