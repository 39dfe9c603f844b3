/*
 * Finds the segments of one database and produces both SegmentItem children and extra DDL that
 * depends on them. open resolves the database and segment names, runs the segment query, and
 * treats consecutive rows with the same segment name as extensions onto further devices, writing
 * those as extend statements. New segments go to a free pool thread or are queued and opened after
 * the row loop. Threshold statements are then appended, and the combined text is stored in
 * _ddlDepString before generateDDLs runs. The names default, logsegment and system are never sent
 * to the segment query.
 */
package com.sybase.ddlgen.container;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.ASResultSet;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.DDLGlobalParameters;
import com.sybase.ddlgen.DDLThread;
import com.sybase.ddlgen.SQLResourceBundle;
import com.sybase.ddlgen.item.SegmentItem;

import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class acts as a container for Segments in a database.
 */
public class SegmentContainer extends DDLBaseContainer {

    /**
     * Bundle text loaded by sqlInit; open later overwrites SQL_USE_DB with its filled-in form for
     * the current database.
     */
    private String SQL_SEGMENT_QUERY;
    private String SQL_GO;
    private String SQL_USE_DB;
    private String SQL_INDEXES_TABLES_IN_A_SEGMENT;
    private String SQL_EXTEND_SEGMENT_QUERY;
    private String SQL_SEG_THR_HOLDS;
    private String SP_SEG_THR_HOLD;
    private String SP_PLACE_OBJECT;
    private String EXEC;
    private String NULL;

    /**
     * Accumulating output buffers held as fields; text appended by one call remains in them for
     * later calls on the same object.
     */
    private java.lang.StringBuffer strSegmentObjDDL = new java.lang.StringBuffer();
    private java.lang.StringBuffer strExtendSegmentDDL = new java.lang.StringBuffer();
    private java.lang.StringBuffer strSegmentThreshHoldsDDL = new java.lang.StringBuffer();
    /**
     * Column positions in a segment-query row: segment name first, device name second.
     */
    private final int SEGMENT_NAME = 0;
    private final int DEVICE_NAME = 1;
    private String EXTEND_SEGMENT_QUERY;
    /**
     * Pattern passed as the segment name when the container has a parent, matching every segment.
     */
    private final String ALL_SEGMENTS = "%";
    /**
     * Segments created by the server itself; open skips the catalog query for these names, so no
     * SegmentItem or extend DDL is made for them.
     */
    private static final Vector SYSTEM_DEFINED_SEGMENTS;

    static {
        SYSTEM_DEFINED_SEGMENTS = new Vector();
        SYSTEM_DEFINED_SEGMENTS.addElement("default");
        SYSTEM_DEFINED_SEGMENTS.addElement("logsegment");
        SYSTEM_DEFINED_SEGMENTS.addElement("system");
    }


    /**
     * Constructor
     *
     * @param parent Parent
     */
    public SegmentContainer(DDLBaseContainer parent) {
        _parent = parent;

        this.sqlInit();
    }

    /**
     * Default constructor for SegmentContainer.
     */
    public SegmentContainer() {
        this.sqlInit();
    }

    /**
     * SQL_EXTEND_SEGMENT_QUERY comes from key SP_DD_EXTENDSEGMENT, SQL_SEG_THR_HOLDS from
     * THRESHOLD_IN_SEGMENT and SP_SEG_THR_HOLD from SP_ADD_THRESHOLD.
     */
    protected void sqlInit() {

        ResourceBundle sqlBundle = SQLResourceBundle.getSQLBundle("");

        EXEC = (String) sqlBundle.getObject("EXEC");
        SQL_GO = (String) sqlBundle.getObject("SQL_GO");
        SQL_USE_DB = (String) sqlBundle.getObject("SQL_USE_DB");
        SQL_INDEXES_TABLES_IN_A_SEGMENT = (String)
                sqlBundle.getObject("SQL_INDEXES_TABLES_IN_A_SEGMENT");
        SQL_SEG_THR_HOLDS = (String)
                sqlBundle.getObject("THRESHOLD_IN_SEGMENT");

        SQL_SEGMENT_QUERY = (String) sqlBundle.getObject("SQL_SEGMENT_QUERY");
        SQL_EXTEND_SEGMENT_QUERY = (String) sqlBundle.getObject("SP_DD_EXTENDSEGMENT");

        SP_SEG_THR_HOLD = (String) sqlBundle.getObject("SP_ADD_THRESHOLD");
        SP_PLACE_OBJECT = (String) sqlBundle.getObject("SP_PLACE_OBJECT");
    }

