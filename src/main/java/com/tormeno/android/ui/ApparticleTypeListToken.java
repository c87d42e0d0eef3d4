/*
 * Gson type token that captures List<Apparticletype>, so HelpRequestCallback can turn a JSON array
 * into typed elements despite generic type erasure.
 */
package com.tormeno.android.ui;

import com.google.gson.reflect.TypeToken;
import com.tormeno.android.bean.Apparticletype;

import java.util.List;

class ApparticleTypeListToken extends TypeToken<List<Apparticletype>> {

	  final HelpRequestCallback owner;
	  ApparticleTypeListToken(HelpRequestCallback owner) {
		  this.owner = owner;
	  }
		
}
