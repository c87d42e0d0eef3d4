/*
 * A serializable hospital record whose identity is its id. Its grade string, "1" to "10", is
 * turned into a display color, a star count and a localized name. The three grade methods compare
 * exact strings, so any other value, such as "03" or "11", falls to their defaults: gray, zero
 * stars and hosp_grade11. equals and hashCode both read id, so beans behave consistently as hash
 * keys per hospital.
 */
package com.tormeno.android.bean;

import com.tormeno.android.R;
import com.tormeno.android.SecurityApp;

import java.io.Serializable;

/**
 * @ClassName: HosptalBean
 * @Description: 社保医院bean
 */
public class HosptalBean implements Serializable{
	private static final long serialVersionUID = 6146586465353445001L;

	@Override
	public int hashCode() {
		// id must hold a decimal integer. "42" hashes to 42, while a non-numeric id throws
		// NumberFormatException and a null id throws NullPointerException.
		return Integer.parseInt(getId());
	}

	@Override
	public boolean equals(Object o) {
		// Two beans are equal when their id strings match, which agrees with hashCode. A null id
		// on this bean throws, while a null id on the other bean just gives false.
		boolean result = false ;
		if(o instanceof HosptalBean){
			HosptalBean bean = (HosptalBean) o ;
			if(getId().equals(bean.getId())){
				result = true ;
			}
		}
		return result ;
	}

	/**
	 * 功能描述：要获得医院评级的颜色
	 * @return
	 */
	public int getGradeColor() {
		// Buckets: grades 1-3 give hosp_level_1, 4-6 give hosp_level_2 and 7-10 give hosp_level_3,
		// so "8" gives hosp_level_3. A null grade throws NullPointerException.
		int color = R.color.gray ;
		if (getGrade().equals("1")||getGrade().equals("2")||getGrade().equals("3")) {
			color = R.color.hosp_level_1 ;
		}else if(getGrade().equals("4")||getGrade().equals("5")||getGrade().equals("6")){
			color = R.color.hosp_level_2 ;
		}else if(getGrade().equals("7")||getGrade().equals("8")||getGrade().equals("9")||getGrade().equals("10")){
			color = R.color.hosp_level_3 ;
		}
		
		return color ;
	}
	
	/**
	 * Here "10" is split off: grades 1-3 give one star, 4-6 two, 7-9 three and 10 four. Grade "10"
	 * therefore shares hosp_level_3's color but gets four stars.
	 */
	public int getGradeStar(){
		int star = 0 ;
		if (getGrade().equals("1")||getGrade().equals("2")||getGrade().equals("3")) {
			star = 1 ;
		}else if(getGrade().equals("4")||getGrade().equals("5")||getGrade().equals("6")){
			star = 2 ;
		}else if(getGrade().equals("7")||getGrade().equals("8")||getGrade().equals("9")){
			star = 3 ;
		}else if(getGrade().equals("10")){
			star = 4 ;
		}
		return star ;
	}
	/**
	 * 功能描述：要获得医院的评级是什么级别的描述（返回三级，二级等）
	 * @return
	 */
	public String getGradeName() {
		// Needs SecurityApp.getAppContext() to return a context. Grades "1" to "10" pick
		// hosp_grade1 to hosp_grade10, and anything else picks hosp_grade11.
		return getGrade().equals("1")?SecurityApp.getAppContext().getString(R.string.hosp_grade1):
			getGrade().equals("2")?SecurityApp.getAppContext().getString(R.string.hosp_grade2):
			getGrade().equals("3")?SecurityApp.getAppContext().getString(R.string.hosp_grade3):
			getGrade().equals("4")?SecurityApp.getAppContext().getString(R.string.hosp_grade4):
			getGrade().equals("5")?SecurityApp.getAppContext().getString(R.string.hosp_grade5):
			getGrade().equals("6")?SecurityApp.getAppContext().getString(R.string.hosp_grade6):
			getGrade().equals("7")?SecurityApp.getAppContext().getString(R.string.hosp_grade7):
			getGrade().equals("8")?SecurityApp.getAppContext().getString(R.string.hosp_grade8):
			getGrade().equals("9")?SecurityApp.getAppContext().getString(R.string.hosp_grade9):
			getGrade().equals("10")?SecurityApp.getAppContext().getString(R.string.hosp_grade10):SecurityApp.getAppContext().getString(R.string.hosp_grade11);
	}
	public String address ;
	public String category ;
	public String city ;
	public String county ;
	public String description ;
	/**
	 * grade is stored raw; only the exact strings "1" to "10" are recognized by the grade methods.
	 */
	public String grade ;
	public String id ;
	public String latitude ;
	public String longitude ;
	public String name ;
	public String provinces ;
	public String zipcode ;
	public String iShow ;
	public String getAddress() {
		return address;
	}
	public String getCategory() {
		return category;
	}
	public String getCity() {
		return city;
	}
	public String getCounty() {
		return county;
	}
	public String getDescription() {
		return description;
	}
	public String getGrade() {
		return grade;
	}
	public String getId() {
		return id;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public String getName() {
		return name;
	}
	public String getProvinces() {
		return provinces;
	}
	public String getZipcode() {
		return zipcode;
	}
	public String getiShow() {
		return iShow;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCounty(String county) {
		this.county = county;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setProvinces(String provinces) {
		this.provinces = provinces;
	}
	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
	public void setiShow(String iShow) {
		this.iShow = iShow;
	}
	
	 
}
