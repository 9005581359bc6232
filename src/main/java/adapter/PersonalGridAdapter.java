/*
 * Fills a grid of personal-centre entries from PersonIconBean titles and icon resources, then adds
 * badges chosen by each item's id: 1003 gets a dot driven by CommonUtils counts, 1005 a share
 * prompt governed by isShared, and 1001 a corner label read from ConfigPrefs. updateShareState
 * recomputes isShared from stored preferences, and updateLastItemTitle rewrites the last entry's
 * title from the login state. Both end with notifyDataSetChanged so getView runs again with the
 * new values.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.DateUtil;
import common.TradeHelper;

import java.util.List;

import javaBean.PersonIconBean;

import manage.AppNetworkManager;

public class PersonalGridAdapter extends BaseAdapter {
    private List<PersonIconBean> items;
    private Context context;
    /**
     * Starts false, so the share prompt for id 1005 shows until updateShareState has run.
     */
    boolean isShared=false;

    public PersonalGridAdapter(Context context, List<PersonIconBean> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return fixed values; getView reads items directly instead of going
        // through them.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GridHolder holder;
        View view = null;
        // A view is inflated only when no recycled one is passed in; a recycled view carries its
        // GridHolder in its tag, so the findViewById lookups run once per view.
        if (null == convertView) {
            view = View.inflate(context, R.layout.personal_grid_item, null);
            holder = new GridHolder();
            holder.title = (TextView) view.findViewById(R.id.personal_item_title);
            holder.icon = (ImageView) view.findViewById(R.id.personal_item_image);
            holder.dot = (ImageView) view.findViewById(R.id.point);
            holder.shareText = (TextView) view.findViewById(R.id.text_share);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (GridHolder) view.getTag();
        }
        holder.title.setText(items.get(position).getTitle());
        holder.icon.setImageResource(items.get(position).getIcon());

        if (items.get(position).getId() == 1003){
            boolean is_signed=false;
            // The dot shows when the stored dot count is positive or needShowDot reports that one
            // is needed.
            if (CommonUtils.getDotCount(context)>0||CommonUtils.needShowDot(context)){
                is_signed=true;
            }
            if (is_signed) {
                holder.dot.setVisibility(View.VISIBLE);
                // Each time this row is drawn with the dot visible a broadcast with action
                // action_show_per_center_dot goes out, so receivers may get it again on every
                // refresh of the grid.
                Intent intent=new Intent();
                intent.setAction("action_show_per_center_dot");
                context.sendBroadcast(intent);
            }else {

                holder.dot.setVisibility(View.GONE);
            }
        }else {
            holder.dot.setVisibility(View.GONE);
        }
        // Reset first because a recycled view may still show the label of another item; only ids
        // 1005 and 1001 can turn it back on.
        holder.shareText.setVisibility(View.GONE);
        if (items.get(position).getId()==1005){
            if (isShared){
                holder.shareText.setVisibility(View.GONE);
            }else {
                holder.shareText.setVisibility(View.VISIBLE);
            }
            CommonUtils.log('i',"getView==="+position+"--------flag==----"+isShared);
        }
        if (items.get(position).getId()==1001){
            // Id 1001 reuses shareText to show the stored corner text and hides it when none is
            // stored.
            String s = ConfigPrefs.getString(AppNetworkManager.appContext, "corner", null);
            if (CommonUtils.isEmpty(s)){
                holder.shareText.setVisibility(View.GONE);
            }else {
                holder.shareText.setVisibility(View.VISIBLE);
                holder.shareText.setText(s);
            }
           }


        return view;
    }

    static class GridHolder {
        public TextView title;
        public ImageView icon, dot;
        public TextView  shareText;

    }

    /**
     * Assumes the list is not empty: for an empty list items.size() - 1 is -1 and get throws.
     */
    public void updateLastItemTitle() {
        if (TradeHelper.isLoggedIn()) {
            items.get(items.size() - 1).setTitle("解除绑定");
        } else {
            items.get(items.size() - 1).setTitle("绑定淘宝");
        }
        notifyDataSetChanged();
    }

    public void updateShareState (){
        // The expected share_date is today's formatted date followed by the user id, so a share
        // stored on another day or by another user no longer matches.
        String date = DateUtil.formatDate(System.currentTimeMillis()) + ConfigPrefs.getString(AppNetworkManager.appContext, "user_id", "");
           String str_share = ConfigPrefs.getString(AppNetworkManager.appContext, "share_points", null);
          // With no share_points stored, isShared becomes true and the share prompt stays hidden.
          if (CommonUtils.isEmpty(str_share)){
              isShared=true;
          }else {
              // Otherwise the prompt shows unless share_date exists and equals today's key built
              // above.
              if (CommonUtils.isEmpty(ConfigPrefs.getString(AppNetworkManager.appContext, "share_date", null)) || ! ((ConfigPrefs.getString(AppNetworkManager.appContext, "share_date", null)).equals(date))) {
                  isShared=false;
              }else {
                  isShared=true;
              }
              CommonUtils.log('i',"getView=chageShareState==--------flag==----"+isShared+"分享时间-----"+ConfigPrefs.getString(AppNetworkManager.appContext, "share_date", null));
          }
       notifyDataSetChanged();
    }
}
