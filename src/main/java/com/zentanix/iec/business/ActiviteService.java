/*
 * Service layer over ActiviteDao for single driver activity rows: updates, inserts, deletes,
 * neighbour lookups (previous, next, same, middle, last) and selection of rows still to aggregate
 * or control. Every method delegates to the DAO. A TechnicalException from the DAO is rethrown
 * unchanged, and any other exception is wrapped with a French message. Write methods log a null
 * activity and do nothing. Read methods return null, or FALSE for isLastActivity, when given null.
 * getActivitiesToAggr reshapes the DAO's flat list into per-driver lists keyed in ascending id
 * order.
 */
package com.zentanix.iec.business;

import com.zentanix.iec.dao.sql.ActiviteDao;
import com.zentanix.iec.pojo.reception.Activity;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * Spring singleton, so all callers share this instance and its DAO.
 */
@Service
@Scope("singleton")
public class ActiviteService  {
	
	private static final Logger log = LoggerFactory.getLogger(ActiviteService.class);
	
	/**
	 * The DAO that performs every query and update issued by this service.
	 */
	@Autowired
	private ActiviteDao activiteDao;
	
	
	/**
	 * A null activity is logged at error level and not passed on, so the caller sees no exception.
	 */
	public void updateActivite(Activity activity) throws TechnicalException {
		if (activity!=null) {
			try {
				activiteDao.update(activity);
			} catch (TechnicalException e) {
				// This catch comes before the generic one so DAO TechnicalExceptions are not
				// wrapped again.
				throw e;
			} catch (Exception e) {
				throw new TechnicalException("Erreur mise à jour activité", e);
			}
		} else {
			log.error("Activite null");
		}
	}
	
	/**
	 * A null date is ignored silently, without the error log the activity-based methods write.
	 */
	public void updateActiviteCode10(Date date) throws TechnicalException {
		if (date!=null) {
			try {
				activiteDao.updateActiviteCode10(date);
			} catch (TechnicalException e) {
				throw e;
			} catch (Exception e) {
				throw new TechnicalException("Erreur mise à jour activité", e);
			}
		}
	}
	
	/**
	 * Same null and exception handling as updateActivite, delegated to the DAO's
	 * updateActiviteDureeAZero.
	 */
	public void updateActiviteDureeAZero(Activity activity) throws TechnicalException {
		if (activity!=null) {
			try {
				activiteDao.updateActiviteDureeAZero(activity);
			} catch (TechnicalException e) {
				throw e;
			} catch (Exception e) {
				throw new TechnicalException("Erreur mise à jour activité", e);
			}
		} else {
			log.error("Activite null");
		}
	}
	
	
	/**
	 * Delegates to the DAO's updateTraiteeAggr; a null activity is only logged.
	 */
	public void updateActiviteTraitee(Activity activity) throws TechnicalException {
		if (activity!=null) {
			try {
				activiteDao.updateTraiteeAggr(activity);
			} catch (TechnicalException e) {
				throw e;
			} catch (Exception e) {
				throw new TechnicalException("Erreur mise à jour activité", e);
			}
		} else {
			log.error("Activite null");
		}
	}
	
	/**
	 * No null check: both arguments go to the DAO as given, and any resulting failure is wrapped.
	 */
	public void updateActiviteToReload(Integer idConducteur, Date beginAggr) throws TechnicalException {
		try {
			activiteDao.updateToReload(idConducteur,beginAggr);
		} catch (TechnicalException e) {
			throw e;
		} catch (Exception e) {
			throw new TechnicalException("Erreur mise à jour activité", e);
		}
	}
	
	public void insertActivite(Activity activity) throws TechnicalException {
		if (activity!=null) {
			try {
				// The DAO statement is chosen by whether a creation date is set. With a date,
				// insertWithDateCreation is used; without one, the plain insert is used.
				if (activity.getDateCreation()!=null) {
					activiteDao.insertWithDateCreation(activity);
				} else {
					activiteDao.insert(activity);
				}
			} catch (TechnicalException e) {
				throw e;
			} catch (Exception e) {
				throw new TechnicalException("Erreur mise à jour activité", e);
			}
		} else {
			log.error("Activite null");
		}
	}

