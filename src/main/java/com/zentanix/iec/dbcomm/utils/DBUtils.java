package com.zentanix.iec.dbcomm.utils;

import com.zentanix.iec.utils.ConstantMwIec;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.dbutils.DbUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Classe utilitaire pour l'acces a la base de donnees
 * 
 * 
 */
public class DBUtils {
    
    private static final Logger LOG = LoggerFactory.getLogger(DBUtils.class);
    
    /** Code DB representant: oui */
    private static final String DB_BOOL_CODE_OUI_Y = "Y";
    
    /** Code DB representant: oui */
    private static final String DB_BOOL_CODE_OUI_O = "O";
    
    /** Code DB representant: non */
    private static final String DB_BOOL_CODE_NON = "N";
    
    
    /**
     * Constructeur prive pour la classe utilitaire
     */
    private DBUtils() {
    }
    
    
    /**
     * Fermeture d'une connexion a la base de donnees. Si la connexion est
     * nulle, elle est ignoree.
     * 
     * @param connection
     *            La connexion a la base de donnees
     */
    public static void close(final Connection connection) {
        DbUtils.closeQuietly(connection);
    }
    
    
    /**
     * Fermeture d'un traitement sur la base de donnees. Si le traitement est
     * nul, il est ignore.
     * 
     * @param statement
     *            Le traitement a fermer
     */
    public static void close(final Statement statement) {
        DbUtils.closeQuietly(statement);
    }
    
    
    /**
     * Fermeture d'un resultat de traitement sur la base de donnees. Si le
     * resultat est nul, il est ignore.
     * 
     * @param rs
     *            Le resultat a fermer
     */
    public static void close(final ResultSet rs) {
        DbUtils.closeQuietly(rs);
    }
    
    
    /**
     * Fermeture d'une connexion a la base de donnees et du traitement. Si la
     * connexion ou le traitement est nul, il est ignore.
     * 
     * @param connection
     *            La connexion a la base de donnees
     * @param statement
     *            Le traitement a fermer
     */
    public static void close(final Connection connection,
            final Statement statement) {
        close(statement);
        close(connection);
    }
    
    
    /**
     * Fermeture d'une connexion a la base de donnees et d'un resultat de
     * traitement sur la base de donnees. Si la connexion ou le resultat est nul,
     * il est ignore.
     * 
     * @param connection
     *            La connexion a la base de donnees
     * @param rs
     *            Le resultat a fermer
     */
    public static void close(final Connection connection, final ResultSet rs) {
        Statement statement = null;
        if (rs != null) {
            try {
                // The statement is taken from the result set before it is closed, because it
                // cannot be reached once the result set is closed; a failure here is only logged,
                // so the result set and connection are still closed.
                statement = rs.getStatement();
            } catch (Exception ex) {
                LOG.debug(ex.getMessage(), ex);
            }
            close(rs);
            close(statement);
        }
        close(connection);
    }
    
    
    /**
     * Fermeture d'une connexion a la base de donnees, du traitement et du
     * resultat de traitement sur la base de donnees. Si la connexion, le
     * traitement ou le resultat est nul, il est ignore.
     * 
     * @param connection
     *            La connexion a la base de donnees
     * @param statement
     *            Le traitement a fermer
     * @param rs
     *            Le resultat a fermer
     */
    public static void close(final Connection connection,
            final Statement statement, final ResultSet rs) {
        // Resources are closed from the innermost to the outermost (result set, then statement,
        // then connection); each step is quiet, so one failure does not stop the next.
        close(rs);
        close(statement);
        close(connection);
    }
    
    
    /**
     * Retourne une Map a partir d'un ResultSet pour permettre de convertir les
     * lignes en colonne.
     * 
     * @param rs
     *            ResultSet
     * @return Map
     * @throws SQLException
     */
    public static final Map toMap(final ResultSet rs) throws SQLException {
        List wantedColumnNames = getColumnNames(rs);
        return toMap(rs, wantedColumnNames);
    }
    
    
    /**
     * Retourne une Map a partir d'un ResultSet pour permettre de convertir les
     * lignes en colonne.
     * 
     * @param rs
     *            ResultSet
     * @param wantedColumnNames
     *            colonnes attendues
     * @return Map
     * @throws SQLException
     */
    public static final Map toMap(final ResultSet rs,
            final List wantedColumnNames) throws SQLException {
        int numWantedColumns = wantedColumnNames.size();
        
        // A LinkedHashMap keeps the columns in the requested order, and every wanted column has a
        // list even when the result set is empty. For example, three rows give each column a list
        // of three values, in row order.
        Map columns = new LinkedHashMap(numWantedColumns);
        
        // Initialise une liste pour chaque colonne
        for (int i = 0; i < numWantedColumns; i++) {
            List columnValues = new ArrayList();
            columns.put(wantedColumnNames.get(i), columnValues);
        }
        
        // Parcours les lignes du resultSet
        while (rs.next()) {
            // Parcours les colonnes voulues
            for (int i = 0; i < numWantedColumns; i++) {
                String columnName = (String) wantedColumnNames.get(i);
                // Values are looked up by name, so every wanted name must exist in the result set,
                // otherwise getObject throws SQLException; it also consumes the cursor, which
                // cannot be read again afterwards.
                Object value = rs.getObject(columnName);
                List columnValues = (List) columns.get(columnName);
                columnValues.add(value);
                columns.put(columnName, columnValues);
            }
        }
        
        return columns;
    }
    
    
    /**
     * Retourne une List a partir d'un ResultSet sous forme de lignes.
     * 
     * @param rs
     *            ResultSet
     * @return List
     * @throws SQLException
     */
    public static final List toList(final ResultSet rs) throws SQLException {
        List wantedColumnNames = getColumnNames(rs);
        return toList(rs, wantedColumnNames);
    }
    
    
    /**
     * Retourne une List a partir d'un ResultSet sous forme de lignes.
     * 
     * @param rs
     *            ResultSet
     * @param wantedColumnNames
     *            colonnes attendues
     * @return List
     * @throws SQLException
     */
    public static final List toList(final ResultSet rs,
            final List wantedColumnNames) throws SQLException {
        List rows = new ArrayList();
        int numWantedColumns = wantedColumnNames.size();
        
        // Parcours chaque ligne
        while (rs.next()) {
            // Each row is a new map that keeps the requested column order; if two wanted names are
            // equal, the later value overwrites the earlier one in the same map.
            Map row = new LinkedHashMap();
            
            // Parcours les colonnes voulues
            for (int i = 0; i < numWantedColumns; i++) {
                String columnName = (String) wantedColumnNames.get(i);
                Object value = rs.getObject(columnName);
                row.put(columnName, value);
            }
            
            // Ajoute la ligne dans le tableau
            rows.add(row);
        }
        
        return rows;
    }
    
    
    /**
     * Retourne la liste des noms de colonnes d'un ResultSet
     * 
     * @param rs
     *            ResultSet
     * @return List
     * @throws SQLException
     */
    public static final List getColumnNames(final ResultSet rs)
            throws SQLException {
        ResultSetMetaData meta = rs.getMetaData();
        int numColumns = meta.getColumnCount();
        List columnNames = new ArrayList(numColumns);
        // JDBC column indexes start at 1. getColumnName may return the underlying name rather than
        // an alias, depending on the driver, and toMap and toList then read values by those names.
        for (int i = 1; i <= numColumns; i++) {
            columnNames.add(meta.getColumnName(i));
        }
        return columnNames;
    }
    
    
    /**
     * Verifie si une colonne existe dans un resultat
     * 
     * @param column
     *            colonne a verifier
     * @param columns
     *            List contenant les colonnes du resultat
     * @return boolean
     */
    public static final boolean hasColumn(final String column,
            final List columns) {
        boolean check = false;
        if ((columns != null) && (column != null)) {
            check = columns.contains(column);
        }
        return check;
    }
    
    
    /**
     * Creation de la requete SQL.
     * 
     * @param logger
     *            Le logger support
     * @param sql
     *            Contenu de la requete SQL
     * @param nbMaxRow
     *            Le nombre maximum de resultats
     * @param columnNamesReturned
     *            Les colonnes a recuperer apres un "INSERT"
     * @param args
     *            Parametres de la requete
     * @return le traitement complet
     * @throws SQLException
     *             Levee si une erreur SQL survient
     */
    private static PreparedStatement createStatement(final Connection con,
            final Logger logger, final String sql, final int nbMaxRow,
            final String[] columnNamesReturned, final Object[] args)
            throws SQLException {
        logQuery(logger, sql, args);
        PreparedStatement stmt = null;
        try {
            // Generated columns are only requested when at least one name is given; an empty array
            // falls back to a plain prepared statement.
            if (columnNamesReturned != null && columnNamesReturned.length > 0) {
                stmt = con.prepareStatement(sql, columnNamesReturned);
            } else {
                stmt = con.prepareStatement(sql);
            }
            // A limit of 0 means no row limit in JDBC, which is what the overloads without
            // nbMaxRow pass.
            stmt.setMaxRows(nbMaxRow);
            // Parameters are bound by position starting at 1, so args must be in the same order as
            // the question marks; a null args array here would throw NullPointerException.
            for (int i = 0; i < args.length; i++) {
                stmt.setObject(i + 1, args[i]);
            }
        } catch (SQLException ex) {
            // If preparing or binding fails, the statement is closed here because the caller never
            // receives it.
            close(stmt);
            throw ex;
        }
        return stmt;
    }
    
    
    /**
     * Execution d'une requete SQL de type "select".
     * 
     * @param con
     *            la connexion
     * @param logger
     *            Le logger support
     * @param sql
     *            Contenu de la requete SQL
     * @param args
     *            Parametres de la requete
     * @param nbMaxRow
     *            Le nombre maximum de resultats
     * @return le resultat de la requete SQL
     * @throws SQLException
     *             Levee si une erreur SQL survient
     */
    public static ResultSet executeQuery(final Connection con,
            final Logger logger, final String sql, final int nbMaxRow,
            final Object... args) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = createStatement(con, logger, sql, nbMaxRow, null, args);
            // On success the statement stays open and is owned by the caller through the returned
            // ResultSet; close(connection, rs) closes both.
            return stmt.executeQuery();
        } catch (SQLException ex) {
            close(stmt);
            throw ex;
        }
    }
    
    
    /**
     * Execution d'une requete SQL de type "select".
     * 
     * @param con
     *            la connexion
     * @param logger
     *            Le logger support
     * @param sql
     *            Contenu de la requete SQL
     * @param args
     *            Parametres de la requete
     * @return le resultat de la requete SQL
     * @throws SQLException
     *             Levee si une erreur SQL survient
     */
    public static ResultSet executeQuery(final Connection con,
            final Logger logger, final String sql, final Object... args)
            throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = createStatement(con, logger, sql, 0, null, args);
            return stmt.executeQuery();
        } catch (SQLException ex) {
            close(stmt);
            throw ex;
        }
    }
    
    
    /**
     * Execution d'une requete SQL de type "insert", "update", "delete".
     * 
     * @param con
     *            la connexion
     * @param logger
     *            Le logger support
     * @param sql
     *            Contenu de la requete SQL
     * @param args
     *            Parametres de la requete
     * @return le nombre d'enregistrements impactes
     * @throws SQLException
     *             Levee si une erreur SQL survient
     */
    public static int executeUpdate(final Connection con, final Logger logger,
            final String sql, final Object... args) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = createStatement(con, logger, sql, 0, null, args);
            // The update statement is always closed here because only the row count is returned.
            return stmt.executeUpdate();
        } finally {
            close(stmt);
        }
    }
    
    
    /**
     * Execution d'une requete SQL de type "insert", "update", "delete".
     * 
     * @param con
     *            la connexion
     * @param logger
     *            Le logger support
     * @param sql
     *            Contenu de la requete SQL
     * @param columnNamesReturned
     *            Les colonnes a recuperer apres un "INSERT"
     * @param args
     *            Parametres de la requete
     * @return le resultat contenant les cles generees
     * @throws SQLException
     *             Levee si une erreur SQL survient
     */
    public static ResultSet executeUpdateReturnColumns(final Connection con,
            final Logger logger, final String sql,
            final String[] columnNamesReturned, final Object... args)
            throws SQLException {
        PreparedStatement ps = null;
        
        try {
            ps = createStatement(con, logger, sql, 0, columnNamesReturned, args);
            ps.executeUpdate();
            // The returned key set keeps its statement open; the caller must close it, for example
            // with close(connection, rs), which also closes the statement it came from.
            return ps.getGeneratedKeys();
        } catch (SQLException ex) {
            close(ps);
            throw ex;
        }
        
    }
    
    
    /**
     * Log d'une requete.
     * 
     * @param logger
     *            Le logger support
     * @param query
     *            La requete SQL a logger
     * @param params
     *            Les parametres de la requete SQL
     */
    public static void logQuery(final Logger logger, final String query,
            final Object... params) {
        // The message string is only built when trace is enabled, which avoids formatting every
        // query in normal runs.
        if (logger.isTraceEnabled()) {
            logger.trace(getQueryToString(query, params));
        }
    }
    
    
    /**
     * Log d'une erreur sur une requete.
     * 
     * @param logger
     *            Le logger support
     * @param query
     *            La requete SQL a logger
     * @param params
     *            Les parametres de la requete SQL
     */
    public static void logQueryError(final Logger logger, final String query,
            final Object... params) {
        // Parameters are logged as they are, including any sensitive values, whenever a query
        // error is reported.
        logger.error(getQueryToString(query, params));
    }
    
    
    /**
     * Retourne le prepared statement sous forme de chaine de caracteres.
     * 
     * @param query
     *            La requete SQL a afficher
     * @param params
     *            Les parametres de la requete SQL
     * @return La requete SQL sous la forme de chaine de caracteres
     */
    public static String getQueryToString(final String query,
            final Object... params) {
        StringBuilder sb = new StringBuilder();
        sb.append("query : ").append(query);
        sb.append(" - params : [");
        StringBuilder sbParams = new StringBuilder();
        // Parameters are joined with ", " and null appears as "null"; for example ("a", null, 3)
        // gives "[a, null, 3]".
        for (Object param : params) {
            sbParams.append(sbParams.length() == 0 ? "" : ", ");
            sbParams.append(param);
        }
        sb.append(sbParams);
        sb.append("]");
        return sb.toString();
    }
    
    
    // ---------------------------------------------------
    // ResultSet => Java
    // ---------------------------------------------------
    
    /**
     * Lecture d'une chaine Java dans la bdd (on supprime les espaces autour)
     * 
     * @param rs
     *            ResultSet
     * @param columnName
     *            Le nom de la colonne sql
     * @return la chaine java
     * @throws SQLException
     *             Levee si une erreur SQL survient
     */
    public static String readString(final ResultSet rs, final String columnName)
            throws SQLException {
        String value = rs.getString(columnName);
        // wasNull must be checked after the read, because it reports on the last column read; the
        // value is trimmed, so fixed-width CHAR padding is removed and an all-blank value becomes
        // "".
        if (rs.wasNull()) {
            return null;
        }
        return value.trim();
    }
    
    
    // ---------------------------------------------------
    // Java => ResultSet/SQL
    // ---------------------------------------------------
    
    /**
     * Ecriture d'une chaine Java dans la bdd (on ignore la chaine null)
     * 
     * @param value
     *            La chaine java
     * @return la chaine sql
     */
    public static String stringToSQL(final String value) {
        return value;
    }
    
    
    /**
     * Lecture d'un int Java dans la bdd (on ignore l'int null)
     * 
     * @param rs
     *            ResultSet
     * @param columnName
     *            Le nom de la colonne sql
     * @return l'int java
     * @throws SQLException
     *             Levee si une erreur SQL survient
     */
    public static Integer readInteger(final ResultSet rs,
            final String columnName) throws SQLException {
        // getInt returns 0 for SQL NULL, so wasNull is what tells a NULL apart from a real 0.
        int value = rs.getInt(columnName);
        if (rs.wasNull()) {
            return null;
        }
        return value;
    }
    
    
    /**
     * Lecture d'un long Java dans la bdd (on ignore le long null)
     * 
     * @param rs
     *            ResultSet
     * @param columnName
     *            Le nom de la colonne sql
     * @return le long java
     * @throws SQLException
     *             Levee si une erreur SQL survient
     */
    public static Long readLong(final ResultSet rs, final String columnName)
            throws SQLException {
        long value = rs.getLong(columnName);
        if (rs.wasNull()) {
            return null;
        }
        return value;
    }
    
    
    /**
     * Lecture d'un double Java dans la bdd (on ignore le double null)
     * 
     * @param rs
     *            ResultSet
     * @param columnName
     *            Le nom de la colonne sql
     * @return le double java
     * @throws SQLException
     *             Levee si une erreur SQL survient
     */
    public static Double readDouble(final ResultSet rs, final String columnName)
            throws SQLException {
        double value = rs.getDouble(columnName);
        if (rs.wasNull()) {
            return null;
        }
        return value;
    }
    
    
    /**
     * Lecture d'un float Java dans la bdd (on ignore le float null)
     * 
     * @param rs
     *            ResultSet
     * @param columnName
     *            Le nom de la colonne sql
     * @return le float java
     * @throws SQLException
     *             Levee si une erreur SQL survient
     */
    public static Float readFloat(final ResultSet rs, final String columnName)
            throws SQLException {
        float value = rs.getFloat(columnName);
        if (rs.wasNull()) {
            return null;
        }
        return value;
    }
    
    
    /**
     * Lecture d'un boolean Java dans la bdd (on ignore le boolean null)
     * 
     * @param rs
     *            ResultSet
     * @param columnName
     *            Le nom de la colonne sql
     * @return le boolean java
     * @throws SQLException
     *             Levee si une erreur SQL survient
     */
    public static Boolean readBoolean(final ResultSet rs,
            final String columnName) throws SQLException {
        boolean value = rs.getBoolean(columnName);
        if (rs.wasNull()) {
            return null;
        }
        return value;
    }
    
    
    /**
     * Lecture d'un BigDecimal Java dans la bdd (on ignore le BigDecimal null)
     * 
     * @param rs
     *            ResultSet
     * @param columnName
     *            Le nom de la colonne sql
     * @return le BigDecimal java
     * @throws SQLException
     *             Levee si une erreur SQL survient
     */
    public static BigDecimal readBigDecimal(final ResultSet rs,
            final String columnName) throws SQLException {
        BigDecimal value = rs.getBigDecimal(columnName);
        if (rs.wasNull()) {
            return null;
        }
        return value;
    }
    
    
    /**
     * Lecture d'une date Java dans la bdd (on ignore la date null)
     * 
     * @param rs
     *            ResultSet
     * @param columnName
     *            Le nom de la colonne sql
     * @return la date java
     * @throws SQLException
     *             Levee si une erreur SQL survient
     */
    public static Date readDate(final ResultSet rs, final String columnName)
            throws SQLException {
        java.sql.Date dateSql = rs.getDate(columnName);
        if (rs.wasNull()) {
            return null;
        }
        // The result is a plain java.util.Date built from the same milliseconds, so callers never
        // get the SQL subtype.
        return new Date(dateSql.getTime());
    }
    
    
    /**
     * Lecture d'une date Java stockee en timestamp dans la bdd (on ignore la
     * date null)
     * 
     * @param rs
     *            ResultSet
     * @param columnName
     *            Le nom de la colonne sql
     * @return la date java
     * @throws SQLException
     *             Levee si une erreur SQL survient
     */
    public static Date readDateFlotasnet(final ResultSet rs,
            final String columnName) throws SQLException {
        Timestamp dateSql = rs.getTimestamp(columnName);
        if (rs.wasNull()) {
            return null;
        }
        return new Date(dateSql.getTime());
    }
    
    
    /**
     * Ecriture d'une date Java dans la bdd (on ignore la date null)
     * 
     * @param date
     *            La date
     * @return la date sql
     */
    public static java.sql.Date dateToSQL(final Date date) {
        if (date == null) {
            return null;
        }
        return new java.sql.Date(date.getTime());
    }
    
    
    /**
     * Lecture d'une heure Java dans la bdd (on ignore l'heure null)
     * 
     * @param rs
     *            ResultSet
     * @param columnName
     *            Le nom de la colonne sql
     * @return la date java
     * @throws SQLException
     *             Levee si une erreur SQL survient
     */
    public static Date readTime(final ResultSet rs, final String columnName)
            throws SQLException {
        Time timeSql = rs.getTime(columnName);
        if (rs.wasNull()) {
            return null;
        }
        return new Date(timeSql.getTime());
    }
    
    
    /**
     * Lecture d'une date et heure Java dans la bdd (on ignore la date null)
     * 
     * @param rs
     *            ResultSet
     * @param columnName
     *            Le nom de la colonne sql
     * @return la date Java
     * @throws SQLException
     *             Levee si une erreur SQL survient
     */
    public static Date readTimestamp(final ResultSet rs, final String columnName)
            throws SQLException {
        Timestamp timestampSql = rs.getTimestamp(columnName);
        if (rs.wasNull()) {
            return null;
        }
        return new Date(timestampSql.getTime());
    }
    
    
    /**
     * Ecriture d'une date et heure Java dans la bdd (on ignore la date null)
     * 
     * @param date
     *            La date
     * @return la date sql
     */
    public static Timestamp timestampToSQL(final Date date) {
        if (date == null) {
            return null;
        }
        return new Timestamp(date.getTime());
    }
    
    
    /**
     * Lecture d'un boolean Y Java dans la bdd (on ignore le boolean null)
     * 
     * @param rs
     *            ResultSet
     * @param columnName
     *            Le nom de la colonne sql
     * @return le boolean java
     * @throws SQLException
     *             Levee si une erreur SQL survient
     */
    public static boolean readBooleanY(final ResultSet rs,
            final String columnName) throws SQLException {
        String value = rs.getString(columnName);
        if (rs.wasNull()) {
            return false;
        }
        // A NULL column reads as false, and any value other than "Y" after trimming, including
        // "O", "y" or "N", also gives false.
        return DB_BOOL_CODE_OUI_Y.equals(value.trim());
    }
    
    
    /**
     * Ecriture d'un boolean Y Java dans la bdd
     * 
     * @param value
     *            le boolean java
     * @return le boolean Y sql
     */
    public static String booleanYToSQL(final boolean value) {
        return value ? DB_BOOL_CODE_OUI_Y : DB_BOOL_CODE_NON;
    }
    
    
    /**
     * Lecture d'un boolean O Java dans la bdd (on ignore le boolean null)
     * 
     * @param rs
     *            ResultSet
     * @param columnName
     *            Le nom de la colonne sql
     * @return le boolean java
     * @throws SQLException
     *             Levee si une erreur SQL survient
     */
    public static boolean readBooleanO(final ResultSet rs,
            final String columnName) throws SQLException {
        String value = rs.getString(columnName);
        if (rs.wasNull()) {
            return false;
        }
        // This variant accepts only "O" as true; both variants write "N" for false.
        return DB_BOOL_CODE_OUI_O.equals(value.trim());
    }
    
    
    /**
     * Ecriture d'un boolean O Java dans la bdd
     * 
     * @param value
     *            le boolean java
     * @return le boolean O sql
     */
    public static String booleanOToSQL(final boolean value) {
        return value ? DB_BOOL_CODE_OUI_O : DB_BOOL_CODE_NON;
    }
    
    
    /**
     * Equivalence java/sql - null => *
     * 
     * @param value
     *            La valeur
     * @return La valeur equivalente
     */
    public static String nullToAll(final String value) {
        // Null maps to "*", which lets a query compare a column against "*" as a value meaning
        // any.
        return (value == null) ? ConstantMwIec.DB_ALL : value;
    }
    
}
