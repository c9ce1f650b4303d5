/*
 * Fills a question's media container with the question text and its attachments, and plays a lone
 * audio or video attachment when asked. bind stores the activity, question, container and listener
 * in fields, then renderContent calls addQuestionText and addImages in an order chosen from the
 * attachments. addQuestionText sets the playLabel field that showPlayLabel later writes to, so the
 * text layout must be added before addImages handles a single media attachment. Tapping the label
 * calls playMedia, which reports the question id to the hosting QuestionnaireActivity before
 * starting an audio viewer or VideoPlayerActivity.
 */
package com.evvator.miningexams.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvator.miningexams.QuestionnaireActivity;
import com.evvator.miningexams.R;
import com.evvator.miningexams.VideoPlayerActivity;
import com.evvator.miningexams.callbacks.NavigationCallback;
import com.evvator.miningexams.model.Question;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MathJaxWebView;
import com.squareup.picasso.Picasso;

public class QuestionMediaBinder {
    Question question;
    Activity activity;
    LinearLayout mediaContainer;
    Typeface typeface;
    NavigationCallback progressListener;
    /**
     * Set only by addQuestionText and null until then, so showPlayLabel works only after that call
     * has run.
     */
    TextView playLabel;

    /**
     * Parses the path as-is into a URI and hands it to any activity that can view audio/mp3, using
     * request code 111 like the other media launches here.
     */
    private void launchAudioIntent(Activity activity, String audioPath) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        Uri contentURI = Uri.parse(audioPath);
        i.setDataAndType(contentURI, "audio/mp3");
        activity.startActivityForResult(i, 111);
    }

    /**
     * Order rule: when the question has attachments and its position is the string "0", the text
     * goes above the attachments. In every other case the attachments come first, except a lone
     * media file: its play label lives in the text's layout, so that layout is made first.
     */
    public void renderContent() {
        // && binds tighter than ||, so this reads as (attachments present and position "0") or
        // (exactly one path matching an mp3, mp4 or wma extension). For example, position "2" with
        // paths ["a.jpg"] fails both tests, so the images come first.
        if (question.getImagePaths().size() > 0 && question.getPosition().equals("0")
                || question.getImagePaths().size() == 1 && question.getImagePaths().get(0).matches(".*\\.(mp3|mp4|wma).*")) {
            addQuestionText();
            addImages();
        } else {
            addImages();
            addQuestionText();
        }

    }

    public void bind(Activity activity, Question question, LinearLayout mediaContainer, NavigationCallback progressListener) {
        this.activity = activity;
        this.question = question;
        this.progressListener = progressListener;
        this.mediaContainer = mediaContainer;
        // Loaded before renderContent because addQuestionText applies it to the number and label
        // views.
        typeface = AppUtils.getTypeface(activity, "fonts/Quicksand-Medium.ttf");
        renderContent();
    }

    public void showPlayLabel(String path) {
        // Only ".mp3" selects the audio label. A lone ".mp4" or ".wma" path gets the video label,
        // and playMedia sends it to the video player.
        playLabel.setText((path.contains(".mp3")) ? activity.getString(R.string.play_audio_file) : activity.getString(R.string.play_video_file));
        // The click handler set up in addQuestionText reads the path back from this tag.
        playLabel.setTag(path);
        playLabel.setVisibility(View.VISIBLE);
    }

    public void playMedia(String questionId, String path) {
        //audio file
        if (path.contains(".mp3")) {
            // The activity must be a QuestionnaireActivity or this cast throws. When
            // trackQuestionId returns false, the listener's onBack runs first, but the media is
            // launched either way.
            if (!((QuestionnaireActivity) activity).trackQuestionId(questionId)) {
                progressListener.onBack();
            }
            launchAudioIntent(activity, path);
        } else {
            //video file
            if (!((QuestionnaireActivity) activity).trackQuestionId(questionId)) {
                progressListener.onBack();
            }
            // Unlike the audio branch, the path goes to the app's own player as the FILE_NAME
            // extra, and a FULL_URL extra is set as well; option videos in
            // SingleAnswerQuestionView send only FILE_NAME.
            Intent i = new Intent(activity, VideoPlayerActivity.class);
            i.putExtra("FILE_NAME", path);
            i.putExtra("FULL_URL", "FULL_URL");
            activity.startActivityForResult(i, 111);
        }
    }

    public void addQuestionText() {
        // The layout is built when there is non-empty text, or when the lone attachment is media
        // even with no text, because the play label lives in this layout.
        if (question.getQuestionText() != null && !question.getQuestionText().equals("")
                || question.getImagePaths().size() == 1 && question.getImagePaths().get(0).matches(".*\\.(mp3|mp4|wma).*")){
            View questionTextLayout = activity.getLayoutInflater().inflate(R.layout.question_text_type, null);
            TextView questionNo = (TextView) questionTextLayout.findViewById(R.id.tv_question_no);
            questionNo.setTypeface(typeface);
            questionNo.setText("Q.");
            playLabel = (TextView) questionTextLayout.findViewById(R.id.tv_audio_video_file);
            playLabel.setTypeface(typeface);
            playLabel.setPaintFlags(playLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Placeholder text; for a lone media attachment, showPlayLabel overwrites it and makes
            // the label visible.
            playLabel.setText("Play Video");
            playLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path comes from the tag set in showPlayLabel, not from the question's
                    // paths.
                    playMedia(question.getQuestionId(), (String) v.getTag());
                }
            });
            TextView qText = (TextView) questionTextLayout.findViewById(R.id.tv_question);
            qText.setTypeface(typeface);
            MathJaxWebView qMathText = (MathJaxWebView) questionTextLayout.findViewById(R.id.tv_math_question);
            // Text with math markup goes to the MathJax view and the plain TextView is hidden;
            // otherwise the reverse, so only one of the two shows.
            if (question.getQuestionText() != null && AppUtils.containsMathMarkup(question.getQuestionText())) {
                qText.setVisibility(View.GONE);
                qMathText.setVisibility(View.VISIBLE);
                qMathText.setText("" + question.getQuestionText());
            } else {
                qMathText.setVisibility(View.GONE);
                qText.setVisibility(View.VISIBLE);
                qText.setText(question.getQuestionText());
            }

            mediaContainer.addView(questionTextLayout);
        }

    }

    public void addImages() {
        // A single media path is never drawn as an image. It only fills in the play label, which
        // must already exist at this point.
        if (question.getImagePaths().size() == 1 && (question.getImagePaths().get(0).contains(".mp3") || question.getImagePaths().get(0).contains(".mp4") || question.getImagePaths().get(0).contains(".wma"))) {
            showPlayLabel(question.getImagePaths().get(0));
        } else {
            if (question.getImagePaths() != null && question.getImagePaths().size() > 0) {
                View questionImageTypeLayout = activity.getLayoutInflater().inflate(R.layout.question_image_type, null);
                LinearLayout imagesParent = (LinearLayout) questionImageTypeLayout.findViewById(R.id.images_ll);
                int viewHeight = (int) AppUtils.dpToPixels(100, activity);
                int margin = (int) AppUtils.dpToPixels(8, activity);

                for (int i = 0; i < question.getImagePaths().size(); i++) {
                    ImageView imageView = new ImageView(activity);
                    imageView.setTag(question.getImagePaths().get(i));
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(viewHeight, viewHeight));
                    ViewGroup.MarginLayoutParams marginLayout = new ViewGroup.MarginLayoutParams(imageView.getLayoutParams());
                    imageView.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.white));
                    // The first image gets margin on both sides and the rest only on the right, so
                    // three 100dp images lay out as 8dp, image, 8dp, image, 8dp, image, 8dp.
                    if (i == 0) {
                        marginLayout.setMargins(margin, 0, margin, 0);
                    } else {
                        marginLayout.setMargins(0, 0, margin, 0);
                    }
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(marginLayout));
                    // An empty path leaves a blank white square, which still opens the dialog with
                    // an empty path when tapped.
                    if (!question.getImagePaths().get(i).equals("")) {
                        // Picasso scales each image to fill the square and crops the overflow from
                        // the center.
                        Picasso
                                .with(activity)
                                .load(question.getImagePaths().get(i))
                                .resize(viewHeight, viewHeight)
                                .centerCrop().into(imageView);
                    }

                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtils.showImageDialog(activity, (String) v.getTag());
                        }
                    });

                    imagesParent.addView(imageView);
                }
                mediaContainer.addView(questionImageTypeLayout);
            }
        }
    }
}
