package com.zentanix.iec.dao.sql;

import com.zentanix.iec.dbcomm.utils.DBUtils;
import com.zentanix.iec.pojo.Fournisseur;
import com.zentanix.iec.utils.ConstantMwIec;
import com.zentanix.iec.utils.Utils;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
@Scope("singleton")
public class FournisseurSolutionIecDaoSql extends AbstractMwIecOracleDao {

    private static final Logger LOG = LoggerFactory.getLogger(FournisseurSolutionIecDaoSql.class);

    private class FournisseurVehiculeMapper implements RowMapper<Fournisseur> {

        @Override
        public Fournisseur mapRow(ResultSet rs, int rowNum) throws SQLException {
            Fournisseur fournisseur = new Fournisseur();
            // Every supplier built by these mappers is flagged as an Iec supplier; they differ
            // only in which external id, language and extra columns they read.
            fournisseur.setFournisseurIec(true);
            fournisseur.setNom(DBUtils.readString(rs, "FOURNISSEURIEC"));
            fournisseur.setIdExt(DBUtils.readString(rs, "IDVEHICULEEXT"));
            fournisseur.setLangue(DBUtils.readString(rs, "LANGUE_IMMAT"));
            fournisseur.setScann(DBUtils.readString(rs, "SCANN"));
            return fournisseur;
        }

    }

    /**
     * Reads IDCONDUCTEUREXT and LANGUE, the driver-table equivalents of the vehicle columns.
     */
    private class FournisseurConducteurMapper implements RowMapper<Fournisseur> {

        @Override
        public Fournisseur mapRow(ResultSet rs, int rowNum) throws SQLException {
            Fournisseur fournisseur = new Fournisseur();
            fournisseur.setFournisseurIec(true);
            fournisseur.setNom(DBUtils.readString(rs, "FOURNISSEURIEC"));
            fournisseur.setIdExt(DBUtils.readString(rs, "IDCONDUCTEUREXT"));
            fournisseur.setLangue(DBUtils.readString(rs, "LANGUE"));
            return fournisseur;
        }

    }

    private class FournisseurSocieteAgenceMapper implements RowMapper<Fournisseur> {

        @Override
        public Fournisseur mapRow(ResultSet rs, int rowNum) throws SQLException {
            Fournisseur fournisseur = new Fournisseur();
            fournisseur.setFournisseurIec(true);
            fournisseur.setNom(DBUtils.readString(rs, "FOURNISSEURIEC"));
            fournisseur.setDirectory(DBUtils.readString(rs, "DIRECTORY"));
            return fournisseur;
        }

    }

    /**
     * Recuperation du fournisseur Iec.
     * 
     * @param idVehicule id du vehicule
     * 
     * @return le fournisseur associé au vehicule, null si aucun ou plusieurs resultats
     * 
     * @throws TechnicalException si erreur lors de l'acces a la base
     */
    public Fournisseur selectFournisseurByVehicule(int idVehicule) throws TechnicalException {

        String query = "SELECT FOURNISSEURIEC, IDVEHICULEEXT, LANGUE_IMMAT, SCANN "
                + "from IEC_MW.T_IEC_REFERENTIEL_VEHICULE r WHERE MATRICULEVEHICULE = ? "
                + "AND ACTIF ='Y' AND OT = 'Y' ";

        // matricule sur 9 caracteres, complete par des zeros a gauche
        String idVehicule9 = StringUtils.leftPad(String.valueOf(idVehicule), 9, '0');
        // The padded string is bound, not the int, so the comparison is text against text; for
        // example 1234 becomes "000001234". A number longer than 9 digits is left unpadded and
        // unchanged.
        Object[] params = new Object[] { idVehicule9 };

        try {
            // Only rows with ACTIF and OT both set to 'Y' count; if none or more than one remain,
            // the catch below returns null.
            Fournisseur fournisseurIec = getTemplate().queryForObject(query, new FournisseurVehiculeMapper(), params);
            return fournisseurIec;

        } catch (IncorrectResultSizeDataAccessException e) {
            // cas normal
            return null;
        }

        catch (Exception e) {
            DBUtils.logQueryError(LOG, query, params);
            throw new TechnicalException("error call oracle", e);
        }

    }

    /**
     * Recuperation du fournisseur Iec par le matricule Conducteur.
     * 
     * @param matriculeConducteur le matricule conducteur
     * 
     * @return le fournisseur associé au conducteur
     * 
     * @throws TechnicalException si exception lors de la recupération
     */
    public Fournisseur selectFournisseurByConducteur(String matriculeConducteur) throws TechnicalException {

        String query = "select FOURNISSEURIEC, IDCONDUCTEUREXT, LANGUE from IEC_MW.T_IEC_REFERENTIEL_NOMADE where MATRICULECONDUCTEUR = ?";

        Object[] params = new Object[] { matriculeConducteur };

        try {
            // As for vehicles, no row or several rows for the driver number yield null.
            Fournisseur fournisseurIec = getTemplate().queryForObject(query, new FournisseurConducteurMapper(), params);
            return fournisseurIec;

        } catch (IncorrectResultSizeDataAccessException e) {
            // cas normal
            return null;
        }

        catch (Exception e) {
            DBUtils.logQueryError(LOG, query, params);
            throw new TechnicalException("error call oracle", e);
        }

    }

