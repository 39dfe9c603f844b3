/*
 * Checks the DDL the generator writes for each database-level kind. Each test calls Replies.ddl
 * with the reply file, a -T flag for the kind and a -N name, and then asserts that exact blocks of
 * text appear in the result. The helpers header and column rebuild the generator's spacing
 * character for character. The helper dependent cuts the output at the dependent-DDL marker, so
 * that statements written after every object, such as segment extensions, aliases and foreign
 * keys, are looked for only there. Order is checked by comparing indexOf positions, and the last
 * test expects a DDLBaseException with a fixed message.
 */
package com.sybase.ddlgen;

import static com.sybase.ddlgen.Replies.LINE;
import static com.sybase.ddlgen.Replies.assertHolds;
import static com.sybase.ddlgen.Replies.header;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The database-level jobs (segments, groups, users, user-defined datatypes, indexes, tables, the
 * whole database) run against the database db1 described in replies/database.txt.
 */
public class DatabaseObjectsTest {

	private static final String DATABASE = "database.txt";

	/** A column line of a create table statement: name and type padded to 31 characters. */
	private static String column(String name, String type, String rest) {
		// Each of name and type is left-justified to 31 characters by %-31s, with one space
		// between them. For example, column("id", "int", "  identity,") gives a tab, "id" with 29
		// spaces, a space, "int" with 28 spaces, then "  identity," and a newline. A name longer
		// than 31 characters is not cut, so it would shift the rest.
		return "\t" + String.format("%-31s", name) + " " + String.format("%-31s", type) + rest + "\n";
	}

	private static String dependent(String ddl) {
		// The result runs from the marker to the end of the output. If the marker is absent,
		// indexOf gives -1 and substring throws StringIndexOutOfBoundsException, so the calling
		// test fails with that exception rather than an assertion message.
		return ddl.substring(ddl.indexOf("-- Dependent DDL for Object(s)"));
	}

	@Test
	public void segmentsAreAddedOnTheirFirstDeviceAndExtendedToTheOthers() throws DDLBaseException {
		String ddl = Replies.ddl(DATABASE, "-TSGM", "-Ndb1.%");

		assertHolds(ddl, header("Segment", "seg1") + "print 'seg1'\n\nUSE db1 \ngo \n\n"
				+ "exec sp_addsegment 'seg1', 'db1', 'datadev1' \ngo \n\n");
		assertHolds(ddl, header("Segment", "seg2") + "print 'seg2'\n\nUSE db1 \ngo \n\n"
				+ "exec sp_addsegment 'seg2', 'db1', 'datadev2' \ngo \n\n");
		// seg1 is added only on its first device. Its second device, datadev2, appears only as
		// sp_extendsegment in the dependent section.
		assertFalse(ddl, ddl.contains("sp_addsegment 'seg1', 'db1', 'datadev2'"));
		String dependent = dependent(ddl);
		assertHolds(dependent, "USE db1 \ngo \n\nexec sp_extendsegment 'seg1', db1, datadev2 \ngo \n\n");
		assertHolds(dependent, "USE db1 \ngo \n\nsp_addthreshold db1, 'seg1', 2048, sp_seg1_full \ngo \n\n");
	}

	@Test
	public void groupsAreAddedInTheirDatabase() throws DDLBaseException {
		String ddl = Replies.ddl(DATABASE, "-TGRP", "-Ndb1.%");

		assertHolds(ddl, header("Group", "grp1") + "print 'grp1'\n\nUSE db1 \n\ngo \n\n"
				+ "exec sp_addgroup 'grp1'\n\ngo \n\n");
		assertHolds(ddl, header("Group", "grp2") + "print 'grp2'\n\nUSE db1 \n\ngo \n\n"
				+ "exec sp_addgroup 'grp2'\n\ngo \n\n");
	}

	@Test
	public void usersAreAddedForTheirLoginInTheirGroupAndAliasedAfterwards() throws DDLBaseException {
		String ddl = Replies.ddl(DATABASE, "-TUSR", "-Ndb1.%");

		assertHolds(ddl, header("User", "alice") + "print 'alice'\n\nUSE db1 \ngo \n\n"
				+ "exec sp_adduser 'alice', 'alice', 'grp1'\ngo \n\n");
		// the login differs from the user name
		assertHolds(ddl, header("User", "bob") + "print 'bob'\n\nUSE db1 \ngo \n\n"
				+ "exec sp_adduser 'robert', 'bob', 'grp2'\ngo \n\n");
		// The guest user is not written at all, neither as a user block nor anywhere else.
		assertFalse(ddl, ddl.contains("guest"));
		// The alias of dave to alice comes after all users, in the dependent section, not in
		// alice's own block.
		assertHolds(dependent(ddl), "print 'alice'\nUse db1\ngo \n\nexec sp_addalias 'dave', 'alice'\ngo \n\n");
	}

