package sybase.scf.jviewer;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import sybase.scf.bo.BOPageBase;
import sybase.scf.bo.BOProviderList;
import sybase.scf.bo.BOTabDialogBase;
import sybase.scf.bo.MessageBox;
import sybase.scf.bo.RegisteredProvider;
import sybase.scf.bo.sctBaseProvider;
import sybase.scf.go.GOJMultiList;
import sybase.scf.go.GOJPage;
import sybase.scf.resources.sc.SCResourceConstants;
import sybase.scf.util.LogFile;
import sybase.scf.util.SCBundleMgr;
import sybase.scf.util.SCPlugginClassLoader;
import sybase.scf.util.SCSettings;
import sybase.scf.util.SCToolkit;

public class PluginBO  extends BOTabDialogBase{
	 /**
     * Column indexes of the values shown in the plug-in multi list.
     */
    static final int NAME_COL = 0;
    static final int VERSION_COL = NAME_COL + 1;
    static final int LOADED_COL = VERSION_COL + 1;
    static final int AUTOLOAD_COL = LOADED_COL + 1;   
    static final int CLASSPATH_COL = AUTOLOAD_COL + 1;    
   
	 BOProviderList _providerList = null;
	
	  
    public PluginBO(Frame parentFrame, boolean modalFlag,BOProviderList bolist){
       super(parentFrame,modalFlag,2);
       
       setBOItem(null);
       setVSO(null);
       
       _providerList = bolist;
        // disable the action buttons
        setActionButtons(false);
        // The page layout uses fixed column widths that total about 900 pixels, and the dialog is
        // not resizable.
        setResizable(false);
        PluginBOPage p1 = new PluginBOPage(this);        
        
        String dialogTitle = 
        	SCSettings.bundleMgr.getString("PLUGIN_TITLE");
        initialize(dialogTitle);
        addBOItem(p1);
    }
    
    public void show(){
        render();
    }
    
    
    static Class sctBaseProviderClass;
    
    /**
     * Same as Class.forName( className), but a ClassNotFoundException
     * is turned into a NoClassDefFoundError.
     */
    static Class classForName(String className) {		
    	Class c;		
		try {			
			c = Class.forName( className);		
		} 
		catch ( ClassNotFoundException e) {
			String message = e.getMessage();		
			throw new NoClassDefFoundError( message);
		}
		return c;
	}
    
