/*
 * TextView that always reports itself focused, so a marquee ellipsize keeps scrolling even when
 * another view holds focus. Its constructors only forward.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView{
    public MarqueeTextView(Context context){
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    // 始终视为获得焦点，使跑马灯持续滚动
    @Override
    public boolean isFocused(){
        return true;
    }
}
