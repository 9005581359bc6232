/*
 * Wires ChannelFragment's two @BindView fields to views in the source layout and clears them on
 * unbind. findRequiredViewAsType fails if a view is missing or of the wrong type. unbind works
 * once: it nulls target, so later calls return early.
 */
package fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

import widget.MarqueeTextView;
import widget.StickyView;

public class ChannelFragment_ViewBinding implements Unbinder {
    private ChannelFragment target;

    public ChannelFragment_ViewBinding(ChannelFragment target, View source) {
        this.target = target;

        target.mNoticeView = Utils.findRequiredViewAsType(source, R.id.notice_content, "field 'mNoticeView'", MarqueeTextView.class);
        target.mStickyView = Utils.findRequiredViewAsType(source, R.id.sticky_view, "field 'mStickyView'", StickyView.class);
    }

    @Override
    public void unbind() {
        ChannelFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.mNoticeView = null;
        target.mStickyView = null;
    }
}