	public void deleteActivite(Activity activity) throws TechnicalException {
		if (activity!=null) {
			try {
				activiteDao.delete(activity);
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
	 * Delegates to the DAO's deleteByConducteur; a null activity is only logged and nothing is
	 * deleted.
	 */
	public void deleteActiviteByConducteur(Activity activity) throws TechnicalException {
		if (activity!=null) {
			try {
				activiteDao.deleteByConducteur(activity);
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
	 * The driver id is passed straight to the DAO, with no null check.
	 */
	public void deleteActiviteDoublon(Integer idConducteur) throws TechnicalException {
		try {
			activiteDao.deleteDoublon(idConducteur);
		} catch (TechnicalException e) {
			throw e;
		} catch (Exception e) {
			throw new TechnicalException("Erreur suppression activité doublons", e);
		}
	}
	
	/**
	 * Returns null for a null argument or when the DAO finds nothing. The trace output is written
	 * only when debug logging is enabled.
	 */
	public Activity getPreviousActivityByVehicule(Activity activity) throws TechnicalException {
		Activity previous = null;
		if (activity!=null) {
			try {
				previous = activiteDao.selectPreviousActivityByVehicule(activity);
				if (log.isDebugEnabled()) {
					if (previous!=null) {
						log.trace("Activité précédente: " + previous.toString());
					} else {
						log.trace("Pas d'activité précédente");
					}
				}
			} catch (TechnicalException e) {
				throw e;
			} catch (Exception e) {
				throw new TechnicalException("Erreur recherche activité précédente", e);
			}
		} 
		return previous;
	}
	
	
	/**
	 * Same contract as getPreviousActivityByVehicule, but it uses the DAO's selectPreviousActivity
	 * query.
	 */
	public Activity getPreviousActivity(Activity activity) throws TechnicalException {
		Activity previous = null;
		if (activity!=null) {
			try {
				previous = activiteDao.selectPreviousActivity(activity);
				if (log.isDebugEnabled()) {
					if (previous!=null) {
						log.trace("Activité précédente: " + previous.toString());
					} else {
						log.trace("Pas d'activité précédente");
					}
				}
			} catch (TechnicalException e) {
				throw e;
			} catch (Exception e) {
				throw new TechnicalException("Erreur recherche activité précédente", e);
			}
		} 
		return previous;
	}
	
	/**
	 * Returns null for a null argument or when the DAO finds no following activity.
	 */
	public Activity getNextActivity(Activity activity) throws TechnicalException {
		Activity next = null;
		if (activity!=null) {
			try {
				next = activiteDao.selectNextActivity(activity);
				if (log.isDebugEnabled()) {
					if (next!=null) {
						log.trace("Activité suivante: " + next.toString());
					} else {
						log.trace("Pas d'activité suivante");
					}
				}
			} catch (TechnicalException e) {
				throw e;
			} catch (Exception e) {
				throw new TechnicalException("Erreur recherche activité suivante", e);
			}
		} 
		return next;
	}
	
	/**
	 * Returns null for a null argument or when the DAO finds no matching activity.
	 */
	public Activity getSameActivity(Activity activity) throws TechnicalException {
		Activity same = null;
		if (activity!=null) {
			try {
				same = activiteDao.selectSameActivity(activity);
				if (log.isDebugEnabled()) {
					if (same!=null) {
						log.trace("Même activité : " + same.toString());
					} else {
						log.trace("Pas d'activité suivante");
					}
				}
			} catch (TechnicalException e) {
				throw e;
			} catch (Exception e) {
				throw new TechnicalException("Erreur recherche activité suivante", e);
			}
		} 
		return same;
	}
	
	
	/**
	 * Returns null for a null argument or when the DAO finds no activity inside the period.
	 */
	public Activity getMiddleActivity(Activity activity) throws TechnicalException {
		Activity middle = null;
		if (activity!=null) {
			try {
				middle = activiteDao.selectMiddleActivity(activity);
				if (log.isDebugEnabled()) {
					if (middle!=null) {
						log.trace("Activité période: " + middle.toString());
					} else {
						log.trace("Pas d'activité dans la période");
					}
				}
			} catch (TechnicalException e) {
				throw e;
			} catch (Exception e) {
				throw new TechnicalException("Erreur recherche activité période", e);
			}
		} 
		return middle;
	}
	
	/**
	 * Returns null for a null argument; otherwise it returns the DAO's list unchanged.
	 */
	public List<Activity> getActivitiesByConducteur(Activity activity) throws TechnicalException {
		List<Activity> lstActivities = null;
		if (activity!=null) {
			try {
				lstActivities = activiteDao.selectActivitiesByConducteur(activity);
				if (log.isDebugEnabled()) {
					if (lstActivities!=null && lstActivities.size()>0) {
						log.trace(lstActivities.size()+" activités pour le conducteur");
					} else {
						log.trace("Pas d'activité pour le conducteur");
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
	
	
	// Groups the activities to aggregate by driver id
	public Map<Integer, List<Activity>> getActivitiesToAggr() throws TechnicalException {
		// A TreeMap keeps the driver ids in ascending order. For example, rows a(7), b(3), c(7)
		// become {3=[b], 7=[a, c]}. Each list keeps the order the DAO returned. When nothing is
		// pending, the result is an empty map.
		Map<Integer, List<Activity>> mapActivities = new TreeMap<>();
		try {
			List<Activity> lstActivities = activiteDao.selectActivitiesToAggr();
			for (Activity activity: lstActivities) {	
				// The first row seen for a driver creates that driver's list. A null driver id
				// makes the TreeMap throw, and that is wrapped as a TechnicalException.
				if (!mapActivities.containsKey(activity.getConducteur())) {
					mapActivities.put(activity.getConducteur(), new ArrayList<>());
				}
				mapActivities.get(activity.getConducteur()).add(activity);
			}
		} catch (TechnicalException e) {
			throw e;
		} catch (Exception e) {
			throw new TechnicalException("Erreur recherche activité à aggréger", e);
		}
		return mapActivities;
	}
	
	
	
	/**
	 * Passes the DAO's count through without change.
	 */
	public Integer countActivitiesToAggr() throws TechnicalException {
		try {
			return activiteDao.countActivitiesToAggr();
		} catch (TechnicalException e) {
			throw e;
		} catch (Exception e) {
			throw new TechnicalException("Erreur recherche activité à aggréger", e);
		}
	}
	
	/**
	 * The initial empty list is replaced by whatever the DAO returns on success.
	 */
	public List<Activity> getActivitiesToControl(Date from,Integer idConducteur) throws TechnicalException {
		List<Activity> lstActivities = new ArrayList<>();
		try {
			lstActivities = activiteDao.selectActivityToControl(from,idConducteur);
		} catch (TechnicalException e) {
			throw e;
		} catch (Exception e) {
			throw new TechnicalException("Erreur recherche activité à controler", e);
		}
		return lstActivities;
	}
	
	
	/**
	 * Returns the DAO's list of integers for the given start date unchanged.
	 */
	public List<Integer> countActivitiesToControl(Date from) throws TechnicalException {
		try {
			return activiteDao.countActivityToControl(from);
		} catch (TechnicalException e) {
			throw e;
		} catch (Exception e) {
			throw new TechnicalException("Erreur recherche activité à controler", e);
		}
	}
	
	
	/**
	 * Starts as FALSE, so a null argument yields FALSE and not null.
	 */
	public Boolean isLastActivity(Activity activity) throws TechnicalException {
		Boolean isLast = Boolean.FALSE;
		if (activity!=null) {
			try {
				isLast = activiteDao.isLastActivity(activity);
				if (log.isDebugEnabled()) {
					log.trace("Is last activity: " + isLast.toString());
				}
			} catch (TechnicalException e) {
				throw e;
			} catch (Exception e) {
				throw new TechnicalException("Erreur recherche activité suivante", e);
			}
		} 
		return isLast;
	}
	
	
	/**
	 * Returns null for a null argument; otherwise it returns the DAO's last activity result.
	 */
	public Activity getLastActivity(Activity activity) throws TechnicalException {
		Activity last = null;
		if (activity!=null) {
			try {
				last = activiteDao.selectLastActivity(activity);
			} catch (TechnicalException e) {
				throw e;
			} catch (Exception e) {
				throw new TechnicalException("Erreur recherche activité suivante", e);
			}
		} 
		return last;
	}
	
}
