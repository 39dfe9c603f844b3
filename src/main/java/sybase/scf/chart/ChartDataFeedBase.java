package sybase.scf.chart;

import java.util.Vector;

import sybase.scf.util.LogFile;

/**
 * Abstract implementation of IChartDataFeed
 */
public abstract class ChartDataFeedBase implements IChartDataFeed {

	/** The x data row. */
	protected Vector xDataRow = null;
	
	/** The y data rows. */
	protected Vector[] yDataRow = null;

	/** The number of y data rows. */
	public int numYRows;

	/** The number of data points feed of each row. */
	private int numDataFeedPoints = 30;

	/**
	 * Constructor for an instance.
	 * @param numPoints The number of data points.
	 * @param numYRows The number of y data rows.
	 */
	public ChartDataFeedBase(int numPoints,int numYRows) {
		// Every row starts filled with numPoints zeros, so all rows keep the same fixed length
		// from the outset.
		this.numDataFeedPoints = numPoints;
		this.numYRows = numYRows;
		xDataRow = new Vector(numDataFeedPoints);
		yDataRow = new Vector[numYRows];
		for (int i=0; i < numYRows; i++) {
			yDataRow[i] = new Vector();
		}
		// Uses != rather than <, so a negative numPoints would not stop this loop.
		for (int i = 0; i != numDataFeedPoints; i++) {
			xDataRow.addElement(new Double(0.0));
			for(int j=0; j < numYRows; j++) {
				yDataRow[j].addElement(new Double(0.0));
			}
		}
	}

	/**
	 * Return the number of data points in this feed.
	 */
	public final int getNumDataFeedPoints() {
		return numDataFeedPoints;
	}

	/**
	 * Return the x data row
	 */
	public Vector getXDataRow() {
		return xDataRow;
	}

	/**
	 * Return the specified y data row.
	 * @param row The data row index required.
	 */
	public Vector getYDataRow(int row) {
		return yDataRow[row];
	}

	/**
	 * Return the number of y data rows.
	 */
	public int getNumYDataFeedRows() {
		return numYRows;
	}

	/**
	 * Return the data object for the specified data row and column.
	 * @param row The data row index.
	 * @param column The data column index.
	 * @return data object (Double).
	 */
	public Object getDataFeedItem(int row, int column) {
		// Row numbering here is shifted: 0 is the x row and k is y row k-1. A negative row gives
		// null.
		if (row == 0)
			return xDataRow.elementAt(column);
		else if (row > 0)
			return yDataRow[row-1].elementAt(column);
		else
			return null;
	}

	/**
	 * Return the specified data row.
	 * @param row The data row index.
	 */
	public Vector getDataFeedRow(int row) {

		if (row == 0)
			return xDataRow;
		else if (row > 0)
			return yDataRow[row-1];
		else
			return null;
	}
	
	/**
	 * Return the data feed point labels (null)
	 */
	public synchronized String[] getDataFeedPointLabels() {
		return null;
	}
	
	/** 
     * Return the series name of the bound data viewer at the specified row (null)
     * @param row the index of the series
     * @return the name of the series
     */
	public String getDataFeedSeriesName(int row) {
		return null;
	}
	
	/** 
     * Return the label of the series in the bound data viewer at the specified row (null)
     * @param row the index of the series
     * @return the label of the series
     */
    public String getDataFeedSeriesLabel(int row) {
    	return null;
    }

	/**
	 * Return the name of the data feed.
	 */
	public String getDataFeedName() {
		return null;
	}
    
    /**
     * Return the type of the chart application
     */
    public abstract int getDataFeedType();
    
    /**
	 * The method triggered when the data feed is updated.
	 */
	public abstract void onUpdate();
    
	/** 
     * Add an x data feed item (will be appended to the list and the first item removed, so rotating the queue)
     * @param xDataObject data object to add
     */
	public void addXDataFeedItem(Object xDataObject) {
		// Rotating keeps the row at a constant length; with an empty row the item is dropped
		// silently.
		if(xDataRow.size() > 0) {
			xDataRow.removeElementAt(0);
			xDataRow.addElement(xDataObject);
		}
	}
    
    /** 
     * Add an y data feed item at specified y data row (will be appended to the list and the first item removed, so rotating the queue)
     * @param yDataRowIndex the row to which the given item needs to be added
     * @param yDataObject data object to add
     */
	public final void addYDataFeedItem(int yDataRowIndex, Object yDataObject) {
		// Only the upper bound is checked; a negative index throws ArrayIndexOutOfBoundsException.
		// Unlike getDataFeedItem, index 0 here is the first y row.
		if(yDataRowIndex >= numYRows) {
			LogFile.println("ERROR: ChartDataFeedBase::addYDataFeedItem() - data row specified as " + yDataRowIndex + " is not in range", 1, "CHART");
			return;
		}
		// Assumes the row is non-empty, which the constructor guarantees when numPoints is above
		// zero.
		yDataRow[yDataRowIndex].removeElementAt(0);
		yDataRow[yDataRowIndex].addElement(yDataObject);
	}

}
