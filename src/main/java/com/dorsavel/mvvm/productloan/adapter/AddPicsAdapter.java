/*
 * Adapts a list of InputValueModel picture slots for ProductLoanAddPicsFragment. Each slot's key
 * and label follow its position. A click tells the fragment which slot is active and opens a
 * two-choice dialog that fits the slot's state. removeItem renumbers the slots and keeps a
 * trailing empty slot.
 */
package com.dorsavel.mvvm.productloan.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.braretro.CoreApp;
import cn.braretro.ui.adapter.BaseListAdapter;
import cn.prirarel.DensityUtil;

import com.dorsavel.R;
import com.dorsavel.databinding.ImageCaptureBinding;
import com.dorsavel.mvvm.model.form.InputValueModel;
import com.dorsavel.mvvm.productloan.ProductLoanAddPicsFragment;
import com.dorsavel.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class AddPicsAdapter extends BaseListAdapter<InputValueModel> {

    ProductLoanAddPicsFragment fragment;
    public AddPicsAdapter(ProductLoanAddPicsFragment f){
         super();
        fragment = f;
    }

    /**
     * Removes the slot at index, then renumbers every remaining slot's key and label to its new
     * position. If the last slot still holds a value, one empty slot is appended. Example: from
     * three filled slots, removing index 0 leaves keys 0 and 1, and because slot 1 is filled, an
     * empty slot with key 2 is added.
     */
    public void removeItem(int index){
        getItems().remove(getItems().get(index));
        List<InputValueModel> list = new ArrayList<InputValueModel>();
        for(int i=0;i<getCount();i++){
            InputValueModel item = getItems().get(i);
            item.key = i;
            item.label = "其他" + i;
            list.add(item);
        }
        int c = list.size();
        InputValueModel lastOne = list.get(c - 1);
        // keep an empty slot at the end when the last item is filled
        if(lastOne.hasValue()){
            lastOne = new InputValueModel();
            lastOne.key = c;
            lastOne.label = "其他" + c;
            list.add(lastOne);
        }
        setItems(list);
        notifyDataSetChanged();;
    }
    /**
     * Returns the slots flagged locked, in list order. Slots that are only filled but not locked
     * are left out.
     */
    public List<InputValueModel> getSelectedItems(){
        List<InputValueModel> list = new ArrayList<InputValueModel>();
        for(int i=0;i<getCount();i++){
            InputValueModel item = getItems().get(i);
            if(item.locked){
                list.add(item);
            }
        }
        return list;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ImageCaptureBinding binding;
        if (view == null) {
            binding = ImageCaptureBinding.inflate(LayoutInflater.from(CoreApp.getContext()), parent, false);
        } else {
            binding = (ImageCaptureBinding) DataBindingUtil.getBinding(view);
        }
        final InputValueModel item = (InputValueModel)getItem(position);
        // Key and label are rewritten from the position on every bind, so they stay in step with
        // the list order after any change.
        item.key = position;
        item.label = "其他" + position;
        binding.setItem(item);
        ViewGroup.LayoutParams params =  binding.getRoot().getLayoutParams();
        // Forces every row to a fixed height of 100 dp, whatever the inflated layout asks for.
        params.height = DensityUtil.dpToPx(100.0F);
        binding.getRoot().setLayoutParams(params);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment's routing flag and current slot are set on every click, before the
                // enabled check. A disabled slot therefore still becomes the current one, but no
                // dialog opens.
                fragment.delegateToBase = false;
                fragment.prepareOtherPicture(position);
                if(item.enabled) {
                    // A filled slot offers retake or delete with the flag true. An empty slot
                    // offers gallery or capture with the flag false.
                    if(item.hasValue())
                        fragment.showSelectorDialog(ResourceUtils.getString(R.string.camera_take_again), ResourceUtils.getString(R.string.camera_delete), true);
                    else
                        fragment.showSelectorDialog(ResourceUtils.getString(R.string.camera_gallery), ResourceUtils.getString(R.string.camera_capture), false);
                }
            }
        });
        return binding.getRoot();
    }
}