    @Override
    public void open(ASConnection con) {
        ASResultSet rsSegment = null;
        String segmentName = null;
        String databaseName = null;
        int rowNum = 0;
        SegmentItem segment = null;
        boolean isSegmentWildCard = false;
        Vector alSegmentObjs = new Vector();

        try {


            /*
             * For a top-level call (_parent == null) the segment name is in
             * the DDLGlobalParameters object.
             * If the segment name is not fully qualified with the database name,
             * the database name is obtained from DDLGlobalParameters. If the
             * database name is not specified either, the current database name
             * is used.
             * */

            rsSegment = new ASResultSet(con);
            if (_parent == null) {
                String segName = new String(DDLGlobalParameters.getObjectName());

                // Check if the segname string is NULL
                if (segName == null)
                    new
                            DDLBaseException(
                            "OBJECTNAME_UNSPECIFIED",
                            "OBJECTNAME_UNSPECIFIED",
                            DDLGlobalParameters.getObjectName(),
                            2);

                // Splits the name at each dot. "db1.seg1" yields [db1, seg1] and "seg1" yields
                // [seg1]. "a.b.c" yields three parts, of which only the first two are used. "a."
                // yields just [a], which is then taken as the segment name.
                Vector vNames = new Vector();
                String strTemp;
                while (segName.length() > 0) {
                    if (segName.indexOf('.') == -1) {
                        vNames.addElement(segName);
                        break;
                    } else {
                        strTemp = segName.substring(0, segName.indexOf('.'));
                        segName = segName.substring(strTemp.length() + 1);
                        vNames.addElement(strTemp);
                    }
                }
                // With a qualified name the first part is the database, which is checked against
                // any database name given separately.
                if (vNames.size() > 1) {
                    databaseName = (String) vNames.elementAt(0);
                    segmentName = (String) vNames.elementAt(1);
                    if (databaseName != null) {
                        if (DDLGlobalParameters.getDatabaseName() != null)
                            if (!databaseName.equals(DDLGlobalParameters.getDatabaseName()))
                                new DDLBaseException("PARAMETER_CONFLICT_ERROR",
                                        "PARAMETER_CONFLICT_ERROR",
                                        DDLGlobalParameters.getObjectName(),
                                        2);
                    }
                } else if (vNames.size() == 1) {
                    segmentName = (String) vNames.elementAt(0);
                }
                // Fallback order for the database: the qualified name, then DDLGlobalParameters,
                // then the connection's default database from the base class.
                if (databaseName == null || databaseName.trim().length() == 0) {
                    databaseName = DDLGlobalParameters.getDatabaseName();
                }
                if (databaseName == null || databaseName.trim().length() == 0) {
                    databaseName = super.getDefaultDatabaseName(con);
                }

                if (databaseName == null || databaseName.trim().length() == 0) {
                    new DDLBaseException
                            ("DEFAULT_DB_ERROR",
                                    "DEFAULT_DB_ERROR",
                                    DDLGlobalParameters.getObjectName(),
                                    2);
                }
            } else {
                // Child container: the parent's name is the database, and all segments are
                // matched.
                databaseName = this._parent._name;
                segmentName = ALL_SEGMENTS;
            }


            // A system segment name skips the query and sets the flag, so the row loop body never
            // runs and the empty-result check below raises nothing.
            if (!SYSTEM_DEFINED_SEGMENTS.contains(segmentName.trim())) {
                rsSegment.open(ASQueryParser.parseQuery(SQL_SEGMENT_QUERY,
                        new String[]{databaseName, segmentName}));
            } else {
                isSegmentWildCard = true;
                _ddlString = "";
            }

            // SQL_USE_DB is replaced by its filled-in form here, so the field no longer holds the
            // template after the first open.
            SQL_USE_DB = ASQueryParser.parseQuery(SQL_USE_DB,
                    new String[]{databaseName});
            String[] colValues = null;
            rowNum = 0;
            String preSegName = "";
            while (rsSegment.getNextRow() && (!isSegmentWildCard)) {
                colValues = rsSegment.getColumnsAsArray();
                // Rows must arrive grouped by segment name, since only a repeat of the previous
                // row's name counts as an extension. Example: rows (s1, d1), (s1, d2), (s2, d3)
                // give a SegmentItem for s1, an extend statement for s1 on d2, and a SegmentItem
                // for s2.
                if (colValues[SEGMENT_NAME].equals(preSegName)) {
                    EXTEND_SEGMENT_QUERY = ASQueryParser.parseQuery
                            (SQL_EXTEND_SEGMENT_QUERY,
                                    new String[]{colValues[SEGMENT_NAME],
                                            databaseName,
                                            colValues[DEVICE_NAME]});

                    // Each extension gets its own use-database batch ahead of the extend call.
                    strExtendSegmentDDL.append(SQL_USE_DB).append("\n").append(SQL_GO)
                            .append("\n").append("\n");

                    strExtendSegmentDDL.append(EXEC).append(EXTEND_SEGMENT_QUERY)
                            .append("\n").append(SQL_GO).append("\n").append("\n").append("");
                } // row for extending the segment
                else {
                    preSegName = colValues[SEGMENT_NAME];

                    segment = new SegmentItem(colValues, databaseName, this);

                    DDLThread newThread = _threadPool.getFreeThread();

                    if (newThread != null) {
                        newThread.setItem(segment);
                    } else {
                        // Without a free thread the item is queued instead of opened now; the
                        // queue is opened only after the row loop has finished reading rsSegment.
                        alSegmentObjs.addElement(segment);
                    }
                    _children.addElement(segment);
                }

                // rowNum counts extension rows as well as new segments.
                rowNum++;
            }

            SegmentItem sgItem = null;
            for (int itemCount = 0; itemCount < alSegmentObjs.size(); itemCount++) {
                sgItem = (SegmentItem) alSegmentObjs.elementAt(itemCount);
                sgItem.open(con);
            }

            if (!isSegmentWildCard) {
                rsSegment.close();
            }


            // A wildcard request is treated like a system segment in the empty-result check, so a
            // database with no matching segments raises nothing.
            if (segmentName.equals(ALL_SEGMENTS))
                isSegmentWildCard = true;

            if (rowNum == 0 && _parent == null && !isSegmentWildCard) {
                new DDLBaseException
                        ("INVALID_SEGMENT_ERROR",
                                "INVALID_SEGMENT_ERROR",
                                DDLGlobalParameters.getObjectName(),
                                2);
            }
        } catch (java.sql.SQLException sqlE) {
            new DDLBaseException
                    ("CONNECTION_FAILED_ERROR",
                            sqlE.getMessage(),
                            2);
        } catch (Exception exception) {
            new
                    DDLBaseException
                    ("INTERNAL_ERROR",
                            exception.getMessage(),
                            2);
        }
        // The dependent DDL is the extension statements followed by the threshold statements;
        // getSegmentThreshHolds reopens rsSegment for its own query.
        _ddlDepString = new
                StringBuffer(strExtendSegmentDDL.toString())
                .append(getSegmentThreshHolds(rsSegment, segmentName, databaseName)).toString();
        rsSegment = null;
        this.generateDDLs();
    }

