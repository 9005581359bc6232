/*
 * Shows DataEntity items in a two-row grid that scrolls sideways, snaps page by page and opens an
 * item when it is tapped. The list comes from the one-argument constructor, which also saves it in
 * the arguments, or from readArguments, which reads it back. initViews builds the adapter over
 * whatever list the data field holds at that moment.
 */
package fragment;

import adapter.RecommondAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xg.jx9k9.R;

import common.ItemJumper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javaBean.DataEntity;
import javaBean.StatInfo;

import widget.PageSnapHelper;

public class RecommondFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener{
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private RecommondAdapter adapter;
    /**
     * Starts as an empty list so initViews has a non-null list when no data was given.
     */
    private List<DataEntity> data = new ArrayList();
    private GridLayoutManager layoutManager;

    public RecommondFragment()
    {

    }

    /**
     * The list is also kept in the arguments, so a fragment the system rebuilds through the no-arg
     * constructor gets it back.
     */
    @SuppressLint("ValidFragment")
    public RecommondFragment(List<DataEntity> data)
    {
        this.data = data;
        Bundle args = new Bundle();
        // The cast makes a list whose class is not Serializable throw ClassCastException here.
        args.putSerializable("data", (Serializable) data);
        setArguments(args);
    }


    @Override
    public void initViews(View rootView) {
        // The cast requires the RecyclerView's parent to be a LinearLayout. The margins of 22 are
        // raw pixels, not dp.
        LinearLayout.LayoutParams Params=(LinearLayout.LayoutParams)mRecyclerView.getLayoutParams();
        Params.setMargins(22, 0, 22, 0);
        mRecyclerView.setLayoutParams(Params);
        adapter = new RecommondAdapter(R.layout.item_recommond, data);
        adapter.setOnItemClickListener(this);
        // Span count 2 with HORIZONTAL orientation gives two rows, filled column by column as the
        // grid scrolls sideways.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        new PageSnapHelper().attachToRecyclerView(mRecyclerView);
        //滑动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ((GridLayoutManager)(mRecyclerView.getLayoutManager())).findFirstVisibleItemPosition();
                // The scroll callbacks only log the first visible position and change no state.
                Log.i("MyPagerSnapHelper","page--onScrollStateChanged"+layoutManager.findFirstVisibleItemPosition());
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i("MyPagerSnapHelper","page--onScrolled"+layoutManager.findFirstVisibleItemPosition());
            }
        });
    }

    @Override
    protected void onLazyLoad()
    {

    }
    @Override
    protected void onLastPage() {

    }

    @Override
    public void readArguments() {
        // With no arguments, the list from the constructor or the empty default is kept.
        if (getArguments() != null) {
            data = (List<DataEntity>) getArguments().getSerializable("data");
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_recommon;
    }

    @Override
    public void onRevisit() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item from the adapter's own list rather than the data field, so it matches
        // what is on screen.
        DataEntity dataEntity = (DataEntity) adapter.getData().get(position);
        if(dataEntity != null){
            // activity comes from BaseFragment; no stat info and no extra string are passed to the
            // jump.
            ItemJumper.openEntryItem((Context) activity, dataEntity, (StatInfo) null, (String) null);
        }
    }
}
