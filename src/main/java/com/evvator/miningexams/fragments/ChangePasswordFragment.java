/*
 * Lets the user change their password. The submit button checks the three fields, then posts the
 * old and new password together with the stored user id and token as a form to
 * Users/changePassword, and greys the button out while the request runs. Each ApiCallback method
 * puts back the button's normal background and clickability and shows a dialog; after a success,
 * the listener given to that dialog empties all three fields.
 */
package com.evvator.miningexams.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.evvator.miningexams.R;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.model.UserProfile;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.InputValidator;
import com.evvator.miningexams.utils.MyApplication;

import okhttp3.FormBody;

public class ChangePasswordFragment extends Fragment implements ApiCallback{

    EditText confirmPasswordField;
    EditText newPasswordField;
    EditText oldPasswordField;
    Button submitButton;
    ApiCallback callback;
    View rootView;
    Typeface regularFont,lightFont,mediumFont;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_change_password, container, false);
        lightFont = AppUtils.getTypeface(getActivity(),"fonts/Quicksand-Light.ttf");
        regularFont = AppUtils.getTypeface(getActivity(),"fonts/Quicksand-Regular.ttf");
        mediumFont = AppUtils.getTypeface(getActivity(),"fonts/Quicksand-Medium.ttf");
        // Inside the click listener this is the listener, so the fragment is stored here to be
        // passed as the ApiCallback.
        callback  = this;
        oldPasswordField = (EditText)rootView.findViewById(R.id.et_old_password);
        oldPasswordField.setTypeface(regularFont);
        newPasswordField = (EditText)rootView.findViewById(R.id.et_password);
        newPasswordField.setTypeface(regularFont);
        confirmPasswordField = (EditText)rootView.findViewById(R.id.et_confirm_password);
        confirmPasswordField.setTypeface(regularFont);
        submitButton = (Button)rootView.findViewById(R.id.btn_submit);
        submitButton.setTypeface(mediumFont);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateInputs shows its own error dialog and returns false, so bad input sends
                // nothing and leaves the button enabled.
                if(validateInputs()){
                    AppUtils.hideSoftKeyboardIfFocused(getActivity());
                    // Clicks are blocked until onSuccess, onFailure or onMessage restores them, so
                    // one tap sends one request.
                    submitButton.setClickable(false);
                    // Both passwords are trimmed, so spaces typed at either end are not part of
                    // the values sent.
                    FormBody params = new FormBody.Builder()
                            .add("oldPassword", oldPasswordField.getText().toString().trim())
                            .add("newPassword", newPasswordField.getText().toString().trim())
                            .add("userId", AppUtils.getDataString(getActivity(), "USER_ID"))
                            .add("token",AppUtils.getDataString(getActivity(),"TOKEN"))
                            .build();
                    // The ash background marks the pending state; every callback switches back to
                    // button_bg_gradiant.
                    submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_ash_bg_gradient));
                    UserProfile userProfile = new UserProfile();
                    userProfile.submitRequest(getActivity(),"Users/changePassword",
                                    params,callback);
                }
            }
        });
        return rootView;
    }

    /**
     * Checks run in this order: old password, new password, then whether the new password and its
     * confirmation match. The first check that fails shows its message and returns, so one tap
     * shows at most one error dialog.
     */
    private boolean validateInputs(){

        if(!InputValidator.isPasswordValid(oldPasswordField,true)){
            AppUtils.showMessageDialog(getActivity(), getString(R.string.error_password1), false, null);
            return false;
        }
        if(!InputValidator.isPasswordValid(newPasswordField,true)){
            AppUtils.showMessageDialog(getActivity(), getString(R.string.error_password), false, null);
            return false;
        }
        if(!InputValidator.arePasswordsMatching(newPasswordField,confirmPasswordField,true)){
            AppUtils.showMessageDialog(getActivity(), getString(R.string.error_pw_not_match), false, null);
            return false;
        }
        return true;
    }

    /**
     * Shows the no_internet string whatever endPoint is, then enables the button again so the user
     * can retry.
     */
    @Override
    public void onMessage(String endPoint, Object tag) {
        try{
            AppUtils.showMessageDialog(getActivity(), getString(R.string.no_internet),false,null);
            submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg_gradiant));
            submitButton.setClickable(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String endPoint, String groupName, Object tag) {
        try{
            submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg_gradiant));
            // tag holds the text shown to the user; the fields are not emptied when the dialog
            // opens but by the listener handed to it.
            AppUtils.showMessageDialog(getActivity(), tag.toString(), false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    oldPasswordField.setText("");
                    newPasswordField.setText("");
                    confirmPasswordField.setText("");
                }
            });
            submitButton.setClickable(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String endPoint, String groupName, Object tag) {
        try{
            submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg_gradiant));
            // Shows the failure text from tag and keeps the typed values, so the user can correct
            // them and submit again.
            AppUtils.showMessageDialog(getActivity(), tag.toString(), false, null);
            submitButton.setClickable(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports a screen view through MyApplication each time this fragment becomes visible to
        // the user.
        if (isVisibleToUser) {
            MyApplication.getInstance().trackScreen("ChangePassword screen");
        }
    }
}
