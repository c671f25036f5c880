/*
 * Shows one ImageItem's picture inline, sized to 80% of the screen width, loaded by
 * ImageLoaderHandler into a Glide SimpleTarget. setData must come before init, because initData
 * reads mItem.getUrl(). A failed load shows the reload text and a default cover. A successful load
 * resizes the view to the bitmap, keeps it in mBitmap and sets mImageState to Completed. A tap
 * then opens a full-screen zoomable viewer built from mBitmap, or retries the load if the state is
 * not Completed, and a long press in the viewer offers to save the picture as a JPEG after asking
 * for write-storage permission.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Micro_Controls;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.ImageItem;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.CommonControls.MessageBox;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Micro_Image_Control_1 extends RelativeLayout {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_reload)
    TextView tv_reload;

    private Context mContext;
    private ImageItem mItem;
    private Dialog dialog;
    private ImageView mImageView;
    public enum ImageState{
        None, Failed, Completed
    }
    /**
     * The click handler branches on this: Completed opens the viewer, and any other value reloads.
     */
    private ImageState mImageState = ImageState.None;
    /**
     * The last bitmap that loaded; getImageView reads it, and the Completed check ensures it is
     * set by then.
     */
    private Bitmap mBitmap = null;

    public Micro_Image_Control_1(@NonNull Context context) {
        super(context);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_basedata_image, this);
        ButterKnife.bind(this, mView);
    }

    public Micro_Image_Control_1(@NonNull Context context, @Nullable AttributeSet attrs){
        super(context, attrs);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_basedata_image, this);
        ButterKnife.bind(this, mView);
    }

    public void init(){
        initData();
        initEvents();
    }

    public Micro_Image_Control_1 setData(ImageItem mItem){
        this.mItem = mItem;
        return this;
    }

    private void initData() {
        // Placeholder box before loading: width is 80% of the screen and height is 0.6 of that,
        // e.g. a 1080 px screen gives 864 x 518 (518.4 truncated).
        float mWidth = QMUIDisplayHelper.getScreenWidth(iReadBookApplication.getInstance().getBaseFragmentActivity()) * 0.8f;
        float mHeight = mWidth * 0.6f;
        // LayoutParams here resolves to RelativeLayout.LayoutParams, inherited from the
        // superclass.
        iv.setLayoutParams(new LayoutParams((int)mWidth, (int)mHeight));
        ImageLoaderHandler.get().loadCardImage(
                iReadBookApplication.getInstance().getBaseFragmentActivity(),
                new SimpleTarget<Bitmap>((int)mWidth, (int)mHeight){
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // Shows the reload hint and a default cover; mImageState is left
                        // unchanged, so the next tap runs initData again.
                        tv_reload.setVisibility(View.VISIBLE);
                        iv.setImageResource(R.drawable.ic_book_cover_default_1);
                        super.onLoadFailed(e, errorDrawable);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The new thread only posts back to the UI thread, so all the view and
                        // state changes below run on the UI thread.
                        new Thread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        iReadBookApplication.getInstance().getBaseFragmentActivity().runOnUiThread(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Height-to-width ratio, used to keep the aspect
                                                        // when scaling down.
                                                        float mPortion = (float)resource.getHeight() / (float)resource.getWidth();
                                                        float mWidth = QMUIDisplayHelper.getScreenWidth(iReadBookApplication.getInstance().getBaseFragmentActivity()) * 0.8f;
                                                        // A bitmap narrower than the 80% width is shown at
                                                        // its own pixel size, e.g. 600 x 400 stays 600 x
                                                        // 400. A wider one is fitted to that width, e.g.
                                                        // 2000 x 1000 on a 1080 px screen becomes 864 x 432.
                                                        if(resource.getWidth() < mWidth){
                                                            iv.setLayoutParams(new LayoutParams(resource.getWidth(), resource.getHeight()));
                                                            iv.setImageBitmap(resource);
                                                            mBitmap = resource;
                                                            // Both branches keep the bitmap, mark Completed and
                                                            // hide the reload hint left by an earlier failure.
                                                            mImageState = ImageState.Completed;
                                                            tv_reload.setVisibility(View.GONE);
                                                        }
                                                        else{
                                                            float mHeight = mWidth * mPortion;
                                                            iv.setLayoutParams(new LayoutParams((int)mWidth, (int)mHeight));
                                                            iv.setImageBitmap(resource);
                                                            mBitmap = resource;
                                                            mImageState = ImageState.Completed;
                                                            tv_reload.setVisibility(View.GONE);
                                                        }
                                                    }
                                                }
                                        );
                                    }
                                }
                        ).start();
                    }
                },
                mItem.getUrl()
            );
    }

    private void initEvents(){
        // One dialog per init call, reused for each tap; its content view is replaced every time
        // it opens.
        dialog = new Dialog(iReadBookApplication.getInstance().getBaseFragmentActivity(),  R.style.Dialog_Fullscreen);
        this.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no completed load (None or after a failure), a tap retries the same
                        // URL at the same box size.
                        if(mImageState == ImageState.Completed){
                            // Each tap builds a fresh PhotoView and keeps it in mImageView so the
                            // save action can read its drawable.
                            mImageView = getImageView();
                            dialog.setContentView(mImageView);
                            mImageView.setOnClickListener(
                                    new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Tapping the full-screen image closes the viewer.
                                            dialog.dismiss();
                                        }
                                    }
                            );
                            mImageView.setOnLongClickListener(
                                    new OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View v) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(iReadBookApplication.getInstance().getBaseFragmentActivity());
                                            //    指定下拉列表的显示数据
                                            final String[] cities = {"保存图片"};
                                            //    设置一个下拉的列表选择项
                                            builder.setItems(cities, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The cast relies on the drawable being the
                                                    // BitmapDrawable that getImageView set from mBitmap
                                                    // with setImageBitmap.
                                                    saveCroppedImage(((BitmapDrawable)mImageView.getDrawable()).getBitmap());
                                                }
                                            });
                                            builder.show();
                                            // Returning true consumes the long press, so no click,
                                            // and therefore no dismiss, follows it.
                                            return true;
                                        }
                                    }
                            );
                            dialog.show();
                        }
                        else {
                            initData();
                        }
                    }
                }

        );
    }

    /**
     * Builds the viewer image at full width with height = screen width × bitmap ratio, e.g. an 800
     * x 600 bitmap on a 1080 px screen gets height 810, on a black background. It needs mBitmap to
     * be set.
     */
    private PhotoView getImageView(){
        PhotoView iv = new PhotoView(mContext);
        iv.enable();
        float mPortion = (float)mBitmap.getHeight() / (float)mBitmap.getWidth();
        float mHeight = QMUIDisplayHelper.getScreenWidth(iReadBookApplication.getInstance().getBaseFragmentActivity()) * mPortion;
        iv.setLayoutParams(new LinearLayout.LayoutParams
                (LayoutParams.MATCH_PARENT, (int)mHeight));
        iv.setImageBitmap(mBitmap);
        iv.setBackgroundColor(Color.parseColor("#000000"));
        return iv;
    }

    private void saveCroppedImage(Bitmap bmp) {
        try{
            // requestEach emits one Permission per requested name, here just write storage; the
            // file is written only inside the granted branch.
            RxPermissions rxPermission = new RxPermissions(iReadBookApplication.getInstance().getBaseFragmentActivity());
            rxPermission
                    .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                // The weiluyuedu/images folder under external storage is created
                                // if it is absent, but the JPEG itself goes to the public Pictures
                                // directory, named by the current time in milliseconds.
                                File file = new File(Environment.getExternalStorageDirectory() + File.separator + "weiluyuedu"
                                        + File.separator + "images");
                                if (!file.exists()) {
                                    // 创建文件夹
                                    file.mkdirs();
                                }
                                String fileName = file.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                                File imgFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                        ,  System.currentTimeMillis() + ".jpg");

                                try {
                                    FileOutputStream fos;
                                    imgFile.createNewFile();
                                    fos = new FileOutputStream(imgFile);
                                    // JPEG at quality 50 (range 0–100).
                                    bmp.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                                    fos.flush();
                                    fos.close();
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                    // Returning here skips the success tip after a failed write.
                                    return;
                                }
                                MessageBox.showSuccessTip("保存图片成功至" + imgFile.getAbsolutePath());
                                Log.d("ReaderLog", permission.name + " is granted.");
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                Log.d("ReaderLog", permission.name + " is denied. More info should be provided.");
                            } else {
                                Log.d("ReaderLog", permission.name + " is denied.");
                            }
                        }
                    });
        }catch (Exception e){
        }
    }

    /**
     * Writes the same JPEG without a permission request. IOExceptions are printed, and any other
     * exception is swallowed.
     */
    private void saveCroppedImage1(Bitmap bmp) {
        try{
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES);
            if (!file.exists()) {
                // 创建文件夹
                file.mkdir();
            }
            String fileName = file.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            File imgFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    ,  System.currentTimeMillis() + ".jpg");

            try {
                FileOutputStream fos;
                imgFile.createNewFile();
                fos = new FileOutputStream(imgFile);
                bmp.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                fos.flush();
                fos.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }catch (Exception e){
        }
    }
}
