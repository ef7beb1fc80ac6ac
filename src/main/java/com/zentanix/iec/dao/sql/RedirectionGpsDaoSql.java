/*
 * Writes and reads two tables: T_CLIENT_EDI, holding order, vehicle and driver details per
 * transport, and T_IEC_RELATION_VEH_REDIRECTION, linking a vehicle to the redirection named
 * EDI_GPS and to a client EDI row. The delete query matches ID_CLIENT_EDI against T_CLIENT_EDI.ID,
 * so the id returned by insertInfosClientEdi is the kind of value insertVehiculeRedirectionGpsEdi
 * takes, and a client row is written before its link. Both selects return T_CLIENT_EDI rows built
 * by ClientEdiMapper, newest first. Every method logs the failing query with its parameters
 * through DBUtils and rethrows any exception as TechnicalException with the cause kept.
 */
package com.zentanix.iec.dao.sql;

import com.zentanix.iec.dbcomm.utils.DBUtils;
import com.zentanix.iec.pojo.ClientEdi;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.stereotype.Repository;

@Repository
@Scope("singleton")
public class RedirectionGpsDaoSql extends AbstractMwIecOracleDao {
    private static final Logger LOG = LoggerFactory.getLogger(RedirectionGpsDaoSql.class);

    /**
     * Insert une association vehicule-redirectionGps-clientEdi en base
     *
     * @param idVehicule
     * @param idClientEdi
     * @throws TechnicalException
     */
    public void insertVehiculeRedirectionGpsEdi(String idVehicule, Long idClientEdi) throws TechnicalException {
        // The redirection id is not passed in but looked up inside the insert by the name EDI_GPS;
        // if no row has that name the subquery yields null for ID_REDIRECTION, and if several do,
        // Oracle rejects the statement.
        String query = "Insert Into T_IEC_RELATION_VEH_REDIRECTION (ID_VEHICULE, ID_REDIRECTION, ID_CLIENT_EDI) VALUES (?, (SELECT ID FROM T_IEC_REF_REDIRECTION WHERE NOM = 'EDI_GPS'), ?)";
        Object[] params = {idVehicule, idClientEdi};

        try {
            // The row count returned by update is ignored, so the caller learns only of failures,
            // not of how many rows were written.
            this.getTemplate().update(query, params);

        } catch (Exception e) {
            // Catching Exception means both SQL errors and runtime errors from the template end up
            // as TechnicalException after the query and its bound values are logged.
            DBUtils.logQueryError(LOG, query, params);
            throw new TechnicalException("error call oracle", e);
        }
    }

    /**
     * Delete les associations vehicule-redirectionGps-clientEdi en base depuis la societe, l'agence, le numTrans et le numOt
     *
     * @param societe
     * @param agence
     * @param numTransport
     * @param numOT
     * @throws TechnicalException
     */
    public void deleteVehiculeRedirectionGpsEdi(String societe, String agence, int numTransport, int numOT) throws TechnicalException {
        // Only relation rows are removed; the T_CLIENT_EDI rows found by the subquery stay in
        // place, and keys matching no client row delete nothing without raising an error.
        String query = "Delete From T_IEC_RELATION_VEH_REDIRECTION Where ID_CLIENT_EDI in " +
                "\t\t(Select ID From T_CLIENT_EDI Where SOCIETE=? And AGENCE=? And NUM_TRANSPORT=? And NUM_OT=?) ";
        // The order must follow the placeholders: société, agence, transport number, then OT
        // number; the ints are boxed to Integer for binding.
        Object[] params = {societe, agence, numTransport, numOT};

        try {
            this.getTemplate().update(query, params);

        } catch (Exception e) {
            DBUtils.logQueryError(LOG, query, params);
            throw new TechnicalException("error call oracle", e);
        }
    }

