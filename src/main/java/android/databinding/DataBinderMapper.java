/*
 * Connects the data-binding runtime to the app's generated binding classes through two lookups
 * that must stay in step. getLayoutId turns a root-view tag such as "layout/text_arrow_0" into a
 * layout resource id using the static LAYOUT_IDS table, answering 0 when it has no match. The
 * single-view getDataBinder then switches on that id and hands the view and component to the
 * static bind method of the matching binding class. The table is filled once in the static
 * initializer and only read afterwards. Each layout in the table has a case in the switch, and
 * both lists follow the same order.
 */
package android.databinding;

import android.view.View;

import com.dorsavel.R;
import com.dorsavel.databinding.*;

import java.util.HashMap;

/**
 * What the data-binding compiler generates for the app: the binding class of every data-binding
 * layout, and the layout of every root tag "layout/<name>_0".
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 15;

    /**
     * Maps the exact tag string to the layout id. Lookups match the whole string, so a tag with a
     * different prefix or suffix finds nothing. Only the static initializer writes this map; the
     * JVM finishes that before any other thread can use the class, and the methods shown only read
     * it afterwards.
     */
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<String, Integer>();

    static {
        // Each key is "layout/" plus the resource name plus "_0". When adding a layout, put its
        // entry here and add a case to the switch in getDataBinder. If only the tag entry exists,
        // getLayoutId finds the layout but getDataBinder returns null for it.
        LAYOUT_IDS.put("layout/image_capture_0", R.layout.image_capture);
        LAYOUT_IDS.put("layout/image_editor_clear_0", R.layout.image_editor_clear);
        LAYOUT_IDS.put("layout/image_textview_composite_0", R.layout.image_textview_composite);
        LAYOUT_IDS.put("layout/image_textview_composite_small_0", R.layout.image_textview_composite_small);
        LAYOUT_IDS.put("layout/indicator_image_text_reddot_0", R.layout.indicator_image_text_reddot);
        LAYOUT_IDS.put("layout/item_loan_headpay_error_0", R.layout.item_loan_headpay_error);
        LAYOUT_IDS.put("layout/loan_error_item_0", R.layout.loan_error_item);
        LAYOUT_IDS.put("layout/loan_good_info_0", R.layout.loan_good_info);
        LAYOUT_IDS.put("layout/select_arrow_0", R.layout.select_arrow);
        LAYOUT_IDS.put("layout/text_arrow_0", R.layout.text_arrow);
        LAYOUT_IDS.put("layout/text_editor_0", R.layout.text_editor);
        LAYOUT_IDS.put("layout/text_radio_0", R.layout.text_radio);
        LAYOUT_IDS.put("layout/text_switch_0", R.layout.text_switch);
        LAYOUT_IDS.put("layout/text_tab_indicator_0", R.layout.text_tab_indicator);
        LAYOUT_IDS.put("layout/text_text_0", R.layout.text_text);
        LAYOUT_IDS.put("layout/text_text_right_0", R.layout.text_text_right);
        // The key and resource name keep the "view_activity_" prefix, though the binding class
        // chosen for this layout in getDataBinder is CaptureIdCardBinding.
        LAYOUT_IDS.put("layout/view_activity_capture_id_card_0", R.layout.view_activity_capture_id_card);
        LAYOUT_IDS.put("layout/view_activity_viewpager_page_stack_0", R.layout.view_activity_viewpager_page_stack);
        LAYOUT_IDS.put("layout/view_bill_title_0", R.layout.view_bill_title);
        LAYOUT_IDS.put("layout/view_cash_loan_apply_detail_0", R.layout.view_cash_loan_apply_detail);
        LAYOUT_IDS.put("layout/view_cash_loan_family_info_0", R.layout.view_cash_loan_family_info);
        LAYOUT_IDS.put("layout/view_cash_loan_header_0", R.layout.view_cash_loan_header);
        LAYOUT_IDS.put("layout/view_cash_loan_other_info_0", R.layout.view_cash_loan_other_info);
        LAYOUT_IDS.put("layout/view_cash_loan_person_info_0", R.layout.view_cash_loan_person_info);
        LAYOUT_IDS.put("layout/view_cash_loan_work_info_0", R.layout.view_cash_loan_work_info);
        LAYOUT_IDS.put("layout/view_cashloan_add_pics_0", R.layout.view_cashloan_add_pics);
        LAYOUT_IDS.put("layout/view_change_address_0", R.layout.view_change_address);
        LAYOUT_IDS.put("layout/view_dialog_alert_0", R.layout.view_dialog_alert);
        LAYOUT_IDS.put("layout/view_dialog_select_image_0", R.layout.view_dialog_select_image);
        LAYOUT_IDS.put("layout/view_dialog_task_alert_0", R.layout.view_dialog_task_alert);
        LAYOUT_IDS.put("layout/view_dialog_text_0", R.layout.view_dialog_text);
        LAYOUT_IDS.put("layout/view_item_contact_0", R.layout.view_item_contact);
        LAYOUT_IDS.put("layout/view_item_current_month_bill_0", R.layout.view_item_current_month_bill);
        LAYOUT_IDS.put("layout/view_item_faq_list_child_0", R.layout.view_item_faq_list_child);
        LAYOUT_IDS.put("layout/view_item_faq_list_parent_0", R.layout.view_item_faq_list_parent);
        LAYOUT_IDS.put("layout/view_item_grid_help_0", R.layout.view_item_grid_help);
        LAYOUT_IDS.put("layout/view_item_grid_nationality_0", R.layout.view_item_grid_nationality);
        LAYOUT_IDS.put("layout/view_item_info_complete_title_0", R.layout.view_item_info_complete_title);
        LAYOUT_IDS.put("layout/view_item_list_bill_0", R.layout.view_item_list_bill);
        LAYOUT_IDS.put("layout/view_item_list_loan_0", R.layout.view_item_list_loan);
        LAYOUT_IDS.put("layout/view_item_loan_type_0", R.layout.view_item_loan_type);
        LAYOUT_IDS.put("layout/view_item_month_bill_child_0", R.layout.view_item_month_bill_child);
        LAYOUT_IDS.put("layout/view_item_notice_0", R.layout.view_item_notice);
        LAYOUT_IDS.put("layout/view_item_phase_0", R.layout.view_item_phase);
        LAYOUT_IDS.put("layout/view_item_promotion_0", R.layout.view_item_promotion);
        LAYOUT_IDS.put("layout/view_item_repay_0", R.layout.view_item_repay);
        LAYOUT_IDS.put("layout/view_item_spinner_0", R.layout.view_item_spinner);
        LAYOUT_IDS.put("layout/view_loan_edit_address_0", R.layout.view_loan_edit_address);
        LAYOUT_IDS.put("layout/view_nationality_item_0", R.layout.view_nationality_item);
        LAYOUT_IDS.put("layout/view_nationality_list_item_0", R.layout.view_nationality_list_item);
        LAYOUT_IDS.put("layout/view_navi_bar_image_reddot_0", R.layout.view_navi_bar_image_reddot);
        LAYOUT_IDS.put("layout/view_page_about_0", R.layout.view_page_about);
        LAYOUT_IDS.put("layout/view_page_bill_list_0", R.layout.view_page_bill_list);
        LAYOUT_IDS.put("layout/view_page_cash_loan_error_0", R.layout.view_page_cash_loan_error);
        LAYOUT_IDS.put("layout/view_page_cashloan_not_qualify_0", R.layout.view_page_cashloan_not_qualify);
        LAYOUT_IDS.put("layout/view_page_discover_0", R.layout.view_page_discover);
        LAYOUT_IDS.put("layout/view_page_edit_contact_0", R.layout.view_page_edit_contact);
        LAYOUT_IDS.put("layout/view_page_faq_list_0", R.layout.view_page_faq_list);
        LAYOUT_IDS.put("layout/view_page_go_login_0", R.layout.view_page_go_login);
        LAYOUT_IDS.put("layout/view_page_guide_0", R.layout.view_page_guide);
        LAYOUT_IDS.put("layout/view_page_help_main_0", R.layout.view_page_help_main);
        LAYOUT_IDS.put("layout/view_page_home_mine_0", R.layout.view_page_home_mine);
        LAYOUT_IDS.put("layout/view_page_home_tab_0", R.layout.view_page_home_tab);
        LAYOUT_IDS.put("layout/view_page_idcard_fill_0", R.layout.view_page_idcard_fill);
        LAYOUT_IDS.put("layout/view_page_idcard_not_verify_0", R.layout.view_page_idcard_not_verify);
        LAYOUT_IDS.put("layout/view_page_idcard_verify_0", R.layout.view_page_idcard_verify);
        LAYOUT_IDS.put("layout/view_page_launch_0", R.layout.view_page_launch);
        LAYOUT_IDS.put("layout/view_page_list_0", R.layout.view_page_list);
        LAYOUT_IDS.put("layout/view_page_loan_0", R.layout.view_page_loan);
        LAYOUT_IDS.put("layout/view_page_loan_detail_0", R.layout.view_page_loan_detail);
        LAYOUT_IDS.put("layout/view_page_loan_error_0", R.layout.view_page_loan_error);
        LAYOUT_IDS.put("layout/view_page_loan_type_0", R.layout.view_page_loan_type);
        LAYOUT_IDS.put("layout/view_page_nationality_list_0", R.layout.view_page_nationality_list);
        LAYOUT_IDS.put("layout/view_page_notice_list_0", R.layout.view_page_notice_list);
        LAYOUT_IDS.put("layout/view_page_offer_list_0", R.layout.view_page_offer_list);
        LAYOUT_IDS.put("layout/view_page_set_new_password_0", R.layout.view_page_set_new_password);
        LAYOUT_IDS.put("layout/view_page_success_0", R.layout.view_page_success);
        LAYOUT_IDS.put("layout/view_page_user_account_secure_0", R.layout.view_page_user_account_secure);
        LAYOUT_IDS.put("layout/view_page_user_forget_password_login_0", R.layout.view_page_user_forget_password_login);
        LAYOUT_IDS.put("layout/view_page_user_info_0", R.layout.view_page_user_info);
        LAYOUT_IDS.put("layout/view_page_user_login_0", R.layout.view_page_user_login);
        LAYOUT_IDS.put("layout/view_page_user_modify_login_password_0", R.layout.view_page_user_modify_login_password);
        LAYOUT_IDS.put("layout/view_page_user_modify_mobile_0", R.layout.view_page_user_modify_mobile);
        LAYOUT_IDS.put("layout/view_page_user_modify_mobile_new_0", R.layout.view_page_user_modify_mobile_new);
        LAYOUT_IDS.put("layout/view_page_user_register_0", R.layout.view_page_user_register);
        LAYOUT_IDS.put("layout/view_page_user_setting_0", R.layout.view_page_user_setting);
        LAYOUT_IDS.put("layout/view_page_user_setting_notice_0", R.layout.view_page_user_setting_notice);
        LAYOUT_IDS.put("layout/view_parent_list_item_0", R.layout.view_parent_list_item);
        LAYOUT_IDS.put("layout/view_popup_list_0", R.layout.view_popup_list);
        // "procuct" in this key must match the resource name exactly as spelled, or the lookup for
        // this layout returns 0.
        LAYOUT_IDS.put("layout/view_procuct_loan_header_0", R.layout.view_procuct_loan_header);
        LAYOUT_IDS.put("layout/view_product_headpay_error_0", R.layout.view_product_headpay_error);
        LAYOUT_IDS.put("layout/view_product_loan_family_info_0", R.layout.view_product_loan_family_info);
        LAYOUT_IDS.put("layout/view_product_loan_info_0", R.layout.view_product_loan_info);
        LAYOUT_IDS.put("layout/view_product_loan_job_info_0", R.layout.view_product_loan_job_info);
        LAYOUT_IDS.put("layout/view_product_loan_person_info_0", R.layout.view_product_loan_person_info);
        LAYOUT_IDS.put("layout/view_product_loan_school_info_0", R.layout.view_product_loan_school_info);
        LAYOUT_IDS.put("layout/view_productloan_add_pics_0", R.layout.view_productloan_add_pics);
        LAYOUT_IDS.put("layout/view_repay_plan_header_0", R.layout.view_repay_plan_header);
        LAYOUT_IDS.put("layout/view_school_item_0", R.layout.view_school_item);
        LAYOUT_IDS.put("layout/view_school_list_item_0", R.layout.view_school_list_item);
        LAYOUT_IDS.put("layout/view_selector_0", R.layout.view_selector);
        LAYOUT_IDS.put("layout/view_selector_delete_0", R.layout.view_selector_delete);
    }

    /**
     * Holds no instance state, because every lookup goes through the static table or the switch.
     * Any number of instances therefore give the same answers.
     */
    public DataBinderMapper() {
    }

    /**
     * Builds the binding for a view inflated from layoutId. It gets its result by calling the
     * static bind of the binding class matched in the switch, passing the component through
     * unchanged. Worked example: getLayoutId("layout/text_arrow_0") returns R.layout.text_arrow,
     * and passing that id here calls TextArrowBinding.bind(view, bindingComponent).
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Case labels must be constant expressions, so this switch compiles only while every
        // R.layout field used here is a compile-time constant.
        switch (layoutId) {
            case R.layout.image_capture:
                return ImageCaptureBinding.bind(view, bindingComponent);
            case R.layout.image_editor_clear:
                return ImageEditorClearBinding.bind(view, bindingComponent);
            case R.layout.image_textview_composite:
                // The class name capitalises the V of "textview", which does not follow the
                // resource name letter for letter.
                return ImageTextViewCompositeBinding.bind(view, bindingComponent);
            case R.layout.image_textview_composite_small:
                return ImageTextViewCompositeSmallBinding.bind(view, bindingComponent);
            case R.layout.indicator_image_text_reddot:
                return IndicatorImageTextRedDotBinding.bind(view, bindingComponent);
            case R.layout.item_loan_headpay_error:
                return ItemLoanHeadpayErrorBinding.bind(view, bindingComponent);
            case R.layout.loan_error_item:
                return LoanErrorItemBinding.bind(view, bindingComponent);
            case R.layout.loan_good_info:
                return LoanGoodInfoBinding.bind(view, bindingComponent);
            case R.layout.select_arrow:
                return SelectArrowBinding.bind(view, bindingComponent);
            case R.layout.text_arrow:
                return TextArrowBinding.bind(view, bindingComponent);
            case R.layout.text_editor:
                return TextEditorBinding.bind(view, bindingComponent);
            case R.layout.text_radio:
                return TextRadioBinding.bind(view, bindingComponent);
            case R.layout.text_switch:
                return TextSwitchBinding.bind(view, bindingComponent);
            case R.layout.text_tab_indicator:
                return TextTabIndicatorBinding.bind(view, bindingComponent);
            case R.layout.text_text:
                return TextTextBinding.bind(view, bindingComponent);
            case R.layout.text_text_right:
                return TextTextRightBinding.bind(view, bindingComponent);
            case R.layout.view_activity_capture_id_card:
                // The binding class name drops the "view_activity_" prefix of the layout, so
                // searching for a class named after the layout finds nothing.
                return CaptureIdCardBinding.bind(view, bindingComponent);
            case R.layout.view_activity_viewpager_page_stack:
                // This binding is ViewPagerPageStackBinding, not a name built from
                // "view_activity_viewpager_page_stack".
                return ViewPagerPageStackBinding.bind(view, bindingComponent);
            case R.layout.view_bill_title:
                return BillTitleBinding.bind(view, bindingComponent);
            case R.layout.view_cash_loan_apply_detail:
                return CashLoanApplyDetailBinding.bind(view, bindingComponent);
            case R.layout.view_cash_loan_family_info:
                return CashLoanFamilyInfoBinding.bind(view, bindingComponent);
            case R.layout.view_cash_loan_header:
                return CashLoanHeaderBinding.bind(view, bindingComponent);
            case R.layout.view_cash_loan_other_info:
                return CashLoanOtherInfoBinding.bind(view, bindingComponent);
            case R.layout.view_cash_loan_person_info:
                // The cash-loan person-info layout binds to PersonInfoBinding. The product-loan
                // person-info layout further down uses a different class,
                // ViewProductLoanPersonInfoBinding.
                return PersonInfoBinding.bind(view, bindingComponent);
            case R.layout.view_cash_loan_work_info:
                // The cash-loan work-info layout binds to WorkInfoBinding. The product-loan
                // job-info layout uses ViewProductLoanJobInfoBinding instead.
                return WorkInfoBinding.bind(view, bindingComponent);
            case R.layout.view_cashloan_add_pics:
                // This is CashLoanAddPicsBinding; the product-loan pictures layout uses the
                // separate AddPicsBinding.
                return CashLoanAddPicsBinding.bind(view, bindingComponent);
            case R.layout.view_change_address:
                return ViewChangeAddressBinding.bind(view, bindingComponent);
            case R.layout.view_dialog_alert:
                return ViewDialogAlertBinding.bind(view, bindingComponent);
            case R.layout.view_dialog_select_image:
                return ViewDialogSelectImageBinding.bind(view, bindingComponent);
            case R.layout.view_dialog_task_alert:
                return ViewDialogTaskAlertBinding.bind(view, bindingComponent);
            case R.layout.view_dialog_text:
                // The binding class for view_dialog_text is DialogTextBinding, without the "View"
                // prefix that the other dialog layouts above keep.
                return DialogTextBinding.bind(view, bindingComponent);
            case R.layout.view_item_contact:
                return ContactItemBinding.bind(view, bindingComponent);
            case R.layout.view_item_current_month_bill:
                return CurrentMonthBillItemBinding.bind(view, bindingComponent);
            case R.layout.view_item_faq_list_child:
                return FaqChildItemBinding.bind(view, bindingComponent);
            case R.layout.view_item_faq_list_parent:
                return FaqParentItemBinding.bind(view, bindingComponent);
            case R.layout.view_item_grid_help:
                return HelpGridItemBinding.bind(view, bindingComponent);
            case R.layout.view_item_grid_nationality:
                // The grid nationality item binds to NationalityItemBinding. The layout named
                // view_nationality_item binds to the different class ViewNationalityItemBinding,
                // so the two names are easy to mix up.
                return NationalityItemBinding.bind(view, bindingComponent);
            case R.layout.view_item_info_complete_title:
                // view_item_info_complete_title binds to UserTitleItemBinding, a name that shares
                // no words with the layout.
                return UserTitleItemBinding.bind(view, bindingComponent);
            case R.layout.view_item_list_bill:
                return BillItemBinding.bind(view, bindingComponent);
            case R.layout.view_item_list_loan:
                return LoanItemBinding.bind(view, bindingComponent);
            case R.layout.view_item_loan_type:
                return ViewItemLoanTypeBinding.bind(view, bindingComponent);
            case R.layout.view_item_month_bill_child:
                return ViewItemMonthBillChildBinding.bind(view, bindingComponent);
            case R.layout.view_item_notice:
                return ViewItemNoticeBinding.bind(view, bindingComponent);
            case R.layout.view_item_phase:
                return ViewItemPhaseBinding.bind(view, bindingComponent);
            case R.layout.view_item_promotion:
                return ViewItemPromotionBinding.bind(view, bindingComponent);
            case R.layout.view_item_repay:
                return ViewItemRepayBinding.bind(view, bindingComponent);
            case R.layout.view_item_spinner:
                return ViewItemSpinnerBinding.bind(view, bindingComponent);
            case R.layout.view_loan_edit_address:
                return LoanEditAddressBinding.bind(view, bindingComponent);
            case R.layout.view_nationality_item:
                // The layout named view_nationality_item uses ViewNationalityItemBinding. The
                // class NationalityItemBinding belongs to view_item_grid_nationality instead.
                return ViewNationalityItemBinding.bind(view, bindingComponent);
            case R.layout.view_nationality_list_item:
                return NationalityListItemBinding.bind(view, bindingComponent);
            case R.layout.view_navi_bar_image_reddot:
                return NaviBarImageReddotBinding.bind(view, bindingComponent);
            case R.layout.view_page_about:
                return AboutPageBinding.bind(view, bindingComponent);
            case R.layout.view_page_bill_list:
                return BillListPageBinding.bind(view, bindingComponent);
            case R.layout.view_page_cash_loan_error:
                return CashLoanErrorPageBinding.bind(view, bindingComponent);
            case R.layout.view_page_cashloan_not_qualify:
                return CashloanNotQualifyPageBinding.bind(view, bindingComponent);
            case R.layout.view_page_discover:
                return DiscoverPageBinding.bind(view, bindingComponent);
            case R.layout.view_page_edit_contact:
                return PageEditContactBinding.bind(view, bindingComponent);
            case R.layout.view_page_faq_list:
                return PageFaqListBinding.bind(view, bindingComponent);
            case R.layout.view_page_go_login:
                return PageGoLoginBinding.bind(view, bindingComponent);
            case R.layout.view_page_guide:
                return PageGuideBinding.bind(view, bindingComponent);
            case R.layout.view_page_help_main:
                return PageHelpMainBinding.bind(view, bindingComponent);
            case R.layout.view_page_home_mine:
                return HomeMinePageBinding.bind(view, bindingComponent);
            case R.layout.view_page_home_tab:
                return HomeTabPageBinding.bind(view, bindingComponent);
            case R.layout.view_page_idcard_fill:
                return IdcardFillPageBinding.bind(view, bindingComponent);
            case R.layout.view_page_idcard_not_verify:
                return IdcardNotVerifyPageBinding.bind(view, bindingComponent);
            case R.layout.view_page_idcard_verify:
                // Unlike its two idcard neighbours, this class has no "Page" in its name.
                return IdcardVerifyBinding.bind(view, bindingComponent);
            case R.layout.view_page_launch:
                return LaunchBinding.bind(view, bindingComponent);
            case R.layout.view_page_list:
                return ListPageBinding.bind(view, bindingComponent);
            case R.layout.view_page_loan:
                return LoanBinding.bind(view, bindingComponent);
            case R.layout.view_page_loan_detail:
                return LoanDetailBinding.bind(view, bindingComponent);
            case R.layout.view_page_loan_error:
                return LoanErrorBinding.bind(view, bindingComponent);
            case R.layout.view_page_loan_type:
                return LoanTypeBinding.bind(view, bindingComponent);
            case R.layout.view_page_nationality_list:
                return NationalityListBinding.bind(view, bindingComponent);
            case R.layout.view_page_notice_list:
                return NoticeListBinding.bind(view, bindingComponent);
            case R.layout.view_page_offer_list:
                return OfferListBinding.bind(view, bindingComponent);
            case R.layout.view_page_set_new_password:
                return SetNewPasswordBinding.bind(view, bindingComponent);
            case R.layout.view_page_success:
                return SuccessBinding.bind(view, bindingComponent);
            case R.layout.view_page_user_account_secure:
                return ViewPageUserAccountSecureBinding.bind(view, bindingComponent);
            case R.layout.view_page_user_forget_password_login:
                return ViewPageUserForgetPasswordLoginBinding.bind(view, bindingComponent);
            case R.layout.view_page_user_info:
                return ViewPageUserInfoBinding.bind(view, bindingComponent);
            case R.layout.view_page_user_login:
                return UserLoginBinding.bind(view, bindingComponent);
            case R.layout.view_page_user_modify_login_password:
                return UserModifyLoginPasswordBinding.bind(view, bindingComponent);
            case R.layout.view_page_user_modify_mobile:
                return UserModifyMobileBinding.bind(view, bindingComponent);
            case R.layout.view_page_user_modify_mobile_new:
                return UserModifyMobileNewBinding.bind(view, bindingComponent);
            case R.layout.view_page_user_register:
                return UserRegisterBinding.bind(view, bindingComponent);
            case R.layout.view_page_user_setting:
                return UserSettingBinding.bind(view, bindingComponent);
            case R.layout.view_page_user_setting_notice:
                return UserSettingNoticeBinding.bind(view, bindingComponent);
            case R.layout.view_parent_list_item:
                return ParentListItemBinding.bind(view, bindingComponent);
            case R.layout.view_popup_list:
                return PopupListBinding.bind(view, bindingComponent);
            case R.layout.view_procuct_loan_header:
                // The layout name is spelled "procuct" and binds to LoanHeaderBinding. The
                // cash-loan header uses CashLoanHeaderBinding.
                return LoanHeaderBinding.bind(view, bindingComponent);
            case R.layout.view_product_headpay_error:
                return ViewProductHeadpayErrorBinding.bind(view, bindingComponent);
            case R.layout.view_product_loan_family_info:
                return ViewProductLoanFamilyInfoBinding.bind(view, bindingComponent);
            case R.layout.view_product_loan_info:
                return ViewProductLoanInfoBinding.bind(view, bindingComponent);
            case R.layout.view_product_loan_job_info:
                return ViewProductLoanJobInfoBinding.bind(view, bindingComponent);
            case R.layout.view_product_loan_person_info:
                return ViewProductLoanPersonInfoBinding.bind(view, bindingComponent);
            case R.layout.view_product_loan_school_info:
                // The product-loan school-info layout binds to SchoolInfoBinding, a shorter name
                // than the other product-loan info bindings around it.
                return SchoolInfoBinding.bind(view, bindingComponent);
            case R.layout.view_productloan_add_pics:
                // view_productloan_add_pics binds to AddPicsBinding, while view_cashloan_add_pics
                // binds to CashLoanAddPicsBinding.
                return AddPicsBinding.bind(view, bindingComponent);
            case R.layout.view_repay_plan_header:
                return RepayPlanHeaderBinding.bind(view, bindingComponent);
            case R.layout.view_school_item:
                return SchoolItemBinding.bind(view, bindingComponent);
            case R.layout.view_school_list_item:
                return SchoolListItemBinding.bind(view, bindingComponent);
            case R.layout.view_selector:
                return SelectorBinding.bind(view, bindingComponent);
            case R.layout.view_selector_delete:
                return SelectorDeleteBinding.bind(view, bindingComponent);
        }
        // Reached for any id without a case, including the 0 that getLayoutId returns for an
        // unknown or null tag. Callers must handle a null binding.
        return null;
    }

    /**
     * No layout of the app has a merge root, so no binding spans several root views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Gives null for every layoutId, including ids that the single-view overload handles. A
        // multi-root layout added later gets no binding from here.
        return null;
    }

    /**
     * Answers 0 for both a null tag and an unknown tag, so 0 stands for "no layout" in the id
     * passed on to getDataBinder.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer layoutId = LAYOUT_IDS.get(tag);
        // Unboxing a missing value would throw NullPointerException, so an unknown tag is turned
        // into 0 before the Integer is unboxed.
        return layoutId == null ? 0 : layoutId;
    }
}
