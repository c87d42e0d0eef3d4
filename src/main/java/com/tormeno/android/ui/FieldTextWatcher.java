/*
 * Checks one form field, as the user types, against the values already on record for the user. The
 * activity fills fieldsToHighlight with the keys to watch. Each watcher is bound to one field id
 * and compares the new text with the stored value, ignoring case. A match adds the key to the
 * activity's pendingFields and turns the field's label red, and a mismatch removes the key and
 * restores the black label. The id number is split over two inputs: this watcher covers the second
 * part and IdNoTextWatcher covers the first.
 */
package com.tormeno.android.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.tormeno.android.R;

/**
 * 文本监听器
 */
class FieldTextWatcher implements TextWatcher {

    final ChangeIntoUserInfoActivity activity;
    /**
     * Layout id of the watched input; it selects the switch branch, and an id with no case makes
     * the watcher do nothing.
     */
    private int fieldId;
    
    public FieldTextWatcher(ChangeIntoUserInfoActivity activity, int fieldId) {
        this.activity = activity;
        this.fieldId = fieldId;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Nothing happens while the field is empty or no keys are flagged, so clearing a field
        // leaves its pendingFields entry and label colour as they were.
        if (!TextUtils.isEmpty(s) && activity.fieldsToHighlight.size() != 0) {

            switch (fieldId) {
                // 姓名
                case R.id.name:
                    if (activity.fieldsToHighlight.containsKey("realName")) {
                        // The comparison ignores case, so "Li" and "LI" count as equal.
                        if (s.toString().equalsIgnoreCase(activity.userInfo.getRealName())) {
                            activity.pendingFields.put("realName", "1");
                            activity.nameText.setTextColor(Color.RED);
                        } else {
                            activity.pendingFields.remove("realName");
                            activity.nameText.setTextColor(activity.getResources().getColor(R.color.black_color));
                        }
                    }
                    
                    break;
                    // 身份证
                case R.id.idNo2:
                    
                    if (activity.fieldsToHighlight.containsKey("idNo")) {
                        // The full id number is part one followed by this text; for example, a
                        // six-character first part and a twelve-character second part give an
                        // eighteen-character string to compare.
                        String idNo = activity.idNoPart1Edit.getText().toString() + s.toString();
                        if (idNo.equalsIgnoreCase(activity.userInfo.getIdNo())) {
                            activity.pendingFields.put("idNo", "1");
                            activity.idNoText.setTextColor(Color.RED);
                        } else {
                            activity.pendingFields.remove("idNo");
                            activity.idNoText.setTextColor(activity.getResources().getColor(R.color.black_color));
                        }
                    }
                    break;
                    
                    // 邮箱
                case R.id.email_edit: 
                    
                        if (activity.fieldsToHighlight.containsKey("email")) {
                        
                            String emailStr = s.toString();
                            
                            // The email is compared with activity.email rather than with a
                            // userInfo getter, as the other fields are.
                            if (emailStr.equalsIgnoreCase(activity.email)) {
                                activity.pendingFields.put("email", "1");
                                activity.emailText.setTextColor(Color.RED);
                            } else {
                                activity.pendingFields.remove("email");
                                activity.emailText.setTextColor(activity.getResources().getColor(R.color.black_color));
                            }
                        }
                        break;
                        
                    // 联系人
                case R.id.contact_name_edit :
                    if (activity.fieldsToHighlight.containsKey("contactName")) {
                        if (s.toString().equalsIgnoreCase(activity.userInfo.getContactName())) {
                            activity.pendingFields.put("contactName", "1");
                            activity.contactNameText.setTextColor(Color.RED);
                        } else {
                            activity.pendingFields.remove("contactName");
                            activity.contactNameText.setTextColor(activity.getResources().getColor(R.color.black_color));
                        }
                    }
                    break;
                    
                    // 联系电话
                case R.id.phone_edit :
                    if (activity.fieldsToHighlight.containsKey("contactPhone")) {
                        
                        if (s.toString().equalsIgnoreCase(activity.userInfo.getContactPhone())){
                            // The value stored for this key is an empty string, whereas the other
                            // branches store "1".
                            activity.pendingFields.put("contactPhone", "");
                            activity.contactPhoneText.setTextColor(Color.RED);
                        } else {
                            activity.pendingFields.remove("contactPhone");
                            activity.contactPhoneText.setTextColor(activity.getResources().getColor(R.color.black_color));
                        }
                    }
                    break;
                    
                default:
                    break;
            }
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
