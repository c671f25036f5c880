/*
 * Manages the third top bar style, which has a left cancel text, a save text and a title. The
 * ViewStub is inflated and its views looked up only when the requested type is Type3. Otherwise
 * the stub is hidden and the view fields stay null, so the setters must not be called.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.Topbar;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

public class iReadTopTitleBarManagerManager_For_Type3 implements ITitleBarManager {

    private View mRootView = null;

    LinearLayout ll_type3;
    TextView tv_type3_left_cancel;
    TextView tv_type3_save;
    TextView tv_type3_title;

    public iReadTopTitleBarManagerManager_For_Type3(ViewStub mViewStub, TitleBarType mTitleBarType) {
        if (mTitleBarType == this.getBarType()) {
            mRootView = mViewStub.inflate();
            init();
        } else {
            mViewStub.setVisibility(View.GONE);
        }
    }

    @Override
    public TitleBarType getBarType() {
        return TitleBarType.Type3;
    }

    private void init() {
        ll_type3 = (LinearLayout) mRootView.findViewById(R.id.ll_type3);
        tv_type3_left_cancel = (TextView) mRootView.findViewById(R.id.tv_type3_left_cancel);
        tv_type3_save = (TextView) mRootView.findViewById(R.id.tv_type3_save);
        tv_type3_title = (TextView) mRootView.findViewById(R.id.tv_type3_title);
    }

    @Override
    public void setTopBarTitle(String title) {
        tv_type3_title.setText(title);
    }

    @Override
    public void setLeftCalBack(Consumer<String> callBack) {
        // The left callback fires on the cancel text with an empty string. A null callback makes
        // the click do nothing, and any exception from the callback is swallowed.
        tv_type3_left_cancel.setOnClickListener(new View.OnClickListener() {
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
        // The right callback is bound to the save text the same way.
        tv_type3_save.setOnClickListener(new View.OnClickListener() {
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
}
