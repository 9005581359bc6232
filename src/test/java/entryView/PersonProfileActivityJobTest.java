package entryView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.xg.jx9k9.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import common.ConfigPrefs;

/** The profile's figure and liked-goods steps save identity, age and hobbies and show them again. */
@RunWith(RobolectricTestRunner.class)
public class PersonProfileActivityJobTest {

    @Test
    public void figureAndLikedGoodsAreSavedAndShownAgain() {
        Application app = RuntimeEnvironment.getApplication();
        PersonProfileActivity profile = Robolectric.buildActivity(PersonProfileActivity.class).setup().get();

        profile.findViewById(R.id.layout_figure).performClick();
        GuidOneActivity one = Robolectric.buildActivity(GuidOneActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        tapTile(one, 1);
        one.findViewById(R.id.tv_age3).performClick();
        ShadowLooper.idleMainLooper();
        one.findViewById(R.id.tv_next_step).performClick();
        assertEquals("2", ConfigPrefs.getString(app, "identity", ""));
        assertEquals("3", ConfigPrefs.getString(app, "age", ""));
        assertTrue(one.isFinishing());

        ShadowLooper.idleMainLooper();
        profile.findViewById(R.id.layout_like_goods).performClick();
        GuidTwoActivity two = Robolectric.buildActivity(GuidTwoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        tapTile(two, 0);
        tapTile(two, 3);
        two.findViewById(R.id.tv_next_steps).performClick();
        assertEquals("3,19,", ConfigPrefs.getString(app, "hobby", ""));

        ShadowLooper.idleMainLooper();
        profile.findViewById(R.id.layout_figure).performClick();
        GuidOneActivity again = Robolectric.buildActivity(GuidOneActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(again.findViewById(R.id.tv_age3).isSelected());
        assertTrue(again.guidBeans.get(1).isSelect());
    }

    private static void tapTile(android.app.Activity screen, int position) {
        RecyclerView grid = screen.findViewById(R.id.gird_item);
        ShadowLooper.idleMainLooper();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }
}
