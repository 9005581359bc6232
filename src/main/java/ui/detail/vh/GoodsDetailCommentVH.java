/*
 * Fills a RecyclerView row with an evaluation summary and a question list, and opens the matching
 * web page when either section is tapped. ButterKnife injects the views in the constructor.
 * bindData stores the two link URLs in fields that onClick reads later, so a tap does nothing
 * until a bind has set a non-empty URL.
 */
package ui.detail.vh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.model.GoodsDetailAskAllBean;
import api.model.GoodsDetailEvaluateBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xg.image.ImageUrlLoader;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ItemJumper;
import common.StatisticsUtil;

import network.ImageLoader;

import widget.CircleImageView;

/**
 * Holder for the evaluation summary and the ask-all list. Each section is set to GONE when its
 * data is missing, and to VISIBLE when its data is present.
 */
public class GoodsDetailCommentVH extends RecyclerView.ViewHolder{

    private final Context context;

    @BindView(R.id.rl_comment)
    View rl_comment;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;
    @BindView(R.id.img_comment_head)
    CircleImageView img_comment_head;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.tv_comment)
    TextView tv_comment;

    @BindView(R.id.rl_ask_all)
    View rl_ask_all;
    @BindView(R.id.tv_ask_num)
    TextView tv_ask_num;
    @BindView(R.id.ll_ask_list)
    LinearLayout ll_ask_list;

    /**
     * commentUrl is replaced on every bind that shows the comment section. askUrl is only
     * overwritten by a non-empty link, so a reused holder keeps the previous link when the new
     * bean has none.
     */
    private String commentUrl;
    private String askUrl;

    public GoodsDetailCommentVH(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    @SuppressLint("SetTextI18n")
    public void bindData(GoodsDetailAskAllBean askAllBean, GoodsDetailEvaluateBean evaluateBean){

        // The comment section needs a bean, a rate entry and a non-empty URL. The count goes into
        // the heading, so a total of 12 reads "宝贝评价 (12)".
        if(evaluateBean!=null && evaluateBean.getRateList()!=null && !TextUtils.isEmpty(evaluateBean.getUrl())){
            rl_comment.setVisibility(View.VISIBLE);
            commentUrl = evaluateBean.getUrl();
            tv_comment_num.setText("宝贝评价 ("+evaluateBean.getTotalCount()+")");

            // Each field of the single rate entry is written only when non-empty. On a recycled
            // holder, an empty field therefore leaves the earlier avatar, name or text in place.
            if(!TextUtils.isEmpty(evaluateBean.getRateList().getHeadPic())){
                ImageLoader.loadCircleImage(context, ImageUrlLoader.normalizeUrl(evaluateBean.getRateList().getHeadPic()), img_comment_head);
            }

            if(!TextUtils.isEmpty(evaluateBean.getRateList().getUserName())){
                tv_nick_name.setText(evaluateBean.getRateList().getUserName());
            }

            if(!TextUtils.isEmpty(evaluateBean.getRateList().getContent())){
                tv_comment.setText(evaluateBean.getRateList().getContent());
            }
        }else{
            rl_comment.setVisibility(View.GONE);
        }

        // The ask section needs at least one model. The title is shown as given, with no count
        // added here.
        if(askAllBean!=null && askAllBean.getModelList()!=null && askAllBean.getModelList().size()>0){
            rl_ask_all.setVisibility(View.VISIBLE);
            tv_ask_num.setText(askAllBean.getTitle());
            if(!TextUtils.isEmpty(askAllBean.getLinkUrl())) askUrl = askAllBean.getLinkUrl();
            // Clearing first keeps a rebind from stacking rows on top of old ones. One RequestView
            // is then added per model, in list order.
            ll_ask_list.removeAllViews();
            for(int i=0;i<askAllBean.getModelList().size(); i++) {
                RequestView requestView = new RequestView(context);
                requestView.setData(askAllBean.getModelList().get(i));
                ll_ask_list.addView(requestView);
            }
        }else{
            rl_ask_all.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rl_comment, R.id.rl_ask_all })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_comment:
                // The statistics event is recorded on every tap of the comment section, even when
                // no URL is stored and nothing opens.
                StatisticsUtil.recordEvent(36);
                if(!CommonUtils.isEmpty(commentUrl)) ItemJumper.openGroupWebViewTyped(context, commentUrl, "宝贝评价", 1, null);
                break;
            case R.id.rl_ask_all:
                // Both sections open the same typed web view call with their own title. The ask
                // section uses the URL kept from the latest non-empty link.
                if(!CommonUtils.isEmpty(askUrl)) ItemJumper.openGroupWebViewTyped(context, askUrl, "问大家", 1, null);
                break;
            default:
                break;
        }
    }

}
