/*
 * Builds the nationality picker from the bundled assets/nationality.json. The constructor reads
 * the file into a JSONObject and turns its "list" into NationalityCode groups, each a title plus
 * NationalityData id/name entries. It then fills two adapters: one with every group, the other
 * with the entries whose names are in a fixed six-name list. Group titles are copied into a
 * parallel list so that the side bar callback can move the list view to the group whose title
 * equals the touched string.
 */
package com.dorsavel.mvvm.cashloan.form;

import com.dorsavel.databinding.NationalityListBinding;
import com.dorsavel.core.view.SideBar;
import com.dorsavel.mvvm.cashloan.NationalityListFragment;
import com.dorsavel.mvvm.cashloan.adapter.NationalityAdapter;
import com.dorsavel.mvvm.cashloan.adapter.NationalityCodeAdapter;
import com.dorsavel.mvvm.model.NationalityCode;
import com.dorsavel.mvvm.model.NationalityData;
import cn.braretro.CoreApp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NationalityListPresenter {
    NationalityListBinding binding;
    NationalityListFragment fragment;
    private List<String> titles;

    public NationalityListPresenter(NationalityListFragment fragment, NationalityListBinding binding) {
        this.binding = binding;
        this.fragment = fragment;
        // parseNationalityList reads the json field that loadJson sets, so these two calls must
        // stay in this order.
        loadJson();
        parseNationalityList();

        binding.setItemAdapter(new NationalityCodeAdapter(fragment));
        binding.setNationalityAdapter(new NationalityAdapter(fragment));

        binding.getNationalityAdapter().setItems(filterMinorities());

        // The item adapter gets the same list that titles is built from below, so a title's index
        // is also its group's position.
        binding.getItemAdapter().setItems(nationalityCodes);

        titles = new ArrayList<>();
        for (NationalityCode title : nationalityCodes) {
            titles.add(title.title);
        }

        binding.sidebar.setmTextDialog(binding.dialog);
        binding.sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // indexOf returns the first match, or -1 when no group has that title, in which
                // case the list does not move.
                int position = titles.indexOf(s);
                if (position != -1) {
                    binding.listView.setSelection(position);
                }
            }
        });
    }

    private JSONObject json;

    private void loadJson() {
        try {
            // 先收集全部字节再解码，避免多字节字符在分块处被截断
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream    is = CoreApp.getContext().getClassLoader().getResourceAsStream("assets/nationality.json");
            byte[]         bs = new byte[1024];
            int            i  = -1;
            // Each read fills up to 1024 bytes, and only the i bytes actually read are copied out.
            while ((i = is.read(bs)) != -1) {
                out.write(bs, 0, i);
            }

            is.close();
            // ByteArrayOutputStream.toString() decodes with the platform default charset, which is
            // UTF-8 on Android.
            json = new JSONObject(out.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private List<NationalityCode> nationalityCodes;
    private List<NationalityData> nationalityDataList;
    /**
     * currentCode and currentData serve only as temporaries while parsing, and they hold the last
     * group and entry built.
     */
    private NationalityCode       currentCode;
    private NationalityData       currentData;

    private void parseNationalityList() {
        try {
            // Expects the form {"list":[{"title":..., "value":[{"id":..., "name":...}]}]}.
            JSONArray array = json.getJSONArray("list");
            nationalityCodes = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                String     title  = object.getString("title");
                JSONArray  value  = object.getJSONArray("value");
                // A fresh list per group keeps each NationalityCode from sharing its entries with
                // the next group.
                nationalityDataList = new ArrayList<>();
                for (int j = 0; j < value.length(); j++) {
                    // object is reused for the inner entry, since the group's title and value have
                    // already been read.
                    object = value.getJSONObject(j);
                    String id = object.getString("id");
                    String name = object.getString("name");
                    currentData = new NationalityData(id, name);
                    nationalityDataList.add(currentData);
                }
                currentCode = new NationalityCode(title, nationalityDataList);
                nationalityCodes.add(currentCode);
            }
        } catch (JSONException e) {
            // On a JSONException parsing stops, and nationalityCodes keeps the groups completed
            // before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Walks every entry of every group in order and keeps those whose name is in the fixed list.
     * If a name appears in several groups, each copy is kept.
     */
    private List<NationalityData> filterMinorities() {
        List<NationalityData> nationalityDatas = new ArrayList<>();
        for (NationalityCode nationalityCode : nationalityCodes) {
            for (NationalityData data : nationalityCode.value) {
                List<String> minors = new ArrayList<>();
                minors.add("汉族");
                minors.add("满族");
                minors.add("回族");
                minors.add("藏族");
                minors.add("白族");
                minors.add("蒙古族");
                if (minors.contains(data.name)) {
                    nationalityDatas.add(data);
                }
            }
        }
        return nationalityDatas;
    }


}
