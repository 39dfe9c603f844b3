package sybase.scf.util;

import java.awt.Color;
import java.util.StringTokenizer;

import symantec.itools.awt.MultiList;

/**
 *
 * Extremly simple canned service wrapper around MultiList
 *
 */ 


public class SCMultiList extends MultiList {

  public SCMultiList() {
	super();
  }

  public SCMultiList(int cols) {
	super(cols);
  }
	
  public SCMultiList(int cols, boolean multi) {
	super(cols, multi);
  }

  public SCMultiList(int cols, boolean multi, Color bg) {
	super(cols,multi,bg);
  }

  public void setCHeadings(String headings) {
    //
    // Split a comma separated string into
    // the heading names for the columns
    //
    try {
      // Commas separate the headings. Spaces around each name are kept, and empty entries between
      // commas are dropped.
      StringTokenizer headingList = new StringTokenizer(headings,",");
      int numHeadings = headingList.countTokens();
      String[] headingArray = new String[numHeadings];

      int count=0;
      while ((headingList.hasMoreTokens())&&(count < numHeadings)) {
	headingArray[count++] = headingList.nextToken();
      }

      this.setHeadings(headingArray);
    } catch (Exception e) { }
  }

  public String getCHeadings() {
    //
    // Return a string that consists of a
    // the heading names for the columns (might be blank)
    //
    String[] hdings = this.getHeadings();
    if ((hdings==null)||(hdings.length<1)) {
      return new String("");
    }
    // The headings are joined with ", ", so reading them back adds a space that setCHeadings keeps
    // as part of the name. "a,b" comes back as "a, b", and setting that again gives " b".
    String results = new String(hdings[0]);
    for (int i=1;i<hdings.length;i++) { 
      results += ", ";
      results += hdings[i];
    }
    return results;
  }

  public static void main(String[] args) {
    // Debug purposes only
    SCMultiList ml = new SCMultiList();
    ml.getCHeadings();
  }
}
