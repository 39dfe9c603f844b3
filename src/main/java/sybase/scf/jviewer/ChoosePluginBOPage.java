/*
 * Page of the plug-in chooser: it loads a layout class, takes its label, combo box and OK/Cancel
 * buttons by field name, and fills the combo with each provider's display name. Clicks come back
 * through actionPerformed; OK records the chosen name before either button disposes the parent
 * dialog, and getSelectedPlugin later returns that name.
 */
package sybase.scf.jviewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import sybase.scf.bo.BOPageBase;
import sybase.scf.bo.BOProviderList;
import sybase.scf.bo.BOTabDialogBase;
import sybase.scf.bo.sctBaseProvider;
import sybase.scf.go.GOJPage;
import sybase.scf.resources.sc.SCResourceBase;
import sybase.scf.util.LogFile;
import sybase.scf.util.SCBundleMgr;
import sybase.scf.util.SCSettings;
import sybase.scf.util.SCToolkit;

public class ChoosePluginBOPage extends BOPageBase
                                implements ActionListener
{
   private JLabel _jLabel_label;
   private JComboBox _jComboBox_providers;
   private JButton _jButton_ok; 
   private JButton _jButton_cancel;
   private Object _layout;
   private String _selectedPlugin = null;

   public ChoosePluginBOPage (BOTabDialogBase parent, BOProviderList providers)
   {
      super(parent);
      
      try
      {
         // The layout is loaded by name through this package's bundle manager; every field fetched
         // below must exist in that layout under exactly these names.
         SCBundleMgr bundleMgr = new SCBundleMgr("sybase.scf.jviewer", (String) null); 
         _layout = bundleMgr.loadClass("dlg.ChoosePluginGO");
         _jLabel_label = (JLabel) this.getField(_layout, "JLabel_label");
         
         String img_name = SCSettings.bundleMgr.getString("GIF_NEW_CONNECTION");
         ImageIcon label_img = new ImageIcon(SCToolkit.loadImage(this.parentDialog.getFrame(), SCResourceBase.SC_PICS_CODEBASE, img_name));
         _jLabel_label.setIcon(label_img);
         
         _jButton_ok   = (JButton) this.getField(_layout, "JButton_ok");
         _jButton_ok.addActionListener(this);
         _jButton_cancel   = (JButton) this.getField(_layout, "JButton_cancel");
         _jButton_cancel.addActionListener(this);
         _jComboBox_providers  = (JComboBox) this.getField(_layout, "JComboBox_providers");
         this.setGOJPage((GOJPage)_layout);
         this.setupConnectionsList(providers);
   }
   catch (Exception ex)
   {
      // Any exception during setup is only logged; widgets not reached by then stay null.
      LogFile.println("Exception creating DisconnectBOPage:" + ex);
    }
  }
   
  
  private void setupConnectionsList(BOProviderList providerList)
  {
     Vector connectionList = new Vector();
     sctBaseProvider prvObject;
     
     // Names go in provider-list order, so combo index i matches providerList element i; an empty
     // provider list leaves the combo empty.
     for(int i = 0; i < providerList.size(); i++)
     {
        prvObject = providerList.getElement(i);
        _jComboBox_providers.addItem(prvObject.getDisplayName());
     }
   }

   public String getTitle ()
   {
     // The same resource key also heads the plug-in column in the connection profile list.
     return SCSettings.bundleMgr.getString("STR_PLUGIN_HEADING");
   }
   
   public void actionPerformed(ActionEvent e) 
   {
      if (e.getSource() == _jButton_cancel)
         handleCancelButtonClick();
      else if (e.getSource() == _jButton_ok)
         handleOKButtonClick();
   }

   private void handleCancelButtonClick ()
   {
      this.getParentDialog().getGO().dispose();
   }

   private void handleOKButtonClick ()
   {
      // Stores the display name, not the provider, so callers must map it back to a provider; it
      // is null if the combo has no items.
      _selectedPlugin = (String)_jComboBox_providers.getSelectedItem();
      this.getParentDialog().getGO().dispose();
   }

   public String getSelectedPlugin ()
   {
      return _selectedPlugin;
   }


} // end ChoosePluginBOPage
