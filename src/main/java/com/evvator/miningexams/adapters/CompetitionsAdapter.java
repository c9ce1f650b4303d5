/*
 * Shows a list of competitions in a RecyclerView, using one of three row layouts chosen by the
 * status given to the constructor: 0 gives live rows, 1 gives upcoming rows, and any other value
 * gives previous rows. A null entry in the list is drawn as a loading row. A scroll listener calls
 * the load-more callback when the user nears the end of the list, then stays blocked until
 * resetLoadMore is called. Each live row runs its own countdown timer, which removes the row when
 * it finishes. Row buttons open other screens to start, buy or review a test, or to see
 * participants and winners.
 */
package com.evvator.miningexams.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvator.miningexams.CompetitionAttemptedUsersList;
import com.evvator.miningexams.CompetitionPurchaseActivity;
import com.evvator.miningexams.CompetitionsActivity;
import com.evvator.miningexams.LoginActivity;
import com.evvator.miningexams.R;
import com.evvator.miningexams.StartExamActivity;
import com.evvator.miningexams.TestAnalysisReportActivity;
import com.evvator.miningexams.WinnersActivity;
import com.evvator.miningexams.api.ApiConfig;
import com.evvator.miningexams.callbacks.CompletionCallback;
import com.evvator.miningexams.model.Competition;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.GuestLoginDialog;
import com.evvator.miningexams.utils.ResultListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class CompetitionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cast to Activity for screen width, dialogs and startActivityForResult, and to
     * CompetitionsActivity in the paid-test path, so it must be such an activity.
     */
    Context context;
    /**
     * Fixed for the adapter's lifetime and picks the row layout for every non-null entry; see
     * getItemViewType.
     */
    int status;

    Typeface fontRegular;
    Typeface fontMedium;

    private ArrayList<Competition> competitions;

    private CompletionCallback loadMoreListener;
    /**
     * Load-more fires when the last visible position is within this many rows of the item count.
     */
    private int lastVisiblePosition, loadMoreThreshold = 3, itemCount;

    /**
     * Set after each load-more request and cleared only by resetLoadMore, so one request is made
     * per page.
     */
    private boolean isLoading;

    int imageWidth, imageHeight;

    /**
     * Only these four values come from getItemViewType, and onCreateViewHolder maps each one to
     * its holder.
     */
    private final int viewTypeUpcoming = 0, viewTypeLive = 1, viewTypePrevious = 2, viewTypeLoading = 3;
    RecyclerView recyclerView;

    public CompetitionsAdapter(Context context, ArrayList<Competition> competitions, RecyclerView recyclerView, int status) {

        this.competitions = competitions;

        this.recyclerView = recyclerView;

        this.context = context;

        this.status = status;

        // Loaded once here and shared by every holder, which sets them in its constructor.
        fontRegular = AppUtils.getTypeface(context, "fonts/Quicksand-Regular.ttf");
        fontMedium = AppUtils.getTypeface(context, "fonts/Quicksand-Medium.ttf");

        // For example, a 1080 px screen gives 0.98 × 1080 = 1058 px width and 0.35 × 1058 = 370 px
        // height. Holders use the height for their banner image, and Picasso resizes to the width.
        imageWidth = (int) (0.98 * AppUtils.getScreenWidth((Activity) context));
        imageHeight = (int) (0.35 * imageWidth);

        // Read once, so the RecyclerView must already have a LinearLayoutManager when the adapter
        // is built; the scroll callback uses this reference.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: with 20 items and the last visible position at 17, 20 ≤ 17 + 3, so the
                // callback fires; at position 16 it does not.
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                if (!isLoading && itemCount <= (lastVisiblePosition + loadMoreThreshold)) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onDone();
                    }
                    // Set even when no listener is attached, so later scrolls stay quiet until
                    // resetLoadMore.
                    isLoading = true;
                }
            }
        });
    }

    /**
     * The host must call this after a page has loaded. Without it, no further load-more callback
     * is ever made.
     */
    public void resetLoadMore() {
        isLoading = false;
    }

    /**
     * Each live holder owns at most one timer. Rebinding cancels the previous one so that a
     * recycled view never shows two countdowns. onFinish removes the row at its current position.
     */
    public void startCountdown(final LiveViewHolder viewHolder, long millis, int position) {

        if (viewHolder.countDownTimer != null)
            viewHolder.countDownTimer.cancel();

        viewHolder.position = position;

        viewHolder.countDownTimer = new CountDownTimer(millis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Stops the timer once the hosting activity is finishing, so no more updates reach
                // its views.
                if (isScreenGone()) {
                    cancel();
                    return;
                }

                // 86,400,000 ms per day, with integer division, so partial days are dropped.
                long days = millisUntilFinished / (1000 * 60 * 60 * 24);

                // All three parts are zero only when less than one minute remains. For example,
                // 45,000 ms gives days 0, hours 0 and minutes 0, so the row shows "45" SEC.
                if (days == 0 && ((millisUntilFinished / (1000 * 60 * 60)) % 24) == 0
                        && ((millisUntilFinished / (1000 * 60)) % 60) == 0
                        && (((millisUntilFinished / 1000) % 60) < 60)) {

                    long seconds = (millisUntilFinished / 1000) % 60;

                    // Seconds reuse the hours slot and its title, and the day and minute views are
                    // hidden.
                    viewHolder.hoursView.setText(((seconds < 10) ? "0" : "") + seconds);
                    viewHolder.hoursTitle.setText("SEC");

                    viewHolder.daysView.setVisibility(View.GONE);
                    viewHolder.daysTitle.setVisibility(View.GONE);

                    viewHolder.minutesTitle.setVisibility(View.GONE);
                    viewHolder.minutesView.setVisibility(View.GONE);

                } else {

                    // Visibility is restored on every longer tick because the same holder may have
                    // been in seconds mode earlier, for example after it was recycled.
                    viewHolder.daysView.setVisibility(View.VISIBLE);
                    viewHolder.daysTitle.setVisibility(View.VISIBLE);

                    viewHolder.minutesTitle.setVisibility(View.VISIBLE);
                    viewHolder.minutesView.setVisibility(View.VISIBLE);

                    // Single digits are zero-padded and titled DAY, and two or more digits are
                    // titled DAYS. For example, 90,061,000 ms gives days 1, so "01" DAY.
                    if (days < 10) {
                        viewHolder.daysView.setText("0" + days);
                        viewHolder.daysTitle.setText("DAY");
                    } else {
                        viewHolder.daysView.setText("" + days);
                        viewHolder.daysTitle.setText("DAYS");
                    }

                    // Hours within the current day. The same example gives 25 total hours, and 25
                    // % 24 = 1, so "01" HOUR.
                    long hours = (millisUntilFinished / (1000 * 60 * 60)) % 24;

                    if (hours < 24) {
                        if (hours < 10) {
                            viewHolder.hoursView.setText("0" + hours);
                            viewHolder.hoursTitle.setText("HOUR");
                        } else {
                            viewHolder.hoursView.setText("" + hours);
                            viewHolder.hoursTitle.setText("HOURS");
                        }
                    } else {
                        viewHolder.hoursView.setText("00");
                        viewHolder.hoursTitle.setText("HOURS");
                    }

                    // Minutes within the current hour. The same example gives 1501 total minutes,
                    // and 1501 % 60 = 1, so "01".
                    long minutes = ((millisUntilFinished / (1000 * 60)) % 60);

                    viewHolder.minutesView.setText(((minutes < 10) ? "0" : "") + minutes);
                }
            }

            @Override
            public void onFinish() {
                // When the activity is finishing, the row is left in place and nothing else in the
                // list changes.
                if (isScreenGone())
                    return;
                // The row's current position: the one stored at bind time is stale after an earlier
                // removal. A row no longer in the list gives -1, and remove throws; the exception
                // is caught so that the timer callback does not crash the app.
                try {
                    int position = viewHolder.getAdapterPosition();

                    // Sets the refresh flag for previous competitions through AppUtils before the
                    // row is removed.
                    AppUtils.setRefreshPrevCompetitions(context, true);

                    AppUtils.noOp("onFinish list size  " + competitions.size());
                    AppUtils.noOp("position is  " + position);

                    // The list must shrink before notifyItemRemoved so that getItemCount already
                    // matches what the RecyclerView is told.
                    competitions.remove(position);
                    notifyItemRemoved(position);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        viewHolder.countDownTimer.start();
    }

    public void setLoadMoreListener(CompletionCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    private boolean isScreenGone() {
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops the countdown of a live row leaving the screen, so its timer does not keep writing
        // into a view that is about to be rebound.
        if (holder instanceof LiveViewHolder && ((LiveViewHolder) holder).countDownTimer != null) {
            ((LiveViewHolder) holder).countDownTimer.cancel();
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return competitions == null ? 0 : competitions.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Null entries always become loading rows, whatever the status. For example, status 0
        // makes every non-null row live.
        return competitions.get(position) == null ? viewTypeLoading :
                status == 0 ? viewTypeLive : status == 1 ? viewTypeUpcoming : viewTypePrevious;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Null for loading rows. Only the non-progress branches below read it.
        Competition competition = competitions.get(position);

        RequestCreator requestCreator;
        ImageView imageView;

        // The upcoming and live branches only prepare the Picasso request; the shared into call at
        // the end runs it.
        if (holder instanceof UpcomingViewHolder) {

            UpcomingViewHolder viewHolder = (UpcomingViewHolder) holder;

            // Model flags are strings compared with "1" and "0". The tag image is shown only when
            // getFree is "1".
            if (competition.getFree().equals("1")) {
                viewHolder.priceTag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.priceTag.setVisibility(View.GONE);
            }

            viewHolder.competitionName.setText(competition.getCompetitionName());
            viewHolder.startDate.setText(competition.getStartDate());

            // resize with a height of 0 lets Picasso keep the image's aspect ratio at the row
            // width.
            requestCreator = Picasso.with(context).load(ApiConfig.getBaseUrl() + "admin/uploads/compititions/" + competition.getImage())
                    .placeholder(R.drawable.image_paceholder).resize(imageWidth, 0);

            imageView = viewHolder.image;

        } else if (holder instanceof LiveViewHolder) {

            LiveViewHolder viewHolder = (LiveViewHolder) holder;

            // Restarts the countdown from the competition's remaining-millis value on every bind,
            // cancelling any timer the holder already had.
            startCountdown(viewHolder, competition.getRemainingMillis(), position);

            viewHolder.competitionName.setText(competition.getCompetitionName());

            if (competition.getFree().equals("1")) {
                viewHolder.priceTag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.priceTag.setVisibility(View.GONE);
            }

            // A count of "0" hides the participants view here. The previous layout uses INVISIBLE
            // instead, so it keeps its space.
            if (competition.getUserCount().equals("0")) {
                viewHolder.participantsCount.setVisibility(View.GONE);
            } else {
                viewHolder.participantsCount.setVisibility(View.VISIBLE);
                viewHolder.participantsCount.setText(competition.getUserCount());
            }

            // The button stays visible in both states; an attempted test shows the completed text
            // on light ash, and its click handler does nothing for it.
            if (competition.getAttemptedByUser().equals("1")) {
                viewHolder.startTestButton.setVisibility(View.VISIBLE);
                viewHolder.startTestButton.setText(context.getString(R.string.completed));
                viewHolder.startTestButton.setBackgroundColor(ContextCompat.getColor(context, R.color.light_ash));
            } else {
                viewHolder.startTestButton.setText(context.getString(R.string.start_test));
                viewHolder.startTestButton.setVisibility(View.VISIBLE);
                viewHolder.startTestButton.setBackgroundColor(ContextCompat.getColor(context, R.color.green));

            }

            requestCreator = Picasso.with(context).load(ApiConfig.getBaseUrl() + "admin/uploads/compititions/" + competition.getImage())
                    .placeholder(R.drawable.image_paceholder).resize(imageWidth, 0);

            imageView = viewHolder.image;

        } else if (holder instanceof PreviousViewHolder) {

            PreviousViewHolder viewHolder = (PreviousViewHolder) holder;

            // INVISIBLE keeps the view's space in the layout, while the live row uses GONE.
            if (competition.getUserCount().equals("0")) {
                viewHolder.participantsCount.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.participantsCount.setVisibility(View.VISIBLE);
                viewHolder.participantsCount.setText(competition.getUserCount());
            }

            viewHolder.competitionName.setText(competition.getCompetitionName());

            Picasso.with(context).load(ApiConfig.getBaseUrl() + "admin/uploads/compititions/" + competition.getImage())
                    .placeholder(R.drawable.image_paceholder).resize(imageWidth, 0).into(viewHolder.image);

            // Once results are announced, winners replaces results, and the report button appears
            // only for users who attempted the test. Before that, only the results button shows.
            if (competition.getResultsAnnounced().equals("1")) {

                if (competition.getAttemptedByUser().equals("1")) {
                    viewHolder.viewReportButton.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.viewReportButton.setVisibility(View.GONE);
                }

                viewHolder.winnersButton.setVisibility(View.VISIBLE);
                viewHolder.resultsButton.setVisibility(View.GONE);

            } else {
                viewHolder.viewReportButton.setVisibility(View.GONE);
                viewHolder.winnersButton.setVisibility(View.GONE);
                viewHolder.resultsButton.setVisibility(View.VISIBLE);
            }
            // This branch loads its own image, so it returns before the shared into call.
            return;

        } else {
            if (holder instanceof ProgressViewHolder) {
                ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
            }
            // Loading rows have no image to load.
            return;
        }

        // Runs the request prepared by the upcoming or live branch.
        requestCreator.into(imageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == viewTypeUpcoming) {

            view = inflater.inflate(R.layout.competitions_upcoming, parent, false);
            return new UpcomingViewHolder(view);

        } else if (viewType == viewTypeLive) {

            view = inflater.inflate(R.layout.competitions_live, parent, false);
            return new LiveViewHolder(view);

        } else if (viewType == viewTypePrevious) {

            view = inflater.inflate(R.layout.competitions_previous, parent, false);
            return new PreviousViewHolder(view);

        } else if (viewType == viewTypeLoading) {

            view = inflater.inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        }

        // Not reached, since getItemViewType returns only the four handled types.
        return null;
    }

    /**
     * Row for a null list entry, showing an indeterminate progress bar.
     */
    class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Upcoming row: banner, free tag, name and start date. It is an inner class because its
     * constructor reads the adapter's fonts, image height and context.
     */
    class UpcomingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView image;

        ImageView priceTag;

        TextView participantsCount;
        TextView competitionName;
        TextView startDate;
        TextView startsOnLabel;

        public UpcomingViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);

            priceTag = (ImageView) view.findViewById(R.id.iv_price_tag);

            image = (ImageView) view.findViewById(R.id.imageView11);

            // Gives the banner full width and the fixed imageHeight, so every row's banner has the
            // same 0.35 ratio.
            ConstraintLayout.LayoutParams imageLayoutParams = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT, imageHeight);
            image.setLayoutParams(imageLayoutParams);

            participantsCount = (TextView) view.findViewById(R.id.tv_no_of_participants);
            participantsCount.setTypeface(fontMedium);
            participantsCount.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, R.drawable.users_count),
                    null, null, null);

            competitionName = (TextView) view.findViewById(R.id.tv_comp_name);
            competitionName.setTypeface(fontMedium);

            startsOnLabel = (TextView) view.findViewById(R.id.tv_starts_on);
            startsOnLabel.setTypeface(fontRegular);

            startDate = (TextView) view.findViewById(R.id.tv_start_date);
            startDate.setTypeface(fontMedium);
        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Live row with a countdown and a start-test button. countDownTimer is owned by this holder
     * and is cancelled on rebind and on recycle.
     */
    class LiveViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView image;
        ImageView priceTag;

        int position;

        CountDownTimer countDownTimer;

        TextView participantsCount;
        TextView competitionName;
        TextView startTestButton;

        TextView daysView;
        TextView hoursView;
        TextView minutesView;

        TextView daysTitle;
        TextView hoursTitle;
        TextView minutesTitle;

        public LiveViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);

            priceTag = (ImageView) view.findViewById(R.id.iv_price_tag);
            image = (ImageView) view.findViewById(R.id.imageView11);

            ConstraintLayout.LayoutParams imageLayoutParams = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT, imageHeight);
            image.setLayoutParams(imageLayoutParams);

            competitionName = (TextView) view.findViewById(R.id.tv_comp_name);
            competitionName.setTypeface(fontMedium);

            participantsCount = (TextView) view.findViewById(R.id.tv_no_of_participants);
            participantsCount.setTypeface(fontMedium);
            participantsCount.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, R.drawable.users_count),
                    null, null, null);

            participantsCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter position is -1 while the row is being removed, so clicks then
                    // are ignored.
                    if (getAdapterPosition() >= 0) {
                        Intent intent = new Intent(context, CompetitionAttemptedUsersList.class);
                        intent.putExtra("ID", competitions.get(getAdapterPosition()).getId());
                        context.startActivity(intent);
                    }
                }
            });

            daysView = (TextView) view.findViewById(R.id.tv_days);
            daysView.setTypeface(fontMedium);

            hoursView = (TextView) view.findViewById(R.id.tv_hours);
            hoursView.setTypeface(fontMedium);

            minutesView = (TextView) view.findViewById(R.id.tv_minutes);
            minutesView.setTypeface(fontMedium);

            daysTitle = (TextView) view.findViewById(R.id.tv_title_days);
            daysTitle.setTypeface(fontRegular);

            hoursTitle = (TextView) view.findViewById(R.id.tv_title_hours);
            hoursTitle.setTypeface(fontRegular);

            minutesTitle = (TextView) view.findViewById(R.id.tv_title_minutes);
            minutesTitle.setTypeface(fontRegular);

            startTestButton = (TextView) view.findViewById(R.id.tv_start_test);
            startTestButton.setTypeface(fontMedium);

            startTestButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is -1 once the row has been removed, for example by its own
                    // timer finishing, so the tap is dropped.
                    if (getAdapterPosition() < 0)
                        return;
                    // guest user
                    if (AppUtils.getDataString(context, "USER_ID").equals("NA")) {

                        // A guest user (USER_ID "NA") sees GuestLoginDialog first, and the exam
                        // starts only in its result callback. Any exception from showing the
                        // dialog is caught and printed, so the tap simply does nothing.
                        try {

                            new GuestLoginDialog().show((Activity) context, competitions.get(getAdapterPosition()),
                                    new ResultListener() {
                                        @Override
                                        public void onResult(Object data) {

                                            // The position is read again when the dialog returns.
                                            // It can be -1 by then if the row was removed, and
                                            // nothing is started then.
                                            if (getAdapterPosition() < 0)
                                                return;
                                            Competition competition = competitions.get(getAdapterPosition());

                                            Intent intent = new Intent(context, StartExamActivity.class);

                                            intent.putExtra("MOCK_TEST", "MOCK_TEST");

                                            intent.putExtra("ID", competition.getTestId());
                                            intent.putExtra("TEST_TYPE", competition.getTestType());
                                            intent.putExtra("PACKAGE_ID", competition.getPackageId());
                                            intent.putExtra("UNIQUE_ID", competition.getUniqueId());
                                            // send purchased as 1
                                            intent.putExtra("PURCHASED", "1");

                                            if (competition.getFree().equals("1")) {
                                                intent.putExtra("FREE_TEST", "FREE_TEST");
                                            }

                                            context.startActivity(intent);

                                            // Records through AppUtils that the test was started
                                            // from a competition, right after the exam screen is
                                            // launched.
                                            AppUtils.setTestStartedFromCompetition(context, true);

                                        }
                                    });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Guests never reach the purchase or direct-start branches below.
                        return;
                    }

                    // Paid and not yet bought: opens the purchase screen for result 120, and the
                    // exam is not started here.
                    if (getAdapterPosition() >= 0 && competitions.get(getAdapterPosition()).getFree().equals("0")
                            && competitions.get(getAdapterPosition()).getPurchased().equals("0")) {

                        Intent purchaseIntent = new Intent(context, CompetitionPurchaseActivity.class);
                        purchaseIntent.putExtra("ID", competitions.get(getAdapterPosition()).getTestId());
                        purchaseIntent.putExtra("NAME", competitions.get(getAdapterPosition()).getCompetitionName());
                        ((Activity) context).startActivityForResult(purchaseIntent, 120);

                        // The exam intent is built now but only stored in the host's
                        // pendingIntent, so context must be a CompetitionsActivity at this point.
                        // Starting it is left to the host.
                        Competition competition = competitions.get(getAdapterPosition());

                        Intent intent = new Intent(context, StartExamActivity.class);

                        intent.putExtra("MOCK_TEST", "MOCK_TEST");

                        intent.putExtra("ID", competition.getTestId());
                        intent.putExtra("TEST_TYPE", competition.getTestType());
                        intent.putExtra("PACKAGE_ID", competition.getPackageId());
                        intent.putExtra("UNIQUE_ID", competition.getUniqueId());
                        intent.putExtra("PURCHASED", competition.getPurchased());

                        if (competition.getFree().equals("1")) {
                            intent.putExtra("FREE_TEST", "FREE_TEST");
                        }

                        ((CompetitionsActivity) context).pendingIntent = intent;

                    } else if (getAdapterPosition() >= 0 && competitions.get(getAdapterPosition()).getAttemptedByUser().equals("0")
                            && (competitions.get(getAdapterPosition()).getFree().equals("1") || competitions.get(getAdapterPosition()).getPurchased().equals("1"))) {

                        // Reached when the test is not attempted and is free or bought. An
                        // attempted row matches neither branch, so a tap on it does nothing.
                        Competition competition = competitions.get(getAdapterPosition());

                        Intent intent = new Intent(context, StartExamActivity.class);

                        intent.putExtra("MOCK_TEST", "MOCK_TEST");

                        intent.putExtra("ID", competition.getTestId());
                        intent.putExtra("TEST_TYPE", competition.getTestType());
                        intent.putExtra("PACKAGE_ID", competition.getPackageId());
                        intent.putExtra("UNIQUE_ID", competition.getUniqueId());
                        intent.putExtra("PURCHASED", competition.getPurchased());

                        if (competition.getFree().equals("1")) {
                            intent.putExtra("FREE_TEST", "FREE_TEST");
                        }

                        // Unlike the guest path, PURCHASED carries the model's own value rather
                        // than "1".
                        context.startActivity(intent);

                        AppUtils.setTestStartedFromCompetition(context, true);

                    }
                }
            });
        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Previous row: banner, participants, and buttons for results, winners and the user's report.
     * Which buttons show is set in onBindViewHolder.
     */
    class PreviousViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView image;

        TextView participantsCount;
        TextView competitionName;
        TextView resultsButton;
        TextView winnersButton;
        TextView viewReportButton;

        public PreviousViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);

            image = (ImageView) view.findViewById(R.id.imageView11);
            ConstraintLayout.LayoutParams imageLayoutParams =
                    new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, imageHeight);
            image.setLayoutParams(imageLayoutParams);

            participantsCount = (TextView) view.findViewById(R.id.tv_no_of_participants);
            participantsCount.setTypeface(fontMedium);
            participantsCount.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, R.drawable.users_count),
                    null, null, null);

            participantsCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the list of participants for this competition by its id. This is
                    // skipped when the row has no adapter position.
                    if (getAdapterPosition() >= 0) {
                        Intent intent = new Intent(context, CompetitionAttemptedUsersList.class);
                        intent.putExtra("ID", competitions.get(getAdapterPosition()).getId());
                        context.startActivity(intent);
                    }
                }
            });

            competitionName = (TextView) view.findViewById(R.id.tv_comp_name);
            competitionName.setTypeface(fontMedium);

            resultsButton = (TextView) view.findViewById(R.id.tv_results);
            resultsButton.setTypeface(fontRegular);

            winnersButton = (TextView) view.findViewById(R.id.tv_winners);
            winnersButton.setTypeface(fontMedium);

            // Opens the winners screen with the competition's id and name, taken from the row's
            // current adapter position.
            winnersButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, WinnersActivity.class);
                    intent.putExtra("ID", competitions.get(getAdapterPosition()).getId());
                    intent.putExtra("NAME", competitions.get(getAdapterPosition()).getCompetitionName());
                    context.startActivity(intent);
                }
            });

            viewReportButton = (TextView) view.findViewById(R.id.tv_view_report);
            viewReportButton.setTypeface(fontMedium);

            viewReportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A guest (USER_ID "NA") is sent to log in for result 123 instead of seeing a
                    // report.
                    if (AppUtils.getDataString(context, "USER_ID").equals("NA")) {

                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("FROM_COMPETITION_ACTIVITY", "FROM_COMPETITION_ACTIVITY");
                        ((Activity) context).startActivityForResult(intent, 123);

                        return;
                    }

                    // The report is looked up by getViewReportId, not by the competition id.
                    if (getAdapterPosition() >= 0) {
                        Intent intent = new Intent(context, TestAnalysisReportActivity.class);
                        intent.putExtra("ID", competitions.get(getAdapterPosition()).getViewReportId());
                        context.startActivity(intent);
                    }
                }
            });
        }

        @Override
        public void onClick(View view) {

        }
    }
}
