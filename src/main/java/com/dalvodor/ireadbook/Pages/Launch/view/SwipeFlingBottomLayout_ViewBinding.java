/*
 * Generated binding that looks up four BottomSwitchView children of a SwipeFlingBottomLayout,
 * stores them in the target's fields and wires each one's click to a target handler. The
 * constructor must run on the UI thread with the inflated source view. unbind undoes every
 * assignment and listener, and a second unbind throws.
 */
package com.dalvodor.ireadbook.Pages.Launch.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.ireadbook.R;

public class SwipeFlingBottomLayout_ViewBinding<T extends SwipeFlingBottomLayout> implements Unbinder {
  /**
   * Nulled by unbind; a null target is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of the four click views is kept only so unbind can detach its listener.
   */
  private View comeBackClickView;

  private View superLikeClickView;

  private View likeClickView;

  private View unlikeClickView;

  @UiThread
  public SwipeFlingBottomLayout_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if R.id.comeback is
    // absent, and castView throws likewise if the view is not a BottomSwitchView.
    view = Utils.findRequiredView(source, R.id.comeback, "field 'mComeBackView' and method 'onComeBackClick'");
    target.mComeBackView = Utils.castView(view, R.id.comeback, "field 'mComeBackView'", BottomSwitchView.class);
    comeBackClickView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so rapid
    // taps call onComeBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComeBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.superlike, "field 'mSuperLikeView' and method 'onSuperLikeClick'");
    target.mSuperLikeView = Utils.castView(view, R.id.superlike, "field 'mSuperLikeView'", BottomSwitchView.class);
    superLikeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuperLikeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.like, "field 'mLikeView' and method 'onLikeClick'");
    target.mLikeView = Utils.castView(view, R.id.like, "field 'mLikeView'", BottomSwitchView.class);
    likeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.unlike, "field 'mUnlikeView' and method 'onUnLikeClick'");
    target.mUnlikeView = Utils.castView(view, R.id.unlike, "field 'mUnlikeView'", BottomSwitchView.class);
    unlikeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnLikeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, after which the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mComeBackView = null;
    target.mSuperLikeView = null;
    target.mLikeView = null;
    target.mUnlikeView = null;

    // Clearing the listeners drops the anonymous classes that reference target, so the views no
    // longer keep it alive.
    comeBackClickView.setOnClickListener(null);
    comeBackClickView = null;
    superLikeClickView.setOnClickListener(null);
    superLikeClickView = null;
    likeClickView.setOnClickListener(null);
    likeClickView = null;
    unlikeClickView.setOnClickListener(null);
    unlikeClickView = null;

    this.target = null;
  }
}
