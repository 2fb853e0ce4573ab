package cn.talrolor.fragment.ui.navibar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 导航NaviBarView内容创建工厂
 */
public interface NaviBarViewFactory
{
	/**
	 * 创建顶部导航栏内容
	 */
	public View createTopView(LayoutInflater inflater, ViewGroup container);

	/**
	 * 创建中部导航栏内容
	 */
	public View createMiddleView(LayoutInflater inflater, ViewGroup container);

	/**
	 * 创建底部导航栏内容
	 */
	public View createBottomView(LayoutInflater inflater, ViewGroup container);
}
