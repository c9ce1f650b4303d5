/*
 * Fetches the signed-in user's cart count and passes it to an ApiCallback. loadCartCount builds
 * the request URL from the stored user id and token, then hands it to fetchCartCount.
 * fetchCartCount parses the JSON reply into a fresh CartCount rather than filling the object it
 * was called on.
 */
package com.evvator.miningexams.model;

import android.content.Context;

import com.evvator.miningexams.R;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.api.ApiCallback2;
import com.evvator.miningexams.api.ApiRequest;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class CartCount {
    private String cartCount;

    private void fetchCartCount(final Context context, final String url,final ApiCallback callback) {
        new ApiRequest().execute(context, url,new ApiCallback2(){
            @Override
            public void onSuccess(String response) {
                // The count goes into a new instance, so the fields of the object that started the
                // request stay unchanged.
                CartCount cartCount = new CartCount();
                try {
                    JSONObject result = new JSONObject(response);
                    if (result.getInt("status") == 1) {
                        // The integer count is turned into text, so a reply count of 3 is stored
                        // as "3".
                        cartCount.setCartCount(result.getInt("cartCount")+"");
                        callback.onSuccess(url, "1", cartCount);
                    } else if(result.getInt("status")==5){
                        // Status 5 opens the login dialog and calls no callback method.
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        callback.onFailure(url, "0", result.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    // A malformed reply or a missing field ends here and is reported with the
                    // generic error string and code "0".
                    callback.onFailure(url, "0", context.getString(R.string.unknowm_error));
                }
            }

            @Override
            public void onFailure(String s) {
                callback.onFailure(url, "0", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String s) {
                    callback.onMessage(url,s);
            }
        });
    }

    public String getCartCount() {
        return this.cartCount;
    }

    // Only requested when a user id is stored
    public void loadCartCount(final Context context,final ApiCallback callback){
        // When the stored id equals "NA", no request is made and the callback is never invoked.
        if (!AppUtils.getDataString(context, "USER_ID").equals("NA")) {
            String url = "Cart/cartCount?userId=" + AppUtils.getDataString(context, "USER_ID") + "&token=" + AppUtils.getDataString(context, "TOKEN");
            fetchCartCount(context,url,callback);
        }
    }

    public void setCartCount(String cartCount) {
        this.cartCount = cartCount;
    }
}
