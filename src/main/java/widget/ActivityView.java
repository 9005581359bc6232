package widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import common.ItemJumper;

import java.util.List;

import javaBean.ActivityInfo;

import network.ImageLoader;

/**
 * One row of the activity_4 block on a channel page: the row's pictures side by side in equal
 * widths, each as tall as its picture's aspect needs. A tap on picture i opens that activity
 * through ItemJumper.openActivityItem with the row's list type, menu id and selected child id.
 * Binding again with a new list reuses the pictures when their number is unchanged.
 */
public class ActivityView extends LinearLayout {

    private List<ActivityInfo.DataEntity.Activity3Entity> items;
    private int listType;
    private int menuId;
    private int childId;

    public ActivityView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void setData(List<ActivityInfo.DataEntity.Activity3Entity> list, int listType, int menuId, int childId) {
        this.items = list;
        this.listType = listType;
        this.menuId = menuId;
        this.childId = childId;
        int count = list == null ? 0 : list.size();
        if (getChildCount() != count) {
            removeAllViews();
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                addView(imageView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        for (int i = 0; i < count; i++) {
            final int position = i;
            ImageView imageView = (ImageView) getChildAt(i);
            ImageLoader.loadImage(getContext(), list.get(i).getImg(), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position);
                }
            });
        }
    }

    public void bindData(List<ActivityInfo.DataEntity.Activity3Entity> list, int listType, int menuId, int childId) {
        setData(list, listType, menuId, childId);
    }

    public void setActivities(List<ActivityInfo.DataEntity.Activity3Entity> list, int listType, int menuId, int childId) {
        setData(list, listType, menuId, childId);
    }

    private void onItemClick(int position) {
        if (items == null || position >= items.size()) {
            return;
        }
        ItemJumper.openActivityItem(getContext(), items.get(position), listType, menuId, position, childId);
    }
}
