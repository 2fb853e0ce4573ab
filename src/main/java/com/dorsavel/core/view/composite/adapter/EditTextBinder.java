/*
 * Static helpers that configure a KuaixinEditText. An integer code picks the input type and any
 * formatter or key listener, and two setters apply a hint from a resource id or from a string.
 */
package com.dorsavel.core.view.composite.adapter;

import android.text.InputType;
import android.text.method.DigitsKeyListener;

import cn.braretro.util.InputFormatter;

import com.dorsavel.core.view.textview.KuaixinEditText;
import com.dorsavel.util.ImageLoader;

public class EditTextBinder {

    /**
     * Codes 0 to 10 each map to one configuration, and several share an input type (0 and 5 are
     * plain text, 2 and 7 plain number). Any other code changes nothing but still reaches the
     * setText at the end.
     */
    public static void setInputKind(KuaixinEditText editText, int kind) {
        switch (kind) {
            case 0:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 1:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case 2:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 3: {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // The number type is set first, and the view's own number format is then
                    // applied on top of it.
                    editText.applyNumberFormat();
                }
                break;
            case 4:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                // setKeyListener must come after setInputType. TextView takes its input type from
                // the listener, and a later setInputType would replace the listener. Only
                // characters in ImageLoader.validIdChars are accepted.
                editText.setKeyListener(new DigitsKeyListener()
                {
                    @Override
                    protected char[] getAcceptedChars()
                    {
                        return ImageLoader.validIdChars.toCharArray();
                    }

                    @Override
                    public int getInputType()
                    {
                        return InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    }
                });
                break;
            case 5:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 6:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case 7:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 8:
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 9:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                InputFormatter.applyMoneyFormat(editText);
                break;
            case 10:
                // Code 10 leaves the input type as it was and relies only on the bank card
                // formatter.
                InputFormatter.applyBankCardFormat(editText);
                break;
        }

        // Sets the existing content again so that it passes through the configuration just
        // applied.
        editText.setText(editText.getText().toString());
    }

    public static void setHintRes(KuaixinEditText editText, int res) {
        // Zero or a negative id is ignored and the current hint stays, so 0 can stand for no
        // resource.
        if ( res > 0 ){
            editText.setHint(res);
        }
    }

    public static void setHintText(KuaixinEditText editText, String text) {
        editText.setHint(text);
    }
}
