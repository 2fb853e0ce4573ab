/*
 * Paging state for the notice list: starts with hasMore true, loading false, an empty cursor and
 * page zero, and keeps the first and last notices.
 */
package com.dorsavel.mvvm.model.form;

import com.dorsavel.mvvm.model.Notice;

public class NoticePageModel {

    public boolean hasMore = true;

    public boolean loading = false;

    public String cursor = "";

    public int page = 0;

    public Notice firstNotice;

    public Notice lastNotice;

}
