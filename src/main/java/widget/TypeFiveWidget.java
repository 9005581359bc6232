/*
 * Inflates the new_type_five layout and fills its title, description and top image from the top
 * part of a HomeTemplateBean5, hiding each view whose field is empty. Views are found once in
 * initViews and reused by every setData call.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import api.model.HomeTemplateBean5;
import api.model.HomeTemplateTopBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xg.jx9k9.R;

import common.CommonUtils;
import network.ImageLoader;

public class TypeFiveWidget extends FrameLayout implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private ImageView topImage;//顶部图片
    private TextView titleView;
    private TextView descView;
    /**
     * Passed to the image loader in setData; each constructor sets it before initViews.
     */
    private Context context;

    public TypeFiveWidget(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TypeFiveWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public TypeFiveWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Only topImage is null-checked in setData, so the layout must provide tv_top and tv_des.
     */
    private void initViews() {
        View.inflate(getContext(), R.layout.new_type_five, this);

        topImage = findViewById(R.id.img_top);
        titleView = findViewById(R.id.tv_top);
        descView = findViewById(R.id.tv_des);

    }

    /**
     * A null bean or top leaves the views unchanged. A view hidden for a missing field is shown
     * again when later data has the field.
     */
    public void setData(HomeTemplateBean5 cardBean) {

        if (cardBean != null) {
            HomeTemplateTopBean topBean = cardBean.getTop();
            if (topBean != null) {
                //标题
                if (!CommonUtils.isEmpty(topBean.getTitle())) {
                    titleView.setVisibility(VISIBLE);
                    titleView.setText(topBean.getTitle());
                    if (!CommonUtils.isEmpty(topBean.getColor1())) {
                        // The colour is applied only when the title is present.
                        CommonUtils.setTextColor(titleView, topBean.getColor1());
                    }
                } else {
                    titleView.setVisibility(GONE);
                }

                if (!CommonUtils.isEmpty(topBean.getDesc())) {
                    descView.setVisibility(VISIBLE);
                    descView.setText(topBean.getDesc());
                    // When a colour field is empty setTextColor is skipped, so a colour from an
                    // earlier setData call stays on the view.
                    if (!CommonUtils.isEmpty(topBean.getColor2())) {
                        CommonUtils.setTextColor(descView, topBean.getColor2());
                    }
                } else {
                    descView.setVisibility(GONE);
                }


                if (topImage != null) {
                    if (!CommonUtils.isEmpty(topBean.getImg())) {
                        topImage.setVisibility(VISIBLE);
                        ImageLoader.loadCornerImage(context, topBean.getImg(), topImage);
                    } else {
                        topImage.setVisibility(GONE);
                    }
                }
            }
        }


    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
