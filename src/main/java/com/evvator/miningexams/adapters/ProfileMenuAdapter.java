/*
 * Lists a fixed menu whose titles come from TITLES, so positions 0 to 4 are the only ones. On a
 * tap, openEntry turns the position into a title. It then either hands a new fragment to
 * MainActivity.showFragment or starts the contact activity.
 */
package com.evvator.miningexams.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvator.miningexams.ContactUsActivity;
import com.evvator.miningexams.MainActivity;
import com.evvator.miningexams.R;
import com.evvator.miningexams.fragments.ChangePasswordFragment;
import com.evvator.miningexams.fragments.CoursesFragment;
import com.evvator.miningexams.fragments.PaymentHistoryFragment;
import com.evvator.miningexams.fragments.PersonalInfoFragment;
import com.evvator.miningexams.utils.AppUtils;

/**
 * The entries of the "more options" menu. The profile entries open their screen inside
 * MainActivity, which the context must be; contact us opens its own activity.
 */
public class ProfileMenuAdapter extends RecyclerView.Adapter<ProfileMenuAdapter.MenuViewHolder> {

    /**
     * Each constant is the index of its title in TITLES; reordering one without the other puts the
     * wrong title on a screen.
     */
    private static final int PERSONAL_INFO = 0, MY_COURSES = 1, CHANGE_PASSWORD = 2, PAYMENT_HISTORY = 3,
            CONTACT_US = 4;
    private static final int[] TITLES = {R.string.account_personal_info, R.string.account_my_courses, R.string.account_change_password,
            R.string.account_payment_history, R.string.contact_us};

    private Context context;
    private Typeface regularFont;

    public ProfileMenuAdapter(Context context) {
        this.context = context;
        regularFont = AppUtils.getTypeface(context, "fonts/Quicksand-Regular.ttf");
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        MenuViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            nameText.setTypeface(regularFont);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips taps on a row whose position is -1 during removal or layout.
                    if (getAdapterPosition() >= 0) {
                        openEntry(getAdapterPosition());
                    }
                }
            });
        }
    }

    private void openEntry(int position) {
        // The title is looked up before the switch, so it is always the tapped row's title.
        // Position 3, for example, pairs the payment history title with a new
        // PaymentHistoryFragment.
        String title = context.getString(TITLES[position]);
        Fragment fragment;
        switch (position) {
            case PERSONAL_INFO:
                fragment = new PersonalInfoFragment();
                break;
            case MY_COURSES:
                fragment = new CoursesFragment();
                break;
            case CHANGE_PASSWORD:
                fragment = new ChangePasswordFragment();
                break;
            case PAYMENT_HISTORY:
                fragment = new PaymentHistoryFragment();
                break;
            case CONTACT_US:
            // Any position outside the four fragment cases also opens contact us; since TITLES
            // sets the count, only position 4 gets here.
            default:
                context.startActivity(new Intent(context, ContactUsActivity.class));
                // Returns early so the activity case never reaches showFragment.
                return;
        }
        ((MainActivity) context).showFragment(fragment, title);
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_menu_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        // setText with a resource id loads the string itself.
        holder.nameText.setText(TITLES[position]);
    }

    @Override
    public int getItemCount() {
        // The entry count follows TITLES, so a new entry needs a title here, a constant and a case
        // in openEntry.
        return TITLES.length;
    }
}
