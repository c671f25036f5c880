/*
 * Hosts the world view screen under a Type1 top bar titled with the selected world view. The bar's
 * right button opens search, and its left button clears the tip flag and closes the screen. During
 * bar setup the fragment also requests a welcome page. A successful reply starts background music
 * and may show a welcome dialog; pressing OK stops the music and briefly shows the tips panel. A
 * failed reply shows the tips panel at once, and onDestroy stops any music still playing.
 */
package com.dalvodor.ireadbook.Pages.Front.WorldView;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.WelcomePop;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.MusicMediaManager;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.WelcomeManager;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.MessageBox;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type1;
import com.dalvodor.ireadbook.Pages.Front.Search.SearchItemsFragment;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

public class WorldViewFragment extends BaseFragment {
    @BindView(R.id.wv)
    WorldViewControl wv;

    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;

    private WelcomeManager mWelcomeManager;
    /**
     * Stays null until a successful welcome reply creates it, which is why each stop call checks
     * for null first.
     */
    private MusicMediaManager mMusicMediaManager;

    /**
     * Ignores its argument and returns this, so it can be chained when the fragment is created.
     */
    public WorldViewFragment setData(String mStr){
        return this;
    }

    @Override
    protected View onCreateView() {
        FrameLayout mView =(FrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_worldview, null);
        ButterKnife.bind(this,mView);
        // No other setup happens here. The welcome request also starts from initTopbar.
        initTopbar();
        return mView;
    }

    private void initTopbar(){
        // Any exception during setup, such as a failed cast of the bar, is swallowed. It also
        // skips the welcome request that follows it.
        try {
            iReadTopTitleBarManagerManager_For_Type1 mBarManager = ((iReadTopTitleBarManagerManager_For_Type1)setTopBarStyle(TitleBarType.Type1));
            mBarManager.setTopBarTitle("/ " + iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getSelectedWorldView().getTitle() + " /");
            mBarManager.setRightCalBack(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    startFragment(new SearchItemsFragment());
                }
            });

            mBarManager.setLeftCalBack(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    // Clearing the show-tip flag before leaving means the tips panel stays hidden
                    // wherever getShowTip is read later.
                    iReadBookApplication.getInstance().setShowTip(false);
                    finish("");
                }
            });

            mWelcomeManager = new WelcomeManager();
            mWelcomeManager.getWelcomePage(new Consumer<WL_HttpResult<WelcomePop>>() {
                @Override
                public void accept(WL_HttpResult<WelcomePop> welcomePopWL_httpResult) throws Exception {
                    // A reply that arrives after the fragment has detached is ignored, because
                    // both the music manager and the dialog need the activity.
                    if(getActivity() == null) return;
                    if(welcomePopWL_httpResult.getHttpResult().getSuccess()){
                        final WelcomePop welcomePop = welcomePopWL_httpResult.getResult();

                        mMusicMediaManager = new MusicMediaManager(getActivity());
                        String mPath = welcomePopWL_httpResult.getResult().getMusic();
                        mMusicMediaManager.setPlayMusic(mPath);
                        mMusicMediaManager.startPlayMusic(mPath);

                        // A successful reply with getIsShow() equal to 0 plays the music but shows
                        // neither the dialog nor the tips panel.
                        if(welcomePop.getIsShow() != 0&&welcomePop != null){
                            // Posting to the main looper keeps the dialog and view changes on the
                            // UI thread, whatever thread delivered the reply.
                            new Handler(getActivity().getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    MessageBox.showWelcome(getActivity(), R.layout.dalvodor_welcome, welcomePop.getPic(), welcomePop.getMsg(), new MessageBox.OnOkClickListenser() {
                                        @Override
                                        public void clickOk() {
                                            if(mMusicMediaManager != null){
                                                try{
                                                    // Errors from stopping are swallowed so the tips
                                                    // logic below still runs.
                                                    mMusicMediaManager.stopPlayMusic();
                                                }catch (Exception e){}
                                            }

                                            if(iReadBookApplication.getInstance().getShowTip()){
                                                ll_tips.setVisibility(View.VISIBLE);
                                            }
                                            else{
                                                ll_tips.setVisibility(View.GONE);
                                            }
                                            // Whether or not it was shown, the tips panel is
                                            // hidden 5000 ms (5 s) after OK is pressed.
                                            new Handler(getActivity().getMainLooper()).postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ll_tips.setVisibility(View.GONE);
                                                }
                                            },5000);
                                        }
                                    });
                                }
                            });
                        }
                    }
                    else{
                        // On failure there is no music and no dialog. The tips panel follows the
                        // same show-then-hide-after-5-s rule as after OK.
                        new Handler(getActivity().getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if(iReadBookApplication.getInstance().getShowTip()){
                                    ll_tips.setVisibility(View.VISIBLE);
                                }
                                else{
                                    ll_tips.setVisibility(View.GONE);
                                }
                                new Handler(getActivity().getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ll_tips.setVisibility(View.GONE);
                                    }
                                },5000);
                            }
                        });
                    }
                }
            });
        }
        catch (Exception ex){}
    }

    @Override
    public void onDestroy() {
        // Stops music that may still be playing if the dialog was never confirmed. Errors are
        // ignored so super.onDestroy always runs.
        if(mMusicMediaManager != null){
            try{
                mMusicMediaManager.stopPlayMusic();
            }catch (Exception e){}
        }
        super.onDestroy();
    }
}
