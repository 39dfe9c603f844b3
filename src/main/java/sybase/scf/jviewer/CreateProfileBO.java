/*
 * Dialog for creating one connection profile: the page takes a name and picks a plug-in from the
 * given providers, and onOk checks both, creates the profile, and hands it to the provider's
 * EditConnection before saving or dropping it. The OK button is enabled only while the name field
 * holds non-blank text, kept current by the three document listener methods, and Enter in the name
 * field clicks OK when it is enabled. OK and Cancel go through the parent dialog's controller
 * rather than closing the dialog directly.
 */
package sybase.scf.jviewer;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import sybase.scf.bo.BOPageBase;
import sybase.scf.bo.BOTabDialogBase;
import sybase.scf.bo.ConnectionProfile;
import sybase.scf.bo.MessageBox;
import sybase.scf.bo.sctBaseProvider;
import sybase.scf.go.GOJPage;
import sybase.scf.resources.sc.SCResourceConstants;
import sybase.scf.util.LogFile;
import sybase.scf.util.SCBundleMgr;
import sybase.scf.util.SCSettings;
import sybase.scf.util.SCToolkit;

public class CreateProfileBO  extends BOTabDialogBase {
   public CreateProfileBO (Frame frame, boolean areYouSoModal, Vector providers)
   {
      super(frame, areYouSoModal, 2);
      setBOItem(null);
      setVSO(null);
      setActionButtons(false);
      String title = SCSettings.bundleMgr.getString ("STR_NEW_PROF_TITLE");
      CreateProfileBOPage boPage = new CreateProfileBOPage(this, providers);
    this.initialize(title);
    this.addBOItem(boPage);
   }

   public void show()
   {
      this.render();
   }


   public class CreateProfileBOPage extends BOPageBase implements SCResourceConstants, ActionListener, DocumentListener
   {
      Vector _providers;
      Object _layout;
      JTextField _profEdit;
      JComboBox _providerCombo;
      JButton _okBtn;
      JButton _cancelBtn;

      public CreateProfileBOPage(BOTabDialogBase parent, Vector providers)
      {
         super(parent);
         // Kept as given; both setupTypeChoice and onOk read it, and its order sets the combo
         // order.
         _providers = providers;

       try
       {
          SCBundleMgr bundleMgr = new SCBundleMgr("sybase.scf.jviewer", (String) null);
          _layout = bundleMgr.loadClass("dlg.CreateProfileGO");
          _profEdit = (JTextField) this.getField(_layout, "nameEdit");
          _profEdit.addActionListener(this);
          _profEdit.getDocument().addDocumentListener(this);
          _providerCombo = (JComboBox) this.getField(_layout, "providerCombo");
          _okBtn = (JButton) this.getField(_layout, "okButton");
          _okBtn.addActionListener(this);
          _okBtn.setEnabled(false); // enable this only after text is entered
          _cancelBtn = (JButton) this.getField(_layout, "cancelButton");
          _cancelBtn.addActionListener(this);
          this.setGOJPage((GOJPage)_layout);
          // Fills the combo only after the combo field has been fetched from the layout.
          this.setupTypeChoice();
          this.setDefaultButton(_okBtn);
       }
       catch (Exception ex)
       {
          LogFile.println("Exception creating CreateProfileBOPage:" + ex);
       }
      }

      public void onInitDialog()
      {
         _profEdit.setRequestFocusEnabled(true);
         _profEdit.requestFocus();
      }

