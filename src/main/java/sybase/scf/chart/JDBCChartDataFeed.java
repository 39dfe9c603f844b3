package sybase.scf.chart;

import java.util.Properties;
import java.util.Vector;

import sybase.scf.util.LogFile;

/**
 * Fills two y rows with rates computed from a single-row query. Series labels are fixed for rows 0
 * and 1.
 */
public class JDBCChartDataFeed
      extends ChartDataFeedBase {

      /**
       * Divisor for the rate in onUpdate. It matches the 3000 ms interval passed to the controller
       * in TestDriver.
       */
      private final int UPDATE_INTERVAL = 3000;
      Properties connProps = null;
      DBConnection activeConn = null;
      String sqlQuery = null;
      private Double[] lastReading = new Double[2];

      public JDBCChartDataFeed(String sqlStatement, int numXDataFeedPoints, int numYRows)
      {
          super(numXDataFeedPoints, numYRows);
          setConnProps(sqlStatement);
      }

      public String getDataFeedSeriesName(int row) {
          return getDataFeedSeriesLabel(row);
      }

      /**
       * Any row other than 0 gets the second label, including rows beyond 1.
       */
      public String getDataFeedSeriesLabel(int row) {
          if (row == 0) {
              return "Cache Reads";
          }

          return "Cache Writes";
      }

      public int getDataFeedType() {
          return 0;
      }

  /** Runs the query and adds the change rate of the first two columns
    to the two y data rows. **/

  public synchronized void onUpdate() {

    try {

      // Runs on every update, so it throws inside the try if the constructor could not connect and
      // activeConn is still null.
      String monitorQueryStr = new String(sqlQuery);
      Vector vrs = activeConn.executeQuery(monitorQueryStr, numYRows);
      if (vrs == null) {
	  return;
      }
      // Assume more than one column selected
      String [] columns = (String[])(vrs.elementAt(0));
      Double  oldVal, newVal, diffVal;

      int currYDataRowIndex =  0;
      // The last raw reading of each row is kept. On the first update, element 0 of each y row is
      // taken as the previous reading, so the row must already hold a Double, or the cast or
      // lookup throws and the update is logged and dropped.
      oldVal = (lastReading[currYDataRowIndex] != null) ? lastReading[currYDataRowIndex]
          : (Double)yDataRow[currYDataRowIndex].elementAt(0);
      newVal = new Double(columns[0]);
      lastReading[currYDataRowIndex] = newVal;
      // Example: old 1000, new 7000 gives (7000 - 1000) / 3000 = 2.0 per millisecond.
      diffVal = new Double((newVal.doubleValue() - oldVal.doubleValue()) / UPDATE_INTERVAL);
      LogFile.println("ELEMENT VAL is : " + diffVal,
		      3, "CHART.DATAFEED");
      super.addYDataFeedItem(currYDataRowIndex, diffVal);

      currYDataRowIndex =  1;
      oldVal = (lastReading[currYDataRowIndex] != null) ? lastReading[currYDataRowIndex]
          : (Double)yDataRow[currYDataRowIndex].elementAt(0);
      newVal = new Double(columns[1]);
      lastReading[currYDataRowIndex] = newVal;
      diffVal = new Double((newVal.doubleValue() - oldVal.doubleValue()) / UPDATE_INTERVAL);
      LogFile.println("ELEMENT VAL is : " + diffVal,
		      3, "CHART.DATAFEED");
      super.addYDataFeedItem(currYDataRowIndex, diffVal);
    } catch(Exception e) {
      LogFile.println("ERROR: " +
		    "In ActiveMonitor update()  - " +
		    e.toString(), 2, "CHART.DATAFEED");
      e.printStackTrace();
    }

  }

  /**
   * Defines default connection values.
   */
  public void setConnProps( String sqlStatement ) {
    connProps = new Properties();
    connProps.put("user", "dba");
    connProps.put("password", "sql");
    connProps.put("server","sademo");
    connProps.put("machine","localhost");
    connProps.put("port","4444");
    connProps.put("protocol","jdbc:sybase:Tds");
    connProps.put("engineName","sademo");
    connProps.put("databaseName","sademo");
    try {
        // A failed connection is logged and leaves activeConn null, and the statement is still
        // stored.
        activeConn = new DBConnection(connProps);
    } catch(Exception e) {
	LogFile.println("ERROR: " +
			"In ActiveMonitor setConnProps()  - " +
			e.toString(), 2, "CHART.CONNECT");
        e.printStackTrace();
    }
    sqlQuery = sqlStatement;
  }



}
