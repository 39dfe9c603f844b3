/*
 * Supplies Spanish error message text as a ListResourceBundle, where each entry pairs an
 * upper-case key with a translated message. An instance comes from the static factory or the
 * public no-argument constructor. Lookups through the inherited ResourceBundle methods, such as
 * getString, make ListResourceBundle call getContents and build its key-to-message map from the
 * static table. All instances share that one array, so every bundle yields the same messages for
 * the same keys.
 */
package com.sybase.ddlgen.lang.es;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, so this class only has to supply the key/value table. Key lookup,
 * the lazy building of the lookup map and parent-bundle fallback all come from the superclass. A
 * key missing from the table (and from any parent) makes getString throw MissingResourceException
 * rather than return null. Callers therefore depend on the exact key spellings in the table below.
 */
public class ErrorResourceBundle extends ListResourceBundle
{
	/**
	 * Builds a new bundle on each call. The argument is not read, so any string, null included,
	 * gives the same Spanish table. It does not go through ResourceBundle.getBundle, so no locale
	 * resolution, bundle caching or parent chain is set up. A bundle made here answers only the
	 * keys listed below. The return type is ListResourceBundle, so callers see only the base-class
	 * API.
	 */
	public static ListResourceBundle getErrorResourceBundle(String ddlgen_locale) 
	{
		return new ErrorResourceBundle();	
	}  

	/**
	 * A public no-argument constructor is what ResourceBundle.getBundle needs to create the bundle
	 * by reflection. The call to super does no lookup work. The map is built later, on the first
	 * key access, from getContents.
	 */
	public ErrorResourceBundle() 
	{
		super();
	}

