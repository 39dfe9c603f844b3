package sybase.scf.util;

import java.awt.CardLayout;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.StringCharacterIterator;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import sybase.scf.go.GOJMultiList;
import sybase.scf.help.ScHelp;
import sybase.scf.resources.sc.SCResourceBase;
import sybase.scf.resources.sc.SCResourceConstants;

/**
 * DebugViewer displays tracing info captured from debugger 'print' statement.
 * <br>
 * It is also possible to register additional tracing groups in order to filter
 * differently grouped entries.
 * <p>
 * The following resources names are used:
 * DV_VIEWER_NAME, DV_DATE_COL, DV_TIME_COL, DV_CATEGORY_COL,
 * DV_MESSAGE_COL, DV_SAVE_BTN, DV_CLEAR_BTN, DV_FILTER_BTN, DV_CLOSE_BTN,
 * DV_HELP_BTN, GIF_ERROR16X16, GIF_EXCEPTION16X16, GIF_INFO16X16,
 * GIF_TRACE16X16, GIF_EMPTY16X16.
 * <p>
 */

public class DebugViewer extends JFrame implements SCResourceConstants,
   WindowListener,
   ActionListener {
   
   private static final int SET_SIZE = 64;
   private static final int MAX_LENGTH = 80;

   private static final String[] IMAGES=new String[] {
      "GIF_ERROR16X16",
      "GIF_EXCEPTION16X16",
      "GIF_INFO16X16",
      "GIF_TRACE16X16",
      "GIF_EMPTY16X16"
   };
   private static final int EMPTY_IMAGE = 5;
   private static String UTIL_PICS_DIR = "";

   private final static String defaultLogicalGroup="UNNAMED";   // Default logical group.
   private static int TAB_STOPS = 10;

   // The only instance of DebugView to be allowed.
   private static DebugViewer cDebugViewer = null;

   //  Contains screen components:
   private JPanel _panel;
   private GOJMultiList _debugArea;
   
   // User panel object
   private OptionDialog _optionDialog;

   // Buttons:
   private JButton _save;
   private JButton _clear;
   private JButton _option;
   private JButton _close;
   private JButton _help;

   // Maximum # of rows; beyond this max, items scrolled out.
   // Guards against run-away, out of control, program.
   private final long MAX_LIST_ROWS = 1000;

   private int _debugLevel;

   private Image[] _images = {
      null,
      null,
      null,
      null,
      null
   };
   private String[]_imageNames = {
      "",
      "",
      "",
      "",
      ""
   };
   private URL[] _imageURLs = {
      null,
      null,
      null,
      null,
      null
   };

   private String _lastGroup = null;
   private int _lastSeverity;

   // Tracing groups:
   private Vector _traceGroup = new Vector(); // Array used to hold the trace groups.
   private Vector _choiceGroup = new Vector();
   private Hashtable _lookup = new Hashtable();
   private BitSet _bitMask;

   /**
   * Creates an instance of a DebugView window with the default title.
   * <p>
   *     @param        debugLevel              Debug level INT for debug calls.
   */
   public DebugViewer(int debugLevel)
   throws Exception {
      super.setTitle(getResourceString("DV_VIEWER_NAME"));
      super.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

      // Only one viewer may exist at a time. A second construction throws away the frame it just
      // built and fails, so callers should use getInstance() instead.
      if (cDebugViewer != null)
      {
         super.setVisible(false);
         super.dispose();
         throw new Exception();
      }

      // Bits are indexed by severity. Severities 1 to 3 pass by default, 4 is filtered out, and
      // any bit that was never set reads as false.
      _bitMask = new BitSet(16);
      // By default turn off severity 4
      // and turn on severities 1, 2 and 3
      _bitMask.clear(4);
      _bitMask.set(3);
      _bitMask.set(2);
      _bitMask.set(1);

      // Default font
      Font font = new Font("Dialog", Font.PLAIN, 12);
      
      
      WindowScaler ws = new WindowScaler(this, 610, 350, 0, 0, 0, 0);
      setSize(ws.getWidth(), ws.getHeight());
      _panel = new JPanel();
      _panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
      _panel.setSize(630, 38);

      // Create table for debug area display
      String headings[] = { getResourceString("DV_DATE_COL"),  // The Date column name.
                            getResourceString("DV_TIME_COL"),  // The Time column name.
                            getResourceString("DV_CATEGORY_COL"),  // The Category column name.
                            getResourceString("DV_MESSAGE_COL") }; // The Message column name.
     
      _debugArea = new GOJMultiList();
      _debugArea.setFirstColumnHasImage(true);
      _debugArea.setColumnHeadings(headings);
      _debugArea.setBounds(6, 22, 600, 278);
      _debugArea.allowMultipleSelections(true);
     
      JPanel panel = new JPanel();
      panel.setBackground(SystemColor.window);
      panel.setForeground(SystemColor.windowText);
      panel.setOpaque(true);
      panel.setLayout( new CardLayout());
     
      panel.add("list", _debugArea);
     
      getContentPane().add("Center",panel);
	 
      //
      // Scale to font size
      //
      int lastColWidth = 500;
      if (font != null) {
         FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(font);
         // The message column is made wide enough for MAX_LENGTH (80) of the widest glyphs. For
         // example, a max advance of 12 gives 960 pixels.
         lastColWidth = fontMetrics.getMaxAdvance()*MAX_LENGTH;
      }
     
      int columnWidths[] = {75, 80, 100, lastColWidth};
      _debugArea.setColumnWidths( columnWidths ); 

      getContentPane().add("South",_panel);

      // Create the buttons to be used in the panel
      _save = new JButton(getResourceString("DV_SAVE_BTN")); // The Save button.
      _save.reshape(164, 312, 78, 24);
      _panel.add(_save);

      _clear = new JButton(getResourceString("DV_CLEAR_BTN")); // The Clear button.
      _clear.reshape(254, 312, 78, 24);
      _panel.add(_clear);

      _option = new JButton(getResourceString("DV_FILTER_BTN")); // The Options button.
      _option.reshape(344, 312, 78, 24);
      _panel.add(_option);

      _close = new JButton(getResourceString("DV_CLOSE_BTN")); // The Close button.
      _close.reshape(434, 312, 78, 24);
      _panel.add(_close);

      _help = new JButton(getResourceString("DV_HELP_BTN")); // The Help button.
      _help.reshape(524, 312, 78, 24);
      /*
       * If the language is not English then
       * disable the help push button. Otherwise the online
       * help will show the contents in English while
       * the user-interface is provided in a different language.
       */
      String internalLocale=SCToolkit.getProperty("lang");
      // The "lang" property wins. The JVM default language is used only when the property is
      // missing or empty.
      if (internalLocale==null || internalLocale.length()==0)
         internalLocale=Locale.getDefault().getLanguage();
      if (!internalLocale.equals("en"))
      {
         _help.setEnabled(false);
      }
      _panel.add(_help);

      this.setBackground(SystemColor.control);

      // Create initial choice group list:
      String[] initChoiceGroup=getPredefinedLogicalGroupList();
      for (int i=0;i<initChoiceGroup.length;i++)
      {
         _choiceGroup.addElement(initChoiceGroup[i]);
      }
     
      // Set debug level
      _debugLevel=debugLevel;

      // Make this easily accessible
      cDebugViewer = this;

      // Register listeners
      this.addWindowListener(this);
      _save.addActionListener(this);
      _clear.addActionListener(this);
      _option.addActionListener(this);
      _close.addActionListener(this);
      _help.addActionListener(this);

   }  // DebugView constructor.

   /**
   * Retrieves the only instance of Debug Viewer window for this product.
   * Null is returned if no instance was created.
   * <p>
   *     @return       DebugViewer instance.
   */
   static DebugViewer getInstance() { return cDebugViewer; }

   /**
   *   Destroys this window.
   */
   public synchronized void dispose(){
      // Clear out reference and super destroy
      cDebugViewer = null;
      // Clears the shared logger reference together with the singleton, so a new viewer can be
      // constructed afterwards.
      LogFile.cDbg=null;
      super.dispose();
   } //dispose

   /**
   *  Displays DebugView window in it's current state.
   *     @param            visible Boolean flag indicating whether this
   *                       should become visible or not.
   */
   public synchronized void setVisible(boolean visible) {
      super.setVisible(visible);
   } //setVisible

   /**
   *  Kills the instance of DebugViewer.
   */
   public void kill() {
      setVisible(false);
      dispose();
   } //kill

   /**
   *  Handles action events from User interface objects.
   *     @param        e The action event parameter.
   */
   public void actionPerformed(ActionEvent e) {
      // The Enter and Esc key bindings send these commands, so both keys hide the window the same
      // way the Close button does.
      if (e.getActionCommand().equals("ENTER_ACTION_COMMAND")||
          e.getActionCommand().equals("ESC_ACTION_COMMAND")||
          e.getSource()==_close) {
         // This locks on LogFile.cDbg, so it throws a NullPointerException if that field is null
         // when the window is closed.
         synchronized(LogFile.cDbg) {
            setVisible(false);
         }
      }
      else if (e.getSource() == _save){
         /*
          * Output table contents
          * 1. Get the rows from the table component
          * 2. Use a File dialog to write to a file
          */
         FileDialog f = new FileDialog(this, this.getResourceString("DV_VIEWER_NAME"), FileDialog.SAVE);
         f.setVisible(true);
         String name = f.getFile();
         String dir = f.getDirectory();
         // A null file name means the dialog was cancelled.
         String fileName = (name == null) ? null : dir + name;
         // Every visible row, including continuation rows, is written on its own line. An
         // IOException is printed to stderr and otherwise ignored, so no error dialog appears.
         if (fileName != null){
            try{
               FileOutputStream fos = new FileOutputStream(fileName);
               PrintStream out = new PrintStream(fos, true);
               for (int i = 0; i < _debugArea.getRowCount(); i++) {
                 out.println(getRow(i));
               }
               out.close();
            }
            catch (IOException ex){
                System.err.println(ex);
            }
         }
      }
      else if (e.getSource() == _clear){
         _debugArea.clear();
      }
      else if (e.getSource() == _option){
 // Open the Options Dialog.
         if (_optionDialog == null) {
            // The dialog is built once and reused. On later opens it is only refreshed from the
            // viewer's current state.
            _optionDialog = new OptionDialog(this, this);
            _optionDialog.createControls();
         } else {
            _optionDialog.initialize(this);
         }
         _optionDialog.setVisible(true);
      }
      else if (e.getSource() == _help) {
         ScHelp.showHelp("doc/scf/debugvwr.jar", "contents.htm", "introduction.htm",
                         "debugvwr.idx", "debugvwr.wdx")
                         .show();
      }
   } //actionPerformed
   
   private void registerCloseKeys(JComponent c)
   {
      // Register buttons to respond to KeyStrokes
      KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
      KeyStroke esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
      
      c.registerKeyboardAction(this,
       "ENTER_ACTION_COMMAND",
       enter,
       JComponent.WHEN_IN_FOCUSED_WINDOW);
      
      c.registerKeyboardAction(this,
       "ESC_ACTION_COMMAND",
       esc,
       JComponent.WHEN_IN_FOCUSED_WINDOW);
      
   }//registerCloseKeys
   
   /**
   * Event to handle window closing, hides this window.
   *  @param       event Window closing event.
   */
   public void windowClosing( WindowEvent event ) {
     Object eventTarget = event.getSource();
     if (eventTarget == this) {
        // The default close operation does nothing, so the close box only hides the window and its
        // rows are kept.
        this.setVisible(false);
     }
   }

   /**
   * Event to handle when a window is close.
   * @param event The window event.
   */
   public void windowClosed(WindowEvent event) {
   } //windowClosed
   
   /**
   * Event to handle when a window is opened.
   * @param event The window event.
   */
   public void windowOpened(WindowEvent event) {
      // Key bindings are set up on first open, when the components can be displayed, and they
      // apply whenever the window has focus.
      registerCloseKeys(this.getRootPane());
      registerCloseKeys(_debugArea.getComponent());
      registerCloseKeys(_save);
      registerCloseKeys(_clear);
      registerCloseKeys(_option);
      registerCloseKeys(_close);
      registerCloseKeys(_help);
      
      getRootPane().setDefaultButton(_close);
    
      getRootPane().requestFocus();
    
   } //windowOpened

   /**
   * Handle the window minimized event.
   *  @param        event A window iconified (minimized) event.
   */
   public void windowIconified(WindowEvent event) {
   } // windowIconified

   /**
   * Handle the window activated event.
   *  @param        event A WindowEvent object.
   */
   public void windowActivated(WindowEvent event) {
   } // windowActivated

   /**
   * Handle the window restored from minimized state event.
   * @param event Window deiconified event.
   */
   public void windowDeiconified(WindowEvent event) {
   } // windowDeiconified

   /**
   * Handle the window deactivated event.
   * @param event Window event.
   */
   public void windowDeactivated(WindowEvent event) {
   } // windowDeactivated

   /**
   * Sets debug viewing levels which determines the category of information
   * which will be written to Debug Viewer.
   * @param bitMask Default bitmaks. Debug information being written to the
   *     viewer that is not included in this bitmask will be ignored.
   */
   void setDefaultBitmask(BitSet bitMask)
   {
     // Copies the caller's set so that later changes made by the caller do not change the viewer's
     // filter.
     _bitMask=(BitSet)bitMask.clone();
   }
   
   /**
   * Returns a list of pre-defined logical groups. This groups cannot be
   * removed but are added in addition to the user-defined logical groups
   * by running the Debugger that is connected to the Viewer.
   * @return String[] Array that contains the predefined logical groups.
   */
   
   private String PREDEFINE_LIST[] =
   {  "SO",
      "BO",
      "GO",
      "VIEWER",
      "UTIL",
      "CONTROLLER",
      "BRIDGE",
      "HELP"
   };
   
   String[] getPredefinedLogicalGroupList()
   {
      // Add predefined groups
      for (int i=0;i<PREDEFINE_LIST.length;i++)
      {
        _lookup.put(PREDEFINE_LIST[i], PREDEFINE_LIST[i]);
      }

      // A copy is returned so callers cannot change PREDEFINE_LIST. Each call also puts the
      // predefined names back into _lookup.
      return PREDEFINE_LIST.clone();
   }
   
   /**
   * Adds the specified group to the list of logical groups that the Debugger
   * will not captured. Debugger information that is logged with this groups
   * will be ignored.
   * @param item Logical group name.
   */
   void add2TraceGroup(String item)
   {
      // Names are stored in upper case under the product locale, which lets lookups ignore case.
      // Duplicates are skipped.
      if( !_traceGroup.contains(item.toUpperCase(SCBundleMgr.cSCLocaleGet())) )
         _traceGroup.addElement(item.toUpperCase(SCBundleMgr.cSCLocaleGet()));
   }
   
   /**
   * Sets the list of logical groups that the Debugger will not captured. Debugger
   * information that is logged with this groups will be ignored.
   * @param group Array that contains the logical group names.
   */
   void setTraceGroup(String[] group)
   {
      if (group!=null)
      {
         for (int i=0;i<group.length;i++)
         {
            if( !_traceGroup.contains(group[i].toUpperCase(SCBundleMgr.cSCLocaleGet())) )
               _traceGroup.addElement(group[i].toUpperCase(SCBundleMgr.cSCLocaleGet()));
         }
      }
   }
   
   /**
   * @return Vector Vector of logical group names that are to be excluded (not captured by the
   * Debugger viewer).
   */
   Vector getTraceGroup() { return (Vector)_traceGroup.clone(); }

   /**
   * Adds new groups to the choice list of logical groups.
   * @param group Array of logical group names.
   */
   synchronized void setChoiceGroup(String[] group)
   {
      if (group!=null)
      {
         for (int i=0;i<group.length;i++)
         {
            // Unlike add2ChoiceGroup, this does not check for duplicates, so the same name can
            // appear twice in the choice list.
            String el=group[i].toUpperCase(SCBundleMgr.cSCLocaleGet());
            _choiceGroup.addElement(el);
            _lookup.put(el,el);
         }
      }
   }
   
   /**
   * @return Vector A vector of logical group names used in the option menu for
   * filtering.
   */
   Vector getChoiceGroup(){return (Vector)_choiceGroup.clone();}
   
   /**
   * Adds the logical group name to the choice list of Debugger logical group names.
   * @param item A logical group name.
   */
   void add2ChoiceGroup(String item)
   {
      // add to choice list if not added yet
      String itemUp=item.toUpperCase(SCBundleMgr.cSCLocaleGet());
      // Adds the name unless _lookup already lists it.
      if (!_lookup.containsKey(itemUp))
      {
         _choiceGroup.addElement(itemUp);
         _lookup.put(itemUp,itemUp);
      }
   }
   
   /**
   * Adds to the trace list (list of groups that will be excluded by the Debugger)
   * the given logical group name.
   * @param item The logical group name.
   */
   void fromChoice2TraceGroup(String item)
   {
      // add to exluded list if not added yet
      String itemUp=item.toUpperCase(SCBundleMgr.cSCLocaleGet());
      // Only groups currently in the choice list are moved to the exclusion list. Unknown names
      // are ignored.
      if (!_lookup.isEmpty() && _lookup.containsKey(itemUp))
      {
          removeFromChoiceGroup(itemUp);
          add2TraceGroup(itemUp);
      }
   }

   /**
   * Removes the selected group from the choice group.
   * @param item A logical group name.
   */
   void removeFromChoiceGroup(String item)
   {
      // remove from choice list
      String itemUp=item.toUpperCase(SCBundleMgr.cSCLocaleGet());
      _choiceGroup.removeElement(itemUp);
      _lookup.remove(itemUp);
   }

   /**
   * Removes all groups from the trace list of exclusion (removes all user-defined
   * logical groups.)
   */
   synchronized void removeAllTrace() {
         _traceGroup.removeAllElements();
   }

   /**
   * Removes all logical groups from the the choice groups.
   */
   synchronized void removeAllChoice() {
      _choiceGroup.removeAllElements();
      _lookup.clear();
   }

   // //////////////////////////////////////////////////////////////////////////
   // Support routines add tracing information to the text component
   // //////////////////////////////////////////////////////////////////////////

   /**
   * Sets the level of Debugger output that is supported.
   * @param level A valid level defined by the Debugger.
   */
   public void setDebugLevel(int level) {
     _debugLevel=level;
   }
   
   /**
   * Appends only to the last added row.
   * @param str String that will be added to the last appended string.
   */
   synchronized void print(String str) {
      // When the debug level is 0, plain print and println calls are dropped. The calls that take
      // a severity ignore the level and use the bit mask instead.
      if (_debugLevel != 0) {
         // append to last row in the table
         append(str);
      }
   } //print
   
   /**
   * Appends only to the last added row.
   * @param str String that will be added to the last appended string.
   * @param severity The tracing logical group of severity affected.
   */
   synchronized void print(String str, int severity) {
     if (_bitMask.get(severity)) {
        // apend to last row in the table
        println(str, severity);
      }
   } //print
   
   /**
   * Appends only to the last added row.
   * @param str String that will be added to the last appended string.
   * @param severity The tracing logical group of severity affected.
   * @param group The logical group name.
   */
   synchronized void print(String str, int severity, String group) {
      if (_bitMask.get(severity) && isTraceGroup(group)) {
         // apend to last row in the table
             println(str, severity, group);
      }
   } //print
   
   /**
   * Constructs a formatted row from the external string then
   * appends the final result to the text component, using severity 4
   * and the default logical group.
   * @param str Debug information written by the external module to the
   * debug console.
   */
   synchronized void println(String str) {
      if (_debugLevel != 0) {
         int severity = 4;
         String group = defaultLogicalGroup;
         println(str,severity,group);
      }
   } //println
   
   /**
   * Constructs a formatted row from the external string then
   * appends the final result to the text component, using the default
   * logical group.
   * @param str Debug information written by the external module to the
   * debug console.
   * @param severity The severity level of the Debugger information.
   */
   synchronized void println(String str, int severity) {

      if (_bitMask.get(severity)) {
         String group=defaultLogicalGroup;
         println(str,severity,group);
      }
   } //println

   /**
   * Constructs a formatted row from the external string then
   * appends the final result to the text component or table.
   * @param str The Debug information written by the external module to the
   * debug console.
   * @param severity The severity level of the Debugger information.
   * @param group The logical group of the Debugger information.
   */
   synchronized void println(String str, int severity, String group) {
     // The remembered severity and group are what append() uses later to decide whether text
     // continuing the last entry is shown. A null group leaves them unchanged.
     if (group!=null)
     {
         group = group.toUpperCase(SCBundleMgr.cSCLocaleGet());
         if (!_lookup.containsKey(group))
         {
           add2ChoiceGroup(group);
         }
         _lastSeverity=severity;
         _lastGroup=group;
     }

     // The entry is filtered only after the group has been registered, so groups that are excluded
     // or masked still show up in the options list.
     if (_bitMask.get(severity) && isTraceGroup(group)) {
        addRow(str, severity, group);
     }
   } //println
   
   /**
    * Adds a new row to the table.
    * @param str The Debug information.
    * @param severity The severity level of the debug information.
    * @param group The logical group name.
    */
   private void addRow(String str, int severity, String group) {
      Vector rowData = new Vector();
      Image image = getImage(severity);
      // The leading space pads the date cell. The date is taken in GMT while getTime() uses the
      // local zone, so the two can show different days around midnight.
      String date = new StringBuffer(" ").append(getDate()).toString();
      String time = getTime();
      /*
       * Format the string for display in the table
       * Need to wrap the string so the table displays it nicely.
       */
      String [] lines = formatString(str);
      // This makes room before inserting. New rows go in at index 0, so the newest row is always
      // at the top.
      scrollDebugArea(date.length()+time.length()+
                          (group == null ? 0 : group.length())+str.length());
      rowData.addElement(date);
      rowData.addElement(time);
      rowData.addElement(group);
      rowData.addElement(lines[0]);
      _debugArea.insertRowWithIcon(0, image, rowData);
      // Continuation lines go into extra rows with only the last column filled.
      for (int i = 1; i < lines.length; i++)
         addLastCell(lines[i], i);
   }
   
   /**
    * Appends the input string to the last row, last column.
    * @param str The String to be appended.
    */
   synchronized void append(String str){
     // If nothing was printed before, the text starts a new row with severity 4 under the default
     // group.
     if (_lastGroup==null && _lastSeverity==0) {
       println(str, 4,
         defaultLogicalGroup);
       return;
     }
     if (_bitMask.get(_lastSeverity) && isTraceGroup(_lastGroup)) {
        // apend to last row in the table
        int lastRowIndex = _debugArea.getRowCount() > 0 ? 0 : -1;
        int lastColIndex = _debugArea.getColumnCount()-1;
        if (lastRowIndex >=0 && lastColIndex >= 0) {
           // This runs before the cell is read. Rows are removed from the bottom, so the newest
           // entry, which starts at index 0, is kept.
           scrollDebugArea(str.length());
           // The newest entry's continuation rows follow it with a blank date; its last line is
           // the last of them.
           while (lastRowIndex + 1 < _debugArea.getRowCount()
                  && " ".equals(_debugArea.getStringAt(lastRowIndex + 1, 0)))
              lastRowIndex++;
           String newStr = new StringBuffer(String.valueOf((String)_debugArea.getValueAt(lastRowIndex,
                                    lastColIndex))).append(str).toString();
           String[] lines = formatString(newStr);
           _debugArea.setValueAt(lines[0], lastRowIndex, lastColIndex);
           for ( int i = 1; i < lines.length; i++)
              addLastCell(lines[i], lastRowIndex + i);
        }
     }
   }
   
   /**
    * When the input String has to be wrapped, rows are added that
    * had empty columns (except the last with the message) to
    * produce a similar effect.
    * @param str The String to be added to the last column.
    * @param row The table row to be used for the insertion of
    * the String.
    */
   private void addLastCell(String str, int row) {
      Vector rowData = new Vector();
      String strPrefix = "... ";
      rowData.addElement(" ");
      rowData.addElement(" ");
      rowData.addElement(" ");
      rowData.addElement(new StringBuffer(strPrefix).append(str).toString());
      Image image = getImage(EMPTY_IMAGE);
      // Continuation rows go in just below the head row at index 0. Row i lands at position i, so
      // the lines keep their order under the new entry.
      _debugArea.insertRowWithIcon(row, image, rowData);
   }

   /**
   * Formats an incoming string to get rid of special characters such as
   * \n, \t, control characters, etc. Strings had to be merged together
   * if words where too big to fit in the table.
   * @param str The String to be reformatted.
   * @return String An array of Strings where each individual String is
   * a table row.
   */
   private String[] formatString(String str) {
      StringCharacterIterator iter = new StringCharacterIterator(str);
      StringBuffer buf = new StringBuffer(str.length());
      Vector strVector = new Vector();

      for (char c=iter.first(); c != StringCharacterIterator.DONE; c=iter.next()) {
         // A newline ends the current row and is itself dropped. A tab is expanded to spaces, so
         // neither one ever reaches the table cell.
         if (c == '\n' || c == '\t') {
            if (c == '\n') {
               strVector.addElement(buf.toString());
               buf.setLength(0);
            } else if (c == '\t') {
               // Advances to the next multiple of TAB_STOPS (10). With 13 buffered chars the next
               // stop is 20, so 7 spaces are added; with exactly 10 chars it goes to 20, so a tab
               // always adds at least one space.
               int nexPos =(((buf.length() / TAB_STOPS) + 1) * TAB_STOPS);
               int count = nexPos - buf.length();
               for (int i = 0; i < count; i++) {
                  buf.append(' ');
               }
            }
         } else {
            // Other control characters become a single space, which keeps the column count the
            // same as the input.
            if (Character.getType(c) == Character.CONTROL)
               c=' ';
            // Once the line holds MAX_LENGTH (80) chars, it breaks right after the next non-letter
            // char, which stays on the current line. Letters keep being appended, so a long word
            // makes the line longer than 80 instead of being split.
            if (buf.length() >= MAX_LENGTH) {
               if (Character.getType(c) != Character.LOWERCASE_LETTER &&
                   Character.getType(c) != Character.UPPERCASE_LETTER)
               {
                  buf.append(c);
                  strVector.addElement(buf.toString());
                  buf.setLength(0);
               } else {
                  // Do not break words so we compensate by
                  // merging words onto one line.
                  buf.append(c);
               }
            } else {
               buf.append(c);
            }
         }
      }
      // The last partial line is always added, so the result has at least one element even for an
      // empty string. Callers rely on this when they read lines[0].
      strVector.addElement(buf.toString());

      String[] result = new String[strVector.size()];
      strVector.copyInto(result);
      return result;
   }

   /**
   * @return String Today's day in GMT.
   */
   private String getDate() {
      TimeZone tz = TimeZone.getTimeZone("GMT");
      Calendar todayDate = Calendar.getInstance(tz);
      Date dayTime = todayDate.getTime();
      return DateFormat.getDateInstance(DateFormat.SHORT).format(dayTime);
    }

   /**
   * @return String The local time.
   */
   private String getTime() {
      Calendar todayDate = Calendar.getInstance();
      Date dayTime = todayDate.getTime();
      return DateFormat.getTimeInstance().format(dayTime);
   }
   
   /**
   * @param severity A valid severity level.
   * @return Image An image matching the severity level specified as a parameter.
   */
   private Image getImage(int severity) {
     // Get image from cached store
      if( _images[severity-1] != null)
         return _images[severity-1];

      // Load image, save image
      Image image=null;
      URL url=null;
      String gifFile=null;
      // An empty name means the resource has not been looked up yet. A null name marks a lookup
      // that already failed, so later calls return null at once without trying again.
      if (_imageNames[severity-1].equals(""))
      {
         // If not already loaded and image is '', load it.
         try
         {
            gifFile=this.getResourceString(IMAGES[severity-1]);
         }
         catch (SCRuntimeException ex)
         {
            // gifFile is still null whenever the lookup threw, so any SCRuntimeException ends up
            // here: it records the failure and gives no icon.
            if (gifFile==null)
            {
               _imageNames[severity-1]=null;
               System.err.println("No resource '"+IMAGES[severity-1]+"' was found");
               return null;
            }
         }
      }
      else
      {
         if (_imageNames[severity-1] == null)
            return null;
         // A file name was retrieved prior to this current call to getImage(int).
         // Avoid performing unecessary resource availability check.
         gifFile=_imageNames[severity-1];
      }

      // Get image from URL, cache image, save image URL
      try {
         if (_imageURLs[severity-1] == null)
         {
            url = SCToolkit.getResourceURL(SCResourceBase.SC_PICS_CODEBASE,
               UTIL_PICS_DIR + gifFile);

            if (url == null)
            {
               // This check follows the lookup above, which may have already set the slot to null.
               // If it did, equals() would throw a NullPointerException.
               if (_imageNames[severity-1].equals(""))
               { // Retrieving file name for the first time.
                  // Derive a name for this package here.
                  String thisClassName=this.getClass().getName();
                  String dirName="";
                  if (thisClassName.indexOf(".")!=-1)
                  {
                     String dirPath=thisClassName.substring(0,thisClassName.lastIndexOf("."));
                     if (thisClassName.indexOf(".")!=-1)
                        dirName=thisClassName.substring(dirPath.lastIndexOf(".")+1,dirPath.length());
                     else
                        dirName=dirPath;
                  }
                  System.err.println("No image file '"+dirName+"/"+UTIL_PICS_DIR+gifFile+"' was found");
               }
            }
            else if (url != null)
            {
               MediaTracker tracker = new MediaTracker(this);
               _imageURLs[severity-1]=url;
               _images[severity-1]=image=SCToolkit.getImage(url);
               try {
                  // Blocks until the image finishes loading. Since nothing is registered with this
                  // tracker, the wait returns right away.
                  tracker.waitForAll();
                  if (tracker.isErrorAny())
                  {
                     System.out.println("Error loading image '"+_imageNames[severity-1]+
                        "/"+UTIL_PICS_DIR+gifFile+"' was found");

                  }
               } catch (InterruptedException ex) { // Ignore.
               }
            }
         }
         else
         {
            image=_images[severity-1];
         }
      }
      catch (MalformedURLException ex) {
         System.err.println(ex.toString());
         return null;
      }
      // The name is cached even when the URL could not be found. The next call then skips the
      // resource lookup but still retries the URL, because _imageURLs stays null in that case.
      _imageNames[severity-1]=gifFile;
      return image;
   }

   /**
   * Gets the row of text. If multiple rows are to be selected,
   * make sure to add a new line feed(\ n) after each row.
   * @param row The row that is requested (first row starts at 0).
   * @return String The cells of the row, each followed by a space.
   */
   private synchronized String getRow(int row) {
      Vector data = _debugArea.getRowAsStringData(row);
      StringBuffer buff = new StringBuffer();
      for ( int i = 0; i < data.size(); i++)
      {
         buff = buff.append((String)data.elementAt(i));
         buff = buff.append(" ");
      }
      return buff.toString();
   }

   /**
   Keeps the number of table entries below 1000 by removing rows
   from the end of the table when this upper limit is reached.
   <p>
   @param textLengthToAppend Length of the text about to be added.
   */
   private synchronized void scrollDebugArea(int textLengthToAppend) {
      // Rows are removed from the bottom (the oldest) until there are fewer than MAX_LIST_ROWS
      // (1000). The length argument is not used.
      while ((long)_debugArea.getRowCount() >= MAX_LIST_ROWS) {
         _debugArea.removeRow(_debugArea.getRowCount() - 1);
      }
   }

   /**
   Checks if the specified group is traceable.
   <p>
   @param group Logical group name to check for.
   @return Boolean flag indicating whether the specified group is log-able.
   */
   private boolean isTraceGroup(String group) {
      // A null group always passes, since it cannot be in the exclusion list.
      if (group==null)
         return true;

      group = group.toUpperCase(SCBundleMgr.cSCLocaleGet());

      if( !isExcluded(group) )
      {
         return true;
      }
      return false;
   } //isGroup

   /**
   Checks if the specified group is excluded from loggging.
   <p>
   @param group Logical group name to check for.
   @return Boolean flag indicating whether the specified group is excluded.
   */
   private boolean isExcluded(String group) {
      if (group!=null)
      {
         group = group.toUpperCase(SCBundleMgr.cSCLocaleGet());
         Vector gr = getTraceGroup();
         for (int i=0;i<gr.size();i++)
          {
             // The comparison ignores case, so excluded names match however they were stored.
             if( group.equalsIgnoreCase( (String)gr.elementAt(i) ) )
               return true;
          }
          return false;
      }
      return false;
   } //isExcluded

   /**
   * Sets the check box state to true or false.
   * @param s The value (true/false) that will be assigned.
   * @param ch The check box that has this new value.
   */
   void setCheckBoxState(boolean s,int ch) {
      if (s==true)
         _bitMask.set(ch);
      else
         _bitMask.clear(ch);
   } //setCheckBoxState

   /**
   Gets the check box state to true or false.
   @param ch The check box whose state is requested.
   @return Boolean true/false state of the check box.
   */
   boolean getCheckBoxState(int ch) {
      if (_bitMask.get(ch))
         return true;
      else
         return false;
   } //getCheckBoxState

   /**
    Returns the resource having the specified key.
    <p>
    @param key The key for a string resource.
    @return String The resource.
    @exception SCRuntimeException Thrown when the resource is not available.
    */
   private String getResourceString(String key)
   {
// If SCSettings.bundleMgr is null, resources are not available,
// return empty string and do not throw any exceptions.
      if (SCSettings.bundleMgr==null) return "";
      // If the bundle manager is missing, this returns "" and sets no title. A missing key may
      // throw SCRuntimeException, which getImage catches.
      return SCSettings.bundleMgr.getString(key);
   } //getResourceString
 } // DebugViewer
