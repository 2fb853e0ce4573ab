/*
 * Drives the notice list. It caches notices in a per-user NoticeDatabase, fetches newer notices
 * from the server on pull-down refresh, and pages through the stored notices as the list scrolls.
 * The shared NoticePageModel holds the stored range (firstNotice to lastNotice), the current page,
 * a cursor time, and the loading and hasMore flags that the load-more listener reads. restoreState
 * fills in the range that loadMoreMessages queries between. Database paging and list updates run
 * through fragment.runWhenResumed.
 */
package com.dorsavel.mvvm.notice.presenter;

import cn.braretro.CoreApp;
import cn.braretro.rest.api.ApiCallback;
import cn.braretro.ui.view.list.BaseHeaderListView;
import cn.braretro.util.StringUtil;

import com.dorsavel.R;
import com.dorsavel.api.home.HistoryMessageRequest;
import com.dorsavel.api.home.LastMessageRequest;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.view.listview.PullDownListView;
import com.dorsavel.databinding.NoticeListBinding;
import com.dorsavel.mvvm.model.Notice;
import com.dorsavel.mvvm.model.form.NoticePageModel;
import com.dorsavel.mvvm.notice.NoticeListFragment;
import com.dorsavel.mvvm.notice.adapter.NoticeAdapter;
import com.dorsavel.util.NoticeDatabase;

import java.util.ArrayList;
import java.util.List;

public class NoticeListPresenter {
    NoticeListFragment fragment;
    //fields to access UI.
    NoticeListBinding listBinding;
    NoticeAdapter adapter;
    NoticeDatabase noticeRepository;

    /**
     * Paging state shared by the refresh callbacks, the load-more listener and loadMoreMessages.
     * getPageState also exposes it to the fragment.
     */
    NoticePageModel pageModel;

    public NoticeListPresenter(NoticeListFragment fragment, NoticeListBinding listBinding) {
        this.fragment = fragment;
        this.listBinding = listBinding;

        adapter = new NoticeAdapter(fragment);
        listBinding.setNoticeAdapter(adapter);

        // Notices are stored per user, keyed by the current user id.
        noticeRepository = new NoticeDatabase(CoreApp.getContext(), UserPreferences.getUserId());
        pageModel = new NoticePageModel();
    }

    public void restoreState() {
        // firstNotice takes the newest stored notice and lastNotice the oldest. These are the two
        // ends of the range that queryNotices pages between.
        pageModel.firstNotice = noticeRepository.getLatestNotice();
        pageModel.lastNotice = noticeRepository.getFirstNotice();
        if (pageModel.lastNotice != null) {
            // The saved time is what fetchLatestMessages sends as lastMessageTime. It is set here
            // only when the database holds a notice.
            UserPreferences.setLastNoticeTime(pageModel.lastNotice.createdTime);
        }
    }

    public NoticePageModel getPageState() {
        return pageModel;
    }

    public NoticeDatabase getNoticeRepository() {
        return noticeRepository;
    }

    public void setupListeners() {
        fragment.showEmptyView(listBinding.getNoticeAdapter(), R.drawable.emptystate_img_empty, R.string.no_message);

        listBinding.listView.setOnLoadMoreListener(new BaseHeaderListView.OnLoadMoreListener() {
            @Override
            public boolean onLoadMore() {
                // Returns false only when no refresh is running, no stored page is pending and
                // hasMore is false. Every other case reports that more may come.
                boolean hasMore = true;
                if (!fragment.isRefreshing()) {
                    // loading means stored pages remain, so the next page comes from the database.
                    // Otherwise, older notices are requested from the server, starting at the
                    // cursor time.
                    if (pageModel.loading) {
                        loadMoreMessages();
                    } else {
                        if (!pageModel.hasMore) {
                            hasMore = false;
                        } else {
                            loadHistoryMessages(pageModel.cursor);
                        }
                    }
                }
                return hasMore;
            }
        });

        listBinding.listView.setLoadingFooterVisibility(true);

        listBinding.listView.setonRefreshListener(new PullDownListView.RefreshListener() {
            @Override
            public void onRefresh() {
                fetchLatestMessages();
            }
        });

    }


    private void loadHistoryMessages(String cursor) {
        // A blank cursor sends no request.
        if (!StringUtil.isBlank(cursor)) {
            HistoryMessageRequest request = new HistoryMessageRequest();
            request.endTime = cursor;

            request.requestWithDialog(fragment);
        }
    }


