package com.belnotix.hit;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.firebase.client.Firebase;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.news.politics.R;

import java.util.HashMap;

public class ActivityWallet extends AppCompatActivity {

    EditText edit_text_enter_paytm_num, edit_text_enter_amount;
    Button submitButton;
    /**
     * request is set by redeem and read by postListener to detach itself from the same node.
     */
    private DatabaseReference mDatabase, request;
    private String mobileNo, amount;
    Context context;
    ValueEventListener postListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // Deduct only once per redeem request, not on every later database change
            request.removeEventListener(this);
            Log.e("Response", "" + dataSnapshot.toString());

            HashMap hashMap = (HashMap) dataSnapshot.getValue();

            showToast(hashMap.get("amount") + " will be transfer in your paytm wallet");

            // The amount parsed here is the string stored in the record, e.g. BALANCE 30 and
            // amount "12.5" leave 17.5.
            Pref.setFloat("BALANCE", Pref.getFloat("BALANCE", context) - Float.parseFloat((String) hashMap.get("amount")), context);

            onBackPressed();
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            showToast(databaseError.getMessage());
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        context = getApplicationContext();

        // Initializes the legacy Firebase client and the default FirebaseApp before the database
        // reference is taken below.
        Firebase.setAndroidContext(this);
        FirebaseApp.initializeApp(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(Html.fromHtml("<font color=\"" + "#ffffff" + "\">" + getString(R.string.wallet) + "</font>"));

        submitButton = findViewById(R.id.submitButton);
        mDatabase = FirebaseDatabase.getInstance().getReference();

        edit_text_enter_paytm_num = findViewById(R.id.edit_text_enter_paytm_num);
        edit_text_enter_amount = findViewById(R.id.edit_text_enter_amount);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobileNo = edit_text_enter_paytm_num.getText().toString().trim();
                amount = edit_text_enter_amount.getText().toString().trim();

                // Checked before any input, so with a balance under 25 nothing else is validated.
                if(Pref.getFloat("BALANCE", context) < 25) {
                    showToast("You can't redeem before Rs. 25/-");
                    return;
                }
                Float amountValue = 0f;
                try {
                    amountValue = Float.parseFloat(amount);
                } catch (Exception e) {

                }

                if (mobileNo.equals("")) {
                    showToast("Mobile No. required!");
                    return;
                }
                if (mobileNo.length() < 10 || mobileNo.length() > 13) {
                    showToast("Invalid mobile No.");
                    return;
                }
                if (amount.equals("")) {
                    showToast("Amount required!");
                    return;
                }
                if (!(amountValue > 0)) { // also an amount that did not parse (amountValue left at 0) or NaN
                    showToast("Invalid amount");
                    return;
                }
                // For example, a balance of 30 with an amount of 40 is refused here.
                if (amountValue > Pref.getFloat("BALANCE", context)) {
                    showToast("You can't redeem more than you earn");
                    return;
                }

                // The trimmed text, not the parsed float, is stored, so "12.50" is saved exactly
                // as typed.
                redeem(mobileNo, amount);
            }
        });

        // Home-as-up shows a back arrow; the navigation listener below routes it to onBackPressed.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Also reached from postListener, so a completed request closes this screen.
        super.onBackPressed();
        finish();
    }

    private void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    private void redeem(String mobileNo, String amount) {
        // push() creates a new unique child key, so every request is a separate record, never an
        // overwrite.
        request = mDatabase.child("redeem").push();
        request.setValue(new Redeem(mobileNo, amount));
        request.addValueEventListener(postListener);
    }
}
