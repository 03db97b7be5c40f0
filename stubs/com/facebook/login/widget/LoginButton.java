/*
 * Stand-in for the Facebook SDK's LoginButton (not served): a plain Button. The app sets its own
 * click listener, which starts the login through LoginManager, so the button keeps no state.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.List;

public class LoginButton extends Button {

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getText().length() == 0) {
            setText("Continue with Facebook");
        }
    }

    public void setReadPermissions(List<String> permissions) {
    }

    public void setAuthType(String authType) {
    }
}
