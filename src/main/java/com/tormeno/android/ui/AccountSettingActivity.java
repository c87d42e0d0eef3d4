/*
 * Shows the account settings screen with two on/off switches for the remind and message
 * preferences; each one is read from UserPrefs and written back on every tap. initViews loads both
 * flags before choosing the switch images, shows the first panel of the shared layout, and wires
 * the back icon and the next button to separate listener classes. clearCredentials extends the
 * base cleanup by clearing the saved login and opening LoginActivity.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.widget.Title_View;

public class AccountSettingActivity extends com.tormeno.android.ui.BaseActivity
    implements android.view.View.OnClickListener
{

    private Button nextStepButton;
    private TextView pnumText;
    private ImageView switch1Image;
    private ImageView switch2Image;
    private LinearLayout layout1;
    private LinearLayout layout2;
    private boolean messageEnabled;
    private boolean remindEnabled;
    boolean exitSent;

    public AccountSettingActivity()
    {
        exitSent = false;
    }

    private void initViews()
    {
        // Both flags must be loaded before the switch images below are chosen from them.
        remindEnabled = UserPrefs.getBoolean("remind");
        messageEnabled = UserPrefs.getBoolean("message");
        Title_View title_view = (Title_View)findViewById(R.id.title);
        title_view.backIcon.setOnClickListener(new AccountSettingBackClick(this));
        title_view.centerText.setText(getString(R.string.AccountSetting));
        pnumText = (TextView)findViewById(R.id.pnum);
        pnumText.setText("20160512-73-6204");
        layout1 = (LinearLayout)findViewById(R.id.linearlayout1);
        layout2 = (LinearLayout)findViewById(R.id.linearlayout2);
        // This is the opposite of AccountBlanceActivity, which hides this panel and shows the
        // second one.
        layout1.setVisibility(View.VISIBLE);
        layout2.setVisibility(View.GONE);
        switch1Image = (ImageView)findViewById(R.id.switch1);
        switch2Image = (ImageView)findViewById(R.id.switch2);
        switch1Image.setOnClickListener(this);
        switch2Image.setOnClickListener(this);
        if(remindEnabled)
            switch1Image.setImageResource(R.drawable.on);
        else
            switch1Image.setImageResource(R.drawable.off);
        if(messageEnabled)
            switch2Image.setImageResource(R.drawable.on);
        else
            switch2Image.setImageResource(R.drawable.off);
        nextStepButton = (Button)findViewById(R.id.next_step);
        // The next button goes to AccountSettingClickListener, not onClick, whose default case
        // would ignore it.
        nextStepButton.setOnClickListener(new AccountSettingClickListener(this));
    }

    @Override
    public void clearCredentials()
    {
        // Base cleanup runs first. Then the saved username and password are set to null,
        // LoginActivity starts, and finish removes this screen.
        super.clearCredentials();
        UserPrefs.putString("username", null);
        UserPrefs.putString("password", null);
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    public void onClick(View view)
    {
        switch(view.getId())
        {
        case R.id.switch1:
        {
            // The image is chosen from the old value before the flip: if remindEnabled was true,
            // the switch shows off and false is saved.
            if(remindEnabled)
                switch1Image.setImageResource(R.drawable.off);
            else
                switch1Image.setImageResource(R.drawable.on);
            remindEnabled = !remindEnabled;
            // Saved right away, so the next initViews shows the same state.
            UserPrefs.putBoolean("remind", remindEnabled);
            return;
        }

        case R.id.switch2:
        {
            // Same order as switch1: if messageEnabled was true, the image becomes off and false
            // is stored.
            if(messageEnabled)
                switch2Image.setImageResource(R.drawable.off);
            else
                switch2Image.setImageResource(R.drawable.on);
            messageEnabled = !messageEnabled;
            UserPrefs.putBoolean("message", messageEnabled);
            return;
        }

        default:
            return;
        }
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_account_setting);
        initViews();
    }
}
