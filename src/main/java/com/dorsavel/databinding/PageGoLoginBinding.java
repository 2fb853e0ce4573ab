/*
 * Binds the login-prompt layout's button to a FragmentActionHandler. setPresenter records the
 * handler, sets bit 0x1 and requests a rebind. invalidateAll sets bit 0x2, and the constructor
 * calls it so a first pass runs. executeBindings takes and clears the bits under the object lock.
 * For either bit (mask 0x3), it installs a reused GoLoginClickListener that forwards clicks to
 * onLoginClick, or it clears the listener when no handler is set.
 */
package com.dorsavel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorsavel.R;
import com.dorsavel.core.view.textview.KuaixinButton;
import com.dorsavel.mvvm.other.FragmentActionHandler;

public class PageGoLoginBinding extends ViewDataBinding {

    @SuppressWarnings("UnusedDeclaration")
    private static final IncludedLayouts includes = null;
    @SuppressWarnings("UnusedDeclaration")
    private static final SparseIntArray viewsWithIds = null;
    public final KuaixinButton button;
    private final LinearLayout container;
    // runtime
    @SuppressWarnings("UnusedDeclaration")
    private long dirtyFlags = -1;
    /**
     * Created once the first pass sees a non-null handler and reused afterwards; each rebind only
     * swaps the handler inside it.
     */
    private GoLoginClickListener clickListener;

    @SuppressWarnings("UnusedDeclaration")
    private FragmentActionHandler presenter;

    public PageGoLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 1 holds the button, whose tag is cleared, and slot 0 holds the LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.button = (KuaixinButton) bindings[1];
        this.button.setTag(null);
        this.container = (LinearLayout) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x1, which lies inside mask 0x3, so the next pass rebuilds the button listener.
     */
    public void setPresenter(FragmentActionHandler presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock hands any bit set during this pass to the next one.
            this.dirtyFlags = 0;
        }
        FragmentActionHandler presenter = this.presenter;
        GoLoginClickListener goLoginListener = null;
        // With a null handler goLoginListener stays null, and the button below loses any listener
        // it had.
        if ((dirtyFlags & 0x3L) != 0 && presenter != null) {
            if (this.clickListener == null) {
                goLoginListener = new GoLoginClickListener();
                this.clickListener = goLoginListener;
            } else {
                goLoginListener = this.clickListener;
            }
            goLoginListener = goLoginListener.setPresenter(presenter);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs for bit 0x1 or 0x2 even when the listener is null, so an earlier listener is
            // removed instead of kept.
            this.button.setOnClickListener(goLoginListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Overwrites the flags with 0x2, which alone is enough to pass mask 0x3 on the next pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static PageGoLoginBinding inflate(LayoutInflater inflater,
                                             ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PageGoLoginBinding inflate(LayoutInflater inflater,
                                             ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PageGoLoginBinding) DataBindingUtil.inflate(inflater, R.layout.view_page_go_login, root, attachToRoot,
            bindingComponent);
    }

    /**
     * Throws a RuntimeException naming the actual tag unless the view carries this layout's tag
     * string.
     */
    public static PageGoLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/view_page_go_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PageGoLoginBinding(bindingComponent, view);
    }

    public static class GoLoginClickListener implements View.OnClickListener {
        private FragmentActionHandler presenter;

        /**
         * Returns null for a null handler, so the binding would install no listener rather than
         * one that forwards to null.
         */
        public GoLoginClickListener setPresenter(FragmentActionHandler presenter) {
            this.presenter = presenter;
            return (presenter == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards every click on the button to the handler's onLoginClick.
            presenter.onLoginClick(view);
        }
    }
}