    /**
     * Insert un CLIENT_EDI en base
     *
     * @param societe
     * @param agence
     * @param numTransport
     * @param numSegment
     * @param numOT
     * @param numCmdSap
     * @param numPosteSap
     * @param typeCmdSap
     * @param donneurOrdre
     * @param refCmdSap
     * @param refPosteSap
     * @param refVentFou
     * @param activite
     * @param canalDistribution
     * @param secteurActiviteEdi
     * @param idTracteur
     * @param immatTracteur
     * @param idRemorque
     * @param immatRemorque
     * @param idConducteurSap
     * @param idConducteurTms
     * @param nomConducteur
     * @param prenomConducteur
     * @return L'id de l'objet inséré
     * @throws TechnicalException
     */
    public Long insertInfosClientEdi(String societe, String agence, int numTransport, int numSegment, int numOT, String numCmdSap, Integer numPosteSap, String typeCmdSap,
                                     String donneurOrdre, String refCmdSap, String refPosteSap, String refVentFou, String activite, String canalDistribution, String secteurActiviteEdi,
                                     Integer idTracteur, String immatTracteur, Integer idRemorque, String immatRemorque,
                                     String idConducteurSap, String idConducteurTms, String nomConducteur, String prenomConducteur) throws TechnicalException {
        // Stays null when the driver hands back no generated key, so callers must accept a null id
        // even after a successful insert.
        Long idClientEdi = null;
        // Twenty-three columns and twenty-three placeholders; binding is positional, so adding a
        // column means adding it at the same position in both this list and params. ID and
        // DATE_CREATION are not set here.
        String query = "Insert Into T_CLIENT_EDI (SOCIETE, AGENCE, NUM_TRANSPORT, NUM_SEGMENT, NUM_OT, NUM_CMD_SAP, NUM_POSTE_SAP, TYPE_CMD_SAP, " +
                "DONNEUR_ORDRE, REF_CMD_SAP, REF_POSTE_SAP, REF_VENTE_FOU, ACTIVITE, CANAL_DISTRI, SECTEUR_ACT_EDI, ID_TRACTEUR, IMMAT_TRACTEUR, ID_REMORQUE, IMMAT_REMORQUE," +
                "ID_CONDUCTEUR_SAP, ID_CONDUCTEUR_TMS, NOM_CONDUCTEUR, PRENOM_CONDUCTEUR) " +
                "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ";

        // Declared final so the anonymous PreparedStatementCreator below can capture it; the same
        // array is also used for error logging.
        final Object[] params = {societe, agence, numTransport, numSegment, numOT, numCmdSap, numPosteSap, typeCmdSap,
                donneurOrdre, refCmdSap, refPosteSap, refVentFou, activite, canalDistribution, secteurActiviteEdi,
                idTracteur, immatTracteur, idRemorque, immatRemorque,
                idConducteurSap, idConducteurTms, nomConducteur, prenomConducteur};

        try {
            KeyHolder holder = new GeneratedKeyHolder();

            // A custom creator is needed because the update overload taking only SQL and values
            // cannot report generated keys; this one prepares the statement with a key column and
            // fills the holder.
            PreparedStatementCreator psc = new PreparedStatementCreator() {
                @Override
                public PreparedStatement createPreparedStatement(Connection con) throws SQLException {
                    // Naming the ID column tells the driver which generated value to return into
                    // the key holder after the insert.
                    PreparedStatement pst = con.prepareStatement(query, new String[]{"ID"});

                    // JDBC parameter indexes start at 1, so params[0] binds to the first
                    // placeholder and params[22] to the twenty-third; setObject also passes null
                    // Integer and String values through.
                    for (int i = 0; i < params.length; i++) {
                        pst.setObject(i + 1, params[i]);
                    }

                    return pst;
                }
            };

            this.getTemplate().update(psc, holder);
            // getKey returns a Number whose concrete type depends on the driver; longValue
            // converts it, for example a BigDecimal of 1234 becomes 1234L.
            if (holder.getKey() != null) {
                idClientEdi = holder.getKey().longValue();
            }
            return idClientEdi;

        } catch (Exception e) {
            DBUtils.logQueryError(LOG, query, params);
            throw new TechnicalException("Erreur insert infos client EDI", e);
        }
    }

    /**
     * Inner row mapper shared by both select methods; every column it reads appears in both select
     * lists, so a new field must be added to those queries as well as here.
     */
    private class ClientEdiMapper implements RowMapper<ClientEdi> {
        @Override
        public ClientEdi mapRow(ResultSet rs, int index) throws SQLException {
            ClientEdi clientEdi = new ClientEdi();

            // ID is read as an Integer here, whereas insertInfosClientEdi returns the same column
            // as a Long.
            clientEdi.setId(DBUtils.readInteger(rs, "ID"));
            clientEdi.setSociete(DBUtils.readString(rs, "SOCIETE"));
            clientEdi.setAgence(DBUtils.readString(rs, "AGENCE"));
            clientEdi.setNumCmdSap(DBUtils.readString(rs, "NUM_CMD_SAP"));
            clientEdi.setNumPosteSap(DBUtils.readInteger(rs, "NUM_POSTE_SAP"));
            clientEdi.setTypeCmdSap(DBUtils.readString(rs, "TYPE_CMD_SAP"));
            clientEdi.setDonneurOrdre(DBUtils.readString(rs, "DONNEUR_ORDRE"));
            clientEdi.setRefCmdSap(DBUtils.readString(rs, "REF_CMD_SAP"));
            clientEdi.setRefPosteSap(DBUtils.readString(rs, "REF_POSTE_SAP"));
            clientEdi.setRefVenteFou(DBUtils.readString(rs, "REF_VENTE_FOU"));
            clientEdi.setActivite(DBUtils.readString(rs, "ACTIVITE"));
            clientEdi.setCanalDisti(DBUtils.readString(rs, "CANAL_DISTRI"));
            clientEdi.setSecteurActEdi(DBUtils.readString(rs, "SECTEUR_ACT_EDI"));
            clientEdi.setIdTracteur(DBUtils.readInteger(rs, "ID_TRACTEUR"));
            clientEdi.setImmatTracteur(DBUtils.readString(rs, "IMMAT_TRACTEUR"));
            clientEdi.setIdRemorque(DBUtils.readInteger(rs, "ID_REMORQUE"));
            clientEdi.setImmatRemorque(DBUtils.readString(rs, "IMMAT_REMORQUE"));
            clientEdi.setNumTransport(DBUtils.readInteger(rs, "NUM_TRANSPORT"));
            clientEdi.setNumSegment(DBUtils.readInteger(rs, "NUM_SEGMENT"));
            clientEdi.setNumOt(DBUtils.readInteger(rs, "NUM_OT"));
            clientEdi.setIdConducteurSap(DBUtils.readString(rs, "ID_CONDUCTEUR_SAP"));
            clientEdi.setIdConducteurTms(DBUtils.readString(rs, "ID_CONDUCTEUR_TMS"));
            clientEdi.setNomConducteur(DBUtils.readString(rs, "NOM_CONDUCTEUR"));
            clientEdi.setPrenomConducteur(DBUtils.readString(rs, "PRENOM_CONDUCTEUR"));
            clientEdi.setDateCreation(DBUtils.readDate(rs, "DATE_CREATION"));

            return clientEdi;
        }
    }

