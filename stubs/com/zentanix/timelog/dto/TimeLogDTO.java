// Stand-in for the maker's timelog library, written for this project from its callers only
// (no registry serves that library).
package com.zentanix.timelog.dto;

import java.util.Date;

/**
 * Mesure de temps à tracer : application, action, serveur, durée en millisecondes, date de la
 * mesure et informations libres. Tous les textes et la date sont null tant qu'ils ne sont pas
 * renseignés.
 */
public class TimeLogDTO {

	private String application;

	private String action;

	private String server;

	private String infos;

	private long duration;

	private Date measurementDate;

	public String getApplication() {
		return application;
	}

	public void setApplication(String application) {
		this.application = application;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public String getInfos() {
		return infos;
	}

	public void setInfos(String infos) {
		this.infos = infos;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public Date getMeasurementDate() {
		return measurementDate;
	}

	public void setMeasurementDate(Date measurementDate) {
		this.measurementDate = measurementDate;
	}

}
