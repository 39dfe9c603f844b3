/*
 * Collects roles from the catalog into RoleItem children and holds the SQL fragments used for role
 * DDL. open first reads the list of database names into _databases, then reuses the same result
 * set to run the role query. That query matches either the top-level object name from
 * DDLGlobalParameters or, when a parent exists, every role through "%". Each row becomes a
 * RoleItem that goes to a free pool thread or is opened inline, is kept in _children, and then
 * generateDDL runs. sqlInit loads all query and keyword strings from the SQL resource bundle, and
 * the getters hand them out.
 */
package com.sybase.ddlgen.container;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.ASResultSet;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.DDLGlobalParameters;
import com.sybase.ddlgen.DDLThread;
import com.sybase.ddlgen.SQLResourceBundle;
import com.sybase.ddlgen.item.RoleItem;

import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class acts as a container for the extraction of Roles from the catalog, and manages their
 * processing.
 */
public class RoleContainer extends DDLBaseContainer {
    private String ROLES_CTR_OPEN;
    private String DATABASES_NAME_QUERY;
    private String SQL_USE;
    private String SQL_USE_MASTER;
    private String ROLE_LOGINS;
    private String ROLES_EXCLUSIVE_ACTIVATION;
    private String ROLES_HIERARCHY;
    private String GRANT;
    private String CREATE;
    private String ALTER;
    private String ADD_EXCLUSIVE_MEMBERSHIP;
    private String ADD_EXCLUSIVE_ACTIVATION;
    private String ROLES_PASSWORD_PARAMETERS;
    private String ROLE;
    private String TO;
    private String SQL_GO;
    private String PASSWD;
    private String PASSWORD;
    private String PASSWD_EXPIRATION;
    private String MIN_PASSWD_LENGTH;
    private String MAX_FAILED_LOGINS;
    private String SQL_WITH;
    private String SQL_ALTER;
    private String SQL_SET;


    /**
     * Database names taken from the first column of DATABASES_NAME_QUERY; filled by open and empty
     * until open has read them.
     */
    Vector _databases = new Vector<String>();

    /**
     * A non-null parent makes open match all roles and skip the not-found check.
     */
    public RoleContainer(DDLBaseContainer parent) {
        _parent = parent;
        this.sqlInit();
    }

    public RoleContainer() {
        this.sqlInit();
    }

    @Override
    public void open(ASConnection con) {
        ASResultSet rs = null;
        String roleName = null;
        RoleItem roleItem;
        String[] itemSql = new String[1];
        String[] ddlString;
        int numRows = 0;

        try {
            rs = new ASResultSet(con);
        } catch (Exception exception) {
            new DDLBaseException("INTERNAL_ERROR", exception.getMessage(), 2);
        }

        // Wildcard for a child container, the requested object name for a top-level run.
        if (_parent != null) {
            roleName = "%";
        } else {
            roleName = new String(DDLGlobalParameters.getObjectName());
        }

        try {
            if (rs != null) {
                // The database rows are read in full before rs is reopened for the role query,
                // because both queries share one result set object.
                rs.open(DATABASES_NAME_QUERY);
            } else {
                throw new DDLBaseException("SQL_ROLE_ERROR", "SQL_ROLE_ERROR", roleName, 2);
            }
        } catch (SQLException sqlE) {
            DDLBaseException ddlE = new DDLBaseException("SQL_ROLE_ERROR", sqlE.getMessage(), roleName, 2);
        } catch (DDLBaseException ddlE) {
            DDLBaseException ddlE2 = new DDLBaseException("SQL_ROLE_ERROR", ddlE.getMessage(), roleName, 2);
        }
        try {
            while (rs.getNextRow()) {
                ddlString = rs.getColumnsAsArray();
                // Only column 0 is kept; any further columns in a row are ignored.
                _databases.addElement(ddlString[0]);
            }
        } catch (SQLException sqlE2) {
            DDLBaseException ddlE2 = new DDLBaseException("SQL_ROLE_ERROR", sqlE2.getMessage(), 2);
        } catch (Exception exception) {
            new DDLBaseException("INTERNAL_ERROR", exception.getMessage(), 2);
        }

        try {
            // The role name or "%" fills the single placeholder of ROLES_CTR_OPEN.
            itemSql[0] = roleName;

            if (rs != null) {
                rs.open(ASQueryParser.parseQuery(ROLES_CTR_OPEN, itemSql));
            }

        } catch (SQLException sqlE) {
            DDLBaseException ddlE = new DDLBaseException("SQL_ROLE_ERROR", sqlE.getMessage(), roleName, 2);
        } catch (Exception exception) {
            new DDLBaseException("INTERNAL_ERROR", exception.getMessage(), 2);
        }

        try {
            // Each role row becomes a RoleItem that receives this container as its parent. With no
            // free pool thread the item is opened synchronously on con before the next row is
            // read.
            while (rs.getNextRow()) {
                ddlString = rs.getColumnsAsArray();
                roleItem = new RoleItem(ddlString, this);

                numRows++;

                DDLThread newThread = _threadPool.getFreeThread();

                if (newThread != null) {
                    newThread.setItem(roleItem);
                } else {
                    roleItem.open(con);
                }
                _children.addElement(roleItem);
            }

            if (rs != null) {
                rs.close();
            } else {
                throw new DDLBaseException("SQL_ROLE_ERROR", "SQL_ROLE_ERROR", roleName, 2);
            }

        } catch (SQLException sqlE) {
            DDLBaseException ddlE = new DDLBaseException("SQL_ROLE_ERROR", sqlE.getMessage(), 2);
        } catch (DDLBaseException ddlE) {
            DDLBaseException ddlE2 = new DDLBaseException("SQL_ROLE_ERROR", ddlE.getMessage(), ddlE.getName(), 2);
        } catch (Exception exception) {
            new DDLBaseException("INTERNAL_ERROR", exception.getMessage(), 2);
        }

        try {
            // Only a top-level request for a named role reports ROLE_NOT_FOUND_ERROR when no rows
            // came back.
            if (numRows == 0 && _parent == null) {
                throw new DDLBaseException("ROLE_NOT_FOUND_ERROR", "ROLE_NOT_FOUND_ERROR", roleName, 2);
            }
        } catch (DDLBaseException ddlE) {
            DDLBaseException ddlE2 = new DDLBaseException("ROLE_NOT_FOUND_ERROR", ddlE.getMessage(), roleName, 2);
        }

        ASQueryParser query = null;
        if (rs != null) {
            rs = null;
        }

        this.generateDDL();

    }