    /**
     * Recupere les infos des EDI correspondant au conducteur en question
     *
     * @param idConducteur
     * @return
     * @throws TechnicalException
     */
    public List<ClientEdi> selectRedirectionGpsFromIdConducteur(Integer idConducteur) throws TechnicalException {
        // Rows for one driver, matched on ID_CONDUCTEUR_TMS and sorted newest first by
        // DATE_CREATION.
        String query = "Select ID, SOCIETE, AGENCE, NUM_CMD_SAP, NUM_POSTE_SAP, TYPE_CMD_SAP, DONNEUR_ORDRE, " +
                "REF_CMD_SAP, REF_POSTE_SAP, REF_VENTE_FOU, ACTIVITE, CANAL_DISTRI, SECTEUR_ACT_EDI, " +
                "ID_TRACTEUR, IMMAT_TRACTEUR, ID_REMORQUE, IMMAT_REMORQUE, " +
                "NUM_TRANSPORT, NUM_SEGMENT, NUM_OT, " +
                "ID_CONDUCTEUR_SAP, ID_CONDUCTEUR_TMS, NOM_CONDUCTEUR, PRENOM_CONDUCTEUR, DATE_CREATION " +
                "from T_CLIENT_EDI where ID_CONDUCTEUR_TMS = ? order by DATE_CREATION desc";

        Object[] params = {idConducteur};

        try {
            // A fresh mapper is created per call; an empty list, not null, comes back when no row
            // matches.
            return this.getTemplate().query(query, new ClientEdiMapper(), params);

        } catch (Exception e) {
            DBUtils.logQueryError(LOG, query, params);
            throw new TechnicalException("error call oracle", e);
        }
    }

    /**
     * Recupere les infos des EDI correspondant au vehicule en question
     *
     * @param idVehicule
     * @return
     * @throws TechnicalException
     */
    public List<ClientEdi> selectRedirectionGpsFromVehicule(Integer idVehicule) throws TechnicalException {
        // A vehicle may appear as tractor or trailer, so the id is compared with both ID_TRACTEUR
        // and ID_REMORQUE, newest rows first.
        String query = "Select ID, SOCIETE, AGENCE, NUM_CMD_SAP, NUM_POSTE_SAP, TYPE_CMD_SAP, DONNEUR_ORDRE, " +
                "REF_CMD_SAP, REF_POSTE_SAP, REF_VENTE_FOU, ACTIVITE, CANAL_DISTRI, SECTEUR_ACT_EDI, " +
                "ID_TRACTEUR, IMMAT_TRACTEUR, ID_REMORQUE, IMMAT_REMORQUE, " +
                "NUM_TRANSPORT, NUM_SEGMENT, NUM_OT, " +
                "ID_CONDUCTEUR_SAP, ID_CONDUCTEUR_TMS, NOM_CONDUCTEUR, PRENOM_CONDUCTEUR, DATE_CREATION " +
                "from T_CLIENT_EDI where (ID_TRACTEUR = ? or ID_REMORQUE = ?)order by DATE_CREATION desc";

        // The same id is bound twice, once for each placeholder in the OR condition.
        Object[] params = {idVehicule, idVehicule};

        try {
            return this.getTemplate().query(query, new ClientEdiMapper(), params);

        } catch (Exception e) {
            DBUtils.logQueryError(LOG, query, params);
            throw new TechnicalException("error call oracle", e);
        }
    }
}
