/*
 * Bottom-sheet picker for province, city and area names read from a bundled JSON file. The
 * constructor loads the file and flattens it into two maps: province to city names, and city name
 * to area names. onCreateView fills three wheels and wires them so that a province change reloads
 * the cities and then the areas, and a city change reloads the areas. The current picks live in
 * static fields shared by every instance, so creating a new dialog overwrites what the getters
 * return. In the binding, wheelDistrict shows provinces and wheelProvince shows areas.
 */
package com.dorsavel.core.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorsavel.R;
import com.dorsavel.core.fragment.dialog.listener.AddressWheelViewClickListener;
import com.dorsavel.core.view.wheelview.OnWheelChangedListener;
import com.dorsavel.core.view.wheelview.OnWheelScrollListener;
import com.dorsavel.core.view.wheelview.WheelView;
import com.dorsavel.core.view.wheelview.adapter.WheelAdapter;
import com.dorsavel.databinding.ViewChangeAddressBinding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class KuaixinAddressWheelViewDialog extends KuaiXinDialog {

    /**
     * Text sizes passed to each WheelAdapter and used by highlightSelected: 14 for the picked item
     * and 12 for the rest.
     */
    private int selectedTextSize = 14;
    private int normalTextSize = 12;
    /**
     * Holds the parsed file only between readAddressJson and parseAddressJson, which clears it.
     */
    private JSONObject addressJson;
    /**
     * Static, so shared across instances; written by the constructor, by the find and set methods
     * and by the wheel listeners.
     */
    public static String selectedProvince, selectedCity, selectedArea;
    /**
     * Keyed by province name; a province whose value is not an object gets no entry.
     */
    private Map<String, String[]> cityMap = new HashMap<String, String[]>();
    /**
     * Keyed by city name alone, so when two provinces share a city name, the one parsed last wins.
     */
    private Map<String, String[]> areaMap = new HashMap<String, String[]>();
    /**
     * Province names in the order names() returns them; loadProvinces copies them into
     * provinceList.
     */
    private String[] provinceNames;
    private ArrayList<String> provinceList = new ArrayList<String>();
    private ArrayList<String> cityList = new ArrayList<String>();
    private ArrayList<String> areaList = new ArrayList<String>();
    /**
     * The context passed to the constructor; it supplies the class loader for the file and is
     * handed to every wheel adapter.
     */
    private Context context;
    private WheelAdapter areaAdapter;
    private WheelAdapter cityAdapter;
    private WheelAdapter provinceAdapter;


    /**
     * @param town 县
     */
    public abstract void onAddressPicked(String province, String city, String town);

    /**
     * 构造
     *
     * @param context  上下环境
     * @param province 省名
     * @param city     市名
     * @param town     县名
     */

    public KuaixinAddressWheelViewDialog(Context context, String province, String city, String town) {
        // Reading and parsing run synchronously here, before any view exists, and must stay in
        // this order because parsing reads addressJson.
        this.context = context;
        // Overwrites the static selection that every other instance shares; null values are
        // replaced with defaults in onCreateView.
        KuaixinAddressWheelViewDialog.selectedProvince = province;
        KuaixinAddressWheelViewDialog.selectedCity = city;
        KuaixinAddressWheelViewDialog.selectedArea = town;
        //读取json文件
        readAddressJson();
        //解析json
        parseAddressJson();
    }

    public static String getSelectedProvince() {
        return selectedProvince;
    }

    public static String getSelectedCity() {
        return selectedCity;
    }

    public static String getSelectedArea() {
        return selectedArea;
    }

    /**
     * 读取json文件
     */

    private void readAddressJson() {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The file is looked up as a class-loader resource at the path
            // assets/provinceCityArea.json.
            InputStream is = context.getClass().getClassLoader()
                    .getResourceAsStream("assets/provinceCityArea.json");
            int len = -1;
            byte[] buf = new byte[1024];
            // Copies the stream into memory in 1024-byte chunks so the whole file can be decoded
            // in one go.
            while ((len = is.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            is.close();
            //整体按gbk解码，避免多字节字符跨缓冲区被截断
            addressJson = new JSONObject(new String(bos.toByteArray(), "gbk"));
        } catch (IOException e) {
            // On either failure the exception is only printed, and addressJson stays null.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析json
     */
    private void parseAddressJson() {
        try {
            //解析省
            JSONObject provinceCityAreaObj = addressJson.getJSONObject("provinceCityArea");
            provinceNames = new String[provinceCityAreaObj.names().length()];
            for (int i = 0; i < provinceNames.length; i++) {
                String pronvince = provinceCityAreaObj.names().get(i).toString();
                provinceNames[i] = pronvince;
                //解析市
                JSONObject cityObj = null;
                try {
                    cityObj = provinceCityAreaObj.getJSONObject(pronvince);
                } catch (Exception e) {
                    // A province whose value is not an object keeps its slot in provinceNames but
                    // skips cityMap.put, so it has no cities.
                    continue;
                }
                String[] city = new String[cityObj.names().length()];
                for (int j = 0; j < city.length; j++) {
                    String cityName = cityObj.names().get(j).toString();
                    city[j] = cityName;
                    //解析区
                    JSONArray areas = null;
                    try {
                        areas = cityObj.getJSONArray(cityName);
                    } catch (Exception e) {
                        // A city whose value is not an array stays in its province's city list but
                        // gets no areaMap entry.
                        continue;
                    }
                    String[] area = new String[areas.length()];
                    for (int k = 0; k < areas.length(); k++) {
                        // Each area is stored through toString, so entries that are not strings
                        // are kept as their text form.
                        area[k] = areas.get(k).toString();
                    }
                    areaMap.put(cityName, area);
                }
                cityMap.put(pronvince, city);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Drops the parsed tree once the maps are filled.
        addressJson = null;
    }

    /**
     * 查找默认显示的province
     *
     * @param province 省名
     */
    public int findProvinceIndex(String province) {
        // Linear search whose counter always equals the loop index, so the result is the position
        // in provinceList. The list must already be filled by loadProvinces, and province must be
        // non-null.
        int index = 0;
        for (int i = 0, len = KuaixinAddressWheelViewDialog.this.provinceList.size(); i < len; i++) {
            if (province.equals(KuaixinAddressWheelViewDialog.this.provinceList.get(i))) {
                return index;
            } else {
                index++;
            }
        }
        // On a miss, the static selection falls back to "北京" and the fixed index 2 is returned.
        KuaixinAddressWheelViewDialog.selectedProvince = "北京";
        return 2;
    }

    /**
     * 改变字号选中显示当前item
     *
     * @param thisList     待匹配的文本
     * @param wheel_region 区域
     */
    public void highlightSelected(String thisList, WheelAdapter wheel_region) {
        // Every item view of the adapter gets a size: the one whose text equals thisList gets
        // selectedTextSize and all others get normalTextSize. When the listeners pass "0", only an
        // item whose text is exactly "0" would be enlarged.
        ArrayList<View> list = wheel_region.getItemViews();
        for (int i = 0, size = list.size(); i < size; i++) {
            TextView tv = (TextView) list.get(i);
            if (thisList.equals(tv.getText().toString())) {
                tv.setTextSize(selectedTextSize);
            } else {
                tv.setTextSize(normalTextSize);
            }
        }
    }

    /**
     * 根据选中的province，加载对应的city
     *
     * @param cities city列表
     */

    public void setCityItems(String[] cities) {
        // Rebuilds cityList in place. A null array, as happens when the province has no cityMap
        // entry, falls back to the cities of "北京".
        if (cities != null) {
            KuaixinAddressWheelViewDialog.this.cityList.clear();
            for (int i = 0, len = cities.length; i < len; i++) {
                KuaixinAddressWheelViewDialog.this.cityList.add(cities[i]);
            }
        } else {
            String[] citys = KuaixinAddressWheelViewDialog.this.cityMap.get("北京");
            KuaixinAddressWheelViewDialog.this.cityList.clear();
            for (int i = 0, len = citys.length; i < len; i++) {
                KuaixinAddressWheelViewDialog.this.cityList.add(citys[i]);
            }
        }

        // Keeps selectedCity inside the list. Example: after switching to a province that lacks
        // the old city, selectedCity becomes cityList.get(0).
        if (KuaixinAddressWheelViewDialog.this.cityList != null && KuaixinAddressWheelViewDialog.this.cityList.size() > 0 &&
                !KuaixinAddressWheelViewDialog.this.cityList.contains(KuaixinAddressWheelViewDialog.selectedCity)) {
            KuaixinAddressWheelViewDialog.selectedCity = KuaixinAddressWheelViewDialog.this.cityList.get(0);
        }
    }

    /**
     * 根据选中的city，加载对应的area
     *
     * @param countrys 区列表
     */

    public void setAreaItems(String[] countrys) {
        // Follows the same pattern as setCityItems, with the areas of "海淀" as the fallback.
        if (countrys != null) {
            KuaixinAddressWheelViewDialog.this.areaList.clear();
            for (int i = 0, len = countrys.length; i < len; i++) {
                KuaixinAddressWheelViewDialog.this.areaList.add(countrys[i]);
            }
        } else {
            String[] countres = KuaixinAddressWheelViewDialog.this.areaMap.get("海淀");
            KuaixinAddressWheelViewDialog.this.areaList.clear();
            for (int i = 0, len = countres.length; i < len; i++) {
                KuaixinAddressWheelViewDialog.this.areaList.add(countres[i]);
            }
        }

        // If selectedArea is not among the new areas, it becomes the first one.
        if (KuaixinAddressWheelViewDialog.this.areaList != null && KuaixinAddressWheelViewDialog.this.areaList.size() > 0 &&
                !KuaixinAddressWheelViewDialog.this.areaList.contains(KuaixinAddressWheelViewDialog.selectedArea)) {
            KuaixinAddressWheelViewDialog.selectedArea = KuaixinAddressWheelViewDialog.this.areaList.get(0);
        }
    }


    /**
     * 查找默认显示的区
     *
     * @param countryName 区名称
     */
    public int findAreaIndex(String countryName) {
        // Returns the position of countryName in areaList; once setAreaItems has run, a miss can
        // only occur if the list is empty.
        int index = 0;
        for (int i = 0, len = KuaixinAddressWheelViewDialog.this.areaList.size(); i < len; i++) {
            System.out.println(KuaixinAddressWheelViewDialog.this.areaList.get(i));
            if (countryName.equals(KuaixinAddressWheelViewDialog.this.areaList.get(i))) {
                return index;
            } else {
                index++;
            }
        }
        // On a miss, the area resets to "海淀" and index 0 is returned.
        KuaixinAddressWheelViewDialog.selectedArea = "海淀";
        return 0;
    }

    /**
     * 查找默认显示的City
     *
     * @param cityName 查找城市的名字
     */
    public int findCityIndex(String cityName) {
        int index = 0;
        for (int i = 0, len = KuaixinAddressWheelViewDialog.this.cityList.size(); i < len; i++) {
            System.out.println(KuaixinAddressWheelViewDialog.this.cityList.get(i));
            if (cityName.equals(KuaixinAddressWheelViewDialog.this.cityList.get(i))) {
                return index;
            } else {
                index++;
            }
        }
        // On a miss, the static city is set to "海淀" and the fixed index 7 is returned.
        KuaixinAddressWheelViewDialog.selectedCity = "海淀";
        return 7;
    }

    /**
     * 加载省
     */

    public void loadProvinces() {
        // Clears the list first so that repeated calls, one per onCreateView, do not duplicate
        // entries; provinceNames must already have been parsed.
        provinceList.clear();
        for (int i = 0, len = provinceNames.length; i < len; i++) {
            provinceList.add(provinceNames[i]);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the BaseDialog style that super has just set, because the later setStyle wins.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DataSheet);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewChangeAddressBinding binding = ViewChangeAddressBinding.inflate(inflater, container, false);
        binding.setDialog(new AddressWheelViewClickListener(this, binding));

        // Fills in defaults for a null selection. The order province, then cities, then areas
        // matters, because each step reads a selection that the previous step may have changed.
        if (selectedProvince == null) {
            selectedProvince = "北京";
        }
        loadProvinces();
        // findProvinceIndex runs before cityMap.get(selectedProvince), so its "北京" fallback is the
        // value the city lookup then uses.
        provinceAdapter = new
                WheelAdapter(context, provinceList,
                findProvinceIndex(selectedProvince), selectedTextSize, normalTextSize);
        binding.wheelDistrict.setVisibleItems(5);
        binding.wheelDistrict.setViewAdapter(provinceAdapter);
        binding.wheelDistrict.setCurrentItem(findProvinceIndex(selectedProvince));

        //设置默认
        if (selectedCity == null) {
            selectedCity = "海淀";
        }
        // setCityItems runs before findCityIndex, so a city from another province has already been
        // replaced by the first city and is found at index 0.
        setCityItems(cityMap.get(selectedProvince));
        cityAdapter = new WheelAdapter(context, cityList,
                findCityIndex(selectedCity), selectedTextSize, normalTextSize);
        binding.wheelCity.setVisibleItems(5);
        binding.wheelCity.setViewAdapter(cityAdapter);
        binding.wheelCity.setCurrentItem(findCityIndex(selectedCity));
        //设置默认
        if (selectedArea == null) {
            selectedArea = "海淀";
        }
        // The areas come from selectedCity as setCityItems left it, and setAreaItems in turn makes
        // selectedArea findable.
        setAreaItems(areaMap.get(selectedCity));
        areaAdapter = new WheelAdapter(context, areaList,
                findAreaIndex(selectedArea), selectedTextSize, normalTextSize);
        binding.wheelProvince.setVisibleItems(5);
        binding.wheelProvince.setViewAdapter(areaAdapter);
        binding.wheelProvince.setCurrentItem(findAreaIndex(selectedArea));


        //动态改变数据至wheel
        binding.wheelDistrict.addChangingListener(new OnWheelChangedListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Records the new province and rebuilds both lower wheels from index 0, replacing
                // the city adapter rather than updating it.
                String currentText = (String) provinceAdapter.getItem(wheel.getCurrentItem());
                selectedProvince = currentText;
                highlightSelected(currentText, provinceAdapter);
                String[] citys = cityMap.get(currentText);
                setCityItems(citys);
                cityAdapter = new WheelAdapter(context, cityList,
                        0, selectedTextSize, normalTextSize);
                binding.wheelCity.setVisibleItems(5);
                binding.wheelCity.setViewAdapter(cityAdapter);
                binding.wheelCity.setCurrentItem(0);
                highlightSelected("0", cityAdapter);
                // The areas come from the first city in cityList, which setCityItems has just
                // filled, falling back to the 北京 cities when the province has no cityMap entry.
                String[] countries = areaMap.get(cityList.get(0));
                setAreaItems(countries);
                areaAdapter = new WheelAdapter(context, areaList,
                        0, selectedTextSize, normalTextSize);
                binding.wheelProvince.setVisibleItems(5);
                binding.wheelProvince.setViewAdapter(areaAdapter);
                binding.wheelProvince.setCurrentItem(0);
                highlightSelected("0", areaAdapter);
            }
        });
        binding.wheelDistrict.addScrollingListener(new OnWheelScrollListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            @SuppressWarnings("unchecked")
            public void onScrollingFinished(WheelView wheel) {
                // After scrolling stops, re-highlights the item the wheel rests on; the city and
                // area wheels do the same below.
                String currentText = (String) provinceAdapter.getItem(wheel.getCurrentItem());
                highlightSelected(currentText, provinceAdapter);
            }
        });
        //动态改变数据至wheel
        binding.wheelCity.addChangingListener(new OnWheelChangedListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Records the city and rebuilds only the area wheel, starting at index 0.
                String currentText = (String) cityAdapter.getItem(wheel.getCurrentItem());
                selectedCity = currentText;
                highlightSelected(currentText, cityAdapter);
                String[] countries = areaMap.get(currentText);
                setAreaItems(countries);
                areaAdapter = new WheelAdapter(context, areaList,
                        0, selectedTextSize, normalTextSize);
                binding.wheelProvince.setVisibleItems(5);
                binding.wheelProvince.setViewAdapter(areaAdapter);
                binding.wheelProvince.setCurrentItem(0);
                highlightSelected("0", areaAdapter);
            }
        });
        binding.wheelCity.addScrollingListener(new OnWheelScrollListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            @SuppressWarnings("unchecked")
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) cityAdapter.getItem(wheel.getCurrentItem());
                highlightSelected(currentText, cityAdapter);
            }
        });

        binding.wheelProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Records the chosen area; this is the last level of the cascade, so nothing else
                // is reloaded.
                String currentText = (String) areaAdapter.getItem(wheel.getCurrentItem());
                selectedArea = currentText;
                highlightSelected(currentText, areaAdapter);
            }
        });
        binding.wheelProvince.addScrollingListener(new OnWheelScrollListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            @SuppressWarnings("unchecked")
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) areaAdapter.getItem(wheel.getCurrentItem());
                highlightSelected(currentText, areaAdapter);
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done in onResume, once the dialog window exists: the window is docked at the bottom,
        // full width and as tall as its content.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }
}
