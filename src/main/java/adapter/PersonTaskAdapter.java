/*
 * Renders a personal task list mixing section titles and task cells in one RecyclerView.
 * getDefItemViewType maps a PersonTaskInfo item type of 0 to view type 18 (title layout) and 1 to
 * view type 17 (task layout). bindItem then switches on that view type. Task cells choose a corner
 * background from their adapter position, show an icon resource and text, and reveal a stored
 * invite-subsidy amount only for the item whose id is 20.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.TradeHelper;
import manage.AppNetworkManager;

import java.util.List;

import javaBean.PersonTaskInfo;

public class PersonTaskAdapter extends BaseMultiItemQuickAdapter<PersonTaskInfo, BaseViewHolder>{

    public PersonTaskAdapter(List<PersonTaskInfo> data, Context mContext) {
        super(data);
       // These two numbers must match what getDefItemViewType returns, or a row has no registered
       // layout.
       addItemType(18,R.layout.item_person_title_view);
       addItemType(17,R.layout.item_person_task_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonTaskInfo item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, PersonTaskInfo item) {

        switch (helper.getItemViewType()){
            case 18:
                TextView textView=helper.getView(R.id.tv_title);
                if (!CommonUtils.isEmpty(item.getContent())){
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(item.getContent());
                }else {
                    textView.setVisibility(View.GONE);
                }
                break;
            case 17:
                CommonUtils.log('i',"helper.getAdapterPosition()*****"+helper.getAdapterPosition());
                RelativeLayout rl_content=helper.getView(R.id.rl_content);
                // The background depends only on absolute adapter position: 1 and 6 get
                // shape_left_coner, 4 and 9 get shape_right_coner, and the rest get
                // shape_other_coner. Inserting or removing items earlier in the list shifts which
                // cells get which background.
                if(helper.getAdapterPosition()==1||helper.getAdapterPosition()==6){
                    rl_content.setBackgroundResource(R.drawable.shape_left_coner);
                }else  if(helper.getAdapterPosition()==4||helper.getAdapterPosition()==9){
                    rl_content.setBackgroundResource(R.drawable.shape_right_coner);
                }else {
                    rl_content.setBackgroundResource(R.drawable.shape_other_coner);
                }
                ImageView imageView = helper.getView(R.id.img);
                // getImg() is a drawable resource id set directly, not a URL to load.
                imageView.setImageResource(item.getImg());
                TextView textView1 = helper.getView(R.id.tv_content);
                // Empty content hides both the text and its icon, so the cell shows neither.
                if (!CommonUtils.isEmpty(item.getContent())) {
                    textView1.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    textView1.setText(item.getContent());
                } else {
                    textView1.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                }
                TextView tv_has_invite = helper.getView(R.id.tv_has_invite);
                RelativeLayout rl_invite_money = helper.getView(R.id.rl_invite_money);
                // Both preferences are reread on every bind of a task cell, so a newly stored
                // amount appears on the next rebind without reloading the list.
                String all_subsidy_amount = ConfigPrefs.getString(AppNetworkManager.appContext, "all_subsidy_amount", null);
                String user_mobile = ConfigPrefs.getString(AppNetworkManager.appContext, "user_mobile", null);
                // All three conditions must hold. For example, id 20 with amount "15", logged out
                // but with a stored mobile number, shows the box with "15". Id 20 with no stored
                // amount hides it.
                if (item.getItemId() == 20 && !CommonUtils.isEmpty(all_subsidy_amount) && (TradeHelper.isLoggedIn() || !CommonUtils.isEmpty(user_mobile))) {
                    rl_invite_money.setVisibility(View.VISIBLE);
                    tv_has_invite.setText(all_subsidy_amount);

                } else {
                    rl_invite_money.setVisibility(View.GONE);
                }
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Item type 0 gives 18 and 1 gives 17. Any other item type falls back to the superclass's
        // choice, and -1 is returned only when mData is null.
        if (mData!=null&&mData.size()>=0){
            if (mData.get(position).getItemType()==0){
                return 18;
            }else if(mData.get(position).getItemType()==1){
                return 17;
            }
            return super.getDefItemViewType(position);
        }
       return -1;
    }
}
