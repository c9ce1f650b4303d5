/*
 * Loads the user's profile into an editable form and submits changes back to the server.
 * onCreateView hides the form behind a loading indicator and fetches Users/profile. onSuccess
 * tells the two requests apart by URL: it fills the form for the fetch and shows the server's
 * message for the save. The gender field keeps a code ("1", "2" or empty) that populateProfile and
 * the popup menu set together with the visible gender text, and the save request sends that code.
 * While a save is pending the save button is not clickable, and whichever callback answers the
 * save makes it clickable again.
 */
package com.evvator.miningexams.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvator.miningexams.R;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.loadingview.AVLoadingIndicatorView;
import com.evvator.miningexams.model.UserProfile;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import okhttp3.FormBody;

public class PersonalInfoFragment extends Fragment implements ApiCallback {

    View rootView;
    EditText nameInput, mobileInput, addressInput, zipInput;
    TextView genderText;
    Button saveButton;
    Typeface regularFont, mediumFont;
    AVLoadingIndicatorView loadIndicator;
    LinearLayout mainLayout;
    ApiCallback listener;
    /**
     * Gender code sent with a save: "1" for male, "2" for female, and empty when unset. It is kept
     * in step with genderText.
     */
    String gender;


    /**
     * Fills the form from a fetched profile and then shows it. Address and zip are skipped when
     * the server value is empty or the literal text null, which leaves those fields blank for
     * validateInput to catch. Any gender other than "1" or "2" maps to an empty code, and only the
     * hint is set.
     */
    private void populateProfile(UserProfile myProfile) {
        nameInput.setText(myProfile.getUserName());
        mobileInput.setText(myProfile.getPhoneNumber());
        if (!myProfile.getAddress().equals("") && !myProfile.getAddress().equals("null"))
            addressInput.setText(myProfile.getAddress());
        if (!myProfile.getZipCode().equals("") && !myProfile.getZipCode().equals("null"))
            zipInput.setText(myProfile.getZipCode());
        switch (myProfile.getGender()) {
            case "1":
                gender = "1";
                genderText.setText(R.string.male);
                break;

            case "2":
                gender = "2";
                genderText.setText(R.string.female);
                break;


            default:
                gender = "";
                genderText.setHint(R.string.select_gender);
                break;

        }
        showMainLayout();
    }

    /**
     * Checks the fields in the order name, gender, address, zip, and reports only the first blank
     * one. For example, a form missing both gender and zip shows only the gender error. Gender is
     * judged by the visible text, not by the code, and a hint does not count as text. The mobile
     * number is not checked.
     */
    private boolean validateInput() {
        if (nameInput.getText().toString().trim().equals("")) {
            AppUtils.showMessageDialog(getActivity(), getString(R.string.error_name), false, null);
            return false;
        } else if (genderText.getText().toString().trim().equals("")) {
            AppUtils.showMessageDialog(getActivity(), getString(R.string.error_gender), false, null);
            return false;
        } else if (addressInput.getText().toString().trim().equals("")) {
            AppUtils.showMessageDialog(getActivity(), getString(R.string.error_address), false, null);
            return false;
        } else if (zipInput.getText().toString().trim().equals("")) {
            AppUtils.showMessageDialog(getActivity(), getString(R.string.error_zip), false, null);
            return false;
        } else {
            return true;
        }
    }

    private void showMainLayout() {
        loadIndicator.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
    }

    private void showLoader() {
        loadIndicator.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
    }

