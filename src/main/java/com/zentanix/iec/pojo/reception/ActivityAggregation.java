/*
 * Holds one aggregated driver activity record for a vehicle and driver: its time span, activity
 * codes, mileage and distance, running day, week, month and calendar-day totals, and break-related
 * values. Values are stored through setters and grown through add methods, which add to the
 * current field value. Every add method except addDuree and addDistance unboxes the stored
 * Integer, so that field must be seeded through its setter before the first add. clone() returns
 * the result of super.clone(), or null if that call throws. The static logger is used only by
 * clone().
 */
package com.zentanix.iec.pojo.reception;

import com.zentanix.iec.pojo.ObjectPojo;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pojo d'une activité aggrégée
 *
 */
public class ActivityAggregation extends ObjectPojo implements Cloneable {

    /**
     * Identifiant auto-incrémenté de l'activité
     */
    private Long id;
    /**
     * Identifiant du véhicule
     */
    private String idVehicule;

    /**
     * Identifiant du conducteur
     */
    private Long idConducteur;

    /**
     * Date début de l'activité
     */
    private Date dateDebut;

    /**
     * Date fin de l'activité
     */
    private Date dateFin;

    /**
     * Activité du conducteur
     */
    private Integer activite;
    /**
     * Type de l'activité qui suit (dans le cas de montée ou de descente de carte conducteur
     */
    private Integer nextActivite;
    /**
     * Durée de l'activité
     */
    private Integer duree;
    /**
     * Kilométrage au début de la période
     */
    private Float kilometrage;
    /**
     * Distance
     */
    private Float distance;

    /**
     * Durée de coupure (car en mouvement)
     */
    private Integer dureeCoupure;

    /**
     * Jour de la coupure
     */
    private String dayCoupure;

    /**
     * Date de début de la journée
     */
    private Date dayStartDate;

    /**
     * Version
     */
    private Integer version;

    /**
     * Est en cours de conduite
     */
    private String isDrivingCoupure;

    /**
     * Durée de la coupure quotidienne
     */
    private Integer drivingCoupure;
    /**
     * Durée de la coupure entre deux jours de conduite
     */
    private Integer restingCoupure;

    /**
     * Temps de conduite journalier
     */
    private Integer dayDriving;

    /**
     * Temps de travail hors conduite journalier
     */
    private Integer dayWorking;

    /**
     * Temps à disposition journalier
     */
    private Integer dayWaiting;

    /**
     * Temps de repos journalier
     */
    private Integer dayResting;

    /**
     * Week coupure (in week)
     */
    private String weekCoupure;

    /**
     * Date de début de la semaine
     */
    private Date weekStartDate;

    /**
     * Temps de conduite hebdomadaire
     */
    private Integer weekDriving;

    /**
     * Temps de repos hebdomadaire
     */
    private Integer weekResting;

    /**
     * Temps de travail hors conduite hebdomadaire
     */
    private Integer weekWorking;

    /**
     * Temps à disposition hebdomadaire
     */
    private Integer weekWaiting;

    /**
     * Temps de conduite hebdomadaire strict (hors conduite split)
     */
    private Integer weekLongDriving;

    /**
     * Interruption de repos de conduite split
     */
    private Integer weekShortResting;

    /**
     * Temps de conduite hebdomadaire de la période précédente
     */
    private Integer previousWeekDriving;

    /**
     * Temps de repos hebdomadaire de la période précédente
     */
    private Integer previousWeekResting;

    /**
     * Date d'échéance de la prochaine période de repos
     */
    private Date nextRestDueDate;

    /**
     * Amplitude maximale de la journée
     */
    private Integer maxDayAmplitude;

    /**
     * Temps de conduite restant possible pour la semaine
     */
    private Integer remainingWeekAvailable;

    /**
     * Nombre de jours supérieurs à 10h non finis
     */
    private Integer nbRestCompensation;

    /**
     * Temps de service du mois
     */
    private Integer monthServiceTime;

    /**
     * Durée d'activation de la coupure quotidienne
     */
    private Integer serviceCoupureActivationDuration;

    /**
     * Temps de service de la période de coupure
     */
    private Integer serviceCoupure;

    /**
     * Durée min de la période de coupure
     */
    private Integer minServiceCoupure;

    /**
     * Total de drivingTime sur période jour de calendrier
     */
    private Integer calendarDayDriving;

    /**
     * Total de otherWorkingTime sur période jour de calendrier
     */
    private Integer calendarDayWorking;

