/*
 * Binds one feedback message row from a FeedBackInfo: an unread dot, the title, the user's
 * feedback and the reply, each with a formatted time.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

import common.CommonUtils;
import javaBean.FeedBackInfo;

public class FeedbackListAdapter extends BaseQuickAdapter {

    public FeedbackListAdapter() {
        // The row layout is fixed here, so callers pass no layout id.
        super(R.layout.item_message_center_feedback);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        bindFeedback(helper, (FeedBackInfo) item);
    }

    protected void bindFeedback(BaseViewHolder holder, FeedBackInfo item) {
        ImageView imageview_item_red = holder.getView(R.id.imageview_item_red);

        TextView textview_feedback_message_content_ask = holder.getView(R.id.textview_feedback_message_content_ask);

        TextView textview_feedback_title = holder.getView(R.id.textview_feedback_title);
        TextView textview_feedback_message_content_answer = holder.getView(R.id.textview_feedback_message_content_answer);

        TextView textview_ask_time = holder.getView(R.id.textview_ask_time);
        TextView textview_answer_time = holder.getView(R.id.textview_answer_time);

        // Read rows use INVISIBLE rather than GONE, so the dot keeps its space and the row layout
        // does not shift.
        if (!item.isRead()) {
            imageview_item_red.setVisibility(View.VISIBLE);
        } else {
            imageview_item_red.setVisibility(View.INVISIBLE);
        }
        textview_feedback_title.setText("【" + item.getTitle() + "】    消息回复");
        textview_feedback_message_content_ask.setText("您的反馈：\n  " + item.getContent());
        // The stored time is in seconds. Multiplying by the long literal keeps the millisecond
        // value long, so 1500000000 becomes 1500000000000 without int overflow.
        textview_ask_time.setText(CommonUtils.formatDate(item.getAdd_time() * 1000L));
        textview_feedback_message_content_answer.setText("客服回复：\n  " + item.getExplain());
        textview_answer_time.setText(CommonUtils.formatDate(item.getAdd_time() * 1000L));

    }

    /**
     * Returns true while the adapter is not attached to a RecyclerView.
     */
    public boolean hasNoRecyclerView() {
        if (getRecyclerView() == null) {
            return true;
        } else {
            return false;
        }

    }
}
