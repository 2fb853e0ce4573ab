package cn.braretro.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

/**
 * Utility class that provides input format features for EditText.
 */
public class InputFormatter {

  /**
   * Grouping number with three digit per group, used for input money
   */
  public static void applyMoneyFormat(final EditText editText) {
    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        InputFilter[] savedFilters = s.getFilters();/* save the old filter */
        s.setFilters(new InputFilter[0]);/* zero all the filter for manual replacement */

        formatMoney(s);/* do replacement */

        s.setFilters(savedFilters);/* restore the filter */

        // refresh selection position since this is in-place replacement to the original input string, we must refresh it
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        if (selectionStart - 1 >= 0 && s.charAt(selectionStart - 1) == ',') {
          if (selectionStart == selectionEnd) {
            editText.setSelection(selectionStart - 1);
          } else {
            editText.setSelection(selectionStart - 1, editText.getSelectionEnd());
          }
        }
      }
    });
  }

  /**
   * Simple utility method to determine whether the input char is [0-9]
   *
   * @param ch input char
   * @return true if it is [0-9], false otherwise
   */
  public static boolean isDigit(char ch) {
    return ch >= '0' && ch <= '9';
  }

  /* true while formatBankCardNumber moves the spaces itself, for every bank card watcher */
  private static boolean formattingBankCard;

  /**
   * Grouping number with four digit per group, used for bank card number
   */
  public static void applyBankCardFormat(final EditText editText) {
    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    editText.addTextChangedListener(new TextWatcher() {
      private int deletedSpaceAt = -1;/* where a backspace removed a layout space, else -1 */

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        deletedSpaceAt = !formattingBankCard && count == 1 && after == 0 && s.charAt(start) == ' ' ? start : -1;
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        if (formattingBankCard) {
          return;/* the outer pass formats the whole text */
        }
        if (deletedSpaceAt > 0) {
          s.delete(deletedSpaceAt - 1, deletedSpaceAt);/* take the digit before the space along; this change formats again */
          return;
        }
        InputFilter[] savedFilters = s.getFilters();/* save the old filter */
        s.setFilters(new InputFilter[0]);/* zero all the filter for manual replacement */

        formattingBankCard = true;
        formatBankCardNumber(s);/* do replacement */
        formattingBankCard = false;

        s.setFilters(savedFilters);/* restore the filter */

        // refresh selection position since this is in-place replacement to the original input string, we must refresh it
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        if (selectionStart - 1 >= 0 && s.charAt(selectionStart - 1) == ' ') {
          if (selectionStart == selectionEnd) {
            editText.setSelection(selectionStart - 1);
          } else {
            editText.setSelection(selectionStart - 1, editText.getSelectionEnd());
          }
        }
      }
    });
  }

  /**
   * Format a string of bank card number in place, separating groups of four digits with a space.
   * Other characters are only logged.
   */
  private static void formatBankCardNumber(Editable text) {
    int segCount = 0;/* how many consecutive numbers there are */
    for(int i = 0; i < text.length(); i++) {
      char ch = text.charAt(i);
      if(ch == ' ') {
        if(segCount != 4) {
          text.replace(i, i + 1, "");/* remove the layout space since it will be added when it reach segment of 5 */
          i--;/* check again the char that moved into this position */
        } else {
          segCount = 0;/* reset since this is a legal layout space behaviour */
        }
      } else if(isDigit(ch)) {
        if(segCount == 4) {
          text.insert(i, " ");/* add layout space in position */
          segCount = 0;/* reset */
        } else {
          segCount++;/* increase */
        }
      } else {
        Log.e("TextUtil", "formatBankCardNumer: contains illegal char " + ch);
      }
    }
  }

  /**
   * Format a string of money in place, separating groups of three digits of the integer part with a comma.
   * Other characters are only logged.
   *
   * @param inputText
   *      The text to format
   */
  private static void formatMoney(Editable inputText) {
    // find the end position of the integer part
    int curEndPos = inputText.toString().indexOf('.');
    if(curEndPos <= 0) {
      curEndPos = inputText.length() - 1;
    } else {
      curEndPos--;
    }

    if(inputText.length() == 2 && '0' == inputText.charAt(0) && '.' != inputText.charAt(1)) {
      // if first number is 0 and the second is not '.', remove the prefix 0
      inputText.replace(0, 1, "");
      return;
    }

    int segCount = 0;/* how many consecutive numbers there are */
    for (int i = curEndPos; i >= 0; i--) {
      char ch = inputText.charAt(i);
      if(ch == ',') {
        if(segCount != 3) {/* if not follow a legal segment of three numeric char, remove them */
          inputText.replace(i, i + 1, "");
        } else {
          segCount = 0;
        }
      } else if(isDigit(ch)) {
        if(segCount == 3) {
          inputText.insert(i + 1, ",");
          segCount = 0;
        } else {
          segCount++;
        }
      } else {
        Log.e("TextUtil", "formatMoney: contains illegal char " + ch);
      }
    }
  }
}
