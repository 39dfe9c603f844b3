package sybase.scf.util;

import com.sybase.jdbc.SybDriver;
import com.sybase.jdbc.SybKey;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;

public class SCJD extends SybDriver implements SybKey {

 private byte KEY[] = null;
 private static final String LICENCEE = "SybCentral";
 private static final String VERSION = "jConnect (TM) for JDBC(TM)/3.0/For Use Only With SybCentral/JDK11/Thu Feb  5 21:55:55 1998";
 private static final String NAG = null;
 private static final Date EXPIRES = null;

 public SCJD(byte key[]) throws SQLException {
     KEY = key;

     // Any driver already registered that extends SybDriver is removed first, so that this keyed
     // instance is the one DriverManager selects. Errors while removing or registering are
     // ignored.
     Enumeration e = DriverManager.getDrivers();
     if (e != null) {
	try {
          while(e.hasMoreElements()) {
	    Driver d = (Driver)e.nextElement();
	    if (d instanceof SybDriver) DriverManager.deregisterDriver(d);
          }
        }
	catch (Exception ee) {}
     }

     // The driver passes itself as its own key, so k1 to k5 supply the values returned to the
     // driver.
     this.setKey(this);
     try { DriverManager.registerDriver(this); } catch (Exception ee) {}
 } 
 
 public byte[] k1() {return(KEY);}
 public String k2() {return(LICENCEE);} 
 public Date   k3() {return(EXPIRES);} 
 public String k4() {return(VERSION);} 
 public String k5() {return(NAG);}                            
 
}
