/*
 * Static checks over a field's text after trimming, each answering whether the field passes. Every
 * check lets an empty field through when required is false and fails it when required is true;
 * only non-empty text is tested against the format.
 */
package com.evvator.miningexams.utils;

import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Form checks; with required false an empty field passes.
 */
public class InputValidator {

    private static String text(TextView view) {
        return view.getText().toString().trim();
    }

    public static boolean isTextViewFilled(TextView view, boolean required) {
        return !required || !text(view).isEmpty();
    }

    public static boolean isEditTextFilled(EditText field, boolean required) {
        return isTextViewFilled(field, required);
    }

    public static boolean isEmailValid(EditText field, boolean required) {
        // Whitespace-only text trims to empty, so "  " passes when not required.
        return text(field).isEmpty() ? !required : Patterns.EMAIL_ADDRESS.matcher(text(field)).matches();
    }

    // A 10-digit mobile number.
    public static boolean isPhoneValid(EditText field, boolean required) {
        return text(field).isEmpty() ? !required : text(field).matches("\\d{10}");
    }

    // At least 6 characters.
    public static boolean isPasswordValid(EditText field, boolean required) {
        return text(field).isEmpty() ? !required : text(field).length() >= 6;
    }

    public static boolean arePasswordsMatching(EditText password, EditText confirmation, boolean required) {
        // Equality is tested on the untrimmed text, so "abc " and "abc" do not match, while the
        // filled check trims; an empty confirmation passes only with an empty password and
        // required false.
        return isTextViewFilled(password, required) && password.getText().toString().equals(confirmation.getText().toString());
    }
}