	/**
	 * ListResourceBundle calls this when it first builds the lookup map for an instance, and only
	 * then. Later lookups use that map. The shared static array itself is returned, not a copy.
	 * Each row must hold exactly two elements: a String key at index 0 and the message at index 1.
	 * ListResourceBundle rejects null keys or values with a NullPointerException while it builds
	 * the map.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
	
	static final Object[][] contents = {
		{ "SYNTAX_ERROR",	"Error de sintaxis. Vea a continuaci\u00f3n el formato correcto:" },
		{ "DATABASE_DEVICE_ERROR", "Error de la aplicaci\u00f3n mientras se generaba DDL para el dispositivo de base de datos." },
		{ "DATABASE_DEVICE_NOT_FOUND_ERROR", "El dispositivo de base de datos especificado no existe." },
		{ "DATABASE_NOT_FOUND_ERROR", "La base de datos especificada no existe." },
		{ "PAGE_SIZE_ERROR", "Error al generar DDL para dispositivos de base de datos: no es posible recuperar el tama\u00f1o de p\u00e1gina de la base de datos." },
		{ "SQL_ERROR_DATABASE_DEVICE_ERROR", "Error de SQL al tener acceso a informaci\u00f3n del servidor del dispositivo de base de datos." },
		{ "DATABASE_DEVICE_PAGE_SIZE_ERROR", "No se encontr\u00f3 el tama\u00f1o de p\u00e1gina al generar DDL para los dispositivos de base de datos." },
		{ "DATABASE_DEVICE_NAME_NULL_ERROR", "El nombre del dispositivo de base de datos es NULL." },
		{ "DATABASE_DEVICE_PHYNAME_NULL_ERROR", "El nombre f\u00edsico del dispositivo de base de datos es NULL." }, 
		{ "DATABASE_DEVICE_SIZE_NULL_ERROR", "El tama\u00f1o del dispositivo de base de datos es NULL." }, 
		{ "DATABASE_DEVICE_NUMBER_NULL_ERROR", "El n\u00famero del dispositivo de base de datos es NULL." },
		{ "SQL_ERROR_DUMP_DEVICE_ERROR", "Error de SQL al tener acceso a informaci\u00f3n del servidor del dispositivo de volcado." },
		{ "DUMP_DEVICE_ERROR", "Error de la aplicaci\u00f3n mientras se generaba DDL para el dispositivo de volcado." },
		{ "DUMP_DEVICE_NOT_FOUND_ERROR", "El dispositivo de volcado especificado no existe." },
		{ "DUMP_DEVICE_NAME_NULL_ERROR", "El nombre del dispositivo de volcado es NULL." },
		{ "DUMP_DEVICE_PHYNAME_NULL_ERROR", "El nombre f\u00edsico del dispositivo de volcado es NULL." }, 
		{ "DUMP_DEVICE_SIZE_NULL", "El tama\u00f1o del dispositivo de volcado es NULL." },
		{ "CLASS_NOT_FOUND_ERROR", "Clase no encontrada." },
		{ "DEFAULT_DATABASE_ERROR", "Error al recuperar el nombre de la base de datos predeterminado." },
		{ "USER_NAME_NULL_ERROR", "El nombre de usuario es NULL." },
		{ "DEFAULT_DATABASE_NULL_ERROR", "El nombre de la base de datos predeterminado es NULL." },
		{ "SQL_ERROR_REMOTE_SERVER_ERROR", "Error de SQL al tener acceso a informaci\u00f3n del servidor del servidor remoto." },
		{ "REMOTE_SERVER_NOT_FOUND_ERROR", "El servidor remoto especificado no existe." },
		{ "REMOTE_SERVER_NAME_NULL_ERROR", "El nombre del servidor remoto es NULL." },
		{ "REMOTE_SERVER_RNAME_NULL_ERROR", "El nombre remoto del servidor remoto es NULL." },
		{ "REMOTE_SERVER_CLASS_NULL_ERROR", "El nombre de clase del servidor remoto es NULL." },
		{ "REMOTE_SERVER_STATUS_NULL_ERROR", "El estado del servidor remoto es NULL." },
		{ "SQL_CACHE_ERROR", "Error de SQL al tener acceso a informaci\u00f3n del servidor del cach\u00e9." },
		{ "CACHE_NOT_FOUND_ERROR", "El cach\u00e9 especificado no existe." },
		{ "CACHE_NAME_NULL_ERROR", "El nombre del cach\u00e9 es NULL." },
		{ "CACHE_STATUS_NULL_ERROR", "El estado del cach\u00e9 es NULL." },
		{ "TABLE_INDEX_ERROR", "No se ha definido un nombre de tabla o de \u00edndice. Especifique db.owner.table.index para la generaci\u00f3n DDL de \u00edndices." },
		{ "DATABASE_TABLE_NAME_ERROR", "La base de datos y el propietario de la tabla tienen el mismo nombre. Especifique db.owner.table.index para la generaci\u00f3n DDL de \u00edndices." },
		{ "SQL_INDEX_ERROR", "Error de SQL al tener acceso a informaci\u00f3n del servidor del \u00edndice." },
		{ "INDEX_NOT_FOUND_ERROR", "El \u00edndice especificado no existe." },
		{ "SQL_INDEX_CACHE_ERROR", "Error de SQL al tener acceso a informaci\u00f3n del cach\u00e9 del \u00edndice." },
		{ "INDEX_NAME_NULL_ERROR", "El nombre del \u00edndice es NULL." },
		{ "INDEX_DB_NAME_NULL_ERROR", "El nombre de la base de datos del \u00edndice es NULL." },
		{ "INDEX_TABLE_NAME_NULL_ERROR", "El nombre de la tabla del \u00edndice es NULL."},  
		{ "INDEX_ID_NULL_ERROR", "El Id. del \u00edndice es NULL." },       
		{ "INDEX_TABLE_OWNER_NAME_NULL_ERROR", "El nombre del propietario de la tabla del \u00edndice es NULL." },
		{ "CONNECTION_ERROR", "No es posible establecer la conexi\u00f3n con el servidor." },
		{ "CONNECTION_FAILED_ERROR", "Se ha perdido la conexi\u00f3n con el servidor." },
		{ "INTERNAL_ERROR", "Error interno grave de la aplicaci\u00f3n." },
		{ "MAX_CONNECTION_REACHED_ERROR", "Se ha alcanzado el n\u00famero m\u00e1ximo de conexiones con el servidor." },
		{ "LOGIN_NOTFOUND_ERROR", "No se ha encontrado el elemento de inicio de sesi\u00f3n especificado." },
		{ "TRIGGER_NOTFOUND_ERROR", "No se ha encontrado el elemento trigger especificado." },
		{ "COMPILEDOBJECT_NOTFOUND_ERROR", "No se ha encontrado el elemento de objeto compilado en el servidor." },
		{ "LOGIN_CREATION_ERROR", "Error al crear el elemento de inicio de sesi\u00f3n." },
		{ "PARAMETER_MISSING_ERROR", "Falta un par\u00e1metro." },
		{ "LOGIN_ATTRIBUTES_NOTFOUND_ERROR", "No se encuentra la informaci\u00f3n del inicio de sesi\u00f3n especificado." },
		{ "INVALID_OBJECTNAME_ERROR", "Nombre de objeto no v\u00e1lido." },
		{ "OBJECTNAME_UNSPECIFIED", "No se ha especificado el nombre del objeto cuyo DDL se va a generar." },
		{ "PARAMETER_CONFLICT_ERROR", "Se ha proporcionado un par\u00e1metro incoherente, es decir -D, y la opci\u00f3n -N hace referencia a bases de datos diferentes. Compru\u00e9belo." },
		{ "DEFAULT_DB_ERROR", "Error al recuperar la base de datos predeterminado para este inicio de sesi\u00f3n." },		
		{ "SET_DATABASE_ERROR", "No es posible definir la base de datos actual como la base de datos especificada." },		
		{ "SET_USER_ERROR", "No es posible definir el usuario actual como el usuario especificado." },		
		{ "PARAMETER_TYPE_ERROR", "Se ha especificado un tipo de par\u00e1metro incorrecto." },
		{ "PARAMETER_VALUE_ERROR", "Se ha especificado un valor de par\u00e1metro incorrecto." },
		{ "INVALID_HOSTNAME_PORTNO_ERROR", "Nombre de host incorrecto: Se ha especificado un n\u00famero de puerto." },
		{ "INVALID_PORTNO_ERROR", "El n\u00famero de puerto especificado no es un n\u00famero entero v\u00e1lido" },
		{ "INVALID_OBJECTTYPE_ERROR", "El tipo de objeto es incorrecto." }, 
		{ "INVALID_EXTENDEDOBJECTTYPE_ERROR", "El tipo de objeto extendido es incorrecto." }, 
		{ "INVALID_GROUP_ERROR", "El grupo especificado no existe." }, 
		{ "INVALID_USER_ERROR", "El usuario especificado no existe." }, 
		{ "PARAMETER_CONFLICT", "Se ha proporcionado un par\u00e1metro incoherente, es decir -D, y la opci\u00f3n -N hace referencia a bases de datos diferentes. Compru\u00e9belo." },
		{ "TABLE_NOTFOUND_ERROR", "No se ha encontrado el objeto de tabla especificado en el servidor." },
		{ "ENGINEGROUP_NOTFOUND_ERROR", "No se ha encontrado el grupo de motores especificado en el servidor." },
		{ "FILE_WRITING_ERROR", "El archivo no existe o no tiene permisos de escritura para el archivo especificado." },
		{ "USER_DEFINED_DATA_TYPE_NOT_FOUND_ERROR", "No se ha encontrado el tipo de datos especificado definido por el usuario." },
		{ "INVALID_EXECUTION_CLASS_ERROR", "No se ha encontrado la clase de ejecuci\u00f3n especificada." },
		{ "SQL_ROLE_ERROR", "Error de SQL al tener acceso a informaci\u00f3n del servidor de funciones." },
		{ "ROLE_NOT_FOUND_ERROR", "La funci\u00f3n especificada no existe." },
		{ "ROLE_NAME_NULL_ERROR", "El nombre de la funci\u00f3n es NULL." },
		{ "INVALID_SEGMENT_ERROR", "No se ha encontrado el segmento especificado." },
		{ "ERROR_OCCURED", "Error al generar DDL "},
		{ "UNKNOWN_ERROR", "Error desconocido al generar DDL." },
		{ "INTERFACE_FILE_NOT_FOUND", "No se encontr\u00f3 el archivo de interfaces." },
		{ "INTERFACE_FILE_PERMISSION", "No tiene permisos de lectura para el archivo de interfaces." },
		{ "INTERFACES_FILE_EMPTY", "No es posible leer el archivo de interfaces porque est\u00e1 vac\u00edo." },
		{ "INTERFACES_FILE_READING_ERROR", "El formato del archivo de interfaces no es correcto." },
		{ "INTERFACES_FILE_FORMAT_ERROR", "Error al crear el controlador de interfaz. Error de formato." },
		{ "INTERFACES_FILE_CREATION_ERROR", "Error al crear IniFileParser:" },
		{ "SYBASE_HOME_NOT_SET_ERROR", "Error al crear el controlador de interfaz. No se ha definido el directorio ra\u00edz de Sybase." },
		{ "INTERFACE_DRIVER_ERROR", "El controlador de interfaz no pudo leer el archivo de interfaces." },
		{ "INTERFACES_FILE_SAVING_ERROR", "Error al guardar SyInterfacesDriverBase: "},
		{ "ERROR_OCCURED_IN_LOGIN", "Error al generar DDL para el inicio de sesi\u00f3n." },
		{ "ERROR_OCCURED_IN_INDEX", "Error al generar DDL para el \u00edndice." },
		{ "ERROR_OCCURED_IN_USER", "Error al generar DDL para el usuario."},
		{ "ERROR_OCCURED_IN_ROLE", "Error al generar DDL para la funci\u00f3n."},
		{ "ERROR_OCCURED_IN_CACHE", "Error al generar DDL para el cach\u00e9."},
		{ "ERROR_OCCURED_IN_GROUP", "Error al generar DDL para el grupo."},
		{ "ERROR_OCCURED_IN_SERVER", "Error al generar DDL para el servidor."},
		{ "ERROR_OCCURED_IN_DATABASE", "Error al generar DDL para la base de datos."},
		{ "ERROR_OCCURED_IN_USERTABLE", "Error al generar DDL para la tabla de usuario."},
		{ "ERROR_OCCURED_IN_SEGMENT", "Error al generar DDL para el segmento."},
		{ "ERROR_OCCURED_IN_SYSTEMTABLE", "Error al generar DDL para la tabla del sistema."},
		{ "ERROR_OCCURED_IN_DUMPDEVICE", "Error al generar DDL para el dispositivo de volcado."},
		{ "ERROR_OCCURED_IN_ENGINEGROUP", "Error al generar DDL para el grupo de motores."},
		{ "ERROR_OCCURED_IN_REMOTESERVER", "Error al generar DDL para el servidor remoto."},
		{ "ERROR_OCCURED_IN_DATABASEDEVICE", "Error al generar DDL para el dispositivo de base de datos."},
		{ "ERROR_OCCURED_IN_EXECUTIONCLASS", "Error al generar DDL para las clases de ejecuci\u00f3n." }, 
		{ "ERROR_OCCURED_IN_USERDEFINEDDATATYPE", "Error al generar DDL para el tipo de datos definido por el usuario." }, 
		{ "ERROR_OCCURED_IN_TRIGGER", "Error al generar DDL para el trigger." },
		{ "ERROR_OCCURED_IN_DEFAULT", "Error al generar DDL para el valor predeterminado." },
		{ "ERROR_OCCURED_IN_STOREDPROCEDURE", "Error al generar DDL para el procedimiento." },
		{ "ERROR_OCCURED_IN_EXTENDEDSTOREDPROCEDURE", "Error al generar DDL para el procedimiento almacenado extendido." },
		{ "ERROR_OCCURED_IN_VIEW", "Error al generar DDL para la vista." },
		{ "ERROR_OCCURED_IN_RULE", "Error al generar DDL para la regla." },
		{ "SQL_ERROR", "Error de SQL al generar DDL." },
		{ "FILE_READING_ERROR", "Error de E/S al leer el archivo." },
		{ "FILE_NOT_FOUND_ERROR", "No se encontr\u00f3 el archivo." }
		};
}
