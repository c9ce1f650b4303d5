/*
 * Shows competitions in a RecyclerView as one of four card kinds: live, upcoming, previous, or an
 * empty card for null entries. The kind comes from each Competition's attempts string. The
 * constructor attaches a scroll listener to the given RecyclerView. It calls the load-more
 * callback once the last visible row comes near the end, and the loading flag blocks further calls
 * until resetLoading. Live cards each own a CountDownTimer that starts on bind, is cancelled on
 * rebind or recycle, and removes its row when it finishes. Taps open other activities using the
 * competition at the holder's current adapter position, so the context must be an Activity.
 */
package com.evvator.miningexams.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvator.miningexams.CompetitionAttemptedUsersList;
import com.evvator.miningexams.CompetitionPurchaseActivity;
import com.evvator.miningexams.HomeActivityNew;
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
import com.evvator.miningexams.utils.MyApplication;
import com.evvator.miningexams.utils.ResultListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class CompetitionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; they only
     * need to be distinct.
     */
    private final int typeUpcoming = 0;
    private final int typeLive = 1;
    private final int typePrevious = 2;
    private final int typeEmpty = 3;

    RecyclerView recyclerView;
    private ArrayList<Competition> competitions;
    private CompletionCallback loadMoreListener;
    Context context;
    Typeface fontLight;
    Typeface fontRegular;
    Typeface fontBold;
    Typeface fontMedium;
    /**
     * Written by the scroll listener on every scroll event and read straight back in the same call
     * to decide whether to load more.
     */
    private int itemCount;
    /**
     * Rows from the end at which loading starts: with 20 items and the last visible at position
     * 16, 20 <= 16 + 4 holds and the listener fires.
     */
    private int threshold = 4;
    /**
     * True from the moment the load-more callback is invoked until resetLoading is called.
     */
    private boolean loading;
    private int lastVisiblePosition;
    /**
     * Set once in the constructor; used for every card's layout width and for the Picasso resize
     * of card images.
     */
    int cardWidth;
    /**
     * Overwritten in the constructor by 60 dp converted to pixels.
     */
    int iconSize = 80;

    public CompetitionAdapter(Context context,ArrayList<Competition> competitions,RecyclerView recyclerView) {
        this.competitions = competitions;
        this.recyclerView=recyclerView;
        this.context = context;
        fontLight= AppUtils.getTypeface(context,"fonts/Quicksand-Light.ttf");
        fontRegular= AppUtils.getTypeface(context,"fonts/Quicksand-Regular.ttf");
        fontBold= AppUtils.getTypeface(context,"fonts/Quicksand-Bold.ttf");
        fontMedium= AppUtils.getTypeface(context,"fonts/Quicksand-Medium.ttf");
        // 60 dp becomes 120 pixels on a density-2 screen.
        iconSize = (int) AppUtils.dpToPixels(60.0F, context);

        // Density exactly 2 gets 85% of the screen width, any other density 90%. A 1080-pixel-wide
        // screen gives 918 at density 2 and 972 otherwise. The width is read once, so a later
        // rotation keeps the old value.
        if (context.getResources().getDisplayMetrics().density == 2) {
            cardWidth = (int) ((AppUtils.getScreenWidth((Activity) context)) * (0.85));
        } else {
            cardWidth = (int) ((AppUtils.getScreenWidth((Activity) context)) * (0.90));
        }

        // The RecyclerView must already have a LinearLayoutManager set when the adapter is built.
        // Otherwise the cast throws, and a null manager would throw on the first scroll.
        final LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reads the layout manager's count rather than competitions.size(), so the
                // listener works on what the RecyclerView currently knows.
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // All three parts must hold: no load in flight, the end within threshold rows, and
                // a listener set. Without a listener nothing happens and loading stays false.
                if (!loading && itemCount <= (lastVisiblePosition + threshold) && loadMoreListener != null)
                {
                    // Set before the callback so the many scroll events that follow cannot invoke
                    // it again; only resetLoading clears it.
                    loading = true;
                    loadMoreListener.onDone();
                }
            }
        });

    }

    /**
     * Must be called once a load-more round ends, whether it succeeded or failed, or no further
     * loads are ever requested.
     */
    public void resetLoading() {
        loading = false;
    }
    /**
     * Restarts the timer of a live holder for the row being bound. Cancelling first matters
     * because holders are reused. Without it, an old timer would keep writing another
     * competition's time into the same views and could later remove a row.
     */
    public void startCountdown(final LiveCompetitionViewHolder holder, long millisInFuture, final int position) {

        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }

        // Only used in a log message; removal in onFinish reads getAdapterPosition instead.
        holder.position = position;
        // Ticks once per second until millisInFuture milliseconds have elapsed, then onFinish drops the row
        // from the list and refreshes the adapter.
        holder.countDownTimer = new CountDownTimer(millisInFuture, 1000) {

            // Splits the remaining time into whole days, hours within the day, minutes within the
            // hour and seconds. For example, 90,061,000 ms gives d=1, h=1, m=1, s=1 and shows 01
            // DAY, 01 HOUR, 01 minutes. Outside the last minute seconds are not shown.
            public void onTick(long millisUntilFinished) {
                long d = millisUntilFinished / 86400000;// 24 * 60 * 60 * 1000;
                long h = (millisUntilFinished / 3600000) % 24;// 60 * 60 * 1000 % 24;
                long m = (millisUntilFinished / 60000) % 60;// 60 * 1000 % 60;
                long s = (millisUntilFinished / 1000) % 60;// 1000 % 60;

                // in the last minute only the seconds are shown, in the hours slot
                if (d == 0 && h == 0 && m == 0 && s < 60) {
                    // Seconds below 10 are zero-padded, so 7 shows as 07 in the hours slot with
                    // the label SEC.
                    if (s < 10) {
                        holder.hoursText.setText("0" + s);
                    } else {
                        holder.hoursText.setText(s + "");
                    }
                    holder.titleHoursText.setText("SEC");
                    // The other slots are hidden here. The else branch must make them visible
                    // again, because a reused holder may come from a row that was in its last
                    // minute.
                    holder.daysText.setVisibility(View.GONE);
                    holder.titleDaysText.setVisibility(View.GONE);
                    holder.titleMinutesText.setVisibility(View.GONE);
                    holder.minutesText.setVisibility(View.GONE);
                } else {
                    holder.daysText.setVisibility(View.VISIBLE);
                    holder.titleDaysText.setVisibility(View.VISIBLE);
                    holder.titleMinutesText.setVisibility(View.VISIBLE);
                    holder.minutesText.setVisibility(View.VISIBLE);
                    // Values below 10 are padded to two digits and labelled DAY; 10 or more are
                    // labelled DAYS, so 12 days shows 12 DAYS.
                    if (d < 10) {
                        holder.daysText.setText("0" + d);
                        holder.titleDaysText.setText("DAY");
                    } else {
                        holder.daysText.setText(d + "");
                        holder.titleDaysText.setText("DAYS");
                    }

                    // Hours come from a modulo 24, so they are in 0..23. Below 10 they are padded
                    // and labelled HOUR; otherwise they are labelled HOURS.
                    if (h < 24) {
                        if (h < 10) {
                            holder.hoursText.setText("0" + h);
                            holder.titleHoursText.setText("HOUR");
                        } else {
                            holder.hoursText.setText(h + "");
                            holder.titleHoursText.setText("HOURS");
                        }
                    } else {
                        holder.hoursText.setText("00");
                        holder.titleHoursText.setText("HOURS");
                    }

                    // Minutes are zero-padded the same way; their label keeps whatever text the
                    // layout gives it.
                    if (m < 10) {
                        holder.minutesText.setText("0" + m);
                    } else {
                        holder.minutesText.setText(m + "");
                    }
                }
            }

            @Override
            public void onFinish() {
                // Everything here is wrapped so that a failure while changing the list is printed
                // and not thrown from the timer callback.
                try {
                    // The flag is stored whether or not a row is removed below.
                    AppUtils.setRefreshPrevCompetitions(context, true);
                    AppUtils.noOp(  "onFinish list size  " + competitions.size());
                    AppUtils.noOp(  "position is  " + holder.position);
                    // Removes the row at the holder's current adapter position; a holder that is no
                    // longer bound to a row removes nothing.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        competitions.remove(adapterPosition);
                        // Rows after the removed one shift down by one position. Click handlers
                        // and later onFinish calls read getAdapterPosition when they run, so they
                        // follow the shift.
                        notifyItemRemoved(adapterPosition);
                    }
                    ((MyApplication) context.getApplicationContext()).setFromBackground(true);
                } catch (Exception e) {
                    // The row may stay in the list if an exception occurs; nothing else is
                    // retried.
                    e.printStackTrace();
                }

            }
        };

        holder.countDownTimer.start();


    }
    /**
     * Until this is set, scrolling never requests more items.
     */
    public void setLoadMoreListener(CompletionCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Stops a live card's timer when its view leaves the screen and is recycled. A recycled view
     * then cannot update text or remove a row it no longer shows. An off-screen live row is
     * therefore not removed by its timer; the next bind starts a new one.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof LiveCompetitionViewHolder && ((LiveCompetitionViewHolder) holder).countDownTimer != null) {
            ((LiveCompetitionViewHolder) holder).countDownTimer.cancel();
        }
    }
    /**
     * Counts null entries too; each of them is shown as an empty card.
     */
    public int getItemCount() {
        return competitions.size();
    }

    /**
     * Null entries give the empty card. Attempts "0" means live, "1" means upcoming, and any other
     * value means previous. Non-null entries must have a non-null attempts string or equals
     * throws.
     */
    public int getItemViewType(int position) {
        if (competitions.get(position) == null) {
            return typeEmpty;
        } else if(competitions.get(position).getAttempts().equals("0")) {
            return typeLive;
        } else if(competitions.get(position).getAttempts().equals("1")){
            return typeUpcoming;
        } else {
            return typePrevious;
        }
    }

    /**
     * The competition is null only for empty cards, and no branch below matches an
     * EmptyViewHolder, so nothing is read from it.
     */
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Competition competition = competitions.get(position);

        if (holder instanceof UpcomingCompetitionViewHolder) {
            UpcomingCompetitionViewHolder viewHolder=(UpcomingCompetitionViewHolder)holder;

            // Free "1" shows the price-tag image; any other value hides it.
            if(competition.getFree().equals("1")){
                viewHolder.priceTagImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.priceTagImage.setVisibility(View.GONE);
            }

            viewHolder.nameText.setText(competition.getCompetitionName());
            viewHolder.startDateText.setText(competition.getStartDate());
            // The image URL is the API base URL, a fixed uploads path and the image name. It is
            // decoded at cardWidth by 35% of it, so 918 gives 918 by 321, centre-cropped. The
            // placeholder shows until loading ends.
            Picasso.with(context).load(ApiConfig.getBaseUrl() + "admin/uploads/compititions/"+competition.getImage()).
                    placeholder(R.drawable.image_paceholder).
                    resize(cardWidth,(int)(cardWidth*0.35)).centerCrop().into(viewHolder.image);
        }

        else if (holder instanceof LiveCompetitionViewHolder) {

            LiveCompetitionViewHolder viewHolder=(LiveCompetitionViewHolder)holder;
            // The timer restarts on every bind of this row, always from the competition's
            // getRemainingMillis value.
            startCountdown( viewHolder, competition.getRemainingMillis(), position);
            viewHolder.nameText.setText(competition.getCompetitionName());

            if(competition.getFree().equals("1")){
                viewHolder.priceTagImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.priceTagImage.setVisibility(View.GONE);
            }

            // A count of "0" removes the label entirely with GONE; any other string is shown as
            // given.
            if(competition.getUserCount().equals("0")){
                viewHolder.participantsText.setVisibility(View.GONE);
            } else {
                viewHolder.participantsText.setVisibility(View.VISIBLE);
                viewHolder.participantsText.setText(competition.getUserCount());
            }

            // Both branches set text, visibility and colour, so a reused holder never keeps the
            // previous row's state.
            if(competition.getAttemptedByUser().equals("1")) {
                viewHolder.startTestText.setVisibility(View.VISIBLE);
                viewHolder.startTestText.setText(context.getString(R.string.completed));
                viewHolder.startTestText.setBackgroundColor(ContextCompat.getColor(context, R.color.light_ash));
            } else {
                viewHolder.startTestText.setText(context.getString(R.string.start_test));
                viewHolder.startTestText.setVisibility(View.VISIBLE);
                viewHolder.startTestText.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
            }

            Picasso.with(context).load(ApiConfig.getBaseUrl() + "admin/uploads/compititions/"+competition.getImage())
                    .placeholder(R.drawable.image_paceholder).
                            resize(cardWidth,(int)(cardWidth*0.35)).
                            centerCrop()
                    .into(viewHolder.image);
        }

        else if (holder instanceof PreviousCompetitionViewHolder) {
            PreviousCompetitionViewHolder viewHolder=(PreviousCompetitionViewHolder)holder;

            if(competition.getUserCount().equals("0")){
                // INVISIBLE keeps the label's space in the previous-card layout, unlike the GONE
                // used on live cards.
                viewHolder.participantsText.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.participantsText.setVisibility(View.VISIBLE);
                viewHolder.participantsText.setText(competition.getUserCount());
            }

            viewHolder.nameText.setText(competition.getCompetitionName());

            Picasso.with(context).load(ApiConfig.getBaseUrl() + "admin/uploads/compititions/"+competition.getImage())
                    .placeholder(R.drawable.image_paceholder).
                            resize(cardWidth,(int)(cardWidth*0.35))
                    .centerCrop()
                    .into(viewHolder.image);

            // Once results are announced the winners link appears, and the report link appears
            // only if this user attempted the test. Before that, only the results text shows.
            if (competition.getResultsAnnounced().equals("1")) {
                if (competition.getAttemptedByUser().equals("1")) {
                    viewHolder.reportText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.reportText.setVisibility(View.GONE);
                }
                viewHolder.winnersText.setVisibility(View.VISIBLE);
                viewHolder.resultsText.setVisibility(View.GONE);
            } else {
                viewHolder.reportText.setVisibility(View.GONE);
                viewHolder.winnersText.setVisibility(View.GONE);
                viewHolder.resultsText.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Inflates the layout for the view type without attaching it; parent is only used for layout
     * params. Returns null for an unknown type, which getItemViewType never produces.
     */
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        if(viewType == typeUpcoming){
            view = inflater.inflate(R.layout.home_competitions_upcoming, parent, false);
            return new UpcomingCompetitionViewHolder(view);
        }

        else if(viewType == typeLive){
            view = inflater.inflate(R.layout.home_competitions_live, parent, false);
            return new LiveCompetitionViewHolder(view);
        }

        else if(viewType == typePrevious){
            view = inflater.inflate(R.layout.home_competition_previous, parent, false);
            return new PreviousCompetitionViewHolder(view);
        }

        else if (viewType == typeEmpty){
            view = inflater.inflate(R.layout.empty_layout, parent, false);
            return new EmptyViewHolder(view);
        }

        return null;
    }

    /**
     * Holds the empty layout only; onBindViewHolder does nothing for it.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
        }
    }


    /**
     * Card for an upcoming competition. It forces the card width to cardWidth and applies fonts
     * once at creation, so binding only sets text, visibility and image.
     */
    class UpcomingCompetitionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        RelativeLayout cardLayout;
        ImageView priceTagImage, image;
        TextView participantsText, nameText, startsOnText, startDateText;

        public UpcomingCompetitionViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            cardLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
            // Replaces the card's layout params with a width of cardWidth and wrap-content height.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cardWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            cardLayout.setLayoutParams(layoutParams);

            priceTagImage = (ImageView)view.findViewById(R.id.iv_price_tag);

            image = (ImageView) view.findViewById(R.id.imageView11);

            participantsText = (TextView) view.findViewById(R.id.tv_no_of_participants);
            participantsText.setTypeface(fontMedium);
            // The users icon is placed at the start of the text at its intrinsic size.
            participantsText.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, R.drawable.users_count_white)
                    , null, null, null);

            nameText = (TextView) view.findViewById(R.id.tv_comp_name);
            nameText.setTypeface(fontMedium);

            startsOnText = (TextView) view.findViewById(R.id.tv_starts_on);
            startsOnText.setTypeface(fontRegular);

            startDateText = (TextView) view.findViewById(R.id.tv_start_date);
            startDateText.setTypeface(fontMedium);

        }

        public void onClick(View v) {
        }
    }

    /**
     * Card for a live competition. It owns the CountDownTimer started by startCountdown and
     * cancelled there or in onViewRecycled. Its buttons look up the competition by current adapter
     * position at the time of the tap.
     */
    class LiveCompetitionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        RelativeLayout cardLayout;
        ImageView priceTagImage, image;
        TextView nameText;
        TextView participantsText, daysText, titleDaysText, hoursText, titleHoursText;
        TextView minutesText, titleMinutesText, startTestText;

        int position;
        CountDownTimer countDownTimer;

        public LiveCompetitionViewHolder(View view) {
            super(view);
            cardLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cardWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            cardLayout.setLayoutParams(layoutParams);

            priceTagImage = (ImageView)view.findViewById(R.id.iv_price_tag);
            image = (ImageView) view.findViewById(R.id.imageView11);

            nameText = (TextView) view.findViewById(R.id.tv_comp_name);
            nameText.setTypeface(fontMedium);

            participantsText = (TextView) view.findViewById(R.id.tv_no_of_participants);
            participantsText.setTypeface(fontMedium);
            participantsText.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, R.drawable.users_count_white)
                    , null, null, null);
            // Opens the list of users who attempted this competition, passing its id.
            participantsText.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // getAdapterPosition is negative while the holder is not bound to a
                            // row, for example just after its removal; the guard avoids indexing
                            // the list with it.
                            if (getAdapterPosition() >= 0) {
                                Intent i = new Intent(context, CompetitionAttemptedUsersList.class);
                                i.putExtra("ID", competitions.get(getAdapterPosition()).getId());
                                context.startActivity(i);
                            }
                        }
                    });

            daysText = (TextView) view.findViewById(R.id.tv_days);
            daysText.setTypeface(fontMedium);

            hoursText = (TextView) view.findViewById(R.id.tv_hours);
            hoursText.setTypeface(fontMedium);

            minutesText = (TextView) view.findViewById(R.id.tv_minutes);
            minutesText.setTypeface(fontMedium);

            titleDaysText = (TextView) view.findViewById(R.id.tv_title_days);
            titleDaysText.setTypeface(fontRegular);

            titleHoursText = (TextView) view.findViewById(R.id.tv_title_hours);
            titleHoursText.setTypeface(fontRegular);

            titleMinutesText = (TextView) view.findViewById(R.id.tv_title_minutes);
            titleMinutesText.setTypeface(fontRegular);

            startTestText = (TextView) view.findViewById(R.id.tv_start_test);
            startTestText.setTypeface(fontMedium);
            // Start button behaviour depends on login state, price and purchase state, all read
            // from the tapped row.
            startTestText.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                          // Taps on a holder without a current row are ignored.
                          if (getAdapterPosition() < 0) {
                              return;
                          }

                            // A stored USER_ID of NA takes the dialog path; the exam then starts
                            // only from the dialog's ResultListener callback.
                            if (AppUtils.getDataString(context, "USER_ID").equals("NA")) {

                                try {
                                    // The competition is taken at the tap, since the list may
                                    // change while the dialog is open.
                                    final Competition competition = competitions.get(getAdapterPosition());
                                    // Any exception while showing the dialog is printed and the
                                    // tap has no effect.
                                    GuestLoginDialog guestLoginDialog = new GuestLoginDialog();

                                    guestLoginDialog.show((Activity)context,
                                            competition, new ResultListener() {
                                                public void onResult(Object o) {
                                                    Intent startExam = new Intent(context, StartExamActivity.class);
                                                    startExam.putExtra("MOCK_TEST", "MOCK_TEST");
                                                    startExam.putExtra("ID", competition.getTestId());
                                                    startExam.putExtra("TEST_TYPE", competition.getTestType());
                                                    startExam.putExtra("PACKAGE_ID", competition.getPackageId());
                                                    startExam.putExtra("UNIQUE_ID", competition.getUniqueId());
                                                    // PURCHASED is passed as "1" on this path, whereas
                                                    // the logged-in path passes the competition's own
                                                    // value.
                                                    startExam.putExtra("PURCHASED", "1");

                                                    if (competition.getFree().equals("1")) {
                                                        startExam.putExtra("FREE_TEST", "FREE_TEST");
                                                    }
                                                    context.startActivity(startExam);
                                                    // Set only after the start activity is requested.
                                                    AppUtils.setTestStartedFromCompetition(context, true);
                                                }
                                            });

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // There are three outcomes. Paid (free "0") and not purchased
                                // opens the purchase screen for request code 120. Not attempted
                                // and either free or purchased starts the exam at once. Anything
                                // else, such as attempted "1" with free "1", does nothing. For
                                // example, free "0", purchased "1", attempted "0" takes the second
                                // branch.
                                if (getAdapterPosition() >= 0 && competitions.get(getAdapterPosition()).getFree().equals("0")
                                        && competitions.get(getAdapterPosition()).getPurchased().equals("0")) {
                                    Intent i = new Intent(context, CompetitionPurchaseActivity.class);
                                    i.putExtra("ID", competitions.get(getAdapterPosition()).getTestId());
                                    i.putExtra("NAME", competitions.get(getAdapterPosition()).getCompetitionName());
                                    ((Activity) context).startActivityForResult(i, 120);

                                    // The exam intent is built now but not started. PURCHASED
                                    // carries the current value, "0" on this path.
                                    Competition competition = competitions.get(getAdapterPosition());

                                    Intent startExam = new Intent(context, StartExamActivity.class);
                                    startExam.putExtra("MOCK_TEST", "MOCK_TEST");
                                    startExam.putExtra("ID", competition.getTestId());
                                    startExam.putExtra("TEST_TYPE", competition.getTestType());
                                    startExam.putExtra("PACKAGE_ID", competition.getPackageId());
                                    startExam.putExtra("UNIQUE_ID", competition.getUniqueId());
                                    startExam.putExtra("PURCHASED", competition.getPurchased());

                                    if (competition.getFree().equals("1")) {
                                        startExam.putExtra("FREE_TEST", "FREE_TEST");
                                    }
                                    // kept for after the purchase result
                                    ((HomeActivityNew) context).pendingStartExamIntent = startExam;
                                } else if (getAdapterPosition() >= 0 && competitions.get(getAdapterPosition()).getAttemptedByUser().equals("0") && (competitions.get(getAdapterPosition()).getFree().equals("1") || competitions.get(getAdapterPosition()).getPurchased().equals("1"))) {
                                    // The row is read once here so every extra comes from the same
                                    // competition object.
                                    Competition competition = competitions.get(getAdapterPosition());
                                    Intent i = new Intent(context, StartExamActivity.class);
                                    i.putExtra("MOCK_TEST", "MOCK_TEST");
                                    i.putExtra("ID", competition.getTestId());
                                    i.putExtra("TEST_TYPE", competition.getTestType());
                                    i.putExtra("PACKAGE_ID", competition.getPackageId());
                                    i.putExtra("UNIQUE_ID", competition.getUniqueId());
                                    i.putExtra("PURCHASED", competition.getPurchased());

                                    if (competition.getFree().equals("1")) {
                                        i.putExtra("FREE_TEST", "FREE_TEST");
                                    }

                                    // Starts the exam in a new activity; the list itself is not
                                    // changed here.
                                    context.startActivity(i);
                                    AppUtils.setTestStartedFromCompetition(context, true);
                                }
                            }
                        }
                    });

            // The whole card has this holder as its click listener; card taps outside the buttons
            // only reach this holder's onClick.
            view.setOnClickListener(this);
        }

        public void onClick(View v) {
        }
    }

    /**
     * Card for a finished competition, with links to participants, winners and the user's report.
     */
    class PreviousCompetitionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        RelativeLayout cardLayout;
        ImageView image;
        TextView participantsText, nameText;
        TextView resultsText, winnersText, reportText;

        public PreviousCompetitionViewHolder(View view) {
            super(view);

            cardLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cardWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            cardLayout.setLayoutParams(layoutParams);

            image = (ImageView) view.findViewById(R.id.imageView11);

            participantsText = (TextView)view.findViewById(R.id.tv_no_of_participants);
            participantsText.setTypeface(fontMedium);

            participantsText.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, R.drawable.users_count_white)
                    , null, null, null);

            participantsText.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Same guard as on the live card: no row, no navigation.
                            if (getAdapterPosition() >= 0) {
                                Intent i = new Intent(context, CompetitionAttemptedUsersList.class);
                                i.putExtra("ID", competitions.get(getAdapterPosition()).getId());
                                context.startActivity(i);
                            }
                        }
                    });

            nameText = (TextView) view.findViewById(R.id.tv_comp_name);
            nameText.setTypeface(fontMedium);

            resultsText = (TextView) view.findViewById(R.id.tv_results);
            resultsText.setTypeface(fontRegular);

            winnersText = (TextView) view.findViewById(R.id.tv_winners);
            winnersText.setTypeface(fontMedium);
            winnersText.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Reads the row through getPosition rather than getAdapterPosition as
                            // the other handlers do.
                            if (getPosition() >= 0) {
                                Intent i = new Intent(context, WinnersActivity.class);
                                // Winners are looked up by the competition id, with its name
                                // passed for display.
                                i.putExtra("ID", competitions.get(getPosition()).getId());
                                i.putExtra("NAME", competitions.get(getPosition()).getCompetitionName());
                                context.startActivity(i);
                            }
                        }
                    });

            reportText = (TextView) view.findViewById(R.id.tv_view_report);
            reportText.setTypeface(fontMedium);
            reportText.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A stored USER_ID of NA opens login for request code 123 instead of
                            // the report, and skips the position check. Otherwise the report is
                            // opened with the competition's view-report id.
                            if (AppUtils.getDataString(context, "USER_ID").equals("NA")) {
                                Intent i = new Intent(context, LoginActivity.class);
                                i.putExtra("FROM_COMPETITION_ACTIVITY", "FROM_COMPETITION_ACTIVITY");
                                ((Activity) context).startActivityForResult(i, 123);
                            } else {
                                if (getAdapterPosition() >= 0) {
                                    // Passes getViewReportId, not getId, as ID, unlike the
                                    // participants and winners links.
                                    Intent i = new Intent(context, TestAnalysisReportActivity.class);
                                    i.putExtra("ID", competitions.get(getAdapterPosition()).getViewReportId());
                                    context.startActivity(i);
                                }
                            }
                        }
                    });


        }

        public void onClick(View v) {
        }
    }

}
