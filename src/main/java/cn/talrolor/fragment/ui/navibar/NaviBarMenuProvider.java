package cn.talrolor.fragment.ui.navibar;

import cn.prirarel.NaviBarView;

/**
 * 为Fragment提供{@link cn.prirarel.NaviBarView.MenuState}
 */
public interface NaviBarMenuProvider
{
	/**
	 * 返回需要显示的菜单
	 */
	public NaviBarView.MenuState getMenuState();
}
