/*
 * Shows the notice center screen: a title, a back button and an all-read menu text, with the
 * content inflated from a binding and driven by a presenter. The presenter is created when the bar
 * content is inflated, then restores its state, wires its listeners and fetches the latest
 * messages once the activity exists. History responses arrive in onSuccess, which stores each
 * notice through the presenter's repository, appends the stored ones to the adapter and updates
 * the shared page state's loading, cursor and hasMore fields.
 */
package com.dorsavel.mvvm.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.talrolor.fragment.RestoreStateListener;

import com.dorsavel.R;
import com.dorsavel.api.home.HistoryMessageRequest.HistoryMessageResponse;
import com.dorsavel.api.home.LastMessageRequest;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.databinding.NoticeListBinding;
import com.dorsavel.mvvm.model.Notice;
import com.dorsavel.mvvm.notice.presenter.NoticeListPresenter;

import java.util.ArrayList;
import java.util.List;

public class NoticeListFragment extends KuaixinFragment implements RestoreStateListener {

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup parent) {
        return createTitleView(inflater, parent, R.string.notice_center);
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup parent) {
        return createBackButton(inflater, parent);
    }

    @Override
    public View createBottomView(LayoutInflater inflater, ViewGroup parent) {
        allReadButton = createMenuText2(inflater, parent, R.string.all_read);
        // The listener reads presenter at click time, not when it is created, so the presenter
        // only has to exist before the first click.
        allReadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.markAllRead();
            }
        });
        return allReadButton;
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        // Binding and presenter are built together here; the later callbacks use both and depend
        // on this having run first.
        binding = NoticeListBinding.inflate(inflater, parent, false);
        presenter = new NoticeListPresenter(this, binding);
        return binding.getRoot();
    }

    @Override
    public void onRestoreState(Bundle state) {
        // Only a non-null restored bundle triggers a reload of the latest messages.
        if (state != null) {
            presenter.fetchLatestMessages();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order is restore the saved state, attach the listeners, then request the latest
        // messages.
        presenter.restoreState();
        presenter.setupListeners();
        presenter.fetchLatestMessages();
    }

    public View allReadButton;

    public NoticeListBinding binding;

    public NoticeListPresenter presenter;

    @Override
    public void onSuccess(Object response) {
        // Responses of any other type are ignored here.
        if (response instanceof HistoryMessageResponse) {
            HistoryMessageResponse historyMessageResponse = (HistoryMessageResponse)response;
            if (historyMessageResponse.data != null) {
               // A short page is treated as the last page and a full page keeps paging open. With
               // a page size of 10, for example, 7 notices end paging and 10 keep it open. A
               // response larger than the page size matches neither branch and changes nothing.
               if (historyMessageResponse.data.noticeList.size() < LastMessageRequest.defaultPageSize) {
                   List<Notice> noticeList = new ArrayList<>();
                   for (Notice notice : historyMessageResponse.data.noticeList) {
                       // A negative insert result stops the loop: notices before it are still
                       // shown, the rest are dropped, and loading is set to true.
                       long ret = presenter.getNoticeRepository().insertNotice(notice);
                       if (ret >= 0) {
                           noticeList.add(notice);
                       } else {
                           presenter.getPageState().loading = true;
                           break;
                       }
                   }
                   // Only the notices that were stored are appended, then the whole list is
                   // redrawn.
                   binding.getNoticeAdapter().appendItems(noticeList);
                   binding.getNoticeAdapter().notifyDataSetChanged();
                   // After a short page hasMore becomes false even if the loop stopped early.
                   presenter.getPageState().hasMore = false;
               } else if (historyMessageResponse.data.noticeList.size() == LastMessageRequest.defaultPageSize) {
                   List<Notice> noticeList = new ArrayList<>();
                   for (Notice notice : historyMessageResponse.data.noticeList) {
                       long ret = presenter.getNoticeRepository().insertNotice(notice);
                       if (ret >= 0) {
                           noticeList.add(notice);
                       } else {
                           presenter.getPageState().loading = true;
                           presenter.getPageState().cursor = UserPreferences.getOldNoticeTime();
                           break;
                       }
                   }
                   // The cursor for the next request is the createdTime of the last notice in the
                   // response.
                   presenter.getPageState().cursor = historyMessageResponse.data.noticeList.get(historyMessageResponse.data.noticeList.size() - 1).createdTime;
                   binding.getNoticeAdapter().appendItems(noticeList);
                   binding.getNoticeAdapter().notifyDataSetChanged();
                   // A full page keeps hasMore true, so another page can be requested from the new
                   // cursor.
                   presenter.getPageState().hasMore = true;
               }
            }
        }
    }
}
