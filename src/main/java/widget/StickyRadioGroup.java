/*
 * A strip of three radio buttons inflated from a layout, each taking a menu entry's name as its
 * text and the entry's id as its tag. setData fills the buttons from a list of up to three
 * entries. Checking a button reads that tag back and passes the text, id and button resource id to
 * the OnTabSelectedListener. The group registers itself as its RadioGroup's change listener during
 * construction.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import api.model.HomeMenuChildBean;

import com.xg.jx9k9.R;

import common.CommonUtils;

import java.util.List;

public class StickyRadioGroup extends FrameLayout implements RadioGroup.OnCheckedChangeListener {

    /**
     * title is the button text, id the entry id read from its tag, and resId the checked button's
     * view id.
     */
    public interface OnTabSelectedListener{
        void onTabSelected(String title, int id, int resId);
    }

    public StickyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StickyRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private RadioButton radioOne;
    private RadioButton radioTwo;
    private RadioButton radioThree;
    private RadioGroup radioGroup;
    private OnTabSelectedListener listener;

    public void setListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.header_radio_group, this);
        radioGroup = (RadioGroup)findViewById(R.id.radion_group);
        radioOne = (RadioButton)findViewById(R.id.rb_one);
        radioTwo = (RadioButton)findViewById(R.id.rb_two);
        radioThree = (RadioButton)findViewById(R.id.rb_three);
        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Entries past the third are ignored. The third button is hidden only for exactly two entries;
     * with one entry the second and third keep their layout text and get no tag.
     */
    public void setData(List<HomeMenuChildBean>list) {
        if (list.size() == 2) {
            radioThree.setVisibility(View.GONE);
        }
        for(int i = 0; i < list.size(); i ++) {
            HomeMenuChildBean bean = list.get(i);
            if (i == 0) {
                // The tag is boxed as an Integer so onCheckedChanged can cast it back to int.
                radioOne.setTag(Integer.valueOf(bean.getId()));
                radioOne.setText(bean.getName());
            } else if (i == 1) {
                radioTwo.setTag(Integer.valueOf(bean.getId()));
                radioTwo.setText(bean.getName());
            } else if (i == 2) {
                radioThree.setTag(Integer.valueOf(bean.getId()));
                radioThree.setText(bean.getName());
            }
        }
    }

    /**
     * A button with no tag, one setData never reached, reports nothing, and neither does a cleared
     * group, whose checkedId of -1 matches no case.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int itemId = 0;
        switch (checkedId) {
            case R.id.rb_one:
                if (radioOne.getTag() == null) break;
                itemId = (int)radioOne.getTag();
                if (listener != null) {
                    listener.onTabSelected(radioOne.getText().toString(), itemId, R.id.rb_one);
                }
                break;
            case R.id.rb_two:
                if (radioTwo.getTag() == null) break;
                itemId = (int)radioTwo.getTag();
                if (listener != null) {
                    listener.onTabSelected(radioTwo.getText().toString(), itemId, R.id.rb_two);
                }
                break;
            case R.id.rb_three:
                if (radioThree.getTag() == null) break;
                itemId = (int)radioThree.getTag();
                if (listener != null) {
                    listener.onTabSelected(radioThree.getText().toString(), itemId, R.id.rb_three);
                }
                break;
        }
        // itemId stays 0 when no tagged button matched, so the log shows 0 then.
        CommonUtils.log('e', "onCheckedChanged --"+itemId);
    }
}
