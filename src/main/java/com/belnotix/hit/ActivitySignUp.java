/*
 * Registers a new account in the Firebase Realtime Database. onClick reads and validates the form,
 * builds a User from the fields plus the device's ANDROID_ID, and calls signUp. signUp does a
 * one-time read of users/<phone>: if nothing is there, it writes the User and attaches
 * postListener. On its first event, postListener detaches itself, stores a starting balance and
 * the name and phone in Pref, and opens the dashboard. The fields name, phoneNo and user are
 * shared by onClick, signUp and the listener, so onClick must fill them before signUp runs.
 */
package com.belnotix.hit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.news.politics.R;

import java.util.HashMap;

@SuppressLint("Registered")
public class ActivitySignUp extends AppCompatActivity implements View.OnClickListener {

    private EditText loginEditTextPhoneNo, loginEditTextPassword;
    private EditText signUpEditTextName, signUpEditTextReferCode;
    private Button signUpButton;
    private Context context;
    private String name, phoneNo, password, referCode, deviceId;
    private DatabaseReference mDatabase;
    private User user;
    /**
     * Created once in onCreate and reused for every attempt; it reads mDatabase and phoneNo when
     * it fires, not when it is created.
     */
    private ValueEventListener postListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        // Defined before mDatabase is assigned below, which works because it only runs after
        // signUp has attached it.
        postListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // One-shot confirmation: stop listening to further database changes
                mDatabase.child("users").child(phoneNo).removeEventListener(this);
                Log.e("Response", "" + dataSnapshot.toString());

                // 0f + 2f is 2.0, written outright, so any earlier BALANCE on this device is
                // replaced rather than added to.
                Pref.setFloat("BALANCE", 0f + 2f, context);
                // The name in the toast comes from the stored record, not from the local name
                // field.
                HashMap hashMap = (HashMap) dataSnapshot.getValue();

                showToast("SignUp successful as " + hashMap.get("name"));

                Pref.setString("name", name, context);
                Pref.setString("phone", phoneNo, context);
                Intent intent = new Intent(ActivitySignUp.this, ActivityDashboard.class);
                // CLEAR_TASK with NEW_TASK empties the back stack, so pressing back on the
                // dashboard cannot return to this form.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                showToast(databaseError.getMessage());
            }
        };

        context = getApplicationContext();
        signUpEditTextName = findViewById(R.id.signUpEditTextName);
        loginEditTextPhoneNo = findViewById(R.id.loginEditTextPhoneNo);
        loginEditTextPassword = findViewById(R.id.loginEditTextPassword);
        signUpEditTextReferCode = findViewById(R.id.signUpEditTextReferCode);
        signUpButton = findViewById(R.id.signUpButton);
        signUpButton.setOnClickListener(this);

        mDatabase = FirebaseDatabase.getInstance().getReference();
        // The per-device ANDROID_ID string is saved with the account record.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.signUpButton: {
                name = signUpEditTextName.getText().toString().trim();
                phoneNo = loginEditTextPhoneNo.getText().toString().trim();
                password = loginEditTextPassword.getText().toString().trim();
                referCode = signUpEditTextReferCode.getText().toString().trim();
                if (name.equals("")) {
                    showToast("Name required!");
                    return;
                }
                if (phoneNo.equals("")) {
                    showToast("Mobile No. required!");
                    return;
                }
                // Length is counted after trim and digits are not checked, so "98765 43210" (11
                // characters with the space) passes.
                if (phoneNo.length() < 10 || phoneNo.length() > 13) {
                    showToast("Invalid mobile No.");
                    return;
                }
                if (password.equals("")) {
                    showToast("Password required!");
                    return;
                }
                // Accepts 5 to 15 characters inclusive; "abcd" (4) is rejected and "abcde" (5)
                // passes.
                if (password.length() < 5 || password.length() > 15) {
                    showToast("Invalid password, 5 to 15 Character");
                    return;
                }

                user = new User(name, phoneNo, password, deviceId, referCode);
                signUp();
            }
            break;
        }
    }

    private void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    private void signUp() {
        // The phone number is the node key, so there is at most one account per number; the exists
        // check below turns a second sign-up into a toast.
        final DatabaseReference userRef = mDatabase.child("users").child(phoneNo);
        userRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    showToast("User already exist");
                    return;
                }
                // The write and the listener target the same node, so the listener's data is the
                // record just written, which drives the redirect.
                userRef.setValue(user);
                userRef.addValueEventListener(postListener);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                showToast(databaseError.getMessage());
            }
        });
    }
}
