package widget;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The load-more footer of the goods lists: "loading", "failed, tap to retry", and at the end of
 * the list the text given by setEndText (for example "no more goods").
 */
public class EndLoadMoreView extends LoadMoreView {

    private String endText;

    public void setEndText(String endText) {
        this.endText = endText;
    }

    public void setLoadEndText(String endText) {
        setEndText(endText);
    }

    public void setNoMoreText(String endText) {
        setEndText(endText);
    }

    @Override
    public void convert(BaseViewHolder holder) {
        super.convert(holder);
        if (endText != null) {
            View endView = holder.getView(getLoadEndViewId());
            if (endView instanceof TextView) {
                ((TextView) endView).setText(endText);
            }
        }
    }
}
