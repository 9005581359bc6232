/*
 * Keeps a RecyclerView row view unchanged; it binds no data and adds no behavior.
 */
package ui.detail.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
