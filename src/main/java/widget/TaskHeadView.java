/*
 * Shows one to four task images in a layout chosen by the list size, sizes each image from the
 * screen width and loads it, and opens the matching task when an image is tapped. setData rebuilds
 * the children on each call: it removes the old views, inflates the layout for the new count,
 * wires click listeners and computes sizes. onClick then maps the tapped view id back to a
 * position in the stored list and records a statistics event. A list of zero or more than four
 * items inflates nothing and leaves the view empty.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xg.jx9k9.R;

import common.CommonUtils;
import common.StatisticsUtil;

import java.util.List;

import javaBean.TaskInfo;
import manage.AppNetworkManager;
import network.ImageLoader;

public class TaskHeadView extends FrameLayout implements View.OnClickListener {
    /**
     * The list from the last setData call; onClick indexes into it by slot, so it must hold an
     * item for each slot the inflated layout shows.
     */
    private List<TaskInfo> data;
    private int count;    //任务数量
    /**
     * Kept for CommonUtils.openTask in onClick; assigned after init(), which is empty.
     */
    private Context context;

    public TaskHeadView(Context context) {
        super(context);
        init();
        this.context = context;
    }

    public TaskHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        this.context = context;
    }

    public TaskHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        this.context = context;
    }

    private void init() {
    }

    /**
     * data must be non-null, since its size is read first. removeAllViews runs before inflating,
     * so repeated calls do not stack layouts.
     */
    public void setData(List<TaskInfo> data) {
        this.data = data;
        removeAllViews();
        this.count = data.size();
        // The findViewById calls below depend on this having inflated the layout for the same
        // count.
        inflateLayout();

        //根据count来设置ImageView
        if (count == 1) {
            ImageView oneImg = (ImageView) findViewById(R.id.img_type_one);
            oneImg.setOnClickListener(this);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) oneImg.getLayoutParams();

            //设置ImageView大小
            layoutParams1.setMargins(30, 20, 30, 20);
            // 60 matches the 30 + 30 side margins. Example: screenWidth 1080 gives (1080 - 60) /
            // 3.45 = 295.6, truncated to 295.
            layoutParams1.height = (int) ((AppNetworkManager.screenWidth - 60) / 3.45);
            // Only the first item is used in the one-image layout.
            ImageLoader.loadImage(getContext(), data.get(0).getImg(), oneImg);
        } else if (count == 2) {
            ImageView twoLeftImg = (ImageView) findViewById(R.id.img_type_two_left);
            ImageView twoRightImg = (ImageView) findViewById(R.id.img_type_two_right);
            twoLeftImg.setOnClickListener(this);
            twoRightImg.setOnClickListener(this);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) twoLeftImg.getLayoutParams();
            //设置ImageView的大小
            layoutParams1.setMargins(30, 20, 10, 20);
            // 80 is the sum of the horizontal margins 30 + 10 + 10 + 30. Example: screenWidth 1080
            // gives width 1000 / 2 = 500 and height 1000 / 3.35 = 298.
            layoutParams1.height = (int) ((AppNetworkManager.screenWidth - 80) / 3.35);
            layoutParams1.width = (AppNetworkManager.screenWidth - 80) / 2;
            twoLeftImg.setLayoutParams(layoutParams1);

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) twoRightImg.getLayoutParams();
            layoutParams2.setMargins(10, 20, 30, 20);
            layoutParams2.height = (int) ((AppNetworkManager.screenWidth - 80) / 3.35);
            layoutParams2.width = (AppNetworkManager.screenWidth - 80) / 2;
            twoRightImg.setLayoutParams(layoutParams2);
            //开始加载图片
            for (int i = 0; i < data.size(); i++) {
                if (i == 0) {
                    ImageLoader.loadImage(getContext(), data.get(i).getImg(), twoLeftImg);
                } else if (i == 1) {
                    ImageLoader.loadImage(getContext(), data.get(i).getImg(), twoRightImg);
                }
            }
        } else if (count == 3) {
            ImageView threeLeftImg = (ImageView) findViewById(R.id.img_type_three_left);
            ImageView threeRightTopImg = (ImageView) findViewById(R.id.img_type_three_right_top);
            ImageView threeRightBottomImg = (ImageView) findViewById(R.id.img_type_three_right_bottom);
            threeLeftImg.setOnClickListener(this);
            threeRightTopImg.setOnClickListener(this);
            threeRightBottomImg.setOnClickListener(this);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) threeLeftImg.getLayoutParams();
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) threeRightTopImg.getLayoutParams();
            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) threeRightBottomImg.getLayoutParams();
            // The left image reserves the same 80 pixels of horizontal margin as the two-image
            // layout and takes its height from width / 0.798; screenWidth 1080 gives width 500 and
            // height 626.
            layoutParams1.setMargins(30, 20, 10, 20);
            //根据屏幕计算出ImageView的宽度
            layoutParams1.width = (AppNetworkManager.screenWidth - 80) / 2;
            //根据宽度比例算出图片装载框的高度
            layoutParams1.height = (int) (layoutParams1.width / 0.798);
            threeLeftImg.setLayoutParams(layoutParams1);

            // The right pair stacks with 10-pixel margins facing each other, so 2h + 20 equals the
            // left height: with 626 each right image is (626 - 20) / 2 = 303.
            layoutParams2.setMargins(10, 20, 30, 10);
            layoutParams2.width = (AppNetworkManager.screenWidth - 80) / 2;
            //根据左边的高算出右边的高
            layoutParams2.height = (layoutParams1.height - 20) / 2;
            threeRightTopImg.setLayoutParams(layoutParams2);

            layoutParams3.setMargins(10, 10, 30, 20);
            layoutParams3.width = (AppNetworkManager.screenWidth - 80) / 2;
            layoutParams3.height = (layoutParams1.height - 20) / 2;
            threeRightBottomImg.setLayoutParams(layoutParams3);
            //开始加载图片
            for (int i = 0; i < data.size(); i++) {
                if (i == 0) {
                    ImageLoader.loadImage(getContext(), data.get(i).getImg(), threeLeftImg);
                } else if (i == 1) {
                    ImageLoader.loadImage(getContext(), data.get(i).getImg(), threeRightTopImg);
                } else if (i == 2) {
                    ImageLoader.loadImage(getContext(), data.get(i).getImg(), threeRightBottomImg);
                }
                CommonUtils.log('i', "i==" + i + "---img---" + data.get(i).getImg());
            }
        } else if (count == 4) {
            ImageView fourLeftImg = (ImageView) findViewById(R.id.img_type_four_left);
            ImageView fourRightImg = (ImageView) findViewById(R.id.img_type_four_right);
            ImageView fourBelowLeftImg = (ImageView) findViewById(R.id.img_type_four_below_left);
            ImageView fourBelowRightImg = (ImageView) findViewById(R.id.img_type_four_below_right);
            fourLeftImg.setOnClickListener(this);
            fourRightImg.setOnClickListener(this);
            fourBelowLeftImg.setOnClickListener(this);
            fourBelowRightImg.setOnClickListener(this);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) fourLeftImg.getLayoutParams();
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) fourRightImg.getLayoutParams();
            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) fourBelowLeftImg.getLayoutParams();
            LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) fourBelowRightImg.getLayoutParams();
            // All four images share width (screenWidth - 80) / 2 and height width / 1.675;
            // screenWidth 1080 gives 500 by 298.
            layoutParams1.setMargins(30, 20, 10, 10);
            //根据屏幕计算出ImageView的宽度
            layoutParams1.width = (AppNetworkManager.screenWidth - 80) / 2;
            //根据宽度比例算出图片装载框的高度
            layoutParams1.height = (int) (layoutParams1.width / 1.675);

            layoutParams2.setMargins(10, 20, 30, 10);
            layoutParams2.width = (AppNetworkManager.screenWidth - 80) / 2;
            layoutParams2.height = (int) (layoutParams1.width / 1.675);

            layoutParams3.setMargins(30, 10, 10, 20);
            layoutParams3.height = (int) (layoutParams1.width / 1.675);
            layoutParams3.width = (AppNetworkManager.screenWidth - 80) / 2;

            layoutParams4.setMargins(10, 10, 30, 20);
            layoutParams4.height = (int) (layoutParams1.width / 1.675);
            layoutParams4.width = (AppNetworkManager.screenWidth - 80) / 2;
            //开始加载图片
            for (int i = 0; i < data.size(); i++) {
                if (i == 0) {
                    ImageLoader.loadImage(getContext(), data.get(i).getImg(), fourLeftImg);
                } else if (i == 1) {
                    ImageLoader.loadImage(getContext(), data.get(i).getImg(), fourRightImg);
                } else if (i == 2) {
                    ImageLoader.loadImage(getContext(), data.get(i).getImg(), fourBelowLeftImg);
                } else if (i == 3) {
                    ImageLoader.loadImage(getContext(), data.get(i).getImg(), fourBelowRightImg);
                }
            }
        }
    }


    /**
     * 这里根据任务数量分别添加xml布局
     */
    private void inflateLayout() {
        // Counts outside 1 to 4 match no branch and inflate nothing, leaving the view empty after
        // removeAllViews.
        if (count == 1) {
            inflate(getContext(), R.layout.activity_type_one, this);
        } else if (count == 2) {
            inflate(getContext(), R.layout.activity_type_two, this);
        } else if (count == 3) {
            inflate(getContext(), R.layout.activity_type_three, this);
        } else if (count == 4) {
            inflate(getContext(), R.layout.activity_type_four, this);
        }
    }

    @Override
    public void onClick(View v) {
        // Shows a toast and stops when setData has never been called.
        if (data == null) {
            CommonUtils.showToast(getContext(), "data is null");
            return;
        }
        // Ids are grouped by slot: every id in a group opens the task at the same list position
        // and records the same event number, 103 to 106 for slots one to four; the fifth slot
        // records no event.
        switch (v.getId()) {
            //icon 1
            case R.id.img_hor_first:
            case R.id.img_type_one:
            case R.id.img_type_two_left:
            case R.id.img_type_three_left:
            case R.id.img_type_four_left:
            case R.id.img_type_five_left:
            case R.id.img_type_four_another_left:
                // A null element is not opened, but the event is still recorded.
                TaskInfo task = data.get(0);
                if (task != null)
                    CommonUtils.openTask(context, task);
                StatisticsUtil.recordEvent(103);
                break;

            //icon 2
            case R.id.img_hor_two:
            case R.id.img_type_two_right:
            case R.id.img_type_three_right_top:
            case R.id.img_type_four_right:
            case R.id.iv_type_five_two:
            case R.id.img_type_four_another_right_top:
                task = data.get(1);
                if (task != null)
                    CommonUtils.openTask(context, task);
                StatisticsUtil.recordEvent(104);
                break;

            //icon 3
            case R.id.img_hor_three:
            case R.id.img_type_three_right_bottom:
            case R.id.img_type_four_below_left:
            case R.id.iv_type_five_three:
            case R.id.img_type_four_another_right_bottom_left:
                task = data.get(2);
                if (task != null)
                    CommonUtils.openTask(context, task);
                StatisticsUtil.recordEvent(105);
                break;

            //icon 4
            case R.id.img_type_four_another_right_bottom_right:
            case R.id.img_type_four_below_right:
            case R.id.iv_type_five_four:
                task = data.get(3);
                if (task != null)
                    CommonUtils.openTask(context, task);
                StatisticsUtil.recordEvent(106);
                break;

            case R.id.iv_type_five_five:
                task = data.get(4);
                if (task != null)
                    CommonUtils.openTask(context, task);
                break;
            default:
                break;
        }
    }
}
