/*
 * Collects the constants for the middleware jobs: emission status numbers, action codes with their
 * grouping lists, operation, appointment-type and event codes, and a few login, flag and default
 * values.
 */
package com.zentanix.iec.utils;

import java.util.Arrays;
import java.util.List;

public class ConstantMwIec {

    /**
     * The private constructor stops instances, so the fields are reached only statically.
     */
    private ConstantMwIec() {
    }

    public static final String LOG4J_CONTEXT_JOB_NAME = "job_name";
    public static final String FOURNISSEUR_NON_IEC = "NONIEC";

    /**
     * Kept as a String, so it matches textual status codes rather than int ones.
     */
    public static final String BAD_GATEWAY = "502";

    public static final int EMISSION_STATUTS_A_TRAITER = 0;
    /**
     * The status numbers do not run in sequence (in progress is 99, error is -1), so they are to
     * be tested by equality, not by range.
     */
    public static final int EMISSION_STATUTS_EN_COURS = 99;
    public static final int EMISSION_STATUTS_OK = 1;
    public static final int EMISSION_STATUTS_NONIEC = 2;
    public static final int EMISSION_STATUTS_PERIMEE = 3;
    public static final int EMISSION_STATUTS_SUPPRIMEE = 4;
    public static final int EMISSION_STATUTS_ERREUR = -1;

    public static final String ACTION_CREATION = "CR";
    public static final String ACTION_CREATION_MW = "CR_MW";
    public static final String ACTION_MODIFICATION = "MO";
    public static final String ACTION_MODIFICATION_MW = "MO_MW";
    public static final String ACTION_SUPPRESSION = "SU";
    public static final String ACTION_SUPPRESSION_MW = "SU_MW";
    public static final String ACTION_SUPPRESSION_BO = "SU_BO";

    /**
     * Each list gathers the plain, _MW and, for suppression, _BO form of one action, so a single
     * contains call treats every form alike; Arrays.asList gives fixed-size lists, so add or
     * remove throws UnsupportedOperationException.
     */
    public static final List<String> LIST_ACTIONS_CREATION = Arrays.asList(ACTION_CREATION, ACTION_CREATION_MW);
    public static final List<String> LIST_ACTIONS_MODIFICATION = Arrays.asList(ACTION_MODIFICATION, ACTION_MODIFICATION_MW);
    public static final List<String> LIST_ACTIONS_SUPPRESSION = Arrays.asList(ACTION_SUPPRESSION, ACTION_SUPPRESSION_MW, ACTION_SUPPRESSION_BO);

    /**
     * Author labels differ only in the bracketed suffix, MO or REG.
     */
    public static final String AUTEUR_MW_MODIFICATION = "Auto MW(MO)";
    public static final String AUTEUR_MW_REGROUPEMENT = "Auto MW(REG)";

    public static final String OPERATION_CHARGEMENT = "CHG";
    public static final String OPERATION_LIVRAISON = "LIV";
    public static final String OPERATION_DEPART_QUAI = "DEQ";
    public static final String OPERATION_ARRIVEE_QUAI = "ARQ";
    public static final String OPERATION_DEPART_PORT = "DEP";
    public static final String OPERATION_ARRIVEE_PORT = "ARP";
    public static final String OPERATION_DECROCHE = "DEC";
    public static final String OPERATION_RACCROCHE = "RAC";
    public static final String OPERATION_DEPART_TRANSFERT = "DET";
    public static final String OPERATION_ARRIVEE_TRANSFERT = "ART";
    public static final String OPERATION_DEPART_RELAIS = "DER";
    public static final String OPERATION_ARRIVEE_RELAIS = "ARR";

    public static final String TYPE_RENDEZ_VOUS_AUCUN = "";
    public static final String TYPE_RENDEZ_VOUS_JOURNEE = "J";
    public static final String TYPE_RENDEZ_VOUS_DEMI_JOURNEE = "D";
    public static final String TYPE_RENDEZ_VOUS_DEMI_JOURNEE_MATIN = "M";
    public static final String TYPE_RENDEZ_VOUS_DEMI_JOURNEE_APRES_MIDI = "A";
    public static final String TYPE_RENDEZ_VOUS_HEURE = "H";

    public static final String DB_ALL = "*";

    /**
     * Event codes are upper-case English words, unlike the short action codes in
     * ConstantGestionOt, so the two sets can't be compared directly.
     */
    public static final String EVENEMENT_RECEPTION_FOURNISSEUR = "RECEIVED";
    public static final String EVENEMENT_LU = "READ";
    public static final String EVENEMENT_RECEPTION_MATERIEL = "DEVICE";
    public static final String EVENEMENT_ARRIVEE_SITE = "ARRIVED";
    public static final String EVENEMENT_DEBUT_MISSION = "STARTED";
    public static final String EVENEMENT_FIN_MISSION = "FINISHED";
    public static final String EVENEMENT_DEPART_SITE = "DEPARTURE";
    public static final String EVENEMENT_KILOMETRE = "KILOMETER";
    public static final String EVENEMENT_CONFORMITE = "STATE";
    public static final String EVENEMENT_EMBALLAGE = "PACKAGE_STATE";
    public static final String EVENEMENT_EMBALLAGE_RESTITUE = "PACKAGE_DROP";
    public static final String EVENEMENT_CLOS = "CLOSED";
    public static final String EVENEMENT_DOCUMENT = "DOCUMENT";
    public static final String EVENEMENT_INFO = "INFO";
    public static final String EVENEMENT_ETA = "ETA";

    /**
     * Same value as ConstantAdministration.LANGUE_FRANCAIS.
     */
    public static final String CODE_LANGUE_DEFAULT = "FR";

    /**
     * Boxed Integer values; compare them with equals rather than == when the other side is also an
     * Integer object.
     */
    public static final Integer TYPE_OPERATION_LOADING = 1;
    public static final Integer TYPE_OPERATION_DELIVERY = 2;

    public static final String UPDATE_LOGIN_JOB_EMISSION = "JobEmission";
    public static final String UPDATE_LOGIN_JOB_RETOUR = "JobRetour";
    /**
     * Holds the same value as UPDATE_LOGIN_JOB_EMISSION, so a stored login alone does not show
     * whether a row was created or updated by the emission job.
     */
    public static final String CREATE_LOGIN_JOB_EMISSION = "JobEmission";

    public static final String MULTI_IEC_DEMAT = "E";

    /**
     * One-letter flag values, O and N, stored as strings rather than booleans.
     */
    public static final String FLAG_TRIMBLE_O = "O";
    public static final String FLAG_TRIMBLE_N = "N";

}
