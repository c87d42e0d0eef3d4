/*
 * Maps step numbers to user-info URLs and can rehost .example URLs.
 */
package com.tormeno.android.url;

public class UrlConfig {

	/**
	 * 功能描述：用于每个步骤提交信息的URL获取
	 * @param step，表示第几步
	 * @return url
	 */
	public static String addUserInfoUrl(int step){
		// Steps 0, 1 and 2 map to Step1, Step2 and Step3; any other step returns null.
		String url = null ;
		if(step == 0){
			url = "https://api.service.example/app/user/addUserInfoStep1" ;
		}else if(step ==1){
			url = "https://api.service.example/app/user/addUserInfoStep2" ;
		}else if(step == 2){
			url = "https://api.service.example/app/user/addUserInfoStep3" ;
		}
		return url ;
	}
	
	/**
	 * 功能描述：获取用户的step步骤数据
	 * @param step，表示第几步
	 * @return url
	 */
	public static String getUserInfoUrl(int step){
		// Reading is offset by three: step 3 gives getUserInfoStep1, 5 gives Step3, and anything
		// else gives null.
		String url = null ;
		if(step == 3){
			url = "https://api.service.example/app/user/getUserInfoStep1" ;
		}else if(step ==4){
			url = "https://api.service.example/app/user/getUserInfoStep2" ;
		}else if(step == 5){
			url = "https://api.service.example/app/user/getUserInfoStep3" ;
		}
		return url ;
	}

	/**
	 * 功能描述：系统属性 tormeno.backend（如 "http://127.0.0.1:8080"）设置时，把 *.example 主机的地址换成该地址，保留路径和参数
	 * @param url
	 * @return url
	 */
	public static String resolve(String url){
		String base = System.getProperty("tormeno.backend") ;
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("^https?://[^/?#]+\\.example(:\\d+)?").matcher(url == null ? "" : url) ;
		// With tormeno.backend set to B, a url on host upload.example with path /file/upload
		// becomes B followed by /file/upload, and a port is dropped too. A null url stays null.
		return base == null || !m.find() ? url : base + url.substring(m.end()) ;
	}

}
