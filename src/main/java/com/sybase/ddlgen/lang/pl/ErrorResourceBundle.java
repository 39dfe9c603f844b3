/*
 * Supplies Polish-language error message texts for the DDL generator through Java's
 * ListResourceBundle mechanism, keyed by upper-case constant names. The static contents table
 * holds the key/message pairs, and getContents hands that table to the base class. The base class
 * turns it into a lookup map the first time any message is requested from an instance. Callers get
 * an instance either through the public constructor or through the static factory, and both read
 * the same shared table. A getString call with a key that is in the table returns its text; any
 * other key makes ResourceBundle throw MissingResourceException unless a parent bundle has been
 * set and supplies it.
 */
package com.sybase.ddlgen.lang.pl;

import java.util.ListResourceBundle;

/**
 * Subclass whose only data is the static contents table; lookup, key enumeration and map caching
 * all come from ListResourceBundle, so adding a message means adding a row to the table rather
 * than writing code here.
 */
public class ErrorResourceBundle extends ListResourceBundle {
	
	/**
	 * Takes no arguments and does no loading itself, because ListResourceBundle defers reading
	 * getContents until the first lookup. A public no-argument constructor is also what
	 * ResourceBundle.getBundle requires when it instantiates a class-based bundle by name.
	 */
	public ErrorResourceBundle() {
		// Leaves the bundle with no parent, so a key missing from this table cannot fall back to
		// another bundle unless a parent is set later through ResourceBundle's own mechanism.
		super();
	}
	
	/**
	 * @param language String
	 */
	public static ListResourceBundle getErrorResourceBundle(String language) {
		// Each call builds a new bundle object, and each object builds its own lookup map on its
		// first getString. Repeated calls therefore repeat that map-building work, while the
		// message texts themselves come from the one static table every instance shares.
		return new ErrorResourceBundle();
	}
	
