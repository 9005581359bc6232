package adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A holder that binds itself from a position (HeaderAdapter and LoadMoreAdapter). A tap on the
 * row goes to onItemClick with the adapter position.
 */
public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {

    public BaseViewHolder2(View itemView) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v, getAdapterPosition());
            }
        });
    }

    public abstract void bind(int position);

    protected void onItemClick(View view, int position) {
    }
}
