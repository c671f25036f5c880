/*
 * Base page for QMUI fragments that hand a typed result back to whoever opened them. A caller
 * registers a Consumer with setConsumer, and finish passes the result to it before popping the
 * back stack; both the title bar's left button and the back key call finish. onCreateView widens
 * the swipe-back edge by reflection. setTopBarStyle builds one of four title bars from the bound
 * ViewStubs, so those stubs must be bound before it runs. Helpers load head images, open a
 * reading-settings sheet, show HTTP result tips, open another user's profile, and share through a
 * five-platform sheet whose thumbnails pass through compressImage and then zoom.
 */
package com.dalvodor.ireadbook.Pages;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.ViewDragHelper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.arch.SwipeBackLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.UserDataManager;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.CommonControls.MessageBox;
import com.dalvodor.ireadbook.Pages.CommonControls.ReadSettingPanel;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.ITitleBarManager;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type1;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type2;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type3;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type4;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.Pages.PersonFront.PersonFrontFragment;
import com.dalvodor.ireadbook.R;

import ezy.sdk3rd.social.ShareSDK;
import ezy.sdk3rd.social.sdk.OnSucceed;
import ezy.sdk3rd.social.share.image.resource.BitmapResource;
import ezy.sdk3rd.social.share.media.MoImage;
import ezy.sdk3rd.social.share.media.MoWeb;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

public abstract  class BaseFragment<T>  extends QMUIFragment {
    /**
     * Result passed to the consumer when the page closes through the title bar or the back key;
     * subclasses fill it in, and it stays null otherwise.
     */
    protected   T  mResult;
    /**
     * Manager built by the latest setTopBarStyle call. It is null before any call, and a type
     * outside the four known ones leaves the earlier value in place.
     */
    protected  ITitleBarManager mCurrent_Bar;





    /**
     * Each stub is optional, so a layout needs only the stubs for the bar types it uses;
     * setTopBarStyle passes the matching one to its manager.
     */
    @Nullable
    @BindView(R.id.vs_1)
    ViewStub   vs_1;
    @Nullable
    @BindView(R.id.vs_2)
    ViewStub   vs_2;

    @Nullable
    @BindView(R.id.vs_3)
    ViewStub   vs_3;
    @Nullable
    @BindView(R.id.vs_4)
    ViewStub   vs_4;


     /**
      * Receives the result in finish. When it is null, the result is dropped and the page still
      * closes.
      */
     protected Consumer<T> consumer;

     public void  setConsumer(Consumer<T> consumer){
         this.consumer=consumer;
    }



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The reflection below reads QMUIFragment's mCacheView, so it runs only after
        // super.onCreateView has returned.
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        // Widen the swipe-back edge area to a quarter of the screen width via reflection
        try {
            Field mField_SwipeBackLayout = QMUIFragment.class.getDeclaredField("mCacheView");
            mField_SwipeBackLayout.setAccessible(true);
            SwipeBackLayout mSwipeBackLayout = (SwipeBackLayout)mField_SwipeBackLayout.get(this);

            Field mField_ViewDragHelper = SwipeBackLayout.class.getDeclaredField("mDragHelper");
            mField_ViewDragHelper.setAccessible(true);
            ViewDragHelper mViewDragHelper = (ViewDragHelper)mField_ViewDragHelper.get(mSwipeBackLayout);

            Field mField_EdgeSize = ViewDragHelper.class.getDeclaredField("mEdgeSize");
            mField_EdgeSize.setAccessible(true);

            // A quarter of the screen width becomes the ViewDragHelper's edge size, e.g. 270 for a
            // 1080-wide screen; the field is written only when it differs.
            int mWidth= (QMUIDisplayHelper.getScreenWidth(getActivity()))/4;
            if( mField_EdgeSize.getInt(mViewDragHelper)!=mWidth) {
                mField_EdgeSize.setInt(mViewDragHelper, mWidth);
            }

        } catch (Exception  e) {

        }


