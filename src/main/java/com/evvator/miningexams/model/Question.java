/*
 * Holds one exam question (its text, its options as Transaction items, its image paths and its
 * answer state) and also carries the network calls that load, answer, sync and report on
 * questions. Each call hands a RequestBody to an ApiRequest2, parses the JSON reply in an
 * ApiCallback2 handler and reports to the caller's ApiCallback under the caller's tag, with "1"
 * for success and "0" for failure. A reply status of 1 is success, 5 opens the login dialog
 * without calling back, and any other status fails with the server's message. Parse errors and
 * transport failures both end in onFailure with the unknowm_error string. The Parcelable members
 * let a question travel between Android components, so the field order in writeToParcel and in the
 * Parcel constructor must stay identical.
 */
package com.evvator.miningexams.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evvator.miningexams.QuestionnaireActivity;
import com.evvator.miningexams.R;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.api.ApiCallback2;
import okhttp3.RequestBody;
import com.evvator.miningexams.api.ApiRequest2;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Question implements Parcelable{

    /**
     * answerStatus is set to "0" when no option is chosen and to "2" when the server reports an
     * answer as stored. position is taken from q_position in the images array.
     */
    String questionId, questionText,queType,hint,reviewed,position,instruction,passage,answerStatus;
    ArrayList<String> imagePaths;
    ArrayList<Transaction> options;
    /**
     * Copied from isFifityFiftyApplicable by loadQuestionnaire and reset to "0" by fetchOptions.
     */
    String fiftyFiftyApplicable;
    /**
     * Starts at 0. loadQuestionnaire updates this field on the instance it is called on, not on
     * the questions it builds, and hands it back for reply status 2.
     */
    int selectedIndex=0;
    String sectionTitle;
    String subjectName;
    boolean marked, flagged;

    public Question(){

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and any nonzero byte reads
     * back as true. A field added in one method but not at the same place in the other shifts
     * every later value.
     */
    protected Question(Parcel in) {
        this.selectedIndex=in.readInt();
        this.sectionTitle=in.readString();
        this.subjectName=in.readString();
        this.questionId = in.readString();
        this.questionText=in.readString();
        this.queType=in.readString();
        this.hint=in.readString();
        this.reviewed=in.readString();
        this.position=in.readString();
        this.instruction=in.readString();
        this.passage=in.readString();
        this.flagged=in.readByte() != 0;
        this.marked=in.readByte() != 0;
        this.answerStatus=in.readString();
        this.fiftyFiftyApplicable=in.readString();
        this.options = in.createTypedArrayList(Transaction.CREATOR);
        this.imagePaths = in.createStringArrayList();
    }

    public String getPassage() {
        return passage;
    }

    public void setImagePaths(ArrayList<String> images) {
        this.imagePaths=images;
    }

    public void setMarked(boolean marked) {
        this.marked=marked;
    }

    public boolean isMarked() {
        return this.marked;
    }

    /**
     * Android's Parcel code calls this to rebuild a Question through the protected constructor and
     * to allocate arrays of Question.
     */
    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    /**
     * Fetches the options of one question and returns them as a list of Transaction items through
     * callback.onSuccess. The passed question gets no option list from this method, only the
     * status resets below.
     */
    public void fetchOptions(final Context context, final Question question, String tag, RequestBody request,
                                        final ApiCallback callback){
        final String TAG=tag;
        ApiRequest2 flashCardsRequest=new ApiRequest2();
        flashCardsRequest.execute(context,TAG, request, new ApiCallback2() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 1) {//success
                        JSONArray options=jsonObject.getJSONArray("options");
                        ArrayList<Transaction>results=new ArrayList<>();
                        for (int i = 0; i < options.length(); i++) {
                            JSONObject one = options.getJSONObject(i);
                            Transaction node=new Transaction();
                            // The mapping is: id from option_id, name from the option text, an
                            // empty date, amount from is_answer, status "0" so no option starts as
                            // chosen, and code from textType.
                            node.setId(one.getString("option_id"));
                            node.setName(one.getString("option"));
                            node.setDate("");
                            node.setAmount(one.getString("is_answer"));
                            node.setStatus("0");
                            // These two resets run once per option, so an empty options array
                            // leaves the question's answer status and fifty-fifty flag untouched.
                            question.setAnswerStatus("0");
                            question.setFiftyFiftyApplicable("0");
                            node.setCode(one.getString("textType"));
                            results.add(node);
                        }
                        callback.onSuccess(TAG, "1", results);
                    } else if (jsonObject.getInt("status") == 5) {
                        // Status 5 shows the login dialog and calls neither onSuccess nor
                        // onFailure, so a caller waiting on the callback gets no reply.
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        callback.onFailure(TAG, "0", jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    // Any JSONException from a missing key or a wrong type lands here, is logged,
                    // and reaches the caller as a generic failure.
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    callback.onFailure(TAG, "0",  context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String response) {
                // The raw transport response is dropped, and the caller only gets the generic
                // error string.
                callback.onFailure(TAG, "0", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String url) {
                // Relays the url unchanged, under the caller's tag.
                callback.onMessage(TAG, url);
            }
        });
    }

    /**
     * Sends an answer and passes the server's message string to onSuccess. The Question it is
     * called on is not changed.
     */
    public void submitAnswer(final Context context, String tag, RequestBody request,
                             final ApiCallback callback){
        final String TAG=tag;
        ApiRequest2 flashCardsRequest=new ApiRequest2();
        flashCardsRequest.execute(context,TAG, request, new ApiCallback2() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 1) {//success
                        callback.onSuccess(TAG, "1",jsonObject.getString("message"));
                    } else if (jsonObject.getInt("status") == 5) {
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        callback.onFailure(TAG, "0", jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    callback.onFailure(TAG, "0",  context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String response) {
                callback.onFailure(TAG, "0", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String url) {
                callback.onMessage(TAG, url);
            }
        });
    }

    /**
     * Loads a whole test: it pushes the exam settings into the QuestionnaireActivity that must be
     * the context, appends the parsed questions to the given list and fills the purchase list. The
     * list is appended to, not cleared, so the count sent to onSuccess includes any questions
     * already in it.
     */
    public void loadQuestionnaire(final Context context, final ArrayList<Question> questions,
                    final TestPackageList packages, String tag, RequestBody request, final ApiCallback callback){
        final String TAG=tag;
        ApiRequest2 flashCardsRequest=new ApiRequest2();
        flashCardsRequest.execute(context,TAG, request, new ApiCallback2() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 1) {//success
                        // Time, question count, hint flag and marks come from the nested result
                        // object, while the fifty-fifty counts, the calculator flag and the color
                        // codes come from the top-level reply. If the context is not a
                        // QuestionnaireActivity, the cast throws and the catch reports failure.
                        JSONObject result=jsonObject.getJSONObject("result");
                        ((QuestionnaireActivity)context).setExamDuration(result.getDouble("testTime"));
                        ((QuestionnaireActivity)context).setPreviousTime(result.getDouble("previousTime"));
                        ((QuestionnaireActivity)context).setTotalQuestions(result.getInt("totalquestions")+"");
                        ((QuestionnaireActivity)context).setShowAnswers(result.getInt("showHint")+"");
                        ((QuestionnaireActivity)context).setMaxAttempts(jsonObject.getInt("noOfFiftyChances"));
                        ((QuestionnaireActivity)context).setAttemptCount(jsonObject.getInt("noOfFiftyChancesTaken"));
                        // Only an isCalculatorShow of 1 calls setSubmitVisible(true). Any other
                        // number passes false.
                        if(jsonObject.getInt("isCalculatorShow")==1) {
                            ((QuestionnaireActivity) context).setSubmitVisible(true);
                        }else{
                            ((QuestionnaireActivity) context).setSubmitVisible(false);
                        }
                        ((QuestionnaireActivity)context).setMarks(Float.parseFloat(result.getString("rightMarks")),
                                Float.parseFloat(result.getString("negativeMarks")));
                        // showPerformanceInExam is compared as a string, so only exactly "1" calls
                        // setTimerEnabled(true).
                        if(result.getString("showPerformanceInExam").equals("1")) {
                            ((QuestionnaireActivity) context).setTimerEnabled(true);
                        }else{
                            ((QuestionnaireActivity) context).setTimerEnabled(false);
                        }
                        // Each color code becomes an Option whose label is colocode and whose
                        // priority is the text value parsed as an int. A non-numeric text throws
                        // and fails the load, but the settings already pushed to the activity stay
                        // applied.
                        JSONArray colorCodes=jsonObject.getJSONArray("colorcodes");
                        for(int x=0;x<colorCodes.length();x++) {
                            Option node = new Option();
                            JSONObject element = colorCodes.getJSONObject(x);
                            node.setLabel(element.getString("colocode"));
                            node.setPriority(Integer.parseInt(element.getString("text")));
                            ((QuestionnaireActivity)context).addColorRange(node);
                        }
                        JSONArray que=result.getJSONArray("question");
                        for (int i = 0; i < que.length(); i++) {
                            JSONObject one = que.getJSONObject(i);
                            Question currentQue=new Question();
                            // Only these fields are copied from the reply, so sectionTitle,
                            // subjectName and instruction stay null on questions built here.
                            currentQue.setQuestionId(one.getString("que_id"));
                            currentQue.setQuestionText(one.getString("que"));
                            currentQue.setFiftyFiftyApplicable(one.getString("isFifityFiftyApplicable"));
                            currentQue.setHint(one.getString("hint"));
                            currentQue.setQueType(one.getString("queType"));
                            currentQue.setReviewed(one.getString("isReviewed"));
                            // passage is optional in the reply. Without it the field stays null.
                            if(one.has("passage"))
                                currentQue.setPassage(one.getString("passage"));
                            ArrayList<String>imagePaths=new ArrayList<>();
                            JSONArray images=one.getJSONArray("images");
                            for(int x=0;x<images.length();x++){
                                JSONObject item=images.getJSONObject(x);
                                // Each image overwrites the position, so the question keeps the
                                // q_position of its last image. A question with no images keeps a
                                // null position.
                                currentQue.setPosition(item.getString("q_position"));
                                // trim drops the outer whitespace and replace removes every
                                // remaining space, so " img/a b.png " becomes "img/ab.png".
                                String path=item.getString("q_image").trim().replace(" ","");
                                imagePaths.add(path);
                            }
                            currentQue.setImagePaths(imagePaths);
                            JSONArray options=one.getJSONArray("options");
                            // Becomes true when any option of this question came back with
                            // isAnswerSelected "1".
                            boolean matchedPrev=false;
                            ArrayList<Transaction>optionList=new ArrayList<>();
                            for (int x = 0; x < options.length(); x++) {
                                JSONObject opt = options.getJSONObject(x);
                                Transaction node=new Transaction();
                                node.setId(opt.getString("option_id"));
                                node.setName(opt.getString("option"));
                                // Unlike fetchOptions, these options carry the Answer value in
                                // date and the server's isAnswerSelected flag in status, so
                                // earlier picks survive a reload.
                                node.setDate(opt.getString("Answer"));
                                node.setAmount(opt.getString("is_answer"));
                                node.setStatus(opt.getString("isAnswerSelected"));
                                // A selected option marks the question "2" and sets selectedIndex
                                // to -1. The loop keeps going, so every option is still added.
                                if(opt.getString("isAnswerSelected").equals("1")){
                                    currentQue.setAnswerStatus("2");
                                    matchedPrev=true;
                                    selectedIndex=-1;
                                }
                                node.setCode(opt.getString("textType"));

                                optionList.add(node);
                            }
                            // With no selected option the status is "0", so each question built
                            // here ends with either "0" or "2".
                            if(!matchedPrev)currentQue.setAnswerStatus("0");
                            currentQue.setOptions(optionList);
                            questions.add(currentQue);
                            // selectedIndex moves to an unanswered question's index only while it
                            // is -1. With answered, unanswered, unanswered added to an empty list,
                            // it goes 0, -1, 1 and then stays 1. If the last question is answered
                            // it ends at -1, and with no answered question it keeps its earlier
                            // value.
                            if(!matchedPrev) {
                                if(selectedIndex==-1 && !questions.isEmpty()) {
                                    selectedIndex = questions.size() - 1;
                                }
                            }
                        }
                        // purchaseDetails is optional in the reply. Without it the packages object
                        // is left as it was.
                        if(jsonObject.has("purchaseDetails")) {
                            ArrayList<CartItem> myPackages = new ArrayList<>();
                            JSONObject purchaseDetails = jsonObject.getJSONObject("purchaseDetails");
                            // Slot 0 of the purchase list is null before any course or package is
                            // added, so the first real entry sits at index 1.
                            myPackages.add(null);
                            JSONArray courseDetails=purchaseDetails.getJSONArray("courseDetails");
                            for(int x=0;x<courseDetails.length();x++){
                                JSONObject item = courseDetails.getJSONObject(x);
                                CartItem cartItem=new CartItem();
                                cartItem.setPackageId(item.getString("courseId"));
                                cartItem.setAmount("");
                                cartItem.setPackageName(item.getString("courseName"));
                                if(item.getString("isExistsInCart").equals("1")) {
                                    cartItem.setSelected(true);
                                }else{
                                    cartItem.setSelected(false);
                                }
                                // Courses get note "3" and an empty amount, while packages below
                                // get note "1" and their package_amount. The list holds all
                                // courses first, then all packages.
                                cartItem.setNote("3");
                                JSONArray cartOffers=item.getJSONArray("cartOffers");
                                ArrayList<CartOffer>offers=new ArrayList<>();
                                for(int i=0;i<cartOffers.length();i++) {
                                    JSONObject jItem = cartOffers.getJSONObject(i);
                                    CartOffer cartOffer = new CartOffer();
                                    cartOffer.setRefId(jItem.getString("refID"));
                                    cartOffer.setRefName(jItem.getString("refName"));
                                    cartOffer.setAmount(jItem.getString("amount"));
                                    offers.add(cartOffer);
                                }
                                cartItem.setOffers(offers);

                                myPackages.add(cartItem);
                            }
                            // Packages are parsed like courses, but they read package_id,
                            // package_name and package_amount, and they carry the same cartOffers
                            // mapping.
                            JSONArray packagesArray=purchaseDetails.getJSONArray("packages");
                            for(int x=0;x<packagesArray.length();x++){
                                JSONObject item = packagesArray.getJSONObject(x);
                                CartItem cartItem=new CartItem();
                                cartItem.setPackageId(item.getString("package_id"));
                                cartItem.setAmount(item.getString("package_amount"));
                                cartItem.setPackageName(item.getString("package_name"));
                                if(item.getString("isExistsInCart").equals("1")) {
                                    cartItem.setSelected(true);
                                }else{
                                    cartItem.setSelected(false);
                                }
                                cartItem.setNote("1");
                                JSONArray cartOffers=item.getJSONArray("cartOffers");
                                ArrayList<CartOffer>offers=new ArrayList<>();
                                for(int i=0;i<cartOffers.length();i++) {
                                    JSONObject jItem = cartOffers.getJSONObject(i);
                                    CartOffer cartOffer = new CartOffer();
                                    cartOffer.setRefId(jItem.getString("refID"));
                                    cartOffer.setRefName(jItem.getString("refName"));
                                    cartOffer.setAmount(jItem.getString("amount"));
                                    offers.add(cartOffer);
                                }
                                cartItem.setOffers(offers);
                                myPackages.add(cartItem);
                            }
                            packages.setPackages(myPackages);
                        }
                        // onSuccess gets the list size as the payload, not the list, because the
                        // caller already holds the list it passed in.
                        callback.onSuccess(TAG, "1", questions.size());
                    } else if (jsonObject.getInt("status") == 2) {
                        // Status 2 parses nothing and returns this instance's current
                        // selectedIndex, which is whatever earlier loads left there, or 0 on a
                        // fresh instance.
                        callback.onSuccess(TAG, "2", selectedIndex);
                    } else if (jsonObject.getInt("status") == 5) {
                        // As elsewhere, status 5 leaves the callback without any reply.
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        callback.onFailure(TAG, "0", jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    callback.onFailure(TAG, "0",  context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String response) {
                callback.onFailure(TAG, "0", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String url) {
                callback.onMessage(TAG, url);
            }
        });
    }

    /**
     * Marks a question as answered ("2") when its id in the given list appears in the reply's
     * questions array. Questions missing from the reply keep their current status, so nothing is
     * reset to "0".
     */
    public void syncQuestionStatus(final Context context, final ArrayList<Question> questions, String tag, RequestBody request, final ApiCallback callback){
        final String TAG=tag;
        ApiRequest2 flashCardsRequest=new ApiRequest2();
        flashCardsRequest.execute(context,TAG, request, new ApiCallback2() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 1) {//success
                        final ArrayList<String>receivedQuestions=new ArrayList<>();
                        JSONArray ques=jsonObject.getJSONArray("questions");
                        for(int i=0;i<ques.length();i++){
                            receivedQuestions.add(ques.getString(i));
                            AppUtils.noOp("received que id's : "+ques.getString(i));
                        }
                        // Compares every local question with every returned id, so the work grows
                        // with the product of both sizes. A duplicate id in the reply only sets
                        // the same status again, and a question with a null id throws here and
                        // ends in the failure path.
                        for(int who=0;who<questions.size();who++) {
                            for(int i=0;i<receivedQuestions.size();i++){
                                if(questions.get(who).getQuestionId().equals(receivedQuestions.get(i))){
                                    questions.get(who).setAnswerStatus("2");
                                    AppUtils.noOp("uploaded updated que id's : "+ questions.get(who).getQuestionId());
                                }
                            }
                        }
                        // The success payload is the server's message string, not the updated
                        // list; callers read the new statuses from the list they passed in.
                        callback.onSuccess(TAG, "1",jsonObject.getString("message"));
                    } else if (jsonObject.getInt("status") == 5) {
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        callback.onFailure(TAG, "0", jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    callback.onFailure(TAG, "0",  context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String response) {
                callback.onFailure(TAG, "0", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String url) {
                callback.onMessage(TAG, url);
            }
        });
    }

    public void setPassage(String passage) {
        this.passage=passage;
    }

    public void setOptions(ArrayList<Transaction>options) {
        this.options=options;
    }

    /**
     * Builds a one-level CategoryNode tree whose root tag is viewReportId. Each entry of the
     * result array becomes a child, with its name from name and its summary from value.
     */
    public void loadReport(final Context context, String tag, RequestBody request, final ApiCallback callback){
        final String TAG=tag;
        ApiRequest2 flashCardsRequest=new ApiRequest2();
        flashCardsRequest.execute(context,TAG, request, new ApiCallback2() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 1) {//success
                        CategoryNode result=new CategoryNode();
                        result.setTag(jsonObject.getString("viewReportId"));
                        ArrayList<CategoryNode>root=new ArrayList<>();
                        JSONArray items=jsonObject.getJSONArray("result");
                        for(int i=0;i<items.length();i++){
                            JSONObject one=items.getJSONObject(i);
                            CategoryNode node=new CategoryNode();
                            node.setName(one.getString("name"));
                            node.setSummary(one.getString("value"));
                            root.add(node);
                        }
                        result.setChildren(root);
                        // The root node is the payload, and its children keep the order of the
                        // result array.
                        callback.onSuccess(TAG, "1", result);
                    } else if (jsonObject.getInt("status") == 5) {
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        callback.onFailure(TAG, "0", jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    callback.onFailure(TAG, "0",  context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String response) {
                callback.onFailure(TAG, "0", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String url) {
                callback.onMessage(TAG, url);
            }
        });
    }

    /**
     * Same marking as syncQuestionStatus. The tag gets "#FINAL_CALL" appended on success and on
     * failure, so the receiver can tell this reply apart.
     */
    public void syncFinalQuestionStatus(final Context context, final ArrayList<Question> questions, String tag, RequestBody request, final ApiCallback callback){
        final String TAG=tag;
        ApiRequest2 flashCardsRequest=new ApiRequest2();
        flashCardsRequest.execute(context,TAG, request, new ApiCallback2() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 1) {//success
                        final ArrayList<String>receivedQuestions=new ArrayList<>();
                        JSONArray ques=jsonObject.getJSONArray("questions");
                        for(int i=0;i<ques.length();i++){
                            receivedQuestions.add(ques.getString(i));
                            AppUtils.noOp("received que id's : "+ques.getString(i));
                        }
                        for(int who=0;who<questions.size();who++) {
                            for(int i=0;i<receivedQuestions.size();i++){
                                if(questions.get(who).getQuestionId().equals(receivedQuestions.get(i))){
                                    questions.get(who).setAnswerStatus("2");
                                    AppUtils.noOp("uploaded updated que id's : "+ questions.get(who).getQuestionId());
                                }
                            }
                        }
                        callback.onSuccess(TAG+"#FINAL_CALL", "1",jsonObject.getString("message"));
                    } else if (jsonObject.getInt("status") == 5) {
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        callback.onFailure(TAG+"#FINAL_CALL", "0", jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    callback.onFailure(TAG+"#FINAL_CALL", "0",  context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String response) {
                callback.onFailure(TAG+"#FINAL_CALL", "0", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String url) {
                // Unlike the success and failure paths, onMessage forwards the tag without the
                // "#FINAL_CALL" suffix.
                callback.onMessage(TAG, url);
            }
        });
    }

    public void setPosition(String s) {
        this.position=s;
    }
    public String getPosition(){
        return this.position;
    }

    public void setAnswerStatus(String status){
        this.answerStatus=status;
    }

    public String getAnswerStatus(){
        return this.answerStatus;
    }

    public void setFiftyFiftyApplicable(String status){
        this.fiftyFiftyApplicable =status;
    }

    public String getFiftyFiftyApplicable(){
        return this.fiftyFiftyApplicable;
    }

    public void setReviewed(String status){
        this.reviewed=status;
    }

    public String getReviewed(){
        return this.reviewed;
    }

    public void setHint(String hint){
        this.hint=hint;
    }

    public String getHint(){
        return this.hint;
    }

    public void setQuestionId(String questionId){
        this.questionId=questionId;
    }

    public String getQuestionId(){
        return this.questionId;
    }

    public void setQuestionText(String questionText) {
        this.questionText=questionText;
    }

    public String getSectionTitle(){
        return this.sectionTitle;
    }

    public void setQueType(String qType) {
        this.queType=qType;
    }

    public String getQuestionText(){
        return this.questionText;
    }

    public String getQueType() {
        return this.queType;
    }

    public ArrayList<Transaction> getOptions() {
        return this.options;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order the Parcel constructor reads. options go through writeTypedList,
     * which uses each Transaction's own parceling, and imagePaths is written as a string list; a
     * null list is written as a null marker and reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(selectedIndex);
        dest.writeString(sectionTitle);
        dest.writeString(subjectName);
        dest.writeString(questionId);
        dest.writeString(questionText);
        dest.writeString(queType);
        dest.writeString(hint);
        dest.writeString(reviewed);
        dest.writeString(position);
        dest.writeString(instruction);
        dest.writeString(passage);
        // Booleans are written as a 1 or 0 byte, matching the readByte() != 0 checks in the
        // constructor.
        dest.writeByte((byte) (flagged ? 1 : 0));
        dest.writeByte((byte) (marked ? 1 : 0));
        dest.writeString(answerStatus);
        dest.writeString(fiftyFiftyApplicable);
        dest.writeTypedList(options);
        dest.writeStringList(imagePaths);
    }
}
