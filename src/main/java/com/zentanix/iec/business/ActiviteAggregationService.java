/*
 * Stores driver activity aggregates through a DAO and turns one aggregate into a Base64 "dstat"
 * key. The update, insert, delete and lookup methods all follow one pattern: a null argument is
 * logged or gives null, a TechnicalException from the DAO passes through unchanged, and any other
 * exception is wrapped with a French message. The key is built in three steps:
 * getBinaryStringFromActivityAggregation writes each field as fixed-width bits, getByteByString
 * turns each 8-bit group into a byte, and getDstatFromActivityAggregation Base64-encodes those
 * bytes.
 */
package com.zentanix.iec.business;

import com.zentanix.iec.dao.sql.ActiviteAggregationDao;
import com.zentanix.iec.pojo.reception.ActivityAggregation;
import com.zentanix.iec.utils.exceptions.TechnicalException;
import com.sun.jersey.core.util.Base64;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * Spring singleton, so one instance and its single DAO reference are shared by all callers.
 */
@Service
@Scope("singleton")
public class ActiviteAggregationService  {
	
	private static final Logger log = LoggerFactory.getLogger(ActiviteAggregationService.class);
	
	/**
	 * Every persistence call in this class goes through this injected DAO.
	 */
	@Autowired
	private ActiviteAggregationDao activiteAggragationDao;
	
	
	/**
	 * A null activity is only logged at error level, and the caller gets no exception and nothing
	 * is written.
	 */
	public void updateActivite(ActivityAggregation activity) throws TechnicalException {
		if (activity!=null) {
			try {
				activiteAggragationDao.update(activity);
			} catch (TechnicalException e) {
				// Rethrowing here first stops the generic catch below from wrapping a
				// TechnicalException a second time.
				throw e;
			} catch (Exception e) {
				throw new TechnicalException("Erreur mise à jour activité", e);
			}
		} else {
			log.error("Activite null");
		}
	}
	
	public void insertActivite(ActivityAggregation activity) throws TechnicalException {
		if (activity!=null) {
			try {
				activiteAggragationDao.insert(activity);
			} catch (TechnicalException e) {
				throw e;
			} catch (Exception e) {
				throw new TechnicalException("Erreur mise à jour activité", e);
			}
		} else {
			log.error("Activite null");
		}
	}

	public void deleteActivite(ActivityAggregation activity) throws TechnicalException {
		if (activity!=null) {
			try {
				activiteAggragationDao.delete(activity);
			} catch (TechnicalException e) {
				throw e;
			} catch (Exception e) {
				throw new TechnicalException("Erreur suppression activité", e);
			}
		} else {
			log.error("Activite null");
		}
	}
	
	/**
	 * Same null and exception handling as deleteActivite, but it calls the DAO's deleteNext
	 * operation.
	 */
	public void deleteNextActivite(ActivityAggregation activity) throws TechnicalException {
		if (activity!=null) {
			try {
				activiteAggragationDao.deleteNext(activity);
			} catch (TechnicalException e) {
				throw e;
			} catch (Exception e) {
				throw new TechnicalException("Erreur suppression activité", e);
			}
		} else {
			log.error("Activite null");
		}
	}
	
	/**
	 * Returns null for a null argument; otherwise the activity is passed to the DAO's select as
	 * its criterion and its list is returned as is.
	 */
	public List<ActivityAggregation> getActivitiesByConducteur(ActivityAggregation activity) throws TechnicalException {
		List<ActivityAggregation> lstActivities = null;
		if (activity!=null) {
			try {
				lstActivities = activiteAggragationDao.select(activity);
				if (log.isDebugEnabled()) {
					if (lstActivities!=null && lstActivities.size()>0) {
						log.debug(lstActivities.size()+" activités pour le conducteur");
					} else {
						log.debug("Pas d'activité pour le conducteur");
					}
				}
			} catch (TechnicalException e) {
				throw e;
			} catch (Exception e) {
				throw new TechnicalException("Erreur recherche activité conducteur", e);
			}
		} 
		return lstActivities;
	}
	
