/*
 * Hosts the main tabbed home screen: a view pager set up by HomeTabPresenter in the bar area, and
 * a bottom bar with a red dot driven by HomeTabPageListener. createBarContent and createBottomView
 * create the two bindings. onActivityCreated sets up the tabs and registers a local broadcast
 * receiver, which onDestroyView unregisters. Broadcasts for a new message, login, logout and
 * ID-card verification update the red dot, the selected tab or the mine tab. It also routes a
 * user-check reply to the apply detail page or the not-qualified page, and handles the scan result
 * that comes back for request code 101.
 */
package com.dorsavel.mvvm.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.talrolor.fragment.BackPressHandler;
import cn.talrolor.fragment.RestoreStateListener;
import cn.braretro.util.Logger;

import com.dorsavel.R;
import com.dorsavel.api.cashloan.CheckUserRequest;
import com.dorsavel.api.user.UserLoginRequest;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.view.ToastUtil;
import com.dorsavel.databinding.HomeTabPageBinding;
import com.dorsavel.databinding.NaviBarImageReddotBinding;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.mvvm.home.handler.HomeTabPageListener;
import com.dorsavel.mvvm.home.handler.HomeTabPresenter;
import com.dorsavel.mvvm.model.ApplyCheckResult;
import com.dorsavel.mvvm.model.form.LoadingStateModel;
import com.dorsavel.mvvm.other.CashLoanNotQualifyFragment;
import com.dorsavel.mvvm.productloan.ProductLoanInfoFragment;

public class HomeTabFragment extends KuaixinFragment implements BackPressHandler, RestoreStateListener {
    HomeTabPageBinding binding;
    HomeTabPresenter presenter;

    public NaviBarImageReddotBinding contentBinding;

    private TextView titleView;

    private BroadcastReceiver receiver;

    @Override
    public void onDialogConfirm() {
        dialPhone(UserPreferences.getServicePhone());
    }

