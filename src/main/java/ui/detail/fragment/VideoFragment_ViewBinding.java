/*
 * Connects VideoFragment's view fields to the views in its layout and routes clicks on the
 * container, pause and voice views to the fragment's onClick, wrapping each in a debouncing
 * listener. The constructor looks up each required view by id and casts it. It also keeps the
 * three clickable views so unbind can detach their listeners later. unbind nulls every bound field
 * and listener, and may run only once.
 */
package ui.detail.fragment;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class VideoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings were already released.
   */
  private VideoFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewPlayerContainer;

  private View viewImgPause;

  private View viewImgVoice;

  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    target.img_first = Utils.findRequiredViewAsType(source, R.id.img_first, "field 'img_first'", ImageView.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.mPlayerView, "field 'mSurfaceView'", SurfaceView.class);
    // The container is both a field and a click source, so it is found first and cast afterwards
    // instead of being looked up by type in one step.
    view = Utils.findRequiredView(source, R.id.playerContainer, "field 'playerContainer' and method 'onClick'");
    target.playerContainer = Utils.castView(view, R.id.playerContainer, "field 'playerContainer'", RelativeLayout.class);
    viewPlayerContainer = view;
    // Forwards to the fragment's single onClick, which handles all three views by switching on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.bottom_progress = Utils.findRequiredViewAsType(source, R.id.bottom_progress, "field 'bottom_progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.img_pause, "field 'img_pause' and method 'onClick'");
    target.img_pause = Utils.castView(view, R.id.img_pause, "field 'img_pause'", ImageView.class);
    viewImgPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_voice, "field 'img_voice' and method 'onClick'");
    target.img_voice = Utils.castView(view, R.id.img_voice, "field 'img_voice'", ImageView.class);
    viewImgVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // A second call throws, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_first = null;
    target.mSurfaceView = null;
    target.playerContainer = null;
    target.tv_time = null;
    target.bottom_progress = null;
    target.img_pause = null;
    target.img_voice = null;

    // Removing the listeners ensures the views no longer hold the fragment through their click
    // handlers.
    viewPlayerContainer.setOnClickListener(null);
    viewPlayerContainer = null;
    viewImgPause.setOnClickListener(null);
    viewImgPause = null;
    viewImgVoice.setOnClickListener(null);
    viewImgVoice = null;
  }
}
