/*
 * Binds the discover page to a HomeIntroClickHandler and to a banner image source kept in
 * UserPreferences. setViewModel() and invalidateAll() record dirty bits under the lock and request
 * a rebind. executeBindings() takes and clears those bits. On a full refresh it loads the banner
 * and fills the static labels and icons, and whenever the handler changed or a refresh ran it
 * attaches the three click listeners. The listeners are created on first use and reused after
 * that, each only swapping the handler it forwards to.
 */
package com.dorsavel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dorsavel.R;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.view.MatchParentWidthImageView;
import com.dorsavel.core.view.composite.adapter.ImageTextBinder;
import com.dorsavel.core.view.composite.adapter.TextArrowBinder;
import com.dorsavel.core.view.composite.ImageTextComposite;
import com.dorsavel.core.view.composite.TextArrowComposite;
import com.dorsavel.mvvm.home.handler.HomeIntroClickHandler;
import com.dorsavel.util.ImageLoader;

/**
 * Binds the discover page. Dirty bits: 0x1 means viewModel changed, and 0x2 is the full refresh
 * set by invalidateAll(); mask 0x3 covers either.
 */
public class DiscoverPageBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final MatchParentWidthImageView bannerImage;
    private final TextArrowComposite lookupAllRedemptionItem;
    private final ImageTextComposite companyInfoItem;
    private final ImageTextComposite productInfoItem;
    public final ScrollView scrollView;
    // variables
    private HomeIntroClickHandler viewModel;
    private ProductInfoClickListener productInfoListener;
    private LookupAllRedemptionClickListener lookupAllListener;
    private CompanyInfoClickListener companyInfoListener;
    // status bit map
    private long dirtyFlags = -1;
    public DiscoverPageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Maps the five tagged views by binding index, with the root scroll view at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.bannerImage = (MatchParentWidthImageView) bindings[1];
        this.bannerImage.setTag(null);
        this.lookupAllRedemptionItem = (TextArrowComposite) bindings[2];
        this.lookupAllRedemptionItem.setTag(null);
        this.companyInfoItem = (ImageTextComposite) bindings[3];
        this.companyInfoItem.setTag(null);
        this.productInfoItem = (ImageTextComposite) bindings[4];
        this.productInfoItem.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    public static DiscoverPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DiscoverPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (DiscoverPageBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_page_discover, root, attachToRoot, bindingComponent);
    }
    /**
     * Throws RuntimeException when the root does not carry this layout's tag.
     */
    public static DiscoverPageBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/view_page_discover_0".equals(view.getTag())) {
            return new DiscoverPageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    /**
     * Overwrites the flags with 0x2, which drops a pending 0x1. The listeners are still rebuilt
     * because mask 0x3 includes 0x2.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    /**
     * Null is allowed. The next pass then leaves all listener locals null and clears the click
     * listeners on the three items.
     */
    public void setViewModel(HomeIntroClickHandler viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeIntroClickHandler viewModel = this.viewModel;
        ProductInfoClickListener viewModelSetViewModelAndroidDatabindingViewOnClickListenerProductInfoClickListenernull = null;
        java.lang.String androidDatabindingImageLoadImageViewStringBannerImageStringUserPreferencesGetDiscoverImage = null;
        LookupAllRedemptionClickListener viewModelOpenPromotionListAndroidDatabindingViewOnClickListenerLookupAllRedemptionClickListenernull = null;
        CompanyInfoClickListener viewModelShowCompanyInfoAndroidDatabindingViewOnClickListenerCompanyInfoClickListenernull = null;
        // Example: with flags 0x1 after setViewModel(), this block and the listener block run, but
        // the banner and label block does not, because it needs 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel::showProductInfo
                viewModelSetViewModelAndroidDatabindingViewOnClickListenerProductInfoClickListenernull = (((productInfoListener == null) ? (productInfoListener = new ProductInfoClickListener()) : productInfoListener).setViewModel(viewModel));
                // read viewModel::openPromotionList
                viewModelOpenPromotionListAndroidDatabindingViewOnClickListenerLookupAllRedemptionClickListenernull = (((lookupAllListener == null) ? (lookupAllListener = new LookupAllRedemptionClickListener()) : lookupAllListener).setViewModel(viewModel));
                // read viewModel::showCompanyInfo
                viewModelShowCompanyInfoAndroidDatabindingViewOnClickListenerCompanyInfoClickListenernull = (((companyInfoListener == null) ? (companyInfoListener = new CompanyInfoClickListener()) : companyInfoListener).setViewModel(viewModel));
            }
        }
        // The banner source is read only on a full refresh. A new stored image appears only after
        // invalidateAll() runs again.
        if ((dirtyFlags & 0x2L) != 0) {
            // read UserPreferences.getDiscoverImage()
            androidDatabindingImageLoadImageViewStringBannerImageStringUserPreferencesGetDiscoverImage = UserPreferences.getDiscoverImage();
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Nothing here depends on a variable, so the banner load and the fixed labels and
            // icons run only on a full refresh. Only the company item is marked selected.
            ImageLoader.loadImage(this.bannerImage, androidDatabindingImageLoadImageViewStringBannerImageStringUserPreferencesGetDiscoverImage);
            TextArrowBinder.setArrowText(this.lookupAllRedemptionItem, this.lookupAllRedemptionItem.getResources().getString(R.string.lookup_all_redemption));
            ImageTextBinder.setImage(this.companyInfoItem, android.databinding.DynamicUtil.getDrawableFromResource(this.companyInfoItem, R.drawable.discover_icon_compangintroduction));
            ImageTextBinder.setSelectedFlag(this.companyInfoItem, true);
            ImageTextBinder.setLabel(this.companyInfoItem, this.companyInfoItem.getResources().getString(R.string.company_info));
            ImageTextBinder.setLabel(this.productInfoItem, this.productInfoItem.getResources().getString(R.string.product_info));
            ImageTextBinder.setImage(this.productInfoItem, android.databinding.DynamicUtil.getDrawableFromResource(this.productInfoItem, R.drawable.discover_icon_product));
        }
        // Applied on every handler change or refresh. The product item gets the listener that
        // calls showProductInfo.
        if ((dirtyFlags & 0x3L) != 0) {
            this.lookupAllRedemptionItem.setOnClickListener(viewModelOpenPromotionListAndroidDatabindingViewOnClickListenerLookupAllRedemptionClickListenernull);
            this.companyInfoItem.setOnClickListener(viewModelShowCompanyInfoAndroidDatabindingViewOnClickListenerCompanyInfoClickListenernull);
            this.productInfoItem.setOnClickListener(viewModelSetViewModelAndroidDatabindingViewOnClickListenerProductInfoClickListenernull);
        }
    }
    // Listener Stub Implementations
    public static class CompanyInfoClickListener implements android.view.View.OnClickListener{
        private HomeIntroClickHandler viewModel;
        /**
         * Returns null for a null handler, so the result can go straight to setOnClickListener().
         */
        public CompanyInfoClickListener setViewModel(HomeIntroClickHandler value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on executeBindings() attaching this listener only with a non-null handler.
            this.viewModel.showCompanyInfo(arg0);
        }
    }
    public static class LookupAllRedemptionClickListener implements android.view.View.OnClickListener{
        private HomeIntroClickHandler viewModel;
        public LookupAllRedemptionClickListener setViewModel(HomeIntroClickHandler value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to openPromotionList under the same non-null handler
            // precondition.
            this.viewModel.openPromotionList(arg0);
        }
    }
    public static class ProductInfoClickListener implements android.view.View.OnClickListener{
        private HomeIntroClickHandler viewModel;
        public ProductInfoClickListener setViewModel(HomeIntroClickHandler value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to showProductInfo. This is the listener attached to the
            // product item.
            this.viewModel.showProductInfo(arg0);
        }
    }
}