	@Test
	public void datatypesAreAddedWithTheirTypeNullsOrIdentityAndBindings() throws DDLBaseException {
		String ddl = Replies.ddl(DATABASE, "-TUDD", "-Ndb1.%");

		assertHolds(ddl, header("UserDefinedDatatype", "money_t") + "print 'money_t'\n\nUSE db1 \ngo \n\n"
				+ "exec sp_addtype 'money_t', 'numeric(10,2)', 'nonull'\ngo \n\n"
				+ "use db1\n\n"
				+ "print 'dbo.def_zero'\nexec sp_bindefault 'dbo.def_zero', 'money_t'\ngo\n\n"
				+ "print 'dbo.rule_pos'\nexec sp_bindrule 'dbo.rule_pos', 'money_t'\ngo\n\n");
		// In the expected text, "go" is followed by a blank line and then straight by the next
		// header's rule. This shows that seq_t's block ends at its sp_addtype, with no bindings
		// after it.
		assertHolds(ddl, "exec sp_addtype 'seq_t', 'numeric(9,0)', 'identity'\ngo \n\n\n" + LINE);
		assertHolds(ddl, "exec sp_addtype 'ssn_t', 'varchar(11)', 'null'\ngo \n\n");
	}

	@Test
	public void indexesOfATableAreCreatedWithTheirColumnsOptionsSegmentAndCache() throws DDLBaseException {
		String ddl = Replies.ddl(DATABASE, "-TI", "-Ndb1.dbo.t1.%");

		assertHolds(ddl, header("Index", "t1_amount_idx") + "print 't1_amount_idx'\n"
				+ "create  nonclustered index t1_amount_idx \non db1.dbo.t1 ( amount DESC) \ngo \n\n");
		assertHolds(ddl, header("Index", "t1_name_idx") + "print 't1_name_idx'\n"
				+ "create  unique nonclustered index t1_name_idx \non db1.dbo.t1 ( name, id) \n"
				+ "with fillfactor=80 \non seg2\ngo \n\n"
				+ "sp_bindcache  'log_cache', 'db1', 'dbo.t1', 't1_name_idx' \ngo \n\n");
	}

	@Test
	public void aQuotedDescendingColumnAndSortedDataGiveValidIndexes() throws DDLBaseException {
		String ddl = Replies.ddl(DATABASE, "-TI", "-Ndb1.dbo.t3.%");

		assertHolds(ddl, "create  nonclustered index t3_date_idx \non db1.dbo.\"t3\" ( \"order date\" DESC) \ngo \n\n");
		assertHolds(ddl, "create  nonclustered index t3_id_idx \non db1.dbo.t3 ( id) \nwith sorted_data \ngo \n\n");
	}

	@Test
	public void tablesComeWithColumnsConstraintsPrimaryKeyGrantsIndexesTriggersAndDependentKeys()
			throws DDLBaseException {
		String ddl = Replies.ddl(DATABASE, "-TU", "-Ndb1.dbo.%", "-XOU");

		assertHolds(ddl, header("Table", "db1.dbo.t1") + "print 'db1.dbo.t1'\n\nuse db1\ngo\n\n"
				+ "SETUSER 'dbo'\ngo\n\nCREATE TABLE db1.dbo.t1 (\n");
		assertHolds(ddl, column("id", "int", "  identity,"));
		assertHolds(ddl, column("name", "varchar(30)", " DEFAULT 'none'  not null,"));
		assertHolds(ddl, column("amount", "numeric(10,2)", " CHECK (amount >= 0)      null,"));
		assertHolds(ddl, column("balance", "money_t", "  not null,"));
		assertHolds(ddl, "\t\tCONSTRAINT t1_pk PRIMARY KEY CLUSTERED ( id )  on 'default',\n");
		assertHolds(ddl, "\t\tCONSTRAINT t1_name_uk UNIQUE NONCLUSTERED ( name )  on 'seg1',\n");
		// the primary key of syskeys follows the create table statement
		assertHolds(ddl, "\t\tCONSTRAINT t1_amount_chk CHECK (amount < 1000000) \n)\nlock datarows\n on 'default'\ngo\n\n"
				+ "\nexec sp_primarykey 'db1.dbo.t1', 'id'\ngo\n\n");
		assertHolds(ddl, "Grant Select on dbo.t1 to public\ngo\n\n");
		assertHolds(ddl, "Grant Update on dbo.t1(name) to grp1 with grant option\ngo\n\n");
		assertHolds(ddl, header("Index", "t1_amount_idx"));
		assertHolds(ddl, header("Index", "t1_name_idx"));
		assertHolds(ddl, header("Trigger", "db1.dbo.t1_trg") + "create trigger t1_trg on t1 for insert as print 'inserted'\ngo\n\n");
		// The table's own block comes before the blocks of its indexes.
		assertTrue(ddl, ddl.indexOf("-- DDL for Table 'db1.dbo.t1'") < ddl.indexOf("-- DDL for Index 't1_amount_idx'"));
		// The block of t2 is checked by its ending: allpages locking on seg1, then sp_placeobject
		// for tt2.
		assertHolds(ddl, "\n)\nlock allpages\n on 'seg1'\ngo\n\nsp_placeobject 'seg2', 'dbo.t2.tt2'\ngo\n\n");
		assertFalse(ddl, ddl.contains("db1.dbo.p1"));

		String dependent = dependent(ddl);
		assertHolds(dependent, "sp_bindefault 'dbo.def_zero', 't1.balance'\ngo\nsp_bindrule 'dbo.rule_pos', 't1.balance'\ngo\n");
		// The foreign and common keys of t2, which point at t1, are in the dependent section. They
		// come together with the foreign key constraint and the column bindings.
		assertHolds(dependent, "\nexec sp_foreignkey 'db1.dbo.t2', 't1', 't1_id'");
		assertHolds(dependent, "\nexec sp_commonkey 'db1.dbo.t2', 't1', 't1_id', 'id'");
		assertHolds(dependent, "alter table db1.dbo.t2\n"
				+ "add constraint t2_t1_fk FOREIGN KEY (t1_id) REFERENCES db1.dbo.t1(id)\ngo\n\n");
	}

