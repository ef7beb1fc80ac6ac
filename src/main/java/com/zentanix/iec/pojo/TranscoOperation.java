package com.zentanix.iec.pojo;

/**
 * Transcodification d'un code opération en position (table T_IEC_TRANSCO_OPERATION), avec les
 * champs d'audit hérités d'AuditPojo. Plusieurs lignes peuvent partager le même code.
 */
public class TranscoOperation extends AuditPojo {

	/**
	 * Clé générée (ID), renseignée après insertion via setId(Long).
	 */
	private Long id;
	
	/**
	 * Not unique, so a lookup by code must expect several positions.
	 */
	private String code;
	
	/**
	 * Boxed: null when unset, and unboxing null throws.
	 */
	private Integer position;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}
}