    /**
     * The popup is anchored to the gender field. Its items map to the same codes that
     * populateProfile uses, and choosing select clears both the code and the text, so validation
     * treats gender as missing.
     */
    private void showGenderMenu() {
        try {
            PopupMenu popup = new PopupMenu(getActivity(), genderText);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.gender_menu, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    int id = item.getItemId();
                    if (id == R.id.select) {
                        gender = "";
                        genderText.setText("");
                        genderText.setHint(R.string.select_gender);
                    } else if (id == R.id.male) {
                        gender = "1";
                        genderText.setText(R.string.male);
                    } else if (id == R.id.female) {
                        gender = "2";
                        genderText.setText(R.string.female);
                    }
                    return true;
                }
            });
            popup.show();
        } catch (Exception e) {
            e.printStackTrace();
            // Errors from building or showing the menu are printed and also reported through the
            // application's exception logging.
            MyApplication.getInstance().logException(e);
        }
    }


    @Override
    public void onMessage(String url, Object response) {
        try {
            AppUtils.showMessageDialog(getActivity(), getString(R.string.no_internet), false, null);
            saveButton.setClickable(true);
            showMainLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String url,String response, Object bundle) {
        try {
            if (url.contains("Users/updateProfile")) {
                // Restores the normal button background that was swapped out when the save
                // started. The bundle's text is shown as the server's reply.
                saveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg_gradiant));
                AppUtils.showMessageDialog(getActivity(), bundle.toString(), false, null);
                saveButton.setClickable(true);
            } else if (url.contains("Users/profile?userId=")) {
                // The profile response must carry a UserProfile; otherwise the cast throws and the
                // exception is printed.
                populateProfile((UserProfile) bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String url,String response, Object obj) {
        try {
            saveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg_gradiant));
            AppUtils.showMessageDialog(getActivity(), obj.toString(), false, null);
            saveButton.setClickable(true);
            showMainLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_personal_info, container, false);
        regularFont = AppUtils.getTypeface(getActivity(), "fonts/Quicksand-Regular.ttf");
        mediumFont = AppUtils.getTypeface(getActivity(), "fonts/Quicksand-Medium.ttf");
        loadIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.load_indicator);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.ll_main);
        // listener holds this fragment for the save click handler, because inside that anonymous
        // class "this" would mean the click listener.
        listener = this;
        nameInput = (EditText) rootView.findViewById(R.id.et_name);
        nameInput.setTypeface(regularFont);
        mobileInput = (EditText) rootView.findViewById(R.id.et_mobile);
        mobileInput.setTypeface(regularFont);
        addressInput = (EditText) rootView.findViewById(R.id.et_address);
        addressInput.setTypeface(regularFont);
        zipInput = (EditText) rootView.findViewById(R.id.et_zip);
        zipInput.setTypeface(regularFont);
        genderText = (TextView) rootView.findViewById(R.id.tv_gender);
        // AppCompatResources loads the left gender icon and right arrow so vector drawables also
        // work on older platform versions.
        genderText.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getActivity(), R.drawable.gender_icon), null, AppCompatResources.getDrawable(getActivity(), R.drawable.down_arrow_blue), null);
        genderText.setTypeface(regularFont);
        saveButton = (Button) rootView.findViewById(R.id.btn_save);
        saveButton.setTypeface(mediumFont);

        genderText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showGenderMenu();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (validateInput()) {
                    AppUtils.hideSoftKeyboardIfFocused(getActivity());
                    // Disabled before the request so repeated taps cannot send duplicate saves.
                    saveButton.setClickable(false);
                    // Text fields are trimmed before sending. profilePic is always sent empty, and
                    // token and userId come from stored app data.
                    FormBody params = new FormBody.Builder().add("name", nameInput.getText().toString().trim()).add("address", addressInput.getText().toString().trim()).add("gender", gender).add("profilePic", "").add("token", AppUtils.getDataString(getActivity(), "TOKEN")).add("zipCode", zipInput.getText().toString().trim()).add("userId", AppUtils.getDataString(getActivity(), "USER_ID")).build();
                    // The grey background marks the pending save and is swapped back to the
                    // gradient in onSuccess and onFailure.
                    saveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_ash_bg_gradient));
                    new UserProfile().submitRequest(getActivity(), "Users/updateProfile", params, listener);
                }

            }
        });
        // The form stays hidden until populateProfile or an error callback shows it.
        showLoader();
        new UserProfile().fetchProfile(getActivity(), "Users/profile?userId=" + AppUtils.getDataString(getActivity(), "USER_ID") + "&token=" + AppUtils.getDataString(getActivity(), "TOKEN"), this);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports a screen view each time the fragment becomes visible to the user.
        if (isVisibleToUser) {
            MyApplication.getInstance().trackScreen("Profile - Personal Info Screen");
        }
    }
}
