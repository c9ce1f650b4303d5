package com.evvator.miningexams.model;

import android.content.Context;

import com.evvator.miningexams.R;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.api.ApiCallback2;
import com.evvator.miningexams.api.ApiRequest;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamTest{

    private String testName,question,queType,isCorrect,position,passage;
    private ArrayList<Transaction> options = new ArrayList<Transaction>();
    private ArrayList<String> images ;
    private ArrayList<ExamTest> questions = new ArrayList<ExamTest>();

    public String getPassage() {
        return passage;
    }

    /**
     * Parses the questions into the caller's list, not into the returned ExamTest. On success the
     * callback gets a new ExamTest carrying only the test name, so callers must read the questions
     * from the list they passed in.
     */
    public void loadTest(final Context context , final ArrayList<ExamTest> questions, final String id, final ApiCallback callback)
    {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.execute(context, id, new ApiCallback2() {
            @Override
            public void onSuccess(String updateData) {
                try
                {
                    JSONObject response = new JSONObject(updateData);
                    if (response.getInt("status") == 1)
                    {
                        ExamTest test = new ExamTest();

                        JSONObject result = response.getJSONObject("result");

                        test.setTestName(result.getString("testName"));
                        JSONArray jsonQuestios = result.getJSONArray("questions");

                        // Any missing key in a question ("que", "queType", "images", "options",
                        // "isCorrect") throws. The catch block then reports failure, but questions
                        // already added to the caller's list stay there.
                        for(int i = 0 ; i < jsonQuestios.length() ; i++)
                        {
                            ExamTest examTest_q = new ExamTest();

                            JSONObject jsonQue = jsonQuestios.getJSONObject(i);
                            examTest_q.setQuestion(jsonQue.getString("que"));
                            examTest_q.setQueType(jsonQue.getString("queType"));
                            // "passage" is optional, so a question without it keeps a null
                            // passage.
                            if(jsonQue.has("passage"))
                                examTest_q.setPassage(jsonQue.getString("passage"));

                            ArrayList<String> list_q = new ArrayList<String>();

                            JSONArray jsonImages = jsonQue.getJSONArray("images");
                            // Each image sets the position again, so after the loop the question's
                            // position is the "q_position" of the last image. With no images it
                            // stays null.
                            for(int j = 0 ; j < jsonImages.length() ; j++)
                            {
                                JSONObject images = jsonImages.getJSONObject(j);
                                examTest_q.setPosition(images.getString("q_position"));
                                list_q.add(images.getString("q_image"));
                            }
                            examTest_q.setImages(list_q);

                            JSONArray jsonOptions = jsonQue.getJSONArray("options");
                            ArrayList<Transaction> options_q = new ArrayList<Transaction>();
                            for(int j = 0 ; j < jsonOptions.length() ; j++)
                            {
                                JSONObject jsonO_q = jsonOptions.getJSONObject(j);
                                // Option fields are stored in Transaction's generic setters.
                                // "is_answer" goes to amount, "Answer" to date, "textType" to code
                                // and "isAnswerSelected" to status, and readers must use the same
                                // mapping.
                                Transaction options = new Transaction();
                                options.setName(jsonO_q.getString("option"));
                                options.setAmount(jsonO_q.getString("is_answer"));
                                options.setDate(jsonO_q.getString("Answer"));
                                options.setCode(jsonO_q.getString("textType"));
                                options.setStatus(jsonO_q.getString("isAnswerSelected"));
                                options_q.add(options);
                            }
                            examTest_q.setOptions(options_q);
                            examTest_q.setIsCorrect(jsonQue.getString("isCorrect"));
                            questions.add(examTest_q);
                        }

                        // Status "1" is passed as a string. The callback receives the name-only
                        // test object, not the question list.
                        callback.onSuccess(id, "1", test);
                    }
                    else if(response.getInt("status") == 2)
                    {
                        // Status 2 goes through onSuccess with the server message as the payload,
                        // not a test object.
                        callback.onSuccess(id, ""+response.getInt("status"), response.getString("message"));
                    }
                    else if(response.getInt("status")== 5)
                    {
                        // Status 5 calls neither callback method, so a caller waiting on the
                        // callback gets no reply.
                        AppUtils.showLoginDialogSafely(context);
                    }
                    else
                    {
                        callback.onFailure(id, ""+response.getInt("status"), response.getString("message"));
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    MyApplication.getInstance().logException(ex);
                    // Parse errors report status "0" with the generic error string, the same as a
                    // transport error in onFailure.
                    callback.onFailure(id, "0", context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String updateData) {
                callback.onFailure(id, "0", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String t) {
                callback.onMessage(id,t);
            }
        });
    }

    public void setPassage (String passage)
    {
        this.passage = passage;
    }

    public void setImages (ArrayList<String> images)
    {
        this.images = images;
    }

    public ArrayList<String> getImages ()
    {
        return images;
    }

    public void setOptions (ArrayList<Transaction> options)
    {
        this.options = options;
    }

    public void setPosition (String position)
    {
         this.position = position;
    }

    public String getPosition()
    {
        return position;
    }

    public void setTestName (String testName)
    {
        this.testName = testName;
    }

    public String getTestName ()
    {
        return testName;
    }

    public void setQuestion(String question)
    {
        this.question = question;
    }

    public String getQuestion()
    {
        return question;
    }

    public void setQueType(String queType)
    {
        this.queType = queType;
    }

    public String getQueType() {return queType;}

    public void setIsCorrect(String isCorrect)
    {
        this.isCorrect = isCorrect;
    }

    public ArrayList<Transaction> getOptions ()
    {
        return options;
    }

    public String getIsCorrect() {
        return isCorrect;
    }
}
