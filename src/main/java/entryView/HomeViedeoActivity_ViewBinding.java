/*
 * Binds the video screen's views into HomeViedeoActivity's fields and attaches debounced click
 * listeners that forward to its onClick. The constructor does all lookups at once, so any missing
 * view fails binding right away. Five clickable views are also kept in this class's own fields, so
 * unbind can detach their listeners after the activity's fields are cleared. unbind may run only
 * once; the null target marks that bindings are already cleared.
 */
package entryView;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class HomeViedeoActivity_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; unbind checks for null here to reject a second call.
   */
  private HomeViedeoActivity target;

  /**
   * Holds the same view as target.playerContainer so its listener can still be removed after that
   * field is nulled.
   */
  private View viewPlayerContainer;

  private View viewImgFinish;

  private View viewImgPause;

  private View viewImgVoice;

  /**
   * rl_finish has no activity field, so this is the only reference to it.
   */
  private View viewRlFinish;

  public HomeViedeoActivity_ViewBinding(final HomeViedeoActivity target, View source) {
    this.target = target;

    View view;
    target.img_first = Utils.findRequiredViewAsType(source, R.id.img_first, "field 'img_first'", ImageView.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.mPlayerView, "field 'mSurfaceView'", SurfaceView.class);
    // The description string names both the field and the method, and goes into the exception
    // Butter Knife throws if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.playerContainer, "field 'playerContainer' and method 'onClick'");
    target.playerContainer = Utils.castView(view, R.id.playerContainer, "field 'playerContainer'", RelativeLayout.class);
    viewPlayerContainer = view;
    // Debouncing stops a double tap from running onClick twice before the next frame; all five
    // listeners just pass the clicked view on, so onClick tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'img_finish' and method 'onClick'");
    target.img_finish = Utils.castView(view, R.id.img_finish, "field 'img_finish'", ImageView.class);
    viewImgFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // Only a click handler is bound here, so the view is found but never cast or stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    viewRlFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeViedeoActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_first = null;
    target.mSurfaceView = null;
    target.playerContainer = null;
    target.img_finish = null;
    target.img_pause = null;
    target.img_voice = null;
    target.mProgressBar = null;

    // Clearing the listeners drops the anonymous classes' captured reference to the activity, not
    // only this class's fields.
    viewPlayerContainer.setOnClickListener(null);
    viewPlayerContainer = null;
    viewImgFinish.setOnClickListener(null);
    viewImgFinish = null;
    viewImgPause.setOnClickListener(null);
    viewImgPause = null;
    viewImgVoice.setOnClickListener(null);
    viewImgVoice = null;
    viewRlFinish.setOnClickListener(null);
    viewRlFinish = null;
  }
}
