/*
 * Validates form fields in a fluent chain that stops at the first failure. All checks share the
 * public enabled flag, and each check runs only while that flag is true. A failing check shows a
 * prompt on the fragment, highlights the view through InputFeedbackHelper, usually focuses it, and
 * sets enabled to false, so every later check in the chain is skipped. runIfValid ends the chain
 * and runs the action only if nothing failed. The class never sets enabled back to true, so one
 * instance covers one validation pass unless a caller resets the field.
 */
package com.dorsavel.config;

import com.dorsavel.R;
import com.dorsavel.core.UserPreferences;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.core.view.composite.ImageCaptureComposite;
import com.dorsavel.core.view.composite.ImageEditTextClear;
import com.dorsavel.core.view.composite.TextArrowComposite;
import com.dorsavel.core.view.composite.TextEditorComposite;
import com.dorsavel.util.Validator;

import cn.braretro.ui.view.InputFeedbackHelper;

import java.util.List;

public class FormValidator {

	public boolean enabled = true;
	
	private KuaixinFragment fragment;

	public FormValidator(KuaixinFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Checks the input as a mobile number; a disabled edit text is skipped and counts as passing.
	 */
	public FormValidator validateField(ImageEditTextClear text) {
		if(enabled && text.getEditText().isEnabled()) {
			try {
				Validator.checkMobilePhone(text.getInputText());
			} catch (Validator.ValidationException e) {
				fragment.showPrompt(e.getMessage());
				InputFeedbackHelper.highlight(text);
				text.focusEditText();
				enabled = false;
			}
		}
		
		return this;
	}
	
	/**
	 * input is the value compared against and must be non-null, because equals is called on it.
	 */
	public FormValidator validatePasswordMatch(ImageEditTextClear text, String input) {
		if(enabled && !input.equals(text.getInputText())) {
			fragment.showPromptRes(R.string.password_not_indentical);
			InputFeedbackHelper.highlight(text);
			text.focusEditText();
			enabled = false;
		}
		
		return this;
	}
	
	
	/**
	 * Same mobile check as validateField, but for a TextEditorComposite and gated on its editor
	 * text being enabled.
	 */
	public FormValidator validateEditor(TextEditorComposite editor) {
		if(enabled) {
			if (editor.getEditorText().isEnabled()) {
				try {
					Validator.checkMobilePhone(editor.getInputText());
				} catch (Validator.ValidationException e) {
					fragment.showPrompt(e.getMessage());
					InputFeedbackHelper.highlight(editor);
					editor.focusEditText();
					enabled = false;
				}
			}
		}
		
		return this;
	}
	
	/**
	 * Checks each enabled image in order and returns at the first one lacking a value, so only
	 * that image's label is prompted; disabled images are never checked.
	 */
	public FormValidator validateImageList(List<ImageCaptureComposite> list) {
		if(enabled) {
			for(ImageCaptureComposite image : list) {
				if(image.isEnabled()) {
					try {
						Validator.checkUploadImage(image.getModel().hasValue(), image.getModel().label);
					} catch (Validator.ValidationException ex) {
						fragment.showPrompt(ex.getMessage());
						InputFeedbackHelper.highlight(image);
						enabled = false;
						return this;
					}
				}
			}
		}
		
		return this;
	}
	
	/**
	 * Same as validateImageList, but for a varargs array.
	 */
	public FormValidator validateImageArray(ImageCaptureComposite... list) {
		if(enabled) {
			for(ImageCaptureComposite image : list) {
				if(image.isEnabled()) {
					try {
						Validator.checkUploadImage(image.getModel().hasValue(), image.getModel().label);
					} catch (Validator.ValidationException ex) {
						fragment.showPrompt(ex.getMessage());
						InputFeedbackHelper.highlight(image);
						enabled = false;
						return this;
					}
				}
			}
		}
		
		return this;
	}
	
	public FormValidator validateArrowFields(TextArrowComposite... list) {
		if(enabled) {
			for(TextArrowComposite field : list) {
				// Only required fields (those showing the required mark) are checked. The prompt is
				// the exception message ("请选择") plus the label.
				if(field.binding.getViewModel().selected) {
					try {
						Validator.checkSelected(field.getSubText());
					} catch (Validator.ValidationException ex) {
						fragment.showPrompt(ex.getMessage() + field.getLabel());
						InputFeedbackHelper.highlight(field);
						enabled = false;
						return this;
					}
				}
			}
		}
		
		return this;
	}
	
	/**
	 * Only enabled editors are checked, each through Validator.checkChoiceSelected, and the loop
	 * returns at the first one that fails.
	 */
	public FormValidator validateEditors(TextEditorComposite... list) {
		if(enabled) {
			for(TextEditorComposite field : list) {
				if(field.getEditorText().isEnabled()) {
					try {
						Validator.checkChoiceSelected(field.getInputText());
					} catch (Validator.ValidationException ex) {
						// The prompt is the field's hint, not the exception message.
						fragment.showPrompt(field.binding.getViewModel().hint);
						InputFeedbackHelper.highlight(field);
						enabled = false;
						return this;
					}
				}
			}
		}
		
		return this;
	}
	
	/**
	 * Ends the chain; runnable is not run when any earlier check failed.
	 */
	public void runIfValid(Runnable runnable) {
		if(enabled) {
			runnable.run();
		}
	}

	/**
	 * Passes only when Validator.containsChinese finds Chinese characters in the input.
	 */
	public FormValidator validateRealName(ImageEditTextClear text) {
		if(enabled && !Validator.containsChinese(text.getInputText())) {
			fragment.showPromptRes(R.string.please_input_your_real_name);
			InputFeedbackHelper.highlight(text);
			text.focusEditText();
			enabled = false;
		}
		
		return this;
	}
	
	public FormValidator validateRealNameEditor(TextEditorComposite editor) {
		if(enabled && !Validator.containsChinese(editor.getInputText())) {
			fragment.showPromptRes(R.string.please_input_real_name);
			InputFeedbackHelper.highlight(editor);
			editor.focusEditText();
			enabled = false;
		}
		
		return this;
	}

	/**
	 * Chooses the check by length: an 11-character input is checked as a mobile number through
	 * validateField, and any other length is checked as an ID number, so a 15-character input gets
	 * the ID message.
	 */
	public FormValidator validatePhone(ImageEditTextClear edittext) {
		if(enabled) {
			if (edittext.getInputText().length() == 11) {
				validateField(edittext);
			} else {
				try {
					Validator.checkRealNameId(edittext.getInputText());
				} catch (Validator.ValidationException e) {
					fragment.showPrompt(e.getMessage());
					InputFeedbackHelper.highlight(edittext);
					edittext.focusEditText();
					enabled = false;
				}
			}
		}
		
		return this;
	}

	/**
	 * Prepends the first character of the stored user name to the editor input and requires the
	 * result to equal that name. For a stored name ABC, input BC passes, while input ABC fails
	 * because it becomes AABC. The stored name must be non-empty, or substring throws.
	 */
	public FormValidator validateNameMatchesSurname(TextEditorComposite editor) {
		if(enabled) {
			String name = UserPreferences.getUserName();
			String firstName = UserPreferences.getUserName().substring(0, 1);
			String fullName = firstName + editor.getInputText();
			if (!name.equals(fullName)) {
				fragment.showPromptRes(R.string.please_input_real_name);
				InputFeedbackHelper.highlight(editor);
				editor.focusEditText();
				enabled = false;
			}
		}
		
		return this;
	}

	public FormValidator validateIdNumber(ImageEditTextClear edittext) {
		if(enabled) {
			try {
				Validator.checkRealNameId(edittext.getInputText());
			} catch (Validator.ValidationException e) {
				fragment.showPrompt(e.getMessage());
				InputFeedbackHelper.highlight(edittext);
				edittext.focusEditText();
				enabled = false;
			}
		}
		
		return this;
	}

	public FormValidator validateNewMobile(ImageEditTextClear edittext) {
		// Fails when the entered number equals the stored login phone.
		if (enabled && edittext.getInputText().equals(UserPreferences.getLoginPhone())) {
			fragment.showPromptRes(R.string.please_input_new_mobile);
			InputFeedbackHelper.highlight(edittext);
			edittext.focusEditText();
			enabled = false;
		}
		
		return this;
	}

	/**
	 * The input is checked with Validator.checkPassword.
	 */
	public FormValidator validateAccount(ImageEditTextClear edittext) {
		if(enabled) {
			String phone = edittext.getInputText();
			try {
				Validator.checkPassword(phone);
			} catch (Validator.ValidationException e) {
				fragment.showPrompt(e.getMessage());
				InputFeedbackHelper.highlight(edittext);
				edittext.focusEditText();
				enabled = false;
			}
		}
		
		return this;
	}

	public FormValidator validateCode(ImageEditTextClear edittext) {
		if(enabled) {
			String code = edittext.getInputText();

			try {
				Validator.checkCaptcha(code);
			} catch (Validator.ValidationException e) {
				fragment.showPrompt(e.getMessage());
				InputFeedbackHelper.highlight(edittext);
				edittext.focusEditText();
				enabled = false;
			}
		}
		
		return this;
	}
}
