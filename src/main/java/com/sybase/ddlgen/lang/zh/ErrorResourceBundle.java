/*
 * Supplies Chinese-language text for the DDL generator's error keys through the standard Java
 * resource-bundle mechanism. A caller obtains an instance, either directly or through the static
 * factory, and then looks up messages by key with the inherited getString or getObject methods.
 * ListResourceBundle calls getContents to get the key and message pairs and builds its lookup
 * table from them on first use, so the static table is the single source of every message. The
 * class holds no per-instance state of its own, and every instance serves the same shared table.
 */
package com.sybase.ddlgen.lang.zh;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle so that only the contents table has to be supplied; key lookup, the
 * key set and fallback to a parent bundle come from the base class. A key that is absent here and
 * in any parent makes getString throw MissingResourceException rather than return null.
 */
public class ErrorResourceBundle extends ListResourceBundle {
    /**
     * Return the bundle.
     *
     * @param language
     *            language
     * @return bundle
     */
    public static ListResourceBundle getErrorResourceBundle(String language) {
        // The language argument is never read, so every call returns this Chinese bundle whatever
        // value is passed, including null. Each call makes a new instance. That instance builds
        // its own lookup map from the shared table the first time a key is requested, and reuses
        // the map for later lookups on the same instance.
        return new ErrorResourceBundle();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static table itself rather than a copy, so every instance sees the
        // same pairs. The base class calls this once per instance, when it first needs its lookup
        // map, and reads each row as a key at index 0 and a message at index 1.
        return contents;
    }