    /**
     * Total de availableTime sur période jour de calendrier
     */
    private Integer calendarDayWaiting;

    /**
     * Total de distanceCalcul sur période jour de calendrier
     */
    private Integer calendarDayDistance;

    /**
     * Date de génération du next rest à date
     */
    private String dstat;

    /**
     * Indique si la coupure a été traitée vis-à-vis de la gestion des coupures trimble
     */
    private String traiterTrimble;

    /**
     * Date de la coupure la plus ancienne à traiter par la gestion des coupures trimble
     */
    private Date dateTraiterTrimble;
    /**
     * Latitude personnalisé pour les activités
     */
    private Float latitude;

    /**
     * Longtitude personnalisé pour les activités
     */
    private Float longitude;

    /**
     * Fournisseur
     */
    private String fournisseur;

    /**
     * Logger
     */
    private static final Logger LOG = LoggerFactory.getLogger(ActivityAggregation.class);

    /**
     * Constructeur par défaut
     */
    public ActivityAggregation() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIdVehicule() {
        return idVehicule;
    }

    public void setIdVehicule(String idVehicule) {
        this.idVehicule = idVehicule;
    }

    public Long getIdConducteur() {
        return idConducteur;
    }

    public void setIdConducteur(Long idConducteur) {
        this.idConducteur = idConducteur;
    }

    /**
     * Returns the stored Date object itself, so mutating it from outside changes this record's
     * start date.
     */
    public Date getDateDebut() {
        return dateDebut;
    }

    /**
     * Keeps the caller's Date reference, so later changes to that object show through this record.
     */
    public void setDateDebut(Date dateDebut) {
        this.dateDebut = dateDebut;
    }

    public Date getDateFin() {
        return dateFin;
    }

    public void setDateFin(Date dateFin) {
        this.dateFin = dateFin;
    }

    public Integer getActivite() {
        return activite;
    }

    public void setActivite(Integer activite) {
        this.activite = activite;
    }

    public Integer getDuree() {
        return duree;
    }

    public void setDuree(Integer duree) {
        this.duree = duree;
    }

    /**
     * Adds to duree after first replacing a null duree with 0, so unlike most add methods here it
     * works on a fresh record; e.g. null then addDuree(30) gives 30, and a following addDuree(15)
     * gives 45.
     */
    public void addDuree(Integer duree) {
        // This seeding runs even when the argument is null, so addDuree(null) on an unset record
        // leaves duree at 0 rather than null.
        if (this.duree == null) {
            this.duree = 0;
        }
        if (duree != null) {
            this.duree = this.duree + duree;
        }
    }

    public Float getKilometrage() {
        return kilometrage;
    }

    /**
     * Start-of-period mileage has no add method, unlike distance, so it changes only through this
     * setter.
     */
    public void setKilometrage(Float kilometrage) {
        this.kilometrage = kilometrage;
    }

    public Float getDistance() {
        return distance;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }

    /**
     * Sums distances while keeping null as "no distance yet": a null argument changes nothing, and
     * a null current value is replaced by the argument instead of being unboxed.
     */
    public void addDistance(Float distance) {
        if (distance != null && this.distance != null) {
            this.distance += distance;
        } else if (distance != null) {
            this.distance = distance;
        }
    }

    public Integer getDureeCoupure() {
        return dureeCoupure;
    }

    public void setDureeCoupure(Integer dureeCoupure) {
        this.dureeCoupure = dureeCoupure;
    }

    /**
     * Adds a non-null argument to dureeCoupure and ignores a null one, but dureeCoupure itself
     * must already hold a value, because adding to a null Integer unboxes it and throws
     * NullPointerException.
     */
    public void addDureeCoupure(Integer dureeCoupure) {
        if (dureeCoupure != null) {
            this.dureeCoupure = this.dureeCoupure + dureeCoupure;
        }
    }

    public String getDayCoupure() {
        return dayCoupure;
    }

    /**
     * dayCoupure, weekCoupure and isDrivingCoupure are Strings, so no format is checked when they
     * are set.
     */
    public void setDayCoupure(String dayCoupure) {
        this.dayCoupure = dayCoupure;
    }

    public Date getDayStartDate() {
        return dayStartDate;
    }