      /**
       * Returns false whenever the entry is rejected: blank name, duplicate name, unmatched
       * plug-in or failed save.
       */
      public boolean onOk ()
      {
        String profName = _profEdit.getText();
        sctBaseProvider provider = null;
        if ((profName == null) || profName.trim().equals(""))
           return false;
        // Name is not empty. Check for duplicate
        String profName4Save = SCToolkit.makeEntryName(profName);

       // The typed text stays the display name, while SCToolkit.makeEntryName derives the key
       // passed to the ConnectionProfile constructor; the duplicate lookup uses the typed text.
       ConnectionProfile p = ConnectionProfile.getConnectionProfile(profName);
       if(p != null)
        {
           //This is a duplicate name
           String msg = SCSettings.bundleMgr.getString("PROFILE_DUPLICATE_NAME");
           // The typed name fills the {0} placeholder of the localized duplicate-name message.
           Object[] args = {profName};
           MessageBox.showError(this.getParentDialog().getFrame(),
                                MessageFormat.format(msg, args));
           _profEdit.requestFocus();
           return false;
        }

        String pluginName = (String)_providerCombo.getSelectedItem();
        // Gives null when the combo is empty or its text matches no provider, ignoring case.
        provider = ConnProfileBO.getPluginFromName(_providers, pluginName);
        if (provider == null)
        {
           String msg = SCSettings.bundleMgr.getString("PROFILE_NO_SUCH_PLUGIN");
           MessageBox.showError(this.getParentDialog().getFrame(), msg);
           return false;
        }
        // OK, we have a unique name, and a valid selected plugin. Create the profile
        ConnectionProfile profile = new ConnectionProfile(profName4Save); // Create the ConnectionProfile object instance
        profile.setName(profName);  // set Display Name
        profile.setAutoStart(false);  // hard-wired to false
        profile.setPluginName(pluginName);  // must match provider name
        // OK, we have a profile and a provider, let's put them together.....
        if(!provider.EditConnection(profile))
        {
           //User does not want to save changes
           profile.drop ();
        }
        else
        {
           // Runs only when EditConnection returned true; a failing save shows an error and
           // returns false, leaving the profile unsaved.
           try
           {
              profile.save();
           }
           catch(Exception ex)
           {
              String msg = SCSettings.bundleMgr.getString("MSG_REPOSITORY_SAVE_ERROR");
              MessageBox.showError(this.getParentDialog().getFrame(), msg);
              return false;
           }
        }

       // Reached both when the user declined the edit and the profile was dropped and after a
       // successful save; each counts as success.
       profile = null;
       return true;
      }

      public void actionPerformed(ActionEvent e)
      {
            // OK and Cancel are routed to the controller, which then calls onOk; Enter in the name
            // field reuses the OK path only while the button is enabled.
            if (e.getSource() == _okBtn)
              this.getParentDialog().getController().onOk();
           else if (e.getSource() == _cancelBtn)
              this.getParentDialog().getController().onCancel();
           else if ((e.getSource() == _profEdit) && _okBtn.isEnabled())
              _okBtn.doClick();
      }

      /**
       * All three listener methods apply the same rule, so typing, deleting or attribute changes
       * all keep OK in step with whether the trimmed name is empty.
       */
      public void changedUpdate(DocumentEvent e) {
         _okBtn.setEnabled(!_profEdit.getText().trim().equals(""));
      }

      public void insertUpdate(DocumentEvent e) {
         _okBtn.setEnabled(!_profEdit.getText().trim().equals(""));
      }

      public void removeUpdate(DocumentEvent e) {
         _okBtn.setEnabled(!_profEdit.getText().trim().equals(""));
      }

      /**
       * Clears any existing items first, so repeated calls do not duplicate entries.
       */
      void setupTypeChoice ()
      {
         //Install multiple item in the combo box

         if(_providerCombo.getItemCount() > 0)
            _providerCombo.removeAllItems(); // start from scratch always

         sctBaseProvider prov;
         for (int i = 0; i < _providers.size(); i++)
         {
            prov = (sctBaseProvider) _providers.elementAt (i);
            _providerCombo.addItem(prov.getDisplayName());
         }
         _providerCombo.setEditable(false);
         // With an empty provider vector this throws IllegalArgumentException, which the
         // constructor's catch logs; ConnProfileBOPage checks for an empty list before opening
         // this dialog.
         _providerCombo.setSelectedIndex(0); // select the first one
      }
   } // end CreateProfileBOPage class

}
