/*
 * A FrameLayout that inflates layout_request into itself and shows one question entry: its
 * answer-count text and its question text. Each of the three constructors calls initViews, so both
 * text views are found before setData can use them.
 */
package ui.detail.vh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import api.model.GoodsDetailAskAllBean;

import com.xg.jx9k9.R;

public class RequestView extends FrameLayout {
    private Context context;
    private TextView answerView;
    private TextView contentView;

    public RequestView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public RequestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public RequestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated layout to this FrameLayout and returns
        // it, so the lookups below search its new children.
        View view = View.inflate(getContext(), R.layout.layout_request, this);
        answerView = (TextView) view.findViewById(R.id.tv_anser);
        contentView = (TextView) view.findViewById(R.id.tv_content);
    }

    public void setData(GoodsDetailAskAllBean.AskText data) {
        // Null data leaves both texts as they were.
        if (data != null) {
            answerView.setText(data.getAnswerCountText());
            contentView.setText(data.getAskText());
        }
    }
}
