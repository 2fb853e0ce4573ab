/*
 * A two-option radio row whose choice maps to fixed codes: the first button reads as "000001",
 * anything else as "000002", and setRadio checks the matching button.
 */
package com.dorsavel.core.view.composite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dorsavel.R;
import com.dorsavel.databinding.TextRadioBinding;

public class TextRadioComposite extends FrameLayout {

    public TextRadioBinding binding;

    public TextRadioComposite(Context context) {
        super(context);
        initBinding();
    }


    public TextRadioComposite(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public TextRadioComposite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    private void initBinding() {
        binding = TextRadioBinding.inflate(LayoutInflater.from(getContext()), this, true);

    }

    public boolean isFirstOptionChecked(){
        return binding.radioGroup.getCheckedRadioButtonId()==R.id.first;
    }

    public String getRadioText(){
       // When no button is checked, the id does not match the first button, so this returns
       // "000002".
       return binding.radioGroup.getCheckedRadioButtonId()==R.id.first?"000001":"000002";
    }

    public void setRadio(String value){
        // Any value other than "000002", including null, selects the first button.
        if("000002".equals(value)){
            binding.radioGroup.check(R.id.second);
        }else {
            binding.radioGroup.check(R.id.first);
        }
    }
}
