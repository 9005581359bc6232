/*
 * Binds one calendar day cell from its day-of-month string. Signed days get a background, today
 * gets a highlighted label, past and future days get different text colours, and one chosen day
 * gets a double tag. All styling runs only when a signed-date list was given.
 */
package adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

import java.util.List;

public class CalendarAdapter extends BaseQuickAdapter {
    private List<String> signedDates;
    private int today;
    private TextView contentView;
    private int doubleTagDay;
    private float defaultTextSize;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindDay(helper, (String) item);
    }

    public CalendarAdapter(int layoutResId, List data, List<String> signedDates, int today, int doubleTagDay) {
        super(layoutResId, data);

        this.signedDates = signedDates;
        this.today = today;
        this.doubleTagDay = doubleTagDay;
    }


    protected void bindDay(BaseViewHolder holder, String item) {
        contentView = holder.getView(R.id.tv_content);
        // The first cell's size in pixels is kept so that later binds can undo the smaller text
        // set on today's cell.
        if (defaultTextSize == 0) {
            defaultTextSize = contentView.getTextSize();
        }

        // "32" is a placeholder cell that shows no day
        if (item.equals("32")) {
            holder.setText(R.id.tv_content, "");
        } else {
            holder.setText(R.id.tv_content, item);
        }

        // The placeholder "32" also parses, to 32; any non-numeric string would throw here.
        int day = Integer.parseInt(item);

        if (signedDates != null) {
            // Background and size are reset before the loop because a recycled cell may still
            // carry a signed background or today's size.
            contentView.setBackgroundResource(0);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
            for (int i = 0; i < signedDates.size(); i++) {
                if (signedDates.get(i).equals(item)) {
                    contentView.setBackgroundResource(R.drawable.img_signed_bg);
                }
            }

            if (today == day) {
                contentView.setTextColor(mContext.getResources().getColor(R.color.color_main));
                contentView.setText("今日");
                // This size is in scaled units, unlike the pixel size restored above, which is why
                // the default was captured in pixels.
                contentView.setTextSize(12);

            } else if (today > day) {
                contentView.setTextColor(mContext.getResources().getColor(R.color.fig_frame_line_color));

            } else {
                contentView.setTextColor(mContext.getResources().getColor(R.color.setting_text_colors));

            }

            // The tag day is compared as text, so a doubleTagDay of 15 matches the item "15".
            if (item.equals(doubleTagDay + "")) {
                holder.getView(R.id.img_double_tag).setVisibility(View.VISIBLE);

            } else {
                holder.getView(R.id.img_double_tag).setVisibility(View.GONE);
            }
        }
    }


}
