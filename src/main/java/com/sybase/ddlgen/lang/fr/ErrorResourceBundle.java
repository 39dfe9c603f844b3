/*
 * Supplies French message texts for the error keys raised while generating DDL, in the form of a
 * list-based resource bundle. Callers get an instance from the static factory or the constructor,
 * then look texts up by key through the inherited getString or getObject. On the first lookup the
 * base class calls getContents once and copies the shared key/value table into a map held by that
 * instance, and later lookups read only that map. No parent bundle is set here, so a key absent
 * from the table ends in a MissingResourceException rather than a fallback text.
 */
package com.sybase.ddlgen.lang.fr;

import java.util.ListResourceBundle;

/**
 * Every row pairs a key with a String, so getString works for each listed key and getObject
 * returns that same String. Keys are case-sensitive and must match exactly. The keys fall into
 * per-object families, such as the DATABASE_DEVICE, DUMP_DEVICE, REMOTE_SERVER, CACHE and INDEX
 * groups, plus one ERROR_OCCURED_IN_ key for each kind of DDL object.
 */
public class ErrorResourceBundle extends ListResourceBundle
{

	/**
	 * The className argument is never read, so every caller gets the same French texts whatever
	 * class it names. Each call builds a new instance, and each instance fills its own map on its
	 * first lookup. A caller that needs many messages can keep the returned bundle instead of
	 * calling this again for each one. The declared type is ListResourceBundle, so callers rely
	 * only on the standard lookup methods.
	 */
	public static ListResourceBundle getErrorResourceBundle(String className)
	{
		return new ErrorResourceBundle();
	}

