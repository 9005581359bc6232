/*
 * Renders a home-page template block that shows one product: header title, description and a
 * screen-width image, then the product's title, prices, tags and images.
 * setData(HomeTemplateBean2) fills the header and hands the template's result to
 * setData(DataEntity), which can also be called on its own. The decoded title kept in shareTitle
 * is what the copy text and the copy icon broadcast as title_str in a you.like.dialog intent. The
 * video text opens HomeViedeoActivity.
 */
package widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.model.HomeTemplateBean2;
import api.model.HomeTemplateTopBean;

import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;

import entryView.HomeViedeoActivity;

import javaBean.DataEntity;

import manage.AppNetworkManager;

import network.ImageLoader;

public class TypeTwoWidget extends FrameLayout implements View.OnClickListener {

    private Context context;
    private ImageView topImage;
    private TextView topTitle;
    private TextView descText;


    private RelativeLayout centerLayout;
    private ImageView stepImage;
    private ImageView shareIcon;
    private ImageView goodsImage;
    private TextView priceText;
    private TextView goodsTitle;
    private TextView goodsTitle2;
    private TextView couponPrice;
    private TextView finalPrice;
    private TextView finalLabel;
    private ImageView copyIcon;
    private TextView copyText;
    private TextView videoText;
    private FlowLayoutItem tipLayout;
    private int picWidth;
    private int picHeight;
    /**
     * Set only from a non-empty product title; until then both copy actions send nothing.
     */
    private String shareTitle;

