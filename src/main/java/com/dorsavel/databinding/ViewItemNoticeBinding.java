/*
 * Binds one notice row. A Notice's title, creation time, HTML content and read flag fill three
 * text views and an unread mark, and a NoticeItemHandler becomes the row's click listener through
 * markReadAndOpen. setNoticeHandler sets bit 0x1 and setNotice sets bit 0x2, each requesting a
 * rebind; invalidateAll sets 0x4, which both masks 0x5 and 0x6 include. executeBindings snapshots
 * the bits and updates only the group whose input changed, so replacing the notice leaves the
 * listener untouched.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorsavel.core.view.textview.KuaixinTextView;
import com.dorsavel.mvvm.model.Notice;
import com.dorsavel.mvvm.notice.presenter.NoticeItemHandler;

public class ViewItemNoticeBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private NoticeItemHandler noticeHandler;
    private Notice notice;
    public final ImageView readMark;
    public final RelativeLayout fromLayout;
    private final LinearLayout rootLayout;
    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 0x4.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        // linearLayoutFrom is found by its id rather than by a binding tag and lands in slot 5, so
        // fromLayout keeps its tag and no value is ever bound to it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorsavel.R.id.linearLayoutFrom, 5);
    }

    public final KuaixinTextView contentView;
    public final KuaixinTextView titleView;
    public final KuaixinTextView timeView;

    public ViewItemNoticeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 root, 1 time, 2 title, 3 read mark, 4 content, 5 the id-mapped layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.readMark = (ImageView) bindings[3];
        readMark.setTag(null);
        this.fromLayout = (RelativeLayout) bindings[5];
        // The root layout is the click target that executeBindings gives the handler's listener.
        this.rootLayout = (LinearLayout) bindings[0];
        this.titleView = (KuaixinTextView) bindings[2];
        titleView.setTag(null);
        this.timeView = (KuaixinTextView) bindings[1];
        timeView.setTag(null);
        this.contentView = (KuaixinTextView) bindings[4];
        contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setNoticeHandler(NoticeItemHandler noticeHandler) {
        this.noticeHandler = noticeHandler;
        synchronized(this) {
            // 0x1 & 0x5 is nonzero and 0x1 & 0x6 is zero, so only the click listener is rebuilt.
            dirtyFlags |= 0x1L;
        }
        // BR id
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setNotice(Notice notice) {
        this.notice = notice;
        synchronized(this) {
            // 0x2 & 0x5 is 0 and 0x2 & 0x6 is 2, so only the texts and the read mark refresh.
            dirtyFlags |= 0x2L;
        }
        // BR id
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed in one locked step, so bits set by a later setter stay
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final NoticeItemHandler noticeHandler = this.noticeHandler;
        boolean noticeIsRead = false;
        String noticeTitle = null;
        int noticeIsReadViewGONEViewVISIBLE = 0;
        CharSequence noticeHtmlContent = null;
        NoticeClickListener noticeHandlerMarkReadAndOpenViewJavaLangObjectAndroidViewView = null;
        Notice notice = this.notice;
        String noticeCreatedTime = null;

        if ((dirtyFlags & 0x5L) != 0) {
            // A null handler leaves the local listener null, and setOnClickListener(null) then
            // drops any earlier click listener.
            if (noticeHandler != null) {
                // read noticeHandler::markReadAndOpen(View)
                if (noticeClickListener == null) {
                    noticeClickListener = new NoticeClickListener();
                }
                // bind hands back the same NoticeClickListener each time, now pointing at the
                // latest handler.
                noticeHandlerMarkReadAndOpenViewJavaLangObjectAndroidViewView = noticeClickListener.bind(noticeHandler);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null notice leaves isRead false, so the read mark is shown and all three texts are
            // set to null.
            if (notice != null) {
                // read notice.htmlContent
                noticeHtmlContent = notice.getHtmlContent();
                // read notice.title
                noticeTitle = notice.title;
                // read notice.isRead
                noticeIsRead = notice.isRead;
                // read notice.createdTime
                noticeCreatedTime = notice.createdTime;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                // These branch bits exist only in the local copy; the field was cleared above.
                dirtyFlags |= noticeIsRead ? 0x10L : 0x8L;
            }
// read notice.isRead ? View.GONE : View.VISIBLE

            noticeIsReadViewGONEViewVISIBLE = noticeIsRead ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // Read notices hide the mark and unread ones show it.
            this.readMark.setVisibility(noticeIsReadViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.titleView, noticeTitle);
            TextViewBindingAdapter.setText(this.timeView, noticeCreatedTime);
            TextViewBindingAdapter.setText(this.contentView, noticeHtmlContent);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            rootLayout.setOnClickListener(noticeHandlerMarkReadAndOpenViewJavaLangObjectAndroidViewView);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x4 falls inside both 0x5 and 0x6, so the listener and the content are both rebound.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public static ViewItemNoticeBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewItemNoticeBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.dorsavel.R.layout.view_item_notice, root, attachToRoot,
                bindingComponent);
    }
    public static ViewItemNoticeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from view_item_notice passes; a null or different tag throws.
        if (!"layout/view_item_notice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" +
                    view.getTag());
        }
        return new ViewItemNoticeBinding(bindingComponent, view);
    }
    /**
     * Created lazily in executeBindings on the first pass that has a handler, then reused.
     */
    private NoticeClickListener noticeClickListener;
    public static class NoticeClickListener implements View.OnClickListener{
        private NoticeItemHandler value;
        @Override
        public void onClick(View view) {
            // Passes the clicked view to the handler's markReadAndOpen.
            this.value.markReadAndOpen(view);
        }
        public NoticeClickListener bind(NoticeItemHandler value) {
            this.value = value;
            // A null handler yields null, so no listener would be installed.
            return value == null ? null : this;
        }
    }

    public NoticeItemHandler getNoticeHandler() {
        return noticeHandler;
    }

    public Notice getNotice() {
        return notice;
    }
}
