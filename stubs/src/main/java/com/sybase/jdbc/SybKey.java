/*
 * Stand-in for the database driver's key interface: the calls the project makes, and no more.
 */
package com.sybase.jdbc;

import java.util.Date;

public interface SybKey {
    byte[] k1();
    String k2();
    Date k3();
    String k4();
    String k5();
}