    public TypeTwoWidget(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    public TypeTwoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    public TypeTwoWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @Override
    public void onClick(View v) {
        // tv_copy here and the copy icon's own listener send the same broadcast, so the two views
        // act alike.
        int i = v.getId();
        if (i == R.id.tv_copy) {
            if (context != null) {
                if (!CommonUtils.isEmpty(shareTitle)) {
                    context.sendBroadcast(new Intent("you.like.dialog").putExtra("title_str", shareTitle));

                }

            }

        } else if (i == R.id.tv_video) {
            if (context != null) {
                context.startActivity(new Intent(context, HomeViedeoActivity.class));

            }
        }
    }

    /**
     * Looks up every child view once. setData uses these fields without null checks, except for
     * topImage.
     */
    private void initView() {
        inflate(getContext(), R.layout.new_type_two, this);
        topImage = findViewById(R.id.img_top);
        topTitle = findViewById(R.id.tv_top);
        descText = findViewById(R.id.tv_des);
        copyText = findViewById(R.id.tv_copy);
        copyText.setOnClickListener(this);

        videoText = findViewById(R.id.tv_video);
        videoText.setOnClickListener(this);

        centerLayout = findViewById(R.id.rl_center);
        stepImage = findViewById(R.id.img_step1);
        shareIcon = findViewById(R.id.img_share);

        goodsImage = findViewById(R.id.img_goods);
        priceText = findViewById(R.id.tv_money1);
        copyIcon = findViewById(R.id.img_copy);
        goodsTitle = findViewById(R.id.tv_goods_title1);
        goodsTitle2 = findViewById(R.id.tv_titles2);
        couponPrice = findViewById(R.id.tv_coupon_price);
        finalLabel = findViewById(R.id.tv_final);
        finalPrice = findViewById(R.id.tv_final_price);
        copyIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    if (!CommonUtils.isEmpty(shareTitle)) {
                        context.sendBroadcast(new Intent("you.like.dialog").putExtra("title_str", shareTitle));

                    }
                }
            }
        });
        tipLayout = findViewById(R.id.flowlayout);


    }

    /**
     * A null template changes nothing. Views hidden with GONE here are not made visible again by
     * later calls.
     */
    public void setData(HomeTemplateBean2 data) {
        if (data != null) {

            HomeTemplateTopBean topBean = data.getTop();
            if (topBean != null) {
                if (!CommonUtils.isEmpty(topBean.getTitle())) {
                    topTitle.setText(topBean.getTitle());
                    if (!CommonUtils.isEmpty(topBean.getColor1())) {
                        CommonUtils.setTextColor(topTitle, topBean.getColor1());
                    }

                } else {
                    topTitle.setVisibility(GONE);
                }
                if (!CommonUtils.isEmpty(topBean.getDesc())) {
                    descText.setText(topBean.getDesc());
                    if (!CommonUtils.isEmpty(topBean.getColor2())) {
                        CommonUtils.setTextColor(descText, topBean.getColor2());
                    }
                } else {
                    descText.setVisibility(GONE);
                }

                if (topImage != null) {
                    if (!CommonUtils.isEmpty(topBean.getW() + "")) {
                        picWidth = topBean.getW();
                    }
                    if (!CommonUtils.isEmpty(topBean.getH() + "")) {
                        picHeight = topBean.getH();
                    }

                    // This uses the same RelativeLayout.LayoutParams cast as the header in
                    // TypeThreeWidget, with the same parent requirement.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topImage.getLayoutParams();
                    params.width = AppNetworkManager.screenWidth;
                    // Same sizing as the header in TypeThreeWidget: width 1080 with a 750x300
                    // picture gives 432. A picWidth of 0 keeps the current height.
                    if (picWidth != 0) {
                        params.height = params.width * picHeight / picWidth;
                    }
                    CommonUtils.log('i', "fourparams.width--" + params.width + "---params.height --" + params.height + "---NineManage.screenWidth--" + AppNetworkManager.screenWidth + "--pic_height--" + picHeight + "--pic_width" + picWidth);
                    topImage.setLayoutParams(params);
                    if (!CommonUtils.isEmpty(topBean.getImg())) {
                        // Without a context, the image is hidden rather than loaded.
                        if (context != null) {

                            ImageLoader.loadCornerImage(context, topBean.getImg(), topImage);
                        } else {
                            topImage.setVisibility(GONE);
                        }
                    } else {
                        topImage.setVisibility(GONE);
                    }
                }
            }
            DataEntity dataEntity = data.getResult();
            if (dataEntity != null) {
                setData(dataEntity);
            }


        }
    }

    /**
     * Fills the product part. Each value is handled on its own, so an empty value only hides or
     * skips its own view.
     */
    public void setData(DataEntity dataEntity) {
        if (dataEntity != null) {

            if (!CommonUtils.isEmpty(dataEntity.getTitle())) {
                // decodeUrl is applied once for shareTitle but twice for the title shown below.
                shareTitle = CommonUtils2.decodeUrl((dataEntity.getTitle()));

            }

            if (!CommonUtils.isEmpty(dataEntity.getFinal_price())) {

                finalPrice.setText(CommonUtils2.decodeUrl(dataEntity.getFinal_price()));
            } else {
                // The label and its value are hidden together, so no label is left without a
                // price.
                finalLabel.setVisibility(GONE);
                finalPrice.setVisibility(GONE);
            }


            // This branch needs a context because it loads drawables. With no price or no context,
            // only couponPrice is hidden, and the titles and priceText keep whatever text they
            // had.
            if (!CommonUtils.isEmpty(dataEntity.getPrice()) && context != null) {
                // An is_tmall value of 1 selects the tianmao drawable and its price label; any
                // other value selects the taobao drawable.
                if (dataEntity.getIs_tmall() == 1) {

                    couponPrice.setText("天猫价 ¥" + dataEntity.getPrice());
                    // The text starts with two spaces: the span over index 0 to 1 replaces the
                    // first with the icon, and the second stays as a gap before the title text.
                    SpannableString spannableString = new SpannableString("  " + CommonUtils2.decodeUrl((CommonUtils2.decodeUrl(dataEntity.getTitle()))));
                    //构建一个要显示的Drawable部分
                    Drawable d = context.getResources().getDrawable(R.drawable.tianmao);
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());//这里设置图片的大小
                    ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
                    //用这个drawable对象代替开头的字符
                    spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    goodsTitle.setText(spannableString);

                    goodsTitle2.setText(spannableString);

                    priceText.setText(dataEntity.getPrice());
                } else {
                    SpannableString spannableString = new SpannableString("  " + CommonUtils2.decodeUrl((CommonUtils2.decodeUrl(dataEntity.getTitle()))));
                    //构建一个要显示的Drawable部分
                    Drawable d = context.getResources().getDrawable(R.drawable.taobao);
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());//这里设置图片的大小
                    ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
                    //用这个drawable对象代替开头的字符
                    spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    goodsTitle.setText(spannableString);

                    goodsTitle2.setText(spannableString);

                    couponPrice.setText("淘宝价 ¥" + dataEntity.getPrice());
                    priceText.setText(dataEntity.getPrice());
                }


            } else {
                couponPrice.setVisibility(GONE);
            }

            // Tags are added only for a non-null, non-empty list and only when a context is
            // available.
            if (dataEntity.getTip_list() != null && dataEntity.getTip_list().size() > 0) {
                if (context != null) {
                    tipLayout.addTags(context, dataEntity.getTip_list());
                }
            }

            if (!CommonUtils.isEmpty(dataEntity.getImg())) {
                if (context != null) {
                    // The same image URL goes to goodsImage through loadImage and to stepImage
                    // through loadCornerImage.
                    ImageLoader.loadImage(context, dataEntity.getImg(), goodsImage);
                    ImageLoader.loadCornerImage(context, dataEntity.getImg(), stepImage);
                }
            }


        }

    }
}