    /**
     * Recuperation du fournisseur Iec par la société et l'agence.
     * 
     * @param societe      societe
     * @param agence       agence
     * @param service      service
     * @param partenaire   partenaire
     * @param donneurOrdre donneur d'ordre
     * @param multi        le multi
     * 
     * @return le fournisseur associé à la société
     * 
     * @throws TechnicalException si exception lors de la recupération
     */
    public Fournisseur selectFournisseurBySocieteAgence(String societe, String agence, String service, String partenaire, String donneurOrdre, String multi)
            throws TechnicalException {

        // The descending ORDER BY puts specific values ahead of "*" rows; the first row is taken.
        String query = "SELECT SOCIETE, AGENCE, SERVICE, PARTENAIRE, DONNEUR_ORDRE, FOURNISSEURIEC, DIRECTORY "
                + "FROM T_IEC_REFERENTIEL_SOCIETE " + "WHERE (SOCIETE = ? OR SOCIETE = ?) "
                + "AND (AGENCE = ? OR AGENCE = ?) " + "AND (SERVICE = ? OR SERVICE = ?) "
                + "AND (PARTENAIRE = ? OR PARTENAIRE = ?) " + "AND (DONNEUR_ORDRE = ? OR DONNEUR_ORDRE = ?) "
                + "AND MULTI_IEC = ?" + "ORDER BY SOCIETE desc, AGENCE desc, SERVICE desc, DONNEUR_ORDRE desc, PARTENAIRE desc";

        // Each criterion is bound twice: once as the caller value passed through nullToAll, once
        // as the wildcard "*", so a table row holding "*" in a column matches any value for that
        // criterion.
        Object[] params = new Object[] { DBUtils.nullToAll(societe), ConstantMwIec.DB_ALL, DBUtils.nullToAll(agence),
                ConstantMwIec.DB_ALL, DBUtils.nullToAll(service), ConstantMwIec.DB_ALL, DBUtils.nullToAll(partenaire),
                ConstantMwIec.DB_ALL, DBUtils.nullToAll(donneurOrdre), ConstantMwIec.DB_ALL, multi };

        try {
            return Utils.getFirst(getTemplate().query(query, new FournisseurSocieteAgenceMapper(), params));

        } catch (Exception e) {
            DBUtils.logQueryError(LOG, query, params);
            throw new TechnicalException("error call oracle", e);
        }

    }

    /**
     * Recuperation de tous les fournisseurs Iec par la société et l'agence.
     * 
     * @param societe      societe
     * @param agence       agence
     * @param service      service
     * @param partenaire   partenaire
     * @param donneurOrdre donneur d'ordre
     * @param multi        le multi
     * 
     * @return les fournisseurs associé à la société
     * 
     * @throws TechnicalException si exception lors de la recupération
     */
    public List<Fournisseur> selectFournisseursBySocieteAgence(String societe, String agence, String service, String partenaire, String donneurOrdre, String multi)
            throws TechnicalException {

        // Same filter and wildcard binding as selectFournisseurBySocieteAgence; every matching row
        // is returned in the ORDER BY sequence.
        String query = "SELECT SOCIETE, AGENCE, SERVICE, PARTENAIRE, DONNEUR_ORDRE, FOURNISSEURIEC, DIRECTORY "
                + "FROM T_IEC_REFERENTIEL_SOCIETE " + "WHERE (SOCIETE = ? OR SOCIETE = ?) "
                + "AND (AGENCE = ? OR AGENCE = ?) " + "AND (SERVICE = ? OR SERVICE = ?) "
                + "AND (PARTENAIRE = ? OR PARTENAIRE = ?) " + "AND (DONNEUR_ORDRE = ? OR DONNEUR_ORDRE = ?) "
                + "AND MULTI_IEC = ?" + "ORDER BY SOCIETE desc, AGENCE desc, SERVICE desc, DONNEUR_ORDRE desc, PARTENAIRE desc";

        Object[] params = new Object[] { DBUtils.nullToAll(societe), ConstantMwIec.DB_ALL, DBUtils.nullToAll(agence),
                ConstantMwIec.DB_ALL, DBUtils.nullToAll(service), ConstantMwIec.DB_ALL, DBUtils.nullToAll(partenaire),
                ConstantMwIec.DB_ALL, DBUtils.nullToAll(donneurOrdre), ConstantMwIec.DB_ALL, multi };

        try {
            // query returns an empty list when no row matches and does not raise
            // IncorrectResultSizeDataAccessException, so the catch returning null is reached only
            // on errors of that type; callers should expect an empty list.
            List<Fournisseur> listFournisseurIec = getTemplate().query(query, new FournisseurSocieteAgenceMapper(), params);
            return listFournisseurIec;

        } catch (IncorrectResultSizeDataAccessException e) {
            // cas normal
            return null;
        }

        catch (Exception e) {
            DBUtils.logQueryError(LOG, query, params);
            throw new TechnicalException("error call oracle", e);
        }

    }

}