    /**
     * Each row is a two-element pair of key and message, and keys are matched exactly, including
     * case. Keys must be unique, because when the base class loads the rows into its map, a later
     * row with the same key replaces the earlier one. A null key or null message makes the base
     * class throw NullPointerException when it loads the table. Some messages end in a space, a
     * colon or a full-width colon, and they are returned with that ending unchanged.
     * PARAMETER_CONFLICT_ERROR and PARAMETER_CONFLICT carry identical text, so either key yields
     * the same message.
     */
    static final Object[][] contents = {
            { "SYNTAX_ERROR", "语法错误，请参见下面正确的格式" },
            { "DATABASE_DEVICE_ERROR",
                    "生成数据库设备的 DDL 时出现应用程序错误" },
            { "DATABASE_DEVICE_NOT_FOUND_ERROR", "指定的数据库设备不存在" },
            { "DATABASE_NOT_FOUND_ERROR", "指定的数据库不存在" },
            { "PAGE_SIZE_ERROR",
                    "生成数据库设备的 DDL 时出错 - 无法从数据库检索“页大小”" },
            { "SQL_ERROR_DATABASE_DEVICE_ERROR",
                    "访问数据库设备的服务器信息时出现 SQL 错误" },
            { "DATABASE_DEVICE_PAGE_SIZE_ERROR", "生成数据库设备的 DDL 时找不到页大小" },
            { "DATABASE_DEVICE_NAME_NULL_ERROR", "数据库设备名为空值" },
            { "DATABASE_DEVICE_PHYNAME_NULL_ERROR", "数据库设备物理名为空值" },
            { "DATABASE_DEVICE_SIZE_NULL_ERROR", "数据库设备大小为空值" },
            { "DATABASE_DEVICE_NUMBER_NULL_ERROR", "数据库设备号为空值" },
            { "SQL_ERROR_DUMP_DEVICE_ERROR",
                    "访问转储设备的服务器信息时出现 SQL 错误" },
            { "DUMP_DEVICE_ERROR", "生成转储设备的 DDL 时出现应用程序错误" },
            { "DUMP_DEVICE_NOT_FOUND_ERROR", "指定的转储设备不存在" },
            { "DUMP_DEVICE_NAME_NULL_ERROR", "转储设备名为空值" },
            { "DUMP_DEVICE_PHYNAME_NULL_ERROR", "转储设备物理名为空值" },
            { "DUMP_DEVICE_SIZE_NULL", "转储设备大小为空值" },

            { "CLASS_NOT_FOUND_ERROR", "找不到类" },
            { "DEFAULT_DATABASE_ERROR", "检索缺省数据库名时出错" },
            { "USER_NAME_NULL_ERROR", "用户名无效" },
            { "DEFAULT_DATABASE_NULL_ERROR", "缺省数据库名为空值" },
            { "SQL_ERROR_REMOTE_SERVER_ERROR",
                    "访问远程服务器的服务器信息时出现 SQL 错误" },
            { "REMOTE_SERVER_NOT_FOUND_ERROR", "指定的远程服务器不存在" },
            { "REMOTE_SERVER_NAME_NULL_ERROR", "远程服务器名为空值" },
            { "REMOTE_SERVER_RNAME_NULL_ERROR", "远程服务器远程名为空值" },
            { "REMOTE_SERVER_CLASS_NULL_ERROR", "远程服务器类名为空值" },
            { "REMOTE_SERVER_STATUS_NULL_ERROR", "远程服务器状态为空值" },
            { "SQL_CACHE_ERROR",
                    "访问高速缓存的服务器信息时出现 SQL 错误" },
            { "CACHE_NOT_FOUND_ERROR", "指定的高速缓存不存在" },
            { "CACHE_NAME_NULL_ERROR", "高速缓存名为空值" },
            { "CACHE_STATUS_NULL_ERROR", "高速缓存状态为空值" },
            { "TABLE_INDEX_ERROR",
                    "没有定义表或索引名。 请指定 db.owner.table.index，以便 DDL 生成索引" },
            { "DATABASE_TABLE_NAME_ERROR",
                    "数据库和表所有者同名。 请指定 db.owner.table.index，以便 DDL 生成索引" },
            { "SQL_INDEX_ERROR",
                    "访问索引的服务器信息时出现 SQL 错误" },
            { "INDEX_NOT_FOUND_ERROR", "指定的索引不存在" },
            { "SQL_INDEX_CACHE_ERROR",
                    "访问索引的高速缓存信息时出现 SQL 错误" },
            { "INDEX_NAME_NULL_ERROR", "索引名为空值" },
            { "INDEX_DB_NAME_NULL_ERROR", "索引数据库名为空值" },
            { "INDEX_TABLE_NAME_NULL_ERROR", "索引表名为空值" },
            { "INDEX_ID_NULL_ERROR", "索引 ID 为空值" },
            { "INDEX_TABLE_OWNER_NAME_NULL_ERROR", "索引的表所有者名为空值" },
            { "CONNECTION_ERROR", "无法获得到服务器的连接" },
            { "CONNECTION_FAILED_ERROR", "到服务器的连接丢失" },
            { "INTERNAL_ERROR", "出现严重的内部应用程序错误" },
            { "MAX_CONNECTION_REACHED_ERROR", "已达到服务器的最大连接数量" },
            { "LOGIN_NOTFOUND_ERROR", "找不到指定的登录项 " },
            { "TRIGGER_NOTFOUND_ERROR", "找不到指定的触发器项 " },
            { "COMPILEDOBJECT_NOTFOUND_ERROR", "服务器中找不到指定的编译对象项" },
            { "LOGIN_CREATION_ERROR", "创建登录项时出错" },
            { "PARAMETER_MISSING_ERROR", "缺少参数 " },
            { "LOGIN_ATTRIBUTES_NOTFOUND_ERROR", "无法找到指定登录的信息" },
            { "INVALID_OBJECTNAME_ERROR", "对象名无效 " },
            { "OBJECTNAME_UNSPECIFIED", "对象名，没有指定要生成的 DDL" },
            { "PARAMETER_CONFLICT_ERROR", "提供的参数不一致，即 -D 和 -N 选项分别参考不同的数据库，请检查" },

            { "DEFAULT_DB_ERROR", "检索此次登录的缺省数据库时出错" },
            { "SET_DATABASE_ERROR", "无法将当前数据库设置为指定数据库" },
            { "SET_USER_ERROR", "无法将当前用户设置为指定用户" },
            { "PARAMETER_TYPE_ERROR", "指定的参数类型无效" },
            { "PARAMETER_VALUE_ERROR", "指定的参数值无效" },

            { "INVALID_HOSTNAME_PORTNO_ERROR", "主机名无效： 指定的端口号" },
            { "INVALID_PORTNO_ERROR", "指定的端口号不是有效的整数" },
            { "INVALID_OBJECTTYPE_ERROR", "对象类型无效" },
            { "INVALID_EXTENDEDOBJECTTYPE_ERROR", "扩展对象类型无效" },
            { "INVALID_GROUP_ERROR", "指定的组不存在" },
            { "INVALID_USER_ERROR", "指定的用户不存在" },
            { "PARAMETER_CONFLICT",
                    "提供的参数不一致，即 -D 和 -N 选项分别参考不同的数据库，请检查" },
            { "TABLE_NOTFOUND_ERROR", "服务器中找不到指定的表对象" },
            { "ENGINEGROUP_NOTFOUND_ERROR", "服务器中找不到指定的引擎组" },
            { "FILE_WRITING_ERROR", "文件不存在或者对指定文件没有写权限" },
            { "USER_DEFINED_DATA_TYPE_NOT_FOUND_ERROR",
                    "找不到指定的用户定义的数据类型" },
            { "INVALID_EXECUTION_CLASS_ERROR", "找不到指定的执行类" },
            { "SQL_ROLE_ERROR", "访问角色的服务器信息时出现 SQL 错误" },
            { "ROLE_NOT_FOUND_ERROR", "指定的角色不存在" },
            { "ROLE_NAME_NULL_ERROR", "角色名为空值" },
            { "INVALID_SEGMENT_ERROR", "找不到指定的段" },
            { "ERROR_OCCURED", "生成 DDL 出现错误 " },
            { "UNKNOWN_ERROR", "生成 DDL 时出现未知错误" },
            { "INTERFACE_FILE_NOT_FOUND", "找不到接口文件" },
            { "INTERFACE_FILE_PERMISSION", "对接口文件没有读取权限" },
            { "INTERFACES_FILE_EMPTY", "无法读取接口文件，因为该文件是空的" },
            { "INTERFACES_FILE_READING_ERROR", "接口文件格式无效" },
            { "INTERFACES_FILE_FORMAT_ERROR", "接口驱动程序创建失败：，格式错误 " },
            { "INTERFACES_FILE_CREATION_ERROR", "创建 IniFileParser 失败：" },
            { "SYBASE_HOME_NOT_SET_ERROR",
                    "创建接口驱动程序失败： 没有定义 Sybase 主目录" },
            { "INTERFACE_DRIVER_ERROR", "接口驱动程序，无法读取该接口文件" },
            { "INTERFACES_FILE_SAVING_ERROR", "SyInterfacesDriverBase 保存失败： " },
            { "ERROR_OCCURED_IN_LOGIN", "生成登录的 DDL 时出错" },
            { "ERROR_OCCURED_IN_INDEX", "生成索引的 DDL 时出错" },
            { "ERROR_OCCURED_IN_USER", "生成用户的 DDL 时出错" },
            { "ERROR_OCCURED_IN_ROLE", "生成角色的 DDL 时出错" },
            { "ERROR_OCCURED_IN_CACHE", "生成高速缓存的 DDL 时出错" },
            { "ERROR_OCCURED_IN_GROUP", "生成组的 DDL 时出错" },
            { "ERROR_OCCURED_IN_SERVER", "生成服务器的 DDL 时出错" },
            { "ERROR_OCCURED_IN_DATABASE", "生成数据库的 DDL 时出错" },
            { "ERROR_OCCURED_IN_USERTABLE", "生成用户表的 DDL 时出错" },
            { "ERROR_OCCURED_IN_SEGMENT", "生成段的 DDL 时出错" },
            { "ERROR_OCCURED_IN_SYSTEMTABLE", "生成系统表的 DDL 时出错" },
            { "ERROR_OCCURED_IN_DUMPDEVICE", "生成转储设备的 DDL 时出错" },
            { "ERROR_OCCURED_IN_ENGINEGROUP", "生成引擎组的 DDL 时出错" },
            { "ERROR_OCCURED_IN_REMOTESERVER", "生成远程服务器的 DDL 时出错" },
            { "ERROR_OCCURED_IN_DATABASEDEVICE",
                            "生成数据库设备的 DDL 时出错" },
            { "ERROR_OCCURED_IN_EXECUTIONCLASS", "生成执行类的 DDL 时出错" },
            { "ERROR_OCCURED_IN_USERDEFINEDDATATYPE",
                    "生成用户定义的数据类型的 DDL 时出错" },
            { "ERROR_OCCURED_IN_TRIGGER", "生成触发器的 DDL 时出错" },
            { "ERROR_OCCURED_IN_DEFAULT", "生成缺省的 DDL 时出错" },
            { "ERROR_OCCURED_IN_STOREDPROCEDURE", "生成过程的 DDL 时出错" },
            { "ERROR_OCCURED_IN_EXTENDEDSTOREDPROCEDURE",
                    "生成扩展存储过程的 DDL 时出错" },
            { "ERROR_OCCURED_IN_VIEW", "生成视图的 DDL 时出错" },
            { "ERROR_OCCURED_IN_RULE", "生成规则的 DDL 时出错" },
            { "SQL_ERROR", "生成 DDL 时出现 SQL 错误" },

            { "FILE_READING_ERROR", "读取文件时出现 IO 错误 " },
            { "FILE_NOT_FOUND_ERROR", "找不到文件" },
    };

}
