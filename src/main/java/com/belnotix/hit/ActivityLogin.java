package com.belnotix.hit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.news.politics.R;

public class ActivityLogin extends AppCompatActivity implements View.OnClickListener{

    private String phone, password;
    private TextView textViewSignup;
    private EditText loginEditTextPhoneNo, loginEditTextPassword;
    private Button loginButton;
    private DatabaseReference mDatabase;
    private ImageView imageView;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        context = getApplicationContext();

        textViewSignup = findViewById(R.id.loginTextViewSignup);
        loginEditTextPhoneNo = findViewById(R.id.loginEditTextPhoneNo);
        loginEditTextPassword = findViewById(R.id.loginEditTextPassword);
        loginButton = findViewById(R.id.loginButton);

        textViewSignup.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        imageView = findViewById(R.id.loginImageView);

        mDatabase = FirebaseDatabase.getInstance().getReference();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginTextViewSignup:
                startActivity(new Intent(this, ActivitySignUp.class));
                break;

            case R.id.loginButton:
                phone = loginEditTextPhoneNo.getText().toString().trim();
                password = loginEditTextPassword.getText().toString().trim();
                if (phone.equals(""))
                    showToast("Mobile No. required!");
                else if (phone.length() < 10 || phone.length() > 13)
                    showToast("Invalid mobile No.");
                else if (password.equals(""))
                    showToast("Password required!");
                else if (password.length() < 5 || password.length() > 15)
                    showToast("Invalid password, 5 to 15 Character");
                else {
                    login();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
        finish();
    }

    private void login() {
        mDatabase.child("users").child(phone).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.getChildren().iterator().hasNext()) {
                    if (dataSnapshot.child("password").getValue().toString().trim().equals(password)) {
                        showToast("Welcome " + dataSnapshot.child("name").getValue());
                        Pref.setString("name", dataSnapshot.child("name").getValue().toString(), context);
                        Pref.setString("phone", dataSnapshot.child("phone").getValue().toString(), context);
                        startActivity(new Intent(ActivityLogin.this, ActivityDashboard.class));
                        finish();
                    } else {
                        showToast("Invalid password");
                    }
                } else {
                    showToast("User not exist");
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                showToast(databaseError.getMessage());
            }
        });
    }



    @SuppressLint("WrongConstant")
    private void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
