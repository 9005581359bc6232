/*
 * Holds a RecyclerView row view as is, with no data binding or extra behavior.
 */
package ui.detail.vh;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BlankViewHolder extends RecyclerView.ViewHolder {
    public BlankViewHolder(View itemView) {
        super(itemView);
    }
}
