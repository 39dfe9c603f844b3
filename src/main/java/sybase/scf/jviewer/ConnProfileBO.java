/*
 * Dialog for managing saved connection profiles. The outer class builds one ConnProfileBOPage; the
 * page loads its layout, lists every profile in a multi-column list and, in onInitDialog, keeps
 * only the providers that support profiles. Its buttons connect, create, edit, remove or toggle
 * startup for selected profiles, and the list-changing actions reload the list from
 * ConnectionProfile and reset the buttons from the current selection. The static getPluginFromName
 * links a profile to its provider by matching the stored plug-in name against display names, and
 * CreateProfileBO uses it too.
 */
package sybase.scf.jviewer;

import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import sybase.scf.bo.BOPageBase;
import sybase.scf.bo.BOProviderList;
import sybase.scf.bo.BOTabDialogBase;
import sybase.scf.bo.ConnectionProfile;
import sybase.scf.bo.MessageBox;
import sybase.scf.bo.sctBaseProvider;
import sybase.scf.go.GOJMultiList;
import sybase.scf.go.GOJPage;
import sybase.scf.resources.sc.SCResourceConstants;
import sybase.scf.util.LogFile;
import sybase.scf.util.SCBundleMgr;
import sybase.scf.util.SCSettings;

public class ConnProfileBO  extends BOTabDialogBase {

   public ConnProfileBO (Frame frame, boolean areYouSoModal)
   {
      super(frame, areYouSoModal, 2);
      setBOItem(null);
      setVSO(null);
      setActionButtons(false);
      setResizable(false);
      ConnProfileBOPage boPage = new ConnProfileBOPage(this);

      String title = SCSettings.bundleMgr.getString ("STR_CONN_PROF_TITLE");
      this.initialize(title);
      this.addBOItem(boPage);
   }

   public void show() {
      this.render();
   }

   /*************************************************************************
    ** Page listing the connection profiles of the BO property sheet       **
    *************************************************************************/

