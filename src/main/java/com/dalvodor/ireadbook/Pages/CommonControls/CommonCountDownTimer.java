/*
 * Count-down that locks a QMUIRoundButton while it runs and shows the remaining seconds, then
 * restores the button's text, clickability and colours when it ends.
 */
package com.dalvodor.ireadbook.Pages.CommonControls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.CountDownTimer;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.dalvodor.ireadbook.R;

public class CommonCountDownTimer extends CountDownTimer{

    /**
     * True from the first tick until finish; changeBtnStyle uses it to choose between the grey
     * style and the white-and-red style.
     */
    private boolean isGetting = false;
    private QMUIRoundButton mButton;
    public CommonCountDownTimer(long millisInFuture, long countDownInterval, QMUIRoundButton button) {
        super(millisInFuture, countDownInterval);
        mButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        isGetting = true;
        mButton.setClickable(false);
        changeBtnStyle();
        mButton.setText("重新获取" + millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        // Makes the button clickable again and resets its label before restoring its colours.
        isGetting = false;
        mButton.setText("获取验证码");
        mButton.setClickable(true);
        changeBtnStyle();;
    }

    /**
     * 倒计时过程，按钮样式改变
     */
    private void changeBtnStyle() {
        Context context = mButton.getContext();
        // The cast requires the button's background to be a QMUIRoundButtonDrawable; its fill and
        // its stroke of width 1 are recoloured through that drawable.
        QMUIRoundButtonDrawable background = (QMUIRoundButtonDrawable)mButton.getBackground();
        if (isGetting) {
            background.setBgData(ColorStateList.valueOf(context.getResources().getColor(R.color.ccacaca)));
            background.setStrokeData(1,ColorStateList.valueOf(context.getResources().getColor(R.color.ccacaca)));
            mButton.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            background.setBgData(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
            background.setStrokeData(1,ColorStateList.valueOf(context.getResources().getColor(R.color.cff5757)));
            mButton.setTextColor(context.getResources().getColor(R.color.cff5757));
        }
    }
}
