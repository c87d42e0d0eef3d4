/*
 * Gson type token whose getType() yields ArrayList<HosptalBean>, letting
 * MedicalInstitutionCallback deserialize the hospital list despite type erasure.
 */
package com.tormeno.android.ui;

import com.google.gson.reflect.TypeToken;
import com.tormeno.android.bean.HosptalBean;

import java.util.ArrayList;

class HospitalListTypeToken2 extends TypeToken<ArrayList<HosptalBean>>{

	final MedicalInstitutionCallback outer;
	
	HospitalListTypeToken2(MedicalInstitutionCallback outer){
		super();
		this.outer = outer;
	}
}