        return mView;
    }

    @Override
    public void startFragment(QMUIFragment fragment) {
        super.startFragment(fragment);
     }

    @Override
     protected boolean translucentFull() {
        return true;
    }



    @Override
    protected int  backViewInitOffset(){
                      // The 100 dp offset is converted to pixels for the device, e.g. about 300 px
                      // at a density of 3.
                      return    QMUIDisplayHelper.dp2px(getContext(), 100);
    }

    @Override
    public void onResume() {
        super.onResume();

        checkAndShowUpgradeTip();
    }

    @Override
    protected void popBackStack() {
        super.popBackStack();

    }

    /**
     * Delivers the given result to the consumer, if one is set, then pops the page. An exception
     * thrown by the consumer is swallowed so the pop still happens.
     */
    protected void finish(T mResult) {

        try {
            if(consumer!=null){consumer.accept(mResult);}
        }catch (Exception mException){

        }
        popBackStack();

    }


    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Picks the manager and stub for the type and wires the bar's left button to finish(mResult),
     * so it behaves like the back key. The listener reads mResult when clicked, not when the bar
     * is set up, so later changes to it are delivered. For a type outside Type1 to Type4, the
     * previous manager is returned, and it may be null.
     */
    public ITitleBarManager  setTopBarStyle(TitleBarType mTitleBarType){
        if(mTitleBarType==TitleBarType.Type1){
            mCurrent_Bar = new iReadTopTitleBarManagerManager_For_Type1(vs_1,mTitleBarType);
        }else if(mTitleBarType==TitleBarType.Type2){
            mCurrent_Bar = new iReadTopTitleBarManagerManager_For_Type2(vs_2,mTitleBarType);
        }else if(mTitleBarType==TitleBarType.Type3){
            mCurrent_Bar = new iReadTopTitleBarManagerManager_For_Type3(vs_3,mTitleBarType);
        }else if(mTitleBarType==TitleBarType.Type4){
            mCurrent_Bar = new iReadTopTitleBarManagerManager_For_Type4(vs_4,mTitleBarType);
        }
        if(mCurrent_Bar!=null){
            mCurrent_Bar.setLeftCalBack(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    finish(mResult);
                }
            });
        }
        return mCurrent_Bar;
    }
    public  void  setupHeadPic(QMUIRadiusImageView   imageView){
        // Looks up the user's own head image URL through the application's UserDataManager and
        // loads it with loadHeadCardImage. The overload below loads any given URL with
        // loadCardImage instead.
        String   head_img_url=iReadBookApplication.getInstance().getItemManager().getUserDataManager().getSelfUserCard().getHead_img_url();
        ImageLoaderHandler.get().loadHeadCardImage(getBaseFragmentActivity(),imageView,null,head_img_url,false);
    }

    public  void  setupHeadPic(String mUrl,ImageView   imageView){
        ImageLoaderHandler.get().loadCardImage(getBaseFragmentActivity(),imageView,null,mUrl,false);
    }


    /**
     * The back key runs finish(mResult) and returns false; every other key code returns true
     * without doing anything.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bReturn=true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish(mResult);
            bReturn=false;
        }
        return bReturn;
    }



    protected  void  showSharePanel(final String mTitle,final String mInfo,final    Bitmap  bitmap,final String mUrl,String mCoverUrl){

        // The third addItem argument tags the five items 0 to 4, in a different order from the
        // listing. The switch below keys on these tags, so reordering items must keep each tag
        // with its platform. The fourth argument is 1 only for QQ空间.
        QMUIBottomSheet.BottomGridSheetBuilder builder = new QMUIBottomSheet.BottomGridSheetBuilder(getActivity());
        builder.addItem(R.mipmap.weibo, "新浪微博", 2, 0)
                .addItem(R.mipmap.weixin, "微信", 0, 0)
                .addItem(R.mipmap.friendcircle, "朋友圈", 1, 0)
                .addItem(R.mipmap.qq, "QQ",3, 0)
                .addItem(R.mipmap.space, "QQ空间", 4, 1)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        // The sheet closes before the share call starts.
                        dialog.dismiss();
                        int tag = (int) itemView.getTag();
                        switch (tag) {
                            case 2:
                                // Weibo shares the bitmap itself as an image, with mInfo as text,
                                // rather than a web page. On every path each thumbnail is
                                // compressed to about 11 KB or less and then scaled to 160 by 160;
                                // here that work is done twice.
                                ShareSDK.make(getActivity(), mInfo,new MoImage(zoom(compressImage(bitmap), 160, 160)))
                                        .withTitle(mTitle)
                                        .withDescription(mInfo)
                                        .withThumb(new BitmapResource(zoom(compressImage(bitmap), 160, 160)))
                                        .withUrl (mUrl)
                                        .share("weibo".toLowerCase(), new OnSucceed<String>() {
                                            @Override public void onSucceed(String result) {
                                                // Posting through runOnUiThread shows the toast on
                                                // the main thread, whichever thread calls onSucceed.
                                                getActivity().runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        Toast.makeText(getActivity(),"分享成功",Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        });
                                break;
                            case 3:
                                // QQ and QZone share the page at mUrl with a CustomImageResource
                                // thumbnail, whose toUri hands back mCoverUrl instead of the
                                // bitmap resource's own URI.
                                ShareSDK.make(getActivity(), new MoWeb(mUrl)
                                )
                                        .withTitle(mTitle)
                                        .withDescription(mInfo)
                                        .withThumb(new CustomImageResource(zoom(compressImage(bitmap), 160, 160)).setImageUrl(mCoverUrl))
                                        .share("qq".toLowerCase(),new OnSucceed<String>() {
                                            @Override public void onSucceed(String result) {
                                                getActivity().runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        Toast.makeText(getActivity(),"分享成功",Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        });
                                break;
                            case 4:
                                ShareSDK.make(getActivity(), new MoWeb(mUrl)
                                )
                                        .withTitle(mTitle )
                                        .withDescription(mInfo)
                                        .withThumb(new CustomImageResource(zoom(compressImage(bitmap), 160, 160)).setImageUrl(mCoverUrl))
                                        .share("qzone".toLowerCase(),new OnSucceed<String>() {
                                            @Override public void onSucceed(String result) {
                                                getActivity().runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        Toast.makeText(getActivity(),"分享成功",Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        });

                                break;
                            case 0:
                                // Platform keys are lowercased before use, so this one is sent as
                                // towxsession.
                                ShareSDK.make(getActivity(), new MoWeb(mUrl)
                                )
                                        .withTitle(mTitle)
                                        .withDescription(mInfo)
                                        .withThumb(new BitmapResource(zoom(compressImage(bitmap), 160, 160)))
                                        .share("TOWXSession".toLowerCase(), new OnSucceed<String>() {
                                            @Override public void onSucceed(String result) {
                                                getActivity().runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        Toast.makeText(getActivity(),"分享成功",Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        });

                                break;
                            case 1:
                                // Only the Moments path shows a toast before sharing; it then
                                // shares the web page with the key wxtimeline.
                                Toast.makeText(getActivity(),"分享到朋友圈",Toast.LENGTH_SHORT).show();
                                ShareSDK.make(getActivity(), new MoWeb(mUrl)
                                )
                                        .withTitle(mTitle)
                                        .withDescription(mInfo)
                                        .withThumb(new BitmapResource(zoom(compressImage(bitmap), 160, 160)))
                                        .share("wxtimeline".toLowerCase(), new OnSucceed<String>() {
                                            @Override public void onSucceed(String result) {
                                                getActivity().runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        Toast.makeText(getActivity(),"分享成功",Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        });

                                break;
                        }
                    }
                }).build().show();

    }

    protected  void showSettingPanel(){
        QMUIBottomSheet mDialog=new QMUIBottomSheet(getActivity());
        // The ReadSettingPanel fills the sheet's width and wraps its own height.
        View        contentView=         new    ReadSettingPanel(getActivity());
        mDialog.setContentView(            contentView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.show();
    }


    /**
     * Scales each axis separately to reach w by h, so the aspect ratio is not kept. For example, a
     * 320 by 480 bitmap gets factors 0.5 and about 0.333 and comes out about 160 by 160. Filtering
     * is on, for smoother scaling.
     */
    public Bitmap    zoom(Bitmap   bitmap, int  w, int h) {
        // 获得图片的宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 计算缩放比例
        Matrix matrix = new Matrix();
        float scaleWidht = ((float) w / width);
        float scaleHeight = ((float) h / height);

        matrix.postScale(scaleWidht, scaleHeight);
        // 得到新的图片
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newbmp;
    }
    /**
     * Re-encodes as JPEG at falling quality until the bytes fit or quality 0 has been tried, then
     * decodes them into a new bitmap. The first loop pass encodes again at 100, then at 90, 80 and
     * so on.
     */
    public Bitmap  compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;

        // Because of integer division, the loop keeps going only from 11264 bytes up: 11000 bytes
        // divides to 10 and stops it. If even quality 0 is too big, that last encoding is still
        // returned.
        while ( baos.toByteArray().length / 1024>10 && options >= 0) {	//循环判断如果压缩后图片是否大于10kb,大于继续压缩

            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = null;
        bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /**
     * Bitmap resource whose toUri reports a chosen URL, empty by default, instead of what
     * BitmapResource would give; a null URL passed to setImageUrl is returned as is. As an inner
     * class, each instance keeps a reference to its fragment.
     */
    public class CustomImageResource extends  BitmapResource{
        private String imageUrl="";
        public CustomImageResource setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }
        public CustomImageResource(Bitmap bitmap) {
            super(bitmap);
         }
        @Override public String toUri() {
            return imageUrl;
        }
    }
    /**
     * On success, shows the message from the common result; otherwise shows the error text from
     * the HTTP result.
     */
    protected  void showHttpResultUiTips(WL_HttpResult<T>  wl_httpResult){
        if(wl_httpResult.getIsSuccess()==true){
            MessageBox.showSuccessTip(wl_httpResult.getCommonResult().getMsg());
         }else{
            MessageBox.showFailedTip(wl_httpResult.getHttpResult().getError());
        }
    }

    protected void gotoPersonFrontPage(String  userid) {
        // The own id comes from a new UserDataManager, not from the application's instance that
        // setupHeadPic uses.
        UserDataManager    userDataManager=new UserDataManager();
        String       mUserId =userDataManager.getSelfUserCard().getId();

        // Opens the profile only for another user. The user's own id does nothing, and a null
        // userid counts as another user.
        if(mUserId.equals(userid)!=true){
            PersonFrontFragment  personFrontFragment=new PersonFrontFragment();
            personFrontFragment.setData(userid,0);
            startFragment(personFrontFragment);
        }
    }

    private void checkAndShowUpgradeTip(){

    }


}