    /**
     * Runs the threshold query for one database and segment. For each row it appends a
     * use-database batch, then the add-threshold template filled with the database name and the
     * row's first three columns in order. Any exception returns an empty string, though rows
     * appended before it stay in the buffer.
     */
    private String getSegmentThreshHolds(ASResultSet rSegment, String segName, String dbName) {
        final int THRESH_COLUMN_ID = 0;
        final int THRESH_COLUMN_LEVEL = 1;
        final int THRESH_COLUMN_PROC = 2;
        ASQueryParser query = null;
        try {
            rSegment.open
                    (ASQueryParser.parseQuery
                            (SQL_SEG_THR_HOLDS, new String[]{dbName, segName}));

            // Parsed again here; once open has filled SQL_USE_DB, this call receives the already
            // filled text.
            SQL_USE_DB = ASQueryParser.parseQuery(SQL_USE_DB, new String[]{dbName});

            String[] colValues = null;
            while (rSegment.getNextRow()) {
                colValues = rSegment.getColumnsAsArray();

                strSegmentThreshHoldsDDL.append(SQL_USE_DB).append("\n").append(SQL_GO)
                        .append("\n").append("\n");
                strSegmentThreshHoldsDDL
                        .append(ASQueryParser.parseQuery
                                (SP_SEG_THR_HOLD,
                                        new String[]{dbName,
                                                colValues[THRESH_COLUMN_ID],
                                                colValues[THRESH_COLUMN_LEVEL],
                                                colValues[THRESH_COLUMN_PROC]}));
                strSegmentThreshHoldsDDL.append("\n").append(SQL_GO)
                        .append("\n").append("\n");
            }
            if (rSegment != null) {
                rSegment.close();
            }
        } catch (Exception ex) {
            return "";
        }
        return strSegmentThreshHoldsDDL.toString();
    }

