/*
 * Binds each Notice row of the list through data binding, reusing the binding already attached to
 * a recycled row view when one is passed in. Every call builds a fresh NoticeItemHandler for the
 * row and, when the notice's content contains an img tag, asks that handler to load the images in
 * the background.
 */
package com.dorsavel.mvvm.notice.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.braretro.CoreApp;
import cn.braretro.ui.adapter.BaseListAdapter;

import com.dorsavel.databinding.ViewItemNoticeBinding;
import com.dorsavel.mvvm.model.Notice;
import com.dorsavel.mvvm.notice.NoticeListFragment;
import com.dorsavel.mvvm.notice.presenter.NoticeItemHandler;

/**
 * Notice list adapter used for displaying each notice in the listview.
 */
public class NoticeAdapter extends BaseListAdapter<Notice> {
    /**
     * Handed to each row handler, which uses it for navigation, for the notice database and for
     * the page width that images are scaled to.
     */
    public NoticeListFragment fragment;

    public NoticeAdapter(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewItemNoticeBinding binding;

        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(CoreApp.getContext());
            binding = ViewItemNoticeBinding.inflate(layoutInflater, parent, false);
        } else {
            // A recycled row already carries its binding, so only the data and handler are
            // replaced below.
            binding = DataBindingUtil.getBinding(convertView);
        }

        Notice notice = getItem(position);
        binding.setNotice(notice);

        // A new handler on every bind keeps it tied to the notice shown now, since a recycled
        // binding may have held another notice before.
        binding.setNoticeHandler(new NoticeItemHandler(fragment, binding));
        if (notice.content.contains("<img")) {
            binding.getNoticeHandler().renderHtmlImages();
        }

        return binding.getRoot();
    }
}
