package com.zentanix.iec.pojo;

/**
 * Plain holder with three string fields, all null until set; nothing here checks or normalises a
 * value.
 */
public class VehiculePU {

	private String immat;
	private String venum;
	private String venser;
	/**
	 * @return the venser
	 */
	public String getVenser() {
		return venser;
	}
	/**
	 * @param venser the venser to set
	 */
	public void setVenser(String venser) {
		this.venser = venser;
	}
	/**
	 * @return the venum
	 */
	public String getVenum() {
		return venum;
	}
	/**
	 * @param venum the venum to set
	 */
	public void setVenum(String venum) {
		this.venum = venum;
	}
	/**
	 * @return the immat
	 */
	public String getImmat() {
		return immat;
	}
	/**
	 * @param immat the immat to set
	 */
	public void setImmat(String immat) {
		this.immat = immat;
	}
		
}
