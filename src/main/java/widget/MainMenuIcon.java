/*
 * XgIconView subclass that only forwards the three standard view constructors and adds no behavior
 * of its own.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 *
 * Brief 首页专用的menu Icon View
 */
public class MainMenuIcon extends XgIconView {
	public MainMenuIcon(Context context) {
		super(context);
	}

	public MainMenuIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MainMenuIcon(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