   public class ConnProfileBOPage extends BOPageBase implements ActionListener,
                                                                SCResourceConstants,
                                                                ListSelectionListener {
      /**
       * Parallel to the list rows: row i shows _connProfiles[i], since fillMultiList builds both
       * together, and every handler indexes this array by selected row.
       */
      ConnectionProfile[] _connProfiles;
      Object _layout;
      GOJMultiList _profiles;
      JButton _connectBtn;
      JButton _closeBtn;
      JButton _newBtn;
      JButton _editBtn;
      JButton _removeBtn;
      JButton _startupBtn;
      String _autoStartTrue;
      String _autoStartFalse;
          Image _connProfIco;


      /**
       * Holds only providers that support profiles; it is filled in onInitDialog and passed to
       * CreateProfileBO.
       */
      Vector _providerList = new Vector();
      /**
       * Records whether any provider existed at all, so handleNewButtonClick can tell no providers
       * from none supporting profiles; it starts true and onInitDialog sets it.
       */
      boolean _providersLoaded = true;

      public ConnProfileBOPage(BOTabDialogBase parent) {
         super(parent);

         try {
           SCBundleMgr bundleMgr = new SCBundleMgr("sybase.scf.jviewer", (String) null);
            _layout = bundleMgr.loadClass("dlg.ConnProfileGO");
            _connectBtn = (JButton) this.getField(_layout, "connectBtn");
            _connectBtn.addActionListener(this);
            _closeBtn = (JButton) this.getField(_layout, "closeBtn");
            _closeBtn.addActionListener(this);
            _newBtn = (JButton) this.getField(_layout, "newBtn");
            _newBtn.addActionListener(this);
            _editBtn = (JButton) this.getField(_layout, "editBtn");
            _editBtn.addActionListener(this);
            _removeBtn = (JButton) this.getField(_layout, "removeBtn");
            _removeBtn.addActionListener(this);
            _startupBtn = (JButton) this.getField(_layout, "startupBtn");
            _startupBtn.addActionListener(this);
            _profiles = (GOJMultiList) this.getField(_layout, "_profilesML");
            _profiles.addListSelectionListener(this);
            this.setGOJPage((GOJPage)_layout);
            this.setDefaultButton(_closeBtn);
            _newBtn.setMnemonic('n');
         }
         catch (Exception ex) {
            LogFile.println("Exception creating ConnProfileBOPage:" + ex);
         }
      }

      /**
       * Order matters here: the startup strings must be read before fillMultiList writes them into
       * cells, and setupProfilesMultiList must run first because it loads the row icon.
       */
      public void onInitDialog() {
         _autoStartTrue = SCSettings.bundleMgr.getString ("PROFILE_AUTOSTART_TRUE");
         _autoStartFalse = SCSettings.bundleMgr.getString ("PROFILE_AUTOSTART_FALSE");
         setupProfilesMultiList();
         fillMultiList();
         BOProviderList providers = sctBaseProvider.getProviders();
         _providersLoaded = providers.size() > 0;

         for (int i = 0; i < providers.size(); i++) {
            sctBaseProvider prov =
                             providers.getElement(i);
            if (prov.supportsConnProfiles())
               _providerList.addElement(prov);
         }
         providers = null;
         enableButtons();
         _profiles.requestFocus();
         // Selects the first profile when there is one; with no rows, enableButtons above has
         // already left every selection button disabled.
         if (_profiles.getRowCount() > 0)
            _profiles.selectRow(0);
      }

      /**
       * A negative row means nothing is selected and gives null; otherwise the row indexes the
       * parallel profile array.
       */
      public ConnectionProfile getSelectedProfile() {
         int row = _profiles.getSelectedRow();
         if (row >= 0)
            return _connProfiles[row];
         else
            return null;
      }

      public void actionPerformed(ActionEvent e) {
         if (e.getSource() == _closeBtn)
            this.handleCloseButtonClick();
         else if (e.getSource() == _connectBtn)
            this.handleConnectButtonClick();
         else if (e.getSource() == _newBtn)
            this.handleNewButtonClick();
         else if (e.getSource() == _editBtn)
            this.handleEditButtonClick();
         else if (e.getSource() == _removeBtn)
            this.handleRemoveButtonClick();
         else if (e.getSource() == _startupBtn)
            this.handleSetStartupButtonClick();
         // Focus returns to the page after every button, including ones that do nothing.
         getGOJPage().requestFocus();
      }
   
      public void valueChanged(ListSelectionEvent e) {
         // Reacts only to events from the list's own selection model that carry a valid index.
         if ((e.getSource() == _profiles.getSelectionModel())
            && (e.getLastIndex() >= 0)) {
            this.enableButtons();
         }
      }

      void handleCloseButtonClick() {
         this.getParentDialog().getGO().dispose();
      }
      
      void handleConnectButtonClick() {
         ConnectionProfile profile = getSelectedProfile();
         if (profile != null) {
           sctBaseProvider plugIn =
              ConnProfileBO.getPluginFromName(_providerList,
               profile.getPluginName());
            // If the matching plug-in refuses the restore the dialog stays open; if no plug-in
            // matches the profile's name the dialog closes without connecting.
            if ((plugIn != null) && !plugIn.RestoreConnection(profile))
               return;
            this.handleCloseButtonClick();
         }
      }
      
      void handleNewButtonClick() {
         // Two separate messages: no providers loaded at all, versus providers loaded but none
         // supporting profiles.
         if (!_providersLoaded) {
            String msg =
               SCSettings.bundleMgr.getString ("ERR_PROF_NO_PROVIDERS");
            MessageBox.showInfo(this.getGO(), msg);
            return;
         }
         if (_providerList.size() == 0) {
            String msg =
              SCSettings.bundleMgr.getString ("ERR_PROF_NO_SUPPORT");
            MessageBox.showInfo(this.getGO(), msg);
            return;
         }

         // The new-profile dialog gets only the profile-capable providers, so its combo never
         // offers a plug-in that cannot hold a profile.
         CreateProfileBO createProfileBO =
           new CreateProfileBO(this.getParentDialog().getFrame(), true, _providerList);
         createProfileBO.show();
         
         // Reloads from ConnectionProfile so a profile saved by that dialog appears in the list.
         fillMultiList();
         enableButtons();
      }
   
      void handleEditButtonClick() {
         // Does nothing when no profile is selected or its plug-in name matches no profile-capable
         // provider.
         ConnectionProfile profile = getSelectedProfile();
         if (profile != null) {
            sctBaseProvider prov =
               ConnProfileBO.getPluginFromName(_providerList,
                profile.getPluginName());
            if (prov != null) {
               prov.EditConnection(profile);
            }
         }
      }
      
      void handleRemoveButtonClick() {
         int[] rows = _profiles.getSelectedRows();
         if (rows == null) return;
         
         String form = SCSettings.bundleMgr.getString("PROFILE_REMOVE_CONFIRM");
         int result = MessageBox.showWarningYesNo(this.getGO(), form);
         // Only a result of 2 from the yes/no warning goes ahead; any other value leaves every
         // profile untouched.
         if (result != 2) return;
         // The selected rows still index the old array here because the list is reloaded only
         // after all drops are done.
         for (int i = 0; i < rows.length; i++) {
            ConnectionProfile prof = _connProfiles[rows[i]];
            if (prof != null) prof.drop();
         }
         fillMultiList();
         enableButtons();
      }
      
      void handleSetStartupButtonClick() {
         int[] rows = _profiles.getSelectedRows();
         if (rows == null) return;
         
         for (int i = 0; i < rows.length; i++) {
            ConnectionProfile prof = _connProfiles[rows[i]];
            // Each selected profile flips on its own, so a selection of one startup profile and
            // one non-startup profile ends with their states swapped.
            if (prof != null)
               prof.setAutoStart(!prof.isAutoStart());
         }
         fillMultiList();
         enableButtons();
      }

      void setupProfilesMultiList() {
         String[] headings = {SCSettings.bundleMgr.getString("STR_CONN_PROF_HEADING"),
                                  SCSettings.bundleMgr.getString("STR_STARTUP_HEADING"),
                                  SCSettings.bundleMgr.getString("STR_PLUGIN_HEADING"),
                                  ""};
         // Four columns in the order of NAME_COL, AUTOCONNECT_COL and PLUGIN_COL, plus a trailing
         // column with an empty heading and width 1.
         int[] widths = {120, 110, 200, 1};
         _profiles.setFirstColumnHasImage(true);
         _profiles.setColumnHeadings(headings);
         _profiles.setColumnWidths(widths);
         _profiles.allowMultipleSelections(true);

                 // Loaded once here and reused for every row that fillMultiList adds.
                 _connProfIco = ScjUtils.getToolkitImage("connprof.gif");
      }

      /**
       * Clears the list and replaces the array together so rows and profiles stay aligned; cells
       * are added in name, startup, plug-in order to match the headings.
       */
      private void fillMultiList() {
         _profiles.clear();
         _connProfiles = null;
         _connProfiles = ConnectionProfile.getConnectionProfiles();
         for (int i = 0; i < _connProfiles.length; i++) {
            Vector new_row = new Vector();
            new_row.addElement(_connProfiles[i].getName());
            if (_connProfiles[i].isAutoStart())
               new_row.addElement(_autoStartTrue);
            else
               new_row.addElement(_autoStartFalse);
            new_row.addElement(_connProfiles[i].getPluginName());
            _profiles.addRowWithIcon(_connProfIco, new_row);
            new_row = null;
         }
         _profiles.repaint();
      }
      
      /**
       * Connect and Edit need exactly one selected row, Remove and Startup need at least one; for
       * example, three selected rows enable only Remove and Startup.
       */
      private void enableButtons() {
         int[] rows = _profiles.getSelectedRows();
         if (rows == null) {
            _connectBtn.setEnabled(false);
            _editBtn.setEnabled(false);
            _removeBtn.setEnabled(false);
            _startupBtn.setEnabled(false);
            return;
         }
         _connectBtn.setEnabled(rows.length == 1);
         _editBtn.setEnabled(rows.length == 1);
         _removeBtn.setEnabled(rows.length > 0);
         _startupBtn.setEnabled(rows.length > 0);
      }
   
   } // inner class ConnProfileBO.ConnProfileBOPage
   /**
    * Column positions, in the same order fillMultiList adds cells and setupProfilesMultiList lists
    * headings.
    */
   static final int NAME_COL = 0;
   static final int AUTOCONNECT_COL = 1;
   static final int PLUGIN_COL = 2;

   /* Finds the provider whose display name matches, ignoring case */
   static sctBaseProvider getPluginFromName(Vector providers, String name) {
      // A null or blank name, or a null vector, gives null; otherwise the first match wins, so
      // with display names "Alpha" and "ALPHA" the name "alpha" returns the earlier one.
      if ((name == null) || name.trim().equals(""))
         return null;
      if (providers == null)
         return null;
      sctBaseProvider plugin = null;
      for (int i=0; i < providers.size(); i++) {
         plugin = (sctBaseProvider) providers.elementAt(i);
         if (name.equalsIgnoreCase(plugin.getDisplayName()))
            return plugin;
      }
      return null;
   }
} // class ConnProfileBO