	@Test
	public void proxyTablesAloneAreCreatedAsExistingTablesAtTheirRemoteObject() throws DDLBaseException {
		String ddl = Replies.ddl(DATABASE, "-TU", "-Ndb1.dbo.%", "-XOD");

		assertHolds(ddl, header("Proxy table", "db1.dbo.p1") + "print 'db1.dbo.p1'\n\nuse db1\ngo\n\n"
				+ "SETUSER 'dbo'\ngo\n\ncreate existing table db1.dbo.p1 (\n");
		assertHolds(ddl, column("a", "int", "  not null,"));
		assertHolds(ddl, "\n)\nexternal table at \"remsrv.rdb.dbo.rt1\"\ngo\n\n");
		assertFalse(ddl, ddl.contains("db1.dbo.t1") || ddl.contains("db1.dbo.t2"));
	}

	@Test
	public void theDatabaseJoinsEveryDatabaseLevelKindInOrder() throws DDLBaseException {
		String ddl = Replies.ddl(DATABASE, "-TDB", "-Ndb1");

		String[] kinds = { "Database 'db1'", "Segment 'seg1'", "Group 'grp1'", "User 'alice'",
				"Rule 'db1.dbo.rule_pos'", "Default 'db1.dbo.def_zero'", "UserDefinedDatatype 'money_t'",
				"Table 'db1.dbo.t1'", "View 'db1.dbo.v_names'", "Stored procedure 'db1.dbo.p_get'" };
		// last starts at -1, so a missing kind also fails, because its indexOf is -1 and -1 > -1
		// is false. Each kind must appear strictly after the one before it.
		int last = -1;
		for (int i = 0; i < kinds.length; i++) {
			int at = ddl.indexOf("-- DDL for " + kinds[i]);
			assertTrue(kinds[i] + " after the kind before it in\n" + ddl, at > last);
			last = at;
		}
		assertHolds(ddl, "create view v_names as select name from t1\ngo\n\nGrant Select on dbo.v_names to grp2\ngo\n\n");
		String dependent = dependent(ddl);
		// The whole dependent section follows the last kind's block, the stored procedure.
		assertTrue(ddl, ddl.indexOf("-- DDL for Stored procedure 'db1.dbo.p_get'") < ddl.indexOf(dependent));
		assertHolds(dependent, "exec master.dbo.sp_dboption db1, 'select into/bulkcopy', true\ngo\n\n");
		assertHolds(dependent, "exec sp_extendsegment 'seg1', db1, datadev2 \ngo \n\n");
		assertHolds(dependent, "exec sp_addalias 'dave', 'alice'\ngo \n\n");
		assertHolds(dependent, "add constraint t2_t1_fk FOREIGN KEY (t1_id) REFERENCES db1.dbo.t1(id)\ngo\n\n");
	}

	@Test
	public void aNameThatMatchesNothingIsReportedToTheCaller() {
		try {
			Replies.ddl(DATABASE, "-TGRP", "-Ndb1.nosuch");
			// fail is reached only when no exception is thrown. The AssertionError it throws is
			// not a DDLBaseException, so the catch below lets it through.
			fail("no error for a group that does not exist");
		} catch (DDLBaseException e) {
			assertEquals("The specified group does not exist", e.getMessage());
		}
	}
}