    public class PluginBOPage extends BOPageBase implements ActionListener,
    														 SCResourceConstants,ListSelectionListener,
    														 CellEditorListener
    {
       JButton _unloadBtn;
       JButton _loadBtn;
       JButton _registerBtn;
       JCheckBox _autoloadChk;
       JButton _closeBtn;
       
       String _automaticTxt;
       String _manualTxt;       
       String _loadedTxt;
       String _unloadedTxt;
       
       GOJMultiList _pluginList;
       
       Object _layout;
       
       // list of registered providers
       RegisteredProvider[] _regProviders=null;   
           
       
       public PluginBOPage(BOTabDialogBase dialog) {
            super(dialog);
            
            try{             
            	SCBundleMgr bundleMgr = new 
        			SCBundleMgr("sybase.scf.jviewer",(String) null );
	            _layout = bundleMgr.loadClass("dlg.PluginGO");
	            // unload button
	            _unloadBtn = (JButton) getField(_layout,"JButton_unload");
	            _unloadBtn.addActionListener(this);
	            // load button
	            _loadBtn = (JButton) getField(_layout,"JButton_load");                    
	            _loadBtn.addActionListener(this);   
	            // register button
	            _registerBtn = (JButton) getField(_layout,"JButton_register");                    
	            _registerBtn.addActionListener(this);
	            // autoload checkbox
	            _autoloadChk = (JCheckBox) getField(_layout,"JCheckBox_loadOnStartup");                    
	            _autoloadChk.addActionListener(this);
	            // close button
	            _closeBtn = (JButton) getField(_layout,"JButton_close");  
	            _closeBtn.addActionListener(this);
	            _pluginList = (GOJMultiList) 
	            					getField(_layout,"GOJMultiList_plugins");
	            	// we want to be aware of selections
	             _pluginList.addListSelectionListener(this);
	             
	            // fill the GO
	            setGOJPage((GOJPage) _layout);
	            _automaticTxt = SCSettings.bundleMgr.getString("PLUGIN_AUTOMATIC");
	            _manualTxt = SCSettings.bundleMgr.getString("PLUGIN_MANUAL");
	            _loadedTxt = SCSettings.bundleMgr.getString("PLUGIN_LOADED");
	            _unloadedTxt = SCSettings.bundleMgr.getString("PLUGIN_UNLOADED");
	            // disable checkbox until an item is selected
	            _autoloadChk.setEnabled(false);
	            // disable load,unload
	            _loadBtn.setEnabled(false);
	            _unloadBtn.setEnabled(false);
            }
            catch(Exception ex){
            	// A failure here leaves later fields null. onInitDialog would then throw when it
            	// uses _pluginList.
            	LogFile.println("Exception creating PluginBOPage:"+ex);
            }
        }
        
        /**
         *  called when the dialog is initialized 
         *  (before being displayed)
         *  to add extra initialization code after the 
         *  controls have been created.
         */
        public void onInitDialog() {
        	// setup the list headers
            String[] headings = {
        		SCSettings.bundleMgr.getString("STR_NAME_HEADING"),
				SCSettings.bundleMgr.getString("STR_VERSION_HEADING"),
				SCSettings.bundleMgr.getString("STR_STATUS_HEADING"),
				SCSettings.bundleMgr.getString("STR_PSTARTUP_HEADING"),
				SCSettings.bundleMgr.getString("STR_CLASSPATH_HEADING"),
				""
			};
            
            // widths for each column (last column has width of 1)
            int[] widths = { 180, 120, 90, 90, 420, 1 };
            
            _pluginList.setColumnHeadings(headings);
            _pluginList.setColumnWidths(widths);
 
            int[] edCols = {CLASSPATH_COL};
            _pluginList.setEditableColumns(edCols);
            // set a CellEditor listener
            _pluginList.addCellEditorListener(this);
            setupProviderMultiList();
        } 
        
        /**
         * gets the selected plugin in plugin list box
         */
        public RegisteredProvider getSelectedPlugin(){
        	int index = _pluginList.getSelectedRow();
        	// return null for unselected
        	if(index >= 0) return _regProviders[index];
        	else return null;
        }  
                
        
        public void valueChanged(ListSelectionEvent e) {            
            if ((e.getSource() == _pluginList.getSelectionModel())
	             	&& (e.getLastIndex() > -1)) {
               updateLoadUnloadBtns();
            }
        }
        
        public void actionPerformed( ActionEvent event) {        
            if ( event.getSource() == _closeBtn) 
                handleCloseButtonClick();           
            else if (event.getSource() == _unloadBtn) 
                handleUnloadButtonClick();  
            else if (event.getSource() == _loadBtn) 
                handleLoadButtonClick(); 
            else if (event.getSource() == _registerBtn) 
                handleAdvancedButtonClick();                 
            else if ( event.getSource() == _autoloadChk) 
            	updateAutoload();
        }
        /**
         * 
         * updates the autoload value of the selected plug-in
         * on checkbox change
         *
         */
        public void updateAutoload(){
        	RegisteredProvider provider = getSelectedPlugin();
        	if(provider != null){
        		// The new autoload value is set on the provider before the list text is read from
        		// it. The row still shows the new value even when the save below fails.
        		provider.setAutoload(_autoloadChk.isSelected());
        		// get text for automatic
        		int i =_pluginList.getSelectedRow();
        		String autoload;
        		if(_regProviders[i].getAutoload() ) 
        			autoload = _automaticTxt;
        		else
        			autoload = _manualTxt;
        		// update value in list
        		_pluginList.setValueAt(autoload,i, AUTOLOAD_COL);
        		 // persist value in the repository
        		try {
	             provider.save();
	            }
	            catch (Exception e) {
	               MessageBox.showError(getParentDialog().getFrame(),
	            	 SCSettings.bundleMgr.getString("MSG_REPOSITORY_SAVE_ERROR"));
	            }
        	}
        }
        
        /**
         * Based on the selected plug-in, enable/disable autoload checkbox
         * and load,unload buttons
         */
        public void updateLoadUnloadBtns(){
			RegisteredProvider provider = getSelectedPlugin();
        	if(provider != null){
        		// enable checkbox
        		_autoloadChk.setEnabled(true);
        		// Each selection change syncs the checkbox to the selected provider. Programmatic
        		// setSelected fires no ActionEvent, so no save is triggered.
        		_autoloadChk.setSelected(provider.getAutoload());
        		// check if class is loaded and set unload as enabled
        		// in other case set load as enabled if it is not loaded
        		sctBaseProvider cname = _providerList.
        							getElementClassName(provider.getProvider());
        		
				// A provider is treated as loaded exactly when _providerList holds an instance for
				// its class name.
				if(cname == null){
		            _loadBtn.setEnabled(true);
		            _unloadBtn.setEnabled(false);
				}else
				{
		            _loadBtn.setEnabled(false);
		            _unloadBtn.setEnabled(true);
				}
        	}
        }
        
       /**
        * For the Close button click
        */
       void handleCloseButtonClick() {
          getParentDialog().getGO().dispose();
       }
       
       /**
        * Loads a plug-in 
        */
       void  handleLoadButtonClick(){
           // get the selected provider 
           int i = _pluginList.getSelectedRow();
           // When no row is selected, i is -1 and provider is null. The provider.getProvider()
           // call in the catch block would then throw a NullPointerException outside the handler.
           RegisteredProvider provider = getSelectedPlugin();
           String debug = SCToolkit.getProperty("debug");
           // without the property debug we use debug = no,
           // => using plugin class loader, in this case hierarchy is (important:) 
           // first: plugin class loader, then => system class loader
           if(debug==null){
        	  debug = new String("n");
           }
           try{
        	  // create a sctBaseProvider 
        	  Class classObject=null;
        	  SCPlugginClassLoader pluginLoader = null;
	           if(debug.toLowerCase().equals("n")){
	        	   // load the class with the plug-in class loader
	        	   String the_Classpath = 
	        		   provider.getClasspath().replace('/',File.separatorChar);
	        	   
	        	   // Each load creates a new loader. Loading a plug-in again after an unload gives
	        	   // a fresh class, not the one the earlier loader defined.
	        	   pluginLoader = new SCPlugginClassLoader(the_Classpath);
	        	   classObject = pluginLoader.loadClass(provider.getProvider());          
	           }
	           else {				// for debug purposes, use just
									// Class.forName() with the system class
									// loader
	        	   classObject = 
	        	          Class.forName(provider.getProvider());
	           }
	              
               // check for class type
	           Class baseClass = sctBaseProviderClass;

				// The sctBaseProvider Class is looked up once and cached in a static field. A
				// failed lookup throws NoClassDefFoundError, which is an Error, so the
				// catch(Exception) below does not handle it.
				if ( baseClass == null) {

					baseClass = 
						classForName( "sybase.scf.bo.sctBaseProvider");
					sctBaseProviderClass = baseClass;
				}

				// The check runs before newInstance, so a class that is not a provider is never
				// instantiated or started.
				if ( !baseClass.isAssignableFrom( classObject)) {
					// error...not an APS
					String errorMessage =
						SCSettings.bundleMgr.getString(
							"PLUGIN_NOT_PLUGIN_ERR");
					MessageBox.showError(
						getParentDialog().getFrame(),
						errorMessage);
					return;
				}

				// Now we are sure that the class is an APS

	           Object providerObject = classObject.newInstance();
	           sctBaseProvider sp = (sctBaseProvider) providerObject;
	           
	           // The loader is attached before onLoad so that the plug-in can already use it for
	           // its own class loading inside onLoad.
	           if(debug.toLowerCase().equals("n")) {
					// set the plug-in class loader to be the one used by this
	        	   // sctBaseProvider
	        	   // it will be used for class loading within the plug-in
			           
					sp.setPlugginClassLoader(pluginLoader);
	           }
	           // If onLoad or any later step throws, the catch block only logs and reports the
	           // error. Once insertElement has run, the provider stays in _providerList even
	           // though the status column still reads unloaded.
	           sp.onLoad();  
	           // update name,version in list and repository if they are 
	           // different
	           if(!sp.getName().equals(provider.getName()) ||
	           	    (!sp.getProviderVersion().equals(provider.getVersion()))){
	              provider.setName(sp.getName());
	              provider.setVersion(sp.getProviderVersion());
	              // update repository
	              try {
		             // A failed save is reported, but the load continues. The list then shows the
		             // plug-in's values even though the repository keeps the old ones.
		             provider.save();
		            }
		            catch (Exception ex) {
		               MessageBox.showError(getParentDialog().getFrame(),
		            	 SCSettings.bundleMgr.getString("MSG_REPOSITORY_SAVE_ERROR"));
		            }
	              // update list
	              _pluginList.setValueAt(sp.getName(),i, NAME_COL);
	              _pluginList.setValueAt(sp.getProviderVersion(),i, VERSION_COL);
	           }
	           // extendProviders runs before the new provider is inserted into the list.
	           sctBaseProvider.extendProviders();
               // add the provider class to the list, 
	           _providerList.insertElement(sp);
               // get the main frame
               ScjViewer viewerHandle = (ScjViewer) getParentDialog().getFrame();
               // initialize the sctBaseProvider with the actual sctViewerManager.
               sp.Initialize( viewerHandle.getViewerManager());
	           // let's start the sctBaseProvider
               sp.Startup();                			 
               // re-draw the tools menu
               viewerHandle.getMenuManager().updateToolsMenu(null);
               // update the multi list with status
               _pluginList.setValueAt(_loadedTxt, i, LOADED_COL);
               // enable/disable load and unload buttons
               _loadBtn.setEnabled(false);
               _unloadBtn.setEnabled(true);
           }catch(Exception e){           	
           		LogFile.println("ERROR : Exception while registering provider : "+ 
           							provider.getProvider()+"\nMESSAGE : "+e.toString(),
								2, "JVIEWER.PLUGIN");

				String errorMessage =
					SCSettings.bundleMgr.getString(
						"PLUGIN_GENERAL_LOAD_ERR");
				Object[] args = { e.toString() };

				MessageBox.showError(
					getParentDialog().getFrame(),
					MessageFormat.format(errorMessage, args));
         }
       }
       
     
       /**
        * unloads a plug-in 
        */
       void  handleUnloadButtonClick(){	
          // If no row is selected, provider is null and the next statement throws a
          // NullPointerException.
          int i = _pluginList.getSelectedRow();
          // get the selected item
          RegisteredProvider provider = getSelectedPlugin();
          // get the loaded provider object
		  sctBaseProvider selectedProvider = 
			  			_providerList.getElementClassName(provider.getProvider());		
		  // A provider that is not in _providerList is already unloaded, so nothing is asked or
		  // changed.
		  if ( selectedProvider == null) {
			  return;
		  }
          // ask for confirmation
          String confirmMessage = SCSettings.bundleMgr.getString(
               "PLUGIN_UNREGISTER_CONFIRM");
           
          Object[] args = {  provider.getName() };
          
          int result = MessageBox.showInfoYesNo(getParentDialog().getFrame(),
                          MessageFormat.format(confirmMessage,args));
          
          // 2 means "yes"
          if(result ==  2 ){     
        	  LogFile.println("handleUnRegisterButtonClick for plug-in = "+
        			  			provider.getName() + " = "+selectedProvider );
        	  // onUnload may refuse. In that case the provider stays in the list, the buttons keep
        	  // their state, and the refusal is only logged.
        	  boolean unloaded = selectedProvider.onUnload();
        	  if ( unloaded)
        	  {
        	  		// delete the class from the list
        	  		_providerList.deleteElement(selectedProvider);
        	  		// get the main frame
        	  		ScjViewer viewerHandle;
        	  		viewerHandle = (ScjViewer) getParentDialog().getFrame();
        	  		// update the tools menu
        	  		viewerHandle.getMenuManager().updateToolsMenu(null);
        	  		// update the multi list with status
        	  		_pluginList.setValueAt(_unloadedTxt, i, LOADED_COL);
        	  		// enable/disable load and unload buttons
        	  		_loadBtn.setEnabled(true);
        	  		_unloadBtn.setEnabled(false);      	  		
        	  }
        	  else
        	  {
        	  	LogFile.println("handleUnRegisterButtonClick Error "+
           			  "unloading plug-in = "+
        			  			provider.getName() + " = "+selectedProvider );
        	  }
          }
       }
       
       
       /**
        * For advanced button click
        */
       void  handleAdvancedButtonClick(){
       	   ScjViewer viewerHandle =(ScjViewer)getParentDialog().getFrame();
       	   RegisterPlugInBO dialog = new RegisterPlugInBO(  viewerHandle,
					                                 	 false,  
					                                 	 viewerHandle,
					                                 	 this);
           dialog.show();
       }
       
       /**
        * This rebuilds every row from the repository. It also replaces _regProviders, so row
        * indexes stay aligned with the new array.
        */
       void setupProviderMultiList(){           
           // get the list of registered providers
           _regProviders = RegisteredProvider.getRegisteredProviders(); 
           
           int i;
           _pluginList.clear();
           Vector newRow;
           String name,version,autoload,loaded;
	       sctBaseProvider providerHdl;
           for(i=0;i< _regProviders.length;i++){
                name = _regProviders[i].getName();
                version = _regProviders[i].getVersion();
                // read status. first say unloaded,
                // if class is found in provider list it will be loaded
        		loaded = _unloadedTxt;
        		// check to see if plugin is loaded
        		providerHdl = _providerList.getElementClassName(_regProviders[i].getProvider());
				// For a loaded plug-in, the version shown comes from the running instance rather
				// than the repository. The name is never replaced here, so only a version
				// difference triggers the save below.
				if ( providerHdl != null)
				{
	              loaded = _loadedTxt;
	              // set also the version
	              version = providerHdl.getProviderVersion();
				}
	            // set the strings as values in the multi list            	
                newRow = new Vector();
                // Column order must match NAME_COL, VERSION_COL, LOADED_COL, AUTOLOAD_COL and
                // CLASSPATH_COL (0 to 4). The sixth heading is a 1-pixel filler with no value.
                newRow.addElement(name);
                newRow.addElement(version);
                newRow.addElement(loaded);
                // update name,version in repository if they are different 
                if(!name.equals(_regProviders[i].getName()) ||
                		!version.equals(_regProviders[i].getVersion())){
		           // update repository
         	       _regProviders[i].setName(name);
         	       _regProviders[i].setVersion(version);
		           try {
			             _regProviders[i].save();
			       }
			       catch (Exception e) {
			       	   MessageBox.showError(getParentDialog().getFrame(),
			       	   SCSettings.bundleMgr.getString("MSG_REPOSITORY_SAVE_ERROR"));
				   }
                }
                // get text for automatic
                if(_regProviders[i].getAutoload()) autoload = _automaticTxt;
                else autoload = _manualTxt;
                newRow.addElement(autoload);                 
                newRow.addElement(_regProviders[i].getClasspath());
                _pluginList.addRow(newRow);
           }
           // updateToolsMenu always after having a new
           // sctProviderList
 			ScjViewer viewerHandle = (ScjViewer) getParentDialog().getFrame();
			// The tools menu is redrawn after every rebuild so that it reflects the current
			// provider list.
			ScjMenuManager menuMgr = viewerHandle.getMenuManager();
			// redraw the menu
			menuMgr.updateToolsMenu(null);
       }       

		/**
		 * Only CLASSPATH_COL is editable, so any stop of editing on the list concerns the
		 * classpath of the selected row.
		 */
		public void editingStopped(ChangeEvent e) {
			if(e.getSource() == _pluginList){
				// get the selected row
				int selectedRow = _pluginList.getSelectedRow();
				// old classpath
				String oldCPath = _regProviders[selectedRow].getClasspath();
				//new classpath
				String newCPath = "";
				Object o = _pluginList.getValueAt(selectedRow,CLASSPATH_COL);
				// The new value is trimmed, so an edit of " lib/a.jar " compares equal to
				// "lib/a.jar" and asks nothing. A null cell counts as an empty classpath.
				if( o!= null) newCPath = 
						((String)o).trim(); 
				if(!oldCPath.equals(newCPath)){					
					String confirmMessage = SCSettings.bundleMgr.getString(
			                                  "PLUGIN_CLASSPATH_CHANGE_CONFIRM");	
					Object[] args = {  _regProviders[selectedRow].getName() };
					int result = MessageBox.showQuestion(
							getParentDialog().getFrame(),
                         	MessageFormat.format(confirmMessage,args));
					// 2 means "yes"
					if(result ==  2 ){
						// set the new classpath
						_regProviders[selectedRow].setClasspath(newCPath);
						// update repository
				           try {
					             _regProviders[selectedRow].save();
					            }
					            catch (Exception ex) {
					               MessageBox.showError(getParentDialog().getFrame(),
					            	SCSettings.bundleMgr.getString("MSG_REPOSITORY_SAVE_ERROR"));
					            }
					}
					else{
						// On "no", the cell is put back to the stored classpath so that the list
						// matches the repository again.
						_pluginList.setValueAt(oldCPath,selectedRow, CLASSPATH_COL);
					}
				}
			}
		}
		
		public void editingCanceled(ChangeEvent e) {
		}  
    }
}
