/*
 * Checks the DDL of server-level kinds against the server described in server.txt. Each test
 * selects a kind with -T and every name with -N%, and asserts whole blocks per object. The blocks
 * are built with header and LINE so that spacing matches exactly. Execution class bindings are
 * looked for after the dependent-DDL marker. The whole-server test checks only the relative order
 * of one object of each kind.
 */
package com.sybase.ddlgen;

import static com.sybase.ddlgen.Replies.LINE;
import static com.sybase.ddlgen.Replies.assertHolds;
import static com.sybase.ddlgen.Replies.header;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The server-level jobs (remote servers, roles, logins, execution classes, the whole server) run
 * against the server described in replies/server.txt. Each object's DDL is checked as a block of
 * its own, since the order of the objects is the order the rows come back in.
 */
public class ServerObjectsTest {

	@Test
	public void remoteServersWriteTheirClassNetNameAndEveryOption() throws DDLBaseException {
		String ddl = Replies.ddl("server.txt", "-TRS", "-N%");

		assertHolds(ddl, header("RemoteServer", "REMOTE1") + "print 'REMOTE1'\n"
				+ "exec sp_addserver 'REMOTE1' , 'db_server' , 'remote1_net'\ngo \n"
				+ "exec sp_serveroption 'REMOTE1' , 'timeouts' , false\ngo \n"
				+ "exec sp_serveroption 'REMOTE1' , 'net password encryption' , true\ngo \n"
				+ "exec sp_serveroption 'REMOTE1' , 'readonly' , false\ngo \n"
				+ "exec sp_serveroption 'REMOTE1' , 'rpc security model A' , true\ngo \n");
		// no network name: the add-server call has two arguments
		assertHolds(ddl, header("RemoteServer", "REMOTE2") + "print 'REMOTE2'\n"
				+ "exec sp_addserver 'REMOTE2' , 'generic'\ngo \n"
				+ "exec sp_serveroption 'REMOTE2' , 'timeouts' , true\ngo \n"
				+ "exec sp_serveroption 'REMOTE2' , 'net password encryption' , false\ngo \n"
				+ "exec sp_serveroption 'REMOTE2' , 'readonly' , true\ngo \n"
				+ "exec sp_serveroption 'REMOTE2' , 'rpc security model B' , true\ngo \n");
		// LOCALSRV is written with the class local and its own name as network name. None of its
		// options are checked.
		assertHolds(ddl, "exec sp_addserver 'LOCALSRV' , 'local' , 'LOCALSRV'\ngo \n");
	}

	@Test
	public void rolesWriteTheirPasswordParametersExclusionsHierarchyLoginsAndGrants() throws DDLBaseException {
		String ddl = Replies.ddl("server.txt", "-TRO", "-N%");

		// After the role grants, doctor_role's block switches from master to pubs2 before its
		// table grant, so the grant runs in that table's database.
		assertHolds(ddl, header("Role", "doctor_role") + "print 'doctor_role'\n\n"
				+ "Use master\ngo \n\n"
				+ "create role doctor_role with passwd \"password\"\ngo \n\n"
				+ "alter role doctor_role set passwd expiration 30\ngo \n\n"
				+ "alter role doctor_role add exclusive membership intern_role\ngo \n\n"
				+ "grant role nurse_role to doctor_role\ngo \n\n"
				+ "grant role doctor_role to bob\ngo \n\n"
				+ "Use pubs2\ngo \n\n"
				+ "Grant Update on dbo.titles(price) to doctor_role with grant option\ngo\n\n");
		// no password parameters: no password
		assertHolds(ddl, header("Role", "intern_role") + "print 'intern_role'\n\n"
				+ "Use master\ngo \n\n"
				+ "create role intern_role\ngo \n\n"
				+ "alter role intern_role add exclusive membership doctor_role\ngo \n\n\n" + LINE);
		// nurse_role has a password parameter other than expiration, so its alter role sets max
		// failed_logins instead.
		assertHolds(ddl, "create role nurse_role with passwd \"password\"\ngo \n\n"
				+ "alter role nurse_role set max failed_logins 5\ngo \n\n"
				+ "grant role nurse_role to carol\ngo \n\n");
	}

	@Test
	public void loginsWriteTheirSettingsLockAndRoles() throws DDLBaseException {
		String ddl = Replies.ddl("server.txt", "-TL", "-N%");

		// bob's call carries all seven arguments, and his role grant follows in the same block.
		assertHolds(ddl, header("Login", "bob") + "print 'bob'\n\n"
				+ "exec sp_addlogin 'bob' , 'password' , 'pubs2' , 'us_english' , 'Bob Smith' , 30 , 6\ngo \n\n"
				+ "exec sp_role 'grant' , 'doctor_role' , 'bob'\ngo \n\n");
		// no language, full name or password parameters: the call ends at the default database
		assertHolds(ddl, header("Login", "carol") + "print 'carol'\n\n"
				+ "exec sp_addlogin 'carol' , 'password' , 'master'\ngo \n\n"
				+ "exec sp_locklogin 'carol' , 'lock'\ngo \n\n"
				+ "exec sp_role 'grant' , 'nurse_role' , 'carol'\ngo \n\n");
	}

	@Test
	public void executionClassesComeBeforeTheirBindings() throws DDLBaseException {
		String ddl = Replies.ddl("server.txt", "-TEC", "-N%");

		assertHolds(ddl, header("ExecutionClass", "EC_HIGH") + "print 'EC_HIGH'\n\n"
				+ "exec sp_addexeclass 'EC_HIGH', 'HIGH', 1, 'ANYENGINE'\ngo \n\n");
		assertHolds(ddl, "exec sp_addexeclass 'EC_LOW', 'LOW', 0, 'OLTP'\ngo \n\n");
		// If the marker is absent, indexOf gives -1 and substring throws, so the test fails there.
		String bindings = ddl.substring(ddl.indexOf("-- Dependent DDL for Object(s)"));
		// Only the first sp_addexeclass is compared, so this proves that the class definitions
		// start before the bindings section.
		assertTrue(ddl, ddl.indexOf("sp_addexeclass") < ddl.indexOf("-- Dependent DDL"));
		assertHolds(bindings, "exec sp_bindexeclass 'isql', 'AP', 'carol', 'EC_HIGH'\ngo \n\n");
		assertHolds(bindings, "exec sp_bindexeclass 'bob', 'LG', 'isql', 'EC_LOW'\ngo \n\n");
		// A binding to a stored procedure first switches to that procedure's database.
		assertHolds(bindings, "USE pubs2 \ngo \n\nexec sp_bindexeclass 'byroyalty', 'PR', 'dbo', 'EC_HIGH'\ngo \n\n");
	}

	@Test
	public void theServerJoinsEveryServerLevelKind() throws DDLBaseException {
		String ddl = Replies.ddl("server.txt", "-TSVR", "-N%");

		String[] kinds = { "DatabaseDevice 'data_dev1'", "DumpDevice 'tapedump'", "Cache 'log_cache'",
				"RemoteServer 'REMOTE1'", "Role 'doctor_role'", "EngineGroup 'OLTP'" };
		// The same ordering loop as in the database test: starting at -1 makes a missing kind
		// fail, and each kind must come strictly after the one before it.
		int last = -1;
		for (int i = 0; i < kinds.length; i++) {
			int at = ddl.indexOf("-- DDL for " + kinds[i]);
			assertTrue(kinds[i] + " after the kind before it in\n" + ddl, at > last);
			last = at;
		}
	}
}
