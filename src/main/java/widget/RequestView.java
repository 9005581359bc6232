/*
 * A compound view that inflates the request layout into itself and finds its image, answer-count
 * and question text views once at construction. setData then copies the answer-count and question
 * texts from a RequestBodyInfo into the two text views.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.xg.jx9k9.R;

import common.CommonUtils;
import javaBean.GoodsDetailInfoBean;

public class RequestView extends FrameLayout {
    private ImageView imageView;
    private TextView answerView;
    private TextView questionView;

    public RequestView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RequestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public RequestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private Context context;

    /**
     * Each constructor calls this right after super, so the child views exist before any setData
     * call can reach them.
     */
    private void initView() {
        View contentView = View.inflate(getContext(), R.layout.layout_request, this);
        imageView = (ImageView) contentView.findViewById(R.id.img_request);
        answerView = (TextView) contentView.findViewById(R.id.tv_anser);
        questionView = (TextView) contentView.findViewById(R.id.tv_content);
    }

    /**
     * A null info is ignored, and a text that CommonUtils.isEmpty rejects leaves the view's
     * earlier text in place rather than clearing it.
     */
    public void setData(GoodsDetailInfoBean.ResultBean.RequestBodyInfo info) {
        if(info != null) {
            if(!CommonUtils.isEmpty(info.getAnswerCountText())) {
                answerView.setText(info.getAnswerCountText());
            }
            if(!CommonUtils.isEmpty(info.getAskText())) {
               questionView.setText(info.getAskText());
            }
        }
    }
}