	/**
	 * Returns null when the argument is null; otherwise returns whatever selectLast gives.
	 */
	public ActivityAggregation getLastActivityByConducteur(ActivityAggregation activity) throws TechnicalException {
		ActivityAggregation activityAggr = null;
		if (activity!=null) {
			try {
				activityAggr = activiteAggragationDao.selectLast(activity);
			} catch (TechnicalException e) {
				throw e;
			} catch (Exception e) {
				throw new TechnicalException("Erreur recherche activité conducteur", e);
			}
		} 
		return activityAggr;
	}
	
	
	// Builds the dstat bit string: each field written big-endian on a fixed number of bits
	private String getBinaryStringFromActivityAggregation(ActivityAggregation activity) throws Exception {

		StringBuilder dstat = new StringBuilder();

		// There are six 8-bit fields and nineteen 32-bit fields, giving 6×8 + 19×32 = 656 bits.
		// That is 82 bytes, which Base64-encode to 112 characters.
		dstat.append(toBinary(activity.getVersion(), 8));

		dstat.append(toBinary(activity.getDrivingCoupure(), 32));

		dstat.append(toBinary(activity.getRestingCoupure(), 8));

		dstat.append(toBinary(activity.getDayDriving(), 32));

		dstat.append(toBinary(activity.getDayWorking(), 32));

		dstat.append(toBinary(activity.getDayWaiting(), 32));

		// Only 8 bits are kept for this field, so a value above 255 loses its high bits, as
		// toBinary shows.
		dstat.append(toBinary(activity.getDayResting(), 8));

		dstat.append(toBinary(activity.getWeekDriving(), 32));

		// This one-byte field is always zero.
		dstat.append(toBinary(0, 8));

		dstat.append(toBinary(activity.getWeekLongDriving(), 8));

		dstat.append(toBinary(activity.getWeekShortResting(), 8));


		dstat.append(toBinary(activity.getPreviousWeekDriving(), 32));

		dstat.append(toBinary(activity.getPreviousWeekResting(), 32));

		// Next rest due date expressed in minutes since the epoch
		int minutes  = Integer.parseInt(Long.toString(activity.getNextRestDueDate().getTime() / 1000 / 60));

		dstat.append(toBinary(minutes, 32));	

		dstat.append(toBinary(activity.getMaxDayAmplitude(), 32));

		dstat.append(toBinary(activity.getRemainingWeekAvailable(), 32));

		dstat.append(toBinary(activity.getNbRestCompensation(), 32));

		dstat.append(toBinary(activity.getMonthServiceTime(), 32));

		// This 32-bit field is always zero.
		dstat.append(toBinary(0, 32));

		dstat.append(toBinary(activity.getServiceCoupure(), 32));

		dstat.append(toBinary(activity.getMinServiceCoupure(), 32));

		dstat.append(toBinary(activity.getCalendarDayDriving(), 32));

		dstat.append(toBinary(activity.getCalendarDayWorking(), 32));

		dstat.append(toBinary(activity.getCalendarDayWaiting(), 32));

		dstat.append(toBinary(activity.getCalendarDayDistance(), 32));

		// Separate the bit string into space-delimited octets
		String dstatValue = dstat.toString().replaceAll("(.{8})(?!$)", "$1 ");

		return dstatValue;
	}	
	
	
	/**
	 * A null activity fails inside the bit-string builder, and that failure is wrapped like any
	 * other.
	 */
	public String getDstatFromActivityAggregation(ActivityAggregation activity) throws TechnicalException {
		try {
			String dstatBinaire = this.getBinaryStringFromActivityAggregation(activity);
			byte[] dstatByte = getByteByString(dstatBinaire);
			// Base64 output is ASCII, so the platform charset used by new String does not change
			// the characters.
			String bs64 = new String(Base64.encode(dstatByte));
			return bs64;
		} catch (Exception e) {
			throw new TechnicalException("Erreur lors du calcul de la clé dstat", e);
		}
	}
	    

	/**
	 * Expects the space-separated octets built above; each 8-bit group becomes one byte. A group
	 * such as "11111111" parses to 255 and the byte cast keeps the low 8 bits, giving -1.
	 */
	private byte[] getByteByString(String binaryString) {
		String[] split = binaryString.split(" ");
		byte[] ret = new byte[split.length];
		for(int i = 0; i < split.length;i++) {
			ret[i] = (byte) Integer.parseInt(split[i], 2);
		}
		return ret;
	}
	
	/**
	 * Writes the low nbBits bits of n, most significant first, and drops higher bits. For example,
	 * toBinary(5, 8) gives "00000101" and toBinary(300, 8) gives "00101100". Negative values keep
	 * their two's-complement bits.
	 */
	private String toBinary(int n, int nbBits) throws Exception{
		StringBuilder binary = new StringBuilder();

		for(int i = nbBits-1;i>=0;i--) {
			int bit = (n >> i) & 1;
			if(bit == 1) {
				binary.append("1");
			} else {
				binary.append("0");
			}
		}

		return binary.toString();
	}
	
	
}