    public void fetchLatestMessages() {
        LastMessageRequest request = new LastMessageRequest();
        request.lastMessageTime = UserPreferences.getLastNoticeTime();

        request.execute(new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                final LastMessageRequest.LastMessageResponse lastMessageResponse = (LastMessageRequest.LastMessageResponse) result;

                // Header, list and paging updates wait until the fragment is resumed.
                fragment.runWhenResumed(new Runnable() {
                    @Override
                    public void run() {
                        listBinding.listView.resetHeader();

                        // Only a non-empty list changes state. A missing or empty one just closes
                        // the refresh header.
                        if (lastMessageResponse.data != null
                                && lastMessageResponse.data.noticeList != null && (lastMessageResponse.data.noticeList.size() > 0)) {
                            // record most recent notice time
                            UserPreferences.setLastNoticeTime(lastMessageResponse.data.noticeList.get(0).createdTime);

                            List<Notice> newMessages = new ArrayList<Notice>();
                            for (Notice notice : lastMessageResponse.data.noticeList) {
                                // Each notice handled moves the cursor to its time. After the
                                // loop, the cursor holds the time of the last notice handled,
                                // which later serves as the end time when requesting older
                                // notices.
                                long row = noticeRepository.insertNotice(notice);
                                pageModel.cursor = notice.createdTime;

                                if (row < 0) {
                                    // notice already stored: load the stored notices, starting from the first page.
                                    pageModel.loading = true;
                                    pageModel.page = 0;
                                    loadMoreMessages();
                                    break;
                                }

                                newMessages.add(notice);
                            }

                            // Notices inserted before any duplicate go to the top of the list, in
                            // the order the server sent them.
                            listBinding.getNoticeAdapter().addItems(0, newMessages);
                            listBinding.getNoticeAdapter().notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String statusCode, String errorMessage) {
                // load history messages
                fragment.runWhenResumed(new Runnable() {
                    @Override
                    public void run() {
                        listBinding.listView.resetHeader();
                        // On failure, as on error below, the refresh falls back to the stored
                        // notices. Paging continues from the current page, which is not reset.
                        pageModel.loading = true;
                        loadMoreMessages();
                    }
                });
            }

            @Override
            public void onError(final Object error) {
                fragment.runWhenResumed(new Runnable() {
                    @Override
                    public void run() {
                        listBinding.listView.resetHeader();
                        fragment.showPromptValue(error);
                        // load history messages
                        pageModel.loading = true;
                        loadMoreMessages();
                    }
                });
            }
        });

    }

    public void loadMoreMessages() {
        // With no stored range, paging stops: hasMore and loading both become false, so the next
        // load-more call returns false.
        if (pageModel.lastNotice == null || pageModel == null) {
            pageModel.hasMore = false;
            pageModel.loading = false;
        } else {
            fragment.runWhenResumed(new Runnable() {
                @Override
                public void run() {
                    // Reads one page between the two stored ends and skips page * defaultPageSize
                    // rows. With a page size of 10, page 2 skips 20 rows.
                    List<Notice> newMessages = noticeRepository.queryNotices(pageModel.lastNotice.id, pageModel.firstNotice.id,
                            LastMessageRequest.defaultPageSize, pageModel.page * LastMessageRequest.defaultPageSize);

                    if (newMessages != null) {
                        List<Notice> targetMessages = new ArrayList<>();
                        for(Notice notice : newMessages) {
                            // Notices already in the adapter are skipped, because a refresh may
                            // have put some of them at the top. contains relies on Notice.equals.
                            if(!listBinding.getNoticeAdapter().getItems().contains(notice)){
                                targetMessages.add(notice);
                            }
                        }

                        if (targetMessages.size() > 0) {
                            listBinding.getNoticeAdapter().appendItems(targetMessages);
                            listBinding.getNoticeAdapter().notifyDataSetChanged();
                        }

                        if (newMessages != null && newMessages.size() >= LastMessageRequest.defaultPageSize) {
                            // can continue to load more stored notices as long as current page is full.
                            pageModel.page += 1;
                            pageModel.loading = true;
                        } else {
                            // did not fetch full records, meaning all records in the range have been displayed.
                            if (pageModel.hasMore && pageModel.lastNotice != null) {
                                // Once the stored range is used up, older notices are requested
                                // from the server from the oldest stored notice's time, if hasMore
                                // still allows it.
                                loadHistoryMessages(pageModel.lastNotice.createdTime);
                            }

                            pageModel.loading = false;
                        }
                    }
                }
            });
        }
    }

    public void markAllRead() {
        // Marks every notice read in the database, then updates the loaded items in memory so the
        // list redraws without a reload.
        noticeRepository.markAllNoticesRead();
        for (Notice notice : adapter.getItems()) {
            notice.isRead = true;
        }

        adapter.notifyDataSetChanged();
    }
}
