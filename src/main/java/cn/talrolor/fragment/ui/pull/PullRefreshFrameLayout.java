package cn.talrolor.fragment.ui.pull;

import android.widget.FrameLayout;

/**
 * Abstract. Subclasses must use the protected no-argument constructor.
 */
public abstract class PullRefreshFrameLayout extends FrameLayout
{

	protected PullRefreshFrameLayout()
	{
		super(null);
	}

}
