package cn.talrolor.fragment.ui.pull;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Abstract. Subclasses must use the protected constructor, which takes their context.
 */
public abstract class PullRefreshFrameLayout extends FrameLayout
{

	protected PullRefreshFrameLayout(Context context)
	{
		super(context);
	}

}
