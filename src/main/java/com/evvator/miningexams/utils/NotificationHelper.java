package com.evvator.miningexams.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;

import com.evvator.miningexams.CompetitionsActivity;
import com.evvator.miningexams.CourseDescriptionActivity;
import com.evvator.miningexams.NewsActivity;
import com.evvator.miningexams.PackagesOfferInfoActivity;
import com.evvator.miningexams.TestsOfferInfoActivity;
import com.evvator.miningexams.WebViewActivity;
import com.evvator.miningexams.WinnersActivity;
import com.evvator.miningexams.model.Banner;
import com.evvator.miningexams.model.Notification;

import java.util.ArrayList;

/**
 * Opens what a notification stands for, by the types the push service accepts (a tapped push or a
 * row of the notification list).
 */
public class NotificationHelper {

    /**
     * appVersion: the app's store page; Exam and Banner: the link if there is one, else the offer
     * by testOrPackage ("1" package offer, "2" test offer, both by the notification's id; "3" the
     * course testOrPackageId); Course: the course description; News: that news item; Compitition:
     * the upcoming competitions; live_comp: the live competitions; Results: the competition's
     * winners. Other types open nothing.
     */
    public void handleNotification(Activity activity, Notification notification) {
        Intent intent;
        String type = notification.getType();
        // type is read without a null check, so every notification must carry a type.
        if (type.equals("appVersion")) {
            String appPackageName = activity.getPackageName();
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            return;
        } else if (type.equals("Exam") || type.equals("Banner")) {
            // As a banner: a link that is not empty or "null" wins over the type.
            if (!(notification.getLink() == null || notification.getLink().equals("") || notification.getLink().equals("null"))) {
                intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("WEB_URL", notification.getLink());
                intent.putExtra("title", notification.getTitle());
            } else if ("1".equals(notification.getTestOrPackage())) {
                intent = new Intent(activity, PackagesOfferInfoActivity.class);
                intent.putExtra("title", notification.getTitle());
                intent.putExtra("DESCRIPTION", notification.getDescription());
                intent.putExtra("ID", notification.getId());
            } else if ("2".equals(notification.getTestOrPackage())) {
                intent = new Intent(activity, TestsOfferInfoActivity.class);
                intent.putExtra("title", notification.getTitle());
                intent.putExtra("DESCRIPTION", notification.getDescription());
                intent.putExtra("ID", notification.getId());
            } else if ("3".equals(notification.getTestOrPackage())) {
                intent = new Intent(activity, CourseDescriptionActivity.class);
                intent.putExtra("TITLE", notification.getTitle());
                intent.putExtra("ID", notification.getTestOrPackageId());
            } else {
                // An unknown testOrPackage with no link opens nothing.
                return;
            }
        } else if (type.equals("Course")) {
            intent = new Intent(activity, CourseDescriptionActivity.class);
            intent.putExtra("TITLE", notification.getTitle());
            intent.putExtra("ID", notification.getId());
        } else if (type.equals("News")) {
            intent = new Intent(activity, NewsActivity.class);
            intent.putExtra("ID", notification.getId());
        } else if (type.equals("Compitition")) {
            intent = new Intent(activity, CompetitionsActivity.class);
            intent.putExtra("Compitition", "Compitition");
        } else if (type.equals("live_comp")) {
            intent = new Intent(activity, CompetitionsActivity.class);
            intent.putExtra("live_comp", "live_comp");
        } else if (type.equals("Results")) {
            intent = new Intent(activity, WinnersActivity.class);
            intent.putExtra("ID", notification.getId());
        } else {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Shows a Banner notification's banner in the landing page's banner pager: the page of the
     * banner for the same offer (type and id). When the notification is not a banner, or its banner
     * is not among the loaded ones, the pager stays on currentPage.
     */
    public void handleNotification(Notification notification, ArrayList<Banner> banners, ViewPager viewPager, int currentPage) {
        // Starting from currentPage means a non-banner or an unmatched banner leaves the pager
        // where it is.
        int page = currentPage;
        if ("Banner".equals(notification.getType())) {
            for (int i = 0; i < banners.size(); i++) {
                Banner banner = banners.get(i);
                // Both must match: the banner's type stands for testOrPackage and its offerId
                // stands for testOrPackageId.
                if (banner.getOfferId() != null && banner.getOfferId().equals(notification.getTestOrPackageId())
                        && banner.getType() != null && banner.getType().equals(notification.getTestOrPackage())) {
                    // The first matching banner wins.
                    page = i;
                    break;
                }
            }
        }
        viewPager.setCurrentItem(page, true);
    }
}
