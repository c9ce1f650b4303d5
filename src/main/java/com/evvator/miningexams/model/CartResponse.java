/*
 * Wraps the cart screen's server calls and the rows they produce. addToCart, applyDiscount and
 * placeOrder post a RequestBody through ApiRequest2 and return one new CartResponse with whatever
 * count, message, price or order fields the reply carries. loadCartItems fetches the cart through
 * ApiRequest, pushes the coupon hint and cart count straight into the CartListActivity passed as
 * context, and returns one CartResponse per cart line. All four methods show the login dialog on
 * status 5 and report any other status, or a parse error, with code "0".
 */
package com.evvator.miningexams.model;

import android.content.Context;

import com.evvator.miningexams.CartListActivity;
import com.evvator.miningexams.R;
import com.evvator.miningexams.api.ApiCallback;
import com.evvator.miningexams.api.ApiCallback2;
import com.evvator.miningexams.api.ApiRequest;
import com.evvator.miningexams.api.ApiRequest2;
import com.evvator.miningexams.utils.AppUtils;
import com.evvator.miningexams.utils.MyApplication;

import java.util.ArrayList;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class CartResponse {
    private String id;
    private String itemId;
    /**
     * Holds the raw "isPackageOrTest" code, while typeLabel holds the readable label derived from
     * it.
     */
    private String itemType;
    private String itemName;
    /**
     * loadCartItems stores the currency prefix plus the amount here, and applyDiscount stores the
     * bare discounted amount.
     */
    private String displayPrice;
    private String orderLabel;
    private String typeLabel;
    private String message;
    private String orderId;
    private String amount;
    private String cartCount;

    public String getItemType() {
        return this.itemType;
    }

    public void addToCart(final Context context, final String url, RequestBody payload, final ApiCallback apiCallback) {
        // On success the caller receives a new CartResponse that carries only cartCount and
        // message.
        new ApiRequest2().execute(context, url, payload, new ApiCallback2(){
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    if (result.getInt("status") == 1) {
                        CartResponse cartResponse = new CartResponse();
                        // Both "cartCount" and "message" are required on success; if either is
                        // missing, the catch reports the generic error instead.
                        cartResponse.setCartCount(result.getString("cartCount"));
                        cartResponse.setMessage(result.getString("message"));
                        apiCallback.onSuccess(url, "1", cartResponse);
                    } else if(result.getInt("status")==5){
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        // A status other than 1 or 5 that has no "message" throws here and also
                        // ends in the generic error.
                        apiCallback.onFailure(url, "0", result.getString("message"));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    apiCallback.onFailure(url, "0", context.getString(R.string.unknowm_error));
                }

            }

            @Override
            public void onFailure(String s) {
                apiCallback.onFailure(url, "0", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String s) {
                apiCallback.onMessage(url,s);
            }
        });
    }


    // The context is expected to be a CartListActivity, which receives the coupon hint and cart count
    public void loadCartItems(final Context context, final String url, final ApiCallback callback) {
        // Besides calling back, this method writes into the activity through casts, so any other
        // Context type makes the cast throw and the catch reports the generic error.
        new ApiRequest().execute(context, url,new ApiCallback2(){

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject result = new JSONObject(response);

                    // "placeholder" is read before status is checked, so every reply must contain
                    // it, including failure replies; without it the catch reports the generic
                    // error.
                    String couponHint = result.getString("placeholder");

                    ((CartListActivity) context).setCouponHint(couponHint);
                    if (result.getInt("status") == 1) {
                        JSONObject resultJson = result.getJSONObject("result");
                        // The count reaches the activity before any line is parsed, so the
                        // activity has it even if a later line fails.
                        String cartCount = resultJson.getString("cartCount");
                        ((CartListActivity) context).setCartCount(cartCount);
                        ArrayList<CartResponse> cartItemArrayList = new ArrayList<>();
                        JSONArray resultsJson = resultJson.getJSONArray("results");
                        for (int i = 0; i < resultsJson.length(); i++) {

                            CartResponse cartItem = new CartResponse();

                            JSONObject hub = resultsJson.getJSONObject(i);
                            cartItem.setId(hub.getString("Id"));
                            cartItem.setItemName(hub.getString("itemName"));
                            cartItem.setItemId(hub.getString("itemId"));
                            // Example: an amount of "499" becomes the currency string, a space,
                            // then "499".
                            cartItem.setDisplayPrice(context.getString(R.string.Rs)  + " " + hub.getString("amount"));
                            cartItem.setItemType(hub.getString("isPackageOrTest"));
                            // Codes "1", "2" and "3" map to the package, test and course labels.
                            // Any other code leaves typeLabel null while itemType keeps the raw
                            // code.
                            switch (hub.getString("isPackageOrTest")) {
                                case "1":
                                    cartItem.setTypeLabel("(Package)");
                                    break;
                                case "2":
                                    cartItem.setTypeLabel("(Test)");
                                    break;
                                case "3":
                                    cartItem.setTypeLabel("(Course)");
                                    break;
                                default:
                                    break;
                            }

                            // The label uses the cart-wide total from resultJson's "amount", so
                            // every row carries the same order label.
                            cartItem.setOrderLabel(context.getString(R.string.place_order) + " " + context.getString(R.string.Rs) + " " + resultJson.getString("amount"));

                            cartItemArrayList.add(cartItem);

                        }
                        // An empty "results" array still calls onSuccess with an empty list, after
                        // the hint and count have already been set.
                        callback.onSuccess(url, "1", cartItemArrayList);
                    } else if(result.getInt("status")==5){
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        callback.onFailure(url, "0", result.getString("message"));
                    }

                } catch (Exception e) {
                    MyApplication.getInstance().logException(e);
                    e.printStackTrace();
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

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setId(String id) {
        this.id=id;
    }

    public String getItemId() {
        return itemId;
    }

    public void applyDiscount(final Context context, final String url, RequestBody payload, final ApiCallback apiCallback) {
        new ApiRequest2().execute(context, url,payload, new ApiCallback2(){

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    if (result.getInt("status") == 1) {
                        CartResponse cartResponse = new CartResponse();
                        // "cartCount", "message" and "amount" are all required; if one is missing,
                        // the whole reply becomes the generic error.
                        cartResponse.setCartCount(result.getString("cartCount"));
                        cartResponse.setMessage(result.getString("message"));
                        // The discounted amount is stored as the raw server string, without the
                        // currency prefix that loadCartItems adds.
                        cartResponse.setDisplayPrice(result.getString("amount"));
                        apiCallback.onSuccess(url, "1", cartResponse);
                    } else if(result.getInt("status")==5){
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        apiCallback.onFailure(url, "0", result.getString("message"));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    apiCallback.onFailure(url, "0", context.getString(R.string.unknowm_error));
                }

            }

            @Override
            public void onFailure(String s) {
                apiCallback.onFailure(url, "0", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String s) {
                apiCallback.onMessage(url,s);
            }
        });
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void placeOrder(final Context context, final String url, RequestBody payload, final ApiCallback apiCallback) {
        new ApiRequest2().execute(context, url,payload, new ApiCallback2(){

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    if (result.getInt("status") == 1) {
                        CartResponse cartResponse = new CartResponse();
                        // "orderId" and "amount" are optional as a pair. A success reply without
                        // "orderId" leaves both null, but "message" is still required.
                        if(result.has("orderId")){
                            cartResponse.setOrderId(result.getString("orderId"));
                            cartResponse.setAmount(result.getString("amount"));
                        }
                        cartResponse.setMessage(result.getString("message"));
                        // This branch runs only when the status is 1, so the code passed on is
                        // always "1", the same as in the other methods.
                        apiCallback.onSuccess(url, result.getInt("status")+"", cartResponse);
                    } else if(result.getInt("status")==5){
                        AppUtils.showLoginDialogSafely(context);
                    } else {
                        apiCallback.onFailure(url, "0", result.getString("message"));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyApplication.getInstance().logException(e);
                    apiCallback.onFailure(url, "0", context.getString(R.string.unknowm_error));
                }

            }

            @Override
            public void onFailure(String s) {
                apiCallback.onFailure(url, "0", context.getString(R.string.unknowm_error));
            }

            @Override
            public void onMessage(String s) {
                apiCallback.onMessage(url,s);
            }
        });
    }

    public void setOrderId(String orderId) {
        this.orderId=orderId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCartCount() {
        return this.cartCount;
    }

    public void setCartCount(String cartCount) {
        this.cartCount = cartCount;
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    public void setTypeLabel(String typeLabel) {
        this.typeLabel = typeLabel;
    }

    public String getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
    }

    public String getOrderLabel() {
        return orderLabel;
    }

    public void setOrderLabel(String orderLabel) {
        this.orderLabel = orderLabel;
    }
}
