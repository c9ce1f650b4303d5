/*
 * Shows the outcome of an order from intent extras. ORDER_STATUS "Y" shows a check icon and
 * anything else a close icon; the order number shows only if it is non-empty, and ORDER_MESSAGE is
 * shown as text. Leaving by the close button or back sets result 111 with "transStatus" only when
 * the status is "Y".
 */
package com.evvator.miningexams;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvator.miningexams.utils.AppUtils;

public class OrderStatus extends AppCompatActivity {

    public void setupViews()
    {
        TextView titleView = (TextView) findViewById(R.id.tv_title);

        Typeface typeface = AppUtils.getTypeface(OrderStatus.this, "fonts/Quicksand-Bold.ttf");

        titleView.setTypeface(typeface);
        titleView.setText(getString(R.string.order_status));

        titleView.setGravity(Gravity.CENTER);

        // The toolbar icon is hidden, so the close button and system back are the ways out.
        ImageView clearView = (ImageView)findViewById(R.id.iv_back);
        clearView.setImageResource(R.drawable.close_primary);
        clearView.setVisibility(View.GONE);

        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        ((Button) findViewById(R.id.btn_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {

        // Written this way round so a missing extra (null) counts as not successful. Only success
        // sets a result; otherwise the caller gets the default.
        if("Y".equals(getIntent().getStringExtra("ORDER_STATUS")))
        {
            Intent dummyIntent = new Intent();
            dummyIntent.putExtra("transStatus", getIntent().getStringExtra("ORDER_MESSAGE"));
            setResult(111, dummyIntent);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_status);

        setupViews();


        ImageView status = (ImageView)findViewById(R.id.iv_status);
        TextView message = (TextView)findViewById(R.id.tv_message);
        message.setTypeface(AppUtils.getTypeface(OrderStatus.this, "fonts/Quicksand-Regular.ttf"));

        TextView orderId = (TextView)findViewById(R.id.tv_order_id);
        orderId.setTypeface(AppUtils.getTypeface(OrderStatus.this, "fonts/Quicksand-Regular.ttf"));

        TextView textView1 = (TextView)findViewById(R.id.tv_text);
        textView1.setTypeface(AppUtils.getTypeface(OrderStatus.this, "fonts/Quicksand-Regular.ttf"));


        String orderStatus = "";

        if(getIntent().hasExtra("ORDER_STATUS"))
        {
            orderStatus = getIntent().getStringExtra("ORDER_STATUS");
            status.setImageResource(orderStatus.equals("Y") ? R.drawable.checked : R.drawable.close_button);
        }

        if(getIntent().hasExtra("ORDER_ID_KEY"))
        {
            // An id of "123" shows "Order No #123"; an empty id hides the line.
            if(!getIntent().getStringExtra("ORDER_ID_KEY").equals("")){
                orderId.setText("Order No #" + getIntent().getStringExtra("ORDER_ID_KEY"));
            }
            else
                orderId.setVisibility(View.GONE);
        }

        if(getIntent().hasExtra("ORDER_MESSAGE"))
        {
            message.setText(getIntent().getStringExtra("ORDER_MESSAGE"));
        }
    }
}