    public void setDayStartDate(Date dayStartDate) {
        this.dayStartDate = dayStartDate;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getIsDrivingCoupure() {
        return isDrivingCoupure;
    }

    public void setIsDrivingCoupure(String isDrivingCoupure) {
        this.isDrivingCoupure = isDrivingCoupure;
    }

    public Integer getDrivingCoupure() {
        return drivingCoupure;
    }

    public void setDrivingCoupure(Integer drivingCoupure) {
        this.drivingCoupure = drivingCoupure;
    }

    /**
     * Same accumulation rule for drivingCoupure: seed it with setDrivingCoupure, for example to 0,
     * and a following addDrivingCoupure(20) yields 20.
     */
    public void addDrivingCoupure(Integer drivingCoupure) {
        if (drivingCoupure != null) {
            this.drivingCoupure = this.drivingCoupure + drivingCoupure;
        }
    }

    public Integer getRestingCoupure() {
        return restingCoupure;
    }

    public void setRestingCoupure(Integer restingCoupure) {
        this.restingCoupure = restingCoupure;
    }

    public Integer getDayDriving() {
        return dayDriving;
    }

    public void setDayDriving(Integer dayDriving) {
        this.dayDriving = dayDriving;
    }

    /**
     * Adds to the daily driving total; with dayDriving at 100, addDayDriving(45) leaves 145, while
     * addDayDriving(null) leaves 100.
     */
    public void addDayDriving(Integer dayDriving) {
        if (dayDriving != null) {
            this.dayDriving = this.dayDriving + dayDriving;
        }
    }

    public Integer getDayWorking() {
        return dayWorking;
    }

    public void setDayWorking(Integer dayWorking) {
        this.dayWorking = dayWorking;
    }

    /**
     * Daily non-driving work total, with the same rule as the other daily sums: a null argument is
     * skipped, and a null dayWorking must be set first.
     */
    public void addDayWorking(Integer dayWorking) {
        if (dayWorking != null) {
            this.dayWorking = this.dayWorking + dayWorking;
        }
    }

    public Integer getDayWaiting() {
        return dayWaiting;
    }

    public void setDayWaiting(Integer dayWaiting) {
        this.dayWaiting = dayWaiting;
    }

    /**
     * Daily availability total, accumulated like dayWorking; dayResting has no add method and
     * changes only through setDayResting.
     */
    public void addDayWaiting(Integer dayWaiting) {
        if (dayWaiting != null) {
            this.dayWaiting = this.dayWaiting + dayWaiting;
        }
    }

    public Integer getDayResting() {
        return dayResting;
    }

    public void setDayResting(Integer dayResting) {
        this.dayResting = dayResting;
    }

    public String getWeekCoupure() {
        return weekCoupure;
    }

    public void setWeekCoupure(String weekCoupure) {
        this.weekCoupure = weekCoupure;
    }

    public Date getWeekStartDate() {
        return weekStartDate;
    }

    public void setWeekStartDate(Date weekStartDate) {
        this.weekStartDate = weekStartDate;
    }

    public Integer getWeekDriving() {
        return weekDriving;
    }

    public void setWeekDriving(Integer weekDriving) {
        this.weekDriving = weekDriving;
    }

    /**
     * Weekly driving total; the sum is int arithmetic on unboxed Integers, so a result past
     * Integer.MAX_VALUE wraps to a negative number.
     */
    public void addWeekDriving(Integer weekDriving) {
        if (weekDriving != null) {
            this.weekDriving = this.weekDriving + weekDriving;
        }
    }

    public Integer getWeekLongDriving() {
        return weekLongDriving;
    }

    public void setWeekLongDriving(Integer weekLongDriving) {
        this.weekLongDriving = weekLongDriving;
    }

    /**
     * Unlike most add methods, neither operand is checked here: both weekLongDriving and the
     * argument must be non-null, or the unboxing throws NullPointerException.
     */
    public void addWeekLongDriving(Integer weekLongDriving) {
        this.weekLongDriving = this.weekLongDriving + weekLongDriving;
    }

    public Integer getWeekShortResting() {
        return weekShortResting;
    }

    public void setWeekShortResting(Integer weekShortResting) {
        this.weekShortResting = weekShortResting;
    }

    /**
     * Same unchecked addition as addWeekLongDriving: a null argument or a null weekShortResting
     * throws NullPointerException instead of being skipped.
     */
    public void addWeekShortResting(Integer weekShortResting) {
        this.weekShortResting = this.weekShortResting + weekShortResting;
    }

    public Integer getPreviousWeekDriving() {
        return previousWeekDriving;
    }

    public void setPreviousWeekDriving(Integer previousWeekDriving) {
        this.previousWeekDriving = previousWeekDriving;
    }

    public Integer getPreviousWeekResting() {
        return previousWeekResting;
    }

    public void setPreviousWeekResting(Integer previousWeekResting) {
        this.previousWeekResting = previousWeekResting;
    }

    public Date getNextRestDueDate() {
        return nextRestDueDate;
    }

    public void setNextRestDueDate(Date nextRestDueDate) {
        this.nextRestDueDate = nextRestDueDate;
    }

    public Integer getMaxDayAmplitude() {
        return maxDayAmplitude;
    }

    public void setMaxDayAmplitude(Integer maxDayAmplitude) {
        this.maxDayAmplitude = maxDayAmplitude;
    }

    public Integer getRemainingWeekAvailable() {
        return remainingWeekAvailable;
    }

    public void setRemainingWeekAvailable(Integer remainingWeekAvailable) {
        this.remainingWeekAvailable = remainingWeekAvailable;
    }

    /**
     * Adjusts the remaining weekly amount, and a negative argument lowers it; e.g. 300 plus -120
     * leaves 180. A null argument is skipped, but a null current value is still unboxed.
     */
    public void addRemainingWeekAvailable(Integer remainingWeekAvailable) {
        if (remainingWeekAvailable != null) {
            this.remainingWeekAvailable = this.remainingWeekAvailable + remainingWeekAvailable;
        }
    }

    public Integer getNbRestCompensation() {
        return nbRestCompensation;
    }

    public void setNbRestCompensation(Integer nbRestCompensation) {
        this.nbRestCompensation = nbRestCompensation;
    }

    /**
     * Counter increment; e.g. with nbRestCompensation at 2, addNbRestCompensation(1) gives 3. Seed
     * it with setNbRestCompensation before the first call.
     */
    public void addNbRestCompensation(Integer nbRestCompensation) {
        if (nbRestCompensation != null) {
            this.nbRestCompensation = this.nbRestCompensation + nbRestCompensation;
        }
    }

    public Integer getMonthServiceTime() {
        return monthServiceTime;
    }

    public void setMonthServiceTime(Integer monthServiceTime) {
        this.monthServiceTime = monthServiceTime;
    }

    /**
     * Monthly service time sum, following the skip-null-argument rule; the stored value must be
     * non-null beforehand.
     */
    public void addMonthServiceTime(Integer monthServiceTime) {
        if (monthServiceTime != null) {
            this.monthServiceTime = this.monthServiceTime + monthServiceTime;
        }
    }

    public Integer getServiceCoupureActivationDuration() {
        return serviceCoupureActivationDuration;
    }

    public void setServiceCoupureActivationDuration(Integer serviceCoupureActivationDuration) {
        this.serviceCoupureActivationDuration = serviceCoupureActivationDuration;
    }

    public Integer getServiceCoupure() {
        return serviceCoupure;
    }

    public void setServiceCoupure(Integer serviceCoupure) {
        this.serviceCoupure = serviceCoupure;
    }

    public Integer getMinServiceCoupure() {
        return minServiceCoupure;
    }

    public void setMinServiceCoupure(Integer minServiceCoupure) {
        this.minServiceCoupure = minServiceCoupure;
    }

    public Integer getCalendarDayDriving() {
        return calendarDayDriving;
    }

    public void setCalendarDayDriving(Integer calendarDayDriving) {
        this.calendarDayDriving = calendarDayDriving;
    }

    /**
     * Calendar-day driving sum, kept apart from dayDriving, which has its own setter and add
     * method; nothing in this class updates one from the other.
     */
    public void addCalendarDayDriving(Integer calendarDayDriving) {
        if (calendarDayDriving != null) {
            this.calendarDayDriving = this.calendarDayDriving + calendarDayDriving;
        }
    }

    public Integer getCalendarDayWorking() {
        return calendarDayWorking;
    }

    public void setCalendarDayWorking(Integer calendarDayWorking) {
        this.calendarDayWorking = calendarDayWorking;
    }

    /**
     * Calendar-day work sum, accumulated with the same skip-null-argument rule as
     * calendarDayDriving.
     */
    public void addCalendarDayWorking(Integer calendarDayWorking) {
        if (calendarDayWorking != null) {
            this.calendarDayWorking = this.calendarDayWorking + calendarDayWorking;
        }
    }

    public Integer getCalendarDayWaiting() {
        return calendarDayWaiting;
    }

    public void setCalendarDayWaiting(Integer calendarDayWaiting) {
        this.calendarDayWaiting = calendarDayWaiting;
    }

    /**
     * Calendar-day availability sum; e.g. 60 plus 30 gives 90, and a null argument leaves 60.
     */
    public void addCalendarDayWaiting(Integer calendarDayWaiting) {
        if (calendarDayWaiting != null) {
            this.calendarDayWaiting = this.calendarDayWaiting + calendarDayWaiting;
        }
    }

    public Integer getCalendarDayDistance() {
        return calendarDayDistance;
    }

    public void setCalendarDayDistance(Integer calendarDayDistance) {
        this.calendarDayDistance = calendarDayDistance;
    }

    /**
     * Calendar-day distance is an Integer with the unboxing rule, whereas distance is a Float that
     * addDistance seeds from null, so the two sums behave differently on a fresh record.
     */
    public void addCalendarDayDistance(Integer calendarDayDistance) {
        if (calendarDayDistance != null) {
            this.calendarDayDistance = this.calendarDayDistance + calendarDayDistance;
        }
    }

    public String getDstat() {
        return dstat;
    }

    /**
     * Stored as free text, not as a Date, so no parsing or validation happens here.
     */
    public void setDstat(String dstat) {
        this.dstat = dstat;
    }

    public String getTraiterTrimble() {
        return traiterTrimble;
    }

    /**
     * This String flag and dateTraiterTrimble are set independently, and nothing in this class
     * keeps the two consistent.
     */
    public void setTraiterTrimble(String traiterTrimble) {
        this.traiterTrimble = traiterTrimble;
    }

    public Date getDateTraiterTrimble() {
        return dateTraiterTrimble;
    }

    public void setDateTraiterTrimble(Date dateTraiterTrimble) {
        this.dateTraiterTrimble = dateTraiterTrimble;
    }

    public Float getLatitude() {
        return latitude;
    }

    /**
     * Latitude and longitude are separate nullable Floats with no range check, so either can be
     * set without the other.
     */
    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public String getFournisseur() {
        return fournisseur;
    }

    public void setFournisseur(String fournisseur) {
        this.fournisseur = fournisseur;
    }

    public Integer getWeekResting() {
        return weekResting;
    }

    public void setWeekResting(Integer weekResting) {
        this.weekResting = weekResting;
    }

    /**
     * Weekly rest total; every weekly total has an add method, while previousWeekDriving and
     * previousWeekResting are only ever set.
     */
    public void addWeekResting(Integer weekResting) {
        if (weekResting != null) {
            this.weekResting = this.weekResting + weekResting;
        }
    }

    public Integer getWeekWorking() {
        return weekWorking;
    }

    public void setWeekWorking(Integer weekWorking) {
        this.weekWorking = weekWorking;
    }

    /**
     * Weekly non-driving work total; a null argument leaves it unchanged, and a null weekWorking
     * throws on unboxing.
     */
    public void addWeekWorking(Integer weekWorking) {
        if (weekWorking != null) {
            this.weekWorking = this.weekWorking + weekWorking;
        }
    }

    public Integer getWeekWaiting() {
        return weekWaiting;
    }

    public void setWeekWaiting(Integer weekWaiting) {
        this.weekWaiting = weekWaiting;
    }

    /**
     * Weekly availability total; when weekWaiting is null the addition throws, so setWeekWaiting
     * must come first.
     */
    public void addWeekWaiting(Integer weekWaiting) {
        if (weekWaiting != null) {
            this.weekWaiting = this.weekWaiting + weekWaiting;
        }
    }

    public Integer getNextActivite() {
        return nextActivite;
    }

    public void setNextActivite(Integer nextActivite) {
        this.nextActivite = nextActivite;
    }

    /**
     * Returns the result of super.clone() cast to this type; this method copies no field itself,
     * so whether the Date fields are shared with the original depends on super.clone().
     */
    @Override
    public ActivityAggregation clone() {
        ActivityAggregation aggr = null;
        try {
            aggr = (ActivityAggregation) super.clone();
        } catch (CloneNotSupportedException e) {
            // A CloneNotSupportedException is logged rather than rethrown, so the method then
            // returns null and callers must handle a null copy.
            LOG.error(e.getMessage(), e);
        }
        return aggr;
    }
}
