/*
 * A labelled row that opens a full-width bottom popup of PopupModel options and can report picks
 * to a PopupCallback. setAdapter stores the list, resets the selection and makes the whole row
 * open the popup; a pick updates the bound OptionItemModel, notifies the callback only when the
 * position changes, and records the new position. setSelectId, setSubText and setTextAndFlag set
 * the shown state from code, and getSelectId, getSubText and getPopupModel read it back.
 */
package com.dorsavel.core.view.composite;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.braretro.ui.adapter.BaseListAdapter;
import cn.braretro.util.StringUtil;
import cn.prirarel.DensityUtil;

import com.dorsavel.R;
import com.dorsavel.config.PopupCallback;
import com.dorsavel.databinding.PopupListBinding;
import com.dorsavel.databinding.TextArrowBinding;
import com.dorsavel.mvvm.model.form.OptionItemModel;
import com.dorsavel.mvvm.model.form.PopupModel;
import com.dorsavel.util.ResourceUtils;

public class TextArrowComposite extends FrameLayout {

    public TextArrowBinding binding;
    /**
     * Replaced on every showPopup; the item listener dismisses the latest window.
     */
    PopupWindow popupWindow;
    /**
     * Optional; every notification checks it for null first.
     */
    PopupCallback dataChangeListener;
    private BaseListAdapter adapter;
    /**
     * -1 means no stored pick, so after setAdapter the first choice from the popup always notifies
     * the callback.
     */
    private int selectedPosition = -1;


    public TextArrowComposite(Context context) {
        super(context);
        initBinding();
    }


    public TextArrowComposite(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public TextArrowComposite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    private View createPopupView(BaseListAdapter adapter1) {
        PopupListBinding popupBinding = PopupListBinding.inflate(LayoutInflater.from(getContext()), null, false);
        popupBinding.setAdapter(adapter1);
        return popupBinding.getRoot();
    }

    private void initBinding() {
        binding = TextArrowBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void showPopup(final BaseListAdapter adapter) {
        if (adapter != null) {
            View popupView = createPopupView(adapter);
            final ListView listView = (ListView) popupView.findViewById(R.id.listView);
            TextView popupTitle = (TextView) popupView.findViewById(R.id.popupTitle);
            String title = ResourceUtils.getString(R.string.please_select);
            title += getLabel();
            popupTitle.setText(title);
            // Fewer than three options give 50dp per option plus 50dp, so one option gives 100dp;
            // three or more use a fixed 200dp.
            if (adapter.getCount() < 3) {
                popupWindow = new PopupWindow(popupView,
                        DensityUtil.dpToPx(400),
                        DensityUtil.dpToPx(50 * (adapter.getCount() + 1)));
            } else {
                popupWindow = new PopupWindow(popupView,
                        DensityUtil.dpToPx(400),
                        DensityUtil.dpToPx(200));
            }
            // Replaces the 400dp width passed to the constructor above, so the popup spans the
            // full width.
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Setting a background together with outside-touchable lets a tap outside dismiss the
            // popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAtLocation(this, Gravity.BOTTOM, 0, 0);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    PopupModel model = (PopupModel) adapter.getItem(position);
                    // The model must already be bound here, as it is used without a null check.
                    OptionItemModel item = binding.getViewModel();
                    item.checked.set(true);
                    item.content = model.title;
                    binding.setViewModel(item);

                    // Choosing the row that is already selected updates the text but sends no
                    // callback.
                    if (selectedPosition != position) {
                        if (dataChangeListener != null) {
                            dataChangeListener.onItemSelected(model);
                        }
                    }

                    selectedPosition = position;
                    popupWindow.dismiss();

                }

            });
        }

    }

    public void setTextAndFlag(String text, boolean visible) {
        // Creates a model if none is bound; the flag goes into checked, which decides whether
        // getSubText and getSelectId report the content.
        OptionItemModel item = binding.getViewModel();
        if (item == null) {
            item = new OptionItemModel();
        }
        item.content = text;
        item.checked.set(visible);
        binding.setViewModel(item);

    }

    public boolean isItemVisible() {
        // Reads the model's visible field, which setTextAndFlag does not change.
        return binding.getViewModel().visible;
    }

    public BaseListAdapter getAdaptper() {
        return adapter;
    }

    public String getLabel() {
        return binding.getViewModel().title;
    }

    public PopupModel getPopupModel() {
        // The item at the stored position in the adapter's list, or null with no adapter or no
        // stored pick.
        return getAdaptper() != null && selectedPosition >= 0
                ? ((PopupModel) getAdaptper().getItems().get(selectedPosition))
                : null;
    }


    public String getSelectId() {
        // Returns "" when unchecked or when no position is stored; text set only through
        // setSubText or setTextAndFlag leaves the position at -1 and so yields "".
        return binding.getViewModel().checked.get() && getPopupModel() != null ? getPopupModel().id : "";
    }

    /**
     * 获取选中后显示的内容
     *
     * @return
     */
    public String getSubText() {
        return binding.getViewModel().checked.get() ? binding.getViewModel().content : "";
    }

    public void setAdapter(final BaseListAdapter adapter) {
        this.adapter = adapter;
        selectedPosition = -1;
        // The whole root layout is the tap target, and the adapter is read again on each tap.
        binding.rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(getAdaptper());
            }

        });
    }

    public void setDataChange(PopupCallback dataChange) {
        dataChangeListener = dataChange;
    }

    /**
     * 设置id，刷新显示
     *
     * @param id
     */
    public void setSelectId(String id) {
        // Requires an adapter and non-null option ids; with no match nothing changes and no
        // callback fires.
        for (int i = 0; i < getAdaptper().getCount(); i++) {
            PopupModel model = (PopupModel) getAdaptper().getItem(i);
            if (model.id.equals(id)) {
                OptionItemModel item = binding.getViewModel();
                if (item == null) {
                    item = new OptionItemModel();
                }
                item.checked.set(true);
                item.content = model.title;
                binding.setViewModel(item);
                selectedPosition = i;
                // Unlike a popup pick, this notifies even when the same option was already
                // selected.
                if (dataChangeListener != null) {
                    dataChangeListener.onItemSelected(model);
                }
                break;
            }

        }
    }

    /**
     * 设置显示的内容
     *
     * @param subText
     */
    public void setSubText(String subText) {

        OptionItemModel item = binding.getViewModel();
        if (item == null) {
            item = new OptionItemModel();
        }
        // A blank value resets the row to unchecked with the select prompt as its content, so
        // getSubText then returns "".
        if (!StringUtil.isBlank(subText)) {
            item.checked.set(true);
            item.content = subText;
            binding.setViewModel(item);

        } else {
            item.checked.set(false);
            item.content = ResourceUtils.getString(R.string.please_select);
            binding.setViewModel(item);
        }

    }

}