    /**
     * Every key read here must exist in the bundle: ResourceBundle.getObject throws
     * MissingResourceException for an absent key, and the constructors do not catch it. CREATE
     * comes from key SQL_CREATE and SQL_SET from key SET, so for these two the field and key names
     * differ.
     */
    protected void sqlInit() {
        ResourceBundle sqlBundle = SQLResourceBundle.getSQLBundle("");

        ROLES_CTR_OPEN = (String) sqlBundle.getObject("ROLES_CTR_OPEN");
        DATABASES_NAME_QUERY = (String) sqlBundle.getObject("DATABASES_NAME_QUERY");
        SQL_USE = (String) sqlBundle.getObject("SQL_USE");
        ROLE_LOGINS = (String) sqlBundle.getObject("ROLE_LOGINS");
        GRANT = (String) sqlBundle.getObject("GRANT");
        ROLE = (String) sqlBundle.getObject("ROLE");
        TO = (String) sqlBundle.getObject("TO");
        ROLES_EXCLUSIVE_ACTIVATION = (String) sqlBundle.getObject("ROLES_EXCLUSIVE_ACTIVATION");
        ALTER = (String) sqlBundle.getObject("ALTER");
        ADD_EXCLUSIVE_MEMBERSHIP = (String) sqlBundle.getObject("ADD_EXCLUSIVE_MEMBERSHIP");
        SQL_GO = (String) sqlBundle.getObject("SQL_GO");
        ROLES_HIERARCHY = (String) sqlBundle.getObject("ROLES_HIERARCHY");
        CREATE = (String) sqlBundle.getObject("SQL_CREATE");
        SQL_USE_MASTER = (String) sqlBundle.getObject("SQL_USE_MASTER");
        ADD_EXCLUSIVE_ACTIVATION = (String) sqlBundle.getObject("ADD_EXCLUSIVE_ACTIVATION");
        ROLES_PASSWORD_PARAMETERS = (String) sqlBundle.getObject("ROLES_PASSWORD_PARAMETERS");
        PASSWD = (String) sqlBundle.getObject("PASSWD");
        PASSWORD = (String) sqlBundle.getObject("PASSWORD");
        PASSWD_EXPIRATION = (String) sqlBundle.getObject("PASSWD_EXPIRATION");
        MIN_PASSWD_LENGTH = (String) sqlBundle.getObject("MIN_PASSWD_LENGTH");
        MAX_FAILED_LOGINS = (String) sqlBundle.getObject("MAX_FAILED_LOGINS");
        SQL_WITH = (String) sqlBundle.getObject("SQL_WITH");
        SQL_SET = (String) sqlBundle.getObject("SET");

    }

    /**
     * Returns the field itself, not a copy, so callers see the names added by open, and any change
     * they make alters the container's list.
     */
    public Vector getDatabases() {
        return _databases;
    }

    public String getSqlUse() {
        return SQL_USE;
    }

    public String getSqlUseMaster() {
        return SQL_USE_MASTER;
    }

    public String getRoleLoginsQuery() {
        return ROLE_LOGINS;
    }

    /**
     * Returns the text loaded from ROLES_HIERARCHY; the getter name and the bundle key differ.
     */
    public String getRolesAssignedQuery() {
        return ROLES_HIERARCHY;
    }

    public String getRolesExclusiveActivationQuery() {
        return ROLES_EXCLUSIVE_ACTIVATION;
    }

    public String getRolesPasswordParametersQuery() {
        return ROLES_PASSWORD_PARAMETERS;
    }

    public String getGrant() {
        return GRANT;
    }

    /**
     * Returns the text of bundle key SQL_CREATE.
     */
    public String getCreate() {
        return CREATE;
    }

    public String getAlter() {
        return ALTER;
    }

    public String getExclusiveMembership() {
        return ADD_EXCLUSIVE_MEMBERSHIP;
    }

    public String getExclusiveActivation() {
        return ADD_EXCLUSIVE_ACTIVATION;
    }

    public String getRole() {
        return ROLE;
    }

    public String getTo() {
        return TO;
    }

    public String getGo() {
        return SQL_GO;
    }

    public String getWith() {
        return SQL_WITH;
    }

    /**
     * This and the next two getters return the bundle text for max failed logins, minimum password
     * length and password expiration.
     */
    public String getMaxFailedLogins() {
        return MAX_FAILED_LOGINS;
    }

    public String getMinPasswdLength() {
        return MIN_PASSWD_LENGTH;
    }

    public String getPasswdExpiration() {
        return PASSWD_EXPIRATION;
    }

    public String getPasswd() {
        return PASSWD;
    }

    public String getPassword() {
        return PASSWORD;
    }

    /**
     * Returns the text loaded from bundle key SET.
     */
    public String getSet() {
        return SQL_SET;
    }
}
