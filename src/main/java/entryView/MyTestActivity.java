/*
 * Starts the frame animation of a refresh icon as soon as the views are set up.
 */
package entryView;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.xg.jx9k9.R;

import entryView.base.BaseActivity;

public class MyTestActivity extends BaseActivity {

    private ImageView refreshIcon;
    private AnimationDrawable animation;

    @Override
    protected void initViews() {

        refreshIcon = (ImageView)findViewById(R.id.iv_refresh_icon);
        // The layout must give this ImageView an AnimationDrawable, or this cast throws.
        animation = (AnimationDrawable) refreshIcon.getDrawable();
        refreshIcon.setImageDrawable(animation);
        animation.start();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_layout;
    }
}
