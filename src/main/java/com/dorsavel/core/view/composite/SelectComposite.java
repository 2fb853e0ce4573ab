/*
 * A labelled select field that opens a bottom popup list of PopupModel options. setAdapter stores
 * the options, clears the selection and wires the clickable area to showPopup; picking a row marks
 * the bound OptionItemModel checked, shows the row's title and remembers its position. getSelectId
 * and getSubText read that state back, while setSelectId and setSubText set it from code.
 */
package com.dorsavel.core.view.composite;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.braretro.ui.adapter.BaseListAdapter;
import cn.braretro.util.StringUtil;
import cn.prirarel.DensityUtil;

import com.dorsavel.R;
import com.dorsavel.databinding.PopupListBinding;
import com.dorsavel.databinding.SelectArrowBinding;
import com.dorsavel.mvvm.model.form.OptionItemModel;
import com.dorsavel.mvvm.model.form.PopupModel;
import com.dorsavel.util.ResourceUtils;

public class SelectComposite extends FrameLayout {

    public SelectArrowBinding binding;
    /**
     * Rebuilt on each showPopup call; the item listener dismisses whichever window was created
     * last.
     */
    PopupWindow popupWindow;
    private BaseListAdapter adapter;
    /**
     * Index of the chosen row in the adapter, or -1 when nothing was chosen since the last
     * setAdapter.
     */
    private int selectedPosition = -1;


    public SelectComposite(Context context) {
        super(context);
        initBinding();
    }


    public SelectComposite(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public SelectComposite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    private View createPopupView(BaseListAdapter adapter1) {
        PopupListBinding popupBinding = PopupListBinding.inflate(LayoutInflater.from(getContext()), null, false);
        popupBinding.setAdapter(adapter1);
        return popupBinding.getRoot();
    }

    public void initBinding() {
        binding = SelectArrowBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void showPopup(final BaseListAdapter adapter) {
        if (adapter != null) {
            View popupView = createPopupView(adapter);
            final ListView listView = (ListView) popupView.findViewById(R.id.listView);
            TextView popupTitle = (TextView) popupView.findViewById(R.id.popupTitle);
            // The title is the select prompt followed by this field's label.
            String title = ResourceUtils.getString(R.string.please_select);
            title += getLabel();
            popupTitle.setText(title);
            // Short lists give 50dp per option plus 50dp, so two options give 50 * 3 = 150dp;
            // three or more options use a fixed 200dp. The width is 400dp either way.
            if (adapter.getCount() < 3) {
                popupWindow = new PopupWindow(popupView,
                        DensityUtil.dpToPx(400),
                        DensityUtil.dpToPx(50 * (adapter.getCount() + 1)));
            } else {
                popupWindow = new PopupWindow(popupView,
                        DensityUtil.dpToPx(400),
                        DensityUtil.dpToPx(200));
            }
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Setting a background together with outside-touchable lets a tap outside the window
            // dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAtLocation(this, Gravity.BOTTOM, 0, 0);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    PopupModel model = (PopupModel) adapter.getItem(position);
                    // The item must already be bound; the chosen title becomes its content and it
                    // is marked checked before being rebound.
                    OptionItemModel item = binding.getItem();
                    item.checked.set(true);
                    item.content = model.title;
                    binding.setViewModel(item);
                    selectedPosition = position;
                    popupWindow.dismiss();

                }

            });
        }
    }

    public BaseListAdapter getAdaptper(){
        return adapter;
    }

    public String getLabel(){
        return binding.getItem().title;
    }

    public PopupModel getPopupModel(){
        // Null until a row is chosen or setSelectId finds a match; otherwise the item at the
        // stored position in the adapter's list.
        return  getAdaptper()!=null && selectedPosition>=0
                ?((PopupModel)getAdaptper().getItems().get(selectedPosition))
                :null;
    }

    public String getSelectId() {
        // Returns "" when the field is unchecked or no position is stored; a value set only
        // through setSubText is checked but keeps position -1, so it still yields "".
        return binding.getItem().checked.get() && getPopupModel() != null ? getPopupModel().id : "";
    }

    public String getSubText() {
        return binding.getItem().checked.get() ? binding.getItem().content : "";
    }

    /**
     * Resetting the position keeps an old index from pointing into the new list; the click
     * listener reads the adapter again on each tap.
     */
    public void setAdapter(final BaseListAdapter adapter) {
        this.adapter = adapter;
        selectedPosition = -1;
        binding.extraContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(getAdaptper());
            }

        });
    }

    /**
     * 设置id，刷新显示
     *
     * @param id
     */
    public void setSelectId(String id) {
        // Requires setAdapter to have been called and every option id to be non-null; if no id
        // matches, the field is left unchanged.
        for (int i = 0; i < getAdaptper().getCount(); i++) {
            PopupModel model = (PopupModel) getAdaptper().getItem(i);
            if (model.id.equals(id)) {
                OptionItemModel item = binding.getItem();
                if (item==null) {
                    item=new OptionItemModel();
                }
                item.checked.set(true);
                item.content = model.title;
                binding.setViewModel(item);
                selectedPosition = i;
                requestLayout();
                break;
            }

        }
    }

    public void setSubText(String subText) {
        OptionItemModel item = binding.getItem();
        if (item==null) {
            item=new OptionItemModel();
        }
        // A blank value is ignored, so this cannot clear an existing selection.
        if (!StringUtil.isBlank(subText)) {
            item.checked.set(true);
            item.content = subText;
            binding.setViewModel(item);
            requestLayout();
        }

    }

}