	/**
	 * Called by ListResourceBundle when the first message is requested. It walks every row, using
	 * element 0 as the key and element 1 as the value, so every row must be a two-element array
	 * whose key is a String. A null key or value in any row makes that first lookup fail with
	 * NullPointerException instead of silently skipping the row.
	 */
	public Object[][] getContents() {		
		// Returns the static array itself rather than a copy. Any change made to a row before an
		// instance's first lookup would therefore show up in that instance and in every other
		// instance built afterwards.
		return contents;
	}

			
		static final Object[][] contents= {
			{"SYNTAX_ERROR", "B\u0142\u0105d sk\u0142adniowy. Patrz poprawny format poni\u017cej"},
			{"DATABASE_DEVICE_ERROR", "B\u0142\u0105d aplikacji podczas generowania DDL dla urz\u0105dzenia bazy danych"},
			{"DATABASE_DEVICE_NOT_FOUND_ERROR","Okre\u015blone urz\u0105dzenie bazy danych nie istnieje"},
			{"DATABASE_NOT_FOUND_ERROR","Okre\u015blona baza danych nie istnieje"},
			{"PAGE_SIZE_ERROR","B\u0142\u0105d podczas generowania DDL dla urz\u0105dze\u0144 bazy danych - Nie mo\u017cna pobra\u0107 rozmiaru strony z bazy danych"},
			{"SQL_ERROR_DATABASE_DEVICE_ERROR","B\u0142\u0105d SQL podczas uzyskiwania dost\u0119pu do informacji serwerowych urz\u0105dzenia bazy danych"},
			{"DATABASE_DEVICE_PAGE_SIZE_ERROR","Nie znaleziono rozmiaru strony podczas generowania DDL dla urz\u0105dze\u0144 bazy danych"},
			{"DATABASE_DEVICE_NAME_NULL_ERROR","Nazwa urz\u0105dzenia bazy danych ma warto\u015b\u0107 NULL"},
			{"DATABASE_DEVICE_PHYNAME_NULL_ERROR","Nazwa fizyczna urz\u0105dzenia bazy danych ma warto\u015b\u0107 NULL"},
			{"DATABASE_DEVICE_SIZE_NULL_ERROR","Rozmiar urz\u0105dzenia bazy danych ma warto\u015b\u0107 NULL"},
			{"DATABASE_DEVICE_NUMBER_NULL_ERROR","Numer urz\u0105dzenia bazy danych ma warto\u015b\u0107 NULL"},
			{"SQL_ERROR_DUMP_DEVICE_ERROR","B\u0142\u0105d SQL podczas uzyskiwania dost\u0119pu do informacji serwerowych urz\u0105dzenia sk\u0142adowania"},
			{"DUMP_DEVICE_ERROR","B\u0142\u0105d aplikacji podczas generowania biblioteki DDL dla urz\u0105dzenia sk\u0142adowania"},
			{"DUMP_DEVICE_NOT_FOUND_ERROR","Okre\u015blone urz\u0105dzenie sk\u0142adowania nie istnieje"},
			{"DUMP_DEVICE_NAME_NULL_ERROR","Nazwa urz\u0105dzenia sk\u0142adowania ma warto\u015b\u0107 NULL"},
			{"DUMP_DEVICE_PHYNAME_NULL_ERROR","Nazwa fizyczna urz\u0105dzenia sk\u0142adowania ma warto\u015b\u0107 NULL"},
			{"DUMP_DEVICE_SIZE_NULL","Rozmiar urz\u0105dzenia sk\u0142adowania ma warto\u015b\u0107 NULL"},
			{"CLASS_NOT_FOUND_ERROR","Nie znaleziono klasy"},
			{"DEFAULT_DATABASE_ERROR","B\u0142\u0105d podczas pobierania nazwy domy\u015blnej bazy danych"},
			{"USER_NAME_NULL_ERROR","Nazwa u\u017cytkownika ma warto\u015b\u0107 NULL"},
			{"DEFAULT_DATABASE_NULL_ERROR","Nazwa domy\u015blnej bazy danych ma warto\u015b\u0107 NULL"},
			{"SQL_ERROR_REMOTE_SERVER_ERROR","B\u0142\u0105d SQL podczas uzyskiwania dost\u0119pu do informacji serwerowych serwera zdalnego"},
			{"REMOTE_SERVER_NOT_FOUND_ERROR","Okre\u015blony serwer zdalny nie istnieje"},
			{"REMOTE_SERVER_NAME_NULL_ERROR","Nazwa serwera zdalnego ma warto\u015b\u0107 NULL"},
			{"REMOTE_SERVER_RNAME_NULL_ERROR","Nazwa zdalna serwera zdalnego ma warto\u015b\u0107 NULL"},
			{"REMOTE_SERVER_CLASS_NULL_ERROR","Nazwa klasy serwera zdalnego ma warto\u015b\u0107 NULL"},
			{"REMOTE_SERVER_STATUS_NULL_ERROR","Status serwera zdalnego ma warto\u015b\u0107 NULL"},
			{"SQL_CACHE_ERROR","B\u0142\u0105d SQL podczas uzyskiwania dost\u0119pu do informacji serwerowych pami\u0119ci podr\u0119cznej"},
			{"CACHE_NOT_FOUND_ERROR","Okre\u015blona pami\u0119\u0107 podr\u0119czna nie istnieje"},
			{"CACHE_NAME_NULL_ERROR","Nazwa pami\u0119ci podr\u0119cznej ma warto\u015b\u0107 NULL"},
			{"CACHE_STATUS_NULL_ERROR","Status pami\u0119ci podr\u0119cznej ma warto\u015b\u0107 NULL"},
			{"TABLE_INDEX_ERROR","Nazwa tabeli lub indeksu nie jest zdefiniowana. Okre\u015bl baza_danych.w\u0142a\u015bciciel.tabela.indeks w celu wygenerowania indeks\u00f3w za pomoc\u0105 DDL"},
			{"DATABASE_TABLE_NAME_ERROR","W\u0142a\u015bciciel bazy danych i w\u0142a\u015bciciel tabeli maj\u0105 takie same nazwy. Okre\u015bl baza_danych.w\u0142a\u015bciciel.tabela.indeks w celu wygenerowania indeks\u00f3w za pomoc\u0105 DDL"},
			{"SQL_INDEX_ERROR","B\u0142\u0105d SQL podczas uzyskiwania dost\u0119pu do informacji serwerowych indeksu"},
			{"INDEX_NOT_FOUND_ERROR","Okre\u015blony indeks nie istnieje"},
			{"SQL_INDEX_CACHE_ERROR","B\u0142\u0105d SQL podczas uzyskiwania dost\u0119pu do informacji o pami\u0119ci podr\u0119cznej indeksu"},
			{"INDEX_NAME_NULL_ERROR","Nazwa indeksu ma warto\u015b\u0107 NULL"},
			{"INDEX_DB_NAME_NULL_ERROR","Nazwa bazy danych indeksu ma warto\u015b\u0107 NULL"},
			{"INDEX_TABLE_NAME_NULL_ERROR","Nazwa tabeli indeksu ma warto\u015b\u0107 NULL"},
			{"INDEX_ID_NULL_ERROR","Identyfikator indeksu ma warto\u015b\u0107 NULL"},
			{"INDEX_TABLE_OWNER_NAME_NULL_ERROR","Nazwa w\u0142a\u015bciciela tabeli indeksu ma warto\u015b\u0107 NULL"},
			{"CONNECTION_ERROR","Nie mo\u017cna uzyska\u0107 po\u0142\u0105czenia z serwerem"},
			{"CONNECTION_FAILED_ERROR","Po\u0142\u0105czenie z serwerem zosta\u0142o utracone"},
			{"INTERNAL_ERROR","Wyst\u0105pi\u0142 krytyczny wewn\u0119trzny b\u0142\u0105d aplikacji"},
			{"MAX_CONNECTION_REACHED_ERROR","Osi\u0105gni\u0119to maksymaln\u0105 liczb\u0119 po\u0142\u0105cze\u0144 z serwerem"},
			{"LOGIN_NOTFOUND_ERROR","Nie znaleziono okre\u015blonego elementu logowania "},
			{"TRIGGER_NOTFOUND_ERROR","Nie znaleziono okre\u015blonego elementu trigera "},
			{"COMPILEDOBJECT_NOTFOUND_ERROR","Nie znaleziono okre\u015blonego elementu skompilowanego obiektu na serwerze"},
			{"LOGIN_CREATION_ERROR","B\u0142\u0105d podczas tworzenia elementu logowania"},
			{"PARAMETER_MISSING_ERROR","Brak parametru "},
			{"LOGIN_ATTRIBUTES_NOTFOUND_ERROR","Nie mo\u017cna znale\u017a\u0107 informacji dla okre\u015blonej nazwy logowania"},
			{"INVALID_OBJECTNAME_ERROR","Nieprawid\u0142owa nazwa obiektu "},
			{"OBJECTNAME_UNSPECIFIED","Nie okre\u015blono nazwy obiektu, dla kt\u00f3rego ma by\u0107 generowany DDL"},
			{"PARAMETER_CONFLICT_ERROR","Podano niesp\u00f3jne parametry, np. opcje -D i -N odnosz\u0105 si\u0119 do r\u00f3\u017cnych baz danych. Nale\u017cy sprawdzi\u0107"},
			{"DEFAULT_DB_ERROR","B\u0142\u0105d podczas pobierania domy\u015blnej bazy danych dla tej nazwy logowania"},
			{"SET_DATABASE_ERROR","Nie mo\u017cna ustawi\u0107 bie\u017c\u0105cej bazy danych na podan\u0105 baz\u0119 danych"},
			{"SET_USER_ERROR","Nie mo\u017cna ustawi\u0107 bie\u017c\u0105cego u\u017cytkownika na podanego u\u017cytkownika"},
			{"PARAMETER_TYPE_ERROR","Okre\u015blono nieprawid\u0142owy typ parametru"},
			{"PARAMETER_VALUE_ERROR","Podano nieprawid\u0142ow\u0105 warto\u015b\u0107 parametru"},
			{"INVALID_HOSTNAME_PORTNO_ERROR","Nieprawid\u0142owa nazwa hosta: Podano numer portu"},
			{"INVALID_PORTNO_ERROR","Podany numer portu nie jest prawid\u0142ow\u0105 liczb\u0105 ca\u0142kowit\u0105"},
			{"INVALID_OBJECTTYPE_ERROR","Typ obiektu jest nieprawid\u0142owy"},
			{"INVALID_EXTENDEDOBJECTTYPE_ERROR","Typ obiektu rozszerzonego jest nieprawid\u0142owy"},
			{"INVALID_GROUP_ERROR","Okre\u015blona grupa nie istnieje"},	
			{"INVALID_USER_ERROR","Okre\u015blony u\u017cytkownik nie istnieje"},
			{"PARAMETER_CONFLICT","Podano niesp\u00f3jne parametry, np. opcje -D i -N odnosz\u0105 si\u0119 do r\u00f3\u017cnych baz danych. Nale\u017cy sprawdzi\u0107"},	
			{"TABLE_NOTFOUND_ERROR","Nie znaleziono okre\u015blonego obiektu tabeli na serwerze"},
			{"ENGINEGROUP_NOTFOUND_ERROR","Nie znaleziono okre\u015blonej grupy motor\u00f3w na serwerze"},
			{"FILE_WRITING_ERROR","Plik nie istnieje lub brak uprawnie\u0144 do zapisu dla okre\u015blonego pliku"},	
			{"USER_DEFINED_DATA_TYPE_NOT_FOUND_ERROR","Nie znaleziono podanego typu danych zdefiniowanego przez u\u017cytkownika"},		
			{"INVALID_EXECUTION_CLASS_ERROR","Nie znaleziono podanej klasy wykonania"},	
			{"SQL_ROLE_ERROR","B\u0142\u0105d SQL podczas uzyskiwania dost\u0119pu do informacji o serwerze r\u00f3l"},
			{"ROLE_NOT_FOUND_ERROR","Okre\u015blona rola nie istnieje"},
			{"ROLE_NAME_NULL_ERROR","Nazwa roli ma warto\u015b\u0107 NULL"},
			{"INVALID_SEGMENT_ERROR","Nie znaleziono podanego segmentu"},
			{"ERROR_OCCURED", "Wyst\u0105pi\u0142 b\u0142\u0105d podczas generowania DDL "},
			{"UNKNOWN_ERROR","Wyst\u0105pi\u0142 nieznany b\u0142\u0105d podczas generowania DDL"},	              
			{"INTERFACE_FILE_NOT_FOUND","Nie znaleziono pliku interfejs\u00f3w"},
	        {"INTERFACE_FILE_PERMISSION","Brak uprawnie\u0144 do odczytu pliku interfejs\u00f3w"},
			{"INTERFACES_FILE_EMPTY","Nie mo\u017cna odczyta\u0107 pliku interfejs\u00f3w, poniewa\u017c jest on pusty"},
			{"INTERFACES_FILE_READING_ERROR","Format pliku interfejs\u00f3w jest nieprawid\u0142owy"},
			{"INTERFACES_FILE_FORMAT_ERROR","Utworzenie sterownika interfejsu nie powiod\u0142o si\u0119: B\u0142\u0105d formatu "},
			{"INTERFACES_FILE_CREATION_ERROR","Utworzenie IniFileParser nie powiod\u0142o si\u0119:"},
			{"SYBASE_HOME_NOT_SET_ERROR","Utworzenie sterownika interfejsu nie powiod\u0142o si\u0119: Nie zdefiniowano katalogu g\u0142\u00f3wnego Sybase"},
			{"INTERFACE_DRIVER_ERROR","Odczyt pliku interfejs\u00f3w przez sterownik interfejsu nie powi\u00f3d\u0142 si\u0119"},
			{"INTERFACES_FILE_SAVING_ERROR","Zapis SyInterfacesDriverBase nie powi\u00f3d\u0142 si\u0119: "},
			{"ERROR_OCCURED_IN_LOGIN","Wyst\u0105pi\u0142 b\u0142\u0105d podczas generowania DDL dla nazwy logowania"},
   	        {"ERROR_OCCURED_IN_INDEX","Wyst\u0105pi\u0142 b\u0142\u0105d podczas generowania DDL dla indeks\u00f3w"},
   	        {"ERROR_OCCURED_IN_USER","Wyst\u0105pi\u0142 b\u0142\u0105d podczas generowania DDL dla u\u017cytkownika"},
   	        {"ERROR_OCCURED_IN_ROLE","Wyst\u0105pi\u0142 b\u0142\u0105d podczas generowania DDL dla roli"},
   	        {"ERROR_OCCURED_IN_CACHE","Wyst\u0105pi\u0142 b\u0142\u0105d podczas generowania DDL dla pami\u0119ci podr\u0119cznej"},
   	        {"ERROR_OCCURED_IN_GROUP","Wyst\u0105pi\u0142 b\u0142\u0105d podczas generowania DDL dla grupy"},
   	        {"ERROR_OCCURED_IN_SERVER","Wyst\u0105pi\u0142 b\u0142\u0105d podczas generowania DDL dla serwera"},
   	        {"ERROR_OCCURED_IN_DATABASE","Wyst\u0105pi\u0142 b\u0142\u0105d podczas generowania DDL dla bazy danych"},
   	        {"ERROR_OCCURED_IN_USERTABLE","Wyst\u0105pi\u0142 b\u0142\u0105d podczas generowania DDL dla tabeli u\u017cytkownika"},
   	        {"ERROR_OCCURED_IN_SEGMENT","Wyst\u0105pi\u0142 b\u0142\u0105d podczas generowania DDL dla segmentu"},
   	        {"ERROR_OCCURED_IN_SYSTEMTABLE","Wyst\u0105pi\u0142 b\u0142\u0105d podczas generowania DDL dla tabeli systemowej"},
   	        {"ERROR_OCCURED_IN_DUMPDEVICE","Wyst\u0105pi\u0142 b\u0142\u0105d podczas generowania DDL dla urz\u0105dzenia sk\u0142adowania"},
   	        {"ERROR_OCCURED_IN_ENGINEGROUP","Wyst\u0105pi\u0142 b\u0142\u0105d podczas generowania DDL dla grupy motor\u00f3w"},
   	        {"ERROR_OCCURED_IN_REMOTESERVER","Wyst\u0105pi\u0142 b\u0142\u0105d podczas generowania DDL dla serwera zdalnego"},
   	        {"ERROR_OCCURED_IN_DATABASEDEVICE","Wyst\u0105pi\u0142 b\u0142\u0105d podczas generowania DDL dla urz\u0105dzenia bazy danych"},
   	        {"ERROR_OCCURED_IN_EXECUTIONCLASS","Wyst\u0105pi\u0142 b\u0142\u0105d podczas generowania DDL dla klas wykonania"},
   	        {"ERROR_OCCURED_IN_USERDEFINEDDATATYPE","Wyst\u0105pi\u0142 b\u0142\u0105d podczas generowania DDL dla typu danych zdefiniowanego przez u\u017cytkownika"},
   	        {"ERROR_OCCURED_IN_TRIGGER","Wyst\u0105pi\u0142 b\u0142\u0105d podczas generowania DDL dla trigera"},
   	        {"ERROR_OCCURED_IN_DEFAULT","Wyst\u0105pi\u0142 b\u0142\u0105d podczas generowania DDL dla domy\u015bln."},
   	        {"ERROR_OCCURED_IN_STOREDPROCEDURE","Wyst\u0105pi\u0142 b\u0142\u0105d podczas generowania DDL dla procedury"},
   	        {"ERROR_OCCURED_IN_EXTENDEDSTOREDPROCEDURE","Wyst\u0105pi\u0142 b\u0142\u0105d podczas generowania DDL dla zewn\u0119trznej procedury wbudowanej"},
   	        {"ERROR_OCCURED_IN_VIEW","Wyst\u0105pi\u0142 b\u0142\u0105d podczas generowania DDL dla widoku"},
   	        {"ERROR_OCCURED_IN_RULE","Wyst\u0105pi\u0142 b\u0142\u0105d podczas generowania DDL dla regu\u0142y"},
   	        {"SQL_ERROR","Wyst\u0105pi\u0142 b\u0142\u0105d SQL podczas generowania DDL"},
   	        {"FILE_READING_ERROR","B\u0142\u0105d we/wy podczas odczytu pliku "},
   	        {"FILE_NOT_FOUND_ERROR","Nie odnaleziono pliku"}
   	       
	 	};		
      

}
