/*
 * Feedback screen: it checks the contact and content fields, then posts them with the access token
 * to the feedback endpoint, and SuggestResponseHandler receives the reply. The contact must be
 * either all digits, at most 11 characters long, or a valid email address.
 */
package com.tormeno.android.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.util.StringUtils;

import java.util.HashMap;

/**
 * 我要反馈
 */
public class SuggestActivity extends BaseActivity {
	private EditText contactEdit, contentEdit;
	private Button submitButton;

	/**
	 * Request code sent with the request; ResultCallback methods receive it back as requestCode.
	 */
	private int requestType = 0;
	private ResultCallback callback = new SuggestResponseHandler(this);

    final void submitFeedback() {
        String contact = contactEdit.getText().toString();
        // Checks run in order and stop at the first failure: empty, then numeric but longer than
        // 11 characters (for example a 12-digit number), then not numeric and not an email. A
        // numeric contact of 11 or fewer digits passes with no further format check.
        if (TextUtils.isEmpty(contact)) {
            showToast(getString(R.string.contact_error));
        } else if (StringUtils.isNumeric(contact)
                && contact.length() > 11) {
            showToast(getString(R.string.contact_error2));
        } else if (!StringUtils.isNumeric(contact)
                && !StringUtils.isValidEmail(contact)) {
            showToast(getString(R.string.contact_error2));
        } else {
            String suggest = contentEdit.getEditableText().toString();
            if (TextUtils.isEmpty(suggest)) {
                showToast(getString(R.string.content_error));
            } else {
                // The dialog is shown only once both fields pass, just before the request is sent.
                showProgressDialog(getString(R.string.please_wait));

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("token", UserPrefs.getAccessToken());
                params.put("contactInfo", contact);
                params.put("content", suggest);
                httpClient.sendRequest(requestType, "https://api.example/app/feedback/add",
                        callback, params);
            }
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggest);

		Title_View title = (Title_View) findViewById(R.id.title);
		title.backIcon.setVisibility(View.VISIBLE);

		title.centerText.setText(getString(R.string.feedback));
		title.backIcon
				.setOnClickListener(new SuggestBackClickListener(this));

		// The layout reuses these ids: new_phone_edit holds the contact and new_email_edit holds
		// the feedback text.
		contactEdit = (EditText) findViewById(R.id.new_phone_edit);
		contentEdit = (EditText) findViewById(R.id.new_email_edit);
		submitButton = (Button) findViewById(R.id.next_step);
		submitButton.setOnClickListener(new SuggestSubmitClickListener(this));
	}
}
