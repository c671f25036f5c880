/*
 * Manages the second top bar style in a ViewStub. The stub is inflated only when the requested
 * type is Type2; otherwise it is hidden and the view fields stay null. init finds the title text
 * and the left and right tappable areas. The two callback setters attach listeners to those areas,
 * and setRightShow makes the right area visible.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.Topbar;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

public class iReadTopTitleBarManagerManager_For_Type2 implements ITitleBarManager {
    private View mRootView = null;

    TextView tv_type2_title;
    RelativeLayout rl_type2_back;
    RelativeLayout rl_type2_right;

    public iReadTopTitleBarManagerManager_For_Type2(ViewStub mViewStub, TitleBarType mTitleBarType) {
        if (mTitleBarType == this.getBarType()) {
            mRootView = mViewStub.inflate();
            init();
        } else {
            mViewStub.setVisibility(View.GONE);
        }
    }

    @Override
    public TitleBarType getBarType() {
        return TitleBarType.Type2;
    }

    private void init() {
        tv_type2_title = (TextView) mRootView.findViewById(R.id.tv_type2_title);

        rl_type2_back = (RelativeLayout) mRootView.findViewById(R.id.rl_type2_back);
        rl_type2_right = (RelativeLayout) mRootView.findViewById(R.id.rl_type2_right);
    }

    @Override
    public void setTopBarTitle(String title) {
        tv_type2_title.setText(title);
    }

    @Override
    public void setLeftCalBack(Consumer<String> callBack) {
        // The callback receives an empty string, and exceptions it throws are caught and ignored.
        // With a null callback, the listener is still set but does nothing.
        rl_type2_back.setOnClickListener(new View.OnClickListener() {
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
        rl_type2_right.setOnClickListener(new View.OnClickListener() {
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
     * This only turns the right area on. No method here hides it again, so its starting visibility
     * comes from the layout.
     */
    public void setRightShow(){
        rl_type2_right.setVisibility(View.VISIBLE);
    }
}
