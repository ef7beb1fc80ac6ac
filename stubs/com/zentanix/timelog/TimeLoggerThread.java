// Stand-in for the maker's timelog library, written for this project from its callers only
// (no registry serves that library).
package com.zentanix.timelog;

import com.zentanix.timelog.dto.TimeLogDTO;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Thread démon unique qui écrit en tâche de fond les mesures de temps reçues : addLogTimer ne fait
 * que les mettre en file, sans bloquer l'appelant, et chaque mesure donne une ligne sur le logger
 * SLF4J de cette classe. Les mesures encore en file à l'arrêt de la JVM sont perdues.
 */
public class TimeLoggerThread extends Thread {

	private static final Logger LOG = LoggerFactory.getLogger(TimeLoggerThread.class);

	private static TimeLoggerThread timeLogger;

	private final BlockingQueue<TimeLogDTO> file = new LinkedBlockingQueue<>();

	private TimeLoggerThread() {
		super("TimeLoggerThread");
		setDaemon(true);
	}

	/**
	 * Instance unique, créée et démarrée au premier appel.
	 */
	public static synchronized TimeLoggerThread getTimeLogger() {
		if (timeLogger == null) {
			timeLogger = new TimeLoggerThread();
			timeLogger.start();
		}
		return timeLogger;
	}

	/**
	 * Met la mesure en file pour écriture.
	 */
	public void addLogTimer(TimeLogDTO timeLog) {
		file.offer(timeLog);
	}

	@Override
	public void run() {
		while (!isInterrupted()) {
			TimeLogDTO timeLog;
			try {
				timeLog = file.take();
			} catch (InterruptedException e) {
				return;
			}
			LOG.info("application={} action={} server={} duration={}ms date={} infos={}", timeLog.getApplication(),
					timeLog.getAction(), timeLog.getServer(), timeLog.getDuration(), timeLog.getMeasurementDate(),
					timeLog.getInfos());
		}
	}

}
