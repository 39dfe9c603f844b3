/*
 * Supplies a fixed table that maps string keys to SQL text for reading server system tables such
 * as master.dbo.syslogins, sysdatabases and sysindexes, plus short keywords and stored-procedure
 * names used to build DDL. The static method hands out a bundle whose getContents returns the
 * shared static array, and the inherited ListResourceBundle lookup turns that array into a
 * key-to-value map the first time a key is requested. Query texts carry positional markers %1 to
 * %5, and nothing in this class fills them in. Every value is a String, so getString works for
 * every key, including the numeric-looking ones.
 */
package com.sybase.ddlgen;

import java.util.ListResourceBundle;

/**
 * Resource for loading SQL statements.
 */
public class SQLResourceBundle extends ListResourceBundle
{
    /**
     * Returns a bundle of this class whatever string it is given, so a null argument causes no
     * error here. No parent bundle is set, so a getString for a key that is not in the table
     * throws MissingResourceException rather than falling back to another bundle.
     */
    public static ListResourceBundle getSQLBundle(String locale)
    {
        // A new instance is created on every call with no caching. ListResourceBundle builds its
        // lookup map lazily for each instance on the first key request, so each new instance
        // copies the table into a fresh map once. Callers that keep the returned bundle avoid
        // repeating that work.
        return new SQLResourceBundle();
    }

