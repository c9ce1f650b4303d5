/*
 * Fetches a test from a URL and turns the JSON reply into question objects, reporting the outcome
 * through ApiCallback. One class serves both as the test, which holds only testName, and as each
 * question, which holds the text, type, passage, images, options and correctness. loadTest appends
 * the parsed questions to the list the caller passes in. The ExamTest handed to the callback
 * carries only the test name. Each answer option is stored in a Transaction whose generic fields
 * are reused for the option values.
 */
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
     * Questions are appended to questions in place, after whatever entries the list already holds.
     * The outcome reaches callback, tagged with url, through the ApiCallback2 given to ApiRequest.
     */
    public void loadTest(final Context context , final ArrayList<ExamTest> questions, final String url, final ApiCallback callback)
    {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.execute(context, url, new ApiCallback2() {
            @Override
            public void onSuccess(String updateData) {
                try
                {
                    JSONObject response = new JSONObject(updateData);
                    // Status 1 parses the test, 2 goes to onSuccess with the server message, and 5
                    // opens the login dialog. Any other status goes to onFailure with its own
                    // number and message.
                    if (response.getInt("status") == 1)
                    {
                        ExamTest test = new ExamTest();

                        JSONObject result = response.getJSONObject("result");

                        test.setTestName(result.getString("testName"));
                        JSONArray jsonQuestions = result.getJSONArray("questions");

                        for(int i = 0 ; i < jsonQuestions.length() ; i++)
                        {
                            ExamTest question = new ExamTest();

                            JSONObject jsonQue = jsonQuestions.getJSONObject(i);
                            question.setQuestion(jsonQue.getString("que"));
                            question.setQueType(jsonQue.getString("queType"));
                            // passage is optional, and a question without one keeps passage as
                            // null.
                            if(jsonQue.has("passage"))
                                question.setPassage(jsonQue.getString("passage"));

                            ArrayList<String> imagePaths = new ArrayList<String>();

                            // images and options are required. getJSONArray throws when either is
                            // missing, which lands in the catch below and reports a failure.
                            JSONArray jsonImages = jsonQue.getJSONArray("images");
                            for(int j = 0 ; j < jsonImages.length() ; j++)
                            {
                                JSONObject imageJson = jsonImages.getJSONObject(j);
                                // Each image overwrites position, so only the last image's
                                // q_position is kept. With two images at "top" and "bottom",
                                // position ends as "bottom". With no images, position stays null
                                // and images is an empty list.
                                question.setPosition(imageJson.getString("q_position"));
                                imagePaths.add(imageJson.getString("q_image"));
                            }
                            question.setImages(imagePaths);

                            JSONArray jsonOptions = jsonQue.getJSONArray("options");
                            ArrayList<Transaction> questionOptions = new ArrayList<Transaction>();
                            for(int j = 0 ; j < jsonOptions.length() ; j++)
                            {
                                JSONObject optionJson = jsonOptions.getJSONObject(j);
                                // Option mapping: name takes the option text, amount takes
                                // is_answer, date takes Answer, code takes textType and status
                                // takes isAnswerSelected.
                                Transaction option = new Transaction();
                                option.setName(optionJson.getString("option"));
                                option.setAmount(optionJson.getString("is_answer"));
                                option.setDate(optionJson.getString("Answer"));
                                option.setCode(optionJson.getString("textType"));
                                option.setStatus(optionJson.getString("isAnswerSelected"));
                                questionOptions.add(option);
                            }
                            question.setOptions(questionOptions);
                            question.setIsCorrect(jsonQue.getString("isCorrect"));
                            // Questions are added one at a time. If a later question fails to
                            // parse, the earlier ones stay in the caller's list even though the
                            // callback reports a failure.
                            questions.add(question);
                        }

                        // The status passed on is the literal "1", and the payload is the ExamTest
                        // with just testName set.
                        callback.onSuccess(url, "1", test);
                    }
                    else if(response.getInt("status") == 2)
                    {
                        // Status 2 still counts as success. The callback gets "2" and the server's
                        // message string as its payload instead of an ExamTest.
                        callback.onSuccess(url, ""+response.getInt("status"), response.getString("message"));
                    }
                    else if(response.getInt("status")== 5)
                    {
                        // No callback method is called for status 5, so the caller hears nothing
                        // further for this request.
                        AppUtils.showLoginDialogSafely(context);
                    }
                    else
                    {
                        callback.onFailure(url, ""+response.getInt("status"), response.getString("message"));
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    MyApplication.getInstance().logException(ex);
                    // Parse errors report status "0" with the generic error string, the same as a
                    // transport error in onFailure.
                    callback.onFailure(url, "0", context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String updateData) {
                // The transport error text in updateData is not passed on; callers always get "0"
                // and the generic error string.
                callback.onFailure(url, "0", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String t) {
                // Progress or info messages pass straight through, tagged with the request URL.
                callback.onMessage(url,t);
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
