/*
 * A pull-to-refresh fragment that, when its view is destroyed, also drops its references to a pull
 * layout, a title view and a state holder after the superclass has cleared its own.
 */
package cn.talrolor.fragment.ui.pull;

import android.widget.TextView;

public abstract class AbsStablePDTRefreshFragment extends AbsPDTRefreshFragment
{
	private PullRefreshFrameLayout pullLayout;
	private int pullOffset = 0;
	private float pullDistance = 0;
	private boolean pulling = false;

	private TextView titleView;

	private RefreshStateHolder stateHolder;

	private static class RefreshStateHolder
	{
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		this.pullLayout = null;
		this.titleView = null;
		stateHolder = null;
	}

}
