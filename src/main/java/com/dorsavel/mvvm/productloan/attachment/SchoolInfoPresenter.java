/*
 * Drives the school-information step of a loan form. It has three fixed pickers, three
 * server-filled pickers for school province, city and school, a list of other contacts kept in a
 * per-user ContactDatabase, and a unit address held in presenter fields. Area responses go to the
 * province row while provinceResponse is null and to the city row after that, and picking a
 * province sends the city query. The next button first copies selected contacts into the loan
 * info, then validates and sends a school check built from the rows. saveWorkInfo writes the rows
 * and address fields into WorkInfo and submits it as step "3".
 */
package com.dorsavel.mvvm.productloan.attachment;

import android.os.Bundle;
import android.view.View;

import com.dorsavel.R;
import com.dorsavel.api.loan.QuerySchoolAreaRequest;
import com.dorsavel.api.loan.QuerySchoolCodeRequest;
import com.dorsavel.api.posloan.CheckSchoolInfoRequest;
import com.dorsavel.config.FormValidator;
import com.dorsavel.config.PopupCallback;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.view.composite.adapter.PopupModelAdapter;
import com.dorsavel.databinding.SchoolInfoBinding;
import com.dorsavel.mvvm.model.Contact;
import com.dorsavel.mvvm.model.OtherContact;
import com.dorsavel.mvvm.model.SchoolCode;
import com.dorsavel.mvvm.model.SchoolData;
import com.dorsavel.mvvm.model.SchoolInfo;
import com.dorsavel.mvvm.model.WorkInfo;
import com.dorsavel.mvvm.model.form.PopupModel;
import com.dorsavel.mvvm.personinfo.address.EditAddressFragment;
import com.dorsavel.mvvm.personinfo.contact.ContactListFragment;
import com.dorsavel.mvvm.productloan.ProductLoanBaseFragment;
import com.dorsavel.mvvm.productloan.SchoolListFragment;
import com.dorsavel.util.ContactDatabase;
import com.dorsavel.util.ResourceUtils;
import cn.braretro.CoreApp;
import cn.braretro.touch.click.ClickGuard;
import cn.braretro.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SchoolInfoPresenter implements PopupCallback {

    SchoolInfoBinding binding;
    ProductLoanBaseFragment fragment;
    /**
     * The store is opened for the current user id, so selected contacts are read and stored per
     * user.
     */
    ContactDatabase contactStore;

    /**
     * Unit address parts. fillWorkInfo fills them only from non-blank values; onEditAddressClick
     * sends them to the address editor and saveWorkInfo saves them as they stand.
     */
    public String unitProvince = "";
    public String unitCity = "";
    public String unitArea = "";

    /**
     * Codes of the chosen school province, city and school. querySchoolArea falls back to
     * schoolProvinceCode when it is given no popup model.
     */
    public String schoolProvinceCode = "";
    public String schoolCityCode = "";
    public String schoolCode = "";
    public String unitAddress = "";

    public String workUnit = "";

    /**
     * These hold the last response for each server-filled picker, and loadPopupItems reads from
     * them. Whether provinceResponse is null decides how onSchoolAreaLoaded routes the next area
     * reply.
     */
    QuerySchoolAreaRequest.QuerySchoolAreaResponse provinceResponse;
    QuerySchoolAreaRequest.QuerySchoolAreaResponse cityResponse;
    QuerySchoolCodeRequest.QuerySchoolCodeResponse schoolCodeResponse;

    public SchoolInfoPresenter(ProductLoanBaseFragment fragment, SchoolInfoBinding binding) {
        this.binding = binding;
        this.fragment = fragment;
        initOptions();
        contactStore = new ContactDatabase(CoreApp.getContext(), UserPreferences.getUserId());
    }

    public void initOptions() {
        String[] keys = new String[]{"2.5", "3", "4", "5", "6", "7", "8"};
        String[] titles = new String[]{"2.5", "3", "4", "5", "6", "7", "8"};
        fragment.setupPopupOptions(keys, titles, binding.rowNine);

        // rowSix and rowSeven use the same strings for keys and titles, so the id sent and saved
        // is the label shown.
        keys = new String[]{"专科", "本科", "硕士", "博士"};
        titles = new String[]{"专科", "本科", "硕士", "博士"};
        fragment.setupPopupOptions(keys, titles, binding.rowSix);

        keys = new String[]{"普通", "研究生", "成人自考", "网络教育"};
        titles = new String[]{"普通", "研究生", "成人自考", "网络教育"};
        fragment.setupPopupOptions(keys, titles, binding.rowSeven);
    }

    public void onNext(View v) {
        if (ClickGuard.isClickAllowed()) {
            // Contacts are copied into the loan info before the form checks, so a click with
            // contacts selected updates otherContacts even if a later check fails. With no
            // selected contact, a prompt is shown and the checks are skipped.
            if(saveOtherContacts()) {
                new FormValidator(fragment)
                        .validateArrowFields(
                                binding.rowThree,
                                binding.schoolTypeRow,
                                binding.rowFive,
                                binding.rowNine,
                                binding.rowSix,
                                binding.rowSeven,
                                binding.schoolNameRow,
                                binding.rowFour
                        )
                        .validateEditors(binding.schoolEditorA, binding.schoolEditorB, binding.editorEight)
                        .runIfValid(new Runnable() {
                            @Override
                            public void run() {
                                submitSchoolInfo();
                            }
                        });
            }else{
                fragment.showPrompt("请添加其他联系人");
            }
        }
    }

    /**
     * The school is sent by its shown name from rowFive, not by schoolCode. The name and ID number
     * come from UserPreferences.
     */
    private void submitSchoolInfo() {
        CheckSchoolInfoRequest request = new CheckSchoolInfoRequest();
        request.schoolName = binding.rowFive.getSubText();
        request.perDegrees = binding.rowSix.getSelectId();
        request.name = UserPreferences.getUserName();
        request.idCard = UserPreferences.getCertNo();
        request.infoSchoolYear = binding.schoolEditorB.getInputText();
        request.learnForm = binding.rowSeven.getSelectId();
        request.requestWithDialog(fragment);
    }

    /**
     * Returns false for a null or empty selection and leaves the loan info's otherContacts
     * untouched. Otherwise it replaces that list with one entry per contact, mapping name,
     * relationship and mobile.
     */
    private boolean saveOtherContacts() {
        List<Contact> contacts = contactStore.getSelectedFriends();
        List<OtherContact> otherContacts = new ArrayList<OtherContact>();
        boolean canSave = false;
        if (contacts != null && contacts.size() > 0) {
            canSave = true;
            for (Contact contact : contacts) {
                OtherContact otherContact = new OtherContact();
                otherContact.contactName = contact.name;
                otherContact.contactRel = contact.relationship;
                otherContact.contactTel = contact.mobile;
                otherContacts.add(otherContact);
            }
            ProductLoanBaseFragment.getLoanInfo().otherContacts = otherContacts;
        }
        return canSave;
    }

    public void onSchoolAreaLoaded(QuerySchoolAreaRequest.QuerySchoolAreaResponse response) {
        // The first area response is taken as the province list and every later one as cities.
        // provinceResponse is cleared before each province query, so its response fills the
        // province row.
        if (provinceResponse == null) {
            provinceResponse = response;
            loadPopupItems(0);
        } else {
            cityResponse = response;
            loadPopupItems(1);
        }
    }

    /**
     * Every school-code response refills and opens the school row, rowFive.
     */
    public void onSchoolCodeLoaded(QuerySchoolCodeRequest.QuerySchoolCodeResponse response) {
        schoolCodeResponse = response;
        loadPopupItems(2);
    }

    /**
     * rowThree, schoolTypeRow and rowFive show the stored school province, city and name, and
     * their codes go into the presenter fields for later queries. rowNine takes educ as sub-text,
     * which saveWorkInfo reads back the same way.
     */
    public void fillWorkInfo(WorkInfo loan) {
        SchoolInfo schoolInfo = loan.schoolInfo;

        if (schoolInfo != null) {
            binding.rowThree.setSubText(schoolInfo.schProvince);
            binding.schoolTypeRow.setSubText(schoolInfo.schCity);
            binding.rowFive.setSubText(schoolInfo.schName);

            schoolProvinceCode = schoolInfo.schProvinceCode;
            schoolCityCode = schoolInfo.schCityCode;
            schoolCode = schoolInfo.schCode;
        }

        // workUnit is copied as it is, even when blank or null, and saveWorkInfo writes it back
        // unchanged.
        workUnit = loan.workUnit;

        binding.rowNine.setSubText(loan.educ);
        binding.rowSix.setSelectId(loan.perDegrees);
        binding.rowSeven.setSelectId(loan.learnForm);
        binding.schoolEditorB.setInputText(loan.intoSchoolYear);
        binding.editorEight.setInputText(loan.workTimeSpan);
        binding.schoolEditorA.setInputText(loan.workJob);

        // Blank incoming parts do not overwrite the current ones, so an address part keeps its
        // earlier value when the loan holds none.
        if (!StringUtil.isBlank(loan.unitProv)) {
            unitProvince = loan.unitProv;
        }

        if (!StringUtil.isBlank(loan.unitCity)) {
            unitCity = loan.unitCity;
        }

        if (!StringUtil.isBlank(loan.unitArea)) {
            unitArea = loan.unitArea;
        }

        if (!StringUtil.isBlank(loan.unitAddress)) {
            unitAddress = loan.unitAddress;
        }

        // The joined unit address appears in schoolNameRow only when all four parts are non-blank.
        if (!StringUtil.anyBlank(unitProvince, unitCity, unitArea, unitAddress)) {
            binding.schoolNameRow.setSubText(unitProvince+unitCity+unitArea+unitAddress);
        }
    }

    // type 0: school provinces, 1: school cities, 2: schools
    private void loadPopupItems(int type) {
        // Cases 0 and 1 walk a map of id to name. Case 2 leaves the iterator null and flattens
        // each SchoolCode group's values, so two groups of 3 and 4 schools give 7 items. Each case
        // needs its response and data to be present. A type outside 0 to 2 builds an empty adapter
        // and updates no row.
        Iterator<Map.Entry<String, String>> iterator = null;
        List<PopupModel> models = new ArrayList<PopupModel>();
        switch (type) {
            case 0:
                iterator = provinceResponse.data.schoolArea.entrySet().iterator();
                break;
            case 1:
                iterator = cityResponse.data.schoolArea.entrySet().iterator();
                break;
            case 2:
                List<SchoolCode> schoolCodes = schoolCodeResponse.data.list;
                int len = schoolCodes.size();
                for (int i = 0; i < len; i++) {
                    List<SchoolData> values = schoolCodes.get(i).value;
                    int answerSize = values.size();
                    for (int j = 0; j < answerSize; j++) {
                        PopupModel model = new PopupModel();
                        model.id = values.get(j).id;
                        model.title = values.get(j).name;
                        models.add(model);
                    }
                }
                break;
        }
        // Items follow the map's own iteration order.
        while (iterator != null && iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            PopupModel model = new PopupModel();
            model.id = entry.getKey();
            model.title = entry.getValue();
            models.add(model);
        }

        // The adapter is both set on the row and passed to showPopup, so the list opens as soon as
        // the data arrives.
        PopupModelAdapter adapter = new PopupModelAdapter();
        adapter.setItems(models);

        switch (type) {
            case 0:
                binding.rowThree.setAdapter(adapter);
                binding.rowThree.showPopup(adapter);
                // Only the province row reports picks, so choosing a province triggers the city
                // query through onItemSelected().
                binding.rowThree.setDataChange(this);
                break;
            case 1:
                binding.schoolTypeRow.setAdapter(adapter);
                binding.schoolTypeRow.showPopup(adapter);
                break;
            case 2:
                binding.rowFive.setAdapter(adapter);
                binding.rowFive.showPopup(adapter);
                break;
        }
    }

    @Override
    public void onItemSelected(PopupModel model) {
        querySchoolArea(model);
    }

    /**
     * The row shows the count at once, but writing each contact back to the store as selected
     * waits until the fragment is resumed. Each contact is saved with the same fixed
     * relationshipType label and its own relationship taken from contactRel.
     */
    public void showContacts(final List<OtherContact> contacts) {
        if (contacts != null && contacts.size() > 0) {
            binding.rowFour.setSubText(ResourceUtils.getFormattedString(R.string.select_x_people, contacts.size()));
            fragment.runWhenResumed(new Runnable() {
                @Override
                public void run() {
                    for (OtherContact contact : contacts) {
                        Contact activeContact = new Contact();
                        activeContact.isSelect = true;
                        activeContact.mobile = contact.contactTel;
                        activeContact.name = contact.contactName;
                        activeContact.relationshipType = "朋友";
                        activeContact.relationship = contact.contactRel;
                        contactStore.saveContact(activeContact);
                    }
                }
            });
        }
    }

    /**
     * Expects getLoanInfo().workInfo to exist. Education is saved from rowNine's sub-text, while
     * degree and learning form are saved as picker ids. Step "3" identifies this page in
     * submitLoanInfo.
     */
    public void saveWorkInfo() {
        WorkInfo workInfo = ProductLoanBaseFragment.getLoanInfo().workInfo;
        workInfo.educ = binding.rowNine.getSubText();

        workInfo.workUnit = workUnit;

        workInfo.workJob = binding.schoolEditorA.getInputText();
        workInfo.intoSchoolYear = binding.schoolEditorB.getInputText();

        workInfo.workTimeSpan = binding.editorEight.getInputText();
        workInfo.unitProv = unitProvince;
        workInfo.unitCity = unitCity;
        workInfo.unitArea = unitArea;
        workInfo.unitAddress = unitAddress;
        workInfo.learnForm = binding.rowSeven.getSelectId();
        workInfo.perDegrees = binding.rowSix.getSelectId();

        ProductLoanBaseFragment.getLoanInfo().workInfo = workInfo;
        fragment.submitLoanInfo("3");
    }

    public void onContactsClick(View v) {
        if (ClickGuard.isClickAllowed()) {
            Bundle data = new Bundle();
            // The contact list is opened with contactType 1.
            data.putInt("contactType", 1);
            fragment.launchPage(ContactListFragment.class, data, 0);
        }
    }

    /**
     * The city row is cleared before any check, so a blank province code still empties it without
     * sending a request. A null model reuses the stored province code. When provinceResponse is
     * already set, the reply lands in cityResponse and fills the city row.
     */
    public void querySchoolArea(PopupModel model) {
        QuerySchoolAreaRequest request = new QuerySchoolAreaRequest();
        binding.schoolTypeRow.setSubText("");
        if (model != null) {
            schoolProvinceCode = model.id;
        }
        if (!StringUtil.isBlank(schoolProvinceCode)) {
            request.provinceId = schoolProvinceCode;
            request.requestWithDialog(fragment);
        }
    }

    public void onEditAddressClick(View v) {
        if (ClickGuard.isClickAllowed()) {
            Bundle data = new Bundle();
            data.putString("province", unitProvince);
            data.putString("city", unitCity);
            data.putString("area", unitArea);
            data.putString("liveAddress", unitAddress);
            fragment.launchPage(EditAddressFragment.class, data, 0);
        }
    }

    public void onQueryAreaClick(View v) {
        if (ClickGuard.isClickAllowed()) {
            // This request carries no provinceId. Clearing provinceResponse makes its response
            // load as provinces.
            provinceResponse = null;
            new QuerySchoolAreaRequest().requestWithDialog(fragment);
        }
    }

    public void onProvinceClick(View v) {
        if (ClickGuard.isClickAllowed()) {
            // After rowThree passes validation, the city query is sent again for the province
            // currently picked there.
            new FormValidator(fragment)
                    .validateArrowFields(binding.rowThree)
                    .runIfValid(new Runnable() {
                        @Override
                        public void run() {
                            querySchoolArea(binding.rowThree.getPopupModel());
                        }
                    });
        }
    }

    public void onSchoolClick(View v) {
        if (ClickGuard.isClickAllowed()) {
            // Province and city rows must both pass validation. The school list then gets the
            // picked city's id under "city", or an empty string when the city row has no popup
            // model.
            new FormValidator(fragment)
                    .validateArrowFields(binding.rowThree, binding.schoolTypeRow)
                    .runIfValid(new Runnable() {
                        @Override
                        public void run() {
                            Bundle data = new Bundle();
                            if(binding.schoolTypeRow.getPopupModel()!=null) {
                                data.putString("city", binding.schoolTypeRow.getPopupModel().id);
                            }else{
                                data.putString("city", "");
                            }
                            fragment.launchPage(SchoolListFragment.class,data, 0);
                        }
                    });
        }
    }
}
