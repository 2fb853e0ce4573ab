/*
 * Lets a fragment react to a back press, reporting through its boolean result.
 */
package cn.talrolor.fragment;

/**
 * 某个fragment处理返回事件接口
 */
public interface BackPressHandler {
    boolean onBackPressed();
}
