/*
 * Static helpers that open dialogs on the application's current base fragment activity. Short QMUI
 * tip dialogs come with a loading, success, fail or info icon, or with none, and close themselves
 * after 1500 ms. Plain Dialogs are built from a layout and offer a close image, OK/cancel buttons,
 * or a welcome picture with text. The tip methods schedule their own dismissal on the activity's
 * main looper, while the layout dialogs stay open until one of their images or buttons, or the
 * back key, closes them. OK listeners are always called before the dialog is dismissed.
 */
package com.dalvodor.ireadbook.Pages.CommonControls;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.dalvodor.ireadbook.HttpBusiness.Http.UrlUtil;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.CommonRoundButton;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.R;

public class MessageBox
{
    /**
     * Callback for the confirming control in the OK/cancel and welcome dialogs.
     */
    public interface OnOkClickListenser {
        public void clickOk();
    }
    /**
     * 通用等待框：1.5秒后自动关闭
     */

    public static void showLoadingTip()
    {

        try {
            // The whole method sits inside a try/catch, so a missing activity or a failure while
            // building or showing the tip is silently dropped.
            final Activity mContext = iReadBookApplication.getInstance().getBaseFragmentActivity();
            final QMUITipDialog tipDialog  = new QMUITipDialog.Builder(mContext)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("正在加载")
                    .create();
            // The tip is shown only while the activity exists and is not finishing; otherwise
            // nothing appears.
            if(mContext != null && !mContext.isFinishing()) {
                new Handler(mContext.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        try {
                            // Checked again after the delay because the activity may have started
                            // finishing during those 1.5 seconds.
                            if (mContext != null && !mContext.isFinishing()) {
                                tipDialog.dismiss();
                            }
                        }catch (Exception e){

                        }
                    }
                }, 1500);
                tipDialog.show();
            }


        }catch (Exception e){

        }


    }

    /**
     * Unlike showLoadingTip, this and the other tip methods check the activity only before the
     * dismiss, so a null or finishing activity makes them throw to the caller.
     */
    public static void showSuccessTip(String mStr)
    {
        final Activity mContext = iReadBookApplication.getInstance().getBaseFragmentActivity();
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(mStr)
                .create();
        // Schedules the dismiss before showing, so the tip closes after 1500 ms unless the
        // activity is finishing by then.
        new Handler(mContext.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                try {
                    if (!mContext.isFinishing()) {
                        tipDialog.dismiss();
                    }
                } catch (Exception e) {

                }
            }
        }, 1500);
        tipDialog.show();
    }

    /**
     * Same flow as showSuccessTip, but with the fail icon.
     */
    public static void showFailedTip(String mStr)
    {
        final Activity mContext = iReadBookApplication.getInstance().getBaseFragmentActivity();
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(mStr)
                .create();
        new Handler(mContext.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                try {
                    if (!mContext.isFinishing()) {
                        tipDialog.dismiss();
                    }
                } catch (Exception e) {

                }
            }
        }, 1500);
        tipDialog.show();
    }

    /**
     * Same flow as showSuccessTip, but with the info icon.
     */
    public static void showWaringTip(String mStr)
    {
        final Activity mContext = iReadBookApplication.getInstance().getBaseFragmentActivity();
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(mStr)
                .create();
        new Handler(mContext.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                try {
                    if (!mContext.isFinishing()) {
                        tipDialog.dismiss();
                    }
                } catch (Exception e) {

                }
            }
        }, 1500);
        tipDialog.show();
    }

    /**
     * Sets no icon type, unlike the other tip methods, so the tip carries only its text.
     */
    public static void showInfoTip(String mStr)
    {
        final Activity mContext = iReadBookApplication.getInstance().getBaseFragmentActivity();
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(mContext)
                .setTipWord(mStr)
                .create();
        new Handler(mContext.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                try {
                    if (!mContext.isFinishing()) {
                        tipDialog.dismiss();
                    }
                } catch (Exception e) {

                }
            }
        }, 1500);
        tipDialog.show();
    }

    /**
     * 显示指定布局的提示窗
     */
    public static  void showDalvodorTips(final int layout ){
        // Built on the application's base fragment activity rather than on a context passed in.
        final Context mContext = iReadBookApplication.getInstance().getBaseFragmentActivity() ;
        final Dialog dialog = new Dialog(mContext  );
        dialog.setContentView(layout );
        // An empty BitmapDrawable replaces the window background so that only the layout's own
        // drawing shows.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        // Outside taps do not close the dialog; the iv_quit image dismisses it if the layout has
        // one.
        dialog.setCanceledOnTouchOutside(false);
        ImageView iv = (ImageView) dialog.findViewById(R.id.iv_quit);
        if (iv != null) {
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    /**
     * 取消和确定按钮
     * @param tips 提示内容
     * @param onOkClickListenser
     */
    public static void showDalvodorOKandCancelTips(final String tips ,
                                                final OnOkClickListenser onOkClickListenser){

        // This overload takes its context from the application's base fragment activity; the
        // overload below uses the caller's context.
        final Context mContext = iReadBookApplication.getInstance().getBaseFragmentActivity() ;
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dalvodor_common_ok_and_cancel_tips);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.setCanceledOnTouchOutside(false);
        // The layout must provide btn_ok, tv_tip and btn_cancel, because these views are used
        // without null checks.
        CommonRoundButton btn_ok = (CommonRoundButton) dialog.findViewById(R.id.btn_ok);
        TextView tv_tip = (TextView) dialog.findViewById(R.id.tv_tip);
        CommonRoundButton btn_cancel = (CommonRoundButton) dialog.findViewById(R.id.btn_cancel);
        tv_tip.setText(tips);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling the listener.
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismissal, so the dialog is still showing while it
                // executes.
                onOkClickListenser.clickOk();
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    public static void showDalvodorOKandCancelTips(final Context mContext , final String tips ,
                                                final OnOkClickListenser onOkClickListenser){

        // Identical to the overload above, except that the dialog is created on the given context.
        final Dialog dialog = new Dialog(mContext  );
        dialog.setContentView(R.layout.dalvodor_common_ok_and_cancel_tips);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.setCanceledOnTouchOutside(false);
        CommonRoundButton btn_ok = (CommonRoundButton) dialog.findViewById(R.id.btn_ok);
        TextView tv_tip = (TextView) dialog.findViewById(R.id.tv_tip);
        CommonRoundButton btn_cancel = (CommonRoundButton) dialog.findViewById(R.id.btn_cancel);
        tv_tip.setText(tips);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOkClickListenser.clickOk();
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * 欢迎
     * @param layout
     * @param picUrl 欢迎图片url地址
     * @param welcomeString 欢迎文字
     * @param onOkClickListenser 点击事件
     */
    public static  void showWelcome(final Activity activity, final int layout , String picUrl ,
                                    String welcomeString,final OnOkClickListenser onOkClickListenser){
        // The dialog is built on the base fragment activity; the activity argument is used only
        // for loading the image.
        final Context mContext = iReadBookApplication.getInstance().getBaseFragmentActivity() ;
        final Dialog dialog = new Dialog(mContext  );
        dialog.setContentView(layout );
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.setCanceledOnTouchOutside(false);
        TextView tv = (TextView) dialog.findViewById(R.id.welcome_tv);
        final LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.welcome_background);
        // The picture loads asynchronously and becomes the background of welcome_background when
        // it arrives, so the dialog can first appear without it.
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                Drawable drawable = new BitmapDrawable(resource);
                ll.setBackground(drawable);
            }
        };
        ImageLoaderHandler.get().loadCardImage(activity,target,new UrlUtil().getValidUrl(picUrl,1));
        tv.setText(welcomeString);
        ImageView iv = (ImageView) dialog.findViewById(R.id.iv_quit);
        // Where present, iv_quit and iv_know each call the listener and then dismiss; a layout
        // with neither can be closed only with the back key.
        if (iv != null) {
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOkClickListenser.clickOk();
                    dialog.dismiss();
                }
            });
        }
        ImageView iv_know = (ImageView) dialog.findViewById(R.id.iv_know);
        if(iv_know != null){
            iv_know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOkClickListenser.clickOk();
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }
}
