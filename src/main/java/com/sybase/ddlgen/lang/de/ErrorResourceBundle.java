package com.sybase.ddlgen.lang.de;

/**
 * A plain ListResourceBundle subclass with no fields of its own and no parent bundle set, so a key
 * missing from the table makes getString throw MissingResourceException instead of falling back to
 * another language. The class name has no locale suffix such as _de. ResourceBundle.getBundle's
 * locale-suffix search therefore cannot pick it as the German variant of a base name, and it is
 * normally reached through its static factory or by direct construction. Adding a message means
 * adding one more two-element row to contents.
 */
public class ErrorResourceBundle extends java.util.ListResourceBundle {
	/*
	 * Returns a new instance of this bundle; the passed name is not used.
	 */
	public static java.util.ListResourceBundle getErrorResourceBundle(String name) {
		// Builds a fresh bundle on every call and keeps no cache, so each returned instance loads
		// its own lookup map from the shared table the first time it is queried. Two calls give
		// two independent objects that hold the same messages. Because the ListResourceBundle
		// lookup works only from the array, calling this factory repeatedly costs only the small
		// per-instance map, never a second copy of the table's strings.
		return new ErrorResourceBundle();
	}

	/**
	 * Object [][] The contents Array which will contain all the keys and the
	 * corresponding Localized values.
	 * 
	 * Keys are the first elements of the 2 d Array and are of Type Object. They
	 * do not have to be strings but can be any object. Values are materialized
	 * through a getObject() call to the Resource Bundle.
	 */

	public Object[][] getContents() {
		// Returns the static array itself rather than a copy, so a caller that writes into it
		// changes the table for every bundle that has not yet loaded its lookup map. Bundles
		// already queried keep their own map and are not affected. ListResourceBundle reads each
		// row as a String key in position 0 and its value in position 1, and a null key or value
		// makes that first load fail with NullPointerException. If two rows ever share a key, the
		// later row silently replaces the earlier one in the map. For example,
		// getString("INDEX_NOT_FOUND_ERROR") triggers the load here and then returns the German
		// sentence from that row.
		return contents;
	}

