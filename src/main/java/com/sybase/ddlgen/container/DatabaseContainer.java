/*
 * Builds the SQL script that recreates one database. The script has the create and alter database
 * statements taken from its device rows, an optional cache binding, and option and owner commands
 * decoded from two status bitmasks. The constructor takes a row of name, owner, status and
 * status2. open first creates and loads one child container per object kind, all sharing the
 * parent's thread pool, then builds this database's own DDL, then calls the inherited
 * generateDDLs. getCreateDatabaseDDL sets the text for _ddlString and, through getDBOptions,
 * assigns _ddlDepString.
 */
package com.sybase.ddlgen.container;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.ASResultSet;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.SQLResourceBundle;

import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * This class holds every information about a database
 * 
 *
 */
public class DatabaseContainer extends DDLBaseContainer {

  // status bits
  private final int DEV_NAME = 1;
  private final int DEV_SIZE = 2;
  private final int DEV_TYPE = 3;
  /**
   * Each DB_ATTR_ constant is a single-bit mask tested against _status in getDBOptions; for
   * example a status of 4104 is 4096 + 8, which emits both 'single user' and 'trunc log on chkpt'.
   */
  private final long DB_ATTR_SELECT_INTO = 4;
  private final long DB_ATTR_TRUNC_LOG = 8;
  private final long DB_ATTR_NO_CHECKPT = 16;
  private final long DB_ATTR_DDL_IN_TRAN = 512;
  private final long DB_ATTR_READ_ONLY = 1024;
  private final long DB_ATTR_DBO_USE_ONLY = 2048;
  private final long DB_ATTR_SINGLE_USER = 4096;
  private final long DB_ATTR_ALLOW_NULLS = 8192;

  // status2 bits
  private final long DB_ATTR_ABORT_TRAN = 1;
  /**
   * These masks are tested against _status2, not _status, so 4 here means 'auto identity' while 4
   * in _status means 'select into/bulkcopy'.
   */
  private final long DB_ATTR_NO_FREE_SPACE = 2;
  private final long DB_ATTR_AUTO_IDENTITY = 4;
  private final long DB_ATTR_IDENTITY_IN_NONUNIQUE_INDEX = 8;

  // fields from sysdatabases which are used
  private String _ownerName;
  /**
   * Owner and both bitmasks come from the constructor row; the owner only appears in the output
   * when at least one option bit is set.
   */
  private long _status;
  private long _status2;