    /**
     * Registers one receiver for four actions with the activity's LocalBroadcastManager. The
     * receiver is kept in a field so onDestroyView can unregister it.
     */
    public void registerReceivers() {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getActivity());

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kuaixin.newmessage");
        filter.addAction("com.kuaixin.login");
        filter.addAction("com.kuaixin.logout");
        filter.addAction("com.dorsavel.idcardverify");

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.logDebug("intent", intent.toString());
                if ("com.kuaixin.newmessage".equals(intent.getAction())) {
                    // A new-message broadcast shows the dot and stores the flag only while tab 0
                    // is selected; on any other tab the broadcast is ignored.
                    if (binding.homeTabViewPager.getCurrentItem() == 0) {
                        // emptyVisibility on the bottom bar model serves as the red-dot
                        // visibility; createBottomView sets it from the same stored flag.
                        contentBinding.getItem().emptyVisibility.set(View.VISIBLE);
                        UserPreferences.setHasNewMessage(true);
                    }
                } else if ("com.kuaixin.login".equals(intent.getAction())) {
                    // Both login and logout end with the pager on tab index 2.
                    backToHome();
                    binding.homeTabViewPager.setCurrentItem(2);
                } else if ("com.kuaixin.logout".equals(intent.getAction())) {
                    // A missing user_id extra reads as 0.
                    long userId = intent.getExtras().getLong("user_id", 0L);
                    hidePromptDelayed(userId);
                    binding.homeTabViewPager.setCurrentItem(2);
                } else if ("com.dorsavel.idcardverify".equals(intent.getAction())) {
                    onIdCardVerified();
                }
            }
        };
        manager.registerReceiver(receiver, filter);
    }

    public void onIdCardVerified() {
        presenter.refreshMineTab();
    }

    public int getCurrentTabIndex() {
        return binding.homeTabViewPager.getCurrentItem();
    }

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup container) {
        titleView = (TextView) createTitleView(inflater, container, R.string.app_title);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickContact();
            }
        });
        return titleView;
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // After a restore, sends the pager's current item to the bottom bar listener again, then
        // lets the presenter act on any target id in the saved state.
        contentBinding.getHome().onPageSelected(binding.homeTabViewPager.getCurrentItem());
        presenter.handleTargetId(savedInstanceState);
    }

    @Override
    public void onSuccess(Object reply) {
        // Only a CheckUserResponse is handled; any other reply is ignored. The check result is
        // stored as bytes under "applyResult" for either page. For example, isPass true with
        // creditAmt 0 goes to the not-qualified page, the same as isPass false.
        if (reply instanceof CheckUserRequest.CheckUserResponse) {
            CheckUserRequest.CheckUserResponse response = (CheckUserRequest.CheckUserResponse) reply;
            if (response != null && response.data != null) {
                ApplyCheckResult checkResult = response.data;
                Bundle data = new Bundle();
                data.putByteArray("applyResult", checkResult.toBytes());
                if (checkResult.isPass && checkResult.creditAmt > 0) {
                    openApplyDetail(data);
                } else {
                    launchPage(CashLoanNotQualifyFragment.class, data, 0);
                }
            }
        }
    }


    public void setTitle(String title, boolean visibility) {
        titleView.setText(title);
        // INVISIBLE keeps the title's space in the layout while it is hidden.
        titleView.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean onBackPressed() {
        boolean flag = false;
        // Back returns to tab 0 from any later tab and reports the press as handled. On tab 0 it
        // returns false, so the default back handling runs.
        if (binding.homeTabViewPager != null && binding.homeTabViewPager.getCurrentItem() > 0) {
            binding.homeTabViewPager.setCurrentItem(0);
            flag = true;
        }
        return flag;
    }

    @Override
    public boolean isPullEnabled() {
        return false;
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = HomeTabPageBinding.inflate(inflater, container, false);

        presenter = new HomeTabPresenter(this, binding);
        binding.setHomeTabViewModel(presenter);

        return binding.getRoot();
    }

    @Override
    public View createBottomView(LayoutInflater inflater, ViewGroup container) {
        contentBinding = NaviBarImageReddotBinding.inflate(inflater, container, false);

        LoadingStateModel model = new LoadingStateModel();
        // progressVisibility holds a drawable resource id here.
        model.progressVisibility.set(R.drawable.selector_home_loan_type_right);
        // The dot starts visible only if a new-message flag was stored earlier, for example by the
        // new-message broadcast.
        model.emptyVisibility.set(UserPreferences.isHasNewMessage() ? View.VISIBLE : View.GONE);

        contentBinding.setItem(model);

        HomeTabPageListener listener = new HomeTabPageListener(this, contentBinding);
        contentBinding.setHome(listener);
        return contentBinding.getRoot();
    }

    @Override
    protected boolean showDivider() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after both bindings exist, which both the tab setup and the receiver's handler rely
        // on.
        presenter.setupTabs();
        registerReceivers();
    }

    @Override
    public void onDestroyView() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
            // Clearing the field stops a repeated onDestroyView from unregistering the receiver
            // twice.
            receiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent extra) {
        super.onActivityResult(requestCode, resultCode, extra);

        // For request code 101, targetId 818 opens a web page at the WeChat API base URL plus a
        // fixed path. Any other targetId treats the "data" extra as Base64 text holding a loan
        // number.
        if (requestCode == 101 && extra != null) {
            if (extra.getExtras() != null) {
                if (extra.getExtras().getInt("targetId") == 818) {
                    UserLoginRequest request = new UserLoginRequest();
                    String wxUrl = request.getWechatApiUrl();
                    openWebPage(getStringRes(R.string.product_loan_follows), wxUrl
                            + "resources/cash-apply-step2.html");
                } else {
                    try {
                        String data = extra.getExtras().getString("data");
                        // The decoded bytes become the loanNo string, sent with zcflag "true" and
                        // qr true to the product loan page. Missing or invalid Base64 data throws
                        // here and falls into the catch, which shows a toast asking for the sample
                        // QR code.
                        byte[] decoded = Base64.decode(data, Base64.DEFAULT);
                        String loanNo = new String(decoded);
                        Bundle inBundle = new Bundle();
                        inBundle.putString("loanNo", loanNo);
                        inBundle.putString("zcflag", "true");
                        inBundle.putBoolean("qr", true);
                        launchPage(ProductLoanInfoFragment.class, inBundle, 0);
                    } catch (Exception e) {
                        ToastUtil.showMessage("请扫描示例消费贷二维码！");
                    }
                }

            }

        }

    }
}