	/**
	 * Returns the static table itself, not a copy. The base class reads it once per instance, on
	 * that instance's first lookup. A row changed through this reference after that point does not
	 * reach the already loaded instance, but it does reach any instance that has not loaded yet.
	 * Every key and every value must be non-null, because the base class rejects nulls while it
	 * builds its map.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	static final Object contents[][] = 
		{ 
		{"SYNTAX_ERROR", "Erreur de syntaxe (voir le format correct ci-dessous)."},
		{"DATABASE_DEVICE_ERROR", "Erreur liée à l'application lors de la génération du DDL du device de base de données."},
		{"DATABASE_DEVICE_NOT_FOUND_ERROR", "Le device de base de données spécifié n'existe pas."},
		{"DATABASE_NOT_FOUND_ERROR", "La base de données spécifié n'existe pas."},
		{"PAGE_SIZE_ERROR", "Erreur lors de la génération du DDL des devices de base de données. Impossible d'extraire la taille de page de la base de données."},
		{"SQL_ERROR_DATABASE_DEVICE_ERROR", "Erreur SQL lors de l'accès aux informations serveur du device de base de données."},
		{"DATABASE_DEVICE_PAGE_SIZE_ERROR", "Taille de page introuvable lors de la génération du DDL des devices de base de données."},
		{"DATABASE_DEVICE_NAME_NULL_ERROR", "Nom de device de base de données NULL."},
		{"DATABASE_DEVICE_PHYNAME_NULL_ERROR", "Nom physique de device de base de données NULL."},
		{"DATABASE_DEVICE_SIZE_NULL_ERROR", "Taille de device de base de données NULL."},
		{"DATABASE_DEVICE_NUMBER_NULL_ERROR", "Numéro de device de base de données NULL."},
		{"SQL_ERROR_DUMP_DEVICE_ERROR", "Erreur SQL lors de l'accès aux données serveur du device de sauvegarde."},
		{"DUMP_DEVICE_ERROR", "Erreur de l'application lors de la génération du DDL du device de sauvegarde."},
		{"DUMP_DEVICE_NOT_FOUND_ERROR", "Le device de sauvegarde spécifié n'existe pas."},
		{"DUMP_DEVICE_NAME_NULL_ERROR", "Nom du device de sauvegarde NULL."},
		{"DUMP_DEVICE_PHYNAME_NULL_ERROR", "Nom physique du device de sauvegarde NULL."},
		{"DUMP_DEVICE_SIZE_NULL", "Taille du device de sauvegarde NULL."},
		{"CLASS_NOT_FOUND_ERROR", "Classe introuvable."},
		{"DEFAULT_DATABASE_ERROR", "Erreur lors de la recherche du nom de la base de données par défaut."},
		{"USER_NAME_NULL_ERROR", "Nom d'utilisateur NULL."},
		{"DEFAULT_DATABASE_NULL_ERROR", "Nom de base de données par défaut NULL."},
		{"SQL_ERROR_REMOTE_SERVER_ERROR", "Erreur SQL lors de l'accès aux informations serveur du serveur distant."},
		{"REMOTE_SERVER_NOT_FOUND_ERROR", "Le serveur distant spécifié n'existe pas."},
		{"REMOTE_SERVER_NAME_NULL_ERROR", "Nom du serveur distant NULL."},
		{"REMOTE_SERVER_RNAME_NULL_ERROR", "Nom distant du serveur distant NULL."},
		{"REMOTE_SERVER_CLASS_NULL_ERROR", "Nom de classe du serveur distant NULL."},
		{"REMOTE_SERVER_STATUS_NULL_ERROR", "Etat du serveur distant NULL."},
		{"SQL_CACHE_ERROR", "Erreur SQL lors de l'accès aux informations serveur du cache."},
		{"CACHE_NOT_FOUND_ERROR", "Le cache spécifié n'existe pas."},
		{"CACHE_NAME_NULL_ERROR", "Nom du cache NULL."},
		{"CACHE_STATUS_NULL_ERROR", "Etat du cache NULL."},
		{"TABLE_INDEX_ERROR", "Nom de table ou d'index non défini. Définissez le paramètre db.owner.table.index pour la génération du DDL de l'index."},
		{"DATABASE_TABLE_NAME_ERROR", "Le propriétaire de la base de données et celui de la table ont le même nom. Définissez le paramètre db.owner.table.index pour la génération du DDL de l'index."},
		{"SQL_INDEX_ERROR", "Erreur SQL lors de l'accès aux informations serveur de l'index."},
		{"INDEX_NOT_FOUND_ERROR", "L'index spécifié n'existe pas."},
		{"SQL_INDEX_CACHE_ERROR", "Erreur SQL lors de l'accès aux informations de cache de l'index."},
		{"INDEX_NAME_NULL_ERROR", "Nom d'index NULL."},
		{"INDEX_DB_NAME_NULL_ERROR", "Nom de base de données d'index NULL."},
		{"INDEX_TABLE_NAME_NULL_ERROR", "Nom de table d'index NULL."},
		{"INDEX_ID_NULL_ERROR", "ID d'index NULL."},
		{"INDEX_TABLE_OWNER_NAME_NULL_ERROR", "Nom de propriétaire de table de l'index NULL."},
        {"CONNECTION_ERROR", "Impossible d'\u00E9tablir la connexion avec le serveur."},
        {"CONNECTION_FAILED_ERROR", "Rupture de connexion avec le serveur."},
		{"INTERNAL_ERROR", "Erreur d'application interne critique."},
		{"MAX_CONNECTION_REACHED_ERROR", "Nombre maximum de connexions au serveur atteint."},
		{"LOGIN_NOTFOUND_ERROR", "El\u00E9ment de login sp\u00E9cifi\u00E9 introuvable."}, 
		{"TRIGGER_NOTFOUND_ERROR", "El\u00E9ment de trigger sp\u00E9cifi\u00E9 introuvable."},
		{"COMPILEDOBJECT_NOTFOUND_ERROR", "El\u00E9ment d'objet compil\u00E9 sp\u00E9cifi\u00E9 introuvable sur le serveur."},
		{"LOGIN_CREATION_ERROR", "Erreur lors de la création de l'élément de login."},
		{"PARAMETER_MISSING_ERROR", "Param\u00E8tre manquant."},
		{"LOGIN_ATTRIBUTES_NOTFOUND_ERROR", "Information introuvable pour le login sp\u00E9cifi\u00E9."},
		{"INVALID_OBJECTNAME_ERROR", "Nom d'objet incorrect."},
		{"OBJECTNAME_UNSPECIFIED", "Le nom de l'objet dont le DDL doit \u00EAtre g\u00E9n\u00E9r\u00E9 n'est pas sp\u00E9cifi\u00E9."},
		{"PARAMETER_CONFLICT_ERROR", "Param\u00E8tre incoh\u00E9rent (les options -D et -N font r\u00E9f\u00E9rence \u00E0 des bases de donn\u00E9es diff\u00E9rentes). Veuillez v\u00E9rifier."},
		{"DEFAULT_DB_ERROR", "Erreur lors de l'extraction de la base de donn\u00E9es par d\u00E9faut pour ce login."},
		{"SET_DATABASE_ERROR", "Impossible d'affecter la base de donn\u00E9es sp\u00E9cifi\u00E9e \u00e0 la base courante."},
		{"SET_USER_ERROR", "Impossible d'affecter l'utilisateur sp\u00E9cifi\u00E9 \u00e0 l'utilisateur courant."},
		{"PARAMETER_TYPE_ERROR", "Type de param\u00E8tre sp\u00E9cifi\u00E9 incorrect."},
		{"PARAMETER_VALUE_ERROR", "Valeur de param\u00E8tre sp\u00E9cifi\u00E9e incorrecte."},
		{"INVALID_HOSTNAME_PORTNO_ERROR", "Nom d'h\u00F4te incorrect\u00a0: num\u00E9ro de port non d\u00E9fini."},
		{"INVALID_PORTNO_ERROR", "Le num\u00E9ro de port entr\u00E9 n'est pas un entier admis."},
		{"INVALID_OBJECTTYPE_ERROR", "Type d'objet incorrect."},
		{"INVALID_EXTENDEDOBJECTTYPE_ERROR", "Type d'objet \u00E9tendu incorrect."},
		{"INVALID_GROUP_ERROR", "Le groupe sp\u00E9cifi\u00E9 n'existe pas."},
		{"INVALID_USER_ERROR", "L'utilisateur sp\u00E9cifi\u00E9 n'existe pas."},
		{"PARAMETER_CONFLICT", "Param\u00E8tre incoh\u00E9rent (les options -D et -N font r\u00E9f\u00E9rence \u00E0 des bases de donn\u00E9es diff\u00E9rentes). Veuillez v\u00E9rifier."},
		{"TABLE_NOTFOUND_ERROR", "Objet de table sp\u00E9cifi\u00E9 introuvable sur le serveur."},
		{"ENGINEGROUP_NOTFOUND_ERROR", "Groupe de moteurs sp\u00E9cifi\u00E9 introuvable sur le serveur."},
		{"FILE_WRITING_ERROR", "Fichier inexistant ou non accessible en \u00E9criture."},
		{"USER_DEFINED_DATA_TYPE_NOT_FOUND_ERROR", "Type de donn\u00E9es d\u00E9fini par l'utilisateur introuvable."},
		{"INVALID_EXECUTION_CLASS_ERROR", "Classe d'ex\u00E9cution introuvable."},
		{"SQL_ROLE_ERROR", "Erreur SQL lors de l'accès aux informations serveur des r\u00F4les."},
		{"ROLE_NOT_FOUND_ERROR", "Le rôle spécifié n'existe pas."},
		{"ROLE_NAME_NULL_ERROR", "Nom de rôle NULL."},
		{"INVALID_SEGMENT_ERROR", "Segment introuvable."},

		{"ERROR_OCCURED", "Erreur lors de la g\u00E9n\u00E9ration du DDL."},
		{"UNKNOWN_ERROR", "Une erreur inconnue est survenue lors de la g\u00E9n\u00E9ration du DDL."},
		{"INTERFACE_FILE_NOT_FOUND", "Fichier d'interface introuvable."},
		{"INTERFACE_FILE_PERMISSION", "Fichier d'interface non accessible en lecture."},
		{"INTERFACES_FILE_EMPTY", "Lecture impossible du fichier d'interface, qui est vide."},
		{"INTERFACES_FILE_READING_ERROR", "Format du fichier d'interface incorrect."},
		{"INTERFACES_FILE_FORMAT_ERROR", "Echec de la création du pilote d'interface\u00a0: format incorrect."},
		{"INTERFACES_FILE_CREATION_ERROR", "Echec de la création de IniFileParser\u00a0:"},
        {"SYBASE_HOME_NOT_SET_ERROR", "Echec de la création du pilote d'interface\u00a0: répertoire d'accueil Sybase non défini."},
        {"INTERFACE_DRIVER_ERROR", "Echec de la lecture du fichier d'interface par le pilote d'interface."},
        {"INTERFACES_FILE_SAVING_ERROR", "Echec de la sauvegarde SyInterfacesDriverBase\u00a0: "},
		{"ERROR_OCCURED_IN_LOGIN","Erreur lors de la g\u00E9n\u00E9ration du DDL du login."},
		{"ERROR_OCCURED_IN_INDEX","Erreur lors de la g\u00E9n\u00E9ration du DDL de l'index."},
		{"ERROR_OCCURED_IN_USER","Erreur lors de la g\u00E9n\u00E9ration du DDL de l'utilisateur."},
		{"ERROR_OCCURED_IN_ROLE","Erreur lors de la g\u00E9n\u00E9ration du DDL du r\u00F4le."},
		{"ERROR_OCCURED_IN_CACHE","Erreur lors de la g\u00E9n\u00E9ration du DDL du cache."},
		{"ERROR_OCCURED_IN_GROUP","Erreur lors de la g\u00E9n\u00E9ration du DDL du groupe."},
		{"ERROR_OCCURED_IN_SERVER","Erreur lors de la g\u00E9n\u00E9ration du DDL du serveur."},
		{"ERROR_OCCURED_IN_DATABASE","Erreur lors de la g\u00E9n\u00E9ration du DDL de la base de donn\u00E9es."},
		{"ERROR_OCCURED_IN_USERTABLE","Erreur lors de la g\u00E9n\u00E9ration du DDL de la table utilisateur."},
		{"ERROR_OCCURED_IN_SEGMENT","Erreur lors de la g\u00E9n\u00E9ration du DDL du segment."},
		{"ERROR_OCCURED_IN_SYSTEMTABLE","Erreur lors de la g\u00E9n\u00E9ration du DDL de la table syst\u00E8me."},
		{"ERROR_OCCURED_IN_DUMPDEVICE","Erreur lors de la g\u00E9n\u00E9ration du DDL du device de sauvegarde."},
		{"ERROR_OCCURED_IN_ENGINEGROUP","Erreur lors de la cr\u00E9ation de la g\u00E9n\u00E9ration du DDL du groupe de moteurs."},
		{"ERROR_OCCURED_IN_REMOTESERVER","Erreur lors de la g\u00E9n\u00E9ration du DDL du serveur distant."},
		{"ERROR_OCCURED_IN_DATABASEDEVICE","Erreur lors de la g\u00E9n\u00E9ration du DDL du device de base de donn\u00E9es."},
		{"ERROR_OCCURED_IN_EXECUTIONCLASS","Erreur lors de la g\u00E9n\u00E9ration du DDL des classes d'ex\u00E9cution."},
		{"ERROR_OCCURED_IN_USERDEFINEDDATATYPE","Erreur lors de la g\u00E9n\u00E9ration du DDL du type de donn\u00E9es d\u00E9fini par l'utilisateur."},
		{"ERROR_OCCURED_IN_TRIGGER","Erreur lors de la g\u00E9n\u00E9ration du DDL du trigger."},
		{"ERROR_OCCURED_IN_DEFAULT","Erreur lors de la g\u00E9n\u00E9ration du DDL de la valeur par d\u00E9faut."},
		{"ERROR_OCCURED_IN_STOREDPROCEDURE","Erreur lors de la g\u00E9n\u00E9ration du DDL de la proc\u00E9dure."},
		{"ERROR_OCCURED_IN_EXTENDEDSTOREDPROCEDURE","Erreur lors de la g\u00E9n\u00E9ration du DDL de la proc\u00E9dure stock\u00E9e \u00E9tendue."},
		{"ERROR_OCCURED_IN_VIEW","Erreur lors de la g\u00E9n\u00E9ration du DDL de la vue."},
		{"ERROR_OCCURED_IN_RULE","Erreur lors de la g\u00E9n\u00E9ration du DDL de la r\u00E8gle."},

		{"SQL_ERROR", "Erreur SQL lors de la g\u00E9n\u00E9ration du DDL."},

		{"FILE_READING_ERROR", "Erreur d'E/S lors de la lecture du fichier."},
		{"FILE_NOT_FOUND_ERROR", "Fichier introuvable."}
    };


	/**
	 * Holds no state of its own, since all texts live in the static table. Because it is public
	 * and takes no arguments, the class can be created by reflection as well as through
	 * getErrorResourceBundle. Each instance built either way loads the same table on its first
	 * lookup.
	 */
	public ErrorResourceBundle()
	{
	}

}
