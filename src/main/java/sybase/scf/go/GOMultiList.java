package sybase.scf.go;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.SystemColor;
import java.util.StringTokenizer;

import symantec.itools.awt.MultiList;

/**
 * MultiList that uses system colours and takes its headings and column sizes as comma-separated
 * strings.
 */
public class GOMultiList extends MultiList {
     /**
      * This is an instance field, not static, so it is read through an object.
      */
     public final String SEPARATOR = ",";

     /**
      * The constructor default is no columns, single selection and the system window background.
      */
     public GOMultiList() { super ( 0, false, SystemColor.window ); useSystemColors(); }
     public GOMultiList(int cols) { super ( cols, false, SystemColor.window ); useSystemColors(); }
     public GOMultiList(int cols, boolean multi) { super ( cols, multi, SystemColor.window ); useSystemColors(); }
     public GOMultiList(int cols, boolean multi, Color bg) { super ( cols, multi, bg ); useSystemColors(); }

 
     public void useSystemColors() {
         // Errors are ignored, so the list keeps its own colours if its scrollbars or cell colours
         // cannot be set at this point.
         try {
             this.setCellColors(new Color(SystemColor.windowText.getRGB()),new Color(SystemColor.window.getRGB()));
             super.horizontalScrollbar.setBackground(SystemColor.scrollbar);
             super.verticalScrollbar.setBackground(SystemColor.scrollbar);
	 } catch (Exception e) {
	 }
     }


  /**
   * Set the column headings.
   *
   * @param headings The column headings (comma separated).
   */

     public void setColumnHeadings(String headings) {
         try {
             String[] headingArray = parseStringList(headings, SEPARATOR);

             if (headingArray != null) {
                 this.setHeadings(headingArray);
             }
 	 } catch (Exception e) {
         }
     }

  /**
   * Get the column headings.
   *
   * @return The column headings (comma separated).
   */
     public String getColumnHeadings() {

         String[] hdings = this.getHeadings();
         return parseStringArray(hdings, SEPARATOR);
     }

  /**
   * Set the character sizes of the columns. Each column's size
   * is to be comma delimited.
   *
   * @param columnCharSizes For each column, the length
   *                        of the column based on the number
   *                        of characters that fit into the
   *                        column. The numbers are delimited
   *                        with commas.
   *                        This assumes that the number specified
   *                        is based on the font currently set.
   */

    public void setColCharSizes(String columnCharSizes) {

       if (columnCharSizes == null) return;   // There is no value to set.

       // A list the tokenizer can parse never gives null here, so setColumnCharSizes then converts
       // the sizes to pixels.
       setColumnCharSizes(parseStringList(columnCharSizes,SEPARATOR));
    }

  /**
   * Get the character sizes of the columns. Each column's size
   * is to be comma separated.
   *
   * @return The sizes of each column. For each column, the
   *                             length of the column based on the
   *                             number of characters that fit into 
   *                             the column. All sizes are comma separated.
   */
    public String getColCharSizes() {
        String[] colSizes = getColumnCharSizes();
        return parseStringArray(colSizes, SEPARATOR);
    }


  /**
   * Set the character sizes of the columns. Each column's size
   * is stored in the array.
   *
   * @param columnCharSizes For each column, the length
   *                        of the column based on the number
   *                        of characters that fit into the
   *                        column. The numbers are stored
   *                        as strings in the array.
   *                        This assumes that the number specified
   *                        is based on the font currently set.
   */

    public void setColumnCharSizes(String[] columnCharSizes) {

        if (columnCharSizes == null) return;   // There is no value to set. 
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

        try {
            String colSizes[] = new String[columnCharSizes.length];
            FontMetrics fm = this.getFontMetrics( this.getCellFont());
            // The average character width is the pixel width of A to Z and a to z divided by 52,
            // using integer division. Without font metrics fw is 0 and every column is set to
            // width 0.
            int fw = (fm==null?0:fm.stringWidth(alphabet)/alphabet.length());
            for (int i=0; i<columnCharSizes.length; i++) {
                // A token that is not an integer throws. The exception is caught below, so no
                // column sizes are set at all.
                Integer colcharsize = new Integer(columnCharSizes[i]);
                // For example, 10 characters at fw=7 gives a column 70 pixels wide.
                Integer newcolsize = new Integer(fw*colcharsize.intValue());
                colSizes[i] = newcolsize.toString();
            }
            this.setColumnSizes(colSizes);

         } catch(Exception ex) {
             System.out.println("Exception examining fields = " + ex);
         }
     }

  /**
   * Get the character sizes of the columns. Each column's size
   * is stored in the array.
   *
   * @return A String array of sizes of each column. For each column, the
   *                             length of the column based on the
   *                             number of characters that fit into 
   *                             the column. The numbers are stored
   *                             as strings in the array.
   */

    public String[] getColumnCharSizes() {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        try {
             FontMetrics fm = this.getFontMetrics( this.getCellFont());   
             int fw = (fm==null?0:fm.stringWidth(alphabet)/alphabet.length());

             // Each pixel width in the array is replaced in place by a character count and the
             // same array is returned.
             String[] colspixels = this.getColumnSizes();
             if (colspixels == null || colspixels.length < 1) return null;

             for (int i=0; i < colspixels.length; i++) {
                 Double dx = new Double(colspixels[i].trim());
                 // When fw is 0 the division gives Infinity or NaN, so the rounded count comes out
                 // as Long.MAX_VALUE or 0. For example, 75 pixels at fw=7 gives 11.
                 long charsize = Math.round(dx.doubleValue()/fw);
                 colspixels[i] = Long.toString(charsize);
             }
             return colspixels;

         } catch(Exception ex) {
             // Any parse failure returns null rather than partial results.
             return null;
         }
     }

   /**
    * This is the same behaviour as GOJMultiList.parseStringList. Empty tokens are dropped, and
    * null input returns null.
    */
   public static String[] parseStringList(String list, String separator) {
       try {
           StringTokenizer stringList = new StringTokenizer(list, separator);
           int numStrings = stringList.countTokens();
           String[] stringArray = new String[numStrings];
           int count = 0;

           while (stringList.hasMoreTokens() && count < numStrings) {
               stringArray[count++] = stringList.nextToken().trim();
           }

           return(stringArray);
       }
       catch ( Exception e ) {
           return (null);
       }
    }

    public static String parseStringArray(String[] stringArray, String separator) {
        // A null or empty array gives "", and no spaces are added around the separators.
        if (stringArray == null || stringArray.length < 1) return new String("");
        
        String results = new String(stringArray[0]);
        
        for (int i=1; i < stringArray.length; i++) {
            results += separator;
            results += stringArray[i];
        }
        return results;
    }
    
    public static void main(String[] args) {
        GOMultiList ml = new GOMultiList();
        String s = ml.getColumnHeadings();
    }
 }
