/*
 * Two notifications that a page can implement: shown and hidden.
 */
package cn.talrolor.stack.impl;

public interface PageCallback
{
	public void onPageShown();

	public void onPageHidden();
}