  /**
   * Constructs the Database container.
   *
   * @param attrs The row with the dbname;
   * @param parent The parent container of this Container.
   */
  public DatabaseContainer(String[] attrs, DDLBaseContainer parent) {
    // attrs needs at least four entries: name, owner, status and status2 as decimal integer text.
    super();
    _parent = parent;
    _name = attrs[0];
    _ownerName = attrs[1];

    try {
      // new Integer parses within int range before widening to long. If this line fails, both
      // status fields keep their default 0. If only attrs[3] fails, _status is kept and _status2
      // stays 0, so fewer option lines are generated.
      _status = new Integer(attrs[2]).longValue();
      _status2 = new Integer(attrs[3]).longValue();
    }
    catch (NumberFormatException e) {
      new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);
    }
  }

  /**
   * Constructs the Database container without a parent.
   */
  public DatabaseContainer() {
    // The name, owner and status fields keep their defaults here, and open needs a
    // DatabaseMetaContainer parent because addChildren casts _parent and reads its _threadPool.
    super();
    _parent = null;
  }

  /**
   * Opens the database according to the parameterset.
   * 
   * @param conn The ASConnection.
   */
  public void open(ASConnection conn) {

    // The children are created and loaded before this database's own DDL is built, and each load
    // receives the parent's thread pool.
    addChildren();

    // getCreateDatabaseDDL also assigns _ddlDepString, so both strings are set before generateDDLs
    // runs.
    _ddlString = getCreateDatabaseDDL(conn);
    generateDDLs();
  }

  /**
   * Generates the ddl for the database.
   *
   * @param conn The ASConnection to the adaptive server.
   *
   * @return Returns the ddl lines (any errors are interpreted)
   */
  private String getCreateDatabaseDDL(ASConnection conn) {

    // Query texts are looked up by key in the SQL resource bundle, and ASQueryParser.parseQuery
    // fills in the database name as their argument.
    ResourceBundle sqlBundle = SQLResourceBundle.getSQLBundle("");

    // The print string opened at the end of this banner is closed by the next append, which adds
    // the name and the closing quote.
    StringBuffer ddl = new StringBuffer(new StringBuffer("\n-----------------------------------------------------------------------------\n-- DDL for Database '")
                                      .append(_name)
                                      .append("'\n-----------------------------------------------------------------------------\nprint '")
                                      .toString());
    ddl.append(_name).append("'\n\n");
    ddl.append("use master\ngo\n\n");
    ddl.append("create database ");
    ddl.append(_name).append(" on ");

    String dataDevices = "";
    String logDevices = "";

    /*
     * Get Attributes of the database
     */
    ASResultSet ars = new ASResultSet(conn);

    try{
        //first db's devices, logs
        ars.open(ASQueryParser.parseQuery((String)sqlBundle.getObject("ATTRIBUTES_OF_DATABASE_QUERY"), new String[]{_name}));

      // the first device completes the create database statement
      if (ars.getNextRow()) {
        // Column 1 is the device name and column 2 its size, giving for example "create database
        // sales on dev1 = 100". The first row lands here whatever its column 3 holds.
        ddl.append(ars.getColumnString(1));
        ddl.append(" = ");
        ddl.append(ars.getColumnString(2));
        ddl.append("\ngo\n\n");
      }

      // the remaining devices are added with alter database
      while (ars.getNextRow()) {

           // A column 3 value of 0 marks a log device, and any other value marks a data device.
           // Every entry ends with a comma that is trimmed below.
           if (ars.getColumnInt(3) == 0) {
              logDevices +=   ars.getColumnString(1) + " = " + ars.getColumnString(2) + ",";
           } else
               dataDevices += ars.getColumnString(1)+ " = " + ars.getColumnString(2) + ",";
      }

        if (!dataDevices.equals("")) {

            // Drops the trailing comma, so "d2 = 50,d3 = 20," becomes "d2 = 50,d3 = 20".
            dataDevices = dataDevices.substring(0, dataDevices.length() - 1);

            ddl.append("alter database ");
            ddl.append(_name);
            ddl.append(" on ");
            ddl.append(dataDevices);
            ddl.append("\n");

            // Data and log devices share one alter database when both exist; rows (d2, 50, 1) and
            // (l1, 20, 0) give "alter database sales on d2 = 50", then "log on l1 = 20", then go.
            if (!logDevices.equals("")) {

                logDevices = logDevices.substring(0, logDevices.length() - 1);

                ddl.append("log on ");
                ddl.append(logDevices);
                ddl.append("\n");
            }
            ddl.append("go\n\n");

        } else if (!logDevices.equals("")) {

               // With only log devices the statement becomes "alter database <name> log on ..."
               // with no data clause.
               logDevices = logDevices.substring(0, logDevices.length() - 1);

               ddl.append("alter database ");
               ddl.append(_name);
               ddl.append(" log on ");
               ddl.append(logDevices);
               ddl.append("\ngo\n\n");
       }

      /*
       * bind caches
       */
      ars.open(ASQueryParser.parseQuery((String)sqlBundle.getObject("CACHE_BINDINGS_OF_DATABASE_QUERY"), new String[]{_name}));
      // Only the first cache-binding row is used, which yields sp_bindcache '<cache>', '<db>'.
      if (ars.getNextRow()) {
        ddl.append("sp_bindcache '");
        ddl.append(ars.getColumnString(1));
        ddl.append("', '");
        ddl.append(_name);
        ddl.append("'\ngo\n\n");
      }

      /*
       * set the options for the database
       */
      _ddlDepString = getDBOptions();

    }
    catch (SQLException e) {
      // A failure in either query skips the remaining steps, including getDBOptions, so
      // _ddlDepString is not assigned. Control then continues to the return with the DDL built so
      // far.
      new DDLBaseException("CONNECTION_FAILED_ERROR", e.getMessage(), 2);
    }
    catch (Exception e) {
      new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);
    }

    return ddl.toString();
  }

  /**
   * Generates the options for the database.
   *
   * @return Returns a String containing the options for the database.
   */
  private String getDBOptions() {

    // Options are appended in a fixed order: the eight _status bits by ascending value, then the
    // four _status2 bits.
    String retString = "";

    // The test (x & mask) == mask holds only when that bit is set; with _status 12 (4 + 8), the
    // first two options are emitted.
    if ((_status & DB_ATTR_SELECT_INTO) == DB_ATTR_SELECT_INTO) {
      retString = retString +
        "exec master.dbo.sp_dboption " + _name + ", 'select into/bulkcopy', true\ngo\n\n";
    }

    if ((_status & DB_ATTR_TRUNC_LOG) == DB_ATTR_TRUNC_LOG) {
      retString = retString +
        "exec master.dbo.sp_dboption " + _name + ", 'trunc log on chkpt', true\ngo\n\n";
    }

    if ((_status & DB_ATTR_NO_CHECKPT) == DB_ATTR_NO_CHECKPT) {
      retString = retString +
        "exec master.dbo.sp_dboption " + _name + ", 'no chkpt on recovery', true\ngo\n\n";
    }

    if ((_status & DB_ATTR_DDL_IN_TRAN) == DB_ATTR_DDL_IN_TRAN) {
      retString = retString +
        "exec master.dbo.sp_dboption " + _name + ", 'ddl in tran', true\ngo\n\n";
    }

    if ((_status & DB_ATTR_READ_ONLY) == DB_ATTR_READ_ONLY) {
      retString = retString +
        "exec master.dbo.sp_dboption " + _name + ", 'read only', true\ngo\n\n";
    }

    if ((_status & DB_ATTR_DBO_USE_ONLY) == DB_ATTR_DBO_USE_ONLY) {
      retString = retString +
        "exec master.dbo.sp_dboption " + _name + ", 'dbo use only', true\ngo\n\n";
    }

    if ((_status & DB_ATTR_SINGLE_USER) == DB_ATTR_SINGLE_USER) {
      retString = retString +
        "exec master.dbo.sp_dboption " + _name + ", 'single user', true\ngo\n\n";
    }

    if ((_status & DB_ATTR_ALLOW_NULLS) == DB_ATTR_ALLOW_NULLS) {
      retString = retString +
        "exec master.dbo.sp_dboption " + _name + ", 'allow nulls by default', true\ngo\n\n";
    }

    // The remaining four tests read _status2.
    if ((_status2 & DB_ATTR_ABORT_TRAN) == DB_ATTR_ABORT_TRAN) {
      retString = retString +
        "exec master.dbo.sp_dboption " + _name + ", 'abort tran on log full', true\ngo\n\n";
    }

    if ((_status2 & DB_ATTR_NO_FREE_SPACE) == DB_ATTR_NO_FREE_SPACE) {
      retString = retString +
        "exec master.dbo.sp_dboption " + _name + ", 'no free space acctg', true\ngo\n\n";
    }

    if ((_status2 & DB_ATTR_AUTO_IDENTITY) == DB_ATTR_AUTO_IDENTITY) {
      retString = retString +
        "exec master.dbo.sp_dboption " + _name + ", 'auto identity', true\ngo\n\n";
    }

    if ((_status2 & DB_ATTR_IDENTITY_IN_NONUNIQUE_INDEX) == DB_ATTR_IDENTITY_IN_NONUNIQUE_INDEX) {
      retString = retString +
        "exec master.dbo.sp_dboption " + _name + ", 'identity in nonunique index', true\ngo\n\n";
    }

    // With no option bit set, the method returns an empty string, so neither use nor
    // sp_changedbowner is emitted. Otherwise the options run inside the database, after the owner
    // change, and are followed by a checkpoint.
    if (!retString.equals("")) {
      retString = "use " + _name + "\ngo\n\n" +
        "exec sp_changedbowner '" + _ownerName + "'\ngo\n\n" +
        retString +
        "checkpoint\ngo\n\n";
    }
    return retString;
  }

  /**
   * Adds all sortof database object containers to the child list.
   */
  private void addChildren() {

    // segment
    DDLBaseContainer container = new SegmentContainer(this);
    // setType picks the object kind each child lists. CompiledObjectContainer serves rules,
    // defaults, views, procedures and extended procedures, told apart only by this code.
    container.setType("SGM");
    // This cast requires _parent to be a DatabaseMetaContainer, whose _threadPool is shared by all
    // ten children.
    container.load(((DatabaseMetaContainer) _parent)._threadPool);
    // The append order fixes the child order in _children: segments, groups, users, rules,
    // defaults, user datatypes, tables, views, procedures, extended procedures.
    _children.addElement(container);

    // group
    container = new GroupContainer(this);
    container.setType("GRP");
    container.load(((DatabaseMetaContainer) _parent)._threadPool);
    _children.addElement(container);

    // user
    container = new UserContainer(this);
    container.setType("USR");
    container.load(((DatabaseMetaContainer) _parent)._threadPool);
    _children.addElement(container);

    // rule
    container = new CompiledObjectContainer(this);
    container.setType("R");
    container.load(((DatabaseMetaContainer) _parent)._threadPool);
    _children.addElement(container);

    // default
    container = new CompiledObjectContainer(this);
    container.setType("D");
    container.load(((DatabaseMetaContainer) _parent)._threadPool);
    _children.addElement(container);

    // udt datatypes
    container = new UserDefinedDatatypeContainer(this);
    container.setType("UDD");
    container.load(((DatabaseMetaContainer) _parent)._threadPool);
    _children.addElement(container);

    // tables
    container = new UserTableMetaContainer(this);
    container.setType("U");
    container.load(((DatabaseMetaContainer) _parent)._threadPool);
    _children.addElement(container);

    // views
    container = new CompiledObjectContainer(this);
    container.setType("V");
    container.load(((DatabaseMetaContainer) _parent)._threadPool);
    _children.addElement(container);

    // procedures
    container = new CompiledObjectContainer(this);
    container.setType("P");
    container.load(((DatabaseMetaContainer) _parent)._threadPool);
    _children.addElement(container);

    // extended procedures
    container = new CompiledObjectContainer(this);
    container.setType("XP");
    container.load(((DatabaseMetaContainer) _parent)._threadPool);
    _children.addElement(container);
  }
}