	/**
	 * The actual Key Values are here in the static contents element.
	 */
	static final Object[][] contents = {
			// Syntax Error
			{ "SYNTAX_ERROR", "Syntaxfehler - das richtige Format wird nachstehend gezeigt" },
			// Database device related errors
			{ "DATABASE_DEVICE_ERROR", "Anwendungsfehler beim Generieren der DDL f\u00fcr das Datenbankdevice" },
			{ "DATABASE_DEVICE_NOT_FOUND_ERROR", "Das angegebene Datenbankdevice existiert nicht" },
			{ "DATABASE_NOT_FOUND_ERROR", "Die angegebene Datenbank existiert nicht" },
			{ "PAGE_SIZE_ERROR",
					"Fehler beim Generieren der DDL f\u00fcr Datenbankdevices - Seitengr\u00f6\u00dfe konnte in der Datenbank nicht ermittelt werden" },
			{ "SQL_ERROR_DATABASE_DEVICE_ERROR", "SQL-Fehler beim Zugriff auf Serverinformationen des Datenbankdevices" },
			{ "DATABASE_DEVICE_PAGE_SIZE_ERROR",
					"Seitengr\u00f6\u00dfe konnte beim Generieren der DDL f\u00fcr Datenbankdevices nicht ermittelt werden" },
			{ "DATABASE_DEVICE_NAME_NULL_ERROR", "Nullwert als Name des Datenbankdevices" },
			{ "DATABASE_DEVICE_PHYNAME_NULL_ERROR", "Nullwert als Name f\u00fcr das physische Datenbankdevice" },
			{ "DATABASE_DEVICE_SIZE_NULL_ERROR", "Nullwert f\u00fcr die Gr\u00f6\u00dfe des Datenbankdevices" },
			{ "DATABASE_DEVICE_NUMBER_NULL_ERROR", "Nullwert f\u00fcr die Nummer des Datenbankdevices" },
			// Dump device related errors
			{ "SQL_ERROR_DUMP_DEVICE_ERROR", "SQL-Fehler beim Zugriff auf Serverinformationen des Sicherungsdevices" },
			{ "DUMP_DEVICE_ERROR", "Anwendungsfehler beim Generieren der DDL f\u00fcr das Sicherungsdevice" },
			{ "DUMP_DEVICE_NOT_FOUND_ERROR", "Das angegebene Sicherungsdevice existiert nicht" },
			{ "DUMP_DEVICE_NAME_NULL_ERROR", "Nullwert als Name des Sicherungsdevices" },
			{ "DUMP_DEVICE_PHYNAME_NULL_ERROR", "Nullwert als Name f\u00fcr das physische Sicherungsdevice" },
			{ "DUMP_DEVICE_SIZE_NULL", "Nullwert f\u00fcr die Gr\u00f6\u00dfe des Sicherungsdevices" },
			{ "CLASS_NOT_FOUND_ERROR", "Klasse nicht gefunden" },
			{ "DEFAULT_DATABASE_ERROR", "Fehler beim Abruf des Namens der Standarddatenbank" },
			{ "USER_NAME_NULL_ERROR", "Nullwert f\u00fcr den Benutzernamen" },
			{ "DEFAULT_DATABASE_NULL_ERROR", "Nullwert als Name f\u00fcr die Standarddatenbank" },

			// Remote Server related errors
			{ "SQL_ERROR_REMOTE_SERVER_ERROR", "SQL-Fehler beim Zugriff auf Serverinformationen des Fremdservers" },
			{ "REMOTE_SERVER_NOT_FOUND_ERROR", "Der angegebene Fremdserver existiert nicht" },
			{ "REMOTE_SERVER_NAME_NULL_ERROR", "Nullwert als Name des Fremdservers" },
			{ "REMOTE_SERVER_RNAME_NULL_ERROR", "Nullwert als Remote-Benutzername auf dem Fremdserver" },
			{ "REMOTE_SERVER_CLASS_NULL_ERROR", "Nullwert als Klassenname des Fremdservers" },
			{ "REMOTE_SERVER_STATUS_NULL_ERROR", "Nullwert f\u00fcr den Status des Fremdservers" },

			// Cache related errors
			{ "SQL_CACHE_ERROR", "SQL-Fehler beim Zugriff auf Serverinformationen des Caches" },
			{ "CACHE_NOT_FOUND_ERROR", "Der angegebene Cache existiert nicht" },
			{ "CACHE_NAME_NULL_ERROR", "Nullwert als Name des Caches" },
			{ "CACHE_STATUS_NULL_ERROR", "Nullwert f\u00fcr den Cachestatus" },

			// Index related errors
			{ "TABLE_INDEX_ERROR",
					"Tabellen- oder Indexname nicht definiert. Geben Sie f\u00fcr die DDL-Generierung von Indizes DB.Eigent\u00fcmer.Tabelle.Index an. " },
			{ "DATABASE_TABLE_NAME_ERROR",
					"Datenbank und Tabelleneigent\u00fcmer haben denselben Namen. Geben Sie f\u00fcr die DDL-Generierung von Indizes DB.Eigent\u00fcmer.Tabelle.Index an." },
			{ "SQL_INDEX_ERROR", "SQL-Fehler beim Zugriff auf Serverinformationen des Indexes" },
			{ "INDEX_NOT_FOUND_ERROR", "Der angegebene Index existiert nicht" },
			{ "SQL_INDEX_CACHE_ERROR", "SQL-Fehler beim Zugriff auf Cacheinformationen des Indexes" },
			{ "INDEX_NAME_NULL_ERROR", "Nullwert als Name des Indexes" },
			{ "INDEX_DB_NAME_NULL_ERROR", "Nullwert als Name der Index-Datenbank" },
			{ "INDEX_TABLE_NAME_NULL_ERROR", "Nullwert als Name der Index-Tabelle" },
			{ "INDEX_ID_NULL_ERROR", "Nullwert als Index-ID" },
			{ "INDEX_TABLE_OWNER_NAME_NULL_ERROR", "Nullwert als Name des Tabelleneigent\u00fcmers f\u00fcr den Index" },

			// Error messages for Login module
			{ "CONNECTION_ERROR", "Verbindung zum Server konnte nicht hergestellt werden" },
			{ "CONNECTION_FAILED_ERROR", "Keine Verbindung mehr mit dem Server" },
			{ "INTERNAL_ERROR", "Ein kritischer interner Anwendungsfehler ist aufgetreten" },
			{ "MAX_CONNECTION_REACHED_ERROR", "Maximale Anzahl der Verbindungen mit dem Server wurde erreicht" },
			{ "LOGIN_NOTFOUND_ERROR", "Das angegebene Login-Element wurde nicht gefunden" },
			{ "TRIGGER_NOTFOUND_ERROR", "Das angegebene Trigger-Element wurde nicht gefunden" },
			{ "COMPILEDOBJECT_NOTFOUND_ERROR", "Das angegebene kompilierte Objekt wurde auf dem Server nicht gefunden" },
			{ "LOGIN_CREATION_ERROR", "Fehler beim Erstellen des Login-Elements" },
			
		
			{ "PARAMETER_MISSING_ERROR", "Ein Parameter fehlt" },
			{ "LOGIN_ATTRIBUTES_NOTFOUND_ERROR",
					"F\u00fcr das angegebene Login konnten keine Informationen gefunden werden" },
			{ "INVALID_OBJECTNAME_ERROR", "Ung\u00fcltiger Objektname" },
			{ "OBJECTNAME_UNSPECIFIED",
					"Name des Objekts, dessen DDL generiert werden soll, wurde nicht angegeben" },
			{ "PARAMETER_CONFLICT_ERROR",
					"Angabe der Parameter ist uneinheitlich, z.B. beziehen sich -D und -N auf verschiedene Datenbanken. Parameter \u00fcberpr\u00fcfen" },
			{ "DEFAULT_DB_ERROR", "Fehler beim Abruf der Standarddatenbank f\u00fcr dieses Login" },
			{ "SET_DATABASE_ERROR", "Angegebene Datenbank konnte nicht als aktuelle Datenbank gesetzt werden" },
			{ "SET_USER_ERROR", "Angegebener Benutzer konnte nicht als aktueller Benutzer gesetzt werden" },
			{ "PARAMETER_TYPE_ERROR", "Ung\u00fcltiger Parametertyp angegeben" },
			{ "PARAMETER_VALUE_ERROR", "Ung\u00fcltiger Parameterwert angegeben" },
			{ "INVALID_HOSTNAME_PORTNO_ERROR", "Ung\u00fcltige Angabe von Hostname:Portnummer" },
			{ "INVALID_PORTNO_ERROR", "Die angegebene Portnummer ist keine g\u00fcltige Ganzzahl" },
			{ "INVALID_OBJECTTYPE_ERROR", "Der Objekttyp ist ung\u00fcltig" },
			{ "INVALID_EXTENDEDOBJECTTYPE_ERROR", "Der erweiterte Objekttyp ist ung\u00fcltig" },
			{ "INVALID_GROUP_ERROR", "Die angegebene Gruppe existiert nicht" },
			{ "INVALID_USER_ERROR", "Der angegebene Benutzer existiert nicht" },
			{ "PARAMETER_CONFLICT",
					"Angabe der Parameter ist uneinheitlich, z.B. beziehen sich -D und -N auf verschiedene Datenbanken. Parameter \u00fcberpr\u00fcfen" },
			{ "TABLE_NOTFOUND_ERROR", "Das angegebene Tabellenobjekt wurde auf dem Server nicht gefunden" },
			{ "ENGINEGROUP_NOTFOUND_ERROR", "Die angegebene Engine-Gruppe wurde auf dem Server nicht gefunden" },
			{ "FILE_WRITING_ERROR",
					"Datei nicht vorhanden oder keine Schreibberechtigung f\u00fcr die angegebene Datei" },
			{ "USER_DEFINED_DATA_TYPE_NOT_FOUND_ERROR", "Der angegebene benutzerdefinierte Datentyp wurde nicht gefunden" },
			{ "INVALID_EXECUTION_CLASS_ERROR", "Die angegebene Ausf\u00fchrungsklasse wurde nicht gefunden" },
			{ "SQL_ROLE_ERROR", "SQL-Fehler beim Zugriff auf Serverinformationen der Rollen" },
			{ "ROLE_NOT_FOUND_ERROR", "Die angegebene Rolle existiert nicht" },
			{ "ROLE_NAME_NULL_ERROR", "Nullwert als Rollenname" },
			{ "INVALID_SEGMENT_ERROR", "Das angegebene Segment wurde nicht gefunden" },
			
		
			{ "ERROR_OCCURED", "Fehler beim Generieren der DDL" },
			{ "UNKNOWN_ERROR", "Beim Generieren der DDL ist ein unbekannter Fehler aufgetreten" },
			{ "INTERFACE_FILE_NOT_FOUND", "Interface-Datei nicht gefunden" },
			{ "INTERFACE_FILE_PERMISSION", "Keine Leseberechtigung f\u00fcr die Interface-Datei vorhanden" },
			{ "INTERFACES_FILE_EMPTY", "Interface-Datei konnte nicht gelesen werden, weil sie leer ist" },
			{ "INTERFACES_FILE_READING_ERROR", "Das Format der Interface-Datei ist ung\u00fcltig" },
			{ "INTERFACES_FILE_FORMAT_ERROR",
					"CREATE-Vorgang des Schnittstellentreibers fehlgeschlagen - Formatfehler" },
			{ "INTERFACES_FILE_CREATION_ERROR", "CREATE-Vorgang f\u00fcr IniFileParser fehlgeschlagen:" },
			{ "SYBASE_HOME_NOT_SET_ERROR",
					"CREATE-Vorgang des Schnittstellentreibers fehlgeschlagen - Kein Sybase-Homeverzeichnis definiert" },
			{ "INTERFACE_DRIVER_ERROR", "Schnittstellentreiber konnte die Interface-Datei nicht lesen" },
			{ "INTERFACES_FILE_SAVING_ERROR", "SAVE-Vorgang f\u00fcr SyInterfacesDriverBase fehlgeschlagen:" },
			{ "ERROR_OCCURED_IN_LOGIN", "Beim Generieren der DDL f\u00fcr das Login ist ein Fehler aufgetreten" },
			{ "ERROR_OCCURED_IN_INDEX", "Beim Generieren der DDL f\u00fcr den Index ist ein Fehler aufgetreten" },
			{ "ERROR_OCCURED_IN_USER", "Beim Generieren der DDL f\u00fcr den Benutzer ist ein Fehler aufgetreten" },
			{ "ERROR_OCCURED_IN_ROLE", "Beim Generieren der DDL f\u00fcr die Rolle ist ein Fehler aufgetreten" },
			{ "ERROR_OCCURED_IN_CACHE", "Beim Generieren der DDL f\u00fcr den Cache ist ein Fehler aufgetreten" },
			{ "ERROR_OCCURED_IN_GROUP", "Beim Generieren der DDL f\u00fcr die Gruppe ist ein Fehler aufgetreten" },
			{ "ERROR_OCCURED_IN_SERVER", "Beim Generieren der DDL f\u00fcr den Server ist ein Fehler aufgetreten" },
			{ "ERROR_OCCURED_IN_DATABASE",
					"Beim Generieren der DDL f\u00fcr die Datenbank ist ein Fehler aufgetreten" },
			{ "ERROR_OCCURED_IN_USERTABLE",
					"Beim Generieren der DDL f\u00fcr die Benutzertabelle ist ein Fehler aufgetreten" },
			{ "ERROR_OCCURED_IN_SEGMENT",
					"Beim Generieren der DDL f\u00fcr das Segment ist ein Fehler aufgetreten" },
			{ "ERROR_OCCURED_IN_SYSTEMTABLE",
					"Beim Generieren der DDL f\u00fcr die Systemtabelle ist ein Fehler aufgetreten" },
			{ "ERROR_OCCURED_IN_DUMPDEVICE",
					"Beim Generieren der DDL f\u00fcr das Sicherungsdevice ist ein Fehler aufgetreten" },
			{ "ERROR_OCCURED_IN_ENGINEGROUP",
					"Beim Generieren der DDL f\u00fcr die Engine-Gruppe ist ein Fehler aufgetreten" },
			{ "ERROR_OCCURED_IN_REMOTESERVER",
					"Beim Generieren der DDL f\u00fcr den Fremdserver ist ein Fehler aufgetreten" },
			{ "ERROR_OCCURED_IN_DATABASEDEVICE",
					"Beim Generieren der DDL f\u00fcr das Datenbankdevice ist ein Fehler aufgetreten" },
			{ "ERROR_OCCURED_IN_EXECUTIONCLASS",
					"Beim Generieren der DDL f\u00fcr die Ausf\u00fchrungsklassen ist ein Fehler aufgetreten" },
			{ "ERROR_OCCURED_IN_USERDEFINEDDATATYPE",
					"Beim Generieren der DDL f\u00fcr den benutzerdefinierten Datentyp ist ein Fehler aufgetreten" },
			{ "ERROR_OCCURED_IN_TRIGGER", "Beim Generieren der DDL f\u00fcr den Trigger ist ein Fehler aufgetreten" },
			{ "ERROR_OCCURED_IN_DEFAULT",
					"Beim Generieren der DDL f\u00fcr den Standardwert ist ein Fehler aufgetreten" },
			{ "ERROR_OCCURED_IN_STOREDPROCEDURE",
					"Beim Generieren der DDL f\u00fcr die Prozedur ist ein Fehler aufgetreten" },
			{ "ERROR_OCCURED_IN_EXTENDEDSTOREDPROCEDURE",
					"Beim Generieren der DDL f\u00fcr die erweiterte gespeicherte Prozedur ist ein Fehler aufgetreten" },
			{ "ERROR_OCCURED_IN_VIEW", "Beim Generieren der DDL f\u00fcr die Ansicht ist ein Fehler aufgetreten" },
			{ "ERROR_OCCURED_IN_RULE", "Beim Generieren der DDL f\u00fcr die Regel ist ein Fehler aufgetreten" },
			{ "SQL_ERROR", "Beim Generieren der DDL ist ein SQL-Fehler aufgetreten" },
			{ "FILE_READING_ERROR", "I/O-Fehler beim Lesen der Datei" },
			{ "FILE_NOT_FOUND_ERROR", "Datei nicht gefunden" },
    };
};
