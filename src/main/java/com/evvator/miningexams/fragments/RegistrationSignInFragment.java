/*
 * Shows two buttons in the medium Quicksand face, each starting one activity on top of the
 * tutorial: register opens the course choice, log in opens the login screen. The tutorial is not
 * finished and no extras are passed, so back returns to it.
 */
package com.evvator.miningexams.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evvator.miningexams.CoursesSelectionActivity;
import com.evvator.miningexams.LoginActivity;
import com.evvator.miningexams.R;
import com.evvator.miningexams.utils.AppUtils;

/**
 * Last page of TutorialActivity: register (which starts with the course choice) or log in.
 */
public class RegistrationSignInFragment extends Fragment {

    View rootView;
    Button registerButton, loginButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_registration_sign_in, container, false);
        // Loaded once and shared by both buttons.
        Typeface mediumFont = AppUtils.getTypeface(getActivity(), "fonts/Quicksand-Medium.ttf");

        registerButton = (Button) rootView.findViewById(R.id.btn_register);
        registerButton.setTypeface(mediumFont);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are sent, so the course choice starts with nothing chosen from here.
                startActivity(new Intent(getActivity(), CoursesSelectionActivity.class));
            }
        });

        loginButton = (Button) rootView.findViewById(R.id.btn_login);
        loginButton.setTypeface(mediumFont);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment's own startActivity is used, which needs the fragment attached to
                // its activity at tap time.
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });

        return rootView;
    }
}
