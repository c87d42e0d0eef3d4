/*
 * Gson TypeToken subclass capturing ArrayList<HosptalBean>, whose getType() lets Gson build an
 * ArrayList of HosptalBean objects from JSON.
 */
package com.tormeno.android.ui;

import com.google.gson.reflect.TypeToken;
import com.tormeno.android.bean.HosptalBean;

import java.util.ArrayList;

class PersonInfoPostHospitalListType extends TypeToken<ArrayList<HosptalBean>> {
    final PersonInfoPostActivity activity;

    PersonInfoPostHospitalListType(PersonInfoPostActivity personinfopostactivity) {
        super();
        this.activity = personinfopostactivity;
    }
}
