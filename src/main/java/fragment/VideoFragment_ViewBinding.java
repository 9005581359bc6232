/*
 * Binds VideoFragment's seven views with required lookups and wires the play-area container, the
 * play icon and the volume icon to its onClick through ButterKnife's DebouncingOnClickListener. A
 * missing id or wrong view type fails when binding. The three clickable views are kept separately
 * so unbind can remove their listeners after clearing the fragment's fields. A second unbind
 * throws because the target is already cleared.
 */
package fragment;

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
  private VideoFragment target;

  /**
   * Kept as plain Views only so unbind can detach their click listeners.
   */
  private View playerContainerClick;
  private View pauseClick;
  private View voiceClick;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.img_first = Utils.findRequiredViewAsType(source, R.id.img_first, "field 'img_first'", ImageView.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.mPlayerView, "field 'mSurfaceView'", SurfaceView.class);
    View view;
    // Looked up as a plain View first so the same object can take the listener, then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.playerContainer, "field 'playerContainer' and method 'onClick'");
    target.playerContainer = Utils.castView(view, R.id.playerContainer, "field 'playerContainer'", RelativeLayout.class);
    playerContainerClick = view;
    // Every click on the container is forwarded to onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_remaind_time = Utils.findRequiredViewAsType(source, R.id.tv_remaind_time, "field 'tv_remaind_time'", TextView.class);
    target.bottom_progress = Utils.findRequiredViewAsType(source, R.id.bottom_progress, "field 'bottom_progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.img_pause, "field 'img_pause' and method 'onClick'");
    target.img_pause = Utils.castView(view, R.id.img_pause, "field 'img_pause'", ImageView.class);
    pauseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_voice, "field 'img_voice' and method 'onClick'");
    target.img_voice = Utils.castView(view, R.id.img_voice, "field 'img_voice'", ImageView.class);
    voiceClick = view;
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
    // Stops a second unbind before it reaches the already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_first = null;
    target.mSurfaceView = null;
    target.playerContainer = null;
    target.tv_remaind_time = null;
    target.bottom_progress = null;
    target.img_pause = null;
    target.img_voice = null;

    // Removes each listener so the views no longer call into the fragment.
    playerContainerClick.setOnClickListener(null);
    playerContainerClick = null;
    pauseClick.setOnClickListener(null);
    pauseClick = null;
    voiceClick.setOnClickListener(null);
    voiceClick = null;
  }
}