    /**
     * Builds place-object statements from the rows of the objects-in-segment query, with one
     * use-database batch and one call per row. Column 3 chooses the second argument: "0" gives the
     * user column alone, anything else gives user.table. Example: the row (s1, u1, t1, "1") yields
     * SP_PLACE_OBJECT 's1', 'u1.t1'. Any exception returns an empty string.
     */
    private String getSegmentObjects(ASResultSet rSegment, String segName, String dbName) {
        final int OBJECT_COLUMN_ID = 0;
        final int USER_COLUMN_ID = 1;
        final int TABLE_COLUMN_ID = 2;
        final int OBJECT_COLUMN_TYPE = 3;
        ASQueryParser query = null;
        try {
            rSegment.open
                    (ASQueryParser.parseQuery
                            (SQL_INDEXES_TABLES_IN_A_SEGMENT, new String[]{dbName, segName}));

            SQL_USE_DB = ASQueryParser.parseQuery(SQL_USE_DB, new String[]{dbName});

            String[] colValues = null;
            while (rSegment.getNextRow()) {
                colValues = rSegment.getColumnsAsArray();

                strSegmentObjDDL.append(SQL_USE_DB).append("\n")
                        .append(SQL_GO).append("\n").append("\n");
                strSegmentObjDDL.append(SP_PLACE_OBJECT).append(" ")
                        .append("'").append(colValues[OBJECT_COLUMN_ID]).append("'");
                if (colValues[OBJECT_COLUMN_TYPE].equals("0"))
                    strSegmentObjDDL.append(", '").append(colValues[USER_COLUMN_ID]);
                else
                    strSegmentObjDDL.append(", '").append(colValues[USER_COLUMN_ID])
                            .append(".").append(colValues[TABLE_COLUMN_ID]);
                strSegmentObjDDL.append("'");

                strSegmentObjDDL.append("\n").append(SQL_GO)
                        .append("\n").append("\n");
            }
            if (rSegment != null) {
                rSegment.close();
            }
        } catch (Exception ex) {
            return "";
        }
        return strSegmentObjDDL.toString();
    }
}