    /**
     * ListResourceBundle calls this once per instance when it builds its lookup map. Each row must
     * be a two-element array with a non-null String key first and a non-null value second, or
     * building the map fails with an exception.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself, not a copy, so every instance reads the same
        // rows. A row changed after an instance has built its map does not affect that instance's
        // lookups, but later instances would see the change.
        return contents;
    }

    static final Object[][] contents =
    {
        {
            "ROLES_CTR_OPEN",
            "SELECT name FROM master.dbo.syssrvroles " + "where password = NULL and " + "name like '%1' union " + "SELECT name FROM master.dbo.syssrvroles " + "where password != NULL  and " + "name like '%1' " + "order by 1 "
        },

        {
            "DATABASES_NAME_QUERY",
            "SELECT name FROM master.dbo.sysdatabases where (status & 32) != 32 and (status & 256) != 256 "
        },

        {
            "ROLE_LOGINS",
            "SELECT l.name FROM master.dbo.syslogins l, master.dbo.sysloginroles lr " + "WHERE lr.srid = role_id('%1') and l.suid = lr.suid " + " order by 1 "
        },

        {
            "ROLES_EXCLUSIVE_ACTIVATION",
            "select role_name(object), 'membership' " + "from master.dbo.sysattributes " + "where class = 8 and object_info1 = role_id('%1') and attribute = 0 " + "union " + "select role_name(object), 'activation' " + "from master.dbo.sysattributes " + "where class = 8 and object_info1 = role_id('%1') and attribute = 1 " + "union " + "select role_name(object_info1), 'membership' " + "from master.dbo.sysattributes " + "where class = 8 and object = role_id('%1') and attribute = 0 " + "union " + "select role_name(object_info1), 'activation' " + "from master.dbo.sysattributes " + "where class = 8 and object = role_id('%1') and attribute = 1 " + "order by 1 "
        },

        {
            "ROLES_HIERARCHY",
            "SELECT role_name(a.object_info1) " + "FROM master.dbo.sysattributes a, master.dbo.syssrvroles r " + "WHERE a.class = 8 and a.object = r.srid " + "and r.name = '%1' " + "and a.attribute = 2 " + "order by 1 "
        },

        {
            "ROLES_PASSWORD_PARAMETERS",
            " select int_value, attribute " + "from sysattributes " + "where object_cinfo ='role' and " + " class = 14 and object = role_id('%1') "
        },

        {
            "VERIFY_USERNAME",
            "SELECT name FROM %1..sysusers WHERE name = '%2' "
        },

        {
            "INDEXESCTR_OPEN_QUERY",
            "SELECT '%1','%2',I.name,I.indid, I.status, U.name, I.keycnt, I.maxrowsperpage, I.fill_factor, " + "I.res_page_gap,S.name,I.status2 " + "FROM %1..sysindexes I, %1..sysobjects O, %1..sysusers U, %1..syssegments S " + "WHERE U.uid = O.uid AND I.id = O.id AND I.id in (SELECT object_id('%1.%4.%2')) AND " + "I.name like '%3' AND I.segment = S.segment AND I.indid BETWEEN 1 AND 254 " + "AND (I.status2 & 2) != 2 " + " ORDER BY 3 "
        },

        {
            "CACHE_QUERY",
            "Select char_value " + "FROM %1..sysattributes b, %1..sysobjects c " + "WHERE c.id = b.object " + "AND b.object_info1 = %3 " + "AND c.id in (Select object_id('%1.%4.%2'))  " + "AND object_type = 'I' "
        },

        {
            "INDEX_COL",
            "Select INDEX_COL('%1', %2, %3 ), INDEX_COLORDER('%1',%2,%3) "
        },

        {
            "DATABASE_DEVICE_QUERY",
            "SELECT a.name, a.phyname, a.mirrorname," + "a.low, " + "(a.high-a.low +1), " + "(SELECT convert(tinyint, substring(convert(binary(4), a.low),v.low,1)) " + "FROM master.dbo.spt_values v WHERE v.type='E' and v.number=3 ),a.status " + "FROM master.dbo.sysdevices a WHERE (a.cntrltype = 0) and (a.name like '%2') " + "group by a.name "
        },

        {
            "PAGE_SIZE_QUERY",
            "SELECT round( 1 / (convert(float, low) / power(2, 20)), 0 ) " + "FROM master..spt_values " + "WHERE number = 1 AND type = 'E'"
        },

        {
            "DATABASE_DEVICE_NUMBER",
            "declare @vdevno int\nSELECT @vdevno = max(convert(tinyint, substring(convert(binary(4),d.low), v.low,1))) + 1 " + "from master.dbo.sysdevices d, master.dbo.spt_values v " + "where v.type = 'E' and v.number = 3"
        },

        {
            "DUMP_DEVICE_QUERY",
            "SELECT name, " + "phyname, high/32, " + "cntrltype " + "FROM master.dbo.sysdevices " + "WHERE (cntrltype > 1)and name like '%1' "
        },

        {
            "REMOTE_SERVER_QUERY",
            "SELECT  s.srvname, s.srvnetname, s.srvstatus, v.name " + "FROM master..sysservers s, master.dbo.spt_values v " + "WHERE  s.srvclass = v.number and v.type = 'X' and v.name not in ('access_server', 'sds') and " + "s.srvname like '%1' " + "order by 1 "
        },

        {
            "CACHE_CTR_OPEN_QUERY",
            "SELECT a.name, a.status, a.value " + "FROM master.dbo.sysconfigures a " + "WHERE parent = 19 AND config = parent and a.name like '%1' " + "ORDER BY 1 "
        },

        {
            "CACHE_OPEN_QUERY",
            "SELECT substring( a.comment, 1, charindex('K', a.comment) -1), b.memory_used " + "FROM master.dbo.sysconfigures a, master.dbo.syscurconfigs b " + "WHERE a.parent = 19 AND a.config != a.parent AND b.config = a.config " + "and a.name like '%1' AND b.comment = a.name "
        },

        {
            "SQL_DATABASE_NAME",
            "SELECT dbname FROM master.dbo.syslogins WHERE name = '%1' "
        },

        {
            "DATABASES_OF_LOGIN_QUERY",
            "SELECT name,'owner'=suser_name(suid),status,status2 " + "FROM master.dbo.sysdatabases " + "WHERE name like '%1' AND (status & 32) != 32 AND (status & 256) != 256 "
        },

        {
            "ATTRIBUTES_OF_DATABASE_QUERY",
            "SELECT d.name, convert(int, round((a.low * convert(float, u.size))/1048576, 0))," + " sign(u.segmap & (~4)) " + "FROM master..sysusages u, master..spt_values a, master..sysdevices d " + "WHERE d.low <= u.vstart and d.high >= u.size + u.vstart -1 " + "AND u.dbid = db_id( '%1' ) " + "AND d.status & 2 = 2 " + "AND a.type = 'E' " + "AND a.number = 1 "
        },

        {
            "CACHE_BINDINGS_OF_DATABASE_QUERY",
            "SELECT char_value,object_type " + "FROM master.dbo.sysattributes " + "WHERE class=3 AND attribute=0 AND object= db_id('%1')"
        },

        {
            "CO_OWNER_OBJECT_QUERY",
            "SELECT '%1',U.name,O.name FROM %1..sysusers U,%1..sysobjects O," + "%1..sysprocedures P WHERE U.uid=O.uid and P.id = O.id and P.sequence =0 AND " + "P.status & 4096 != 4096 AND U.name like '%2' and O.name like %3 and O.type='%4'"
        },

        {
            "ESP_QUERY",
            "SELECT C.name, isnull(X.xtname, isnull(get_xtypename(C.xtype,C.xdbid), T.name)), C.length, C.prec, C.scale, C.status, T.usertype " + "FROM %1.dbo.syscolumns C, %1.dbo.systypes T, %1.dbo.sysxtypes X, %1.dbo.sysobjects O " + "WHERE C.usertype *= T.usertype " + "AND C.xtype *= X.xtid " + "AND C.id = O.id " + "AND O.name = '%2' " + "AND O.type = 'XP' " + "ORDER BY C.colid"
        },

        {
            "TRIGGERS_OF_TABLE_QUERY",
            "SELECT '%1',u.name,o.name FROM %1..sysusers u,%1..sysobjects o " + "WHERE u.uid=o.uid and u.name like '%2' and o.name like '%3' and o.type='%4' " + "and o.deltrig = object_id('%5')"
        },

        {
            "LOGIN_QUERY",
            "SELECT dbname, language, fullname,suid,status,name " + "FROM master.dbo.syslogins WHERE name like '%1' "
        },

        {
            "LOGIN_PASSWORD_QUERY",
            "SELECT int_value FROM sysattributes " + "WHERE object=%1 and object_type='PS' and object_cinfo='login' " + "and attribute=%2 "
        },

        {
            "LOGIN_INIT_ROLE",
            "SELECT role_name(lr.srid) from master.dbo.sysloginroles lr, master.dbo.syslogins l " + "where lr.suid = l.suid AND l.name = '%1' " + "ORDER BY 1 "
        },

        {
            "DB_OWNER_OBJECT_QUERY",
            "SELECT '%1',u.name,o.name FROM %1..sysusers u,%1..sysobjects o WHERE u.uid=o.uid and u.name like '%2' and o.id = %3 "
        },

        {
            "COLUMNS_OF_TABLE_QUERY",
            "SELECT C.name, isnull(X.xtname, isnull(get_xtypename(C.xtype,C.xdbid), T.name)), C.length, C.prec, C.scale, C.status, T.usertype, " + "C.id, " + "(select text FROM %1.dbo.syscomments R,%1.dbo.sysprocedures P WHERE " + "R.id = C.domain AND " + "P.id = R.id AND " + "P.sequence = 0 AND " + "P.status & 4096 = 4096) inline_rule, " + "(select text FROM %1.dbo.syscomments D,%1.dbo.sysprocedures P WHERE " + "D.id = C.cdefault AND " + "P.id = D.id AND " + "P.sequence = 0 AND " + "P.status & 4096 = 4096) inline_default,object_storage = " + "case when (C.xstatus is null) then '' " + "when (C.xstatus & 1) = 1 then 'off row' " + "else 'in row' end," + "(SELECT U.name + '.' + O.name " + "FROM %1.dbo.sysusers U, %1.dbo.sysobjects O, %1.dbo.sysprocedures P " + "WHERE " + "C.cdefault<>0 AND " + "U.uid=O.uid AND " + "O.id=C.cdefault AND " + "P.sequence = 0 AND " + "P.status & 4096 != 4096 AND " + "P.id = O.id) offline_default," + "(SELECT U.name + '.' + O.name FROM %1.dbo.sysusers U, %1.dbo.sysobjects O," + "%1.dbo.sysprocedures P " + "WHERE C.domain<>0 AND " + "U.uid=O.uid AND " + "O.id=C.domain AND " + "P.sequence = 0 AND " + "P.status & 4096 != 4096 AND " + "P.id = O.id) offline_rule " + "FROM %1.dbo.syscolumns C, %1.dbo.systypes T, %1.dbo.sysxtypes X " + "WHERE C.id = %2 " + "AND C.usertype *= T.usertype " + "AND C.xtype *= X.xtid " + "ORDER BY colid"
        },

        {
            "CHECKCONSTRAINTS_OF_TABLE_QUERY",
            "SELECT b.text " + "FROM %1.dbo.sysconstraints a, %1.dbo.syscomments b, %1.dbo.sysprocedures p " + "WHERE a.constrid=b.id " + "AND p.id = b.id " + "AND a.tableid = %2 " + "AND p.sequence = 0 " + "AND p.status & 4096 = 4096 " + "AND a.status & 128 = 128 " + "AND a.constrid not in " + "(select domain from %1.dbo.syscolumns where id = %2) " + "ORDER BY a.constrid"
        },

        {
            "FOREIGN_KEY_CONSTRAINTS_OF_TABLE_QUERY",
            "SELECT col_name(tableid,fokey1,frgndbid),col_name(tableid,fokey2,frgndbid),col_name(tableid,fokey3,frgndbid),col_name(tableid,fokey4,frgndbid),col_name(tableid,fokey5,frgndbid),col_name(tableid,fokey6,frgndbid),col_name(tableid,fokey7,frgndbid),col_name(tableid,fokey8,frgndbid),col_name(tableid,fokey9,frgndbid),col_name(tableid,fokey10,frgndbid),col_name(tableid,fokey11,frgndbid),col_name(tableid,fokey12,frgndbid),col_name(tableid,fokey13,frgndbid),col_name(tableid,fokey14,frgndbid),col_name(tableid,fokey15,frgndbid),col_name(tableid,fokey16,frgndbid),col_name(reftabid,refkey1,pmrydbid),col_name(reftabid,refkey2,pmrydbid),col_name(reftabid,refkey3,pmrydbid),col_name(reftabid,refkey4,pmrydbid),col_name(reftabid,refkey5,pmrydbid),col_name(reftabid,refkey6,pmrydbid),col_name(reftabid,refkey7,pmrydbid),col_name(reftabid,refkey8,pmrydbid),col_name(reftabid,refkey9,pmrydbid),col_name(reftabid,refkey10,pmrydbid),col_name(reftabid,refkey11,pmrydbid),col_name(reftabid,refkey12,pmrydbid),col_name(reftabid,refkey13,pmrydbid),col_name(reftabid,refkey14,pmrydbid),col_name(reftabid,refkey15,pmrydbid),col_name(reftabid,refkey16,pmrydbid),pmrydbname,reftabid,object_name(constrid,frgndbid) " + "FROM %1.dbo.sysreferences " + "WHERE tableid=%2 "
        },

        {
            "PRIMARY_AND_UNIQUE_CONSTRAINTS_OF_TABLE_QUERY",
            "SELECT COLUMNS_COUNT = i.keycnt, INDEX_NAME = i.name, INDEX_ID = i.indid, STATUS = " + "i.status, STATUS2 = i.status2, FILL_FACTOR = isnull(i.fill_factor,0), " + "MAXROWSPERPAGE = isnull(i.maxrowsperpage,0), " + "RES_PAGE_GAP = isnull(i.res_page_gap,0), SEGMENT_NAME = s.name FROM %1..sysindexes i, " + "%1..syssegments s WHERE i.segment = s.segment AND i.id = %2 AND " + "i.indid > 0 AND i.status2 & 2 = 2"
        },

        {
            "KEYS_OF_TABLE_QUERY",
            "SELECT type, " + "object_name(id,db_id('%1')), " + "object_name(depid,db_id('%1')), " + "col_name(id,key1,db_id('%1')), " + "col_name(id,key2,db_id('%1')), " + "col_name(id,key3,db_id('%1')), " + "col_name(id,key4,db_id('%1')), " + "col_name(id,key5,db_id('%1')), " + "col_name(id,key6,db_id('%1')), " + "col_name(id,key7,db_id('%1')), " + "col_name(id,key8,db_id('%1')),  " + "col_name(depid,depkey1,db_id('%1')), " + "col_name(depid,depkey2,db_id('%1')), " + "col_name(depid,depkey3,db_id('%1')), " + "col_name(depid,depkey4,db_id('%1')), " + "col_name(depid,depkey5,db_id('%1')), " + "col_name(depid,depkey6,db_id('%1')), " + "col_name(depid,depkey7,db_id('%1')), " + "col_name(depid,depkey8,db_id('%1')) " + "FROM %1..syskeys WHERE id=%2 "
        },

        {
            "CACHE_BINDINGS_OF_TABLE_QUERY",
            "SELECT char_value,object_type " + "FROM %1..sysattributes " + "WHERE class=3 AND attribute=0 AND object= %2 " + "AND object_info1 IN (null,255)"
        },

        {
            "USER_TABLES_QUERY",
            "SELECT '%1',u.name,o.name,o.sysstat2,s.name,isnull(i.maxrowsperpage,0),isnull(i.exp_rowsize,0)," + "isnull(i.res_page_gap,0),isnull(i.identitygap,0)," + "(SELECT count(*) FROM %1..syspartitions p WHERE p.id=o.id),o.id " + "FROM %1..sysobjects o,%1..sysusers u, %1..sysindexes i, %1..syssegments s " + "WHERE u.uid=o.uid AND i.id = o.id AND s.segment = i.segment AND i.indid<2 " + "AND o.type='%4' AND u.name like '%2' AND o.name like '%3' "
        },

        {
            "REMOTE_OBJECT_OF_PROXY_TABLE_QUERY",
            "SELECT k=case when object_info2=3 then 'procedure'  when " + "object_info2=1 then 'table' end,char_value " + "FROM %1..sysattributes WHERE object_cinfo='%2' and object_type='OD'"
        },

        {
            "PLACE_OBJECT_OF_TABLE_QUERY",
            "SELECT I.name,S.name " + "FROM %1..sysindexes I, %1..syssegments S " + "WHERE I.id = %2 AND I.segment = S.segment AND I.indid=255 "
        },

        {
            "ENGINEGROUP_QUERY",
            "SELECT substring(char_value,1, char_length(char_value)-1),object_cinfo " + "FROM master..sysattributes WHERE class = 6 AND attribute = 1 AND " + "object_type = 'EG' AND object_cinfo like '%1'"
        },

        {
            "DbAttr",
            "SELECT db_name(), @@version, suser_name()"
        },

        {
            "ATTR_COL_NAME",
            "1"
        },

        {
            "ATTR_COL_VER",
            "2"
        },

        {
            "ATTR_COL_CURRENT_USER",
            "3"
        },

        {
            "RULES_OF_COLUMNS_QUERY",
            "SELECT U.name + '.' + O.name, object_name(C.id,db_id('%1')) + '.' + C.name FROM %1.dbo.syscolumns C, " + "%1.dbo.sysusers U, %1.dbo.sysobjects O,%1.dbo.sysprocedures P where C.domain<>0 " + "AND U.uid=O.uid AND O.id=C.domain " + "AND C.id=%2 AND P.sequence = 0 AND P.status & 4096 != 4096 AND P.id = O.id"
        },

        {
            "RULES_OF_UDD_QUERY",
            "SELECT U.name + '.' + O.name, T.name FROM %1..systypes T, %1..sysusers U, " + "%1..sysobjects O WHERE T.domain<>0 AND U.uid=O.uid AND O.id=T.domain AND T.name LIKE '%2'"
        },

        {
            "DEFAULTS_OF_COLUMNS_QUERY",
            "SELECT U.name + '.' + O.name, object_name(C.id,db_id('%1')) + '.' + C.name FROM %1.dbo.syscolumns C, " + "%1.dbo.sysusers U, %1.dbo.sysobjects O, %1.dbo.sysprocedures P WHERE C.cdefault<>0 " + "AND U.uid=O.uid AND O.id=C.cdefault AND C.id=%2 AND P.sequence = 0 AND P.status & 4096 != 4096 AND P.id = O.id "
        },

        {
            "DEFAULTS_OF_UDD_QUERY",
            "SELECT U.name + '.' + O.name, T.name FROM %1..systypes T, %1..sysusers U, %1..sysobjects O " + "where T.tdefault<>0 AND U.uid=O.uid AND O.id=T.tdefault AND T.name LIKE '%2'"
        },

        {
            "SQL_EXEC_CLASS_QUERY",
            "SELECT object_cinfo, suser_name(object_info1), suser_name(object), object_type, " + "char_value FROM  master..sysattributes WHERE class = 6 AND " + "( object_type = 'AP' "
            + " OR object_type = 'LG' OR object_type = 'UC') AND " + "(object_cinfo  like '%1' or char_value like '%1') " + "ORDER BY object_type DESC "
        },

        {
            "SQL_EXEC_CLASS_PROCEURE_BINDINGS",
            " SELECT a.object_cinfo, u.name, '%1',  a.object_type,a.char_value " + "from %1..sysattributes a, %1..sysusers u,  %1..sysobjects o " + "WHERE class = 6 AND object_type = 'PR' AND  char_value like '%2' " + "AND u.uid = o.uid AND o.name =  a.object_cinfo"
        },

        {
            "SQL_INDEXES_TABLES_IN_A_SEGMENT",
            " SELECT seg.name, o.name , I.name,  I.indid " + "FROM %1..sysindexes I, %1..syssegments seg,  %1..sysobjects o " + "WHERE seg.name like '%2' AND " + "I.segment =  seg.segment " + "AND o.id = I.id " + "AND o.type = 'U' "
        },

        {
            "THRESHOLD_IN_SEGMENT",
            " SELECT s.name, ltrim(str(t.free_space)),  t.proc_name, convert(bit,t.status&1) " + "FROM  %1.dbo.syssegments s, %1.dbo.systhresholds t " + "WHERE  s.segment = t.segment " + "AND s.name LIKE '%2' "
        },

        {
            "SQL_SEGMENT_QUERY",
            " SELECT s.name, dev.name FROM  master.dbo.sysusages u, %1.dbo.syssegments s, " + " master.dbo.sysdatabases d, master.dbo.sysdevices dev  WHERE u.dbid = d.dbid " + "AND d.name = '%1'  AND s.name like '%2' AND " + "s.name <> 'logsegment' AND  s.name <> 'system' AND " + "s.name <> 'default' AND u.vstart  BETWEEN dev.low AND dev.high " + "AND  ((u.segmap/((s.segment&1)+1))/power(2,(s.segment&30)))&1  = 1 " + "AND dev.cntrltype = 0 " + "GROUP BY s.name, dev.name"
        },

        {
            "SP_DD_EXTENDSEGMENT",
            "sp_extendsegment '%1', %2, %3 "
        },

        {
            "SP_ADD_THRESHOLD",
            "sp_addthreshold %1, '%2', %3, %4 "
        },

        {
            "SP_SEGMENT_CREATE_QUERY",
            "sp_addsegment '%1', '%2', '%3' "
        },

        {
            "SQL_GET_USER_DEFINED_DATA_TYPES",
            "SELECT U.name owner_name,T.name udt_name, PHY.name udt_sys_name, T.length udt_length, " + "T.prec udt_precision, T.scale udt_scale, T.allownulls udt_allow_nulls, T.ident " + "udt_is_identity,(SELECT DO.name + '.' + object_name(T.tdefault,db_id('%1')) " + "FROM %1.dbo.sysusers DO WHERE " + "DO.uid=(SELECT uid from %1.dbo.sysobjects where id = T.tdefault)) udt_default_name, " + "(SELECT RO.name + '.' + object_name(T.domain,db_id('%1')) " + "FROM %1.dbo.sysusers RO WHERE RO.uid = " + "(SELECT uid from %1.dbo.sysobjects where id  = T.domain)) udt_rule_name FROM  " + "%1.dbo.systypes T, %1.dbo.sysusers U, %1.dbo.systypes PHY WHERE T.uid = U.uid AND " + "PHY.usertype =(SELECT min(usertype) FROM %1.dbo.systypes WHERE type = T.type ) " + "AND T.type =  PHY.type AND T.usertype >= 100 AND T.name like '%2'"
        },

        {
            "SQL_GET_USERS_IN_A_DATABASE",
            "SELECT a.name, b.name, g.name FROM  master.dbo.syslogins a, %1..sysusers b, " + "%2..sysusers g  WHERE b.name LIKE '%3' AND b.suid *= a.suid AND b.gid *=  " + "g.uid AND b.uid != 1 AND b.uid <= 16383 AND b.uid > 0  " + "ORDER BY 1"
        },

        {
            "SQL_USER_ALIASES_QUERY",
            "SELECT suser_name(alternates.suid), users.name  FROM %1..sysusers users,  " + "master..syslogins logins, %1..sysalternates alternates WHERE  alternates.altsuid " + "= users.suid AND alternates.suid = logins.suid  AND users.name LIKE '%2'"
        },

        {
            "SQL_GET_GROUPS_IN_A_DATABASE",
            " SELECT name FROM  %1.dbo.sysusers WHERE gid= uid AND " + "name LIKE '%2' AND gid  NOT IN (SELECT lrid FROM %3.dbo.sysroles) ORDER BY 1 "
        },

        {
            "SQL_USE",
            "Use"
        },

        {
            "GRANT",
            "grant "
        },

        {
            "ROLE",
            "role "
        },

        {
            "TO",
            "to "
        },

        {
            "ALTER",
            "alter "
        },

        {
            "ADD_EXCLUSIVE_MEMBERSHIP",
            "add exclusive membership "
        },

        {
            "ADD_EXCLUSIVE_ACTIVATION",
            "add exclusive activation "
        },

        {
            "SQL_USE_MASTER",
            "Use master"
        },

        {
            "SQL_CREATE",
            "create "
        },

        {
            "SQL_GO",
            "go "
        },

        {
            "SQL_UNIQUE",
            "unique"
        },

        {
            "SQL_CLUSTERED",
            "clustered"
        },

        {
            "SQL_NON_CLUSTERED",
            "nonclustered"
        },

        {
            "SQL_INDEX",
            "index"
        },

        {
            "SQL_ON",
            "on"
        },

        {
            "SQL_WITH",
            "with"
        },

        {
            "SQL_FILL_FACTOR",
            "fillfactor"
        },

        {
            "SQL_MAX_ROWS_PER_PAGE",
            "max_rows_per_page"
        },

        {
            "SQL_RESERVE_PAGE_GAP",
            "reservepagegap"
        },

        {
            "SQL_IGNORE_DUP_KEY",
            "ignore_dup_key"
        },

        {
            "SQL_CHANGE_ATTR",
            "sp_chgattribute"
        },

        {
            "SQL_SORTED_DATA",
            "sorted_data"
        },

        {
            "SQL_IGNORE_DUP_ROW",
            "ignore_dup_row"
        },

        {
            "SQL_ALLOW_DUP_ROW",
            "allow_dup_row"
        },

        {
            "SQL_SP_BIND_CACHE",
            "sp_bindcache "
        },

        {
            "SQL_DEFAULT_SEGMENT",
            "default"
        },

        {
            "SQL_DEFAULT_CACHE",
            "default data cache"
        },

        {
            "DISK",
            "disk"
        },

        {
            "INIT",
            "init "
        },

        {
            "NAME",
            "name "
        },

        {
            "PHYSNAME",
            "physname "
        },

        {
            "VDEVNO",
            "vdevno "
        },

        {
            "SIZE",
            "size "
        },

        {
            "VSTART",
            "vstart "
        },

        {
            "CNTRLTYPE",
            "cntrltype "
        },

        {
            "MIRROR",
            "mirror "
        },

        {
            "WRITES",
            "writes"
        },

        {
            "SERIAL",
            "serial"
        },

        {
            "NOSERIAL",
            "noserial"
        },

        {
            "TAPE",
            "tape"
        },

        {
            "SP_ADD_DUMP_DEVICE",
            "sp_addumpdevice "
        },

        {
            "EXEC",
            "exec "
        },

        {
            "SP_ADD_SERVER",
            "sp_addserver "
        },

        {
            "SP_SERVER_OPTION",
            "sp_serveroption "
        },

        {
            "SP_CACHE_CONFIG",
            "sp_cacheconfig "
        },

        {
            "SP_POOL_CONFIG",
            "sp_poolconfig "
        },

        {
            "K",
            "K"
        },

        {
            "LOG_ONLY",
            "logonly"
        },

        {
            "MIXED",
            "mixed"
        },

        {
            "NET_PASSWORD_ENCRYPTION",
            "net password encryption"
        },

        {
            "READONLY",
            "readonly"
        },

        {
            "RPC_SECURITY_MODEL_A",
            "rpc security model A"
        },

        {
            "RPC_SECURITY_MODEL_B",
            "rpc security model B"
        },

        {
            "TIMEOUTS",
            "timeouts"
        },

        {
            "WASH",
            "wash"
        },

        {
            "SQL_USE_DB",
            "USE %1 "
        },

        {
            "SETUSER_WITH_ARG",
            "SETUSER '%1' "
        },

        {
            "SP_ADD_LOGIN",
            "sp_addlogin "
        },

        {
            "SP_LOCK_LOGIN",
            "sp_locklogin "
        },

        {
            "CREATE_TABLE",
            "CREATE TABLE"
        },

        {
            "UNION",
            "UNION"
        },

        {
            "NULL",
            "null"
        },

        {
            "SP_ADD_EXEC_CLASS",
            "sp_addexeclass"
        },

        {
            "SP_PLACE_OBJECT",
            "sp_placeobject"
        },

        {
            "SP_ADD_TYPE",
            "sp_addtype"
        },

        {
            "IDENTITY",
            "identity"
        },

        {
            "USER_DATA_TYPE_NOT_NULL",
            "nonull"
        },

        {
            "SP_ADD_USER",
            "sp_adduser"
        },

        {
            "SP_ADD_GROUP",
            "sp_addgroup "
        },

        {
            "SP_BIND_EC",
            "sp_bindexeclass "
        },

        {
            "SP_ADDALIAS",
            "sp_addalias"
        },

        {
            "SETUSER_WITHOUT_ARG",
            "SETUSER "
        },

        {
            "PASSWD",
            "passwd "
        },

        {
            "PASSWORD",
            "password "
        },

        {
            "PASSWD_EXPIRATION",
            "passwd expiration "
        },

        {
            "MIN_PASSWD_LENGTH",
            "min passwd length "
        },

        {
            "MAX_FAILED_LOGINS",
            "max failed_logins "
        },

        {
            "SET",
            " set "
        },

        {
            "SP_ROLE",
            "sp_role "
        },

        {
            "SET_QUOTED_IDENTIFIER_ON",
            "set quoted_identifier on"
        },

        {
            "SET_QUOTED_IDENTIFIER_OFF",
            "set quoted_identifier off"
        }
    };
}
